// Stand-in for the page service: the pages of each scope kept in memory, keyed by their
// document path, with create, copy, rename, hide/show, order and delete.
package oracle.webcenter.page.model;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.config.PageServiceConfig;

import org.w3c.dom.Document;

public class PageService {
  private static final Map<String, LinkedHashMap<String, PageDef>> sPages =
    new ConcurrentHashMap<String, LinkedHashMap<String, PageDef>>();
  private static final Map<String, Document> sPageDefDocs = new ConcurrentHashMap<String, Document>();

  private final PageServiceConfig mConfig;

  public PageService(PageServiceConfig config) { mConfig = config; }

  private String scope() { return mConfig.getScopeName() == null ? "defaultScope" : mConfig.getScopeName(); }

  private LinkedHashMap<String, PageDef> pages() {
    synchronized (sPages) { return sPages.computeIfAbsent(scope(), k -> new LinkedHashMap<String, PageDef>()); }
  }

  private static PageDef findAnywhere(String path) {
    if (path == null) return null;
    synchronized (sPages) {
      for (LinkedHashMap<String, PageDef> m : sPages.values()) {
        PageDef p = m.get(path);
        if (p != null) return p;
      }
    }
    return null;
  }

  public List<PageDef> getAllPages() {
    List<PageDef> l = new ArrayList<PageDef>();
    for (PageDef p : pages().values()) if (!p.isExcluded()) l.add(p);
    return l;
  }
  public List<PageDef> getAllPagesForAdmin() { return new ArrayList<PageDef>(pages().values()); }
  public List<PageDef> getAllPagesNoPermission() { return getAllPagesForAdmin(); }

  public List<PageDef> getPageList(String folder) {
    List<PageDef> l = new ArrayList<PageDef>();
    synchronized (sPages) {
      for (LinkedHashMap<String, PageDef> m : sPages.values())
        for (PageDef p : m.values()) if (p.getContentMRef().startsWith(folder)) l.add(p);
    }
    return l;
  }

  public PageDef getPage(String path) { return findAnywhere(path); }
  public PageDef getPageByContentMRef(String path) { return findAnywhere(path); }
  public PageDef getPageInScope(String path) { return path == null ? null : pages().get(path); }
  public PageDef getPageDefAttributes(String path) { return findAnywhere(path); }
  public PageDef getDynamicMappingPage(String viewId) { return getPageByViewID(viewId); }

  public PageDef getPageByViewID(String viewId) {
    synchronized (sPages) {
      for (LinkedHashMap<String, PageDef> m : sPages.values())
        for (PageDef p : m.values()) if (viewId != null && viewId.equals(p.getViewID())) return p;
    }
    return null;
  }

  public String getPagePermission(String path) { PageDef p = findAnywhere(path); return p == null ? null : p.getPagePermission(); }
  public String getPageSecurityTarget(String path) { PageDef p = findAnywhere(path); return p == null ? path : p.getSecurityTarget(); }

  /** Returns the page definition (bindings) document of a page, an empty one the first time. */
  public Document getPageDefDocumentForUpdate(String viewId) {
    return sPageDefDocs.computeIfAbsent(viewId, k -> {
      try {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        d.appendChild(d.createElement("pageDefinition")).appendChild(d.createElement("executables"));
        return d;
      } catch (Exception e) { throw new IllegalStateException(e); }
    });
  }

  public boolean isPageNameUnique(String scopeName, String pageName) {
    for (PageDef p : pages().values()) if (pageName != null && pageName.equals(p.getTitle())) return false;
    return true;
  }

  private PageDef add(String path, String title, boolean hidden, boolean shared) {
    PageDef p = new PageDef(path, title);
    p.setHidden(hidden);
    p.setShared(shared);
    synchronized (sPages) { pages().put(path, p); }
    return p;
  }

  private String newPath(String folder, String nameFormat) {
    if (folder == null) folder = PageUtils.constructScopedMDSPath(scope()).toString();
    if (!folder.endsWith("/")) folder += "/";
    if (nameFormat != null && !nameFormat.contains("{0}")) return folder + nameFormat;
    for (int i = 1; ; i++) {
      String path = folder + MessageFormat.format(nameFormat == null ? "Page{0}.jspx" : nameFormat, String.valueOf(i));
      if (findAnywhere(path) == null) return path;
    }
  }

  public PageDef createPage(String pageType, String nameFormat, String title, String template, String style,
                            String siteTemplateId, String scheme, String schemeBGImage, String schemeBGColor)
    throws PageServiceException {
    if (title == null || title.trim().length() == 0) throw new InvalidNameException("Invalid page name");
    if (!isPageNameUnique(scope(), title)) throw new DuplicateNameException("Duplicate page name " + title);
    PageDef p = add(newPath(PageUtils.constructScopedMDSPath(scope(), pageType).toString(), nameFormat), title, false, true);
    p.setType(pageType);
    if (siteTemplateId != null) p.getCustomAttributeValueMap().put("PAGE_TEMPLATE_ID", siteTemplateId);
    return p;
  }

  public PageDef copyPage(String srcName, String srcFolder, String destNameFormat, String destFolder, String title)
    throws PageServiceException {
    PageDef src = findAnywhere((srcFolder.endsWith("/") ? srcFolder : srcFolder + "/") + srcName);
    PageDef p = add(newPath(destFolder, destNameFormat), title, false, true);
    if (src != null) {
      p.setDesc(src.getDesc());
      p.setIcon(src.getIcon());
      p.setType(src.getType());
      p.getCustomAttributeValueMap().putAll(src.getCustomAttributeValueMap());
    }
    return p;
  }

  public PageDef createPageMetadata(String path, String title, String jspx, Boolean hidden, Boolean shared)
    throws PageServiceException {
    PageDef p = add(path, title, Boolean.TRUE.equals(hidden), !Boolean.FALSE.equals(shared));
    if (jspx != null) p.setViewID(jspx);
    return p;
  }

  /** Copies a page into a space's page folder under the given name. */
  public PageDef copyPageForGroupSpace(String srcName, String srcFolder, String destName, String destFolder, String title)
    throws PageServiceException {
    return copyPage(srcName, srcFolder, destName, destFolder, title);
  }

  public PageDef addPageEntry(String owner, String path, String title, boolean hidden, boolean shared)
    throws PageServiceException {
    PageDef p = add(path, title, hidden, shared);
    p.setCreatedBy(owner);
    return p;
  }

  public void removePageEntry(String owner, String path) throws PageServiceException {
    synchronized (sPages) { pages().remove(path); }
  }

  public void deletePage(PageDef page) throws PageServiceException {
    synchronized (sPages) { for (LinkedHashMap<String, PageDef> m : sPages.values()) m.remove(page.getContentMRef()); }
  }
  public void deletePageMetadata(PageDef page) throws PageServiceException { deletePage(page); }

  private PageDef existing(String path) throws PageServiceException {
    PageDef p = findAnywhere(path);
    if (p == null) throw new PageServiceException("No page " + path);
    return p;
  }

  public void setPageTitle(String path, String title) throws PageServiceException { existing(path).setTitle(title); }
  public void hidePage(String path) throws PageServiceException { existing(path).setHidden(true); }
  public void showPage(String path) throws PageServiceException { existing(path).setHidden(false); }
  public void updatePageDefAttributes(PageDef page) throws PageServiceException {
    synchronized (sPages) { pages().put(page.getContentMRef(), page); }
  }
  public void changePagePermission(String permissionClass, String path, boolean custom) throws PageServiceException {
    existing(path).setPagePermission(custom ? permissionClass : null);
  }

  public void moveBeforePage(String path, String beforePath) throws PageServiceException { move(path, beforePath, 0); }
  public void moveAfterPage(String path, String afterPath) throws PageServiceException { move(path, afterPath, 1); }

  private void move(String path, String adjacent, int offset) throws PageServiceException {
    synchronized (sPages) {
      LinkedHashMap<String, PageDef> m = pages();
      PageDef moved = m.remove(path);
      if (moved == null) throw new PageServiceException("No page " + path);
      List<String> keys = new ArrayList<String>(m.keySet());
      int i = keys.indexOf(adjacent);
      keys.add(i < 0 ? keys.size() : i + offset, path);
      Map<String, PageDef> old = new HashMap<String, PageDef>(m);
      old.put(path, moved);
      m.clear();
      for (String k : keys) m.put(k, old.get(k));
    }
  }

  /** Changes are kept in memory as they are made; there is no cache to save or clear. */
  public void saveChanges() throws PageServiceException { }
  public void invalidateScopeCache() { }
  public void invalidateScopeUserCache(String userName) { }
  public void invalidateUserCache(String userName) { }
}
