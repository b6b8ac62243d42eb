/*
 * Backs the popup that creates a community (group space) and then opens it. The form's fields are
 * bound to this bean: name, display name, description, keywords, the access level and the chosen
 * template. createCommunity reads those values and creates the space through the SpacesManager. It
 * then applies the remaining settings in doPostCreationProcess, adds a shell tab, and navigates
 * into the new space. The template choice comes from the ADF table binding: getSelectedRowKeys
 * builds and caches a key set whose default is the first row, getSelectedTemplate reads the name
 * column of the selected rows, and processResourceSelection records a row the user clicks. Most
 * failures are wrapped in WebCenterException and shown through WCApplicationContext instead of
 * being thrown to JSF, and popups are opened and closed by adding JavaScript to the response.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXPopup;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.StreamedObject;
import oracle.webcenter.community.internal.model.DateComparatorBean;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.concurrent.MethodTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.CommunitySwitcherPopupBean;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.MessageType;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.model.UploadedFile;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
  Backing class for community creation popup.
*/

public class CommunityCreationBacker implements Serializable
{
    
    /**
    * Handles value change for community name
    * @param Value Change Event
    */
    public void communityNameChange(ValueChangeEvent e) {
        // Stores the submitted name, which may be null, in page-flow scope under
        // newlyCreatedCommunityName, so later pages of the same flow can read it through EL.
        RequestContext.getCurrentInstance().getPageFlowScope().put(
            _COMMUNITY_NAME_PAGEFLOW_VAR, e.getNewValue());
    }
    
    /*
     * Flag to tell the create Form to refresh itself
     * This is done during a PPR refresh to clean up 
     * the form if the previous creation was successful
     */
    public void refreshCreateForm(ActionEvent actionEvent)
    {
      FacesContext ctx = FacesContext.getCurrentInstance();
      // The flag lives only in the request map, so it affects only the render of the current
      // request; refreshCurrentPage sets it before asking the shell to refresh the document.
      ctx.getExternalContext().getRequestMap().put("o_w_gs_refreshCreateGSform",true);
    }

    
    /**
    * Creates a group space and a tab for it, goes into the
    * new space . If creation fails with an ignorable error, still creates a tab for it.
    * @param actionEvent Default Action Event
    */
    public void createCommunity(ActionEvent actionEvent)
    {
      final String METHOD_NAME = "createCommunity";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      
      String spaceName = null;
      String spaceDisplayName = null;
      String templateName = null;
      String spaceDescription = null;
      // Starts true and becomes false once a tab has been added, so each of the two catch blocks
      // below adds a tab only when no earlier step has already done so.
      boolean createGSTab = true;
      Space parentSpace = null;
      String gsScreen = "";
      Space space = null;
      // enterTime stays fixed for the total-time log in the finally block, while startTime is
      // reset just before the post-creation steps so they are timed on their own.
      long startTime = System.currentTimeMillis();
      long enterTime = System.currentTimeMillis();
      MDSSession session = null;
     
      try
      {
          FacesContext facesCtx = FacesContext.getCurrentInstance();
          spaceName = getSpaceName();
          spaceDescription = getDescription();
          spaceDisplayName = getDisplayName();
          templateName = getSelectedTemplate();
          
          //throw an exception if template name is null or blank
          if(templateName == null || templateName.length() == 0){
              // A missing template stops creation before any manager lookup; the catch block below
              // turns this exception into the user warning.
              throw new SpacesException(SpacesErrorBundle.class.getName(),
                                        SpacesErrorBundle.SPACE_TEMPLATE_NAME_NULL, null, null, null);             
          }                      
          // The parent comes from page-flow scope; a null or empty value leaves parentSpace null,
          // so the new space is created without a parent.
          String parentSpaceName = facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                                            "#{pageFlowScope.parentSpaceName}",
                                                                                            String.class);
          // Only used for fine logging; the arguments fill the bundle message with the name, the
          // template and the description in that order.
          String messageSummary = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                         SpacesResourceBundle.CREATE_GROUP_SPACE_OPS,
                                                                         new String[] { spaceName, templateName,
                                                                                       spaceDescription });                  
          _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
          //obtain the mds session, spaces manager and the template manager
          session =  MDSUtils.createDefaultMDSSession();
          // Both managers come from FactoryFinder by constant keys; the template manager resolves
          // the selected name to a SpaceTemplate before the space is created.
          SpacesManagerFactory managerFactory =(SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
          SpacesManager manager = managerFactory.getSpacesManager();
          SpacesTemplateManagerFactory templateManagerFactory =(SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
          SpacesTemplateManager templateManager = templateManagerFactory.getSpacesTemplateManager();
          //get the appropriate template from the template manager
          SpaceTemplate template = templateManager.getTemplate(templateName);
          //if parentSpaceName is given, look up the parent space
          if(parentSpaceName != null && !parentSpaceName.equals("")){
              // The lookup happens only for a non-empty name, so an unknown parent name fails
              // inside the manager and lands in the catch block.
              parentSpace = manager.getSpace(parentSpaceName);
          }
          // The space is created with an empty attribute map, and the display name, keywords and
          // access are not passed here; doPostCreationProcess applies them afterwards by reading
          // the bean fields again.
          space = manager.createGroupSpace( spaceName, parentSpace, template, new HashMap(),
                                            spaceDescription);
         
          startTime = System.currentTimeMillis();
          // doPostCreationProcess catches and displays its own errors, so a failure there does not
          // reach the catch below, and the tab is still added and navigation still happens.
          doPostCreationProcess(spaceName, session );
          _LOG.fine(CLASS_NAME, METHOD_NAME, "9747566: Adding Tab For Space");
          // On the normal path the tab is added visible; clearing createGSTab right after stops
          // the recovery code from adding a second tab.
          createGroupSpaceTab(spaceName, true);
          createGSTab = false;
          // Timer output is produced only when the timer logger is at finer level, so the extra
          // time calls cost nothing otherwise.
          if (SpacesConstants.LOGGER_TIMER.isFiner())
          {
            long currentTime = System.currentTimeMillis();
            SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " - CommunityCreationBacker - time taken in post create steps " + (currentTime - startTime));
            startTime = currentTime;
          }
        //group space created fine.
          if (_LOG.isFiner())
          {
              _LOG.finer(CLASS_NAME, METHOD_NAME, "Create Group Space called successfully.");            
          }
          
           messageSummary = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                         SpacesResourceBundle.CREATE_GROUP_SPACE_OPS_COMPLETE,
                                                                         new String[] { spaceName });                  
          _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);         
                    
          if (_LOG.isFiner())
          {
              _LOG.finer(CLASS_NAME, METHOD_NAME, "Sending notification to newly created members");
           }
          _LOG.fine (CLASS_NAME, METHOD_NAME, "9747566: Exiting create bean");
      }
      catch(Exception e)
      {
          // Any failure, including the missing-template case, ends here: the error is logged, the
          // page is refreshed, and messages are shown; the method returns without navigating.
          _LOG.severe(e);
          _LOG.severe(CLASS_NAME, METHOD_NAME, SpacesErrorBundle.ERROR_GS_CREATION);
          // The refresh runs first, so the form is flagged for reset; a failure while refreshing
          // is only logged, so the messages below are still added.
          try{
              //no error should happen when closing the popup cleanly
              refreshCurrentPage(actionEvent);
            } catch(Exception extr){
              _LOG.severe(CLASS_NAME, METHOD_NAME,
                          SpacesErrorBundle.ERROR_CLOSING_GS_POPUP);
            }
          WebCenterException wce = null;
          // Non-WebCenter exceptions are wrapped with COULD_NOT_CREATE_COMMUNITY and the space and
          // template names, so the shown text names both.
          if(e instanceof WebCenterException){
              wce = (WebCenterException)e;
          } else {
              wce =  new WebCenterException(_ERROR_RESOURCE_BUNDLE_NAME,
                                            SpacesErrorBundle.COULD_NOT_CREATE_COMMUNITY,
                                            new String [] {spaceName, templateName}, e,
                                            null);
          }
           String summary = wce.getLocalizedMessage();
          // Added as a global message (null client id) at warning severity, next to the generic
          // post-error warning from displayWarning.
          FacesContext.getCurrentInstance().addMessage(null,
                                                       new FacesMessage(FacesMessage.SEVERITY_WARN,
                                                                        summary, null));
     
          //Got an exception here. Just show the error. It is a 
          //non fatal error.
          WCApplicationContext.getCurrentInstance().displayWarning(_ERROR_RESOURCE_BUNDLE_NAME, SpacesErrorBundle.GROUP_SPACE_POST_ERROR_MESSAGE, null);
      
          // The test is on the cause, not on the exception itself. If creation threw an exception
          // whose cause is GroupSpaceOpsIgnorableException, the space exists, so the settings are
          // still applied and a hidden tab (visible false) is added. For example, a space named
          // sales whose creation failed that way is found again by its name in
          // doPostCreationProcess, even though the local space variable is still null.
          if (createGSTab && e.getCause() instanceof GroupSpaceOpsIgnorableException)
          {
              //although the exception occurred, the GS has been created.
              //so now we create its tab
              doPostCreationProcess( spaceName, session );
              createGroupSpaceTab(spaceName, false);
              createGSTab = false;                            
          }     
          _LOG.exiting(CLASS_NAME, METHOD_NAME);    
          // The early return skips both the request flag that refreshes the group space list and
          // the navigation, because these belong only to a successful creation.
          return;
      }
      _LOG.fine(CLASS_NAME, METHOD_NAME, "9747566: Refresh Cache");
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      // Set only after a successful creation, so that the group space list is rebuilt for this
      // request.
      facesCtx.getExternalContext().getRequestMap().put("o_w_gs_refreshGroupSpaces",true);
      _LOG.finer(CLASS_NAME, METHOD_NAME, "Group Space created successfully. Launching the confirm popup");
      try
      {
          // OPEN_GS selects the branch of gotoPage that navigates to the space URL rather than to
          // the members administration page.
          gsScreen = "OPEN_GS";
          _LOG.fine (CLASS_NAME, METHOD_NAME, "9747566: Go To New Space");
          // gotoPage returns without navigating when the display name is null or blank, so the
          // user then stays on the current page even though the space exists.
          gotoPage(spaceName, spaceDisplayName, gsScreen);
          _LOG.fine (CLASS_NAME, METHOD_NAME, "9747566: After Go To New Space");
      }
      catch(Exception e)
      {
          // Navigation errors are wrapped with COULD_NOT_OPEN_COMMUNITY and the space name; the
          // created space is left in place.
          WebCenterException ex;
          if (e instanceof WebCenterException)
          {
             ex = (WebCenterException)e;      
          }
          else
          {
             ex = new WebCenterException(_ERROR_RESOURCE_BUNDLE_NAME,
                                              SpacesErrorBundle.COULD_NOT_OPEN_COMMUNITY,
                                              new String [] {spaceName}, e,
                                              null);
          }       
          if(createGSTab)
          {
              //if GS created fine but some error in opening it..show tab for GS
              //so you can open it later.
              createGroupSpaceTab(spaceName, false);
              createGSTab = false;
          }
          
          // Shown as an error rather than a warning, because creation succeeded and only opening
          // the space failed.
          WCApplicationContext.getCurrentInstance().displayError(ex);
      }
      finally
      {
          // The finally block logs the total time from entry whether or not navigation threw, but
          // only at finer timer level.
          if (SpacesConstants.LOGGER_TIMER.isFiner())
          {
              long currentTime = System.currentTimeMillis();
              SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " - CommunityCreationBacker - Total Time to create Space: " + (currentTime - enterTime));          
          }
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);    
      return;
    }
    
    //Setter and getters
    /** Set the Group Space Popup
    * @param param UIComponent
    */
    public void setCreateConfirmPopup(UIComponent param)
    {
        // The component reference is held in a transient field, so it is not serialized with the
        // bean and must be bound again by the view.
        mCreateConfirmPopup = param;
    }
  
    public UIComponent getCreateConfirmPopup()
    {
        return mCreateConfirmPopup;
    }
    
    /** Refresh the current page
    *  @param actionEvent Default Action Event
    */
  
    public void refreshCurrentPage(ActionEvent actionEvent)
    {
        // The order matters: the request flag is set first, so the document refreshed by
        // ShellUtils sees it and clears the create form.
        refreshCreateForm(actionEvent);
        ShellUtils.refreshCurrentDocument();
    }
    
    /** Get the default template name displayed
    * by the Create group space popup, chosen by
    * the creation date of the available templates.
    * @return Name of the default template
    */
    public String getDefaultTemplateName()
    {
        // On any failure the error is displayed and the last stored defaultTemplateName is
        // returned instead, which may be null or a value set through setDefaultTemplateName.
        try
        {
            final String METHOD_NAME = "getDefaultTemplateName";
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            
            SpacesTemplateManagerFactory templateManagerFactory =(SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            // The cast to the implementation class fails with ClassCastException for any other
            // manager; the catch block reports this as UNABLE_TO_SET_DEFAULT_TEMPLATE.
            SpacesTemplateManagerImpl manager = (SpacesTemplateManagerImpl)templateManagerFactory.getSpacesTemplateManager();
            Collection<String> names = new ArrayList<String>();
            names = getAvailableTemplates();
            // An empty template list is reported as NO_TEMPLATES_TO_PUBLISH instead of returning a
            // null default.
            if (names.size() == 0)
            {
              throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_TEMPLATES_TO_PUBLISH, null, null);
            }
            
            // This session comes from the application context and is used only to read each
            // template's metadata with its creation date.
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            List templList = new ArrayList();
            for (String templName : names)
            {
              try
              {
                  // Each template whose lookup and metadata read succeed adds a bean pairing its
                  // name with its creation date; a template that fails is logged as a warning and
                  // skipped.
                  SpaceTemplate template = manager.getTemplate(templName);
                  Date creationDate = template.getMetadata(session, true).getCreationDate().getTime(); 
                  DateComparatorBean dateBean = new DateComparatorBean(templName, creationDate);
                  templList.add(dateBean);
              }
              catch(Exception e)
              {
                  //if there is some template without metadata, should not
                  //barf here...lets give templates where metadata is present...
                  _LOG.warning(e);
              }                                 
            }
          
            // This is reached when every template failed its metadata read, and it reports the
            // same error as having no templates.
            if (templList.size() <= 0)
            {
                 throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_TEMPLATES_TO_PUBLISH, null, null);
            }
            // The order comes from DateComparatorBean's own comparison; whichever bean sorts first
            // provides the default name.
            Collections.sort(templList);
            DateComparatorBean dateBean = (DateComparatorBean)templList.get(0);
            // The result is kept in the field, so a later call that fails still returns this
            // value.
            defaultTemplateName = dateBean.getName();
             _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
        catch(Exception e)
        {
            WebCenterException ex;
            if(e instanceof WebCenterException)
            {
                ex = (WebCenterException)e;
            }
            else
            {
               ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNABLE_TO_SET_DEFAULT_TEMPLATE,
                                          null, e);
            }
            
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return defaultTemplateName;
    }
    
    /**
     * Sets the default template name displayed by the
     * create space popup.
     * @param templ name of the default template
     */
    public void setDefaultTemplateName(String templ)
    {
      defaultTemplateName = templ;
    }
    
    /** Launches Group Space creation from the server 
    *   @param event Default Action Event
    *   to popup shows the create group space dialog
    */
    public void launchCreateGSFromServer(ActionEvent event)
    {
        try
        {
            //if there are no templates, do not launch editor for group spaces
            //Instead throw an exception
            Collection<String> names = new ArrayList<String>();
            // The popup opens only when at least one template exists; otherwise
            // NO_TEMPLATES_TO_PUBLISH is displayed and no script is added.
            names = getAvailableTemplates();
            if (names.size() == 0)
            {
              throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_TEMPLATES_TO_PUBLISH, null, null);
            }

            UIComponent launcher = event.getComponent();
            // The launcher component names its popup through the wcPopupId attribute, given
            // relative to the launcher's naming container.
            String relativePopupId = (String) launcher.getAttributes().get(_POPUPID_ATTRIBUTE);
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            // The full client id is the container's client id, a colon, and the relative id; for
            // example, container pt1:r1 and attribute createPopup give pt1:r1:createPopup.
            String popupClientId =
              BackingBeanUtils.getContainer(launcher, NamingContainer.class).getClientId(facesCtx) + ':' + relativePopupId;
            // In the MessageFormat pattern the doubled single quotes become literal quotes, so the
            // example gives showPopupByClientId('pt1:r1:createPopup', null, null);
            String jsCall = MessageFormat.format(_SHOW_POPUP_BY_CLIENT_ID__SINGLE_ARG, popupClientId);
            ExtendedRenderKitService rks =
              Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
            // The script is added to the response and runs in the browser after rendering, which
            // is how the server opens the client-side popup.
            rks.addScript(facesCtx, jsCall);
        }
        catch(Exception e)
        {
            // A missing attribute, a missing container or a script failure is wrapped as
            // ERROR_LAUNCHING_CREATE_GS_POPUP and displayed.
            WebCenterException ex;
            if(e instanceof WebCenterException)
            {
                ex = (WebCenterException)e;
            }
            else
            {
               ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.ERROR_LAUNCHING_CREATE_GS_POPUP,
                                          null, e);
            }
               
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
    }

    /** Set keywords
    *   @param keywords Keywords to set
    */
    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }
    
    /** Get keywords
    *   @return Keyword
    */
    public String getKeywords()
    {
        return this.keywords;
    }
                          
    /** Set the logo
    * @param gsLogo The GS Logo file
    */
    public void setGsLogo(UploadedFile gsLogo)
    {
        this.gsLogo = gsLogo;
    }

    /** Get the logo
    * @return the GS Logo File
    */    
    public UploadedFile getGsLogo()
    {
        return gsLogo;
    }
    
    /** Set the icon
    * @param gsIcon The GS Icon file
    */
    public void setGsIcon(UploadedFile gsIcon)
    {
        this.gsIcon = gsIcon;
    }
    
    /** Get the icon
    * @return The GS Icon file
    */
    public UploadedFile getGsIcon()
    {
        return gsIcon;
    }
 
    /** Set the selected access for the space
    * @param selectedAccess selected Access for the community
    * Public, Private or Hidden
    */
    public void setSelectedAccess(String selectedAccess)
    {
        this.selectedAccess = selectedAccess;
    }
    
    /** Get the selected access for the space
    * @return the access.
    * Possible values "Public", "Private", "Hidden"
    */
    public String getSelectedAccess()
    {
        return this.selectedAccess;
    }
    
    /** Set the public access
    * @param isPublic If public is to be selected or not
    */
    public void setPublicAccess(boolean isPublic)
    {
        // Passing false does not change selectedAccess, so the three boolean properties act like
        // radio buttons in which only the one set to true writes the access value.
        if (isPublic)
        {
            this.selectedAccess = "Public";
        }
    }
    
    public boolean getPublicAccess()
    {
        // Each of the three getters compares the stored string, so a value other than Public,
        // Private or Hidden makes all three return false.
        if("Public".equals(selectedAccess))
            return true;
        else
            return false;
    }
    
    public void setPrivateAccess(boolean isPrivate)
    {
        if (isPrivate)
        {
            this.selectedAccess = "Private";
        }
    }
    
    public boolean getPrivateAccess()
    {
        if("Private".equals(selectedAccess))
            return true;
        else
            return false; 
    }
    
    public void setHiddenAccess(boolean isHidden)
    {
        if (isHidden)
        {
            this.selectedAccess = "Hidden";
        }
    }
    
     public boolean getHiddenAccess()
    {
        if ("Hidden".equals(selectedAccess))
            return true;
        else
            return false;
    }
    
    /** Returns the space name entered by the user
        * @return space name
        */
    public String getSpaceName()
    {
            return spaceName;
    }
        
        /** Set the space name that is entered by the user
        @param spaceName name of the space
        */
    public void setSpaceName(String spaceName)
    {
            this.spaceName = spaceName;
    }
    
    /** Returns the description of the space set by the user
        @return description
        */
    public String getDescription()
    {
            return description;
    }
        
    /**
        Set the description of the space provided by the user
        @param description description
        */
    public void setDescription(String description)
    {
        this.description = description;
    }

    public void closeCreatePopup(ActionEvent event) {
        // The popup is hidden by script first, and then the form fields return to their defaults;
        // the selected template, the cached row keys and the upload buffers keep their values.
        _closePopup(event);
        refreshMemberVariables();

    }

    private void doPostCreationProcess( String spaceName, MDSSession session )
    {
        // Errors are displayed and not rethrown, so createCommunity goes on to add the tab even
        // when the settings could not be applied.
        try
        {
            final String METHOD_NAME = "doPostCreationProcess";
            _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {spaceName,
                          session});
          
            // The space is looked up again by name through SpacesContext, which lets the recovery
            // path in createCommunity work even when no Space object was returned.
            SpacesManagerImpl spaceManager = (SpacesManagerImpl) SpacesContext.getCurrentInstance().getSpacesManager();
            Space space = spaceManager.getSpace( spaceName );
                      
            String gsKeywords = null;
            String spaceDisplayName = null;
                                                 
            gsKeywords = getKeywords();
                    
            // Changes made to this metadata object are written only by the saveChanges call
            // further down.
            MutableSpaceMetadata metadata = space.getMetadataForUpdate();
                
            //Keyword Information
            if(gsKeywords != null && gsKeywords.trim().length() > 0)
            {
                // Keywords are set only when non-blank after trimming; blank or null input leaves
                // the metadata's keywords unchanged.
                metadata.setKeywords( gsKeywords );
            }
    
            _LOG.fine(CLASS_NAME, METHOD_NAME, "9747566: Setting Access");
        
            //Access to the GS can be set either Public, Private or Hidden.
            String access = getSelectedAccess();
            // Both flags start false, so any access value other than Public or Private ends up
            // like Hidden. For example, Private gives discoverable true and public false.
            boolean discoverableFlag = false;
            boolean publicFlag = false;
                    
            //Discoverable -> True & Public->True means Discoverable Workspace
            //Discoverable -> True & Public->False means By invitation Workspace
            //Discoverable -> False & Public->False means Hidden Workspace
            if("Public".equals(access))
            {
                discoverableFlag = true;
                publicFlag = true;
            }
            else if("Private".equals(access))
            {
                discoverableFlag = true;
                publicFlag = false;
            }
            else if("Hidden".equals(access))
            {
                discoverableFlag = false;
                publicFlag = false;
                }
                
            // Discoverability is stored in the space metadata, but the public flag goes to the
            // space's security manager.
            metadata.setDiscoverable(discoverableFlag);
            space.getSecurityManager().setPublic(publicFlag);
            
            //Update Display name of the group space.
            _LOG.fine(CLASS_NAME, METHOD_NAME, "9747566A: Updating display name");
            spaceDisplayName = getDisplayName();
            // The display name is stored as a translation entry under a key built from the space
            // GUID within the scope of that GUID, and then also on the metadata and on the space.
            Scope scope = ServiceContext.getContext().findScopeByGUID(metadata.getGuid());
            String displayNameKey = SpacesUtils.getSpaceMetadataDisplayNameString(metadata.getGuid());
            TranslationsManager transMgr = new TranslationsManager(scope);
            transMgr.updateEntry(displayNameKey, spaceDisplayName);
            metadata.setDisplayName(spaceDisplayName);
            space.setDisplayName(spaceDisplayName);
    
            // saveChanges runs before the metadata is read again and copied into the repository
            // tables below.
            metadata.saveChanges();
            _LOG.fine(CLASS_NAME, METHOD_NAME, "9747566B: Updating tables");
    
            SpaceMetadata met = space.getMetadata(session, true);
            
            // The repository's public flag is set from the same publicFlag, so it matches the
            // security manager setting made above.
            SpaceRepositoryUtils.setSpacePublic( met.getGuid(), publicFlag );
            SpaceRepositoryUtils.updateSpace( met );
        }
        
        catch(Exception e)
        {
            WebCenterException ex;
            if(e instanceof WebCenterException)
            {
                ex = (WebCenterException)e;
            }
            else
            {
                   // Wrapped with UNABLE_TO_UPDATE_CACHE and the space name before being
                   // displayed.
                   ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                   SpacesErrorBundle.UNABLE_TO_UPDATE_CACHE,
                                                   new String[]{spaceName}, e);
            }
           
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
    }
      

    /**
      * Closes the dialog on actionevent from Cancel/Create button
      */
    private void _closePopup(ActionEvent event)
    {
        FacesContext ctx = FacesContext.getCurrentInstance();
        // The popup to close is the nearest UIXPopup that contains the component which fired the
        // event.
        UIComponent component = BackingBeanUtils.getContainer(event.getComponent(), UIXPopup.class);
        String popupId = component.getClientId(ctx);
        // The script is stored in a static field shared by all instances of this bean, and it is
        // rebuilt here just before each use.
        _CREATE_JS_METHOD = "AdfPage.PAGE.findComponent('" + popupId + "').hide();";

        ExtendedRenderKitService service =
            Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
        service.addScript(ctx, _CREATE_JS_METHOD);
    }

  /**
   * Copies the whole uploaded logo into logoBuffer. Any failure is logged as a warning and leaves
   * the buffer as it was, including a null new value when no file was sent.
   */
  public void logoUploaded(ValueChangeEvent event) {
      final String METHOD_NAME = "logoUploaded";
       _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
              UploadedFile uploadedFile = (UploadedFile)event.getNewValue();
              BufferedInputStream in = new BufferedInputStream(uploadedFile.getInputStream());
              ByteArrayOutputStream out = new ByteArrayOutputStream();
              int c;
              // read returns -1 at end of stream, so the loop copies every byte; the buffered
              // stream avoids a call on the underlying stream for each byte.
              while((c=in.read())>=0) {
                  out.write(c);
              }
              in.close(); 
              // The new array replaces the buffer outright rather than filling the 1024-byte array
              // it started with.
              setLogoBuffer(out.toByteArray());
              out.close();
      }
      catch (Exception ex)
      {
          _LOG.warning(ex);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Works like logoUploaded, but the bytes go to imageBuffer.
   */
  public void imageUploaded(ValueChangeEvent event) {
    final String METHOD_NAME = "ImageUploaded";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try
      {
              UploadedFile uploadedFile = (UploadedFile)event.getNewValue();
              BufferedInputStream in = new BufferedInputStream(uploadedFile.getInputStream());
              ByteArrayOutputStream out = new ByteArrayOutputStream();
              int c;
              while((c=in.read())>=0) {
                  out.write(c);
              }
              in.close(); 
              setImageBuffer(out.toByteArray());
              out.close();
            
      }
      catch (Exception ex)
      {
          _LOG.warning(ex);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
    
    /**
     * Stores image bytes under the space's MDS metadata path and points the space's logo or icon
     * at that path; the old file named by logoURL is then cleaned up in the background.
     */
    private void uploadImage(UploadedFile newFile, String logoURL, String spaceName, Space space, byte[] imageByte, boolean isLogo) {

      final String _METHOD_NAME = "uploadImage";
      _LOG.entering(CLASS_NAME, _METHOD_NAME);
      try  {
        _LOG.fine(CLASS_NAME, _METHOD_NAME, 
                      SpacesResourceBundle.IMAGE_UPLOAD_INFO,
                      new Object[] {newFile.getFilename(), logoURL});
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        facesCtx.getApplication();
        
        String fileName = newFile.getFilename();
        // Only the extension is lower-cased, for example Team.PNG becomes Team.png; with idx
        // greater than 0, a name with no dot or with only a leading dot is kept as it is.
        int idx = fileName.lastIndexOf(".");
        if( idx > 0)
            fileName = fileName.substring(0,idx) + fileName.substring(idx,fileName.length()).toLowerCase();
        // The path is the spaces root, then a slash and the space name, then /images, then the
        // file name; for space sales and Team.png this gives
        // /oracle/webcenter/space/metadata/spaces/sales/imagesTeam.png.
        StringBuilder builder = new StringBuilder("/oracle/webcenter/space/metadata/spaces");
        builder.append('/');
        builder.append(spaceName);
        builder.append("/images").append(fileName);

        // The stored content comes from imageByte, not from newFile's stream; newFile supplies
        // only the file name.
        uploadImageFile(newFile, builder.toString(), imageByte);
        if (_LOG.isFiner())
        {
          _LOG.finer("Old Image file : " + logoURL);
          _LOG.finer("New Image file : " + builder.toString());
        }
                 
        MutableSpaceMetadata met = space.getMetadataForUpdate();
        
        // isLogo chooses which metadata attribute receives the new path, and the change is saved
        // right after.
        if( isLogo ) {
          met.setLogo( builder.toString() );
          }
        else {
          met.setIcon( builder.toString() );
          }
        met.saveChanges();
        // The cleanupImageFile(MDSSession, String) method is found on CommunityContextBean by
        // reflection and submitted to WebCenterExecutor as a MethodTask with the session and the
        // old URL, so removing the old file runs outside the request.
        Method method = CommunityContextBean.class.getDeclaredMethod("cleanupImageFile", MDSSession.class, String.class);
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        Task<String> task = new MethodTask("WebCenter", method, this,
                                           new Object[] {session, logoURL});
        WebCenterExecutor.get().submit(task);
      }
      catch(WebCenterException wex)
      {
        // A WebCenterException is displayed unchanged; any other failure is wrapped with
        // UNEXPECTED_ERROR_GS_FILE_UPLOAD and the space name.
        WCApplicationContext.getCurrentInstance().displayError(wex);
        return;
      }
      catch (Exception exception)
      {
          WCApplicationContext.getCurrentInstance().displayError(
            new WebCenterException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_GS_FILE_UPLOAD,
                         new Object[] {spaceName}, exception));
        return;
      }
      finally
      {
        _LOG.exiting(CLASS_NAME, _METHOD_NAME);
      }
    }
                
    private void uploadImageFile( UploadedFile uploadedFile, String path, byte[] imageArray) throws WebCenterException
    {
      final String _METHOD_NAME = "uploadImageFile";
      _LOG.entering(CLASS_NAME, _METHOD_NAME);
      try  {
        // A null file or file name is rejected with WEBCENTER_UPLOAD_IMAGE_UNAVAILABLE before the
        // MDS session is touched.
        if ((uploadedFile == null) || (uploadedFile.getFilename() == null))
          {
        throw new WebCenterException(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.WEBCENTER_UPLOAD_IMAGE_UNAVAILABLE);
          }
        _LOG.fine(CLASS_NAME, _METHOD_NAME, 
                      WebCenterResourceBundle.UPLOAD_IMAGE_FILE_INFO,
                      new Object[] {uploadedFile.getFilename(), path});
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();

        InputStream fileStream = new ByteArrayInputStream(imageArray);
        
        StreamedObject oldSO = null;
        // A missing object at the path only means the image is new: the exception is logged at
        // finer level and oldSO stays null.
        try {
            oldSO = StreamedObject.getStreamedObject(session, path);
        } catch (MetadataNotFoundException mex) {
            _LOG.finer("Metadata not found for the path : " + path);
        }
    
        // An existing object has its contents replaced; otherwise a new streamed object is created
        // at the path.
        if (oldSO != null) {
            oldSO.setContents(fileStream);
        } else {
            StreamedObject.createStreamedObject(session, path, fileStream);
        }
        // flushChanges writes the session's pending changes; without it the new or replaced image
        // would remain only in the session.
        session.flushChanges();
          
      } catch (Exception exception) {
        // A WebCenterException is rethrown unchanged; any other exception is wrapped with
        // WEBCENTER_IMAGE_UPLOAD_FAILED and the path.
        if (exception instanceof WebCenterException)
        {
          throw (WebCenterException)exception;
        }
        throw new WebCenterException(_ERROR_BUNDLE_NAME,WebCenterErrorBundle.WEBCENTER_IMAGE_UPLOAD_FAILED,new String[] {path}, exception);
      }
      finally
      {
        _LOG.exiting(CLASS_NAME, _METHOD_NAME);
      }
    }
    
    /** Sets the search criteria to find keywords
    *   @param searchCriteria search criteria
    */
    public void setSearchCriteria(String searchCriteria)
    {
        this.searchCriteria = searchCriteria;
    }
    
    /** Returns the Search criteria for finding recently used Keywords
    *   @return search criteria
        */
    public String getSearchCriteria()
    {
        return searchCriteria;
    }
    
    public void clearSearchCriteria()
    {
        // The search criteria are reset to an empty string, the same value refreshMemberVariables
        // uses.
        searchCriteria = "";
    }
    
    private Collection<String> getAvailableTemplates() throws WebCenterException
    {
        Collection<String> names = new ArrayList<String>();
        //no filters right now.
        SpacesTemplateManagerFactory templateManagerFactory =(SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        // getTemplateNamesList is called on the implementation class with an empty filter string,
        // so the cast is needed and fails for any other manager type.
        SpacesTemplateManagerImpl manager = (SpacesTemplateManagerImpl)templateManagerFactory.getSpacesTemplateManager();
        //get the list of template names
        names= manager.getTemplateNamesList("");
        return names;
    }
    
    /** Go to the Group space
    **/
    private void gotoPage(String spaceName, String spaceDisplayName, String gsScreen) throws IOException
    {
        final String METHOD_NAME = "complete";
        _LOG.entering(CLASS_NAME, METHOD_NAME );
    
        // A null or blank display name logs a severe message and returns, so no navigation happens
        // even for an existing space.
        if (spaceDisplayName == null || spaceDisplayName.trim().length() < 1)
        {
          _LOG.severe(CLASS_NAME, METHOD_NAME, "Not redirecting as community name is null or empty");
          return;
        }
    
        FacesContext fc = FacesContext.getCurrentInstance();
        fc.getExternalContext();
        StringBuilder redirectToURL = new StringBuilder();
            
        // OPEN_GS navigates directly to the space URL; any other value takes the user to the
        // members administration page of that space.
        if( gsScreen.equals("OPEN_GS") )
        {
          String gsUrl = WCApplicationContext.getCurrentInstance().
                                         getGroupSpaceURL(spaceName);
          WCApplicationContext.getCurrentInstance().navigateToURI(gsUrl);
          _LOG.fine(CLASS_NAME, METHOD_NAME, "Redirecting to " + 
                               redirectToURL.toString());
        }
        else
        {
          redirectToURL.append("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx");
          // The admin page URL gets the experience id parameter set to WC_ADMIN, and wc.contextURL
          // set to the space URL, so the page knows which space it manages.
          String url = WebCenterShellTabModel.appendParameter(redirectToURL.toString(), 
                           WCConstants.WCExperienceIdRP.getParameterName(),
                           WCConstants.WCExperienceIdRP.WC_ADMIN.toString());   
          url = WebCenterShellTabModel.appendParameter(url, "wc.contextURL",  
                                                       WCApplicationContext.getCurrentInstance().
                                                       getGroupSpaceURL(spaceName));   
          _LOG.fine(CLASS_NAME, METHOD_NAME, "Redirecting to " + url );
          WCApplicationContext.getCurrentInstance().navigateToURI(url);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME );    
    }

    
    /** Creates a tab for the group space.
    * @param spaceName name of the space
    * @param visible to check if tab needs to be made visible
    */
    private void createGroupSpaceTab(String spaceName, boolean visible)
    {
          final String METHOD_NAME = "createGroupSpaceTab";
      _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {spaceName, visible});
          
      try
      {
          WCApplicationContext appContext = WCApplicationContext.getCurrentInstance();
          MDSSession session = appContext.getMDSSession();
          
              WCShellTabModel gsTab = null;
          
              // The space is read by name, and the tab is built from its context URL and display
              // name.
              SpacesManagerImpl spaceManager = (SpacesManagerImpl) SpacesContext.getCurrentInstance().getSpacesManager();
              Space space = spaceManager.getSpace( spaceName );
            
              String contextURL = appContext.getGroupSpaceURL(spaceName);
              gsTab = new GroupSpaceRootTabModel( contextURL );
            
              String displayName = space.getGSMetadata().getDisplayName();
              // An empty display name becomes spaceName, while null goes on to the fixed fallback
              // label; for example, "" gives sales, and null gives Null Display Name.
              if( displayName != null && displayName.equals("") ) displayName = spaceName;
        
              if (displayName != null)
              {
                  gsTab.setLabel(displayName);
              }
              else
              {
                  gsTab.setLabel(_DEFAULT_GS_DISP_NAME);
              }
                
        
          // Tabs are visible on the normal creation path and hidden on the recovery paths in
          // createCommunity.
          gsTab.setVisible(visible);
          gsTab.setAccessedTime(new Timestamp(System.currentTimeMillis()));
          // A tab list first built now, after the space was made, already holds a hidden tab for
          // it: this one takes its place, so the space is not listed twice.
          ShellUtils.removeSpaceTab(contextURL);
          // The tab is added only after the old entry for the same context URL has been removed.
          appContext.getApplication().getPagesManager().getTabManager().addTab(gsTab, null);
          
          // call this to re-initialize 
          CommunitySwitcherPopupBean.reinitialize();
      }
      catch(Exception e)
      {
           // Errors are only logged, so the caller continues even when no tab could be added.
           _LOG.severe(e);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Sends a notification to all the members other than the current user.
     * @param space Space to use
     */
    private void sendNotificationToMembers(Space space)
    {
        // Sends the space's add-member message to every individual member except the current user.
        // All errors are logged as a warning, and the stack trace appears only at finest level.
        final String METHOD_NAME = "sendNotificationToMembers";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String notificationMessage = null;
        MessageType mesgType = null;
        try
        {
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            
             //Get group securitymanager
             WCSecurityManager  secrMgr = space.getSecurityManager();
            //Get member list
            List<MemberInfo> mem =  secrMgr.getMemberInfo();
            List<String> userArray = new ArrayList<String>();
          
            String currentUserName = WebCenterSecurityUtils.getUserName();
              
            for (MemberInfo member : mem)
            {
                // Groups and the current user are skipped; for example, members alice, bob (the
                // current user) and a group named team give a list holding only alice.
                if ((! member.getName().equals(currentUserName)) &&
                    (!member.isGroup()) )
                {
                    userArray.add(member.getName());
                }
            }
            
            String scopeName = space.getName(session);
          
            SpaceMetadata metadata = space.getMetadata(session, true);
            // The message text is the space's configured add-member subscription message; when
            // there is none, a translated default naming the space is used.
            mesgType = metadata.getSecurity().getSubscriptionMessages().getAddMember();
            
            if(mesgType != null)
            {
                notificationMessage = mesgType.getMessage();
            }
    
            if (notificationMessage == null)
            {            
                notificationMessage = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                             SpacesResourceBundle.GROUP_SPACE_MEMBER_ADDED_MSG, 
                                                             new String[] {scopeName});          
            }
              
            // The actual sending is handed to CommunityWorkflowUtil, with the user names, the
            // space name and the message text.
            CommunityWorkflowUtil.sendNotificationInThread(userArray, 
                                                     scopeName, notificationMessage);
        }
            
        catch (Exception ex)
        {
            
            // Ignore any errors and just log them...
            SpacesConstants.LOGGER.warning("Error occurred while sending notifications" + 
                                               "to members");
            if (SpacesConstants.LOGGER.isFinest())
            {
                
                SpacesConstants.LOGGER.finest(ex);
            }        
        }
          
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /** Sets the template that is selected by the user <p>
    */
    public void setSelectedTemplate(String mSelectedTemplate) {
        this.mSelectedTemplate = mSelectedTemplate;
    }

    /** Returns the template that is selected by the user <p>
    * @return the selected template from the table <p>
    */
    public String getSelectedTemplate() {

        // Reads the name column of each selected row; with several keys the last one read is kept,
        // and an empty set or an error returns the value already stored.
        Object rowKeyBackup = null;
        CollectionModel model = null;
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        try {
            //get the template collection model
            model =
                  facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                                   _GS_TEMPLATE_COLLECTION,
                                                                                   CollectionModel.class);
            //save current row key
            rowKeyBackup = model.getRowKey();
            //read the template name of each selected row
            for (Object rk : getSelectedRowKeys()) {                        
              // Moving the model's current row to the key makes getRowData return that row's map.
              model.setRowKey(rk);
              Map currentSelectedRowData = (Map)model.getRowData();
              mSelectedTemplate = (String)currentSelectedRowData.get("name");
            }                                        
        } catch (Exception e) {
          SpacesConstants.LOGGER.warning("Error occurred while setting default template");
          if (SpacesConstants.LOGGER.isFinest())
          {
            SpacesConstants.LOGGER.finest(e);
          }
        } finally {
            // The model's current row is restored, so other users of the binding see it unchanged;
            // nothing is restored when the original key was null.
            if (rowKeyBackup != null && model != null) // cleanup
              model.setRowKey(rowKeyBackup);
        }
                                       
        return mSelectedTemplate;
    }
        
    /** Process Resource selection Event, User can only select one resource at a time
    * @param selectionEvent The selection Event
    */
    public void processResourceSelection(SelectionEvent selectionEvent)
    {
       try
       {
               //This should never be null since this will be called only if selection has already happened
               //But we need to put in checks anyway
               RowKeySet keySet = selectionEvent.getAddedSet();
               // The event's component is cast to a table, because the row data is read through
               // the table rather than through the model binding.
               UIXTable templateTable = (UIXTable)selectionEvent.getComponent();
               // A null or empty added set returns without changing the selected template.
               if (keySet == null) return;
        
               Iterator keyIterator = keySet.iterator();
       
               //If there is none, just return without taking any other action
               if (!keyIterator.hasNext()) return;
        
               // Only the first added key is used, since the table allows one template at a time.
               Object rowKey = keyIterator.next();
               //Take a backup of the original rowKey set
               Object rowKeyBackup = templateTable.getRowKey();
               
               //We should get exactly one resource with this iteration
               //Modify the current row key
               templateTable.setRowKey(rowKey);
               Map currentSelectedRowData = (Map)templateTable.getRowData();         
               // The name column of the clicked row becomes the selected template, which
               // getSelectedTemplate may later overwrite from the cached key set.
               setSelectedTemplate((String)currentSelectedRowData.get("name"));
           
               //Restore the original row key now
                templateTable.setRowKey(rowKeyBackup);        
       }catch(Exception e)
       {
           SpacesConstants.LOGGER.warning("Error occurred while selecting template");
           if (SpacesConstants.LOGGER.isFinest())
           {
             SpacesConstants.LOGGER.finest(e);
           }
       }
    }
    /** Returns the selected keysets
    * @return a row key set
    */         
    public RowKeySet getSelectedRowKeys()
    {
        final String METHOD_NAME = "getSelectedRowKeys";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        FacesContext facesCtx = FacesContext.getCurrentInstance();
                            
        // The set is built only once, while the field is null; as the field is transient, it is
        // built again after the bean is deserialized.
        if (mSelectedRowKeys == null)
        {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "cached SELECTED row key set is NULL, so preparing it");

            CollectionModel model = null;
            try
            {
                // The set is created before the EL lookup, so when the lookup fails an empty set
                // is cached and returned from then on.
                mSelectedRowKeys = new RowKeySetImpl();
                model =
                    facesCtx.getApplication().evaluateExpressionGet(facesCtx, _GS_TEMPLATE_COLLECTION,
                                                                                     CollectionModel.class);
                mSelectedRowKeys.setCollectionModel(model);
                Object rowKeyBackup = model.getRowKey();
                // Clearing the row key and then moving to index 0 selects the first row, whose key
                // becomes the default selection; an empty table leaves the set empty.
                model.setRowKey(null);
                if (model.getRowCount() > 0)
                {
                    model.setRowIndex(0);
                    mSelectedRowKeys.add(model.getRowKey());
                    Map currentSelectedRowData = (Map)model.getRowData();
                }
                // The model's original current row is restored after the first row's key has been
                // read.
                model.setRowKey(rowKeyBackup);
                
            } catch (Exception e) 
            {
              SpacesConstants.LOGGER.warning("Error occurred while setting default template");
              if (SpacesConstants.LOGGER.isFinest())
              {
                SpacesConstants.LOGGER.finest(e);
              }
            } 
        }
        return mSelectedRowKeys;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setImageBuffer( byte[] imageBuffer )
    {
        this.imageBuffer = imageBuffer;
    }

    public byte[] getImageBuffer()
    {
        return imageBuffer;
    }
    
    public void setLogoBuffer( byte[] logoBuffer )
    {
        this.logoBuffer = logoBuffer;
    }

    public byte[] getLogoBuffer()
    {
        return logoBuffer;
    }  
    
    /**
     * Returns the form to its defaults after the popup is closed; access becomes Private here,
     * while a new bean starts with Hidden.
     */
    private void refreshMemberVariables() {

        setSpaceName("");
        setSelectedAccess("Private");
        setDisplayName("");
        setDescription("");
        setKeywords("");
        setGsIcon(null);
        setGsLogo(null);
        setSearchCriteria("");
    }

    private static final String CLASS_NAME = CommunityCreationBacker.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(CommunityCreationBacker.class.getPackage());
    private static final  String _RESOURCE_BUNDLE_NAME = SpacesResourceBundle.class.getName();
    private static final  String _ERROR_RESOURCE_BUNDLE_NAME = SpacesErrorBundle.class.getName();
    private static final  String _POPUPID_ATTRIBUTE = "wcPopupId";
    /**
     * In this MessageFormat pattern the doubled single quotes produce literal quotes around the
     * client id placed at {0}.
     */
    private static final String _SHOW_POPUP_BY_CLIENT_ID__SINGLE_ARG =
        "showPopupByClientId(''{0}'', null, null);";    
    
    /**
     * The page-flow key under which communityNameChange stores the name as it is typed.
     */
    private static final String _COMMUNITY_NAME_PAGEFLOW_VAR ="newlyCreatedCommunityName";
    /**
     * Tab label used when the space's display name is null.
     */
    private static final  String _DEFAULT_GS_DISP_NAME = "Null Display Name";
 
    /**
     * The popup component is transient because UI components are not meant to be serialized with
     * the bean.
     */
    private transient UIComponent mCreateConfirmPopup;
    private String defaultTemplateName;
    private String mSelectedTemplate;
    private String searchCriteria;
    private String spaceName;
    private String description;
    private String keywords;
    private String displayName;
   
    //Transient values which upon need in a particular request
    private transient RowKeySet mSelectedRowKeys;
    private transient UploadedFile gsLogo;
    private transient UploadedFile gsIcon;
    /**
     * Both buffers start as 1024-byte arrays and are replaced outright by the upload handlers,
     * never filled in place.
     */
    private transient byte[] imageBuffer = new byte[1024]; 
    private transient byte[] logoBuffer = new byte[1024]; 
    
    /**
     * Static and mutable, so it is shared by all instances; _closePopup overwrites it before each
     * use.
     */
    private static String _CREATE_JS_METHOD;
    /**
     * A new bean starts with Hidden access, which doPostCreationProcess turns into not
     * discoverable and not public.
     */
    private String selectedAccess = "Hidden";
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _ERROR_BUNDLE_NAME = WebCenterErrorBundle.class.getName();
    /**
     * A fixed version id, so that serialized instances of this bean still match this class after
     * it is rebuilt.
     */
    private static final long serialVersionUID = 110101L;
    
    /* Data CollectionModel for the template table  */
    private static final String _GS_TEMPLATE_COLLECTION = "#{bindings.allTemplates.collectionModel}";
}
