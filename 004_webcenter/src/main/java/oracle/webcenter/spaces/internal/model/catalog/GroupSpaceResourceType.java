package oracle.webcenter.spaces.internal.model.catalog;

import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;

/**
 * GroupSpaceResourceType
 */
public class GroupSpaceResourceType implements ResourceType{

    /**
     * Gets the identifier associated with the type.
     * @return the id of the resource type
     */
    @Override
    public String getId() {
        // The class name serves as the type id, so renaming or moving the class changes the id
        // held in stored attributes.
        return GROUP_SPACE_RESOURCE_TYPE_ID;
    }

    /**
     * Gets the display name associated with the object.
     * @param locale the locale used for the display name
     * @return the display name
     */
    @Override
    public String getDisplayName(Locale locale) {
        // The display name and description are fixed English text whatever the locale.
        return _RESOURCE_TYPE_DISPLAY_NAME;
    }

    /**
     * Gets a short description of the object.
     * This may be used when viewing the resource metadata in dialog.
     * @param locale the locale used for the display name
     * @return the description
     */
    @Override
    public String getDescription(Locale locale) {
        return _RESOURCE_TYPE_DESC;
    }

    /**
     * Returns a small icon for the resource.
     * This may be the same as the large icon.
     * @param resource Resource instance
     * @param locale the current locale
     * @return the icon,
     */
    @Override
    public Icon getSmallIcon(Resource resource, Locale l) {
        return _ICON;

    }

    /**
     * Returns a large icon to represent the resource.
     * This may be the same as the small icon.
     * @param resource Resource instance
     * @param locale the current locale
     * @return the icon
     */
    @Override
    public Icon getLargeIcon(Resource resource, Locale l) {

        return _ICON;

    }

    /**
     * Returns a flag indicating if this resource type can
     * represent the resource supplied.
     *
     * For example, the Data Control resource type can represent
     * DCMetaDataCatalogResource, DCLinkCatalogResource, and
     * TableQueryCatalogResource resources.
     * @param res resource data
     * @return flag if this resource is an instance of this resource type
     */
    @Override
    public boolean isInstanceOf(Resource res) {

        // True for any GroupSpaceResource instance, including subclasses.
        return res instanceof GroupSpaceResource;
    }

    /**
     * Returns the MIME type associated with the resource data.
     * @param res resource data
     * @return the mime type
     */
    @Override
    public String getMimeType(Resource res) {
        // No MIME type is reported for these resources.
        String mimeType = null;
        return mimeType;
    }
        /**
         * Resource type name
         */
        private static final String GROUP_SPACE_RESOURCE_TYPE_ID =
            GroupSpaceResourceType.class.getName();
        /**
         * Resource Type name
         */
        private static final String _RESOURCE_TYPE_DISPLAY_NAME =
            "Group Catalog Resource Type";
        private static final String _RESOURCE_TYPE_DESC =
            "Resource type that is created for each resource under group space catalogs";
        /**
         * ImageIcon with a string reads a file path, not a classpath resource.
         */
        private static final Icon _ICON = new ImageIcon("/oracle/adf/library/rc/png/library.png");
}
