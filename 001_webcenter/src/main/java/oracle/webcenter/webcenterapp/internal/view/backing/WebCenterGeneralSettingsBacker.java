/*
 * Backing bean for an administrative general-settings page that reads and writes page-definition
 * bindings through EL expressions. Getter and setter pairs turn UI booleans and strings into
 * binding values such as postLoginOption, homePageUrl, helpPageInMetadata and workplaceSkin.
 * applyChanges commits those bindings, writes a language cookie when no preferred language exists,
 * and stores any logo that uploadWebCenterLogo placed in a field during the value-change event.
 * Storing a logo writes the image to MDS, points the metadata at it, and queues removal of the old
 * image on WebCenterExecutor with a separate MDS session. The remaining action listeners open
 * login, self-registration or profile pages in view or edit mode, or drop page customizations,
 * reporting failures through WCApplicationContext.displayError.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.lang.reflect.Method;
import java.util.logging.Level;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.StreamedObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.webcenter.concurrent.MethodTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.model.UploadedFile;

/**
 * This class contains code for WebCenter General settings page backing bean.
 */
public class WebCenterGeneralSettingsBacker {

  /**
   * Only the default flag is stored; setCustomBannerUsed and isCustomBannerUsed are its negation,
   * so both banner options share this one field, which starts true.
   */
  public void setDefaultBannerUsed(boolean defaultBannerUsed) {
    mDefaultBannerUsed = defaultBannerUsed;
  }

  public boolean isDefaultBannerUsed() {
    return mDefaultBannerUsed;
  }


  /**
   * Saves the changes made on the General Settings page
   * @param event
   */
  public void applyChanges(ActionEvent event) {
    // The steps run in order: commit bindings, write the language cookie, then store the logo. An
    // exception in any step skips the steps after it.
    final String _METHOD_NAME = "applyChanges";
    _LOG.entering(_CLASS_NAME, _METHOD_NAME);

    // Exceptions from any step are caught here and shown to the user through WCApplicationContext
    // rather than propagated to JSF.
    try {

      FacesContext facesContext = FacesContext.getCurrentInstance();
      ExternalContext extCtx = facesContext.getExternalContext();
      HttpServletRequest req = (HttpServletRequest)extCtx.getRequest();
      HttpServletResponse resp = (HttpServletResponse)extCtx.getResponse();

      /*
       Commit the changes made in the request
      */
      ELContext elCtx = facesContext.getELContext();
      // A null expected type and an empty parameter-type array call the binding's execute with no
      // arguments; its return value is ignored.
      ExpressionFactory expFactory =
        facesContext.getApplication().getExpressionFactory();
      MethodExpression methodEx =
          expFactory.createMethodExpression(elCtx,
                                            _COMMIT_CHANGES_EL, null,
                                            new Class[0]);
      methodEx.invoke(elCtx, new Object[0]);

      /* read the default language */
      FacesContext fc = FacesContext.getCurrentInstance();

      // Uses the older ValueBinding API to read the default language entered on the page; this
      // value becomes the cookie value.
      String appLanguage =
        (String)fc.getApplication().createValueBinding("#{bindings.defaultLanguage.inputValue}").getValue(fc);

      // The cookie is written only when LanguageSetting reports no preferred language. When one
      // exists, the page's default language is still committed above, but no cookie is added.
      String preferredLanguage = LanguageSetting.getPreferredLanguage();

      if(_LOG.isFine()){
        _LOG.fine("Default language obtained from LanguageSetting = "+appLanguage);
      }

      // check for the language preference order
      if(preferredLanguage==null){ 
        LocaleUtils.addWebCenterLangCookie(req, resp, appLanguage);        
      }

      // mUploadedFile is assigned only in uploadWebCenterLogo, so when no file was chosen, the
      // logo metadata is left as it was.
      if (mUploadedFile != null) {
        uploadLogo();
      }

    } catch (Exception exception) {
      if (exception instanceof WebCenterException) {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)exception);
      }
      WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_ERROR_BUNDLE_NAME,
                                                       WebCenterErrorBundle.UNABLE_TO_SAVE_ADMIN_CHANGES, null,
                                                       exception, null));
    } finally {
      // Placed in finally so the exit is logged on both success and failure.
      _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
    }
  }

  /**
   * Setting custom true sets the default flag false, and setting it false restores the default.
   */
  public void setCustomBannerUsed(boolean customBannerUsed) {
    setDefaultBannerUsed(!customBannerUsed);
  }

  public boolean isCustomBannerUsed() {
    return !isDefaultBannerUsed();
  }

  /**
   * The help choice has no field; it lives in the helpPageInMetadata binding, where null means the
   * default help is used.
   */
  public void setDefaultHelpUsed(boolean defaultHelpUsed) {
    FacesContext ctx = FacesContext.getCurrentInstance();
    ValueBinding vb =
        ctx.getApplication().createValueBinding(_HELP_PAGE_METADATA_REFERENCE);
    if (defaultHelpUsed) {
      // Setting helppage to null will fall back to use
      // default help url
      vb.setValue(ctx, null);
    } else {
      // Choosing custom help seeds the metadata help page with the defaultHelpURL binding's value,
      // which makes it non-null, so isDefaultHelpUsed then returns false. If defaultHelpURL itself
      // evaluates to null, the page still reads as default help.
      Object defaultUrl = ctx.getApplication().createValueBinding(_DEFAULT_HELP_URL_REFERENCE).getValue(ctx);
      vb.setValue(ctx, defaultUrl);
    }
  }

  public boolean isDefaultHelpUsed() {
    FacesContext ctx = FacesContext.getCurrentInstance();
    // Default help is reported only when the binding evaluates to null; any non-null value,
    // including an empty string, counts as custom help.
    return ctx.getApplication().createValueBinding(_HELP_PAGE_METADATA_REFERENCE).getValue(ctx) ==
        null;
  }

  /**
   * Inverts the flag and delegates, so the metadata binding stays the only store for the help
   * choice.
   */
  public void setCustomHelpUsed(boolean customHelpUsed) {
    setDefaultHelpUsed(!customHelpUsed);
  }

  public boolean isCustomHelpUsed() {
    return !isDefaultHelpUsed();
  }

  /**
   * Writes the same value to two places: the workplaceSkin binding, which getDefaultSkin reads
   * back, and the userPreferences bean.
   */
  public void setDefaultSkin(String defaultSkin) {
    FacesContext fc = FacesContext.getCurrentInstance();
    Application app = fc.getApplication();
    // set the value in page definition
    app.createValueBinding("#{bindings.workplaceSkin.inputValue}").setValue(fc, defaultSkin);
    // set the value in user preference bean
    app.createValueBinding("#{userPreferences.defaultSkin}").setValue(fc, defaultSkin);
  }

  /**
   * Reads only the page-definition binding, not the userPreferences bean.
   */
  public String getDefaultSkin() {
    // return the value from page definition
    return _evaluateValueExpression("#{bindings.workplaceSkin.inputValue}");
  }

  /**
   * Returns true if the default skin is specified as expression language
   * value (for e.g. a localization expression)
   * @return true if the default skin is configured as an expression language value
   */
  public boolean isSkinPickerDisabled() {
    final String _METHOD_NAME = "isSkinPickerDisabled";
    _LOG.entering(_CLASS_NAME, _METHOD_NAME);
    
    // getDefaultSkin returns the evaluated binding as a String, and the picker is disabled when
    // that text is itself an EL expression.
    boolean disableSkinPicker = WebCenterViewUtilsBean.isValueExpression(getDefaultSkin());
    
    _LOG.exiting(_CLASS_NAME, _METHOD_NAME, disableSkinPicker);
    return disableSkinPicker;
  }

  /**
   * Checks whether the application site template picker must be disabled
   * @return true if the picker must be disabled
   */
  public boolean isAppSiteTemplatePickerDisabled() {
    final String _METHOD_NAME = "isAppSiteTemplatePickerDisabled";
    _LOG.entering(_CLASS_NAME, _METHOD_NAME);
    
    // Applies the same EL-expression test as isSkinPickerDisabled, here to the
    // defaultSiteTemplateId binding.
    boolean disablePicker = 
      WebCenterViewUtilsBean.isValueExpression(_evaluateValueExpression( "#{bindings.defaultSiteTemplateId.inputValue}"));
    
    _LOG.exiting(_CLASS_NAME, _METHOD_NAME, disablePicker);
    return disablePicker;
  }


  /**
   * Keeps the uploaded logo file until the changes are applied.
   * @param event
   */
  public void uploadWebCenterLogo(ValueChangeEvent event) {
    final String _METHOD_NAME = "uploadWebCenterLogo";
    _LOG.entering(_CLASS_NAME, _METHOD_NAME);

    // Nothing is written to MDS here. The file is stored only when applyChanges later calls
    // uploadLogo, so a file chosen without applying is never saved.
    mUploadedFile = (UploadedFile)event.getNewValue();

    _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
  }


  // Evaluates a value expression as a String
  private String _evaluateValueExpression(String expression) {
    // Builds the expression with String as the expected type, so EL coerces the result before the
    // cast below.
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    ELContext elCtx = facesCtx.getELContext();
    // create a value expression wrapper using application as factory
    ValueExpression valueExpr =
      facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, expression,
                                                                             String.class);
    return (String)valueExpr.getValue(elCtx);
  }

  private void uploadLogo() throws Exception {
    final String _METHOD_NAME = "uploadLogo";
    // get a file name
    String fileName = _getBaseName(mUploadedFile.getFilename());
    int idx = fileName.lastIndexOf(".");
    if (idx > 0) {
      fileName =
          fileName.substring(0, idx) + fileName.substring(idx, fileName.length()).toLowerCase();
    }
    //save the file in the mds
    WebCenterViewUtilsBean.uploadImageFile(mUploadedFile, "/oracle/webcenter/webcenterapp/metadata/images/" +
                                   fileName);

    //reference to the new file in MDS
    MDSSession session =
      WCApplicationContext.getCurrentInstance().getMDSSession();
    WebCenterType wcMetadata =
      WebCenterConfig.getInstance().getWebCenterMetadata(session, false);

    // The old path is captured before setLogo overwrites it, so the background task knows which
    // file to delete.
    String oldLogoFile = wcMetadata.getLogo();
    if (_LOG.isFiner()) {
      _LOG.finer("Old WebCenter logo file : " + oldLogoFile);
      _LOG.finer("New WebCenter logo file : " + "/oracle/webcenter/webcenterapp/metadata/images/" +
                 fileName);
    }
    wcMetadata.setLogo("/oracle/webcenter/webcenterapp/metadata/images/" + fileName);

    //remove old image file in a background task
    Method method =
      WebCenterGeneralSettingsBacker.class.getDeclaredMethod("cleanupImageFile", MDSSession.class,
                                                     String.class);
    // Cleanup is queued only when the path changed. Uploading a file with the same base name as
    // the current logo keeps the same path, so the file just written is not deleted.
    if (!wcMetadata.getLogo().equals(oldLogoFile)) {
      // The task gets a new session from createMDSSession instead of the request's session, so the
      // background delete and flush work through a session of their own.
      @SuppressWarnings("unchecked")
      Task<String> task =
        (Task)new MethodTask("WebCenter", method, this, new Object[] { WCApplicationContext.getCurrentInstance().createMDSSession(), oldLogoFile });
      // submit the task.
      WebCenterExecutor.get().submit(task);
    }

    _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
  }

  // Returns the last path segment of a client supplied file name
  private static String _getBaseName(String fileName) {
    // Takes the later of the last '/' and the last '\' so both separator styles are stripped; when
    // neither occurs, sep is -1 and the whole string is kept. For example, "a/b\c.gif" gives
    // "c.gif", while "dir/" leaves an empty name and throws.
    int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
    String name = fileName.substring(sep + 1);
    if (name.length() == 0 || name.equals(".") || name.equals("..")) {
      // The IllegalArgumentException propagates through uploadLogo to applyChanges, which shows
      // the save-failure error.
      throw new IllegalArgumentException(fileName);
    }
    return name;
  }

  /**
   * Runs on the executor thread through the reflective MethodTask. Errors are logged at SEVERE and
   * not rethrown, so a failed delete leaves the already saved settings in place.
   */
  private void cleanupImageFile(MDSSession session, String fileName) {
    final String _METHOD_NAME = "cleanupImageFile";
    _LOG.entering(_CLASS_NAME, _METHOD_NAME);

    try {
      _LOG.fine(_CLASS_NAME, _METHOD_NAME,
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                        WebCenterResourceBundle.CLEANUP_OLD_LOGO_FILE,
                                        new Object[] { fileName, session }));
      // fileName is the old logo path taken from metadata. The delete and flushChanges use the
      // session that was passed in, which is a separate MDS session created for this task in uploadLogo.
      MOName soName = (MOName)DocumentName.create(fileName);
      // Resolves the stored logo path to an MDS reference, deletes that streamed object, then
      // flushes the session so the deletion is committed.
      MOReference ref = MOReference.create(soName, null);
      StreamedObject.deleteStreamedObject(session, ref);
      session.flushChanges();

    } catch (Exception ex) {
      _LOG.logp(Level.SEVERE, _CLASS_NAME, _METHOD_NAME, null, ex);
    } finally {
      _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
    }

  }


  /**
   * Launches the login page for view
   * @param event
   */
  public void launchLoginPageForView(ActionEvent event) {
    final String METHOD_NAME = "launchLoginPageForView";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);  
    
    try{
      ExternalContext extCtx =
        FacesContext.getCurrentInstance().getExternalContext();
      // Redirects to a fixed gateway JSP under the request context path rather than navigating
      // within JSF.
      extCtx.redirect(extCtx.getRequestContextPath() + "/oracle/webcenter/webcenterapp/view/templates/publichtml/LoginGateway.jsp");
    }
    catch(Exception ex){
      WebCenterException presentableEx = null;      
      // A WebCenterException is shown as it is; any other failure, such as an IOException from
      // redirect, is wrapped with the navigate-login error key.
      if( ex instanceof WebCenterException)
      {
         presentableEx = (WebCenterException)ex;
      }
      else
      {
        presentableEx = new WebCenterException(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_NAVIGATE_LOGIN_PAGE, null, ex);        
      }        
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);     
    }
      
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }


  /**
   * Launches the login page for edit
   * @param event
   */
  public void launchLoginPageForEdit(ActionEvent event) {
    final String METHOD_NAME = "launchPageForEdit";  
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
        
    WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
    
   try{
    // Reads the configured login page from the application config; null means none has been set
    // yet.
    String loginPageInMetadata = 
      appCtx.getApplication().getApplicationConfig().getLoginPage();
      
    if(_LOG.isFiner()){
      _LOG.finer(_CLASS_NAME, METHOD_NAME, "Login page in metadata = {0}", loginPageInMetadata);
    }
      
    // With no login page configured, the built-in login page is stored in metadata through a
    // freshly created MDS session that is flushed at once. The stored path has a /faces prefix,
    // while the path opened in edit mode below does not.
    if(loginPageInMetadata==null){
      // default login page not set in the metadata. Initialize with the default page
      MDSSession newSession = appCtx.createMDSSession();
      WebCenterConfig.getInstance().getWebCenterMetadata(newSession,false)
                     .setLoginPage("/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx");
      
      // commit changes to session
      newSession.flushChanges();
      
      if(_LOG.isFine()){
        _LOG.fine(_CLASS_NAME, METHOD_NAME, "Updated system to use the ADF Faces login page");
      }
    }    
    // launch login page in edit-mode
    appCtx.launchInEditMode("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx");
   }
   catch(Exception ex){
     WebCenterException presentableEx = null; 
     if(ex instanceof WebCenterException)
     {
       presentableEx = (WebCenterException)ex;
     }
     else
     {
       presentableEx = new WebCenterException(_ERROR_BUNDLE_NAME, 
                                              WebCenterErrorBundle.UNEXPECTED_ERROR_EDIT_LOGIN_PAGE, null, ex);       
     }
       
     appCtx.displayError(presentableEx);
   }  
   _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }

  /* Launches the self registration page for edit*/
  public void launchSelfRegPageForEdit(ActionEvent event) {  
    // No logging or try block here, so any exception from launchInEditMode propagates to JSF
    // instead of going through displayError.
    WCApplicationContext.getCurrentInstance().launchInEditMode("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AppSelfRegistration.jspx"+
                                                       "?caller=link");
  }

  /* Launches the self registration page for view*/
  public void launchSelRegPageForView(ActionEvent event) {
    final String METHOD_NAME = "launchSelRegPageForView";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    
    // The view variant navigates to the same self-registration URI with caller=link instead of
    // opening edit mode.
    WCApplicationContext.getCurrentInstance().navigateToURI("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AppSelfRegistration.jspx"+"?caller=link");
    
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }

  /* Launches the profile portlet gallery page for edit*/
  public void launchProfileGalPageForEdit(ActionEvent event) {   
    // The URL carries the current user's name as resourceId and a translated tab label. The
    // session flag is set after the launch call, so an exception from launchInEditMode leaves it
    // unset.
    WCApplicationContext.getCurrentInstance().launchInEditMode("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/UserProfileMainView.jspx"+
                     "?resourceId="+
                     ADFContext.getCurrent().getSecurityContext().getUserName() +
                     "&wc.tabLabel="+
                     WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                             WebCenterResourceBundle.LABEL_PEOPLECONN_PROFILEGAL, null));
    //set tab to be opened as transient
    ADFContext.getCurrent().getSessionScope().put("o_w_w_openAsTransientTab", true);
  }

  /* Launches the profile portlet gallery page for view*/
  public void launchProfileGalPageForView(ActionEvent event) {
    final String METHOD_NAME = "launchProfileGalPageForView";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
     
    // Same URL as the edit variant, but opened through navigateToURI. The transient-tab session
    // flag is set in the same way.
    WCApplicationContext.getCurrentInstance().navigateToURI("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/UserProfileMainView.jspx"+
                                                    "?resourceId="+
                                                    ADFContext.getCurrent().getSecurityContext().getUserName() +
                                                    "&wc.tabLabel="+
                                                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                            WebCenterResourceBundle.LABEL_PEOPLECONN_PROFILEGAL,
                                                                            null));
    //set tab to be opened as transient
    ADFContext.getCurrent().getSessionScope().put("o_w_w_openAsTransientTab", true);

    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }

  /* Launches the My Profile portlet gallery page for edit*/
  public void launchMyProfileGalPageForEdit(ActionEvent event) {  
    // Same pattern as the profile gallery edit action, targeting MyProfileMainView with the
    // my-profile tab label.
    WCApplicationContext.getCurrentInstance().launchInEditMode("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/MyProfileMainView.jspx" +
                                                       "?resourceId=" + 
                                                       ADFContext.getCurrent().getSecurityContext().getUserName() +
                                                       "&wc.tabLabel="+
                                                       WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                               WebCenterResourceBundle.LABEL_PEOPLECONN_MYPROFILEGAL,
                                                                               null)); 
    //set tab to be opened as transient
    ADFContext.getCurrent().getSessionScope().put("o_w_w_openAsTransientTab", true);
  }

  /* Launches the My Profile portlet gallery page for view*/
  public void launchMyProfileGalPageForView(ActionEvent event) {
    final String METHOD_NAME = "launchMyProfileGalPageForView";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    
    // View counterpart of launchMyProfileGalPageForEdit, using navigateToURI and the same
    // transient-tab session flag.
    WCApplicationContext.getCurrentInstance().navigateToURI("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/MyProfileMainView.jspx"+
                          "?resourceId="+
                          ADFContext.getCurrent().getSecurityContext().getUserName() +
                          "&wc.tabLabel="+
                          WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                  WebCenterResourceBundle.LABEL_PEOPLECONN_MYPROFILEGAL, null));
    //set tab to be opened as transient
    ADFContext.getCurrent().getSessionScope().put("o_w_w_openAsTransientTab", true);
    
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }


  /* Removes my profile page customization */
  public void removeMyPGPageCustomization(ActionEvent ae) {
    final String METHOD_NAME = "removeMyPGPageCustomization";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    
    try{
      // Removes the stored customization of the MyProfileMainView page. Failures are shown with
      // the drop-customization error key.
      MDSUtils.removeCustomization("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/MyProfileMainView.jspx");  
    }
    catch(Exception ex){
      WebCenterException presentableEx = null;      
      if( ex instanceof WebCenterException)
      {
         presentableEx = (WebCenterException)ex;
      }
      else
      {
        presentableEx = new WebCenterException(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_DROPPING_PG_CUST, null, ex);        
      }        
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);
    }
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }


  /* Removes user profile page customization */
  public void removeUserPGPageCustomization(ActionEvent ae) {
    final String METHOD_NAME = "removeUserPGPageCustomization";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    
    try{
      // Same as removeMyPGPageCustomization for UserProfileMainView, using the same error key.
      MDSUtils.removeCustomization("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/UserProfileMainView.jspx");  
    }
    catch(Exception ex){
      WebCenterException presentableEx = null;      
      if( ex instanceof WebCenterException)
      {
         presentableEx = (WebCenterException)ex;
      }
      else
      {
        presentableEx = new WebCenterException(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_DROPPING_PG_CUST, null, ex);        
      }        
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);
    }
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }


  /**
   * Copies the newly chosen template id into both the BRP and GS bindings so they stay equal.
   * Failures are logged as a warning, with the stack only at FINER, and are not shown to the user.
   */
  public void setDefaultSiteTemplateForBRP(ValueChangeEvent event) {
    try {
     
      FacesContext fc = FacesContext.getCurrentInstance();
      String defaultSiteTemplateId = (String)event.getNewValue();
      ELContext elCtx = fc.getELContext();

      ValueExpression valueExprDstId = 
      fc.getApplication().getExpressionFactory().createValueExpression(
                        elCtx, 
                        "#{bindings.defaultBRPSiteTemplateId.inputValue}", 
                        String.class);
      valueExprDstId.setValue(elCtx,defaultSiteTemplateId);
      
      ValueExpression valueExprGsStId = 
      fc.getApplication().getExpressionFactory().createValueExpression(
                        elCtx, 
                        "#{bindings.defaultGSSiteTemplateId.inputValue}", 
                        String.class);
      valueExprGsStId.setValue(elCtx, defaultSiteTemplateId);

    } catch (Exception e) {
      _LOG.warning("Unexpected error occurred while copying sitetemplate value" +
                   e.getMessage());
      if (_LOG.isFiner()) {
        _LOG.finer(e);
      }
    }
  }


  /**
   * A false value is ignored, so only the option being turned on writes postLoginOption. Selecting
   * the home page also sets homePageUrl to "/spaces/home".
   */
  public void setHomePage(boolean mHomePage) {
    if (mHomePage) {
      FacesContext fc = FacesContext.getCurrentInstance();      
      ELContext elCtx = fc.getELContext();

      ValueExpression ve = 
      fc.getApplication().getExpressionFactory().createValueExpression(
                        elCtx, 
                        "#{bindings.postLoginOption.inputValue}", 
                        String.class);
      ve.setValue(elCtx,"HOME_PAGE");
      
      ve = 
        fc.getApplication().getExpressionFactory().createValueExpression(
                          elCtx, 
                          "#{bindings.homePageUrl.inputValue}", 
                          String.class);
      ve.setValue(elCtx,"/spaces/home");
    }
  }

  /**
   * Each call re-reads postLoginOption and caches the comparison in mHomePage. For example,
   * "SPACE_NAME" makes this return false while getSpaceName returns true.
   */
  public boolean getHomePage() {
    FacesContext fc = FacesContext.getCurrentInstance();      
    String homePage =
      (String)fc.getApplication().createValueBinding("#{bindings.postLoginOption.inputValue}").getValue(fc);
    
    if (homePage.equals("HOME_PAGE")) {
      mHomePage = true;
    } else {
      mHomePage = false;
    }
    return mHomePage;
  }

  /**
   * Like setHomePage, only true writes anything; homePageUrl is left for setSpaceUrl to fill.
   */
  public void setSpaceName(boolean mSpaceName) {
    if (mSpaceName) {
      FacesContext fc = FacesContext.getCurrentInstance();      
      ELContext elCtx = fc.getELContext();
      ValueExpression ve = 
        fc.getApplication().getExpressionFactory().createValueExpression(
                          elCtx, 
                          "#{bindings.postLoginOption.inputValue}", 
                          String.class);
      ve.setValue(elCtx,"SPACE_NAME");
      
    }
  }

  /**
   * Re-reads the binding on every call, so mSpaceName only mirrors the last read.
   */
  public boolean getSpaceName() {
    FacesContext fc = FacesContext.getCurrentInstance();      

    String homePage = 
      (String)fc.getApplication().createValueBinding("#{bindings.postLoginOption.inputValue}").getValue(fc);
    
    if (homePage.equals("SPACE_NAME")) {
      mSpaceName = true;
    } else {
      mSpaceName = false;
    }
    return mSpaceName;
  }

  /**
   * Sets the page option only; the page URL itself arrives through setLoginPageUrl.
   */
  public void setPageUrl(boolean mPageUrl) {
    if (mPageUrl) {
      FacesContext fc = FacesContext.getCurrentInstance();      
      ELContext elCtx = fc.getELContext();

      ValueExpression ve = 
      fc.getApplication().getExpressionFactory().createValueExpression(
                        elCtx, 
                        "#{bindings.postLoginOption.inputValue}", 
                        String.class);
      ve.setValue(elCtx,"PAGE_NAME");
    }
  }

  /**
   * Same comparison pattern as getHomePage, against "PAGE_NAME".
   */
  public boolean getPageUrl() {
    FacesContext fc = FacesContext.getCurrentInstance();      

    String homePage = 
      (String)fc.getApplication().createValueBinding("#{bindings.postLoginOption.inputValue}").getValue(fc);
      if (homePage.equals("PAGE_NAME")) {
        mPageUrl = true;
      } else {
        mPageUrl = false;
      }
    return mPageUrl;
  }

  /**
   * Null or empty input is ignored. setSpaceUrl writes the same homePageUrl binding, so whichever
   * of the two setters runs last with a non-empty value decides the stored URL.
   */
  public void setLoginPageUrl(String mLoginPageUrl) {
    if (mLoginPageUrl != null && mLoginPageUrl.length() > 0) {
      FacesContext fc = FacesContext.getCurrentInstance();      
       
      ELContext elCtx = fc.getELContext();

      ValueExpression ve = 
      fc.getApplication().getExpressionFactory().createValueExpression(
                        elCtx, 
                        "#{bindings.homePageUrl.inputValue}", 
                        String.class);
      ve.setValue(elCtx,mLoginPageUrl);      
    }
  }

  /**
   * Returns the cached field once it is non-empty. After pageSelected, the field is returned even
   * if still null. Otherwise homePageUrl is copied in only when the option is PAGE_NAME; for
   * example, with "HOME_PAGE" and no cache, it returns null.
   */
  public String getLoginPageUrl() {
    if (mLoginPageUrl != null && mLoginPageUrl.length() > 0) {
      return mLoginPageUrl;
    }
    if (mPageSelected)
      return mLoginPageUrl;

    FacesContext fc = FacesContext.getCurrentInstance();      
    String homePage =
      (String)fc.getApplication().createValueBinding("#{bindings.postLoginOption.inputValue}").getValue(fc);
    
    if (homePage.equals("PAGE_NAME")) {
      mLoginPageUrl = 
          (String)fc.getApplication().createValueBinding("#{bindings.homePageUrl.inputValue}").getValue(fc);
    }
    
    return mLoginPageUrl;
  }

  public void setSpaceUrl(String mSpaceUrl) {
    if (mSpaceUrl != null && mSpaceUrl.length() > 0) {
      FacesContext fc = FacesContext.getCurrentInstance();      
       
      ELContext elCtx = fc.getELContext();
      ValueExpression ve = 
        fc.getApplication().getExpressionFactory().createValueExpression(
                          elCtx, 
                          "#{bindings.homePageUrl.inputValue}", 
                          String.class);
      ve.setValue(elCtx,mSpaceUrl);      
    }
  }

  /**
   * Mirrors getLoginPageUrl: the cached value wins, spaceSelected returns the field as it is, and
   * otherwise homePageUrl is copied only when the option is SPACE_NAME.
   */
  public String getSpaceUrl() {
    if (mSpaceUrl != null && mSpaceUrl.length() > 0) {
      return mSpaceUrl;
    }
    
    if (mSpaceSelected)
      return mSpaceUrl;
    

    FacesContext fc = FacesContext.getCurrentInstance();      
    String homePage = (String)fc.getApplication().createValueBinding("#{bindings.postLoginOption.inputValue}").getValue(fc);
    if (homePage.equals("SPACE_NAME")) {    
      mSpaceUrl = (String)fc.getApplication().createValueBinding("#{bindings.homePageUrl.inputValue}").getValue(fc);
    }
    
    return mSpaceUrl;
  }

  /**
   * Both selection flags are only ever set to true in this class, so once set, the matching getter
   * stops reading the binding.
   */
  public void spaceSelected(ValueChangeEvent event) {
    mSpaceSelected = true;    
  }

  public void pageSelected(ValueChangeEvent event) {
    mPageSelected = true;    
  }

  /**
   * Backs both banner accessor pairs; true means the default banner.
   */
  private boolean mDefaultBannerUsed = true;
  private static final String _HELP_PAGE_METADATA_REFERENCE =
    "#{bindings.helpPageInMetadata.inputValue}";
  private static final ADFLogger _LOG = WCConstants.LOGGER;
  private static final String _CLASS_NAME =
    WebCenterGeneralSettingsBacker.class.getName();
  private static final String _RESOURCE_BUNDLE_NAME =
    WebCenterResourceBundle.class.getName();
  private static final String _ERROR_BUNDLE_NAME =
    WebCenterErrorBundle.class.getName();
  private static final String _COMMIT_CHANGES_EL =
    "#{bindings.commitChangesInRequest.execute}";
  /**
   * Holds the file from uploadWebCenterLogo until applyChanges stores it.
   */
  private UploadedFile mUploadedFile;
  /**
   * The three flags below are overwritten on each matching getter call and are not read by the
   * setters.
   */
  private boolean mHomePage = false;
  private boolean mSpaceName = false;
  private boolean mPageUrl = false;
  /**
   * Cached URLs filled lazily by getLoginPageUrl and getSpaceUrl from the homePageUrl binding.
   */
  private String mLoginPageUrl = null;
  private String mSpaceUrl = null;
  /**
   * Set by the value-change listeners spaceSelected and pageSelected; they make the URL getters
   * return the cached field without consulting the binding.
   */
  private boolean mSpaceSelected = false;
  private boolean mPageSelected = false;
    /**
     * Source of the URL copied into helpPageInMetadata when custom help is chosen.
     */
    private static final String _DEFAULT_HELP_URL_REFERENCE =
      "#{bindings.defaultHelpURL.inputValue}";
}
