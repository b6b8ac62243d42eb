/*
 * Sends the user from a community page to community administration pages by building a parameter
 * map and passing it to the application context's navigateToURI. The public entry points choose
 * the target view and delegate to _doGotoAdminTab. That method adds wc.contextURL, taken from the
 * incoming request, along with the caller's name/value pairs. Errors during navigation are shown
 * on the page instead of propagating.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class CommunityAdminNavigationBean {
    private static final String CLASS_NAME = CommunityAdminNavigationBean.class.getName();
    private static final String LOGGER_NAME = "oracle.webcenter.webcenterapp.internal";
    private static final String ERROR_BUNDLE_NAME = WebCenterErrorBundle.class.getName(); 
    private static final ADFLogger LOG = ADFLogger.createADFLogger(LOGGER_NAME);
    
    public CommunityAdminNavigationBean() {
        super();
    }
    
    /**
     * Single-element lists open the members page with the experience id parameter set to the
     * WC_ADMIN value; this view id starts with /faces/, unlike the one in doGotoAdminTab.
     */
    public void navigateToAddMembers(ActionEvent ae) throws IOException {
        List<String> params = 
            Collections.singletonList(WCConstants.WCExperienceIdRP.getParameterName());
        List<String> vals   = 
            Collections.singletonList(WCConstants.WCExperienceIdRP.WC_ADMIN.toString());
        _doGotoAdminTab("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx", params, vals);
    }

    /**
     * Names and values are paired by index, so valuesList must be at least as long as paramsList.
     */
    public void doGotoAdminTab(List<String> paramsList, List<String> valuesList) throws IOException {
        _doGotoAdminTab("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx", paramsList, valuesList);
    }
    
    private void _doGotoAdminTab(String viewId, List<String> paramsList, List<String> valuesList) {
        final String METHOD_NAME = "_doGotoAdminTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{paramsList, valuesList});
        try {
            
            // Pass the page scope (or the current context URL) on to the target page as wc.contextURL
            Map<String, String> params = new HashMap<String, String> ();
            HttpServletRequest request = 
                (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // wc.pageScope takes precedence over wc.contextURL; when the request has neither,
            // wc.contextURL is put with a null value.
            String pageScope = request.getParameter("wc.pageScope");
            if (pageScope == null) {
                pageScope = request.getParameter("wc.contextURL");
            }
            params.put("wc.contextURL", pageScope);
            
            // Caller pairs are added after wc.contextURL, so a caller passing that name overrides
            // it and a repeated name keeps its last value; a shorter valuesList throws
            // IndexOutOfBoundsException, which the catch below shows as a navigation error.
            for (int i = 0; i < paramsList.size(); i++) {
                params.put(paramsList.get(i), valuesList.get(i));
            }
            WCApplicationContext.getCurrentInstance().navigateToURI(viewId, params);
        } catch (Exception e) {
            // Other exceptions are wrapped with ERROR_NAVIGATING_COMM_ADMIN_PAGE and no message
            // arguments.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(ERROR_BUNDLE_NAME, WebCenterErrorBundle.ERROR_NAVIGATING_COMM_ADMIN_PAGE, null, e));
            }
        }
        // Reached whether or not navigation failed, because the catch does not rethrow.
        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
}
