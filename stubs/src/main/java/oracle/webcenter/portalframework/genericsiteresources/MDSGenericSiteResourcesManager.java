// Stand-in for the site resource registry: one registry document in the metadata session,
// REGISTRY_PATH, with a resource element (attributes and attribute children) per site resource.
package oracle.webcenter.portalframework.genericsiteresources;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.webcenter.framework.service.Scope;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MDSGenericSiteResourcesManager implements GenericSiteResourcesManager {
  public static final String NAMESPACE = "http://xmlns.oracle.com/webcenter/siteresources";
  public static final String REGISTRY_PATH =
    "/oracle/webcenter/siteresources/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/generic-site-resources.xml";

  public synchronized List<GenericSiteResource> getResources(MDSSession session, GenericSiteResourceQueryOptions options)
    throws GenericSiteResourcesException {
    List<GenericSiteResource> result = new ArrayList<GenericSiteResource>();
    Document doc = read(session);
    if (doc != null) {
      NodeList l = doc.getElementsByTagNameNS(NAMESPACE, "resource");
      for (int i = 0; i < l.getLength(); i++) {
        GenericSiteResource r = toResource((Element) l.item(i));
        if (options == null || options.matches(r)) {
          result.add(r);
        }
      }
    }
    return result;
  }

  public synchronized GenericSiteResource addResource(MDSSession session, GenericSiteResource resource)
    throws GenericSiteResourcesException {
    if (resource.getId() == null) {
      resource.setId("gsr" + Long.toHexString(System.nanoTime()));
    }
    write(session, resource, false);
    return resource;
  }

  public synchronized void updateResource(MDSSession session, GenericSiteResource resource)
    throws GenericSiteResourcesException {
    write(session, resource, true);
  }

  public synchronized void removeResource(MDSSession session, GenericSiteResource resource)
    throws GenericSiteResourcesException {
    write(session, resource, null);
  }

  private static Document read(MDSSession session) {
    try {
      return session.getMetadataObject(REGISTRY_PATH).getDocument();
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** replace: false adds, true replaces the element of the same id, null removes it. */
  private static void write(MDSSession session, GenericSiteResource r, Boolean replace)
    throws GenericSiteResourcesException {
    try {
      Document doc;
      if (read(session) == null) {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createElementNS(NAMESPACE, "siteResources"));
        session.createMetadataObject(REGISTRY_PATH, doc);
      } else {
        MetadataObject mo = session.getMutableMO(REGISTRY_PATH);
        doc = mo.getDocument();
      }
      Element root = doc.getDocumentElement();
      Element old = null;
      NodeList l = doc.getElementsByTagNameNS(NAMESPACE, "resource");
      for (int i = 0; i < l.getLength(); i++) {
        if (r.getId().equals(((Element) l.item(i)).getAttribute("id"))) {
          old = (Element) l.item(i);
        }
      }
      if (replace == null || Boolean.TRUE.equals(replace)) {
        if (old == null) {
          throw new GenericSiteResourcesException("No site resource " + r.getId());
        }
        if (replace == null) {
          root.removeChild(old);
        } else {
          root.replaceChild(toElement(doc, r), old);
        }
      } else {
        if (old != null) {
          throw new GenericSiteResourcesException("Site resource exists: " + r.getId());
        }
        root.appendChild(toElement(doc, r));
      }
      session.flushChanges();
    } catch (GenericSiteResourcesException e) {
      throw e;
    } catch (Exception e) {
      throw new GenericSiteResourcesException(e.getMessage(), e);
    }
  }

  private static Element toElement(Document doc, GenericSiteResource r) {
    Element e = doc.createElementNS(NAMESPACE, "resource");
    set(e, "id", r.getId());
    set(e, "resourceType", r.getResourceType());
    set(e, "scope", r.getResourceScope() == null ? null : r.getResourceScope().getName());
    set(e, "displayName", r.getDisplayName());
    set(e, "description", r.getDescription());
    set(e, "jspx", r.getJspx());
    set(e, "pageDef", r.getPageDef());
    set(e, "metadataFile", r.getMetadataFile());
    set(e, "contentDirectory", r.getContentDirectory());
    set(e, "iconURI", r.getIconURI());
    set(e, "seeded", String.valueOf(r.isSeeded()));
    set(e, "visible", String.valueOf(r.isVisible()));
    for (GenericSiteResourceAttribute a : r.getAttributes()) {
      Element ae = doc.createElementNS(NAMESPACE, "attribute");
      set(ae, "name", a.getName());
      set(ae, "value", a.getValue());
      set(ae, "required", String.valueOf(a.isRequired()));
      e.appendChild(ae);
    }
    return e;
  }

  private static GenericSiteResource toResource(Element e) {
    GenericSiteResource r = new GenericSiteResource();
    r.setId(e.getAttribute("id"));
    r.setResourceType(get(e, "resourceType"));
    r.setResourceScope(e.hasAttribute("scope") ? new Scope(e.getAttribute("scope")) : null);
    r.setDisplayName(get(e, "displayName"));
    r.setDescription(get(e, "description"));
    r.setJspx(get(e, "jspx"));
    r.setPageDef(get(e, "pageDef"));
    r.setMetadataFile(get(e, "metadataFile"));
    r.setContentDirectory(get(e, "contentDirectory"));
    r.setIconURI(get(e, "iconURI"));
    r.setSeeded(Boolean.parseBoolean(e.getAttribute("seeded")));
    r.setVisible(Boolean.parseBoolean(e.getAttribute("visible")));
    NodeList l = e.getElementsByTagNameNS(NAMESPACE, "attribute");
    for (int i = 0; i < l.getLength(); i++) {
      Element a = (Element) l.item(i);
      r.getAttributes().add(new GenericSiteResourceAttribute(a.getAttribute("name"), get(a, "value"),
                                                             Boolean.parseBoolean(a.getAttribute("required"))));
    }
    return r;
  }

  private static void set(Element e, String name, String value) {
    if (value != null) {
      e.setAttribute(name, value);
    }
  }

  private static String get(Element e, String name) {
    return e.hasAttribute(name) ? e.getAttribute(name) : null;
  }
}
