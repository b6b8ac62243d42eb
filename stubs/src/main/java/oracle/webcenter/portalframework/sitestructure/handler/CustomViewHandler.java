// Stand-in for the portal navigation view handler: wraps the application's view handler and
// tells, for a selected site structure node, the view id to go to and whether to redirect.
package oracle.webcenter.portalframework.sitestructure.handler;

import java.awt.datatransfer.Transferable;

import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.portalframework.sitestructure.CustomPortalNavigation;
import oracle.webcenter.portalframework.sitestructure.SiteStructureResource;

public class CustomViewHandler extends ViewHandlerWrapper {
  protected final ViewHandler m_baseHandler;

  public CustomViewHandler(ViewHandler base) { m_baseHandler = base; }

  public ViewHandler getWrapped() { return m_baseHandler; }

  /** A redirect is needed when the node targets a page outside the faces servlet (absolute URL). */
  protected boolean isRedirectRequired(CustomPortalNavigation cpn, SiteStructureResource navRes,
                                       Transferable xfer, Scope ctxScope) {
    String t = navRes == null ? null : navRes.getTarget();
    return t != null && (t.startsWith("http:") || t.startsWith("https:"));
  }

  /** The view id of the node's target page. */
  protected String getPageTargetViewId(CustomPortalNavigation cpn, SiteStructureResource navRes,
                                       Transferable xfer, boolean redirect, Scope ctxScope) {
    if (cpn != null) cpn.prepareNavigation(navRes);
    return navRes == null ? null : navRes.getTarget();
  }
}
