/*
 * Keeps per-user sidebar UI state: three refresh flags that each read true only once and then
 * reset, and the sidebar's HIDDEN, COLLAPSED or EXPANDED state held in a user-layer preference.
 * isSideBarHidden and isSideBarExpanded load that preference on first use. getSideBarWidth and
 * getSideBarTaskFlowId derive layout from the state, and collapseSidebar and expandSidebar move it
 * one step and save it.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.Arrays;

import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.peopleconnections.preference.Preference;
import oracle.webcenter.peopleconnections.preference.PreferenceException;
import oracle.webcenter.peopleconnections.preference.SettingsLayer;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class WebCenterSidebarRefreshFlagsBean implements Serializable
{
    public void setRefreshSidebarAppNavTree(boolean refresh)
    {
        mRefreshSidebarAppNavTree = refresh;
    }

    /**
     * Read-once: a true flag is returned a single time and cleared, so a refresh requested through
     * the setter fires on one read only; later reads give false until the setter is called again.
     */
    public boolean getRefreshSidebarAppNavTree()
    {
        if (mRefreshSidebarAppNavTree)
        {
          setRefreshSidebarAppNavTree(false);
          return true;
        }
        
         return false;
    }
    
    public void setRefreshPersoanlizeAppNavTree(boolean refresh)
    {
        mRefreshPersoanlizeAppNavTree = refresh;
    }

    public boolean getRefreshPersoanlizeAppNavTree()
    {
        if (mRefreshPersoanlizeAppNavTree)
        {
          setRefreshPersoanlizeAppNavTree(false);
          return true;
        }
        
         return false;
    }

    public void setRefreshFavoriteTree(boolean refresh)
    {
        mRefreshFavoriteTree = refresh;
    }

    /**
     * Follows the same read-once rule; the final return yields the field, which is always false on
     * that path.
     */
    public boolean getRefreshFavoriteTree()
    {
        if(mRefreshFavoriteTree)
        {
            mRefreshFavoriteTree = false;
            return true;
        }
        
        return mRefreshFavoriteTree;
    }

    /**
     * Loads the preference on first use; any value other than HIDDEN, including null, counts as
     * not hidden.
     */
    public boolean isSideBarHidden() 
    {
      if (mSideBarPanelPreference == null)
        _initSidebarState();
      
      //checking for hidden state
      if ("HIDDEN".equals(mSideBarPanelPreference.getValue()))
        return true;
      
      return false;  
    }


    public boolean isSideBarExpanded() 
    {
      if (mSideBarPanelPreference == null)
        _initSidebarState();

      //checking for expanded state
       if ("EXPANDED".equals(mSideBarPanelPreference.getValue()))
           return true;

      return false;
    }
    
    /**
     * Hidden gives 0, expanded gives 230, and any other state, such as COLLAPSED, gives 22.
     */
    public int getSideBarWidth()
    {
        int width = 0;
        
        if(!isSideBarHidden())
        {
            if(isSideBarExpanded())
                width = 230;
            else
                width = 22;
        }
        
        return width;
    }

    /**
     * Moves the state down one step and saves it: EXPANDED becomes COLLAPSED and anything else
     * becomes HIDDEN, so a collapsed sidebar hides. It uses the preference already loaded by an
     * earlier isSideBarHidden or isSideBarExpanded call.
     */
    public void collapseSidebar(ActionEvent actionEvent) 
   {
        final String METHOD_NAME = "collapseSidebar";
        _LOG.entering(CLASS_NAME, METHOD_NAME);    
        String newState = null;
           
        try
        {
            //an expanded side bar collapses, otherwise it gets hidden
            if ("EXPANDED".equals(mSideBarPanelPreference.getValue()))
                newState = "COLLAPSED";
            else
                newState = "HIDDEN";
                            
            mSideBarPanelPreference.setValue(newState);
            mSideBarPanelPreference.save();
                        
        }
        catch (Exception e)
        {
            WebCenterException wce;
            
            // A WebCenterException is shown as is; any other exception is wrapped with the
            // collapse-error key and no message arguments.
            if (e instanceof WebCenterException)
                wce = (WebCenterException) e;
            else
                wce = new WebCenterException(_WC_ERROR_BUNDLE, 
                                              WebCenterErrorBundle.ERROR_IN_COLLAPSE_SIDE_BAR, null, e);

            WCApplicationContext.getCurrentInstance().displayError(wce);
        }
    }
    
    /**
     * Moves the state up one step and saves it: HIDDEN becomes COLLAPSED and anything else becomes
     * EXPANDED, so two calls starting from hidden reach expanded.
     */
    public void expandSidebar(ActionEvent actionEvent) 
    {
       final String METHOD_NAME = "expandSidebar";
       _LOG.entering(CLASS_NAME, METHOD_NAME);    
       String newState = null;
       
       try
       {
         //for hidden side bar, we jump from hidden to collapsed            
           if ("HIDDEN".equals(mSideBarPanelPreference.getValue()))
                newState = "COLLAPSED";
            else
                newState = "EXPANDED";
            
            mSideBarPanelPreference.setValue(newState);
            mSideBarPanelPreference.save();            
        }
        catch (Exception e)
        {
            WebCenterException wce;
            if (e instanceof WebCenterException)
                wce = (WebCenterException) e;
            else
                wce = new WebCenterException(_WC_ERROR_BUNDLE, 
                                             WebCenterErrorBundle.ERROR_IN_EXPAND_SIDE_BAR,
                                             null, e);

            WCApplicationContext.getCurrentInstance().displayError(wce);
        }
    }
    
    /**
     * Returns the personal sidebar region task flow id unless the sidebar is hidden, in which case
     * an empty id is returned.
     */
    public String getSideBarTaskFlowId() 
    {
        String taskflowId = "";
        
        if(!isSideBarHidden())
           taskflowId = 
          "/oracle/webcenter/webcenterapp/view/taskflows/personalSidebar/PersonalSidebarRegion#PersonalSidebarRegion";
        return taskflowId;
    }
    
    
    /**
     * Reads the sidebar state preference for the authenticated user from the USER settings layer
     * only; a PreferenceException is logged as severe and the field stays null.
     */
    private void _initSidebarState()
    {
      try
      {
        mSideBarPanelPreference = 
        WCApplicationContext.getCurrentInstance().getPreferencesManager()
                     .getPreference("siteTemplate.panel.Sidebar.state", 
                              Arrays.asList(new SettingsLayer[] { SettingsLayer.USER }), 
                              Utility.getAuthUserUniqueId(),null);
      }
      catch (PreferenceException e)
      {
         WCConstants.LOGGER.severe(e);
      }
    }

    /**
     * All four fields are transient, so after deserialization the flags read false and the
     * preference is null until the next lazy load.
     */
    private transient boolean mRefreshSidebarAppNavTree = false;
    private transient boolean mRefreshPersoanlizeAppNavTree = false;
    private transient boolean mRefreshFavoriteTree = false;
    private transient Preference mSideBarPanelPreference = null;

    private static final long serialVersionUID = 110101L;
    private static final ADFLogger _LOG = WCConstants.LOGGER;
    private static final String CLASS_NAME = 
      WebCenterSidebarRefreshFlagsBean.class.getName();
    private static String _WC_ERROR_BUNDLE =  WebCenterErrorBundle.class.getName();
        
}
