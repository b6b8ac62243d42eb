/*
 * Hooks shell setup into every request's JSF lifecycle, skipping all work at design time. Before
 * restore view it starts the shell manager and its handler for the request and clears the tab
 * deletion queue. After restore view it saves the request's recognized parameters and URI in the
 * session, keyed by the ADF controller state id, so they can be recovered later. After invoke
 * application it asks the shell handler to get ready for rendering. Before render response it
 * refreshes the space switcher and shows a restricted-rows warning when request attributes ask for
 * it.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.beans.Beans;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

import org.apache.myfaces.trinidad.context.RequestContext;

public final class WebCenterShellPhaseListener implements PhaseListener {


  // ----------------------------------------------------------
  // METHODS FROM SUPERCLASS
  // ----------------------------------------------------------

  /**
   * Processing before each ADF Faces phase.
   * 
   * @see PhaseListener#beforePhase
   */
  public void beforePhase(PhaseEvent phaseEvent) {

    final String METHOD_NAME = "beforePhase";

    _LOG.entering(CLASS_NAME, METHOD_NAME);

    if (_LOG.isFiner()) {
      _LOG.finer(CLASS_NAME, METHOD_NAME, "Before phase: "
                                        + phaseEvent.getPhaseId());
      _LOG.finest(CLASS_NAME, METHOD_NAME, "FacesContext = "
          + FacesContext.getCurrentInstance());
    }

    // Skip the following execution at design time
    if(Beans.isDesignTime()) {
    
      _LOG.finest(CLASS_NAME, METHOD_NAME,
                             "In design mode.  This code cannot be executed in design mode.");
      return;
    }

    PhaseId phaseId = phaseEvent.getPhaseId();
    // Both shell init calls happen at the very start of the lifecycle, before any component tree
    // work, so later phases see an initialized shell.
    if (PhaseId.RESTORE_VIEW.equals(phaseId)) {
      
      HttpServletRequest request = (HttpServletRequest)
        FacesContext.getCurrentInstance().getExternalContext().getRequest();
      
      WebCenterShellManager shell = WebCenterShellManager.getInstance();
      // The manager is initialized before the handler lookup below, which also uses this request.
      shell.initRequest(request);

      // INIT HANDLER
      try {
        shell.getShellHandler(request).initRequest(request);       
      } catch(ShellException ex) {
        if(_LOG.isFine())
          _LOG.fine(ex);
      }     
      
      // at the start of the request, clear the tab deletion queue
      try{
      // A failure is logged as severe but not rethrown, so a queue error never stops the request.
      ShellUtils.clearTabDeletionQueue();
      }catch (WebCenterException we){
        _LOG.severe(we);
      }
      
    }
    else if(PhaseId.RENDER_RESPONSE.equals(phaseId)){  //render_Respons phase      
      HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().
          getExternalContext().getRequest ();
      WebCenterShellManager.getInstance();
      Object refreshSwitcher = null;
      Map reqScopeMap = WCApplicationContext.getCurrentInstance().getRequestScopeMap();
      // Only the presence of this attribute counts; any non-null value triggers the refresh and
      // the value itself is never read.
      refreshSwitcher= reqScopeMap.get("WCApp_REFRESH_GS_SWITCHER");
      if (refreshSwitcher != null) {
        if (_LOG.isFiner())
          _LOG.finer(CLASS_NAME, METHOD_NAME, "Refresh GS Attr Set in Request");
        Object spacesSwitcherObj = reqScopeMap.get("webcenterCommunitySwitcher");
        if (spacesSwitcherObj != null) {
          // The attribute must hold a UIComponent; anything else makes this cast throw
          // ClassCastException during render.
          UIComponent spacesSwitcherComp = (UIComponent)spacesSwitcherObj;
          // Registering the switcher as a partial target makes it re-render in the partial
          // response of this request.
          RequestContext.getCurrentInstance().
                addPartialTarget(spacesSwitcherComp);
          if (_LOG.isFiner())
            _LOG.finer(CLASS_NAME, METHOD_NAME, "addPartialTarget done for GS Switcher");
        }
      }
      Object restrictRows = reqScopeMap.get("O_W_WA_MDS_RESTRICTED_ROWS");
      // The warning is queued whenever the attribute exists, whatever its value.
      if (restrictRows != null) {
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                 WebCenterResourceBundle.WARNING_ROWS_RESTRICTED, 
                                                                 null);
      }
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
   * Processing after each ADF Faces phase.
   * 
   * @see PhaseListener#afterPhase
   */
  public void afterPhase(PhaseEvent phaseEvent) {
    
    final String METHOD_NAME = "afterPhase";
    
    // Skip the following execution at design time
    if(Beans.isDesignTime()) {
     
      _LOG.finest(CLASS_NAME, METHOD_NAME,
          "In design mode.  This code cannot be executed in design mode.");
      return;
    }

    PhaseId phaseId = phaseEvent.getPhaseId();
    if (PhaseId.RESTORE_VIEW.equals(phaseId)) {
      
      ExternalContext extCtx = FacesContext.getCurrentInstance().getExternalContext();
      HttpServletRequest request = (HttpServletRequest)extCtx.getRequest();
      
      // BACKING UP RECOGNIZED WEBCENTER PARAMETERS AND THE REQUEST URI
      // ASSOCIATED WITH THE CURRENT CONTROLLER STATE ID SO THAT WE CAN FALL BACK TO THEM LATER.
      
      String adfCtrlState = ShellUtils.getRequestParamFromMap(request.getParameterMap(), "_adf.ctrl-state");
      
     // Only requests that carry an ADF controller state id are backed up; without it there is no
     // key to save them under.
     if (adfCtrlState != null)  {
      
        Map<String, String> currentWCParamsForFallback = 
            ShellUtils.getRecognizedWCParams(request);
      
        // An empty parameter map writes nothing, so entries saved earlier for the same state id
        // are left as they were.
        if (!currentWCParamsForFallback.isEmpty()) {
          
          String currentURI = request.getRequestURI();
          
          if(_LOG.isFinest())
            _LOG.finest(CLASS_NAME, METHOD_NAME, 
              "Backing up request params against ctrl state {0} for fallback later: {1}, URI: {2}",
              new Object[] {adfCtrlState, currentWCParamsForFallback, currentURI});

          Map sessionScope = extCtx.getSessionMap();
          // The keys embed the state id, so a state id of "abc" produces "o.wc.wcapp.params.abc"
          // and "o.wc.wcapp.uri.abc", one pair per distinct id.
          sessionScope.put("o.wc.wcapp.params." + adfCtrlState, currentWCParamsForFallback);              
          sessionScope.put("o.wc.wcapp.uri." + adfCtrlState, currentURI);              
        }
      }     
    }
    else if(PhaseId.INVOKE_APPLICATION.equals(phaseId)) {
      
      ExternalContext extCtx = FacesContext.getCurrentInstance()
          .getExternalContext();
      HttpServletRequest request = (HttpServletRequest) extCtx.getRequest();

      WebCenterShellManager shell = WebCenterShellManager.getInstance();

      // CALL RENDER INIT HERE, BEFORE THE RENDER PHASE OF ADF FACES
      try {
        // This runs after invoke application so the handler prepares for the render phase that
        // follows; like the restore-view init, a ShellException is only logged at fine level.
        shell.getShellHandler(request).initRender(request);
      } catch(ShellException ex) {
        if(_LOG.isFine())
          _LOG.fine(ex);
      }
    }
  }

  public PhaseId getPhaseId() {

    // With ANY_PHASE, JSF calls beforePhase and afterPhase for every phase, so each method has to
    // filter on the phase id itself.
    return PhaseId.ANY_PHASE;
  }



  // ----------------------------------------------------------
  // INTERNAL WORKINGS
  // ----------------------------------------------------------

  private static final String CLASS_NAME = WebCenterShellPhaseListener.class
      .getName();

  private static final ADFLogger _LOG = ADFLogger
      .createADFLogger(WebCenterShellPhaseListener.class.getPackage());
}
