// Stand-in for the framework's host's servlet filter: binds an ADFContext to each request and drops it after.
package oracle.adf.share.http;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;

public class ServletADFFilter implements Filter {
  private FilterConfig mConfig;

  public void init(FilterConfig config) { mConfig = config; }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException {
    ADFContext old = ADFContext.initADFContext(mConfig.getServletContext(),
                                               ((HttpServletRequest)request).getSession(true), request, response);
    try {
      chain.doFilter(request, response);
    } finally {
      ADFContext.resetADFContext(old);
    }
  }

  public void destroy() { }
}
