package oracle.webcenter.webcenterapp.internal.view.backing;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.el.ELContext;
import javax.el.ELException;
import javax.el.MethodExpression;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.view.backing.CommunityBrowserBean;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.model.ChildPropertyTreeModel;

public class WebCenterAdminNavigationBean implements Serializable {
  public WebCenterAdminNavigationBean() {
    super();
  }

  /**
   * Updates the runtime model with the new navigation tree
   * @param navigationHierarchy Hierachy that will be set as the new runtime navigation model in the admin console.
   */
  public final void setNavigationHierarchy(List<WebCenterShellTabModel> navigationHierarchy) {
    // After the hierarchy is replaced, the page flow scope is marked dirty so the updated bean
    // state is kept.
    setTabHierarchy(navigationHierarchy);
    mNavigationModel = null;
    ShellUtils.markPageFlowScopeDirty();
  }
  
  /**
   * A null or empty id is ignored, so the previous focus is kept. The id takes effect when the
   * model is next created or navigated.
   */
  public void setFocusOnSubTab(String viewId)
  {
    if (viewId != null  && viewId.length() >0)
    {
      mSubTabViewId = viewId;
    }
  }


  /**
   * Returns the current StatefulMenuModel from the live navigation hierarchy.
   * The model is created the first time it is requested.
   * @return StatefulMenuModel of the live navigation hierarchy.
   */
  public final StatefulMenuModel getNavigationModel() {
    String METHOD_NAME = "getNavigationModel";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      // The model is created once, from whatever hierarchy is current at that moment. Replacing
      // the hierarchy later through setNavigationHierarchy clears the model so it is rebuilt
      // here.
      if (mNavigationModel == null) {
        mNavigationModel =
            new StatefulMenuModel(new ChildPropertyTreeModel(mTabHierarchy, "subTabs"), 
            "tabDestination");
        
        // the model may be created on subsequent requests
        // so check for any "stored" input there
        if (mSubTabViewId != null  && mSubTabViewId.length() >0)
        {
          // Reapplies a sub tab focus that was recorded before the model existed, either by
          // setFocusOnSubTab or by a restored mSubTabViewId.
          mNavigationModel.navigateToLeafAndReturnLevel(mSubTabViewId);
        }
      }
    } catch (Exception ex) {
      // Display a standard error dialog.
       
      if (ex instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      else
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE, 
                                                                                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_IN_ADMIN_TABS_PREPARATION,
                                                                                      null, ex));
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, mNavigationModel);
    return mNavigationModel;
  }


  public void clickNavigationTab(ActionEvent event) {
    WebCenterShellTabModel tabModel = (WebCenterShellTabModel)event.getComponent().getAttributes().get(_TAB_DATA_ATTRIBUTE);
    
    // The destination is stored even when it is empty. An empty or null value skips navigation but
    // still overwrites the stored focus.
    mSubTabViewId = tabModel.getTabDestination();
    // go to the last selected leaf node
    if (mSubTabViewId != null  && mSubTabViewId.length() >0)
    {
      getNavigationModel().navigateToLeafAndReturnLevel(mSubTabViewId);
    }
  }

  /**
   * Returns the ViewID of the last clicked tab.
   * @return ViewID of the last clicked tab.
   */
  public final String navigate() {
    return
        getNavigationModel().getCurrentViewId();
  }

  /**
   * Dynamically performs an operation from the JSF Expression Language. The Expression Language must be available under
   * the "operation" attribute of the component that initiated the operation. As a side effect performs a navigation if
   * the "refreshOnApply" boolean attribute of the component that initiated the operation was set.
   * @param event Action Event that started the operation.
   */
  public final void executeOperation(ActionEvent event) {
       // Stays null when the scope is the default scope, because no lock is taken for it. The
       // finally block releases the lock only when one was acquired.
       WCLockObject gsWriteLock = null;
       
       try
       {
          _LOG.fine(CLASS_NAME, "executeOperation", "executeOperation called");
          FacesContext fctx = FacesContext.getCurrentInstance();
          ELContext elCtx = fctx.getELContext();

          Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
          
         
          if(_LOG.isFiner())
          { 
             _LOG.finer(CLASS_NAME, "executeOperation", "Aquiring the write lock on scope.xmlfor GS based operations to avoid concurrancy");
          }
          // Only non-default scopes are locked. If another operation already holds the lock,
          // acquireLock throws WCObjectLockedException, which is reported as a concurrent
          // operation in progress.
          if( !scope.isDefault() )
            gsWriteLock = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(scope.getName(), WCLockManager.LockTypes.Scope, 1);
          
          String operationExpression =
            (String)event.getComponent().getAttributes().get(_OPERATION_EXPRESSION_ATTRIBUTE);
            
          _LOG.fine(CLASS_NAME, "executeOperation", "executeOperation operationExpression="+operationExpression);

          // With no operation to run, the user is sent back to the current URI. The finally block
          // still releases the lock.
          if (operationExpression == null || operationExpression.length() == 0) {
              _LOG.warning(CLASS_NAME, "executeOperation", "Unable to determine the operation to be performed.");
              WCApplicationContext.getCurrentInstance().navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
              return;
          }
            
                      
          // The attribute holds a bare expression body, and it is wrapped in the #{...} delimiters
          // here. The target method must accept a single ActionEvent and may return any type,
          // since the expected type is null.
          MethodExpression methodEx =
            fctx.getApplication().getExpressionFactory().createMethodExpression(elCtx,
                                                                                "#{" + operationExpression +
                                                                                "}", null,
                                                                                new Class[] {ActionEvent.class});
                                     
          methodEx.invoke(elCtx, new Object[] {event});
          
          Boolean shouldRefresh =
            (Boolean)event.getComponent().getAttributes().get(_REFRESH_PRIMARY_TABS);
          
          Boolean refreshOnApply = (Boolean)event.getComponent().getAttributes().get("refreshOnApply");
          Boolean refreshOnCancel = (Boolean)event.getComponent().getAttributes().get("refreshOnCancel");
          
           // Attributes that are missing or null count as false. Either refresh flag takes
           // precedence over refreshPrimaryTabs, so refreshTabs runs only when neither flag is
           // set.
           if ((refreshOnApply != null && refreshOnApply) || (refreshOnCancel != null && refreshOnCancel))
          {
            WCApplicationContext.getCurrentInstance().navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
            // if refresh on cancel, navigating to current URI will reset any ui settings on the pages and in sync with what is stored in MDS (e.g. checkboxes, toggle state etc)
             if(refreshOnCancel != null && refreshOnCancel)
              return;
            
          }
            else if(shouldRefresh != null && shouldRefresh)
            refreshTabs();
          
        } catch (WCObjectLockedException wce)
       {
        WebCenterException wex = new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.CONC_OPER_IN_PROGRESS, null, wce, null);
        
        WCApplicationContext.getCurrentInstance().displayError(wex);
       }
        catch(Exception e)
        {
          // Display a standard error dialog
         
          WebCenterException presentableEx = null;
          
          // A WebCenterException is shown unchanged. An ELException, which includes failures
          // raised inside the invoked method, is shown as an aborted process. Any other exception
          // is shown as an unknown error.
          if( e instanceof WebCenterException)
            presentableEx = (WebCenterException)e;
            
          else if( e instanceof  ELException)
            presentableEx = new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.CURRENT_PROCESS_ABORTED, null, e);
          else
            presentableEx = new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNKNOWN_ERROR_IN_THE_CURRENT_REQUEST, null, e);
          
          WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
       finally
       {
        if(gsWriteLock != null)
          WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
       }
    }
   
  /**
   * Refreshes both the top-level tabs and the spaces switcher. This is used after an operation
   * that sets refreshPrimaryTabs.
   */
  public final void refreshTabs() {
      ShellUtils.refreshTopLevelTabs();
      CommunityBrowserBean.refreshSpacesSwitcher(); 
  }
  
  /**
   * Writes the tab hierarchy first and then the sub tab id. readObject reads them back in this
   * exact order, so the two methods must change together.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    String METHOD_NAME = "writeObject";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
   
    oos.writeObject(mTabHierarchy);
    if (_LOG.isFinest())
      _LOG.finest(CLASS_NAME, METHOD_NAME, "Wrote tab hierarchy {0}", mTabHierarchy);
    
    oos.writeObject(mSubTabViewId); 
    if (_LOG.isFinest())
      _LOG.finest(CLASS_NAME, METHOD_NAME, "Wrote current subtab id {0}", mSubTabViewId);
   
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Restores only the two fields writeObject wrote, in the same order. The navigation model is
   * transient, so it stays null after deserialization and getNavigationModel rebuilds it from the
   * restored hierarchy and sub tab id.
   */
  private void readObject(ObjectInputStream ois) throws IOException, IntrospectionException, ClassNotFoundException {
    String METHOD_NAME = "readObject";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    mTabHierarchy = (List<WebCenterShellTabModel>)ois.readObject();
    mSubTabViewId = (String)ois.readObject();
    _LOG.exiting(CLASS_NAME, METHOD_NAME, new Object[] {mTabHierarchy, mSubTabViewId});
  }
  

  /**
   * Updates the live runtime model of the hierarchical navigation model.
   * @param tabHierarchy hierarchical navigation model that will replace the live model.
   */
  private void setTabHierarchy(List<WebCenterShellTabModel> tabHierarchy) {
    mTabHierarchy = tabHierarchy;
  }

  /**
   * Returns the live hierarchical navigation model
   * @return List of WebCenterShellTabModel objects in the live hierarchical runtime model.
   */
  private List<WebCenterShellTabModel> getTabHierarchy() {
    return mTabHierarchy;
  }

  private List<WebCenterShellTabModel> mTabHierarchy;
  protected String mSubTabViewId=null;
  
  /**
   * This field is transient and built lazily. It is not serialized, and it is rebuilt from
   * mTabHierarchy and mSubTabViewId the first time it is requested after a restore.
   */
  private transient StatefulMenuModel mNavigationModel = null;

  private static String CLASS_NAME = WebCenterAdminNavigationBean.class.getName();
  private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
  private static ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterAdminNavigationBean.class.getPackage());
  
  
  private static final String _OPERATION_EXPRESSION_ATTRIBUTE = "operation";
  private static final String _REFRESH_PRIMARY_TABS = "refreshPrimaryTabs";
  
  private static final String _TAB_DATA_ATTRIBUTE = "data";
  
  private static final long serialVersionUID = 110101L;
    
}
