/*
 * A lazy transferable for a category folder that offers no data. Its populateDataFlavors adds no
 * flavors, and generateTransferData returns null for any flavor it is asked about. The
 * constructors only record the folder, and every flavor is reported as cachable.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.transfer.LazyTransferable;

public class GroupSpaceCatalogCategoryTransferable extends LazyTransferable {

    public GroupSpaceCatalogCategoryTransferable(GroupSpaceCatalogCategoryContext resource)
            throws CatalogException
    {
      // Unlike the page transferable, this constructor does not call populateDataFlavors, and that
      // method adds nothing anyway.
      super();
      mResource = resource;
    }

    public GroupSpaceCatalogCategoryTransferable(GroupSpaceCatalogCategoryContext resource, DataFlavor[] flavors) throws CatalogException
    {
      super(flavors);
      mResource = resource;
    }

    @Override
    protected Object generateTransferData(DataFlavor flavor)
    {
        return null;
    }

    @Override
    protected boolean isCachable(DataFlavor flavor)
    {
        return true;
    }

    @Override
    public void populateDataFlavors() throws CatalogException
    {
    }
    
    private GroupSpaceCatalogCategoryContext mResource;
}
