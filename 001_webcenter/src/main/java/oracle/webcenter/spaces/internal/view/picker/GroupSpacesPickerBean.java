/*
 * Backing logic for a spaces picker that reads its inputs from the Trinidad page flow scope. These
 * inputs are the search pattern, type, start index, batch size, admin flag, parent space GUID and
 * exclusion list. getQueryOptions turns them into SpacesQueryOptions, and getSearch runs the query
 * through the SpacesManager. For the Moderated type, getSearch keeps only the spaces the current
 * user may moderate. Errors are shown through WCApplicationContext instead of being thrown, and
 * the caller gets whatever result was reached.
 */
package oracle.webcenter.spaces.internal.view.picker;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterAdminSecurityBean;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;

public class GroupSpacesPickerBean {

    public GroupSpacesPickerBean() {
        super();
    }

    /**
     * Returns null without querying when the pattern is missing or blank. The type must be set,
     * because equals is called on it. The start index must be an Integer in page flow scope, and
     * so must the batch size unless the type is Moderated, because they are unboxed before the try
     * block.
     */
    public List<GSMetadata> getSearch() {
        final String METHOD_NAME = "getSearch";
        _LOG.entering(CLASS_NAME, METHOD_NAME, getSearchPattern());

        List<GSMetadata> groupSpaces = null;
        SpacesQueryOptions sqo = getQueryOptions();
        String pattern = getSearchPattern();
        int startIndex = getStartIndex();
        int batchSize = getBatchSize();

        try {
            if (getSearchPattern() == null ||
                getSearchPattern().trim().equals("")) {
                //No search pattern, so nothing is searched.
                return groupSpaces;
            } else {
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager =
                    managerFactory.getSpacesManager();

                //does the actual search and fetches the GSMetadata object
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                               "Searching for the GS based on :" + getSearchPattern());
                }
                sqo.setSearchPattern(pattern);
                sqo.setStartIndex(startIndex);
                sqo.setBatchSize(batchSize);
                groupSpaces = manager.getSpaces(sqo);
                
                // Moderated results are filtered after the fetch by checking moderation rights on
                // each space name. The batch size is 0 for this type.
                if(getType().equals(SHOW_MODERATED)){
                    ArrayList<GSMetadata> spaces = new ArrayList<GSMetadata>(0);
                    for(GSMetadata space:groupSpaces){
                        String user = WebCenterSecurityUtils.getUserName();
                        if(SpacesSecurityUtils.canModerateCommunity(user, space.getName())){
                            spaces.add(space);
                        }
                    }
                    
                    groupSpaces = spaces;
                }
            }
        } catch (Exception e) {
            // Any non-WebCenterException is wrapped in GS_OPERATION_UNEXPECTED_ERROR with a single
            // null argument. If the failure happens after getSpaces returned, the unfiltered list
            // is still returned.
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                                                              SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                                                              new Object[] { null },
                                                                                              e, null));
        }finally {
                    _LOG.exiting(CLASS_NAME, METHOD_NAME);
                }

        return groupSpaces;
    }

    /**
     * True only when the page flow value is Boolean.TRUE. A missing value gives false.
     */
    private boolean isAdmin() {
        Boolean isAdmin =
            (Boolean)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_ISADMIN);
        if (isAdmin != null && isAdmin == Boolean.TRUE)
            return true;
        else
            return false;
    }

    private String getParentGUID() {
        return (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_PARENT_GUID);
    }

    private List<String> getExcludeSpacesGUIDs() {
        return (List<String>)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_EXCLUDELIST);
    }

    private String getType() {
        return (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_TYPE);
    }

    private String getSearchPattern() {
        return (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_SEARCHPATTERN);
    }


    /**
     * Returns 0 for the Moderated type instead of reading the page flow batch size.
     */
    private int getBatchSize() {
        if(getType().equals(SHOW_MODERATED))
            return 0;
        else
            return (Integer)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_BATCHSIZE);
    }

    private int getStartIndex() {
        return (Integer)RequestContext.getCurrentInstance().getPageFlowScope().get(SPACESPICKER_STARTINDEX);
    }

    /**
     * In admin mode, the type, parent GUID and joined or public flags are ignored, and only admin
     * and all-children are set. Otherwise, "All" sets both joined and public, "Moderated" and any
     * unknown type set joined, and a null parent GUID means all children. In either mode the
     * exclusion list is applied when present.
     */
    private SpacesQueryOptions getQueryOptions() {
        SpacesQueryOptions options = new SpacesQueryOptions();
        String filter = getType();
        if (isAdmin()) {
            options.setAdmin(true);
            options.setShowChildren("*");
        } else {
            if (filter.equals(SHOW_JOINED)) {
                options.setShowJoined(true);
            } else if(filter.equals(SHOW_MODERATED)) {
                options.setShowJoined(true);
            } else if (filter.equals(SHOW_PUBLIC)) {
                options.setShowPublic(true);
            } else if (filter.equals(SHOW_ALL)) {
                options.setShowJoined(true);
                options.setShowPublic(true);
            } else {
                options.setShowJoined(true);
            }

            if (getParentGUID() == null) {
                options.setShowChildren("*");
            } else {
                options.setShowChildren(getParentGUID(), true);
            }
        }
        List<String> excludeGUIDs = getExcludeSpacesGUIDs();
        if (excludeGUIDs != null)
            options.setExcludeSpaces(excludeGUIDs, true);
        return options;
    }


    //constants
    private static final String CLASS_NAME =  GroupSpacesPickerBean.class.getName();

    private static final String ERROR_BUNDLE_CLASS_NAME =  WebCenterErrorBundle.class.getName();

    /** Logger. */
    private final static ADFLogger _LOG =
        ADFLogger.createADFLogger(WebCenterAdminSecurityBean.class,
                                  ERROR_BUNDLE_CLASS_NAME);

    //input PageFlowScope params
    private static final String SPACESPICKER_SEARCHPATTERN =
        "SpacesPicker_searchPattern";
    private static final String SPACESPICKER_SELECTEDGROUPSPACES =
        "SpacesPicker_selectedGroupSpaces";
    private static final String SPACESPICKER_TYPE = "SpacesPicker_type";
    private static final String SPACESPICKER_STARTINDEX =
        "SpacesPicker_startIndex";
    private static final String SPACESPICKER_BATCHSIZE =
        "SpacesPicker_batchSize";

    //Admin Mode
    private static final String SPACESPICKER_ISADMIN =
        "SpacesPicker_isAdmin";

    //ParentSpace GUID
    private static final String SPACESPICKER_PARENT_GUID =
        "SpacesPicker_parentSpaceID";

    //ExcludeSpaces List
    private static final String SPACESPICKER_EXCLUDELIST =
        "SpacesPicker_excludeSpaceIDs";

    //types
    private static final String SHOW_ALL = "All";
    /**
     * Compared case-sensitively with equals. For example, "joined" matches none of these and gets
     * the joined default in getQueryOptions, and "moderated" skips the moderation filter in
     * getSearch.
     */
    private static final String SHOW_JOINED = "Joined";
    private static final String SHOW_MODERATED = "Moderated";
    private static final String SHOW_PUBLIC = "Public";


}
