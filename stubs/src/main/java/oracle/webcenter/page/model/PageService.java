// Stand-in for the page service: the pages of each scope listed, in order, in one registry document
// of the metadata store (<scope folder>pages.xml), each page also a document at its own path; create,
// copy, rename, hide/show, order and delete write both through a session of their own. The entries an owner
// (a user, a role) adds for pages kept elsewhere are listed in a registry of the owner's folder; there a user's entry
// of a page of the scope keeps his own hide or show of it (made through a session of his view, from the tab bar).
package oracle.webcenter.page.model;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.ADFContext;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageService {
  private static final String NS = "http://xmlns.oracle.com/webcenter/page";
  private static final String REGISTRY = "pages.xml";
  private static final String SPACES_SYSTEM_PAGES = "system/groupSpaces/";
  private static final Map<String, Document> sPageDefDocs = new ConcurrentHashMap<String, Document>();

  private final PageServiceConfig mConfig;

  public PageService(PageServiceConfig config) { mConfig = config; }

  private String scope() { return mConfig.getScopeName() == null ? "defaultScope" : mConfig.getScopeName(); }

  private MDSInstance store() {
    MDSSession s = mConfig.getSession();
    return s != null ? s.getMDSInstance() : (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
  }

  private String registry() { return PageUtils.constructScopedMDSPath(scope()) + REGISTRY; }

  /** The registry of the scope folder holding the path (/.../scopedMD/<guid>/), or null. */
  private static String registryOf(String path) {
    int i = path == null ? -1 : path.indexOf(PageUtils.SCOPED_MD_ROOT);
    int j = i < 0 ? -1 : path.indexOf('/', i + PageUtils.SCOPED_MD_ROOT.length());
    return j < 0 ? null : path.substring(0, j + 1) + REGISTRY;
  }

  private List<PageDef> read(String registry) {
    List<PageDef> l = new ArrayList<PageDef>();
    Document d = registry == null ? null : store().readDocument(registry);
    if (d != null) {
      NodeList pages = d.getElementsByTagNameNS(NS, "page");
      for (int i = 0; i < pages.getLength(); i++) l.add(toPage((Element) pages.item(i)));
    }
    return l;
  }

  private List<PageDef> pages() { return read(registry()); }

  /** The registry holding the page's entry, of its scope folder, of the service's scope or of the folder's spaces' system
   *  pages; or null. */
  private String holder(String path) {
    String r = registryOf(path);
    for (String reg : new String[] { r, registry(), r == null ? null : r.replace(REGISTRY, SPACES_SYSTEM_PAGES + REGISTRY) })
      for (PageDef p : read(reg)) if (path.equals(p.getContentMRef())) return reg;
    return null;
  }

  /** The page's entry in the registry holding it. */
  private PageDef findAnywhere(String path) {
    if (path == null) return null;
    for (PageDef p : read(holder(path))) if (path.equals(p.getContentMRef())) return p;
    return null;
  }

  /** The pages the current user may view: a page with grants of its own (page access) and a personal page of the home
   *  scope only to those granted view on it (a personal page's maker is). */
  public List<PageDef> getAllPages() {
    List<PageDef> l = new ArrayList<PageDef>(), all = pages();
    String personal = PageUtils.constructScopedMDSPath(scope(), "personaluserpage").toString();
    for (PageDef p : all)
      if (!p.isExcluded() && (p.getSecurityTarget() == null
            && (!"defaultScope".equals(scope()) || !p.getContentMRef().startsWith(personal)) || PolicyStore.getDefault()
            .implies(SubjectUtil.getCurrentSubject(), new CustomPagePermission(PageUtils.getTargetUsageID(p.getContentMRef()), "view"))))
        l.add(p);
    // the entries the current user added for pages kept elsewhere; his entry of a page listed keeps his own hide or show of it
    String user = oracle.webcenter.framework.service.Utility.getUserName();
    if (user != null)
      for (PageDef p : read(ownerRegistry("user/" + user))) {
        PageDef listed = l.stream().filter(q -> q.getContentMRef().equals(p.getContentMRef())).findFirst().orElse(null);
        if (listed != null) listed.setHidden(p.isHidden());
        else if (all.stream().noneMatch(q -> q.getContentMRef().equals(p.getContentMRef()))) l.add(p);
      }
    return l;
  }
  public List<PageDef> getAllPagesForAdmin() { return pages(); }
  public List<PageDef> getAllPagesNoPermission() { return getAllPagesForAdmin(); }

  /** The pages of the folder: those kept in it, and the entries of its own registry (e.g. the system pages). */
  public List<PageDef> getPageList(String folder) {
    List<PageDef> l = new ArrayList<PageDef>();
    String r = registryOf(folder);
    for (PageDef p : read(r != null ? r : registry())) if (p.getContentMRef().startsWith(folder)) l.add(p);
    if (folder.endsWith("/") && !(folder + REGISTRY).equals(r)) l.addAll(read(folder + REGISTRY));
    return l;
  }

  public PageDef getPage(String path) { return findAnywhere(path); }
  public PageDef getPageByContentMRef(String path) { return findAnywhere(path); }
  public PageDef getPageInScope(String path) {
    for (PageDef p : pages()) if (p.getContentMRef().equals(path)) return p;
    return null;
  }
  public PageDef getPageDefAttributes(String path) { return findAnywhere(path); }
  public PageDef getDynamicMappingPage(String viewId) { return getPageByViewID(viewId); }

  public PageDef getPageByViewID(String viewId) {
    if (viewId == null) return null;
    for (String r : new String[] { registryOf(viewId), registry() })
      for (PageDef p : read(r)) if (viewId.equals(p.getViewID())) return p;
    return null;
  }

  public String getPagePermission(String path) { PageDef p = findAnywhere(path); return p == null ? null : p.getPagePermission(); }
  public String getPageSecurityTarget(String path) { return PageUtils.getTargetUsageID(path); }

  /** Returns the page definition (bindings) document of a page, an empty one the first time. */
  public Document getPageDefDocumentForUpdate(String viewId) {
    return sPageDefDocs.computeIfAbsent(viewId, k -> {
      Document d = newDocument();
      d.appendChild(d.createElement("pageDefinition")).appendChild(d.createElement("executables"));
      return d;
    });
  }

  public boolean isPageNameUnique(String scopeName, String pageName) {
    for (PageDef p : pages()) if (pageName != null && pageName.equals(p.getTitle())) return false;
    return true;
  }

  private PageDef add(String path, String title, boolean hidden, boolean shared) {
    PageDef p = new PageDef(path, title);
    p.setHidden(hidden);
    p.setShared(shared);
    return p;
  }

  private String newPath(String folder, String nameFormat) {
    if (folder == null) folder = PageUtils.constructScopedMDSPath(scope()).toString();
    if (!folder.endsWith("/")) folder += "/";
    if (nameFormat != null && !nameFormat.contains("{0}")) return folder + nameFormat;
    for (int i = 1; ; i++) {
      String path = folder + MessageFormat.format(nameFormat == null ? "Page{0}.jspx" : nameFormat, String.valueOf(i));
      if (findAnywhere(path) == null && !store().exists(path)) return path;
    }
  }

  public PageDef createPage(String pageType, String nameFormat, String title, String template, String style,
                            String siteTemplateId, String scheme, String schemeBGImage, String schemeBGColor)
    throws PageServiceException {
    if (title == null || title.trim().length() == 0) throw new InvalidNameException("Invalid page name");
    // a taken title (the default title of instant create) is numbered, as file names are
    String unique = title;
    for (int i = 2; !isPageNameUnique(scope(), unique); i++) unique = title + " " + i;
    PageDef p = add(newPath(PageUtils.constructScopedMDSPath(scope(), pageType).toString(), nameFormat), unique, false, true);
    p.setType(pageType);
    p.setCreatedBy(oracle.webcenter.framework.service.Utility.getUserName());
    // the page keeps the page template, style and layout scheme it is made with
    String[][] attrs = { { "PAGE_TEMPLATE_ID", siteTemplateId }, { "PAGE_TEMPLATE", template }, { "PAGE_STYLE", style },
                         { "PAGE_SCHEME", scheme }, { "PAGE_SCHEME_BG_IMAGE", schemeBGImage },
                         { "PAGE_SCHEME_BG_COLOR", schemeBGColor } };
    for (String[] a : attrs) if (a[1] != null) p.getCustomAttributeValueMap().put(a[0], a[1]);
    // a page template that is a document of the store is the new page's content (the store reads a copy)
    Document content = template == null || !template.startsWith("/") ? null : store().readDocument(template);
    return save(p, null, content != null ? content : newPage());
  }

  public PageDef copyPage(String srcName, String srcFolder, String destNameFormat, String destFolder, String title)
    throws PageServiceException {
    PageDef src = findAnywhere((srcFolder.endsWith("/") ? srcFolder : srcFolder + "/") + srcName);
    PageDef p = add(newPath(destFolder, destNameFormat), title, false, true);
    p.setCreatedBy(oracle.webcenter.framework.service.Utility.getUserName());
    if (src != null) {
      p.setDesc(src.getDesc());
      p.setIcon(src.getIcon());
      p.setType(src.getType());
      p.getCustomAttributeValueMap().putAll(src.getCustomAttributeValueMap());
    }
    // the copy has the source page's content
    Document content = src == null ? null : store().readDocument(src.getContentMRef());
    if (src != null && content == null) content = applicationFile(src.getContentMRef());
    return save(p, null, content != null ? content : newPage());
  }

  public PageDef createPageMetadata(String path, String title, String jspx, Boolean hidden, Boolean shared)
    throws PageServiceException {
    PageDef p = add(path, title, Boolean.TRUE.equals(hidden), !Boolean.FALSE.equals(shared));
    if (jspx != null) p.setViewID(jspx);
    return save(p, null, null);
  }

  /** Copies a page into a space's page folder under the given name. */
  public PageDef copyPageForGroupSpace(String srcName, String srcFolder, String destName, String destFolder, String title)
    throws PageServiceException {
    return copyPage(srcName, srcFolder, destName, destFolder, title);
  }

  /** The registry of the page entries of an owner ("user/<name>", "role/<role>") in the scope's folder. */
  private String ownerRegistry(String owner) { return PageUtils.constructScopedMDSPath(scope()) + owner + "/" + REGISTRY; }

  /** Adds an entry of the owner for a page (the page itself stays where it is); a user's entries join his pages. */
  public PageDef addPageEntry(String owner, String path, String title, boolean hidden, boolean shared)
    throws PageServiceException {
    PageDef p = add(path, title, hidden, shared);
    p.setCreatedBy(owner);
    return save(ownerRegistry(owner), p, null, null);
  }

  public void removePageEntry(String owner, String path) throws PageServiceException {
    remove(path, new String[] { ownerRegistry(owner) }, false);
  }

  public void deletePage(PageDef page) throws PageServiceException { remove(page, true); }
  public void deletePageMetadata(PageDef page) throws PageServiceException { remove(page, false); }

  private PageDef existing(String path) throws PageServiceException {
    PageDef p = findAnywhere(path);
    if (p == null) throw new PageServiceException("No page " + path);
    return p;
  }

  public void setPageTitle(String path, String title) throws PageServiceException {
    PageDef p = existing(path);
    p.setTitle(title);
    save(p, null, null);
  }
  public void hidePage(String path) throws PageServiceException { setHidden(path, true); }
  public void showPage(String path) throws PageServiceException { setHidden(path, false); }

  /** Hides or shows the page: for the user of a session of his own customizations in his own entry of it, else for everybody. */
  private void setHidden(String path, boolean hidden) throws PageServiceException {
    PageDef p = existing(path);
    p.setHidden(hidden);
    String user = sessionUser();
    if (user != null) save(ownerRegistry("user/" + user), p, null, null);
    else save(p, null, null);
  }

  /** The current user where the service's session layers his customizations over every document (a session of the
   *  pages' view does, one of the site or base documents does not), else null. */
  private String sessionUser() {
    MDSSession s = mConfig.getSession();
    CustConfig c = s == null ? null : s.getSessionOptions().getCustConfig();
    if (c != null)
      for (CustClassListMapping m : c.getMappings())
        if ("/".equals(m.getPathPrefix()) && m.getCustClassList() != null && !"/".equals(m.getCustClassList().layerPath("/")))
          return oracle.webcenter.framework.service.Utility.getUserName();
    return null;
  }
  public void updatePageDefAttributes(PageDef page) throws PageServiceException { save(page, null, null); }
  public void changePagePermission(String permissionClass, String path, boolean custom) throws PageServiceException {
    PageDef p = existing(path);
    p.setPagePermission(custom ? permissionClass : null);
    save(p, null, null);
  }

  public void moveBeforePage(String path, String beforePath) throws PageServiceException { move(path, beforePath, 0); }
  public void moveAfterPage(String path, String afterPath) throws PageServiceException { move(path, afterPath, 1); }

  private void move(String path, String adjacent, int offset) throws PageServiceException {
    PageDef p = getPageInScope(path);
    if (p == null) throw new PageServiceException("No page " + path);
    save(p, new Object[] { adjacent, offset }, null);
  }

  /** Changes are written as they are made; there is no cache to save or clear. */
  public void saveChanges() throws PageServiceException { }
  public void invalidateScopeCache() { }
  public void invalidateScopeUserCache(String userName) { }
  public void invalidateUserCache(String userName) { }

  // ---- the registry and page documents ----

  /**
   * Writes the page's entry into the registry holding it, else of its scope folder (or of the service's scope), in
   * place or at the end, or next to another page (position: path, 0 before / 1 after); a new page
   * also gets its own document, the content given.
   */
  private PageDef save(PageDef p, Object[] position, Document content) throws PageServiceException {
    String r = holder(p.getContentMRef()), folder = registryOf(p.getContentMRef());
    return save(r != null ? r : folder != null ? folder : registry(), p, position, content);
  }

  private PageDef save(String r, PageDef p, Object[] position, Document content) throws PageServiceException {
    synchronized (PageService.class) {
      try {
        MDSSession s = store().createSession(null, null);
        Document d = registryForUpdate(s, r);
        Element root = d.getDocumentElement(), old = entry(d, p.getContentMRef()), e = toElement(d, p);
        if (position != null) {
          root.removeChild(old);
          Element next = entry(d, (String) position[0]);
          if (next != null && (Integer) position[1] == 1) next = (Element) next.getNextSibling();
          root.insertBefore(e, next);
        } else if (old != null) root.replaceChild(e, old);
        else root.appendChild(e);
        if (content != null && !store().exists(p.getContentMRef())) s.createMetadataObject(p.getContentMRef(), content);
        s.flushChanges();
        return p;
      } catch (RuntimeException ex) {
        throw new PageServiceException(ex.getMessage());
      }
    }
  }

  private void remove(PageDef p, boolean withDocument) throws PageServiceException {
    String path = p.getContentMRef();
    remove(path, new String[] { registryOf(path), registry() }, withDocument);
  }

  /** Removes the page's entry from the registries that exist, and with the document the page's own document. */
  private void remove(String path, String[] registries, boolean withDocument) throws PageServiceException {
    synchronized (PageService.class) {
      try {
        MDSSession s = store().createSession(null, null);
        for (String r : registries) {
          if (r == null || store().readDocument(r) == null) continue;
          Document d = registryForUpdate(s, r);
          Element old = entry(d, path);
          if (old != null) d.getDocumentElement().removeChild(old);
        }
        if (withDocument && store().readDocument(path) != null) s.deleteMetadataObject(MOReference.create(path));
        s.flushChanges();
      } catch (RuntimeException ex) {
        throw new PageServiceException(ex.getMessage());
      }
    }
  }

  private Document registryForUpdate(MDSSession s, String r) {
    if (store().readDocument(r) != null) return s.getMutableMO(r).getDocument();
    Document d = newDocument();
    d.appendChild(d.createElementNS(NS, "pages"));
    s.createMetadataObject(r, d);
    return d;
  }

  private static Element entry(Document d, String path) {
    NodeList l = d.getElementsByTagNameNS(NS, "page");
    for (int i = 0; i < l.getLength(); i++)
      if (((Element) l.item(i)).getAttribute("path").equals(path)) return (Element) l.item(i);
    return null;
  }

  /** A new page's document: a JSP document of the faces view with the application's shell, as its pages are. */
  private static Document newPage() {
    try {
      return builder().parse(new org.xml.sax.InputSource(new java.io.StringReader(
        "<jsp:root xmlns:jsp='http://java.sun.com/JSP/Page' version='2.1' xmlns:f='http://java.sun.com/jsf/core'>" +
        "<jsp:directive.page contentType='text/html;charset=UTF-8'/><f:view><html><body><f:subview id='shell'>" +
        "<jsp:include page='/oracle/webcenter/webcenterapp/view/templates/WebCenterAppShellTemplate.jspx'/>" +
        "</f:subview></body></html></f:view></jsp:root>")));
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  private static Document newDocument() { return builder().newDocument(); }

  /** A page that is a file of the web application rather than a document of the store, or null. */
  private static Document applicationFile(String path) throws PageServiceException {
    javax.faces.context.FacesContext fc = javax.faces.context.FacesContext.getCurrentInstance();
    try (java.io.InputStream in = fc == null ? null : fc.getExternalContext().getResourceAsStream(path)) {
      return in == null ? null : builder().parse(in);
    } catch (Exception e) {
      throw new PageServiceException("Cannot read page " + path + ": " + e.getMessage());
    }
  }

  private static javax.xml.parsers.DocumentBuilder builder() {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      return f.newDocumentBuilder();
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  private static Element toElement(Document d, PageDef p) {
    Element e = d.createElementNS(NS, "page");
    String[][] attrs = { { "path", p.getContentMRef() }, { "title", p.getTitle() }, { "viewId", p.getViewID() },
                         { "type", p.getType() }, { "desc", p.getDesc() }, { "icon", p.getIcon() },
                         { "permission", p.getPagePermission() }, { "createdBy", p.getCreatedBy() },
                         { "hidden", String.valueOf(p.isHidden()) }, { "shared", String.valueOf(p.isShared()) } };
    for (String[] a : attrs) if (a[1] != null) e.setAttribute(a[0], a[1]);
    for (Map.Entry<String, Object> a : p.getCustomAttributeValueMap().entrySet()) {
      Element c = d.createElementNS(NS, "attribute");
      c.setAttribute("name", a.getKey());
      c.setAttribute("value", String.valueOf(a.getValue()));
      e.appendChild(c);
    }
    return e;
  }

  private static PageDef toPage(Element e) {
    PageDef p = new PageDef(e.getAttribute("path"), e.getAttribute("title"));
    if (e.hasAttribute("viewId")) p.setViewID(e.getAttribute("viewId"));
    p.setType(e.hasAttribute("type") ? e.getAttribute("type") : null);
    p.setDesc(e.hasAttribute("desc") ? e.getAttribute("desc") : null);
    p.setIcon(e.hasAttribute("icon") ? e.getAttribute("icon") : null);
    p.setPagePermission(e.hasAttribute("permission") ? e.getAttribute("permission") : null);
    p.setCreatedBy(e.hasAttribute("createdBy") ? e.getAttribute("createdBy") : null);
    p.setHidden(Boolean.parseBoolean(e.getAttribute("hidden")));
    p.setShared(!"false".equals(e.getAttribute("shared")));
    NodeList l = e.getElementsByTagNameNS(NS, "attribute");
    for (int i = 0; i < l.getLength(); i++)
      p.getCustomAttributeValueMap().put(((Element) l.item(i)).getAttribute("name"), ((Element) l.item(i)).getAttribute("value"));
    return p;
  }
}
