package oracle.webcenter.webcenterapp.internal.view.webapp;

import oracle.adfinternal.view.faces.unified.taglib.nav.UnifiedNavigationPaneTag;

/**
 * This tag class provides access to the navigation-pane component
 * via custom tag.
 */
public class WCNavigationPaneTag extends UnifiedNavigationPaneTag
{
  /**
   * Returns the type of the component renderer.
   * 
   * @return the type of the renderer
   */
  public String getRendererType()
  {
    // Must match the renderer type registered for WCNavigationPaneRenderer. If the two differ, the
    // tag renders with a different renderer.
    return "oracle.webcenter.webcenterapp.Pane";
  }  
}
