package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;

/**
 * Catalog resource type for space contexts. A resource matches only if it is a
 * GroupSpaceCatalogSpacesContext.
 */
public class GroupSpaceCatalogSpacesResourceType 
  implements ResourceType {
  /**
   * A constructor of this class.
   */
  public GroupSpaceCatalogSpacesResourceType() {
    super();
  }

  /**
   * Gets the ID of this resource type.
   * <p>
   * The ID is a unique string that identifies the resource in a Catalog.
   * 
   * @return the ID of this resource type.
   */
  public String getId() {
    // The ID is this class's fully qualified name, so moving or renaming the class changes the ID
    // used to match resources.
    return GROUP_SPACE_RESOURCE_TYPE_ID;
  }

  /**
   * Gets the display name of the resource represented by this resource type.
   * 
   * @param locale the desired locale for the name; not used.
   * @return the display name of this resource type.
   */
  public String getDisplayName(Locale locale) {
    // Returns the same fixed English text for every locale.
    return _RESOURCE_TYPE_DISPLAY_NAME;
  }

  /**
   * Gets a detailed description about this resource type.
   * 
   * @param locale the desired locale for the description; not used.
   *
   * @return the description of this resource type.
   */
  public String getDescription(Locale locale) {
    return _RESOURCE_TYPE_DESC;
  }

  /**
   * Gets a small icon associated with this resource type.
   * 
   * @param resource an instance of the resource for which the icon is required.
   * @param l        the desired locale.
   *
   * @return always null; no icon is provided.
   */
  public Icon getSmallIcon(Resource resource, Locale l) {
    return null;
  }

  /**
   * Gets a large icon indicating this resource type.
   * 
   * @param resource an instance of the desired resource.
   * @param l        the desired locale.
   *
   * @return always null; no icon is provided.
   */
  public Icon getLargeIcon(Resource resource, Locale l) {
    return null;
  }

  /**
   * Returns true if the instance is a member of this resource type classification.
   * 
   * @param res an instance of the resource whose membership is being tested.
   *
   * @return true if this resource is a member of this resource type.
   */
  public boolean isInstanceOf(Resource res) {
  
    // instanceof is false for null, so a null resource is never a member. Page resources match
    // GroupSpacePageResourceType, not this type.
    return (res instanceof GroupSpaceCatalogSpacesContext);
  }

  /**
   * Returns the MIME-type string for this resource type.
   * 
   * @return always null.
   */ 
  public String getMimeType(Resource res) {
    return null;
  }



  /**
   * Derived from the class name rather than a literal, so it follows any rename.
   */
  private static final String GROUP_SPACE_RESOURCE_TYPE_ID     =
                              GroupSpaceCatalogSpacesResourceType.class.getName();
  private static final String _RESOURCE_TYPE_DISPLAY_NAME  =
                              "Group Space";
  private static final String _RESOURCE_TYPE_DESC  =
                              "Resource type that is created for Group Space";

}
