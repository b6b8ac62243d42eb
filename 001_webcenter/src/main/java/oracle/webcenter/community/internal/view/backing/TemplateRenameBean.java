package oracle.webcenter.community.internal.view.backing;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

// --------------------------------------------------------------------------------
//  TemplateRenameBean.java
// --------------------------------------------------------------------------------
/**
 * Backing bean for renaming a template.
 */
public class TemplateRenameBean 
{    
    public TemplateRenameBean()
    {
        super();
    }
        
    /**
     * Event handler when the 'Save' button in the Rename Template popup is pressed. 
     * 
     * @param event Action event.
     */
    public void updateTemplate(ActionEvent event)
    {
        final String METHOD_NAME = "updateTemplate";
        
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Rename template name and description");

        String templateName = null;
        try
        {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance ();
            FacesContext        facesCtx = FacesContext.getCurrentInstance ();
            templateName                 =  (String )RequestContext.getCurrentInstance ().getPageFlowScope ().get ("name");
            String displayName           =  getNewDisplayName ();
            String description           =  getNewDescription ();

            MDSSession session = null;
            SpaceTemplate template = null;
            SpaceMetadata templMet = null;
            
            // Metadata is loaded and saved only when a change handler has fired; with neither flag
            // set, the method skips straight to refreshing the templates panel and closing the
            // popup.
            if(displayNameChanged || descriptionChanged)
            {
               session = appCtx.createMDSSession ();
                template = getTemplate (templateName);
                templMet = template.getMetadata (session, false);
                // Translations are kept per scope, so the manager is built for the scope whose
                // GUID matches the template metadata rather than for the current scope.
                Scope scope = ServiceContext.getContext().findScopeByGUID (templMet.getGuid ());
                TranslationsManager transMgr = new TranslationsManager(scope);
                
                if (displayNameChanged)
                {
                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Display Name changed to " + displayName);
                    // The translation entry is updated as well as the metadata, so the translated
                    // label for the template scope stays in step with the new display name.
                    transMgr.updateEntry (SpacesUtils.getSpaceTemplateMetadataDisplayName (scope.getGUID ()), 
                                          displayName);

                    templMet.setDisplayName (displayName);
                    template.setDisplayName(displayName);
                    // The metadata is saved after each changed field; when both change it is saved
                    // twice, the second time carrying both new values.
                    SpaceRepositoryUtils.updateSpace (templMet);

                    // The top-level tab takes its label from getNewDisplayName(), so this call
                    // must stay before resetValues() clears that field.
                    updateTabModelWithRename (templateName);                    
                }

                if (descriptionChanged)
                {
                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Template Description  changed to " + description);
                    transMgr.updateEntry (SpacesUtils.getSpaceTemplateMetadataDescription (scope.getGUID ()), 
                                          description);
                    templMet.setDescription (description);
                    template.setDescription(description);
                    SpaceRepositoryUtils.updateSpace (templMet);                    
                }            
                            
                // The changes are written through the MDS session only after every field update
                // has run, so a failure before this line leaves the session unflushed.
                session.flushChanges();

                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Successfully updated templates");     
            }

            // Trigger a refresh of the tree component in the templates 
            // management panel box so the new name shows up in the group space 
            // template tree node.
            Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope(); 
            // The rename popup relies on the templates management bean being in the same page flow
            // scope under "templatesBean"; if it is absent, the refresh throws and the error is
            // shown instead of the popup closing.
            TemplatesManagementBean tmplMgmtBean = (TemplatesManagementBean)pageFlowScope.get("templatesBean");
            tmplMgmtBean.refreshGroupSpaceTemplates();
            tmplMgmtBean.refreshTemplateTable();

            // The values are cleared here and again in _closePopup(), so both the fields and the
            // page flow entries are empty before the next use of the popup.
            resetValues();
            _closePopup(event);
        }
        catch(Exception ex)
        {
            WebCenterException wce = null;
            // A WebCenterException is shown as it stands; any other failure is wrapped in a
            // generic update error that names the template.
            if(ex instanceof WebCenterException)
                wce = (WebCenterException)ex;
            else
                wce = new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.UNKNOWN_ERROR_IN_UPDATE_TEMPL, new String[]{templateName}, ex, null);                
            WCApplicationContext.getCurrentInstance().displayError(wce);
        }
    }
    
    /**
     * Event handler called when the template's display name changes.  
     * @param event value change event
     */
    public void templateDisplayNameChanged(ValueChangeEvent event)
    {
        // Only this flag, not a comparison of values, decides whether updateTemplate writes the
        // display name.
        displayNameChanged = true;        
    }
    
    /**
     * Event handler called when the template's description changes.  
     * @param event value change event
     */    
    public void templateDescriptionChanged(ValueChangeEvent event)
    {
        // Only this flag, not a comparison of values, decides whether updateTemplate writes the
        // description.
        descriptionChanged = true;        
    }
    
    /**
     * Sets the template's new description
     * @param description new description
     */
    public void setNewDescription(String description)
    {
        newDescription = description;
    }
    
    /**
     * Gets the template's new description
     * @return new description
     */
    public String getNewDescription()
    {
        // In the first visit of this popup where a user has not made any
        // changes to the template's description, news description as entered
        // in the popup will be null.  In this case, return the template's
        // current description to ensure it is not reset to null when the
        // template is saved.  Ideally, we should not get into this state but
        // that's not the case given how this popup will work.
        if (newDescription == null)
            newDescription = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("description");
                
        return newDescription;
    }

    /**
     * Sets the template's new display name
     * @param name new display name
     */    
    public void setNewDisplayName(String name)
    {
        newDisplayName = name;
    }

    /**
     * Gets the template's new display name
     * @return new display name
     */        
    public String getNewDisplayName()
    {
        // In the first visit of this popup where a user has not made any
        // changes to the template's display name, news display name as entered
        // in the popup will be null.  In this case, return the template's
        // current display name to ensure it is not reset to null when the
        // template is saved.  Ideally, we should not get into this state but
        // that's not the case given how this popup will work.        
        if (newDisplayName == null)
            newDisplayName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("displayName");        
        
        return newDisplayName;
    }    
    
    /**
     * Updates the top-level tab label (and any associated tabs hierarchy) if 
     * the template renamed was used for a group space.
     * 
     * @param templateId The template id that has been renamed.
     */
    private void updateTabModelWithRename(String templateId) throws WebCenterException
    {
        WCApplicationContext wcCtx = WCApplicationContext.getCurrentInstance();
        WebCenterTabManager tabManager = wcCtx.getApplication().getPagesManager().getTabManager();
                
        // Check if a tab exists for this template (only supports templates used for group spaces)
        int tabIndex = ShellUtils.indexOfGroupSpaceTabByName(SpacesUtils.getTemplateScopeNameFromId(templateId));
        // A negative index means no group space tab uses this template, so the tab model is left
        // alone.
        if ( tabIndex >= 0 )
        {           
            // Update the corresponding tab label
            ((WCShellTabModel)tabManager.getTabs().get(tabIndex)).setLabel(getNewDisplayName());

            // The tab manager is marked dirty before the refresh so that the new label is both
            // kept and redrawn.
            tabManager.markAsDirty();
            ShellUtils.refreshTopLevelTabs();
        }
        
    }
    
    private void resetValues() 
    {
        // The fields are set to null, so the getters fall back to the page flow values the next
        // time the popup is opened.
        newDescription      = null;
        newDisplayName      = null; 
        descriptionChanged = false;
        displayNameChanged      = false;
               
        // The page flow entries that seed the popup are cleared so the next rename starts without
        // this template's values.
        RequestContext.getCurrentInstance().getPageFlowScope().put("name", null);        
        RequestContext.getCurrentInstance().getPageFlowScope().put("description", null);        
        RequestContext.getCurrentInstance().getPageFlowScope().put("displayName", null);        
        
    }    
    
    /**
     * Closes the popup
     * @param event action event.
     * @throws SpacesException
     */
    private void _closePopup(ActionEvent event) throws SpacesException 
    {
        final String METHOD_NAME = "_closePopup";

        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);  
        
        FacesContext facesCtx = FacesContext.getCurrentInstance(); 
        // The popup is looked up relative to the component that raised the event, so _UPDATE_POPUP
        // must be the id of a popup reachable from the Save button.
        String popupId = event.getComponent().findComponent(_UPDATE_POPUP).getClientId(facesCtx);
        
        if (WCConstants.LOGGER.isFiner()) {
            WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Closing the popup whose ID={0}", new Object[] {_UPDATE_POPUP});
        }             

        resetValues();
        ExtendedRenderKitService service = (ExtendedRenderKitService)Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
        // The popup is hidden on the client by a script added to the response, using the client id
        // resolved above.
        service.addScript(facesCtx, "AdfPage.PAGE.findComponent('" + popupId  + "').hide();");   
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Gets the corresponding SpaceTemplate object for the specified template
     * id.
     * 
     * @param templateId The template id to get the SpaceTemplate object for.
     * 
     * @return Corresponding SpaceTemplate object.
     * @throws SpacesException
     */
    private static SpaceTemplate getTemplate(String templateId) throws SpacesException
    {
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)
                FactoryFinder.getFactory (SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
              
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateId);
    }  
    
    private boolean descriptionChanged           = false;
    private boolean displayNameChanged           = false;
    
    private String newDescription               = null;
    private String newDisplayName               = null;
    
    // The popup ID for the rename space dialog box. This is symbolic and must
    // match the value set as the id of the 'popup' component in the JSF page.
    private static final String _UPDATE_POPUP = "UpdatePopup";              

    private static final String CLASS_NAME = TemplateRenameBean.class.getCanonicalName();
}
