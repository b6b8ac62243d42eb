/*
 * Backing bean that switches the Composer page into edit mode and records the current view id in
 * the shell's page-edit roster whenever edit mode is entered. It also deletes the user-level MDS
 * customizations of the current page and its page definition. changeMode and resetPersonalizations
 * both end by navigating to the current WebCenter URI so the page renders again. Errors in
 * changeMode are shown to the user as a WebCenterException. Errors during reset are only logged as
 * warnings.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.customize.ComposerPageResolver;
import oracle.adf.view.page.editor.event.ModeChangeEvent;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;

/** provides methods for entering edit mode and resetting personalizations.
 */    
public class PageEditorLinkBean
{
    
    public PageEditorLinkBean()
    {
    }
    
    public void changeMode(ActionEvent ae)
    {                
        final String METHOD_NAME = "changeMode";
        sLogger.entering(CLASS_NAME, METHOD_NAME);                     
               
        try {
            // The permission check comes before any mode change. A user without page-update rights
            // gets the EDIT_PAGE_NO_PERMISSION error, and both the mode and the roster stay
            // unchanged.
            if(!SecurityBean.getCurrent().isPageUpdationAllowed())
                throw new WebCenterException(_WP_ERROR_BUNDLE,WebCenterErrorBundle.EDIT_PAGE_NO_PERMISSION,null,null);

            FacesContext.getCurrentInstance();
            // Only a switch from a non-edit mode adds to the roster. When already in edit mode,
            // the method goes straight to navigation.
            if (!ModeContext.getCurrent().isInEditMode()) { 
                // Enter edit mode
                ModeContext.getCurrent().setEditMode();  
                updatePageEditRoster();          
                sLogger.finest(CLASS_NAME, METHOD_NAME, "changed mode to: EDIT");
            }
              
            // navigate to the current WebCenter URI
            WCApplicationContext.getCurrentInstance().
                                      navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());                                    
        } catch (Exception ee) {
            // don't display raw java exceptions
            WebCenterException presentableEx = null;
            // A WebCenterException keeps its own message. Anything else is wrapped under
            // UNEXPECTED_EXCEPTION_MESG with the original as its cause.
            if (ee instanceof WebCenterException)
                presentableEx = (WebCenterException)ee;
            else { 
                presentableEx =
                        new WebCenterException(_WP_ERROR_BUNDLE,
                                          WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                          null, 
                                          ee);
            }         
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }              
        sLogger.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Handles a mode change event.
     */
    public void handleModeSwitch(ModeChangeEvent editMode)
    {
        /* If the new mode type is 'edit' then add the current page. 
         */
        if(editMode.getNewMode().equals("edit"))
            updatePageEditRoster();
    }
    
    /**
     * Gets or creates the roster through ShellUtils, adds the current view id and marks it dirty.
     * changeMode and handleModeSwitch both call this, so either route into edit mode records the
     * page.
     */
    public void updatePageEditRoster()
    {
        String currentViewId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
        ShellUtils.getOrCreatePageEditRoster().add(currentViewId);
        ShellUtils.markPageEditRosterDirty();

    }
    
    public boolean isInEditMode() {
           return ModeContext.getCurrent().isInEditMode();
       }
    
    /**
     * Reset personalizations of the current page.
     * @param event 
     */
    public void resetPersonalizations(DialogEvent event)
    {
        final String METHOD_NAME = "resetPersonalizations";
        sLogger.entering(CLASS_NAME, METHOD_NAME);
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        
        try {
            String viewID = facesContext.getViewRoot().getViewId(); 

            RequestContext trCtx = RequestContext.getCurrentInstance();
            // The page resolver maps the view id to the physical page URI, which is the MDS
            // document whose customizations are deleted first.
            String pageName = trCtx.getPageResolver().getPhysicalURI(viewID);     
            
            //reset the page customization
            CustomizationClass custClass = WCSessionOptionsFactoryImpl.createUserCustomization();
            String pageDefName = ComposerPageResolver.getPageDefName(pageName);
            // Turns the page-definition name into an MDS path by replacing every dot with a slash.
            // For example, view.pageDefs.homePageDef becomes /view/pageDefs/homePageDef.xml.
            pageDefName = "/"+pageDefName.replace(".", "/").concat(".xml");
            
            MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            MOReference pageReferece = MOReference.create(pageName);
            // The deletion is scoped to the user customization class created above and is applied
            // to both the page and its page definition.
            session.deleteAllCustomizations(pageReferece, custClass);
            MOReference pageDefReferece = MOReference.create(pageDefName);
            session.deleteAllCustomizations(pageDefReferece, custClass);
            
            if(sLogger.isFine())
                sLogger.fine(CLASS_NAME, METHOD_NAME, "Deleted personalizations of "+pageName+" and "+pageDefName);
            
            //now force a page refresh
            WCApplicationContext.getCurrentInstance().
                                      navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
        }catch(Exception e)
        {
            // Because navigation sits inside the try, a failure here leaves the page without the
            // forced refresh; only a warning is logged.
            sLogger.warning(CLASS_NAME, METHOD_NAME, e.toString());
        }
        sLogger.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();    
    private static final String CLASS_NAME = PageEditorLinkBean.class.getName();    
    private static final ADFLogger sLogger = WCConstants.LOGGER;  
}
