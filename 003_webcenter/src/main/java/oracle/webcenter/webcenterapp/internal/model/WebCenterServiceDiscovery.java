package oracle.webcenter.webcenterapp.internal.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * This class is responsible for discovering the different services provided by the ADF Service Framework. 
 * This class depends on the Services Framework API. 
 * The class provides Static methods to discover different services.
 */
public class WebCenterServiceDiscovery {
    private static final String CLASS_NAME = WebCenterServiceDiscovery.class.getName();

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(WebCenterServiceDiscovery.class);

    /**
     * Flag telling whether services have already been discovered.
     */
    private static boolean servicesDiscovered = false;

    /**
     * Returns a 'list' of services that were discovered using the ADF Service Framework API. 
     * 
     * @return the list of discovered services
     */
    public static List<Service> getFrameworkServices() throws WebCenterException{


        // Starts as the immutable empty list, but it is replaced below by whatever the registry
        // returns.
        List<Service> discoveredServicesList = Collections.EMPTY_LIST;

        final String METHOD_NAME = "getFrameworkServices";

        _LOG.finer(CLASS_NAME, METHOD_NAME, "Going to get ServiceContext");
        // Only a ServiceException from getting the registry is wrapped as WebCenterException;
        // failures in getContext or getAllServices propagate unchanged.
        ServiceContext context = ServiceContext.getContext();
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Got ServiceContext !! ");
        ServiceRegistry registry;
        try {
            registry = context.getServiceRegistry();
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Got ServiceRegistry !! ");
        } catch (ServiceException ex) {
            throw new WebCenterException("Discovering services using Service Framework", ex);
        }

        discoveredServicesList = registry.getAllServices();
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Discovered Services !! ");        
        return discoveredServicesList;

    }


    /**
     * Returns a Map containing the services discovered using the ADF Service Framework API. The key is the service id
     * and value is a service instance.
     * Behaves similar to getFrameworkServices() but returns a map of service instances keyed by servie id.
     * 
     * @return the discovered services
     */
    public static Map<String, Service> getFrameworkServicesMap() throws WebCenterException{
        final String METHOD_NAME = "getFrameworkServicesMap";

        List<Service> discoveredServicesList = getFrameworkServices();
        
        if(_LOG.isFinest())
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Got a list of Services:{0}",discoveredServicesList);



        // Keys are service ids; if two services share an id, the one appearing later in the list
        // replaces the earlier one.
        Map<String, Service> servicesMap = new HashMap<String, Service>();

        for (Service svc : discoveredServicesList) {
            servicesMap.put(svc.getId(), svc);
        }

        // The exit trace is only written at finest level, unlike the usual entering/exiting
        // pairing.
        if(_LOG.isFinest())
            _LOG.exiting(CLASS_NAME, METHOD_NAME,servicesMap);

        return servicesMap;

    }

}
