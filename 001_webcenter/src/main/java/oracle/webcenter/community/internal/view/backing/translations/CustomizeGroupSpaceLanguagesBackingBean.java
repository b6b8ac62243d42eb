/*
 * Keeps the language choices for the current scope in step with the popup's checkboxes. Each
 * checkbox change is queued in deSelectedLanguages by changeSelection.
 * saveChangesToLangaugeMetadata then applies the queue, either to the current space's own language
 * list or to the application-wide list built from the seeded languages. After flushing the MDS
 * session it closes the popup and rebuilds the view. getLanguages and getLanguageSelectItems
 * re-read the metadata on every call: the first feeds the checkbox list, the second a selection
 * list of languages in use.
 */
package oracle.webcenter.community.internal.view.backing.translations;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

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
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;
import oracle.webcenter.webcenterapp.languagesupport.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadataMO;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Backing bean for customizing the languages of a group space or the application.
 */
public class CustomizeGroupSpaceLanguagesBackingBean {
    
      
    /**
     * The checkbox text must contain "[" before "]". The id is the text between the first of each,
     * so "French [fr]" yields "fr". Every event appends a new entry, even for an id already
     * queued. The save loops walk the queue in order, so a later event for the same id overrides
     * an earlier one.
     */
    public void changeSelection(ValueChangeEvent event) {
        String text = ((RichSelectBooleanCheckbox)event.getSource()).getText().trim();
        Boolean changed = (Boolean)event.getNewValue();   
        String id;
        // the language id is the part of the checkbox text inside the brackets
        id = text.substring(text.indexOf("[")+1, text.indexOf("]"));
        // Checked and unchecked events are queued alike: the item stores the full checkbox text as
        // its name and the new checked state as its used flag.
        LanguageItem deselectedLangItem = new LanguageItem(id,text, changed.booleanValue());
        deSelectedLanguages.add(deselectedLangItem);
    }
    
    /**
     * In a non-default scope, only the used flag of languages already on the space's list is
     * changed. In the default scope, unchecked languages are removed from the application list and
     * checked seeded languages are appended as new entries. Either way, the changes reach storage
     * only through session.flushChanges, which is why session is assigned in both branches.
     */
    public void saveChangesToLangaugeMetadata(ActionEvent event) {
        final String METHOD = "saveChangesToLanguageMetadata)";        
        try
        {        
            Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
            List<LanguageType> wcLanguages = new ArrayList<LanguageType>();
            List<LanguageType> seededLanguages = new ArrayList<LanguageType>();

            MDSSession session ;
            WebCenterConfig wcConfig = WebCenterConfig.getInstance();
            WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();
            if (scope != null && !scope.isDefault())
            {
                // The session is opened on the space's language metadata location, and the list
                // edited below is read through that same session.
                String langMDLocation = SpacesUtils.getSpaceLanguageMetadataLocation (scope.getName());
                session = wcctx.getSiteCCSession (langMDLocation);
                WCLanguagesMetadataMO wcLanguagesMD =
                    (WCLanguagesMetadataMO) (Object) session.getMetadataObject (langMDLocation);
                
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)
                        FactoryFinder.getFactory (SpacesConstants.SPACES_MANAGER_FACTORY);
                
                SpacesManager manager = managerFactory.getSpacesManager ();
                Space space = manager.getSpace(scope.getName());
                wcLanguages = space.getSupportedLanguagesMetadata (session, false).getLanguage();
                seededLanguages = ((WCLanguagesMetadata) session.getMetadataObject(wcConfig
                        .getApplicationLanguageMetadataLocation ()).getBean ()).getLanguage ();
                
                // Ids match case-insensitively. If the queue holds "fr" unchecked and then "FR"
                // checked, the space's "fr" entry ends up used.
                for (LanguageItem langItem:deSelectedLanguages)
                {
                    for (LanguageType lang : wcLanguages)
                    {
                        if (langItem.getId().equalsIgnoreCase(lang.getId()))
                        {
                            lang.setUsed(langItem.isUsed());
                        }
                    }
                }
            }
            else
            {
                // The default or null scope edits the application language document, whose list
                // can be changed in place.
                session = wcctx.getSiteCCSession (wcConfig.getApplicationLanguageMetadataLocation ());

                wcLanguages = wcConfig.getMutableApplicationLanguageMetadata(session).getLanguage();
                WCLanguagesMetadataMO wcLanguagesMD = (WCLanguagesMetadataMO) (Object) session.getMetadataObject(wcConfig.getApplicationLanguageMetadataLocation ());
                seededLanguages = ((WCLanguagesMetadata) session.getMetadataObject(wcConfig.getSeededLanguageMetadataLocation ()).getBean ()).getLanguage ();
                List<LanguageType> langsToBeRemd = new ArrayList<LanguageType>();
                List<LanguageType> newlyAddedLangs = new ArrayList<LanguageType>();

                // Collects the current application entries whose queued state is unchecked. They
                // are removed only after the additions below.
                for (LanguageItem langItem:deSelectedLanguages)
                {
                    for (LanguageType lang : wcLanguages)
                    {
                        if (langItem.getId().equalsIgnoreCase (lang.getId ()))
                        {
                            if (!langItem.isUsed())
                                langsToBeRemd.add(lang);
                        }
                    }                    
                }
                //add the newly selected Languages
                for (LanguageItem langItem:deSelectedLanguages)
                {
                    // For each queued id found among the seeded languages, a checked event adds
                    // the seeded entry and an unchecked event removes it again. A language checked
                    // and then unchecked in one visit is therefore not appended.
                    for (LanguageType seededLangType: seededLanguages)
                    {
                        if (langItem.getId().equalsIgnoreCase (seededLangType.getId ()))
                        {
                            if (langItem.isUsed())
                                newlyAddedLangs.add(seededLangType);
                            else
                                newlyAddedLangs.remove(seededLangType);
                        }
                    }
                }
                // New entries are created by the factory built from the application document's
                // metadata object. Each field is copied from the seeded entry; the seeded object
                // itself is never inserted.
                ObjectFactory objectFactory = ObjectFactory.create(wcLanguagesMD);
                for (LanguageType langType:newlyAddedLangs)
                {
                    LanguageType newLangType = objectFactory.createLanguageType();
                    newLangType.setId(langType.getId());
                    newLangType.setName(langType.getName());
                    newLangType.setTranslated(langType.isTranslated());
                    newLangType.setUsed(langType.isUsed());
                    newLangType.setActiveicon(langType.getActiveicon());
                    newLangType.setInactiveicon(langType.getInactiveicon());
                    wcLanguages.add(newLangType);
                }
                wcLanguages.removeAll(langsToBeRemd);
                
            }
            //close the popup before lauching new view, otherwise the popup will be displayed in new view.
            session.flushChanges ();
            // Per the existing comment, the popup is closed before the view is replaced. The
            // script it queues is then sent with the response that renders the new view.
            closePopup(event);
            // Installs a freshly created root for the same view id, so the page is rendered from a
            // new component tree that picks up the changed languages.
            FacesContext context = FacesContext.getCurrentInstance();
            String currentView = context.getViewRoot().getViewId();
            ViewHandler viewHandler = context.getApplication().getViewHandler();
            UIViewRoot viewRoot = viewHandler.createView(context, currentView);
            viewRoot.setViewId(currentView);
            context.setViewRoot(viewRoot);
        }
        catch(Exception e)
        {
            _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
            _logger.severe (e);

            // A WebCenterException is shown as it is. Any other failure is wrapped with the
            // language-setting error key. Changes not yet flushed are left unsaved.
            if (e instanceof WebCenterException)
            {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }

            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException (
                    WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.UNEXPECTED_ERROR_SETTING_LANGUAGE,
                    null, e));
            }
        }
        
    }
    
    /**
     * The hide script is built once, from the popup enclosing the component of the first event,
     * and cached in SAVE_CHANGES_TO_METADATA. Later calls reuse it, whichever component raised
     * them.
     */
    public void closePopup(ActionEvent event){
        FacesContext ctx = FacesContext.getCurrentInstance();
        
        if (SAVE_CHANGES_TO_METADATA == null)
        {
          UIComponent component = 
              BackingBeanUtils.getContainer(event.getComponent(),
                                            UIXPopup.class);
          String popupId = component.getClientId(ctx);
          SAVE_CHANGES_TO_METADATA = "AdfPage.PAGE.findComponent('" + popupId + "').hide();"; 
        }
        ExtendedRenderKitService service = (ExtendedRenderKitService)Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
        service.addScript(ctx, SAVE_CHANGES_TO_METADATA);
    }
   
    /**
     * In a space scope, each language of the space becomes an item. Otherwise, items follow the
     * seeded list's order: seeded languages the application list contains are kept as built, and
     * the rest appear unchecked. Application languages absent from the seeded list are not shown.
     * On failure, the error is displayed and whatever items were collected so far are returned.
     */
    public List getLanguages() {
        final String METHOD = "getLanguages";       
        Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        List<LanguageItem> languages = new ArrayList<LanguageItem>();
        WebCenterConfig wcConfig = WebCenterConfig.getInstance();
        try
        {
            if (scope != null && !scope.isDefault())
            {
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)
                        FactoryFinder.getFactory (SpacesConstants.SPACES_MANAGER_FACTORY);
                
                SpacesManager manager = managerFactory.getSpacesManager ();
                List<LanguageType> wcLanguages = manager.getSpace(scope.getName()).getSupportedLanguagesMetadata (session, true).getLanguage();
                for(LanguageType lang: wcLanguages)
                {
                    LanguageItem langItem = new LanguageItem(lang);
                    languages.add(langItem);
                }

            }
            else
            {
                List<LanguageType> wcLanguages = ((WCLanguagesMetadata) session.getMetadataObject(wcConfig
                        .getApplicationLanguageMetadataLocation ()).getBean ()).getLanguage ();
                List<LanguageType> wcSeededLanguages = ((WCLanguagesMetadata) session.getMetadataObject(wcConfig
                        .getSeededLanguageMetadataLocation ()).getBean ()).getLanguage ();
                List<LanguageItem> wcLangItems = new ArrayList<LanguageItem>();
                List<LanguageItem> seededLangItems = new ArrayList<LanguageItem>();
                for(LanguageType lang: wcSeededLanguages)
                {
                    LanguageItem langItem = new LanguageItem(lang);
                    seededLangItems.add(langItem);
                }
                for(LanguageType lang: wcLanguages)
                {
                    LanguageItem langItem = new LanguageItem(lang);
                    wcLangItems.add(langItem);
                }
                for (LanguageItem langItem:seededLangItems)
                {
                    // Whether an item counts as contained depends on LanguageItem's equality,
                    // which compares items built from different metadata documents.
                    if(wcLangItems.contains(langItem))
                        languages.add(langItem);
                    else
                    {
                        // This branch runs only when scope is null or default, and scope is never
                        // reassigned, so the test always passes.
                        if (scope == null || scope.isDefault())
                        {
                        LanguageItem newOne = new LanguageItem(langItem.getId(), langItem.getName(),false);
                        languages.add(newOne);
                        }
                        
                    }
                }
            }
        }
        catch(Exception e)
        {
            _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
            _logger.severe (e);
            
            if (e instanceof WebCenterException)
            {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
            
            else
            {       
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException (
                    WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANGUAGES,
                    null, e));
            }
        } 
        return languages;
    }
    
    /**
     * Returns only languages marked used. A template scope yields an empty list, since wcLanguages
     * stays the empty list created at the start.
     */
    public List<SelectItem> getLanguageSelectItems()
    {
        final String METHOD = "getLanguageSelectItems";       
        Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        List<LanguageType> wcLanguages = new ArrayList<LanguageType>();
        List<SelectItem> languageSelectItems = new ArrayList<SelectItem>(); 
        WebCenterConfig wcConfig = WebCenterConfig.getInstance();
        try
        {
            if (scope != null && !scope.isDefault())
            {
                if (!SpacesUtils.isTemplateScope(scope.getName()))
                {
                    SpacesManagerFactory managerFactory =
                        (SpacesManagerFactory)
                            FactoryFinder.getFactory (SpacesConstants.SPACES_MANAGER_FACTORY);
                    
                    SpacesManager manager = managerFactory.getSpacesManager ();
                    wcLanguages = manager.getSpace(scope.getName()).getSupportedLanguagesMetadata (session, true).getLanguage();
                }
            }
            else
            {
                wcLanguages = ((WCLanguagesMetadata) session.getMetadataObject(wcConfig
                        .getApplicationLanguageMetadataLocation ()).getBean ()).getLanguage ();
            }
                for(LanguageType lang:wcLanguages)
                {
                    if (lang.isUsed())
                    {
                        // Each label is looked up under "LANG_HINT_" plus the upper-cased id, so
                        // "fr" uses key "LANG_HINT_FR", with the raw id passed as the message
                        // argument.
                        String langDesc =
                            WebCenterUtils.getTranslatedMessage (WebCenterResourceBundle.class.getName(),
                                                                 "LANG_HINT_" + lang.getId().toUpperCase(),
                                                                 new Object[]{lang.getId()});
                    
                    SelectItem selectItem = new SelectItem(lang.getId(), langDesc);
                    languageSelectItems.add(selectItem);
                }
            }
        }
        catch(Exception e)
        {
            _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
            _logger.severe (e);

            if (e instanceof WebCenterException)
            {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }

            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException (
                    WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANGUAGES,
                    null, e));
            }
        } 

        return languageSelectItems;
    }

    private static final ADFLogger _logger = ADFLogger.createADFLogger(CustomizeGroupSpaceLanguagesBackingBean.class);
    private static final String sClassName = CustomizeGroupSpaceLanguagesBackingBean.class.getName();
    /**
     * Queue of checkbox changes, in event order, that the save method applies.
     */
    private List<LanguageItem> deSelectedLanguages = new ArrayList<LanguageItem>();
    /**
     * Cached client-side hide script; it stays null until the first closePopup call fills it.
     */
    private String                  SAVE_CHANGES_TO_METADATA;    
 }
