/*
 * Fills a caller-supplied map with three entries for one service: one keyed by the service id, one
 * by "Custom" plus the id and one by "Simplified" plus the id. Each entry maps a scope to
 * principal names taken from the crawlable's full, custom or simplified permission evaluator. A
 * missing evaluator yields an empty map. An evaluator lookup that throws is logged and leaves that
 * key untouched. The public key builders let readers find the custom and simplified entries.
 */
package oracle.webcenter.search.crawl.model.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.crawl.spi.Crawlable;
import oracle.webcenter.security.ses.SESSecurityHelper;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

public class ServicePermissionUtils {

    private static final ADFLogger ms_logger = ADFLogger.createADFLogger(ServicePermissionUtils.class);
    private static final String CUSTOM_PREFIX = "Custom";
    private static final String SIMPLIFIED_PREFIX = "Simplified";
    
    public ServicePermissionUtils() {
    }
    
    /**
     * The three views are filled independently, in the order custom, full, simplified, so a
     * failure in one does not stop the others. A failed view leaves any earlier value under its
     * key in place, and existing entries under the same keys are replaced.
     */
    public static void load(Map<String, Map<String, Set<String>>> principalsMap, 
                             String serviceId,
                             Crawlable crawlable) {
        //key: serviceId, value: Map<scope, Set<Principal Name>>
        // full service security
        ServicePermissionEvaluator servicePermEval = crawlable.getServicePermissionEvaluator();
        // custom view
        ServicePermissionEvaluator customPermEval = crawlable.getCustomPermissionEvaluator();
        // simplified view
        ServicePermissionEvaluator simplifiedPermEval = crawlable.getSimplifiedPermissionEvaluator();
        
        // With no evaluators at all, this shortcut gives the same result the three branches below
        // would give: an empty map under each key.
        if (servicePermEval == null && customPermEval == null && simplifiedPermEval == null) {
            // No security supported for this service, so put empty maps for all views.
            principalsMap.put(serviceId, getEmptyMap());
            principalsMap.put(getCustomKey(serviceId), getEmptyMap());
            principalsMap.put(getSimplifiedKey(serviceId), getEmptyMap());
            return;
        }

        //--- Get custom security view principals ---
        if (customPermEval == null) {
            // No custom security supported, so put empty map.
            principalsMap.put(getCustomKey(serviceId), getEmptyMap());
        } else {
            try {
                // get principals for the Custom View Security permission evaluator
                Map<String, Set<String>> principals = SESSecurityHelper.getAllCustomViewPrincipals(customPermEval);
                
                // The helper's map is stored as returned, without copying.
                putPrincipals(principalsMap, getCustomKey(serviceId), principals, serviceId, CUSTOM_PREFIX);

            } catch (Exception e) {
                ms_logger.severe(e);
            }
        }

        //--- Get full service security principals ---
        if (servicePermEval == null) {
            // No full security supported, so put empty map.
            principalsMap.put(serviceId, getEmptyMap());
        } else {
            try {
                // get all principals for the full service for all scopes
                Map<String, Set<String>> principals = SESSecurityHelper.getServiceViewPrincipalsForAllScopes(servicePermEval);
                
                putPrincipals(principalsMap, serviceId, principals, serviceId, "Service");

            } catch (Exception e) {
                ms_logger.severe(e);
            }
        }
        
        //--- Get simplified view security principals ---
        if (simplifiedPermEval == null) {
            principalsMap.put(getSimplifiedKey(serviceId), getEmptyMap());
        } else {
            try {
                // get principals for the Simplified View Security permission evaluator
                Map<String, Set<String>> principals = SESSecurityHelper.getServiceViewPrincipalsForAllScopes(simplifiedPermEval);
            
                putPrincipals(principalsMap, getSimplifiedKey(serviceId), principals, serviceId, SIMPLIFIED_PREFIX);
            } catch (Exception e) {
                ms_logger.severe(e);
            }
        }
    }

    /**
     * The map is stored before logging, and its key set is then iterated, so principals must be
     * non-null.
     */
    private static void putPrincipals(Map<String, Map<String, Set<String>>> principalsMap, String keyName, 
                                      Map<String, Set<String>> principals, String serviceId, String type) {    
        principalsMap.put(keyName, principals);

        ms_logger.fine("ServicePermissionUtils getViewPrincipals ({0}) for {1} {2}", new Object[] { type, serviceId, principals });
        ms_logger.fine("ServicePermissionUtils getViewPrincipals ({0}) keys", type);
        for (String key : principals.keySet()) {
            ms_logger.fine("scope key {0}", key);
        }

    }

    /**
     * The prefix is joined with no separator; for example, service id "svc" gives "Customsvc".
     */
    public static String getCustomKey(String serviceId) {
        return new StringBuilder(CUSTOM_PREFIX).append(serviceId).toString();
    }

    public static String getSimplifiedKey(String serviceId) {
        return new StringBuilder(SIMPLIFIED_PREFIX).append(serviceId).toString();
    }
    
    /**
     * A new mutable map is made on each call, so no two keys share the same empty map.
     */
    private static Map<String, Set<String>> getEmptyMap() {
        return new HashMap<String, Set<String>>(0);
    }

}
