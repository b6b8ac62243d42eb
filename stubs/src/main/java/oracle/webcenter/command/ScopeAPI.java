// Stand-in for oracle.webcenter.command.ScopeAPI: the scope commands of a service (provision, copy, rename,
// hierarchy). This plain version records the scopes the service is provisioned in, in memory; the page
// service's copy also copies the source scope's page documents (its page folder) into the target scope.
package oracle.webcenter.command;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.internal.model.PageUtils;

import org.w3c.dom.Document;

public class ScopeAPI {
  private static final String PAGE_SERVICE = "oracle.webcenter.page";

  private final String mServiceId;
  private final Set<String> mProvisioned = new LinkedHashSet<String>();
  private final Map<String, List<String>> mHierarchy = new ConcurrentHashMap<String, List<String>>();

  public ScopeAPI(String serviceId) { mServiceId = serviceId; }

  public boolean isConfigured() { return true; }

  public synchronized boolean isProvisioned(String scopeName) { return mProvisioned.contains(scopeName); }

  /** Whether the service is provisioned in the current scope. */
  public boolean isProvisioned() {
    return isProvisioned(ServiceContext.getContext().getScope().getName());
  }

  public synchronized void provision(String scopeName) { mProvisioned.add(scopeName); }

  public synchronized void unprovision(String scopeName) { mProvisioned.remove(scopeName); }

  public synchronized void rename(String oldName, String newName) {
    if (mProvisioned.remove(oldName)) {
      mProvisioned.add(newName);
    }
  }

  /** Provisions the target where the source is provisioned; the page service copies the source's pages. */
  public synchronized void copy(String source, String target, CopyOptions options) {
    if (mProvisioned.contains(source)) {
      mProvisioned.add(target);
    }
    if (PAGE_SERVICE.equals(mServiceId)) copyPages(source, target);
  }

  /** Copies the documents of the source scope's page folder to the target's, the folder renamed in them. */
  private static void copyPages(String source, String target) {
    String from = PageUtils.constructScopedMDSPath(source).toString();
    String to = PageUtils.constructScopedMDSPath(target).toString();
    MDSInstance store = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
    MDSSession session = store.createSession(null, null);
    for (String path : store.listPaths(from)) {
      Document doc = store.readDocument(path);
      if (doc == null) continue;
      renameFolder(doc.getDocumentElement(), from, to);
      session.createMetadataObject(to + path.substring(from.length()), doc);
    }
    session.flushChanges();
  }

  private static void renameFolder(org.w3c.dom.Element e, String from, String to) {
    org.w3c.dom.NamedNodeMap attributes = e.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
      if (attributes.item(i).getNodeValue().startsWith(from))
        attributes.item(i).setNodeValue(to + attributes.item(i).getNodeValue().substring(from.length()));
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof org.w3c.dom.Element) renameFolder((org.w3c.dom.Element) n, from, to);
  }

  public void copy(String source, String target) {
    copy(source, target, new CopyOptions(CopyOptions.CopyMode.ALL));
  }

  /** Records the child scopes whose security now follows the scope. */
  public void updateSecurityHierarchy(String scopeName, List<String> childScopeIds) {
    mHierarchy.put(scopeName, childScopeIds);
  }
}
