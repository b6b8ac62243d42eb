// Stand-in for a component resource made by a component factory.
package oracle.adf.rc.component;

import java.awt.datatransfer.Transferable;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;
import oracle.adf.rc.resource.ResourceTypeManager;

public class ComponentResource implements Resource {
  private final String mId;
  private final Transferable mTransferable;
  private final Attributes mAttributes;
  private CatalogReference mRef;

  public ComponentResource(String id, Transferable xfer, Attributes attributes, Parameters params, String factoryClass) {
    mId = id; mTransferable = xfer; mAttributes = attributes != null ? attributes : new BasicAttributes();
  }
  private String attr(String name) {
    try { Attribute a = mAttributes.get(name); return a == null ? null : String.valueOf(a.get()); }
    catch (Exception e) { return null; }
  }
  public String getName() { return mId; }
  public String getShortLabel() { String t = attr("Title"); return t != null ? t : mId; }
  public String getLongLabel() { return getShortLabel(); }
  public String getToolTipText() { return attr("Description"); }
  public Icon getIcon() { return null; }
  public CatalogReference getCatalogReference() { return mRef; }
  public void setCatalogReference(CatalogReference ref) { mRef = ref; }
  public RepositoryReference getRepositoryReference() { return null; }
  public ResourceType getType() { return ResourceTypeManager.getInstance().findResourceType(this); }
  public Attributes getAttributes() { return mAttributes; }
  public Transferable getTransferable() { return mTransferable; }
}
