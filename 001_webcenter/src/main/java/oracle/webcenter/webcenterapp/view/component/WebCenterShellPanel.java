package oracle.webcenter.webcenterapp.view.component;

import java.io.IOException;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.component.UIComponentBase;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Shell panel component that registers itself in the request under its name and, once per request,
 * writes recognized WebCenter parameters as hidden inputs and flags the page as persistable.
 */
public class WebCenterShellPanel extends UIComponentBase
{
  public String getFamily()
  {
    // No component family is reported, so renderer lookup by family gets null.
    return null;
  }
  
  @Override
  public void encodeBegin(FacesContext facesCtx) throws IOException
  {
    ExternalContext extCtx = facesCtx.getExternalContext();
    Map requestScope = extCtx.getRequestMap();
    
    // Only the first encodeBegin of a request does the processing below;
    // a request-scope marker records that it has already been done.
    Object requestHasBeenProcessed = requestScope.get(_REQUEST_PROCESSING_COMPLETE);
    // The marker lives in request scope, so several panels on one page share it and only the first
    // to encode does this work; the next request starts without it.
    if (requestHasBeenProcessed == null)
    {
      // Hidden inputs are written before super.encodeBegin, so they come ahead of any markup the
      // superclass emits for this panel.
      _propagateHiddenParams(facesCtx);
      
      // For an authenticated user on a non-postback request, flag the
      // current page as persistable.
      if (WebCenterSecurityUtils.isAuthenticated() && 
          !RequestContext.getCurrentInstance().isPostback())
      {
        // Marker that primary tabs may be persisted for this page.
        requestScope.put(WCConstants.PRIMARY_TABS_PERSISTABLE_ATTR, true);
        boolean persistURI = true;
        
        // A "bindings" entry that is not a Map fails the cast here.
        Map bindings = (Map)requestScope.get("bindings");
        if (bindings != null)
        {
          // Only an explicit Boolean.FALSE turns persistence off; a missing entry, null or any
          // other value leaves it on.
          if (Boolean.FALSE.equals(bindings.get("persistURI")))
            persistURI = false;
        }
        
        if (persistURI)
        {
          // Marker that the current page may be persisted.
          requestScope.put(WCConstants.CURRENT_PAGE_PERSISTABLE_ATTR, true);
        }
      }
     
      // Set even when the user is anonymous or the request is a postback, so those cases are not
      // re-evaluated by a later panel in the same request.
      requestScope.put(_REQUEST_PROCESSING_COMPLETE, true);
    }

    super.encodeBegin(facesCtx);
  }

  public void encodeEnd(FacesContext facesCtx) throws IOException
  {
    super.encodeEnd(facesCtx);
  }
  
  /**
   * Nothing interesting needs to be done here.
   * 
   * @param facesCtx
   */
  @Override
  public void processDecodes(FacesContext facesCtx)
  {
    super.processDecodes(facesCtx);
  }
  
  /**
   * Nothing interesting needs to be done here.
   * 
   * @param facesCtx
   */
   @Override
   public void processValidators(FacesContext facesCtx)
   {
     super.processValidators(facesCtx);
   }
   
   /**
    * Nothing interesting needs to be done here.
    * 
    * @param facesCtx
    */
    @Override
    public void processUpdates(FacesContext facesCtx)
    {
      super.processUpdates(facesCtx);
    }
    
    
    /**
     * Returns the name of this panel.
     * 
     * @return panel name
     */
    public String getName()
    {
      return mName;
    }
    
    /**
     * Set the name of this panel.
     * 
     * @param name panel name
     */
    public void setName(String name)
    {
      // The name is stored before registration, so the request attribute key always matches
      // getName().
      mName = name;
      
      // Save this panel instance in an HTTP request attribute keyed by its name.
      HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
      // A second panel with the same name in the same request replaces the earlier one under this
      // key. Null name yields the prefix followed by "null".
      request.setAttribute(WebCenterShellManager.COMPONENT_ATTRIBUTE_PREFIX + mName, this);
    }

    
    /**
     * Returns whether this panel is currently displayed.
     * This returns the value of the 'rendered' ValueExpression, if set,
     * or the last setting of this panel's 'rendered' property via a call to setRendered(), if any,
     * or the result of a call to isRendered() on the corresponding shell handler ShellPanel object
     * if neither of these was set. Defaults to true if none of these yields a value.
     * 
     * @return whether this panel is rendered
     */
    public boolean isRendered()
    {
      final String METHOD_NAME = "isRendered";

      boolean rendered = true;
      
      // The expression wins over any value set through setRendered, even when it evaluates to
      // null, in which case the result stays true.
      ValueExpression valueEx = getValueExpression(RENDERED_PROPERTY);
      
      if (valueEx != null)
      {
        Object obj = valueEx.getValue(FacesContext.getCurrentInstance().getELContext());
        if (obj != null)
        {
          // A non-Boolean value is parsed from its string form, so anything but "true" (any case)
          // gives false.
          rendered = (obj instanceof Boolean) ? ((Boolean) obj).booleanValue() : Boolean.valueOf(obj.toString()).booleanValue();
        }
      }
      else if (mRendered != null)
      {
        rendered = mRendered.booleanValue();
      }
      else
      {
        // Fall back to the state held by the shell handler.
        try
        {
          // On ShellException the default of true is kept and the failure is only logged.
          rendered = _getShellHandler().getShellPanel(getName()).isRendered();
        }
        catch (ShellException e)
        {
          if (_LOG.isFine())
          {
            _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_GET_PANEL_VISIBILITY, new Object[] {getName()});
          }
          
          if (_LOG.isFinest())
          {
            _LOG.finest(e);
          }
        }
      }
      
      return rendered;
    }
    
    
    /**
     * Sets whether this panel is currently displayed.
     * 
     * @param rendered true if panel visible, false otherwise
     */
    public void setRendered(boolean rendered)
    {
      final String METHOD_NAME = "setRendered";
      _LOG.entering(CLASS_NAME, METHOD_NAME, rendered);
      
      // The Boolean is kept separately so isRendered can tell an explicit setting from none; it is
      // also passed to the superclass.
      mRendered = rendered;
      super.setRendered(rendered);
      
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    
  /**
   * Restores the panel name and rendered setting along with the superclass state.
   * @param facesCtx
   * @param state array of superclass state, name and rendered setting
   */
  @Override
  public void restoreState(FacesContext facesCtx, Object state)
  {
    final String METHOD_NAME = "restoreState";
    _LOG.entering(CLASS_NAME, METHOD_NAME, state);
    
    // Expects the three-element array built by saveState: index 0 superclass state, 1 name, 2
    // rendered setting (may be null).
    Object[] array = (Object[])state;
    mName = (String)array[1];
    mRendered = (Boolean)array[2];
    // Restoring mName directly does not re-register the panel in the request as setName does.
    super.restoreState(facesCtx, array[0]);
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
     
  /**
   * Saves the panel name and rendered setting along with the superclass state.
   * @param facesCtx
   * @return array of superclass state, name and rendered setting
   */
  @Override
  public Object saveState(FacesContext facesCtx)
  {
    final String METHOD_NAME = "saveState";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    
    // Element order here must match the indexes read in restoreState.
    Object state = new Object[] { super.saveState(facesCtx), mName, mRendered };
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME, state);
    return state;
  }


  /**
   * Throws ShellException when the manager cannot supply a handler for the current request.
   */
  private WebCenterShellHandler _getShellHandler() throws ShellException
  {
    return WebCenterShellManager.getInstance().getShellHandler((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest());
  }

  
  /**
   * Writes a hidden input field into the page for each recognized WebCenter
   * parameter that has a value, taken from the request or, failing that,
   * from the application context.
   *  
   * @param facesCtx
   * @throws IOException
   */
  private static void _propagateHiddenParams(FacesContext facesCtx) throws IOException
  {
    HttpServletRequest hreq = (HttpServletRequest)facesCtx.getExternalContext().getRequest();
    // Keys are the recognized parameter names; a null value means the request carried none, and
    // the application context is asked instead.
    final Map<String, String> webcenterParams = ShellUtils.getRecognizedWCParams(hreq);
    
    for(String param : webcenterParams.keySet())
    {
      String value = (String)webcenterParams.get(param);
      if (value == null)
        value = 
          (String)WCApplicationContext.getCurrentInstance().getRequestProperty(
            param, hreq.getParameterMap(), ADFContext.getCurrent().getSessionScope());
        
      // Parameters with no value from either source produce no input at all.
      if (value != null)
      {
        ResponseWriter out = facesCtx.getResponseWriter();
        
        out.startElement(_HTML_INPUT, null);

        out.writeAttribute(_HTML_INPUT_TYPE, _HTML_INPUT_TYPE_HIDDEN, null);
        // The parameter name serves as both id and name, so it is what the form submits under on
        // the next request.
        out.writeAttribute(_HTML_INPUT_ID, param, null);
        out.writeAttribute(_HTML_INPUT_NAME, param, null);
        out.writeAttribute(_HTML_INPUT_VALUE, value, null);
        
        out.endElement(_HTML_INPUT);
      }
    }
  }
  

  private String mName = null;
  private Boolean mRendered = null;
  
  private static final String CLASS_NAME =  WebCenterShellPanel.class.getName();
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterShellPanel.class.getPackage(), WebCenterErrorBundle.class.getName());


  public static final String NAME_PROPERTY = "name";

  public static final String EXPANDED_PROPERTY = "expanded";

  public static final String RENDERED_PROPERTY = "rendered";

  private static final String _HTML_INPUT = "input";

  private static final String _HTML_INPUT_ID = "id";

  private static final String _HTML_INPUT_NAME = "name";

  private static final String _HTML_INPUT_VALUE = "value";

  private static final String _HTML_INPUT_TYPE = "type";

  private static final String _HTML_INPUT_TYPE_HIDDEN = "hidden";
  
  /**
   * Prefixed with the class name so the request-scope key does not collide with other attributes.
   */
  private static final String _REQUEST_PROCESSING_COMPLETE = WebCenterShellPanel.CLASS_NAME + ".REQUEST_PROCESSING_COMPLETE";
 
}
