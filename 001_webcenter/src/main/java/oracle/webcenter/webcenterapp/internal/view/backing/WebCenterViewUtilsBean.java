package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.validator.ValidatorException;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.model.RegionModel;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.StreamedObject;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.view.JSFUtils;
import oracle.webcenter.framework.view.WebCenterFrameworkViewUtils;
import oracle.webcenter.spaces.metadata.GSServiceConfigData;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.applinks.AppLinksManageUIBean;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.UploadedFile;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 *  View related helper utils for the Portal application
 *
 */
public class WebCenterViewUtilsBean {

    private String sdfPersonalizeLabel;
    private String sdfEditLabel;
    private String sdfTogglecontrolsLabel;

    private String spacesURL;

    /**
     * Used for identifying the popup attributes for ShowPopup operation
     */
    private static final String _POPUPID_ATTRIBUTE = "wcPopupId";

    /**
     * Attribute holding the region model within whose processing
     * the expression of invokeRegionELMethod is run.
     */
    private static final String _REGION_MODEL_ATTRIBUTE = "wcRegionModel";

    /**
     * Used for invoking an expression within a region (specified in attribute
     * _REGION_MODEL_ATTRIBUTE) and wrapping it within the processing of surrounding
     * region. This can be any method binding expression.
     */
    private static final String _METHOD_TO_EXECUTE_ATTRIBUTE = "wcMethodToExecute";

    /**
     * Used for identifying the page to render in the dialog
     */
    private static final String _ATTRIBUTE_DIALOG_PAGE = "dialogPage";

    /**
     * The viewId of the PageViewer page that is used for launching external URLs in the Shell
     */
    private static final String _PAGE_VIEWER_VIEWID =
        "/oracle/webcenter/webcenterapp/view/pages/PageViewer.jspx";

    /**
     * Request attribute to be used to open external pages inside application shell
     */
    private static final String _IFRAME_REQUEST_ATTR = "wc.iframeViewId";

    /**
     * Request parameter flagging the shell tab as a favorites tab
     */
    private static final String _ISFAV_REQUEST_ATTR = "wc.favorites";

    private static final String _URL_ATTRIBUTE_TEXT = "text";
    private static final String _APPLINKS_MANAGE_BEAN = "o_w_w_i_v_b_a_AppLinksManageUIBean";
    private static final String _WC_LINKS_POPUPID_JS_METHOD = ":managePopup";
    private static final String _SHOW_POPUP_BY_CLIENT_ID__SINGLE_ARG = "showPopupByClientId(''{0}'', null, null);";

    public static String closeDialog() {
        RequestContext.getCurrentInstance().returnFromDialog(null, null);
        return null;
    }

    /**
     * This method is responsible for executing any expressions within a region process.
     * The component which invokes that has to have two attributes
     *   _REGION_MODEL_ATTRIBUTE - The region in which to wrap the method call
     *   _METHOD_TO_EXECUTE_ATTRIBUTE - the EL for the region to execute
     * @param ae
     */
    public static void invokeRegionELMethod(ActionEvent ae) {
        RegionModel regionModel =
            (RegionModel)ae.getComponent().getAttributes().get(_REGION_MODEL_ATTRIBUTE);

        String methodToExecute = (String)ae.getComponent().getAttributes().get(_METHOD_TO_EXECUTE_ATTRIBUTE);

        // This flag goes into request scope before the guard below, so it is set even when no
        // region method runs.
        ADFContext.getCurrent().getRequestScope().put("invalidateAppNavDisclosedRows", true);

        // A null region model or a null or empty method attribute stops the call here.
        if (regionModel == null || methodToExecute == null || methodToExecute.length() == 0) {
            return;
        }

        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ELContext elCtx = facesCtx.getELContext();
        ExpressionFactory expFactory =
            facesCtx.getApplication().getExpressionFactory();

        // The method expression must run between processBeginRegion and processEndRegion so that
        // EL is resolved within the region's scope; the finally block makes sure the region is
        // always ended, even if the invoked method throws.
        regionModel.processBeginRegion(facesCtx, null);
        try {
            MethodExpression methodEx =
                expFactory.createMethodExpression(elCtx, "#{" + methodToExecute + "}",
                                                  null, new Class[] { });
            methodEx.invoke(elCtx, new Object[] { });

            // Let the app links bean re-execute its data control
            AppLinksManageUIBean appLinksBean = (AppLinksManageUIBean)
                RequestContext.getCurrentInstance().getPageFlowScope().get(_APPLINKS_MANAGE_BEAN);

            if(appLinksBean != null){
              appLinksBean.setRefreshDC(true);
            }
        } finally {
            regionModel.processEndRegion(facesCtx, null);
        }
    }

    /**
     * Method used to execute an operation contained within a Method expression
     * The expression is expected in the "operation" attribute of the component.
     * Usage:
     *  <code>
     *    <af:commandButton id="cb_increase" text="Increase Degrees" actionListener="#{SplExternalValuesBean.executeAttributeOperation}">
     *       <f:attributes>
     *         <f:attribute name="operation" value="#{SplExternalValuesBean.actionIncreaseDegree}"/>
     *       </f:attributes>
     *     </af:commandButton>
     *     </code>
     * @param event
     */

    public void executeAttributeOperation(ActionEvent event) {
        String operationExpression = (String)event.getComponent().getAttributes().get("operation");

        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ELContext elCtx = facesCtx.getELContext();
        Application application = facesCtx.getApplication();
        ExpressionFactory expressionFactory = application.getExpressionFactory();

        MethodExpression methodExpression =
            expressionFactory.createMethodExpression(elCtx, "#{" + operationExpression + '}', null,
                                                     new Class[] {ActionEvent.class });

        methodExpression.invoke(elCtx, new Object[] {event });
    }

    public String getApplicationName() {
        return "WebCenter Spaces";
    }

    public void showPopupFromServer(ActionEvent event) {
        // Get the component that was clicked
        UIComponent launcher = event.getComponent();

        // Get the popup id uiComponent popup to show
        String relativePopupId = (String)launcher.getAttributes().get(_POPUPID_ATTRIBUTE);

        // Get the popup clientId
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        UIComponent popupContainer =
            BackingBeanUtils.getContainer(launcher, NamingContainer.class);
        // The popup attribute holds an id relative to the nearest naming container of the
        // launcher; with container "r1:pc" and id "p1" the client id becomes "r1:pc:p1".
        String popupClientId = popupContainer.getClientId(facesCtx) + ':' + relativePopupId;

        // Generate client side code to show the popup from server side
        String jsCall =
            MessageFormat.format("showPopupByClientId(''{0}'', null, null);", popupClientId);

        // Execute the javascript call
        ExtendedRenderKitService rks =
            (ExtendedRenderKitService)Service.getRenderKitService(facesCtx,
                                                                  ExtendedRenderKitService.class);
        rks.addScript(facesCtx, jsCall);
    }

    /**
     * Launch a dialog window.
     */
    public void launchDialog(ActionEvent actionEvent) {
        UIComponent launchSource = actionEvent.getComponent();
        String dialogPage = (String)launchSource.getAttributes().get(_ATTRIBUTE_DIALOG_PAGE);
        // A dialog is launched only when the launcher carries a non-empty dialogPage; otherwise
        // the event does nothing. Missing windowHeight or windowWidth attributes are put into the
        // map as null values.
        if (dialogPage != null && !("").equals(dialogPage)) { // Dialog launch request
            boolean useWindow = true;
            UIViewRoot manageUIView =
                FacesContext.getCurrentInstance().getApplication().getViewHandler().createView(FacesContext.getCurrentInstance(),
                                                                                               dialogPage);
            Map<String, Object> windowProperties = new HashMap<String, Object>();
            windowProperties.put("height", launchSource.getAttributes().get("windowHeight"));
            windowProperties.put("width", launchSource.getAttributes().get("windowWidth"));
            RequestContext.getCurrentInstance().launchDialog(manageUIView, null, launchSource,
                                                             useWindow, windowProperties);
        }
    }

    /**
       * Invokes a url type application link inside the Shell's iframe
       * @param e
       * @throws WebCenterException If there is a problem generating the tab url
       */
    public void clickAppLink(ActionEvent e) throws WebCenterException {
        String location = (String)e.getComponent().getAttributes().get("location");
        String tabLabel = (String)e.getComponent().getAttributes().get(_URL_ATTRIBUTE_TEXT);
        String urlType = (String)e.getComponent().getAttributes().get("urlType");        
        launchTab(location, tabLabel, urlType);
    }

    /**
      * Construct a tab model representation for the iframe view,
     * displaying the external url inside the WebCenter Shell.
      * @param location
      * @param tabLabel The tab label
      * @param urlType
     * @throws WebCenterException
      */
    private void launchTab(String location, String tabLabel, String urlType) throws WebCenterException {
        Map<String, String> params = new HashMap<String, String>();

        // The external location travels as a request parameter of the PageViewer view, and the
        // viewer page, not the link target, is what the shell navigates to.
        params.put("wc.tabLabel", tabLabel);
        params.put(_ISFAV_REQUEST_ATTR, "true");
        params.put(_IFRAME_REQUEST_ATTR, location);
        
        // The location parameter is reused to hold the viewer view id; its original value is
        // already in params and is not read again.
        location = _PAGE_VIEWER_VIEWID;
        location = WebCenterShellTabModel.appendParams(location, params);
        WCApplicationContext.getCurrentInstance().navigateToURI(location);
    }

    /**
     * Save changes and close the links popup
     * @param ae
     */
    public void saveChangesAndCloseWCLinksPopup(ActionEvent ae){
      
      // Changes are saved inside the region before the hide script is queued, so if saving throws
      // the popup stays open.
      invokeRegionELMethod(ae);

      FacesContext facesCtx = FacesContext.getCurrentInstance();
      String popupId = ae.getComponent().getClientId(facesCtx);

      // The popup is taken to be a sibling of the invoking component inside the same naming
      // container: the last ":" segment of the client id is replaced. For "a:b:save" the script
      // targets "a:b:managePopup". A client id with no ":" makes lastIndexOf return -1 and
      // substring throw.
      popupId =  popupId.substring(0, popupId.lastIndexOf(":"));
      popupId = popupId + _WC_LINKS_POPUPID_JS_METHOD;

      String jsMEthod = "AdfPage.PAGE.findComponent('"+
                         popupId+
                         "').hide();";
      ExtendedRenderKitService service =
        Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
      service.addScript(facesCtx, jsMEthod);
    }

    /**
     * Called by binding on pages/fragments to get the worklist url at runtime.
     */
    public String getWorklistURL() {
        return CommunityWorkflowUtil.getWorkListURL();
    }

    /// <summary>
    ///  Validator which validates whether image is valid for space logo.
    /// </summary>
    /// <param name="facesContext">The facesContext.</param>
    /// <param name="uiComponent">The uiComponent.</param>
    /// <param name="object">The object.</param>
    public void uploadImageValidator(FacesContext facesContext, UIComponent uiComponent,
                                     Object object) {
        final String _METHOD_NAME = "uploadImageValidator()";
        _LOG.entering(_CLASS_NAME, _METHOD_NAME);
        UploadedFile uploadImage = (UploadedFile)object;
        String errorMessage;
        // On an invalid image the component value is reset before the exception, so the rejected
        // file is not kept as the submitted value. When validation fails, the exiting log call is
        // skipped.
        if (!WebCenterFrameworkViewUtils.isValidImage(uploadImage)) {
            ((UIXEditableValue)uiComponent).resetValue();
            errorMessage =
                    WebCenterUtils.getTranslatedMessage(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.WEBCENTER_UPLOAD_IMAGE_INVALID,
                                                        new Object[] { uploadImage.getFilename() });

            FacesMessage message = new FacesMessage();
            message.setDetail(errorMessage);
            message.setSeverity(FacesMessage.SEVERITY_ERROR);
            throw new ValidatorException(message);
        }
        _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
    }

    /** uploadImageFile
     * This function uploads the image file to be stored at mds
     * @param uploadedFile uploadedFile to be stored at mds
     * @param path MDS path
     * @throws WebCenterException WebCenterException will be thrown when uploaded file is not available.
     * Or image upload fails.
     */
    public static void uploadImageFile(UploadedFile uploadedFile, String path) throws WebCenterException {
        final String _METHOD_NAME = "uploadImageFile";
        _LOG.entering(_CLASS_NAME, _METHOD_NAME);

        try {
            // A missing file or file name is thrown as a WebCenterException and rethrown unchanged
            // by the catch below; any other failure is wrapped with the MDS path.
            if (uploadedFile == null || uploadedFile.getFilename() == null) {
                throw new WebCenterException(_ERROR_BUNDLE_NAME,
                        WebCenterErrorBundle.WEBCENTER_UPLOAD_IMAGE_UNAVAILABLE);
            }

            _LOG.fine(_CLASS_NAME, _METHOD_NAME, WebCenterResourceBundle.UPLOAD_IMAGE_FILE_INFO, new Object[] {
                    uploadedFile.getFilename(), path });

            /// <summary>
            /// Session used for MDS
            /// </summary>
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            InputStream is = uploadedFile.getInputStream();
            StreamedObject oldSO = null;
            // A missing document is expected here: it is logged at finer level and handled by
            // creating the object instead of replacing its contents.
            try {
                oldSO = StreamedObject.getStreamedObject(mdsSession, path);
            } catch (MetadataNotFoundException mex) {
                _LOG.finer("Metadata not found for the path : " + path);
            }
            if (oldSO != null) {
                oldSO.setContents(is);
            } else {
                StreamedObject.createStreamedObject(mdsSession, path, is);
            }
        } catch (Exception exception) {
            if (exception instanceof WebCenterException) {
                throw (WebCenterException)exception;
            } else {
                throw new WebCenterException(_ERROR_BUNDLE_NAME,
                        WebCenterErrorBundle.WEBCENTER_IMAGE_UPLOAD_FAILED, new String[] { path }
                        , exception);
            }

        } finally {
            _LOG.exiting(_CLASS_NAME, _METHOD_NAME);
        }
    }

    public static boolean isValueExpression(String exprStr) {
        final String _METHOD_NAME = "isValueExpression";
        _LOG.entering(_CLASS_NAME, _METHOD_NAME, exprStr);
        boolean valueExprProper = false;
        // Only strings starting with "#" or "$" are parsed; anything else, including null, is
        // reported as not an expression without touching the expression factory. A string that
        // starts with one of those but parses as literal text also returns false.
        if (exprStr != null && (exprStr.startsWith("#") || exprStr.startsWith("$"))) {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ValueExpression valueEx =
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(facesCtx.getELContext(),
                            exprStr, Object.class);
            if (!valueEx.isLiteralText()) {
                valueExprProper = true;
            }
        }
        _LOG.exiting(_CLASS_NAME, _METHOD_NAME, valueExprProper);
        return valueExprProper;
    }

    /**
     * The label is looked up once per bean instance and cached; if the lookup returns null it is
     * repeated on the next call.
     */
    public String getSdfPersonalizeLabel() {
        if (sdfPersonalizeLabel == null) {
            sdfPersonalizeLabel =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                        SpacesResourceBundle.SDF_PERSONALIZE_LABEL,
                                                        null);
        }
        return sdfPersonalizeLabel;
    }

    public String getSdfEditLabel() {
        if (sdfEditLabel == null) {
            sdfEditLabel =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                        SpacesResourceBundle.SDF_EDIT_LABEL, null);
        }
        return sdfEditLabel;
    }

    public String getSdfTogglecontrolsLabel() {
        if (sdfTogglecontrolsLabel == null) {
            sdfTogglecontrolsLabel =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                        SpacesResourceBundle.SDF_TOGGLECONTROLS_LABEL,
                                                        null);
        }
        return sdfTogglecontrolsLabel;
    }

    /**
     *  Refreshes the region that contains the event's component.
     * @param event
     */
    public void softRefreshCurrentRegion(ActionEvent event) {
        UIComponent component = event.getComponent();
        // Only the nearest enclosing region is repainted; a component outside any region causes no
        // partial refresh.
        UIComponent ancestor = JSFUtils.getContainer(component, UIXRegion.class);
        if (ancestor != null) {
            RequestContext.getCurrentInstance().addPartialTarget(ancestor);
        }
    }
    
    /**
     * The URL is cached per bean instance, and a null result is fetched again on the next call.
     */
    public String getHomeSpacePrettyURL(){
       if(spacesURL == null) spacesURL = fetchHomeSpacePrettyURL(); 
    
       return spacesURL;
    }
    
    public static String fetchHomeSpacePrettyURL(){
      String prettyURL = null;
      
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();    
      prettyURL = appCtx.getNavigableURL("/spaces");
      // Any query string is cut off and a trailing slash is added; "/app/spaces?x=1" becomes
      // "/app/spaces/". A URL with no "?" is returned as is, without a slash.
      if(prettyURL != null && prettyURL.contains("?")){
        prettyURL = prettyURL.substring(0, prettyURL.indexOf("?"));
        prettyURL = prettyURL+"/";
      }
      
      return prettyURL;
    }
    


    /**
   * Fetches current space explorer url for the service data associated with the provided space name
   * @param currentSpaceName
   * @return
   */      
  public String getSpacesExplorerUrl(String currentSpaceName) {
      final String METHOD_NAME = "getSpacesExplorerUrl";
      
      String doclibUrl = null;
          
      try{    
          // The result of a constructor is never null, so this check cannot return; an empty
          // attribute map or a missing connection name is what actually yields null.
          GSServiceConfigData configData = new GSServiceConfigData("oracle.webcenter.doclib", currentSpaceName);    
          if(configData == null)
            return null;       
          
          Map data = configData.getServiceAttributes();
          String gsFolder = null;
          String doclibConnection = null;
          
          //return if no data available
          if(data.size() == 0)
              return null;
          
          if(data.get("oracle.webcenter.doclib.spaces.connectionName") != null)
              doclibConnection = String.valueOf(data.get("oracle.webcenter.doclib.spaces.connectionName"));
          
          if(data.get("oracle.webcenter.doclib.spaces.groupSpaceFolderPath") != null)
              gsFolder = String.valueOf(data.get("oracle.webcenter.doclib.spaces.groupSpaceFolderPath"));
          
          //return if no data available
          if(doclibConnection == null)
              return null;          
          
          HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
      
          String scheme = request.getScheme();
          String serverName = request.getServerName();
          String serverPort = String.valueOf(request.getServerPort());
          
          // System properties, when set, replace the scheme, host and port taken from the current
          // request, so the link can point at a different endpoint than the one the browser used.
          // Each property is applied on its own, so any mix of request values and overrides is
          // possible.
          scheme = System.getProperty("non_sso_protocol", scheme);
          serverName = System.getProperty("non_sso_host", serverName);
          serverPort = System.getProperty("non_sso_port", serverPort);
          
          StringBuilder urlBuilder = new StringBuilder();
          //prepending context root of spaces and webfolders application.
          urlBuilder.append(scheme).append("://").append(serverName).
              append(":").append(serverPort).append("/wcsdocs/conn/").append(doclibConnection).append("/spaces/");
          
          // gsFolder is only null-checked by the attribute lookup, not before this use; a null
          // folder path makes this throw, and the catch below turns it into a logged warning and a
          // null result. With "/root/group/MySpace" the slash at 11 and start 1 give
          // "root/group/", so the final URL ends in ".../spaces/root/group/" followed by the space
          // name.
          int slashPos = gsFolder.lastIndexOf('/');
          int startPos = gsFolder.startsWith("/") ? 1: 0;
          // Keeps everything up to and including the last slash and drops any leading slash,
          // because the builder already ends with "/spaces/". A folder path with no slash gives
          // lastIndexOf -1 and so an empty prefix; a path that is just "/" would give substring(1,
          // 1), also empty.
          String rootUcmFolder = gsFolder.substring(startPos, slashPos+1);
          
          urlBuilder.append(rootUcmFolder);
          urlBuilder.append(currentSpaceName);
                                
          doclibUrl = urlBuilder.toString();
          
          return doclibUrl;
      }catch(Exception e){
          _LOG.warning("Error fetching url"+e.getLocalizedMessage());
          if(_LOG.isFiner())
              _LOG.finer(e);
      }
      
      return null;
  }


    /**
   * Logger to be used.
   */
    private static final ADFLogger _LOG = WCConstants.LOGGER;

    /**
     * The class name to be used.
     */
    private static final String _CLASS_NAME = WebCenterViewUtilsBean.class.getName();

    /**
     * The bundle name to be used.
     */
    private static final String _ERROR_BUNDLE_NAME = WebCenterErrorBundle.class.getName();

    private static final String _RESOURCE_BUNDLE_NAME =
        WebCenterResourceBundle.class.getName();


}
