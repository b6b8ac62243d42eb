package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.transfer.LazyTransferable;

/**
 * Supplies a space's navigation path for drag and drop. The path is built in populateDataFlavors
 * and handed out lazily per flavor.
 */
public class GroupSpaceCatalogSpacesTransferable extends LazyTransferable {

  /**
   * Creates a transferable for a GroupSpaceCatalogSpacesContext.
   * 
   * @param resource
   * @throws CatalogException
   */
  public GroupSpaceCatalogSpacesTransferable(GroupSpaceCatalogSpacesContext resource) throws CatalogException {
    super();
    mResource = resource;
    populateDataFlavors();
  }
  
  /**
   * @param resource
   * @param flavors
   * @throws CatalogException
   */
  public GroupSpaceCatalogSpacesTransferable(GroupSpaceCatalogSpacesContext resource, DataFlavor[] flavors) throws CatalogException {
    // This constructor does not call populateDataFlavors, so mPath stays null and the URL flavor
    // yields null until that method is called.
    super(flavors);
    mResource = resource;
  }

 /**
  * Generate transferable data for each of the supported data flavors. This method is overriden from 
  * oracle.adf.rc.transfer.LazyTransferable. 
  * 
  * @param flavor 
  */
  protected Object generateTransferData(DataFlavor flavor) {
    // Any flavor other than the navigation URL yields null.
    if (flavor.equals(GroupSpaceFlavors.NAVIGATION_URL_FLAVOR)) {
      return mPath;
    } else {
      return null;
    }
  }

  /**
   * Indicates if the data in each of the requested data flavors is cachable or not. This method is 
   * overriden from oracle.adf.rc.transfer.LazyTransferable. 
   * 
   * @param flavor
   * @return true
   */
  protected boolean isCachable(DataFlavor flavor) {
    // The path does not vary per request, so every flavor may be cached.
    return true;
  }

  /**
   * Registers the navigation URL data flavor and builds the navigation path of the space.
   * @throws CatalogException
   */
  public void populateDataFlavors() throws CatalogException {
    
    String path = mResource.getName();
    addDataFlavor(GroupSpaceFlavors.NAVIGATION_URL_FLAVOR);
    // For a space named Sales this gives /webcenter/spaces/Sales. The name is appended as is,
    // without encoding.
    mPath = "/webcenter/spaces/" + path;
  }
  
  private String mPath = null;
  private GroupSpaceCatalogSpacesContext mResource;
}
