package oracle.webcenter.webcenterapp.internal.view.backing;

import java.beans.Beans;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.controller.internal.metadata.Activity;
import oracle.adf.controller.internal.metadata.ActivityId;
import oracle.adf.controller.internal.metadata.MetadataService;
import oracle.adf.controller.internal.metadata.PageFlow;
import oracle.adf.controller.internal.metadata.View;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.prefs.ADFPreferences;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.mds.core.MDSSession;
import oracle.security.idm.IMException;
import oracle.security.idm.User;
import oracle.webcenter.collab.mail.MailFolder;
import oracle.webcenter.collab.mail.MailSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.page.PageCreationBean;
import oracle.webcenter.webcenterapp.internal.view.shell.ActivityTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.SpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationType;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Handles standard UI elements found throughout the webcenterapp framework.  Delegates as appropriate.
 */
public final class BoilerplateBean implements Serializable {
    
    public BoilerplateBean() {
        super();
    }
    
    public String handleProfileSelection() {
        return "dialog:UserProfile";
    }

    /**
     * Returns the current page's primary tab.  
     */
    public WebCenterShellTabModel getFocusPrimaryTab() {       
        final String METHOD_NAME = "getFocusPrimaryTab"; 
        
        // protect against executing method logic at design time
        if (Beans.isDesignTime()) {
            _LOG.finest(CLASS_NAME, 
                        METHOD_NAME, 
                        "In design mode.  This code cannot be executed in design mode."); 
            return null; 
            
        } // end IF
        
        WebCenterShellMenuModel menuModel = 
            WebCenterShellManager.getInstance().getShellMenuModel(); 
        Object focusRowKey = menuModel.getFocusRowKey();
        
        if (focusRowKey == null) {
            return null;
        } // end IF
                                                    
        Object rowKeyBackup = menuModel.getRowKey();
        menuModel.setRowKey(focusRowKey);
        
        while (menuModel.getDepth() > 0) {
            menuModel.exitContainer();
        } // end WHILE
        
        WebCenterShellTabModel focusPrimaryTab = 
            (WebCenterShellTabModel)menuModel.getRowData();
        menuModel.setRowKey(rowKeyBackup);                
        
        return focusPrimaryTab;        
        
    }

    public String getHomeURL() {
        return WebCenterApplicationShellHandler.getURLpattern();
    }

    public String getPersonalWebURL() {
        return WCApplicationContext.getCurrentInstance().getNavigableURL(_PROFILE_GALLERY_PAGE);
    }

    /**
     * Returns the global logo URL of the application, built from the default shell handler's home context URL.
     * @return The global logo URL of the application.
     */
    public String getGlobalLogoURI() {
        WebCenterShellHandlerFactory handlerFactory = (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        WebCenterShellHandler shellHandler = handlerFactory.getDefaultShellHandler();
        HttpServletRequest currentRequest = 
            (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();

        String contextURL = shellHandler.constructContextURL(null);
        return shellHandler.constructHomeContextURL(contextURL);
    }

    /**
     * Returns the global logo URL in the current space, built from the current request's shell handler.
     * @return The global logo URL in the current space.
     */
    public String getGlobalLogoURIInSpace() {
        HttpServletRequest currentRequest = 
            (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();

        WebCenterShellManager shell = WebCenterShellManager.getInstance();

        String contextURL = shell.getContextURL(currentRequest);
        return shell.getShellHandler(currentRequest).constructHomeContextURL(contextURL);
    }


    public void showPersonalChrome(ActionEvent event) {
        _redirectWithChromeLevel("default");
    }

    public String getBackURLTitle() {
      HttpServletRequest request = (HttpServletRequest) ADFContext.getCurrent().getEnvironment().getRequest();
      
      String backURL = (String)WCApplicationContext.getCurrentInstance().getRequestProperty("wc.backURL",request.getParameterMap(),ADFContext.getCurrent().getSessionScope());
      String backURLTitle = (String)WCApplicationContext.getCurrentInstance().getRequestProperty("wc.backURLTitle",request.getParameterMap(),ADFContext.getCurrent().getSessionScope());
      if (backURLTitle!=null)
      {
        return backURLTitle;  
      }
      if (backURL == null || !_isNavigableURL(backURL))
      {
        return WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                              WebCenterResourceBundle.LABEL_MY_WORKPLACE,
                                                              null);
      }
      else
      {
        return WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                              WebCenterResourceBundle.LABEL_RETURN,
                                                              null);
      }
      
    }
    public String getBackURL() {
            HttpServletRequest request = (HttpServletRequest) ADFContext.getCurrent().getEnvironment().getRequest();
            String backURL = (String)WCApplicationContext.getCurrentInstance().getRequestProperty("wc.backURL",request.getParameterMap(),ADFContext.getCurrent().getSessionScope());          
            String exprValue = WCApplicationContext.getCurrentInstance().getNavigableURL("/spaces/home");          
            return (backURL==null || !_isNavigableURL(backURL))?exprValue:backURL;
    }

    private static boolean _isNavigableURL(String url) {
        StringBuilder scheme = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c <= ' ') {
                continue;
            }
            if (c == ':') {
                String s = scheme.toString().toLowerCase(Locale.ENGLISH);
                return "http".equals(s) || "https".equals(s);
            }
            if (c == '/' || c == '\\' || c == '?' || c == '#') {
                return true;
            }
            scheme.append(c);
        }
        return true;
    }

    public void hidePersonalChrome(ActionEvent event) {
        _redirectWithChromeLevel("gsDefault");
    }

    public boolean isSingleTabTreeEnabled() {
        Map requestScope = 
            WCApplicationContext.getCurrentInstance().getRequestScopeMap();
        Boolean hideSubTabs = 
            (Boolean)requestScope.get("o_w_wa_hideScopeLevelTabs");
        if (hideSubTabs != null && hideSubTabs) {
            return true;
        } else {
            return false;
        }        
    }

    /**
     * Indicate whether the footer informational area should be displayed in the space context.
     * If the space metadata cannot be loaded, or if not in a space, the footer setting of the
     * application configuration is used. 
     * @return boolean: TRUE if the footer area should be displayed, FALSE otherwise
     */
    public boolean isFooterDisplayedInSpace() {
        Boolean footerDisplayed = null;
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        Scope currentScope = appCtx.getCurrentScope();
        if (!currentScope.isDefault()) {
            try {
                if (SpacesUtils.isTemplateScope(currentScope.getName())) {                
                // the current scope is a template                
                SpacesTemplateManagerFactory templateManagerFactory =
                    (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
                SpacesTemplateManager manager =
                    templateManagerFactory.getSpacesTemplateManager();                
                footerDisplayed =
                        !manager.getTemplate(SpacesUtils.getTemplateNameFromScope(currentScope.getName())).getMetadata(_getAppMDSSession(),
                                                                                                                                    true).getUiMetadata().isFooterHidden();
                                                                                                                                
                } else { // the current scope is a space
            
                    footerDisplayed =
                            !SpacesContext.getCurrentInstance().getCurrentSpace().getMetadata(_getAppMDSSession(),
                                                                                                                                        true).getUiMetadata().isFooterHidden();
                                                                                                                                        
                                            
                } // end if-else
                
            } catch (SpacesException ex) {
                //ignore exception and use default
                _LOG.warning(ex);
                FacesContext.getCurrentInstance()
                            .addMessage(null,new FacesMessage(FacesMessage.SEVERITY_WARN,ex.getLocalizedMessage(),
                                                          null));                                        
            }
        }
        if (footerDisplayed == null) { // no space metadata or not in space -> use default setting from app config
            try {
                footerDisplayed =
                        !appCtx.getApplication().getApplicationConfig().isFooterHidden();  
            } catch (WebCenterException wex) {
                _LOG.warning(wex);
                FacesContext.getCurrentInstance()
                            .addMessage(null,new FacesMessage(FacesMessage.SEVERITY_WARN,
                                                              wex.getLocalizedMessage(),
                                                              null));
            }        
        }
        return footerDisplayed;
    }

    
    /**
     * Returns the global copyright message of the application.
     * @return The global copyright message of the application.
     */
    public String getCopyrightMessage() {        
        WebCenterShellHandlerFactory factory = 
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());   
        try {
            String cpMsg = factory.getDefaultShellHandler().getCopyrightMessage();
            if (cpMsg.equals("nUlL"))
                cpMsg = "";

            return cpMsg;
        } catch (ShellException ex) {
            //ignore exception and return null
            _LOG.warning(ex);
            FacesContext.getCurrentInstance()
                        .addMessage(null,
                                    new FacesMessage(FacesMessage.SEVERITY_WARN,ex.getLocalizedMessage(),
                                                     null));            
            return null;
        }                   
    }


    /**
     * Returns the copyright message in the current space.
     * @return The copyright message of the current request's shell handler.
     */
    public String getCopyrightMessageInSpace() {
        FacesContext facesCtx = 
            FacesContext.getCurrentInstance();
        HttpServletRequest request = 
            (HttpServletRequest)facesCtx.getExternalContext().getRequest();

        try {
            return WebCenterShellManager.getInstance().getShellHandler(request).getCopyrightMessage();
        } catch (ShellException ex) {
            //ignore exception and return null
            _LOG.warning(ex);
            facesCtx.addMessage(null, 
                                new FacesMessage(FacesMessage.SEVERITY_WARN, ex.getLocalizedMessage(), 
                                                 null));            
            return null;
        }                
    }

    /**
     * Returns the privacy message page URL.
     * @return The privacy message page URL.
     */
    public String getPrivacyURL() {
        WebCenterShellHandlerFactory factory = 
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());   
        try {
            return factory.getDefaultShellHandler().getPrivacyPolicyURL();
        } catch (ShellException ex) {
            //ignore exception and return null
            _LOG.severe(ex);
            FacesContext.getCurrentInstance()
                        .addMessage(null, 
                                    new FacesMessage(FacesMessage.SEVERITY_WARN, ex.getLocalizedMessage(), 
                                                     null));              }       
        return null;
    }

    /**
     * Returns the privacy message page URL for the current space.
     * @return The privacy message page URL for the current space.
     */
    public String getPrivacyURLInSpace() {
        FacesContext facesCtx = 
            FacesContext.getCurrentInstance();
        HttpServletRequest request = 
            (HttpServletRequest)facesCtx.getExternalContext().getRequest();

        try {
            return WebCenterShellManager.getInstance().getShellHandler(request).getPrivacyPolicyURL();
        } catch (ShellException ex) {
            //ignore exception and return null
            _LOG.severe(ex);
            facesCtx.addMessage(null,
                                new FacesMessage(FacesMessage.SEVERITY_WARN,ex.getLocalizedMessage(),null));                  }
        return null;
    }

    /**
     * Performs operation resulting from a user's selection of a specified navigation tab.
     * If this is an activity tab, then the tab's backing operation (EL expression) is invoked
     * otherwise, navigation to the tab's destination occurs.
     * 
     * <p>If the tab is a SpaceRootTabModel then a call to determine the page's existence
     * is made and if this returns false then navigation to the space's home is performed.</p>
     * @param event
     */
    public void clickNavigationTab(ActionEvent event) {
        final String METHOD_NAME = "clickNavigationTab";
    
        WCShellTabModel tab = 
            (WebCenterShellTabModel)event.getComponent().getAttributes().get(_TAB_DATA_ATTRIBUTE);
            
        if (tab instanceof ActivityTabModel) {      
            String operation =  ((ActivityTabModel)tab).getActivity();

            _LOG.finest(CLASS_NAME, 
                        METHOD_NAME, 
                        "Tab represents an activity; invoking operation ({0})", 
                        operation); 

            // invoke the tab operation
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = facesCtx.getELContext();
            MethodExpression methodEx =
                facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx, 
                                                                                        "#{" + 
                                                                                            operation + 
                                                                                        "}", 
                                                                                        null, 
                                                                                        new Class[]{ActionEvent.class});
            methodEx.invoke(elCtx, 
                            new Object[]{event});            
            
        } else {
            _LOG.finest(CLASS_NAME, 
                        METHOD_NAME, 
                        "Tab is not an activity; navigating to destination ({0})", 
                        tab.getTabDestination()); 

            // flag indicating whether navigation occurred or not will determine whether we should attempt to navigate
            // in WebCenterShellManager below
            boolean navigated = false;

            if (tab instanceof SpaceRootTabModel) {                        
                String pagePath = tab.getPathInfo();
                PageFlow pgFlow = 
                    MetadataService.getInstance().getAdfPageFlow();

                String possibleAdfcViewId = pagePath.substring(1);
                Map<ActivityId, Activity> adfcActivities =
                    pgFlow.getActivities();
             
                Activity adfcActivity = 
                    adfcActivities.get(new ActivityId(null, 
                                                      possibleAdfcViewId));            
                if (adfcActivity != null) {                
                    View adfcView = 
                        (View)adfcActivity.getMetadataObject();
                    // view id could be resolved.  Correct the page path to the view's page name.
                    pagePath = adfcView.getPageName();                    
                                
                }        
                if (!ShellUtils.doesPageExist(pagePath)) {                    
                    /* the target page does not exist so navigate to the space home */
                    String contextURL = ((SpaceRootTabModel)tab).getScopeContextURL();
                    FacesContext facesCtx = FacesContext.getCurrentInstance();
                    ExternalContext extCtx = facesCtx.getExternalContext();
                    String destination =
                        new StringBuilder(extCtx.getRequestContextPath()).append(contextURL).append("/home").toString();
                    
                    _LOG.fine(CLASS_NAME,
                              METHOD_NAME,
                              "Target page {0} does not exist, so navigating to the home of the current space ({1})", 
                              new Object[]{pagePath, destination}); 
                              
                    try {
                        extCtx.redirect(destination);                        
                        facesCtx.responseComplete();
                        navigated = true;
                    } catch (IOException ioex) {
                        _LOG.severe(ioex);
                        BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, 
                                                         _WP_ERROR_BUNDLE, 
                                                         WebCenterErrorBundle.CANNOT_NAVIGATE_TO_URL_SUMMARY, 
                                                         new Object[]{destination});                 
                    } // end TRY-CATCH                                                  
                }                
            } // end IF
            if (!navigated) {
                // navigate to the tab through the shell manager
                WebCenterShellManager.getInstance().navigateToTab(tab);    
            }
        } // end IF/ELSE
    }
    
    public void navigateToURI(ActionEvent event){
        String tabViewId = (String)event.getComponent().getAttributes().get(_NAVIGATION_URI_ATTRIBUTE);
        if (tabViewId == null || "".equals(tabViewId) ){
            throw new IllegalArgumentException("Invalid Attributes. Please check component attributes.");
        }
        
        // Append the Context URL
        String scopedViewId = WebCenterShellTabModel.appendParameter(tabViewId, "wc.contextURL", WebCenterApplicationShellHandler.getURLpattern());
        
        WCApplicationContext.getCurrentInstance().navigateToURI(scopedViewId);
    }
    
    public void navigateToGSAdminURI(ActionEvent event){
        String tabViewId = (String)event.getComponent().getAttributes().get(_NAVIGATION_URI_ATTRIBUTE);
        if (tabViewId == null || "".equals(tabViewId) ){
            throw new IllegalArgumentException("Invalid Attributes. Please check component attributes.");
        }
        
        WCApplicationContext.getCurrentInstance().navigateToURI(tabViewId);
    }    
    
    public void launchPreferences(ActionEvent event){
        final String VIEWER_PATH =
            "/oracle/webcenter/webcenterapp/view/pages/preference/PreferenceTaskflowViewer.jsff";
        UIViewRoot prefUIViewRoot =
            FacesContext.getCurrentInstance().getApplication().getViewHandler().createView(FacesContext.getCurrentInstance(),
                                                                                           VIEWER_PATH);
        Map<String, Object> windowProperties =
            new HashMap<String, Object>(4);
        windowProperties.put("width", 560);
        windowProperties.put("height", 310);
        windowProperties.put("top", 200);
        windowProperties.put("left", 300);
        RequestContext.getCurrentInstance().launchDialog(prefUIViewRoot, //view we want to launch as content of dialog
                                                         null, event.getComponent(),
                                                         true,
                                                         windowProperties);
    }
    
    /**
     * Hides the top level page in the current tab/page navigation area.  
     */
     public void clickHidePage(ActionEvent event) {
         final String METHOD_NAME = "clickHidePage";
         
         FacesContext facesCtx = FacesContext.getCurrentInstance();
         HttpServletRequest currentRequest = 
             (HttpServletRequest)facesCtx.getExternalContext().getRequest();  
         WebCenterShellManager shell = WebCenterShellManager.getInstance();
                     
         String currentPagePath = shell.getPageURI(currentRequest);  
         _LOG.fine(CLASS_NAME, 
                   METHOD_NAME, 
                   "Trying to hide the page with URI {0}", 
                   currentPagePath);
                 
         boolean pageFound = false;
         try {
         pageFound = 
                 WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().setPageVisibility(currentPagePath, 
                                                                                                                 false, 
                                                                                                                 WCApplicationContext.getCurrentInstance().getCurrentScope().getName());
         // the page leaves this session's tab bar at once, as the tab bar menu's Hide hides its tab
         WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
         if (pageFound)
             tabManager.setTabVisible(tabManager.getTabForCurrentRequest(), false);
         } catch (WebCenterException ex) {
             _LOG.severe(ex);
             facesCtx.addMessage(null,new FacesMessage(FacesMessage.SEVERITY_ERROR,ex.getLocalizedMessage(), null));
             return;
         }
         if (!pageFound) {
             String errorSummary = 
                 WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE, 
                                                     WebCenterErrorBundle.CANNOT_HIDE_PAGE_UNLOCATABLE_SUMMARY,
                                                     new Object[] {
                                                         currentPagePath});
             String errorDetail = 
                 WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE, 
                                                     WebCenterErrorBundle.CANNOT_HIDE_PAGE_UNLOCATABLE_DETAIL,
                                                     new Object[] {
                                                         currentPagePath});
             facesCtx.addMessage(null, 
                                 new FacesMessage(FacesMessage.SEVERITY_ERROR, errorSummary, 
                                                  errorDetail));
         } else {
             /* navigate to next sub tab */            
             ShellUtils.navigateToNextSecondaryTab();
         } // end IF
     }

    /**
     * Displays the page creation popup.
     * @param event Action event.
     *              Hosting component of this action should be within pageTemplates facet of multiLayoutTabs component
     *
     */
    private static void _showPageCreationPopup(ActionEvent event){    
        UIComponent actionSource = event.getComponent();    
        UIComponent pageCreationWizard = actionSource.findComponent("createPageWizard");

        if (pageCreationWizard == null) {        
            UIComponent namingContainer = actionSource.getParent();
            pageCreationWizard = namingContainer.getParent().findComponent("createPageWizard");
        }    
        RequestContext.getCurrentInstance().getPageFlowScope().put("pageCreationPopupLoaded", true);    
        BackingBeanUtils.addShowPopupScript(
            pageCreationWizard.findComponent("popup"), null, null);
    }

    /**
     * Creates a new page. Initial layout scheme and initial template are
     * specified by parameters pageCreationScheme and pageTemplate respectively.
     * @param pageTitle Title of the page
     * @param pageCreationScheme Initial Layout scheme
     * @param pageTemplate Initial Template
     * @param schemeBGImage Initial Scheme Background Image
     * @param schemeBGColor Initial Scheme background color
     * @param siteTemplate Initial site template
     */
    private static void _createPage(String pageTitle,
                            String pageCreationScheme,
                            String pageTemplate,
                            String schemeBGImage,
                            String schemeBGColor,
                            String siteTemplate) {
        final String METHOD_NAME = "createPage";
        _LOG.entering(CLASS_NAME,
                      METHOD_NAME,
                      new Object[] {
                          pageTitle, pageCreationScheme, pageTemplate, schemeBGImage, schemeBGColor });
        try {
            FacesContext.getCurrentInstance();
            WCApplicationContext appCtx =
                WCApplicationContext.getCurrentInstance();
            WCPagesManager pagesMgr = appCtx.getApplication().getPagesManager();
            
            PageDef newPageDef = null;           
                        
            /* create the page */                                        
            newPageDef =
                    pagesMgr.createPersonalPage(pageTitle, appCtx.getCurrentScope().getName(),
                                                pageCreationScheme, pageTemplate,
                                                schemeBGImage, schemeBGColor, siteTemplate);
                            
            String newPageViewId = pagesMgr.getPageViewId(newPageDef);
            
            if (newPageViewId != null && newPageViewId.length()>0) {          
                  /* add context URL for new page viewID (which doesn't have the scope path info in it) */
                  HttpServletRequest hreq = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
                  String shellContextURL = WebCenterShellManager.getInstance().getContextURL(hreq); 
                  String destination =
                      WebCenterShellTabModel.appendParameter(newPageViewId, "wc.contextURL", shellContextURL); 
                                    
                  if(newPageDef.isEditAfterCreation()){                    
                      appCtx.launchInEditMode(destination);
                  }else{
                      appCtx.navigateToURI(destination);                                    
                  } 
            }
         } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);    
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE, 
                                                  WebCenterErrorBundle.CANNOT_NAVIGATE_TO_NEW_PAGE, 
                                                  null, e));
            }
         }
    }


    /**
    * Handles the 'Click' of the 'Create Page' action invoking the page creation UI via either popup or when not
    * an immediate page creation of a base scheme.
    * @param event ActionEvent
    */

    public void clickCreatePage(ActionEvent event) {
        try {
            if (isInstantPageCreate())
                instantCreatePage();
            else
                _showPageCreationPopup(event);
        } catch (IOException e) {
            _LOG.severe(e);
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, 
                                             _WP_ERROR_BUNDLE, 
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, 
                                             null);
        } catch (WebCenterException e) {
            _LOG.severe(e);
            FacesContext.getCurrentInstance()
                .addMessage(null, 
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, 
                                             e.getLocalizedMessage(), 
                                             null));
        }
    }

    /**
     * Handles the 'Click' of the 'Create Page' action in the Page Creation wizard.
     * @param event ActionEvent
     */
    public void clickCreatePageFromWizard(ActionEvent event) {        
        if (clickCreatePageFromWizard()) {
            BackingBeanUtils.addClosePopupScript("createPageWizard", event);
        }
    }

    public void clickCreatePageFromWizard(DialogEvent event) {
        // creates the page; the result does not affect the dialog
        clickCreatePageFromWizard();
    }


    /**
    * Handles the 'Click' of the 'Create Page' action in the Page Creation Dialog.
    * @return TRUE if the page was created, FALSE otherwise
    */    
    private boolean clickCreatePageFromWizard() {
        try {
            PageCreationBean pageCreationBean = null; 
                        
            String taskFlowId = getTaskFlowId();
            if (taskFlowId == null)
                pageCreationBean = PageCreationBean.getInstance(_PAGE_CREATION_REGION_MODEL_REF);
            else {
                String taskFlowRef =
                    new StringBuilder("#{bindings.").append(taskFlowId).append(".regionModel}").toString();
                pageCreationBean = PageCreationBean.getInstance(taskFlowRef);
                setTaskFlowId(null);
            }
            
            WCPagesManager pagesMgr = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
            String scopeName = WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
            if (!pagesMgr.isPageNameUnique(scopeName, pageCreationBean.getPageTitle())) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, 
                                                 _WP_ERROR_BUNDLE, 
                                                 WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR, 
                                                 new Object[] {
                                                         pageCreationBean.getPageTitle()});
                return false;
            }
            String chosenSiteTemplate = pageCreationBean.getPageCreationSiteTemplate();
            String chosenScheme = pageCreationBean.getPageCreationScheme();
            String chosenTemplate = pageCreationBean.getPageCreationTemplate();            
            String chosenSchemeBGImage = pageCreationBean.getSchemeBGImage();
            String chosenSchemeBGColor = pageCreationBean.getSchemeBGColorString();
            
            _createPage(pageCreationBean.getPageTitle(), chosenScheme, chosenTemplate, chosenSchemeBGImage, 
                        chosenSchemeBGColor, chosenSiteTemplate);
            return true;
        } catch (Exception e) {
                _LOG.severe(e);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, 
                                                 _WP_ERROR_BUNDLE, 
                                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, 
                                                 null);
        }         
        return false;
    }


    /**
     * isWebCenterHelpConfigured()
     * This method determines whether help has been configured for the current WebCenter application by
     * checking whether the help page of the webcenterType configuration is set.
     * <P>
     * If the help page attribute has no value, or the configuration cannot be read, false is returned.
     * @return boolean: TRUE if a help page for the current WP is available; FALSE if no help page is available 
     */
    public boolean isWebCenterHelpConfigured() {
        final String METHOD_NAME = "isWebCenterHelpConfigured";
    
        // protect against executing method logic at design time
        if (Beans.isDesignTime()) {
            _LOG.finest(CLASS_NAME, 
                        METHOD_NAME, 
                        "In design mode.  This code cannot be executed in design mode."); 
            return false; 
            
        } // end IF

        try {
            WebCenterType wpMetadata = 
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            String helpUrl = wpMetadata.getHelpPage();
            if (helpUrl == null || helpUrl.trim().length() < 1) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            _LOG.severe(ex);
            return false;
        }
    }

    /**
     * getWebCenterConfigHelpUrl()
     * This method is used by the shell driver page links to get the url link to the help page for the current
     * running WebCenter application.  It returns the help page registered in the app config, with the locale
     * from the language cookie appended as a "locale" parameter if present.  If the help page cannot be
     * obtained, "/HelpNotFound.html" is returned.
     * @return String: the URL for the help page
     */
    public String getWebCenterConfigHelpUrl() {
        try {
            WebCenterType wpMetadata = 
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            String helpUrl = wpMetadata.getHelpPage();
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            HttpServletRequest hsr = 
                (HttpServletRequest)facesCtx.getExternalContext().getRequest();
            String localeStr = LocaleUtils.getLangFromCookie(hsr);
            
            boolean hasQueryParams = helpUrl.indexOf('?') >= 0;
            if (localeStr != null && !localeStr.trim().equals("")) {
                helpUrl +=
                        ((hasQueryParams ? "&" : "?") + "locale=" + localeStr.trim());
            }
            
        
            return helpUrl;
        } catch (Exception ex) {
            _LOG.severe(ex);
            return "/HelpNotFound.html";
        }
    }

    /**
     * getWebCenterOWHUrl()
     * This method will return the OHW (OnLine Help for Web) URL registered on the webcenterType
     * metadata for the WebCenter application.  If the configuration cannot be read, "/HelpNotFound.html"
     * is returned.
     * @return String: The OHW URL to use to access the WC online help.
     */
    public String getWebCenterOWHUrl() {
        try {
            WebCenterType wpMetadata = 
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            String owhUrl = wpMetadata.getOhwUrl();
            return owhUrl;
        } catch (Exception ex) {
            _LOG.severe(ex);
            return "/HelpNotFound.html";
        }
    }

    public boolean getIsSelfRegInviteEnabled() {
        try {
            WebCenterType wpMetadata = 
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            return wpMetadata.isSelfreginviteEnabled();
        } catch (WebCenterException we) {
            _LOG.severe(we);
            return false;
        } catch (Exception ex) {
            _LOG.severe(ex);
            return false;
        }
    }   
    
    public boolean getIsGroupSpaceSubscriptionEnabled() throws SpacesException{
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();

        String communityName = SpacesUtils.getCurrentSpaceName();
        if(communityName == null) {
            return false;
        }
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        Space space = manager.getSpace(communityName);
        return space.getMetadata(mdsSession, true).isSelfRegistration();
    }
    
    private void instantCreatePage() throws IOException, WebCenterException {        
        String pageScheme = null;
        String pageTemplate = null;
        String bgImage = null;
        String schemeColor = null;
        PageCreationType pcType = null;
        MDSSession session = _getAppMDSSession();
        
        if (ShellUtils.isPersonalScope()) {
            Preferences userPreference = 
                ADFPreferences.userRoot().node("/oracle/webcenter/webcenterapp/pagesettings");
            pageScheme = userPreference.get("pageScheme", "");
            pageTemplate = userPreference.get("pageTemplate", "");
            schemeColor = userPreference.get("schemeColor", "");
            bgImage = userPreference.get("backgroundImage", "");
            
            boolean pageSchemeNotAvailable =
                (pageScheme == null) || (pageScheme.trim().length() == 0);
            boolean pageTemplateNotAvailable =
                (pageTemplate == null) || (pageTemplate.trim().length() == 0);
            boolean pageSchemeColorNotAvailable =
                (schemeColor == null) || (schemeColor.trim().length() == 0);
            boolean pageBgImageNotAvailable =
                (bgImage == null) || (bgImage.trim().length() == 0);
            
            if (pageSchemeNotAvailable || pageTemplateNotAvailable ||
                pageSchemeColorNotAvailable || pageBgImageNotAvailable) {
                WebCenterType wpMetadata = 
                    WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
                
                pcType = wpMetadata.getPageSettings().getPageCreationSettings();
                if (pageSchemeNotAvailable) {
                    pageScheme = pcType.getPagescheme();
                }
                if (pageTemplateNotAvailable) {
                    pageTemplate = pcType.getPagetemplate();
                }
                if (pageSchemeColorNotAvailable) {
                    //the pcType.getSchemeColor() could return null if not set in the metadata
                    schemeColor = pcType.getSchemeColor();                    
                }
                if (pageBgImageNotAvailable) {
                    bgImage = pcType.getBackgroundImage();
                }
                
            }
        } else {
            String spaceName = SpacesUtils.getCurrentSpaceName();
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            Space currSpace = manager.getSpace(spaceName);

            SpacePreferencesMetadata spacePrefMetadata = currSpace.getPreferenceMetadata(session, true);
            PageSettingsMetadata pgSetMeta = spacePrefMetadata.getPageSettings();
            if (pgSetMeta != null){                                            
                pcType = pgSetMeta.getPageCreationSettings();
                pageScheme = pcType.getPagescheme();
                pageTemplate = pcType.getPagetemplate();
                schemeColor = pcType.getSchemeColor();
                bgImage = pcType.getBackgroundImage();
            }
                        
            boolean pageSchemeNotAvailable =
                (pageScheme == null) || (pageScheme.trim().length() == 0);
            boolean pageTemplateNotAvailable =
                (pageTemplate == null) || (pageTemplate.trim().length() == 0);
            boolean pageSchemeColorNotAvailable =
                (schemeColor == null) || (schemeColor.trim().length() == 0);
            boolean pageBgImageNotAvailable =
                (bgImage == null) || (bgImage.trim().length() == 0);

            if (pageSchemeNotAvailable || pageTemplateNotAvailable||pageSchemeColorNotAvailable||pageBgImageNotAvailable) {
                    pcType = currSpace.getMetadata(session, true).getPageSettings().getPageCreationSettings();
                    
                    if (pageSchemeNotAvailable) {
                        pageScheme = pcType.getPagescheme();
                    }
                    if (pageTemplateNotAvailable) {
                        pageTemplate = pcType.getPagetemplate();
                    }
                    if (pageSchemeColorNotAvailable){
                        //the pcType.getSchemeColor() could return null if not set in the metadata
                        schemeColor = pcType.getSchemeColor();
                    }
                    if (pageBgImageNotAvailable){
                        bgImage = pcType.getBackgroundImage();
                    }
            }
        }
        
        String pageTitle = 
           WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE, 
                                               WebCenterResourceBundle.NEW_PAGE_TITLE, 
                                               null);
    
        _createPage(pageTitle, pageScheme, pageTemplate, 
                    bgImage, schemeColor, null);
    }
    
     //--------------------private methods-----------
     private static void _redirectWithChromeLevel(String chromeLevel) {
         WCApplicationContext appCtx =
             WCApplicationContext.getCurrentInstance();
    
         String currentUri = appCtx.getCurrentWebCenterURI();
         Map<String,
             String> navParams =
             Collections.singletonMap("wc.chromeLevel", chromeLevel);
         appCtx.navigateToURI(currentUri, navParams);
     }

    public boolean isInstantPageCreate() throws WebCenterException {
        if (ShellUtils.isPersonalScope()) {
            return BackingBeanUtils.getPersonalPageCreationMode();
        } else {
            return BackingBeanUtils.getGroupSpacePageCreationMode(SpacesUtils.getCurrentSpaceName());
        }
    }  

        /**
         * Retrieves the display name of the current user.
         * @return user display name
         */
         public String getCurrentUserDisplayName() {
             _LOG.entering(CLASS_NAME,"getCurrentUserDisplayName");
             try {
                 if (currUser != null) {
                      return Utility.getUserLocaleDisplayName(currUser.getUserProfile());
                 } else {
                     currUser = getCurrUser();
                     if(currUser != null)
                         return Utility.getUserLocaleDisplayName(currUser.getUserProfile());
                 }
             } catch(Exception e) {
                 _LOG.warning(e);
                 userDisplayName = WebCenterSecurityUtils.getUserName();
             } 
             
             return userDisplayName;  
         }

    /**
     * Gets the unread and Total mail message counts of the current user inbox.
     * @return mail message count format text.
     * E.g.: "4 unread messages out of 10 received".
     */
    public String getInboxMessagesCountFormatted() {
        final String METHOD_NAME = "getInboxMessagesCountFormatted";
        _LOG.entering(CLASS_NAME, METHOD_NAME);        
        int unreadMessages = 0;        
        int totalMessages = 0;
        String formattedText;
        try {
            MailFolder inbox = MailSession.getSession().getDefaultFolder();
            totalMessages = inbox.getMessageCount();
            unreadMessages = inbox.getUnreadMessageCount();
            formattedText =
                    WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE,
                                                        WebCenterResourceBundle.WELCOME__MAIL_MESSAGES_COUNT_FORMAT,
                                                        new Object[] {unreadMessages,                                                                                                                                totalMessages});                                                        
        } catch (Exception ex) {
            _LOG.warning(ex);  
            formattedText =
                    WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE,
                                                        WebCenterResourceBundle.WELCOME__MAIL_MESSAGES_UNAVAILABLE_FORMAT,
                                                        null);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, formattedText);
        return formattedText;
    }

    private static MDSSession _getAppMDSSession() {
        return MDSUtils.createViewModeSession();
    }

    private User getCurrUser() throws WCSecurityException, IMException {
        if (currUser == null) {
            String currentUserId = WebCenterSecurityUtils.getUserName();
            currUser = WebCenterSecurityUtils.searchUser(currentUserId);
        }
        return currUser;
    }
    
    /**
     * Registers whether the create page task flow is actively being used
     * @param active Task flow active
     */
    public void setCreatePageTaskFlowActive(boolean active) {
        this.createPageTaskFlowActive = active;
    }
    /**
     * Indicates whether the create page task flow is actively being used.
     * @return task flow active
     */
    public boolean isCreatePageTaskFlowActive() {
        return createPageTaskFlowActive;
    }

    public String getPersistableRequestParamsForTagging(){
        final String METHOD_NAME = "getPersistableRequestParamsForTagging";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
    
        List<String> nonPersistableParams = new ArrayList<String>();
        nonPersistableParams.addAll(ShellUtils.getNonPersistableParameters());
        
        nonPersistableParams.add("wc.contextURL");
        nonPersistableParams.add("_afrLoop");
        
        
        String queryParams = getPersistableRequestParams(nonPersistableParams, 
                                                         _CURR_TAGGING_REQUEST_QUERY_STRING);
        _LOG.exiting(CLASS_NAME, METHOD_NAME, queryParams);
        return queryParams;
    }
    
    /**
     * Returns the persistable request params, excluding the shell's non persistable params.
     * On get of the page the request params are stripped (Sub Tabs & Site URL Parameters), and put into the string
     * which is the returned value.
     * On any click that causes a postBack, the request is not accessible as it is a Forward operation.
     * In this case pick the queryString value from PFS
     * @return String containing the params and the values in 'param=value' format connected with a '&'. E.g. - "param1=value1&param2=value2"
     */
    public String getPersistableRequestParams() {
        final String METHOD_NAME = "getPersistableRequestParams";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
    
        List<String> nonPersistableParams = ShellUtils.getNonPersistableParameters();
        String queryParams = getPersistableRequestParams(nonPersistableParams, 
                                                         _CURR_REQUEST_QUERY_STRING);
        _LOG.exiting(CLASS_NAME, METHOD_NAME, queryParams);
        return queryParams;
    }
    

    /**
     * On get of the page the request params are stripped (Sub Tabs & Site URL Parameters), 
     * and put into the string in format param=value, which is the returned value.
     * On any click that causes a postBack, the request is not accessible as it is a Forward operation.
     * In this case pick the queryString value from PFS, stored under the given key.
     * @return String containing the params and the values in 'param=value' format connected with a '&'. 
     * E.g. - "param1=value1&param2=value2"
    */
    private final String getPersistableRequestParams(List<String> nonPersistableParams, 
                                                     String queryStringKey) {
        final String METHOD_NAME = "getPersistableRequestParams";
        _LOG.entering(CLASS_NAME, METHOD_NAME, 
            new Object[] { nonPersistableParams, queryStringKey });
    
        try {
            HttpServletRequest request =
                (HttpServletRequest)FacesContext.getCurrentInstance()
                                                           .getExternalContext()
                                                           .getRequest();
            String queryString = "";
    
            //Note this is  where we get the params are on init
            //put the val of the params in the PFS after removing nonPresistableParams
            //On postBack the request is not accessible as it is a Forward operation
    
            //check the method is get
            if (request.getMethod().equals(_HTTP_METHOD_GET)) {
                //gets all those param passed in request that is a part of the Page URL or Navigation URL
                Map<String,
                    String[]> requestParams = request.getParameterMap();
                //create another map of getPersistableRequestParams, and keep filling in that map and use that during the post back
                Map<String,
                    String> persistableParamMap = new HashMap<String,
                                                              String>();
                //iterate on the valus of the requestParams
                for (String key : requestParams.keySet()) {
                    //will prevent the array
                    String value = request.getParameter(key);
                    if (!nonPersistableParams.contains(key)) {
                        //add the keys and val in the queryString
                        queryString =
                                WebCenterShellTabModel.appendParameter(queryString, 
                                                                       key, value);
                            persistableParamMap.put(key, 
                                                    value);
    
                    }
                }
                //put the non persisted queryString
                RequestContext.getCurrentInstance().getPageFlowScope().put(queryStringKey, 
                                                                           queryString);
                RequestContext.getCurrentInstance().getPageFlowScope().put(_CURR_REQUEST_PARAM_MAP, 
                                                                           persistableParamMap);
    
            } else {
                //in case of postBack
                queryString = 
                        (String)RequestContext.getCurrentInstance().getPageFlowScope().get(queryStringKey);
                _LOG.fine("Retrieving Query String from the PFS");
            }
    
            _LOG.exiting(CLASS_NAME, METHOD_NAME, queryString);
            return queryString;
    
        } catch (Exception e) {
                _LOG.warning(e);
                return "";
        }
    
    }

    public void showFavoritesPopup(ActionEvent event){
        UIComponent launcher = event.getComponent();
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        String alignId =        
            BackingBeanUtils.getContainer(launcher, NamingContainer.class).getClientId(facesCtx);
        String popupClientId = 
            new StringBuilder().append(alignId).append(':').append("fav:favoritesPopup").toString();        
        alignId = 
                new StringBuilder().append(alignId).append(':').append("favoritesLink").toString();
        String jsCall =
            MessageFormat.format("showPopupByClientId(''{0}'',''{1}'','AdfRichPopup.ALIGN_AFTER_START');",                
                                 popupClientId,alignId);

        //ensure JS is queued and server-side callback is generated.
        ExtendedRenderKitService rks = Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
        rks.addScript(facesCtx, jsCall);
    }    

    public void setTaskFlowId(String taskFlowId) {
        this.taskFlowId = taskFlowId;
    }

    public String getTaskFlowId() {
        return taskFlowId;
    }

    private String taskFlowId = null;

    /* indicates whether the create page task flow is actively being used */
    private boolean createPageTaskFlowActive = false;
    
    private transient String userDisplayName = null;
    private transient User currUser = null;
    
    private static final String CLASS_NAME = BoilerplateBean.class.getName();    
    private static final ADFLogger _LOG = 
        ADFLogger.createADFLogger(BoilerplateBean.class.getPackage());
    private static final String _WP_ERROR_BUNDLE = 
        WebCenterErrorBundle.class.getName();
    private static final String _WP_RESOURCE_BUNDLE = 
        WebCenterResourceBundle.class.getName();
    
    private static final String _TAB_DATA_ATTRIBUTE = "data";
    private static final String _PROFILE_GALLERY_PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/shared/ProfileViewer.jspx";
    private static final String _PAGE_CREATION_REGION_MODEL_REF = "#{bindings.pageCreationRegion.regionModel}";
    private static final String _HTTP_METHOD_GET = "GET";
    private static final String _NAVIGATION_URI_ATTRIBUTE = "webcenterURI";
    private static final String _CURR_REQUEST_QUERY_STRING = 
        "o_w_w_i_v_b_currRequestQueryString"; 
    private static final String _CURR_TAGGING_REQUEST_QUERY_STRING = 
        "o_w_w_i_v_b_currTaggingRequestQueryString";        
    private static final String _CURR_REQUEST_PARAM_MAP = 
        "o_w_w_i_v_b_currRequestParamMap";    
    private static final long serialVersionUID = 110101L;
}
