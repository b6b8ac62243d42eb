/*
 * A catalog resource type whose isInstanceOf accepts only GroupSpaceCatalogCategoryContext
 * objects. Its id is the class name. The display name and description are fixed strings that
 * ignore the locale, and the icons and MIME type are null.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.resource.ResourceType;

public class GroupSpaceCatalogCategoryResourceType  implements
        ResourceType{
    

    @Override
    public String getId()
    {
        return GROUP_SPACE_CATEGORY_RESOURCE_TYPE_ID;
    }

    @Override
    public String getDisplayName(Locale locale)
    {
       return _RESOURCE_TYPE_DISPLAY_NAME;
    }

    @Override
    public String getDescription(Locale locale)
    {
       return _RESOURCE_TYPE_DESC;
    }

    @Override
    public Icon getSmallIcon(Resource resource, Locale l)
    {
        return null;
    }

    @Override
    public Icon getLargeIcon(Resource resource, Locale l)
    {
        return null;
    }

    @Override
    public boolean isInstanceOf(Resource res)
    {
        // The match is by Java class alone, so subclasses of the category context also count as
        // this type.
        return res instanceof GroupSpaceCatalogCategoryContext;
    }

    @Override
    public String getMimeType(Resource res)
    {
        return null;
    }
    
    /**
     * The id is taken from the class name, so renaming or moving the class changes it.
     */
    private static final String GROUP_SPACE_CATEGORY_RESOURCE_TYPE_ID=
            GroupSpaceCatalogCategoryResourceType.class.getName();
    private static final String _RESOURCE_TYPE_DISPLAY_NAME="Group Space Fiter";
    private static final String _RESOURCE_TYPE_DESC="Resource type that is created for Group Space filter"; 
}
