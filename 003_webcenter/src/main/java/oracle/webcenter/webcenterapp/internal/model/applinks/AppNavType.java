/*
 * Wraps a WCLinkType link node for an application navigation tree, and most getters and setters
 * pass straight through to that node. It also derives a display label, a translated name and a
 * launch URL from the node's data. getAppLink builds child wrappers on each call and copies the
 * show-all flag, the filter text and the add-all flag down to them. It keeps a child only when the
 * child is rendered (or show-all is set) and either this wrapper's add-all flag is set or the
 * child's canAddChild accepts it. canAddChild calls getAppLink for folders, so filtering recurses
 * through the subtree until some name, location or URL type contains the filter text.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public class AppNavType {
    private WCLinkType mNode;
    private boolean mShowAllNodes;
    private String mFilterCriteria;
    /**
     * When true, getAppLink keeps every rendered child of this folder without testing it against
     * the filter, and folder children inherit the flag.
     */
    private boolean mAddAllChildren = false;
    /**
     * Query fragments appended by getLocation to task flow URLs so the opened tab gets a label
     * and, unless an existing tab is targeted, default chrome.
     */
    private static final String _TAB_LABEL_PARAM = "&wc.tabLabel=";
    private static final String _TAB_CHROME_LEVEL_PARAM = "&wc.chromeLevel=pageDefault";
    private static final String _RESOURCE_BUNDLE =
        WebCenterResourceBundle.class.getName();
    private static final ADFLogger LOG = WCConstants.LOGGER;
    private static final String CLASS_NAME = AppNavType.class.getName();
    
    /**
     * Leaves mAddAllChildren false; getAppLink uses this form for non-folder children, which never
     * build child lists of their own.
     */
    public AppNavType(WCLinkType node, boolean showAllNodes, 
                      String filterCriteria) {
        this.mNode = node;
        this.mShowAllNodes = showAllNodes;
        this.mFilterCriteria = filterCriteria;

    }    
    
    /**
     * The flag is set either by inheritance from a parent or when the raw (untranslated) node name
     * contains a non-empty filter, e.g. filter "Docs" and folder "My Docs" keeps that folder's
     * whole subtree.
     */
    public AppNavType(WCLinkType node, boolean showAllNodes, 
                      String filterCriteria, boolean addAllChildren) {
        this.mNode = node;
        this.mShowAllNodes = showAllNodes;
        this.mFilterCriteria = filterCriteria;
        // If the addAllChildren is True, the boolean value should be true
        if (addAllChildren) {
            mAddAllChildren = true;
        } else {
            // check if the current folder matches the criteria
            if (mFilterCriteria != null && mFilterCriteria.length() > 0 &&
                mNode.getName().contains(mFilterCriteria)) {
                mAddAllChildren = true;
            }
        }
    }

    public WCLinkType getWrappedData() {
        return mNode;
    }
    
    /**
     * Folders get a formatted label built from the APPLINKS_LINK_LABEL message with the raw name
     * and the number of children whose render flag is set; a folder with three links, two
     * rendered, passes count 2. Non-folders return the raw name, not the translated one from
     * getName.
     */
    public String getLabel() {
        final String METHOD_NAME = "getLabel";
        LOG.entering(CLASS_NAME, METHOD_NAME);
        String name = mNode.getName();
        if (mNode.isFolder()) {
            int count = 0;
            List<WCLinkType> allNodes = mNode.getLinks();
            for (WCLinkType child : allNodes) {
               if(child.isRender()){
                count++;
               }
            }
            LOG.exiting(CLASS_NAME, METHOD_NAME);
            return WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE, 
                    WebCenterResourceBundle.APPLINKS_LINK_LABEL,
                    new Object[] { mNode.getName(), count });
        }
        else {
            return name;
        }
    }
    
    public void setShared(boolean shared) {
        mNode.setShared(shared);
    }

    public boolean isShared() {
        return mNode.isShared();
    }

    public boolean isRender() {
        return mNode.isRender();
    }

    public long getVisitCount() {
        return mNode.getVisitCount();
    }

    public String getTarget() {
        return mNode.getTarget();
    }
    
    public void setTarget(String target) {
        mNode.setTarget(target);
    }

    public String getOrderBy() {
        return mNode.getOrderBy();
    }

    public boolean isFolder() {
        return mNode.isFolder();
    }

    public String getId() {
        return mNode.getId();
    }

    public boolean isLock() {
        return mNode.isLock();
    }

    public boolean isFolderState() {
        return mNode.isFolderState();
    }

    public Calendar getLastVisitedOn() {
        return mNode.getLastVisitedOn();
    }

    public String getIcon() {
        return mNode.getIcon();
    }
    
    /**
     * Builds the URL the link launches, chosen by URL type; for TASKFLOW, location "/a", name
     * "Tasks" and target "_blank" give "/faces/a&wc.tabLabel=Tasks&wc.chromeLevel=pageDefault",
     * while target "_tab" drops the chrome parameter.
     */
    public String getLocation() {
        // For taskflow type build a faces URL and
        // add tab chrome parameters for auto created tab.
        if ("TASKFLOW".equals(mNode.getUrlType())){
             StringBuilder location = null;
             location = new StringBuilder("/faces");
             location.append(mNode.getLocation());
             location.append(_TAB_LABEL_PARAM).append(getName());             
             // if existing tab is not given then pass chrome parameters.
             if (!"_tab".equals(mNode.getTarget())){
                location.append(_TAB_CHROME_LEVEL_PARAM);
             }
            return location.toString();
        } else if ("EXTAPP".equals(mNode.getUrlType())) {
            // External applications get the node's target appended as a "&target=" query parameter
            // after the stored location.
            StringBuilder location = new StringBuilder(mNode.getLocation());
            location.append("&").append("target")
                    .append("=").append(mNode.getTarget());
            return location.toString();
        } else {
            // otherwise just pass the location as is.
            return mNode.getLocation();
        }
    }

    @SuppressWarnings("unchecked")
    public String getName() {
        // Uses the raw node name as a message key in the resource bundle, so names that are keys
        // show translated text.
        String nodeName = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle", mNode.getName(), null);
        // A null or empty lookup result falls back to the raw node name.
        if(nodeName != null && !nodeName.equals("")) {
            return nodeName;
        } else {
            return mNode.getName();
        }            

    }

    public void setName(String name) {
        mNode.setName(name);
    }

    public Calendar getCreatedOn() {
        return mNode.getCreatedOn();
    }

    public String getUrlType() {
        return mNode.getUrlType();
    }

    public void setRender(boolean value) {
        mNode.setRender(value);
    }

    public void setVisitCount(long value) {
        mNode.setVisitCount(value);
    }

    public void setOrderBy(String value) {
        mNode.setOrderBy(value);
    }

    public void setFolder(boolean value) {
        mNode.setFolder(value);
    }

    public void setId(String value) {
            mNode.setId(value);
    }

    public void setLock(boolean value) {
        mNode.setLock(value);
    }
    
    public void setFolderState(boolean value) {
        mNode.setFolderState(value);
    }

    public void setLastVisitedOn(Calendar value) {
        mNode.setLastVisitedOn(value);
    }

    public void setIcon(String value) {
        mNode.setIcon(value);
    }

    public void setLocation(String value) {
        mNode.setLocation(value);
    }
    
    public void setUrlType(String value) {
        mNode.setUrlType(value);
    }

    /**
     * Returns null for a non-folder or for a folder with a null or empty link list, and an empty
     * list when a folder has links but none pass the filter. A new list of new wrappers is built
     * on every call, so each call re-runs the recursive filtering in canAddChild.
     */
    public List<AppNavType> getAppLink() {
        if (isFolder()) {
            List<WCLinkType> allNodes= mNode.getLinks();
            if(allNodes != null && allNodes.size() >= 1) {
                List<AppNavType> children = getEmptyMetadataList();                
                for(WCLinkType child : allNodes){
                    AppNavType childToBeAdded;
                    // Folder children take the four-argument constructor so they inherit or
                    // compute the add-all flag; leaves only need the filter text.
                    if(child.isFolder()) {
                        childToBeAdded = 
                                new AppNavType(child, mShowAllNodes, mFilterCriteria, 
                                               mAddAllChildren);
                    } else {
                        childToBeAdded = 
                                new AppNavType(child, mShowAllNodes, mFilterCriteria);
                    }                        
                    // Children with their render flag cleared are dropped unless show-all is on.
                    if(mShowAllNodes || childToBeAdded.isRender()) {
                        // If addAllChildren is true or the current folder
                        // matches the search criteria or it has a child
                        // which matches the search criteria then add the child
                        if (mAddAllChildren || childToBeAdded.canAddChild()) {
                            children.add(childToBeAdded);
                        }
                    }
                }
                return children;
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }
    
    private List<AppNavType> getEmptyMetadataList() {
        return new LinkedList<AppNavType>();
    }
    
    /**
     * Only changes this wrapper; the wrapped node is untouched, and children built later by
     * getAppLink copy the new value.
     */
    public void setShowAllNodes(boolean param) {
        this.mShowAllNodes = param;
    }

    public boolean getShowAllNodes() {
        return mShowAllNodes;
    }

    public void setLocationAttr(String value) {
        mNode.setLocation(value);
    }
    /**
     * Extracts the identifier stored in the location: the text after the last "extappid=" (9
     * characters long) for EXTAPP or after the last "taskFlowId=" (11 characters long) for
     * TASKFLOW, e.g. "...?extappid=abc" gives "abc". Other URL types return the location
     * unchanged, and a null or empty URL type returns "".
     */
    public String getLocationAttr(){
        final String urlType=getUrlType();
        if(urlType!=null && urlType.length()>=1){
        String locationAttr=mNode.getLocation();
        if ("EXTAPP".equals(urlType)) {
            return locationAttr.substring(locationAttr.lastIndexOf("extappid=")+9);
        } else if ("TASKFLOW".equals(urlType)) {
            return locationAttr.substring(locationAttr.lastIndexOf("taskFlowId=")+11);
        } else {
            return locationAttr;
        }
        }else{
            return "";
        }
    }
    
    /**
     * With no filter every node is accepted. With a non-empty filter, the translated name is
     * tested first; a folder is then accepted only if getAppLink returns at least one child, so
     * its own location is never tested, while a leaf is accepted when its built location or URL
     * type contains the filter text.
     */
    public boolean canAddChild(){
        if (mFilterCriteria != null && mFilterCriteria.length()>0){
            if (getName().contains(mFilterCriteria)){
                return true;
            }
            else if (isFolder()){
                List<AppNavType> myChild = getAppLink();
                if (myChild != null && myChild.size()>0){
                    return true;
                }
            }
            else if (( getLocation().contains(mFilterCriteria)) ||
                      ( getUrlType().contains(mFilterCriteria))){
                    return true;                    
            }
            return false;
        }
        // No filter given, so every child can be added
        return true;
    }    
}
