/*
 * A lazy transferable for a space page that offers a single flavor, the navigation URL. Its
 * populateDataFlavors registers that flavor and builds the path from the page's scope name and
 * title. The single-argument constructor calls populateDataFlavors. The constructor that takes
 * flavors does not, so its path stays null unless populateDataFlavors is called later.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.transfer.LazyTransferable;

public class GroupSpaceCatalogSpacePageTransferable extends LazyTransferable {

    public GroupSpaceCatalogSpacePageTransferable(GroupSpaceCatalogSpacePage resource)
            throws CatalogException {
        super();
        mResource = resource;
        populateDataFlavors();
    }

    public GroupSpaceCatalogSpacePageTransferable(GroupSpaceCatalogSpacePage resource, 
                                             DataFlavor[] flavors)
            throws CatalogException {
        super(flavors);
        mResource = resource;
    }


    @Override
    protected Object generateTransferData(DataFlavor flavor) {
      // The navigation flavor returns the stored path, and any other flavor returns null.
      if (flavor.equals(GroupSpaceFlavors.NAVIGATION_URL_FLAVOR)) {
        return mPath;
      }
      return null;
    }

    @Override
    protected boolean isCachable(DataFlavor flavor) {
      //cache all
      return true;
    }

    public void populateDataFlavors() throws CatalogException {
        String path =  mResource.getPageTitle(); 
        addDataFlavor(GroupSpaceFlavors.NAVIGATION_URL_FLAVOR);
        // For scope "team" and page title "Home", the path is "/webcenter/spaces/team/page/Home".
        // The title is inserted exactly as it is.
        mPath ="/webcenter/spaces/"+mResource.getScopeName()+"/page/"+path;
    }

    private String mPath = null;
    private GroupSpaceCatalogSpacePage mResource;
}
