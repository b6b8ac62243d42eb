package oracle.webcenter.spaces.internal.model.catalog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import oracle.adf.rc.catalog.CatalogElement;
import oracle.adf.rc.catalog.ElementAttribute;
import oracle.adf.rc.catalog.ElementAttributes;
import oracle.adf.rc.spi.plugin.catalog.CatalogDefinitionFilter;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;

/**
 * Catalog filter that hides a WebCenter service entry when its service is optional for the group
 * space and not provisioned in the current scope. Mandatory services and services in neither list
 * are always shown.
 */
public class GroupSpaceCatalogFilter implements CatalogDefinitionFilter
{
    /**
     * Helper method which determines whether the given element is to be
     * included in the current instance of the catalog. The implementation will
     * typically determine the value for a known attribute in that element and
     * decide on the basis of that value.
     *
     * Note that although  this method is o "yes" or "no" decision as to whether
     * the element should show in the catalog for a particular user, the decision
     * should not change for a given query because the instance of the catalog
     * after the first invocation will use the false return value to remove a
     * previously added element.
     * 
     * @param catalogElement
     *            An instance of the CatalogElement object to be inspected
     *            visible in the catalog.
     * @param env
     *            Environment instance with properties derived from the user
     *            performing the query root.
     * @return true when the catalog element should be shown in the Catalog; false
     *         when it should not be shown.
     */

    public boolean includeInCatalog(CatalogElement catalogElement, Hashtable env) {
        final String METHOD_NAME = "includeInCatalog";
        try {
            // first check the mandatory services of the group space
            List<String> spacesService = getMandatoryServicesList();
            // Any exception from here on, including a missing attribute or an absent doclib
            // service, is only logged and the element is included.
            ElementAttributes attributes = catalogElement.getLocalAttributes();
            ElementAttribute attribute =
                attributes.get("WEBCENTER_SERVICE_ID");
            // the given WebCenter service has to be one of the included services
            // within this Group Space in order for this entry to be included
            String catalogServiceId = null;
            // An element without the service id attribute keeps a null id, which matches neither
            // list and so is included.
            if (attribute  != null){
                catalogServiceId = (String) attribute.getValue();
            }
            if (spacesService.contains(catalogServiceId)) {
                // mandatory service, always include it
                return true;
            }
            // The optional list is read after the mandatory check, so a service in both lists
            // counts as mandatory.
            spacesService = getOptionalServicesList();
            // The doclib entry is decided by whether that service is configured, not by
            // provisioning, even when it is in the optional list.
            if (DOCLIB_SVC_ID.equals(catalogServiceId)) {
                // need to have different behavior for the doclib service
                // always show if the service is present
                Service svc =
                    ServiceContext.getContext().getServiceRegistry().getService(DOCLIB_SVC_ID);
                return svc.isConfigured();
            } else if (!spacesService.contains(catalogServiceId)) {
                // not in optional list, always include it
                return true;
            }
            // if provisioned, then include it
            return isServiceProvisioned(catalogServiceId);
        } catch (Exception e) {
            // Failures end here and fall through to include the element, so an error never hides
            // an entry.
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                      catalogElement.getId() + " element does not contain attribute. Including the resource.",
                      e);
        }
        return true;        
    }

    /**
     * Returns whether the specified service is provisioned.
     */
    private boolean isServiceProvisioned(String currServiceId) {
        final String METHOD_NAME = "isServiceProvisioned";
        try {
            // A null command API or a CommandException both count as not provisioned, so the entry
            // is hidden.
            ScopeAPI cmd = CommandService.getScopeAPI(currServiceId);
            if (cmd == null) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                          "Service " + currServiceId + " has not implemented the " +
                          "command APIs");
                return false;
            }
            // Provisioning is checked against the name of the scope in the current service
            // context, not against any value taken from the catalog element.
            String currSpaceName =
                ServiceContext.getContext().getScope().getName();
            if (!cmd.isProvisioned(currSpaceName)) {
                return false;
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                      "Service " + currServiceId + " is provisioned and adding to list.");
            return true;
        } catch (CommandException ex) {
            SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                         "Service " + currServiceId + " has not implemented the " +
                         "command APIs: Exception " + ex);
            return false;
        }
    }

    private List<String> getMandatoryServicesList(){
        // Loaded once per filter instance and then reused, so later changes to the configured
        // service map are not seen by this instance.
        if (mMandatoryServicesList == null){
          Map<String, Service> servicesList =
          WebCenterConfig.getInstance().
              getWebCenterService("groupSpaceMandatoryService");
          mMandatoryServicesList = new ArrayList<String>();
          // Only the map keys, the service ids, are kept; the Service objects are dropped.
          mMandatoryServicesList.addAll(servicesList.keySet());
        }
        return mMandatoryServicesList;
    }
    
    private List<String> getOptionalServicesList(){
        if (mOptionalServicesList == null){
          Map<String, Service> servicesList =
          WebCenterConfig.getInstance().
              getWebCenterService("groupSpaceOptionalService");
          mOptionalServicesList = new ArrayList<String>();
          mOptionalServicesList.addAll(servicesList.keySet());
        }
        return mOptionalServicesList;
    }
    
    private List<String> mMandatoryServicesList;
    private List<String> mOptionalServicesList;
    private static final String CLASS_NAME =
        GroupSpaceCatalogFilter.class.getName();
    private static final String DOCLIB_SVC_ID =
        "oracle.webcenter.doclib";
}
