/*
 * Backing bean for a dialog that turns languages on or off for the current scope. getLanguages
 * reads the language list from the space's language metadata when the scope is a non-default
 * space, and from the application-level language metadata otherwise, in both cases through a TFI
 * site customization session. changeSelection records each checkbox toggle in deSelectedLanguages.
 * saveLanguageCustomizationsToTaskflow reloads the languages, applies the recorded flags by id,
 * flushes the session and then hides the enclosing popup through closePopup.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.translations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXPopup;
import oracle.adf.view.rich.component.rich.input.RichSelectBooleanCheckbox;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.translations.LanguageItem;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class CustomizeTaskflowLanguagesBackingBean {

    // Script that hides the enclosing popup, built once on first close
    private String SAVE_CHANGES_TO_USERCC;

    public CustomizeTaskflowLanguagesBackingBean() {
        super();
    }

    /**
     * The language id is the text between the first '[' and the first ']' of the trimmed checkbox
     * label; for example, the label "French [fr]" gives the id "fr". Every toggle appends a new
     * item and nothing removes earlier ones, so toggling one language twice leaves two entries for
     * it.
     */
    public void changeSelection(ValueChangeEvent event){
       String text = ((RichSelectBooleanCheckbox)event.getSource()).getText().trim();
       Boolean changed = (Boolean)event.getNewValue();
        String id =text.substring(text.indexOf("[")+1,text.indexOf("]"));
        LanguageItem deselectedLangItem = new LanguageItem(id,text,changed.booleanValue());
        deSelectedLanguages.add(deselectedLangItem);
    }

    public List<LanguageItem> getLanguages(){
    String METHOD ="getLanguages";
        Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        List<LanguageItem> languages = new ArrayList<>();
        List<LanguageType> wcLanguages;
        WebCenterConfig wcConfig = WebCenterConfig.getInstance();
        Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();
        // Detailed listing is on only when this page flow value is "true" or "yes", in any letter
        // case; it makes untranslated languages appear as well.
        String displayDetailedList = (String)pageFlowScope.get("displayDetailedList"); 
         boolean displayDetails =false;  
        if(displayDetailedList!=null && (displayDetailedList.equalsIgnoreCase("true")||displayDetailedList.equalsIgnoreCase("yes")))
            displayDetails =true;  
        try{
        // A null or default scope falls through to the application-wide language metadata
        // location.
        if(scope!=null && !scope.isDefault()){
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            Space space = manager.getSpace(scope.getName());
             String spaceLangMDLocation = SpacesUtils.getSpaceLanguageMetadataLocation(scope.getName());
             MDSSession tfiSession = wcctx.getTFISiteCCSession(spaceLangMDLocation);
            wcLanguages = space.getSupportedLanguagesMetadata(tfiSession,true).getLanguage();
             
        }else {
          MDSSession tfiSession = wcctx.getTFISiteCCSession(wcConfig.getApplicationLanguageMetadataLocation());
            wcLanguages = (((WCLanguagesMetadata)tfiSession.getMetadataObject(wcConfig.getApplicationLanguageMetadataLocation()).getBean()).getLanguage());
        }
            
            // Translated languages are always listed, and untranslated ones only in detailed mode.
            // The list keeps the metadata order.
            for(LanguageType lang:wcLanguages){
             if(lang.isTranslated()){  
               languages.add(new LanguageItem(lang));
               }else if(displayDetails){
                 languages.add(new LanguageItem(lang)); 
                 }
            }
        }catch (Exception e) {
            // After any failure the error is shown to the user, and the method returns whatever
            // was collected before the failure, possibly an empty list. WebCenterExceptions are
            // shown as they are, and other exceptions are wrapped in a generic language error.
            _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
            _logger.severe(e);
            if(e instanceof WebCenterException) {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
            else { WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANGUAGES, null, e));
            }
        }
        return languages;
    }

   public void saveLanguageCustomizationsToTaskflow(ActionEvent event){
       String METHOD ="saveChangesToLanguageMetadata)";
       try{
           Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
           List<LanguageType> wcLanguages = new ArrayList<>();
           WebCenterConfig wcConfig = WebCenterConfig.getInstance();
           WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();
           MDSSession session;
           // This uses the same scope split as getLanguages. The application branch fetches a
           // mutable metadata object so that setUsed changes are tracked by the session and
           // written out by flushChanges.
           if(scope!=null && !scope.isDefault()){
               String langMDLocation = SpacesUtils.getSpaceLanguageMetadataLocation(scope.getName());
               SpacesManagerFactory managerFactory =
                   (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
               SpacesManager manager = managerFactory.getSpacesManager();
               Space space = manager.getSpace(scope.getName());
               session = wcctx.getTFISiteCCSession(langMDLocation);
                wcLanguages = space.getSupportedLanguagesMetadata(session,false).getLanguage();
               }
           else{
               session =wcctx.getTFISiteCCSession(wcConfig.getApplicationLanguageMetadataLocation());  
               wcLanguages = ((WCLanguagesMetadata)(session.getMutableMO(session.getMOReference(wcConfig.getApplicationLanguageMetadataLocation())).getBean())).getLanguage();
                   wcConfig.getApplicationLanguageMetadataLocation();
            }
           // Recorded items are matched to metadata languages by id, ignoring case, and applied in
           // the order they were recorded, so the last toggle for a language decides its final
           // used flag. An id with no matching language is silently ignored.
           for(LanguageItem langItem:deSelectedLanguages){
               for(LanguageType lang:wcLanguages){
                   if(langItem.getId().equalsIgnoreCase(lang.getId())){
                      lang.setUsed(langItem.isUsed());
                   }
               }
           }
           
          // Changes are persisted only here. The popup is closed only after the flush returns,
          // because any exception jumps to the catch block and leaves the dialog open with an
          // error shown.
          session.flushChanges();
          closePopup(event);
       }catch (Exception e) {
           _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
           _logger.severe(e);
           if(e instanceof WebCenterException) {
               WebCenterException ex = (WebCenterException)e;
               WCApplicationContext.getCurrentInstance().displayError(ex);
           }
           else { WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_SETTING_LANGUAGE, null, e));
           }
       }
   }



    /**
     * The hide script is built from the client id of the nearest enclosing popup on the first call
     * and then cached in the field. Later calls on the same bean instance reuse it and target that
     * same popup, whatever component fired the event.
     */
    public void closePopup(ActionEvent event) {
        final FacesContext ctx = FacesContext.getCurrentInstance();
        if (SAVE_CHANGES_TO_USERCC == null) {
            UIComponent component = BackingBeanUtils.getContainer(event.getComponent(), UIXPopup.class);
            String popupId = component.getClientId(ctx);
            SAVE_CHANGES_TO_USERCC = "AdfPage.PAGE.findComponent('" + popupId + "').hide();"; 
        }
        ExtendedRenderKitService service = Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
        // The script is queued on the render kit service and runs in the browser when the response
        // is rendered.
        service.addScript(ctx,     (SAVE_CHANGES_TO_USERCC));
    }

    private static final ADFLogger _logger =
        ADFLogger.createADFLogger(CustomizeTaskflowLanguagesBackingBean.class);
    private static final String sClassName = CustomizeTaskflowLanguagesBackingBean.class.getName();
    /**
     * This holds every checkbox change since the bean was created. It is read only by
     * saveLanguageCustomizationsToTaskflow and is not cleared after a save, so a later save
     * reapplies all of the earlier changes.
     */
    private List<LanguageItem> deSelectedLanguages = new ArrayList<LanguageItem>();


}
