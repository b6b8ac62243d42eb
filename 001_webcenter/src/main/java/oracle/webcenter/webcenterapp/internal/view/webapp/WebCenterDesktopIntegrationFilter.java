/*
 * Turns a desktop-integration request into either a redirect to a space's sidebar view or a
 * plain-text GUID lookup. doFilter checks dDocAccount first: when it is non-empty, its second
 * slash-separated segment is resolved as a space GUID through ServiceContext, and the client is
 * redirected to /spaces/<name>/sidebar with the other parameters. Otherwise a GSName parameter
 * makes it write that space's GUID. With neither parameter it throws. The filter chain is not
 * invoked on any path.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.webcenterapp.WCConstants;

public class WebCenterDesktopIntegrationFilter implements Filter{

  private static final String _stellentGUIDParamName = "dDocAccount";
  private static final String _groupSpaceNameParamName = "GSName";
  private static final String _displayModeParamName = "displayMode";
  private static final String _displayModeParamValue = "sidebar";
  private static final String _encodingScheme = "UTF-8";
    
  public void init(FilterConfig filterConfig) throws ServletException {
  }

  public void destroy() {
  }

  public void doFilter(ServletRequest request, ServletResponse response, 
                       FilterChain chain) throws IOException, ServletException {

    final String METHOD_NAME = "doFilter";
    _LOG.entering(CLASS_NAME, "doFilter");  

    HttpServletRequest req = (HttpServletRequest)request;
    Map params = req.getParameterMap();
    String stellentGUID = req.getParameter(_stellentGUIDParamName); 
    String groupSpaceGUID = null;
    String groupSpaceName = req.getParameter(_groupSpaceNameParamName);
    if (_LOG.isFiner()) {
    _LOG.finer(CLASS_NAME, METHOD_NAME, "WebCenterDesktopIntegrationFilter  params "
      + "stellentGUID: " + stellentGUID + " groupSpaceName: " + groupSpaceName);
    }
    if (stellentGUID != null && stellentGUID.length() > 0) {
      StringBuffer redirectURL = req.getRequestURL();
      String servletPath = req.getServletPath();
      redirectURL.replace(redirectURL.indexOf(servletPath), redirectURL.length(), "");
      redirectURL.append("/spaces");
      try {
        // the space GUID is the second "/"-separated segment of dDocAccount
        StringTokenizer st = new StringTokenizer(stellentGUID, "/");
        // With fewer than two segments, groupSpaceGUID stays null and is still passed to the
        // lookup. For example, a/b/c yields b.
        if (st.countTokens() >= 2) {
          st.nextToken();
          groupSpaceGUID = (String)st.nextToken();
        }
        Scope space = ServiceContext.getContext().findScopeByGUID(groupSpaceGUID); 
        // If no space matches, nothing is redirected or written.
        if (space != null) {
          String spaceName = space.getName();
          redirectURL.append("/" + spaceName + "/" + _displayModeParamValue);
          redirectURL.append("?" + _displayModeParamName + "=" + URLEncoder.encode(_displayModeParamValue, _encodingScheme));
          Iterator itr = params.entrySet().iterator();
          while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry)itr.next();
            String paramName = (String)entry.getKey();
            String[] paramValues = (String[])entry.getValue();
            // Only the first value of each parameter is carried into the redirect.
            String paramValue = paramValues[0]; 
          // dDocAccount is dropped in any letter case so it is not repeated in the redirect.
          if (paramName.equalsIgnoreCase(_stellentGUIDParamName)) {
            continue;
          }
          redirectURL.append("&" + URLEncoder.encode(paramName, _encodingScheme) + "=" + URLEncoder.encode(paramValue, _encodingScheme));
          }
          if (_LOG.isFiner()) {
            _LOG.finer(CLASS_NAME, METHOD_NAME,"WebCenterDeskTopIntegration URL="+ redirectURL);
          }
          ((HttpServletResponse)response).sendRedirect(redirectURL.toString());
        }
      
   }
      catch (Exception e) {
        // Any failure, including encoding or sendRedirect, is logged and rethrown carrying only
        // the original message.
        _LOG.severe(e);
        throw new ServletException(e.getMessage());
      }
    }
    else if (groupSpaceName != null) {
      // Only null is excluded here, so an empty GSName is still looked up. The GUID is written
      // with a line terminator.
      Scope space = ServiceContext.getContext().findScope(groupSpaceName); 
      if (space != null) {
        HttpServletResponse res = (HttpServletResponse)response;
        PrintWriter out = res.getWriter();
        out.println(space.getGUID());
      }
    }else {
      // Reached when dDocAccount is absent or empty and GSName is absent.
      throw new ServletException("Required parameter dDocAccount is not provided.");
    }
    _LOG.exiting(CLASS_NAME, "doFilter");
  }
    private static final ADFLogger _LOG = WCConstants.LOGGER;
    private static final String CLASS_NAME = WebCenterDesktopIntegrationFilter.class.getName();
}
