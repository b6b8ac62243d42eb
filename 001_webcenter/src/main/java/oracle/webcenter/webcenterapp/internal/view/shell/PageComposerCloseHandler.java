/*
 * Handles the page editor's close event by navigating the user to a page. A wc.backURL request
 * parameter is honoured only on system pages and only when _isLocalURL accepts it; otherwise the
 * current WebCenter URI is used. Pages whose physical path is null or lies under the scoped
 * site-resources or task-flow view folders trigger no navigation at all. Any exception is
 * converted to a WebCenterException and shown through the application context rather than
 * propagated.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.URI;
import java.net.URISyntaxException;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.event.CloseEvent;
import oracle.adf.view.page.editor.event.CloseListener;
import oracle.webcenter.community.internal.view.shell.GroupSpaceShellHandler;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.SystemPageTreeNode;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

import org.apache.myfaces.trinidad.context.RequestContext;

public class PageComposerCloseHandler implements CloseListener {
    
    public void processClose(CloseEvent saveEvent) {
    
        final String METHOD_NAME = "canHandleContextURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
      
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            String urlToNavigate = null;
                
            String backURL = (String)facesCtx.getExternalContext().getRequestParameterMap().get("wc.backURL");
            String viewID = FacesContext.getCurrentInstance().getViewRoot().getViewId();
            String pagePath = RequestContext.getCurrentInstance().getPageResolver().getPhysicalURI(viewID);
            
            if (pagePath != null && !pagePath.startsWith("/oracle/webcenter/siteresources/scopedMD/") && !pagePath.startsWith("/oracle/webcenter/taskflow/view/")) {
	            if (backURL != null && backURL.length() > 0) {
	                HttpServletRequest hReq = (HttpServletRequest)facesCtx.getExternalContext().getRequest();
	                //Check if current page is a system page
	                String viewId = WebCenterShellManager.getInstance().getViewId(hReq);
	                // Both checks must pass; a back URL on a non-system page, or one that points
	                // off this server, is discarded in favour of the current WebCenter URI.
	                if (SystemPageTreeNode.isSystemPage(viewId) && _isLocalURL(backURL, hReq)) {
	                    urlToNavigate = backURL;
	                }
	            }
	            if (urlToNavigate == null || urlToNavigate.length() <= 0) {
	                urlToNavigate = appCtx.getCurrentWebCenterURI();
	            }
	            appCtx.navigateToURI(urlToNavigate, null, null, null, null);
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception ex) {
            // Non-WebCenter exceptions are wrapped with the unexpected-exception message and the
            // original as cause; the exiting log call above is reached only on success.
            WebCenterException webException = null;
            if (ex instanceof WebCenterException) {
                webException = (WebCenterException)ex;
            } else {
                webException =  new WebCenterException(_WP_ERROR_BUNDLE,
                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,null,ex);
            }
            WCApplicationContext.getCurrentInstance().displayError(webException);
        } 
    }

    /**
     * Accepts a URL only when it is relative without an authority, or absolute http or https with
     * a host equal to the request's server name, ignoring case. For example "/spaces/home" is
     * accepted, "//other/x" is rejected for having an authority, an ftp URL is rejected by scheme,
     * and an unparsable string is rejected through the caught URISyntaxException.
     */
    private static boolean _isLocalURL(String url, HttpServletRequest hReq) {
        // Any backslash rejects the URL before parsing, regardless of how URI would read it.
        if (url.indexOf('\\') >= 0) {
            return false;
        }
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            if (scheme == null) {
                return uri.getRawAuthority() == null;
            }
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(hReq.getServerName());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String CLASS_NAME = GroupSpaceShellHandler.class.getName();
    private static final ADFLogger _LOG = SpacesConstants.LOGGER;

}
