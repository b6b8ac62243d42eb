/*
 * Wraps a service so a configuration page can show and toggle whether it is provisioned for a
 * community. The constructor rejects a null service, forces mandatory services to provisioned, and
 * starts with no pending action. setProvisioned records a PROVISION or UNPROVISION action, which
 * requiresUpdate reports until resetNewAction clears it. Names and descriptions come either from
 * the values passed to the constructor or from the service in the current locale. NameComparator
 * orders wrappers by the name passed to the constructor.
 */
package oracle.webcenter.community.internal.view.backing;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import oracle.webcenter.framework.service.Service;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

// This class wraps the service object to a convenient bean
// so that UX can use this bean to show the UI config for
// community services.

public class CommunityServiceConfigWrapper {
    
    /**
     * NONE means no provisioning change is pending for the service.
     */
    public enum ServiceProvisionAction {
        PROVISION, UNPROVISION, NONE
    }
    
    /**
     * These fields are filled once by the constructor. Only the provisioning state, pending
     * action, update permission, mandatory flag and provider flag change afterwards.
     */
    private Service mService;
    private boolean mIsProvisioned;
    private ServiceProvisionAction mNewAction;
    private String mServiceId;
    private boolean mMandatoryService;
    private String mTitle;
    private String mServiceName;
    private  String mDescription;
    private boolean mIsProviderService;
    private boolean mUpdateAllowed;
    private String mIcon;

    
    /**
     * The title argument is stored as the community service name used by getCommunityServiceName
     * and NameComparator. isProvisioned is ignored for mandatory services. A null icon leaves
     * mIcon null; otherwise it is trimmed.
     */
    public CommunityServiceConfigWrapper(Service service, boolean isProvisioned,
                                         boolean isMandatory, String title,
                                         String description) throws SpacesException{
        if(service == null) {
            throw new SpacesException(
                                    "oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                    SpacesErrorBundle.COMMUNITY_SERVICE_NULL_OBJ,
                                    null, null, null);
        }    
        mService = service;
        mMandatoryService = isMandatory;
        if(isMandatory) {
            //default the mandatory service to true
            mIsProvisioned = true;
        } else {
            mIsProvisioned = isProvisioned;
        }
        mUpdateAllowed = true;
        mNewAction = ServiceProvisionAction.NONE;
        mServiceId = service.getId();
        String icon = getService().getIcon();
        if(icon != null) {
            mIcon=icon.trim();
        }
        mServiceName = title;
        mDescription = description;
    }

    public Service getService() {
        return mService;
    }

    /**
     * Falls back to the service ID when the localized name is null or empty. For example, an empty
     * name for ID "forum" returns "forum".
     */
    public String getServiceNameOrId() { 
        // Get name of Service according to user's locale
        Locale locale = WebCenterUtils.getCurrentLocale();;
        String serviceNameOrId = mService.getName(locale);
        
        if(serviceNameOrId == null || serviceNameOrId.length()  <  1)  {
            serviceNameOrId = mServiceId;
        }       
        return serviceNameOrId;
    }

    public String getIcon() {
        return mIcon;
    }

    public boolean isProvisioned() {
        return mIsProvisioned;
    }

    /**
     * Any call records an action, even when the value does not change. So requiresUpdate becomes
     * true after the page sets the same state again.
     */
    public void setProvisioned(boolean provisionService) {
        mIsProvisioned = provisionService;
        // Mark the action accordingly.
        if(provisionService) {                        
            setNewAction(ServiceProvisionAction.PROVISION);
        } else {
            setNewAction(ServiceProvisionAction.UNPROVISION);
        }
    }
    
    /**
     * Defaults to true from the constructor and changes only through the setter.
     */
    public boolean isUpdateAllowed(){
        return mUpdateAllowed;
    }
    public void setUpdateAllowed(boolean updateAllowed){
            mUpdateAllowed = updateAllowed;
    }

    public void setNewAction(ServiceProvisionAction newAction) {
        mNewAction = newAction;        
    }

    public ServiceProvisionAction getNewAction() {
        return mNewAction;
    }
    
    public void resetNewAction() {
        mNewAction = ServiceProvisionAction.NONE;
    }
    
    /**
     * Returns true only while a PROVISION or UNPROVISION action is pending, that is, after
     * setProvisioned or setNewAction and before resetNewAction.
     */
    public boolean requiresUpdate() {
        ServiceProvisionAction newAction = getNewAction();

        if(newAction == ServiceProvisionAction.PROVISION
           || newAction == ServiceProvisionAction.UNPROVISION ) {
            return true;
      }   
      return false;
    }
    
    /**
     * Combines the ID and the mandatory flag. For example, ID "forum" with mandatory true gives
     * "forum.true".
     */
    public String toString() {
        return new StringBuilder(mServiceId).append(".").append(mMandatoryService).toString();
    }

    
    public void setMandatoryService(boolean mandatoryService) {
        mMandatoryService = mandatoryService;
    }

    public boolean isMandatoryService() {
        return mMandatoryService;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Unlike getCommunityServiceDesc, this reads the description from the service itself in the
     * current locale.
     */
    public String getDescripton() {
        Locale locale = WebCenterUtils.getCurrentLocale();;
        return mService.getDescription(locale);        
    }



    public String getCommunityServiceDesc() {
        return mDescription;
    }

    public String getCommunityServiceName() {
        return mServiceName;
    }

    public void setProviderService(boolean mIsProviderService) {
        this.mIsProviderService = mIsProviderService;
    }

    public boolean isProviderService() {
        return mIsProviderService;
    }
    
    // compares wrappers by community service name; nulls sort last.
    static public class NameComparator implements Comparator<CommunityServiceConfigWrapper>{
        
        private Collator mCollator;
        
        /**
         * The collator follows the given locale's rules, so the order of names can differ between
         * locales.
         */
        public NameComparator(Locale locale) {
            mCollator = Collator.getInstance(locale);            
        }
        
        /**
         * Two null wrappers compare as equal (0). When both are non-null, their community service
         * names are compared with the locale collator.
         */
        public int compare(CommunityServiceConfigWrapper c1, CommunityServiceConfigWrapper c2) {
            int diff = 0;
            if(c1 != null && c2 != null) {
                diff =  mCollator.compare(c1.getCommunityServiceName(), c2.getCommunityServiceName());
            } else if (c1 != null){
                diff = -1;
            } else if (c2 != null){
                diff = 1;
            }            
            return diff;
        }
        
    }
    
    
    
}
