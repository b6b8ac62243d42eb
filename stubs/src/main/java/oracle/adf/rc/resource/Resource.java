// Stand-in for a resource of the resource catalog.
package oracle.adf.rc.resource;

import java.awt.datatransfer.Transferable;

import javax.naming.directory.Attributes;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;

public interface Resource {
  String getName();
  String getShortLabel();
  String getLongLabel();
  String getToolTipText();
  Icon getIcon();
  CatalogReference getCatalogReference();
  void setCatalogReference(CatalogReference ref);
  RepositoryReference getRepositoryReference();
  ResourceType getType() throws CatalogException;
  Attributes getAttributes() throws CatalogException;
  Transferable getTransferable() throws CatalogException;
}
