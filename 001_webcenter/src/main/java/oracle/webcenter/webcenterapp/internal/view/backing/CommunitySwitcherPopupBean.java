/*
 * Backs a popup that lets the user switch between spaces. It holds two lists: up to ten recently
 * used space root tabs, rebuilt once per request and cached in the request map, and the first 22
 * spaces sorted by display name, split into two columns of up to eleven. A popup width and a
 * "more" flag come from the total count. init fills the column lists, width and flag, which are
 * all transient. It runs from the constructor, from readObject after deserialization, and from
 * reinitialize on the instance stored in the session. Failures are shown through displayError and
 * never thrown to the caller.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.GSTemplateTabRootModel;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;

public class CommunitySwitcherPopupBean implements Serializable {
    
    public CommunitySwitcherPopupBean() {
        init();
    }
    
    /**
     * Reuses the list cached for this request when it has entries. Otherwise it stamps the current
     * time on the primary tab of this request, then walks the tabs most-recent-first. It keeps
     * space root tabs but not template root tabs, and stops after ten.
     */
    public List<WCShellTabModel> getRecentlyAccessedGS()
    {
        final String METHOD_NAME = "getRecentlyAccessedGS";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        List<WCShellTabModel> recentlyAccessedGS = null;

        try
        {
            Map requestMap = (FacesContext.getCurrentInstance().getExternalContext().
                    getRequestMap());

            recentlyAccessedGS =
                (List<WCShellTabModel>)requestMap.get("o_w_w_sr_i_v_b_recentAccGsList");

            // An empty cached list counts as missing, so a request with no space tabs rebuilds the
            // list on every call.
            if (recentlyAccessedGS == null || recentlyAccessedGS.size() <= 0)
            {
                recentlyAccessedGS = new ArrayList<WCShellTabModel>();

                int i = 0;
              
                WebCenterTabManager tabManager =
                    WCApplicationContext.getCurrentInstance().getApplication().
                getPagesManager().getTabManager();

                // Stamp the access time on the primary tab of the current request
                try
                {
                    WCShellTabModel currentTab = tabManager.getTabForCurrentRequest();
                    // When no tab maps to this request, a fresh empty list is returned and nothing
                    // is cached.
                    if (currentTab == null)
                        return new ArrayList<WCShellTabModel>();

                    // A child tab's parent is the primary tab, so the parent is the one stamped; a
                    // tab with no parent is stamped itself.
                    WCShellTabModel parentTab = currentTab.getParentTab();
                    if (parentTab == null)
                        parentTab = currentTab;
                    parentTab.setAccessedTime(new Timestamp(System.currentTimeMillis()));
                }
                catch (Exception ex)
                {
                    // A failure while stamping is only logged, and the list is still built from
                    // the tabs as they are.
                    _LOG.warning(ex);
                }

                for (WCShellTabModel primaryTab :
                     (List<WCShellTabModel>)tabManager.getTabsSortedByTimeRecentFirst())
                {
                    if (primaryTab instanceof GroupSpaceRootTabModel &&
                        !(primaryTab instanceof GSTemplateTabRootModel))
                    {
                        recentlyAccessedGS.add(primaryTab);
                        i++;
                        // Caps the result at ten entries even if more space tabs exist.
                        if (i >= 10)
                            break;
                    }
                }

                // Caching under this request key lets later getter calls in the same request skip
                // the tab walk.
                FacesContext.getCurrentInstance().getExternalContext().getRequestMap().
                    put("o_w_w_sr_i_v_b_recentAccGsList", recentlyAccessedGS);
            }
        }
        catch (Exception e)
        {
            // Failures are wrapped unless they are already WebCenterException. The method still
            // returns, possibly with a partial list, or null if the failure came before the list
            // was created.
            WebCenterException wcEx = (e instanceof WebCenterException) ? (WebCenterException) e : 
                                       new WebCenterException(WC_ERROR_BUNDLE,
                                                                    WebCenterErrorBundle.ERROR_IN_RECENT_ACC_GS_LIST, null, 
                                                                    e);
            WCApplicationContext.getCurrentInstance().displayError(wcEx);
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, recentlyAccessedGS);
        return recentlyAccessedGS;
    }
    
    public List<GSMetadata> getAllGS1() {
        return allGS1;
    }

    public List<GSMetadata> getAllGS2() {
        return allGS2;
    }
    
    public boolean isDisplayMoreLink() {
        return displayMoreLink;
    }

    public String getPopupWidth() {
        return String.valueOf(popupWidth);
    }
    
    /**
     * True at 400 and 600, that is whenever init found at least one space.
     */
    public boolean isColumnTwoVisible(){
        if(popupWidth>=POPUP_WIDTH_WITH_TWO_COLUMN){
            return true;
        }
        return false;   
    }
    
    /**
     * True only at 600, which init sets when there are more than eleven spaces.
     */
    public boolean isColumnThreeVisible(){
        if(popupWidth>=POPUP_WIDTH_WITH_THREE_COLUMN){
            return true;
        }
        return false;   
    }

    /**
     * Rebuilds the popup data of the bean stored in the session under this key, so the columns
     * reflect the current set of spaces. It does nothing if the session is empty or holds no such
     * bean.
     */
    public static void reinitialize(){
        Map session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        if(session!=null && session.size()>0){
            CommunitySwitcherPopupBean temp  = (CommunitySwitcherPopupBean)session.get("o_w_w_sc_i_v_b_communitySwitcherPopupBean");
            if(temp!=null){
                temp.init();
            }
        }
    }
    
    
    /**
     * Traced counts: 0 spaces gives width 200, no more link and empty columns. 5 gives 400 with
     * all five in column one. 15 gives 600 with 11 and 4. 30 gives 600, the more link, and 11 and
     * 11, with the other eight left out.
     */
    private void init(){
        // The lists are reset first, so a failure below leaves them empty rather than stale.
        allGS1 = new ArrayList<GSMetadata>();
        allGS2 = new ArrayList<GSMetadata>();
        try {
            SpacesQueryOptions sqo = new SpacesQueryOptions();
            List<SpacesQueryOptions.SpacesSortOptions> sortOption = new ArrayList<SpacesQueryOptions.SpacesSortOptions>();
            sqo.setShowAll(true);
            //Get the sort options
            sortOption.add(SpacesQueryOptions.SpacesSortOptions.DISPLAY_NAME);
            sqo.setSortOptions(sortOption);
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
            SpacesManager manager = managerFactory.getSpacesManager();
            List<GSMetadata> tempList = manager.getSpaces(sqo);
            int gsCnt = 0;
            if(tempList!=null){
               gsCnt = tempList.size();
            }
            // The link is shown only when there are more spaces than the two columns hold (2 ×
            // 11).
            if(gsCnt > 22){
                displayMoreLink = true;
            }
            else{
                displayMoreLink = false;
            }
            if(gsCnt > 11){
                popupWidth = POPUP_MAX_WIDTH;
            }
            else if(gsCnt> 0){
                popupWidth = POPUP_WIDTH_WITH_TWO_COLUMN;
            }
            else{
                popupWidth = POPUP_WIDTH_WITH_ONE_COLUMN;
            }
            
            // First 11 spaces go to the first column, the next 11 to the second
            if(gsCnt>0){
                int cnt = 0;
                for(GSMetadata gsMetadata:tempList){
                    if(cnt>=22){
                        // Returning here is enough to stop the split, because nothing in init
                        // follows the loop.
                        return;
                    }
                    else if (cnt>=11){
                        allGS2.add(gsMetadata);
                    }
                    else{
                        allGS1.add(gsMetadata);
                    }
                    cnt++;
                }
            }  
        }
        catch (Exception e) {
            // On failure, width and flag keep their earlier values. On the first call these are 0
            // and false, so neither column two nor column three is visible.
            WebCenterException wcEx = (e instanceof WebCenterException) ? (WebCenterException) e : 
                                       new WebCenterException(WC_ERROR_BUNDLE,
                                                                    WebCenterErrorBundle.ERROR_IN_MY_GS_LIST, null, e);
            WCApplicationContext.getCurrentInstance().displayError(wcEx);
        }
    }

    /**
     * No fields are written, because every instance field is transient and rebuilt by readObject.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        final String METHOD_NAME = "writeObject";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    private void readObject(ObjectInputStream in) throws IOException,
                                                         ClassNotFoundException {
        final String METHOD_NAME = "readObject";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        // Rebuild the transient state after deserialization
        init();

        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }
    
    private transient List<GSMetadata> allGS1 = null;
    private transient List<GSMetadata> allGS2 = null;
    private transient boolean displayMoreLink = false;
    private transient int popupWidth;
    
    private static final String CLASS_NAME = CommunitySwitcherPopupBean.class.getName();
    
    private static final String WC_ERROR_BUNDLE =
        WebCenterErrorBundle.class.getName();
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(CommunitySwitcherPopupBean.class.getPackage(),
                                  WC_ERROR_BUNDLE);

    private static final long serialVersionUID = 110101L;
    
    /**
     * The maximum width equals the three-column width, so any count above eleven turns on column
     * three.
     */
    private static final int POPUP_MAX_WIDTH = 600;
    private static final int MAX_NUMBER_OF_COLUMNS = 3;
    private static final int POPUP_WIDTH_WITH_ONE_COLUMN = 200;
    private static final int POPUP_WIDTH_WITH_TWO_COLUMN = 400;
    private static final int POPUP_WIDTH_WITH_THREE_COLUMN = 600;

}
