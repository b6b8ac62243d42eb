package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.DataFlavor;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.transfer.LazyTransferable;

/**
 * Offers a single navigation-URL flavor. Its data is a path built from the page's scope and encoded title.
 */
public class GroupSpaceCatalogSpacePageTransferable extends LazyTransferable {

    public GroupSpaceCatalogSpacePageTransferable(GroupSpaceCatalogSpacePage resource)
            throws CatalogException {
        super();
        mResource = resource;
        // Only this constructor fills in the flavor and the path. With the flavors constructor
        // mPath stays null, and the URL flavor yields null.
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
      // Any flavor other than the navigation URL yields null.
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
        String path =  URLEncoder.encode(mResource.getPageTitle(), StandardCharsets.UTF_8); 
        addDataFlavor(GroupSpaceFlavors.NAVIGATION_URL_FLAVOR);
        // For scope "sales" and title "My Page" the path is "/webcenter/spaces/sales/page/My+Page".
        // The space's shell handler finds the page by its title, which it decodes.
        mPath ="/webcenter/spaces/"+mResource.getScopeName()+"/page/"+path;
    }

    private String mPath = null;
    private GroupSpaceCatalogSpacePage mResource;
}
