// Stand-in for a page shown as a resource catalog entry.
package oracle.webcenter.page.view.rc;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.naming.directory.Attributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.resource.ResourceTypeManager;
import oracle.adf.rc.transfer.BasicTransferable;
import oracle.webcenter.page.model.PageDef;

public class PageResource implements Resource {
  private final PageDef mPageDef;
  private final Attributes mAttributes;
  private CatalogReference mCatalogRef;
  private final RepositoryReference mRepositoryRef;

  public PageResource(PageDef pageDef, Attributes attributes, CatalogReference catalogRef, RepositoryReference repositoryRef) {
    mPageDef = pageDef; mAttributes = attributes; mCatalogRef = catalogRef; mRepositoryRef = repositoryRef;
  }
  public String getName() { return mPageDef.getId(); }
  public String getShortLabel() { return mPageDef.getTitle(); }
  public String getLongLabel() { return mPageDef.getTitle(); }
  public String getToolTipText() { return mPageDef.getDesc(); }
  public Icon getIcon() { return null; }
  public CatalogReference getCatalogReference() { return mCatalogRef; }
  public void setCatalogReference(CatalogReference ref) { mCatalogRef = ref; }
  public RepositoryReference getRepositoryReference() { return mRepositoryRef; }
  public ResourceType getType() { return ResourceTypeManager.getInstance().findResourceType(this); }
  public Attributes getAttributes() { return mAttributes; }
  public Transferable getTransferable() {
    BasicTransferable t = new BasicTransferable();
    t.addTransferData(DataFlavor.stringFlavor, mPageDef.getContentMRef());
    return t;
  }
}
