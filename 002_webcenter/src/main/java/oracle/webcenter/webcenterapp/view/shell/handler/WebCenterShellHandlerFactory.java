/*
 * Declares how shell handlers are looked up, either by URL, by class or as a default, and how
 * context URLs are computed from a request or a forwarded URL for redirection.
 */
package oracle.webcenter.webcenterapp.view.shell.handler;

import javax.servlet.http.HttpServletRequest;

public interface WebCenterShellHandlerFactory
{
    public WebCenterShellHandler getShellHandler(String url);

    public WebCenterShellHandler getShellHandlerByClass(Class c);

    public WebCenterShellHandler getDefaultShellHandler();
    
    public String computeContextURL(final HttpServletRequest hrequest);
    public String computeContextURLForRedirection(final HttpServletRequest hrequest);
    public String computeContextURLForRedirection(String forwardCtxURL);
  
}
