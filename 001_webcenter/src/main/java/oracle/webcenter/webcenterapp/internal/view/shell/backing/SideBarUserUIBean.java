/*
 * Builds and caches the sidebar items for a user shell by reading item tags from the current MDS
 * session and wrapping each element as a SidebarItemBacker, kept both as an ordered list and as a
 * map keyed by webcenter id. Each instance registers with the base class under its hash code when
 * built and deregisters in finalize. getItemMap asks the base class whether that key needs a
 * refresh, rebuilds when it does or when nothing is cached, then registers again. Failures are
 * shown through the application context rather than thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.shell.backing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SideBarUserUIBean extends SideBarUIBean
{
    public SideBarUserUIBean()
    {
        appendSession(hashCode());
    }

    @Override
    public void finalize()
    {
        // Runs only when the collector finalizes this bean, so the registration made in the
        // constructor can outlive the bean until then.
        removeSession(hashCode());
    }

    /**
     * Checks the dirty flag to refresh the item cache before returning the
     * cached map.
     */
    public Map<String, SidebarItemBacker> getItemMap()
    {
        final String METHOD_NAME = "getItemMap";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try
        {
            // Asked on every call, even when a map is already cached, so a refresh requested
            // elsewhere for this key is picked up on the next read.
            boolean forceRefresh = forceRefresh(hashCode());
            if (forceRefresh || mSidebarItemBackerMap == null)
            {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "Initializing item beans; forceRefresh={0}, mSidebarItemBackerMap={1}", 
                                  new Object[] {forceRefresh, mSidebarItemBackerMap});
                
                WCApplicationContext wcCtx = WCApplicationContext.getCurrentInstance();
                MDSSession mdsSession = wcCtx.getMDSSession();
                // Errors inside this call are caught there, so the re-registration below still
                // runs after a failed rebuild.
                _initializeItemBeans(mdsSession);
                
                // Acknowledge our refresh by resetting the dirty bit for our session
                if (forceRefresh)
                    appendSession(hashCode());
            }
        }
        catch (Exception ex)
        {
            // Reached for failures outside the rebuild, such as getting the context or the MDS
            // session; the cached fields are left as they were.
            WebCenterException presentableEx = new WebCenterException(WebCenterErrorBundle.class.getName(),
                                                                      WebCenterErrorBundle.COULD_NOT_RETRIEVE_SIDEBAR_ITEMS,
                                                                      null,
                                                                      ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mSidebarItemBackerMap);
        // Can be null if the first build failed before the fields were assigned.
        return mSidebarItemBackerMap;
    }
    
    public List<SidebarItemBacker> getSidebarItems()
    {
        // Reloads when nothing is cached or, as getItemMap() does, when the refresh flag asks for it.
        getItemMap();
        return mSidebarItemBackers;
    }
    
    private void _initializeItemBeans(MDSSession mdsSession) {
        final String METHOD_NAME = "_initializeItemBeans";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try
        {
            // Rebuilding replaces both collections, so callers holding an older list or map keep
            // the old items.
            NodeList sidebarItemTags = getItemTags(mdsSession, true, false);
            if (sidebarItemTags != null)
            {
                int numberOfItems = sidebarItemTags.getLength();
                // Sized to the tag count so the loop fills both collections without regrowing.
                mSidebarItemBackers = new ArrayList<SidebarItemBacker>(numberOfItems);
                mSidebarItemBackerMap = new HashMap<String, SidebarItemBacker>(numberOfItems);

                SidebarItemBacker itemBean = null;
                for(int i=0;i<numberOfItems;i++) {
                    // A node that is not an Element throws ClassCastException, handled by the
                    // generic catch, and the collections then hold only the items added before it.
                    itemBean = new SidebarItemBacker((Element)sidebarItemTags.item(i));
                    mSidebarItemBackers.add(itemBean);
                    // The list keeps every item but the map keeps one per id: three tags where two
                    // share an id give three list entries and two map entries.
                    mSidebarItemBackerMap.put(itemBean.getWebcenterId(), itemBean);
                }             
            }
            else {
                // No tags yields empty collections rather than null, so later calls do not rebuild
                // just because nothing was found.
                mSidebarItemBackers = new ArrayList<SidebarItemBacker>();
                mSidebarItemBackerMap = new HashMap<String, SidebarItemBacker>();                
            }
            _LOG.finest(CLASS_NAME,METHOD_NAME,"Loaded item map: {0}",mSidebarItemBackerMap);                
        }
        catch (WebCenterException wex)
        {
            //display the error already decorated as a presentable error 
            WCApplicationContext.getCurrentInstance().displayError(wex);
        } catch (Exception ex)
        {
            WebCenterException presentableEx = new WebCenterException(_WC_ERROR_BUNDLE,
                                                                      WebCenterErrorBundle.COULD_NOT_RETRIEVE_SIDEBAR_ITEMS,
                                                                      null,
                                                                      ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Transient, so after deserialization both fields are null and the next getItemMap call
     * rebuilds them.
     */
    private transient List<SideBarUIBean.SidebarItemBacker> mSidebarItemBackers = null;
    private transient Map<String, SideBarUIBean.SidebarItemBacker> mSidebarItemBackerMap = null;
    private static final String _WC_ERROR_BUNDLE =
        "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle";
    
    private static final String CLASS_NAME = SideBarUserUIBean.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(SideBarUserUIBean.class.getPackage(),
                                                                    WebCenterErrorBundle.class.getName());
    private static final long serialVersionUID = 110101L;
}
