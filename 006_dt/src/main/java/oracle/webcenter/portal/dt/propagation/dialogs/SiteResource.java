/*
 * Named, GUID-identified site resource that also records its site resource type, as built by
 * RESTClient.getResources.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

public class SiteResource extends BaseObject {
    private String mResourceType;
    
    public SiteResource(String name, String guid, String resourceType) {
        super(name,guid);
        mResourceType = resourceType;
    }
    
    public String getResourceType() {
        return mResourceType;
    }
}
