/*
 * Wraps one community (space) or community template as a row for a table and loads its values
 * lazily from the spaces manager or the template manager. Three groups of state are filled on
 * demand, each behind its own flag. initData fills the descriptive metadata, initSecurityData
 * fills the current user's roles and permissions, and initCreateGSData builds sorted display lists
 * of optional provisioned services and copied content. The full constructors prefill the
 * descriptive fields and mark them initialized, so getters skip the lookup. When a lookup in
 * initData or initSecurityData fails, placeholder values are stored so the row can still be shown.
 */
package oracle.webcenter.community.internal.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceUsrDetail;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Facade entity class of a community or community template,
 * backing one row of a communities table.
 */
public final class CommunityTableRow 
{
    /**
     * Sets only the name and the template flag; initialized stays false, so the first getter that
     * calls initData fetches every descriptive field from the spaces or template manager.
     */
    public CommunityTableRow(String name, boolean bTemplate) 
    {
        mName = name;
        mTemplate = bTemplate;
    }
    
    /**
     * Used when a query already returns the row's values; initialized is set to true so initData
     * returns at once and no per-row lookup happens. createdDate and updatedDate must be non-null,
     * because Calendar.setTime dereferences the Date it is given.
     */
    public CommunityTableRow(String name, String displayName, String createdBy, 
                             Date createdDate, Date updatedDate, 
                             String description, String logo, 
                             String icon, boolean discoverable, boolean offline, 
                             boolean closed, boolean isTemplate, 
                             boolean isSelfSubEnabled, boolean isSeeded, 
                             String guid, String keywords, int childGSCount, 
                             int memberCount, Calendar lastActivityTime, 
                             boolean isPublic) 
    {   
        mName = name;
        mDisplayName = displayName;
        mCreator = createdBy;
       
        // Each date is wrapped in a new Calendar because the fields are Calendars, as are the
        // values initData reads from SpaceType.
        mCreationDate = Calendar.getInstance();
        mCreationDate.setTime(createdDate);
        
        mUpdationDate = Calendar.getInstance();
        mUpdationDate.setTime(updatedDate);
        
        mDescription = description;
        mLogo = logo;
        mIcon = icon;
        isDiscoverable = discoverable;
        isOffline = offline;
        isClosed = closed;
        initialized = true;
        mTemplate = isTemplate; 
        isSelfRegEnabled = isSelfSubEnabled;
        this.isSeeded = isSeeded;
        mSpaceGuid = guid;
        mKeywords = keywords;
        mMemberCount = memberCount;
        mChildGSCount = childGSCount;
        // The activity Calendar is turned into the String form that getLastActivityTime returns.
        mLastActivityTime = SpacesUtils.getLastActivityTime(lastActivityTime);
        published = isPublic;
        // Runs last because it reads the display name and description assigned above and may
        // replace them with bundle translations.
        setTranslatedDisplayName();
    }

    /**
     * Unlike the constructor above, this one leaves child count, member count, last activity time
     * and the public flag at their defaults (0, null, false), sets the RSS flag, and applies no
     * translation; because initialized is true, initData never fills those fields either.
     */
    public CommunityTableRow(String name, String displayName, String createdBy, 
                             Date createdDate, Date updatedDate, 
                             String description, String logo,
                             String icon, boolean discoverable,
                             boolean offline, boolean closed, 
                             boolean isTemplate, boolean isSelfSubEnabled, 
                             boolean isSeeded, String guid, String keywords, boolean pulishRSS)
    {
        mName = name;
        mDisplayName = displayName;
        mCreator = createdBy;
        mCreationDate = Calendar.getInstance();
        mCreationDate.setTime(createdDate);
        mUpdationDate = Calendar.getInstance();
        mUpdationDate.setTime(updatedDate);
        mDescription = description;
        mLogo = logo;
        mIcon = icon;
        isDiscoverable = discoverable;
        isOffline = offline;
        isClosed = closed;
        initialized = true;
        mTemplate = isTemplate; 
        isSelfRegEnabled = isSelfSubEnabled;
        this.isSeeded = isSeeded;
        mSpaceGuid = guid;
        mKeywords = keywords;
        mPublishRSS = pulishRSS;
    }

    /**
     * Does not call initData, because every constructor sets the name and every lookup depends on
     * it.
     */
    public String getName() throws SpacesException 
    {
        return mName;
    }

    public String getDisplayName() throws SpacesException 
    {
        initData();
        return mDisplayName;
    }

    public String getDescription() throws SpacesException 
    {
        initData();
        return mDescription;
    }

    public String getCreatedBy() throws SpacesException 
    {
        initData();
        return mCreator;
    }   
    
    /**
     * Calls initData first so that mCreator is populated, then resolves the creator's display name
     * once and caches it; if the lookup returns null, the next call tries again.
     */
    public String getUserDisplayName() throws SpacesException 
    {
        final String METHOD_NAME = "getUserDisplayName";
        
        initData();
       
        if (mCreatorDisplayName == null)
        {
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Fetching creator display name for group space {0} ({1})",
                          new Object[]{mName, mSpaceGuid});
            }
            
            mCreatorDisplayName = WebCenterSecurityUtils.getDisplayName(mCreator);
        }
        return mCreatorDisplayName;
    } 

    /**
     * Returns a Date built from the stored Calendar; after a failed lookup this is the time at
     * which the placeholder was made.
     */
    public Date getCreationDate() throws SpacesException 
    {
        initData();
        return mCreationDate.getTime();
    }

    public Date getUpdationDate() throws SpacesException 
    {
        initData();
        return mUpdationDate.getTime();
    }

    /**
     * Holds the lifecycle state mode for lazily loaded rows; the full constructors never set it,
     * so for those rows it stays null.
     */
    public String getStatus() throws SpacesException 
    {
        initData();
        return mStatus;
    }

    public String getLogo()  
    {
        initData();
        return mLogo;
    }

    public boolean isDiscoverable() throws SpacesException 
    {
        initData();
        return isDiscoverable;
    }
    
    /**
     * Get current role of user to this group space
     * 
     * @return
     * @throws WebCenterException
     */
    public String getCurrentRole() throws WebCenterException 
    {
        // For templates this is an empty string; for spaces it is the user's direct role, or null
        // when the user holds only group-derived roles or none.
        initSecurityData();
        return mCurrentRole;
    }
    
    /**
     * Get current group role of the user
     * which the group is associated with.
     * 
     * @return
     * @throws WebCenterException
     */
    public String getCurrentGroupRole() throws WebCenterException 
    {
        // Null for a space when the query returns no group rows, because mGroupRole is assigned
        // only when group entries exist.
        initSecurityData();
        return mGroupRole;
    }
    
    
    /**
     * Get the current membership list of user
     * 
     * "administrator (weblogic), designer (weblogic), facilitator (faculty)"
     * 
     * @return
     * @throws WebCenterException
     */
    public String getMemberShipList() throws WebCenterException 
    {
        // Direct role first, then each group entry, joined into one comma-separated string.
        initSecurityData();
        return mMemberShipList;
    }

    public boolean isSelfRegistrationEnabled() throws SpacesException 
    {
        initData();
        return isSelfRegEnabled;
    }
    
    /**
     * Checks if current user is moderator
     * @return
     * @throws WebCenterException
     */
    public boolean isUserModerator() throws WebCenterException 
    {
        // For templates this is the template-manage permission; for spaces it is the community
        // moderation permission for the current user.
        initSecurityData();
        return isUserModerator;
    }
    
    
    /**
     * Checks if current user may configure the group space
     * @return
     * @throws WebCenterException
     */
    public boolean isSpacesConfigAllowed() throws WebCenterException 
    {
        initSecurityData();
        return isSpacesConfigAllowed;
    }

    public boolean isSeeded() throws WebCenterException 
    {
        initData();
        return isSeeded;
    }
    
    /**
     * Loads both data sets; deletion is allowed exactly when the stored moderator flag is true,
     * which for templates comes from canManageSpacesTemplate.
     */
    public boolean isTemplateDeletionAllowed() throws WebCenterException 
    {
        initData();
        initSecurityData();
        return isUserModerator;
    }
    
    /**
     * Template rows are marked as members in initData() and initSecurityData(). Space rows get membership from
     * canViewCommunity in initSecurityData().
     */
    public boolean isUserMember() throws WebCenterException 
    {
        // Both loads run because initData marks lazily loaded template rows as members, while
        // initSecurityData sets membership for spaces.
        initData();
        initSecurityData();
        return mMember;
    }
    
    /**
     * Fetched on the first call and cached in mMetadata; templates and spaces pass different flags
     * to getMetadata. Exceptions propagate to the caller here, unlike in initData.
     */
    public SpaceType getMetadata() throws SpacesException 
    {
        if (mMetadata == null)
        {
            if (mTemplate)
                mMetadata = getTemplate(_getMDSSession(), mName).getMetadata(_getMDSSession(), true);
            else
                mMetadata = getSpace(_getMDSSession(), mName).getMetadata(_getMDSSession(),false);
        }
        return mMetadata;
    }
    
    /**
     * Gets the MDS session from the current application context on every call, so each lookup uses
     * the session of the calling request.
     */
    private MDSSession _getMDSSession()
    {
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }
    
    public String getIcon() throws SpacesException 
    {
        initData();
        return mIcon;
    }
    
    public boolean getClosed() throws SpacesException 
    {
        initData();
        return isClosed;
    }
    
    public boolean getOffline() throws SpacesException 
    {
        initData();
        return isOffline;
    }
    
    public boolean isPublished() throws SpacesException 
    {
        initData();
        return published;
    }
    
    public String getDistributionList() 
    {
        initSecurityData();
        return mDistributionList;
    }
    
    /**
     * Gets the moderators list
     */
    public String getModeratorsList() 
    {
        initSecurityData();
        return mModeratorsList;
    }
    
    public int getChildGSCount() 
    {
        initData();
        return mChildGSCount;
    }
    
    public int getMemberCount() 
    {
        initData();
        return mMemberCount;
    }
    
    public String getLastActivityTime() 
    {
        initData();
        return mLastActivityTime;
    }
    
    /**
     * Not cached: each call fetches the preference metadata again and overwrites
     * mPreferencesMetadata.
     */
    public SpacePreferencesMetadata getPreferencesMetadata() throws SpacesException 
    {
        if (mTemplate)
            mPreferencesMetadata = 
                    getTemplate(_getMDSSession(), mName).getPreferenceMetadata(_getMDSSession(), true);
        else
            mPreferencesMetadata = 
                    getSpace(_getMDSSession(), mName).getPreferenceMetadata(_getMDSSession(),false);
        return mPreferencesMetadata;
    }
    
    /**
     * Templates always return false. For spaces the flag turns true once a security parent is
     * found and is never set back to false for this row.
     */
    public boolean getInheritFromParent()throws SpacesException 
    {
        
        if (!mTemplate)
        {
            Space space = getSpace(_getMDSSession(), mName);
            if(space.getSecurityParent() != null)
                mInheritFromParent = true;
        } 
        return mInheritFromParent;
    }

    /**
     * Get the user name of the current user
     * @return
     */
    private String getUserName() 
    {
        // Resolves the current user name on first use and keeps it for the row's lifetime, so
        // later role and permission checks use the same user.
        if(mUserID == null)
            mUserID =  WebCenterSecurityUtils.getUserName();
        
        return mUserID;
    }
    
    /* * Get Group Space.
     * 
     * @param spaceName Name of Space
     * @return Underlying <code> Group Space </code> 
     */
    private static Space getSpace(MDSSession session,
                                  String spaceName) throws SpacesException
    {
        // Looks up the spaces manager factory by its registered constant and asks its manager for
        // the space by name.
        SpacesManagerFactory managerFactory = 
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }

    /* * Get space template .
     * 
     * @param templateName Name of template
     * @return Template
     */
    private static SpaceTemplate getTemplate(MDSSession session,
                                             String templateName) 
        throws SpacesException
    {
        // Same lookup pattern as getSpace, through the template manager factory.
        SpacesTemplateManagerFactory templateManagerFactory = 
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateName);
    }


    /**
     * Loads descriptive fields once per row; rows from the full constructors return immediately
     * because initialized is already true.
     */
    private void initData()
    {
        final String METHOD_NAME = "initData";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (initialized) {
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Data is already initialized for scope {0}", mName);
            }
            return;
        }

        try {
            SpaceType rowData;
            
            // Template rows are treated as members because membership checks apply only to spaces.
            if (mTemplate)
            {
                SpaceTemplate template = getTemplate(null, mName);
                rowData = template.getMetadata(_getMDSSession(), true); 
                mMember = true;
            }
            else
            {
                Space space = getSpace(null, mName);
                rowData = space.getMetadata(_getMDSSession(),true);
            }
            
            isClosed = rowData.isClosed();
            isOffline = rowData.isOffline();
            isSelfRegEnabled = rowData.isSelfRegistration();
            isDiscoverable = rowData.isDiscoverable();
            isSeeded = rowData.isSeeded();
            mCreationDate = rowData.getCreationDate();
            mUpdationDate = rowData.getLastUpdatedDate();
            mCreator = rowData.getCreatedBy();
            mSpaceGuid = rowData.getGuid();
            // Falls back to the internal name when the metadata has no display name.
            mDisplayName = rowData.getDisplayName()==null?mName:rowData.getDisplayName();
            mDescription = rowData.getDescription();
            
            // Runs after display name and description are read, so any bundle translation replaces
            // the raw values.
            setTranslatedDisplayName();

            mIcon = rowData.getIcon();
            mLogo = rowData.getLogo();
            // Status is the mode of the lifecycle state, for example whatever mode the space's
            // current state reports.
            mStatus = rowData.getLifecycleMetadata().getState().getMode();

        } catch (WebCenterException e) {
            _LOG.severe(e);

            // Mock an data in case the group space may have been deleted
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, "getCachedSpaceSpace",
                          "{0} may have been deleted since the query.", mName);
            }
            // Placeholder for a space or template that could not be loaded: closed, offline, no
            // creator or GUID. isDiscoverable, published and mMember keep their earlier values.
            isClosed = true;
            isOffline = true;
            isSelfRegEnabled = false;
            isSeeded = false;
            mCreationDate = Calendar.getInstance();
            mUpdationDate = Calendar.getInstance();
            mCreator = "";
            mSpaceGuid = "";
            mPublishRSS = false;
            mKeywords = "";

            // Marks the missing entry in the table, for example name "sales" becomes display name
            // "sales **".
            StringBuilder displayName = new StringBuilder(mName);
            mDisplayName = displayName.append(" **").toString();
            // The description becomes the bundle's not-found message with the name filled in.
            mDescription =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        SpacesResourceBundle.MY_GROUP_SPACES_GS_NOT_FOUND_DESC,
                                                        new String[] { mName });
            mIcon = null;
            mLogo = null;
            mStatus = "";
        }

        // Set on success and on failure, so a failed lookup is not retried and the placeholder
        // stays for the row's lifetime.
        initialized = true;

        // Builds a localized summary of every descriptive field for logging; null fields are
        // passed as they are.
        if (_LOG.isInfo()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                    SpacesResourceBundle.LOG_INIT_DATA_OUTPUT_VALUE,
                                                    new String[] { mName,
                                                                   mDisplayName,
                                                                   mDescription,
                                                                   mIcon,
                                                                   mLogo,
                                                                   mStatus,
                                                                   Boolean.valueOf(isOffline).toString(),
                                                                   Boolean.valueOf(isSeeded).toString(),
                                                                   mCreationDate.toString(),
                                                                   mCreator,
                                                                   mCreatorDisplayName,
                                                                   mSpaceGuid,
                                                                   Boolean.valueOf(mPublishRSS).toString(),
                                                                   mKeywords,
                                                                   Boolean.valueOf(isSelfRegEnabled).toString(),
                                                                   Boolean.valueOf(isClosed).toString()});
            _LOG.fine(CLASS_NAME, "initData", messageSummary);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Treats the current description and display name as keys in the spaces resource bundle. A
     * value is replaced only when the lookup returns a non-null, non-empty string; otherwise the
     * original text stays.
     */
    private void setTranslatedDisplayName() {
        String desc = this.mDescription;
        if (desc != null && (!desc.equals(""))) {
            desc =
                    WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                        this.mDescription, null);
            if (desc != null && (!desc.equals(""))) {
                this.mDescription = desc;
            }
        }

        // Same pattern as for the description, applied to the display name.
        String displayName = this.mDisplayName;
        if (displayName != null && (!displayName.equals(""))) {
            displayName =
                    WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                        this.mDisplayName,
                                                        null);
            if (displayName != null && (!displayName.equals(""))) {
                this.mDisplayName = displayName;
            }

        }

    }
/**
     * Gets the security data the current user for a group space.
     */
    private void initSecurityData()
    {
        final String METHOD_NAME = "initData";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // Security data is loaded once per row; later calls reuse the stored roles and flags.
        if (securityDataInitialized) {
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Security Data is already initialized for scope {0}",
                          mName);
            }
            return;
        }
        
        try 
        {   
            // Templates have no roles for the user, so role strings are empty and configuration is
            // never allowed; the published flag comes from the template's own security manager.
            if (mTemplate)
            {
                mCurrentRole = "";
                mGroupRole = "";
                mMemberShipList = "";
                SpaceTemplate template = getTemplate(null, mName);
                isUserModerator = SpacesSecurityUtils.canManageSpacesTemplate(mName);
                isSpacesConfigAllowed = false;
                mMember = true;
                // This local security manager is separate from the secMgr field.
                WCSecurityManager secMgr = template.getSecurityManager();
                published = secMgr.isPublishedToSpacesUsers();
            }
            else
            {
                String userName = getUserName();
                MDSSession session = _getMDSSession();
                String grpRole = null;
                String directRole = null;
    
                List<String> groupList = new ArrayList<String>();
                List<String> groups = new ArrayList<String>();
    
                // The user's groups are passed to the roles query so that roles granted through
                // groups are returned along with direct grants.
                groups = WebCenterSecurityUtils.getGroupsForUser(userName); //Get list of groups for user.
                // Space membership is the view permission, not the existence of a role row.
                mMember = SpacesSecurityUtils.canViewCommunity(userName, mName);
                isUserModerator = SpacesSecurityUtils.canModerateCommunity(getUserName(), mName);
                isSpacesConfigAllowed = SpacesSecurityUtils.canConfigureGroupSpace(mName);
    
                Space space = getSpace(session, mName);
                String guid = null;
                // When the space inherits security, roles are read from the security parent's
                // GUID, so inherited spaces show the parent's role grants.
                if (space.getSecurityParent() != null) {
                    guid = space.getSecurityParent().getGUID(session);
                } else {
                    guid = space.getGUID(session);
                }
                // The query returns one WcSpaceUsrDetail per direct or group role assignment that
                // matches the user and groups in that GUID.
                final Query qry =
                    SpaceRepositoryUtils.getRolesForUsers(userName, guid,
                                                          groups);
                List<WcSpaceUsrDetail> userDetail =
                    qry.getResultList();

                List<String> group = new ArrayList<String>();
                for (WcSpaceUsrDetail userDet : userDetail) 
                {
                    // Rows whose group flag is not "Y" (any case) are direct grants; if several
                    // exist, the last one read becomes the direct role.
                    if (!(userDet.getGroup().equalsIgnoreCase("Y"))) 
                    {
                        directRole = userDet.getSpaceRole();
                 
                    } 
                    else 
                    {
                        // Group grants are formatted through the membership message with the role
                        // and the group's id, in the form shown in getMemberShipList's comment.
                        grpRole =
                                WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                     WebCenterResourceBundle.MEMBERSHIP_LIST,
                                     new String[] { userDet.getSpaceRole(),
                                				    userDet.getUserId()});
                        groupList.add(grpRole);
                     
                    }
                }
                // Puts the direct role ahead of the group entries, for example direct "moderator"
                // and group entry "participant (staff)" give "moderator" first, then "participant
                // (staff)".
                if (directRole != null)
                {
                    group.add(directRole);
                }
    
                mCurrentRole = directRole;
                if(groupList.size()>0)
                {
                    mGroupRole = WebCenterUtils.getCommaSeparatedList(groupList);
                    group.addAll(groupList);
                }
                
                mMemberShipList = WebCenterUtils.getCommaSeparatedList(group);
                // Distribution and moderator lists are only filled for spaces; for templates they
                // stay null.
                mDistributionList = SpacesUtils.getDistributionList(mName);
                mModeratorsList = SpacesUtils.getModeratorsList(mName);
            }
        } catch (WebCenterException e) {
            _LOG.severe(e);
            
            // Mock an data in case the group space may have been deleted
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, "getCachedSpaceSpace",
                          "{0} may have been deleted since the query.", mName);
            } 
            
            // On failure the user gets no permissions and empty role strings; published is left
            // unchanged.
            mMember = false;
            isUserModerator = false;
            isSpacesConfigAllowed = false;
            mCurrentRole =  "";
            mGroupRole = "";
            mMemberShipList =  "";
            mDistributionList = "";
            mModeratorsList =  "";
        }

        // Set after success or failure, so a failed security lookup is not retried for this row.
        securityDataInitialized = true;

        // Builds a localized summary of the user's roles and lists for logging.
        if (_LOG.isInfo()) 
        {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                    SpacesResourceBundle.LOG_INIT_DATA_OUTPUT_VALUE,
                                                    new String[] { mCurrentRole,
                                                                   mGroupRole,
                                                                   mDistributionList,
                                                                   mModeratorsList,
                                                                   mUserID});
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }
    }
    

    /**
     *  @param aString comma seperated string
     *  @return sorted comma seperated string
     *  
     */
    
    private String sortedList(String aString){
    // Splits on ", ", sorts the parts and rejoins them with ", ", then cuts the last two
    // characters; for example "b, a" becomes "a, b".
    String[] splittArray = null;
        
        String  sortedString = new String();
       
        if(aString!= null ||!(aString.equalsIgnoreCase("")))
        {
            splittArray = aString.split(", ");
        }
        Arrays.sort(splittArray);
        
        
        for(String str: splittArray)
        {
            sortedString = sortedString + str + ", ";          
        }
        sortedString = sortedString.substring(0, (sortedString.length() - 2));
    return sortedString;
    }  

    /**
     * get the create components related data
     * Provisioned services
     * data components to be copied
     */
    private void initCreateGSData() 
    {
        // Builds two display strings, the optional provisioned services and the copied content;
        // the guard flag is set only at the end of a successful run.
        try 
        {
           List<String> provisionedServicesList = new ArrayList<String>();
            
            if (createGSInitiliazed)
            {   
                if (_LOG.isFine()) 
                {
                _LOG.fine(CLASS_NAME, "initCreateGSData", "Security Data is already initialized for scope {0}",
                        mName);
                }
                return;
            }
            
            SpaceTemplate template = null;
            Space space = null;
            if (mTemplate)
            {
                template = getTemplate(_getMDSSession(), mName);
                // Templates and spaces both expose their optional provisioned services as a list
                // of service ids.
                provisionedServicesList = template.getOptionalProvisionedServices();
            }
            else
            {
                space = getSpace(_getMDSSession(), mName);
                provisionedServicesList = space.getOptionalProvisionedServices();
            }
            
            if (mProvisionedService == null)
                mProvisionedService = "";

              List<String> servDisplayNameList = new ArrayList<String>();
            // Each id is turned into a display name, then the names are sorted so the list reads
            // alphabetically.
            for(String serviceId: provisionedServicesList)
            {
                servDisplayNameList.add(getServiceNameFromServiceRegistry(serviceId));
            }
            
            Collections.sort(servDisplayNameList);
            
            for(String tempStr : servDisplayNameList)
            {
               mProvisionedService =  mProvisionedService + tempStr + ", ";
            }  
            
            // remove last ,
            if(mProvisionedService != null && mProvisionedService.length()>0)
            {
                mProvisionedService = mProvisionedService.substring(0, (mProvisionedService.length()-2));
            } 

            if (mContentList == null)
                mContentList = "";
            
            String content = null;
            boolean containsSiteResource = false;

            if (mTemplate)
            {
                content = template.getMetadata(_getMDSSession(), true).getServiceDataCopied();
            }
            else
            {
                content = space.getMetadata(_getMDSSession(), true).getServiceDataCopied();
            }
            
            // The copied-content value is split on a bare comma, without a following space, into
            // service ids.
            String[] contentList = content.split(",");
            List<String> contDisplayNameList = new ArrayList<String>();
            
            // Ids in contentExcludeFromUI are dropped; every site-resource id is merged into one
            // site-resources label, added once however many such ids appear.
            for(String servId:contentList){
                // some content is not displayed in the UI; site resources share a single label
                if(!(contentExcludeFromUI.contains(servId))){
                    if(SpacesConstants.siteResourcesSerivceList.contains(servId)){
                        if(!containsSiteResource){
                            containsSiteResource = true;
                        }
                    }else{
                        
                        contDisplayNameList.add(getServiceNameFromServiceRegistry(servId));
                    }
               
                }
                }
            // For example "a,siteX,siteY", with both site ids in the site-resources list, gives
            // the display name of "a" plus one site-resources label.
            if(containsSiteResource)
            {contDisplayNameList.add(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                     SpacesResourceBundle.SITE_RES_LABEL, 
                                   null));}
 
            Collections.sort(contDisplayNameList);
            
            for(String tempStr : contDisplayNameList)
            {
               mContentList =  mContentList + tempStr + ", ";
            }
            if(mContentList != null && mContentList.length()>0)
            {
                mContentList = mContentList.substring(0, (mContentList.length()-2));
            }
            // Reached only on success, so after an exception the next call runs the whole build
            // again.
            createGSInitiliazed = true;
        } 
        catch (Exception e) 
        {
            
            _LOG.warning("Exception ocurred wile fetching data"+e.getMessage());
            if(_LOG.isFinest())
                _LOG.finest(e);
            
        }
    }
    
    /**
     * Names of provisioned services in sorted order
     *  @return String, coma seperated list of provisioned services
     */
    public String getProvisionedService() 
    {      
        // Builds the lists on first call and returns the sorted, comma-separated service names.
        initCreateGSData();
        return mProvisionedService;
    }
    
    /**
     * Names of contents like files, task flows etc in sorted order
     *  @return String, coma seperated list of space content 
     */
    public String getContentList() 
    {      
        // Returns the sorted, comma-separated content names built by initCreateGSData.
        initCreateGSData();
        return mContentList;
    }

    
    /**
     * Get tags associated with the spaces.
     * @return String
     */
    public String getTags() 
    {
        // Fetches the space on every call, even after tags have been cached. Tags are cached on
        // the first successful read and become "" when the space has no user-visible tag words. If
        // the lookup fails before caching, null is returned.
        final String METHOD_NAME = "getTags";

        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try 
        {
            Space space = getSpace(_getMDSSession(), mName);
            
            if (tags == null) 
            {
                if (space.getUserVisibleTagWords() != null) 
                    tags = space.getUserVisibleTagWords();
                else
                    tags = "";
            }
        } 
        catch (Exception ex) 
        {
            _LOG.info("Unable to get tags");
            if(_LOG.isFine())
            _LOG.fine(ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return tags;
    }

    public String getSpaceGuid() 
    {
        initData();
        return mSpaceGuid;
    } 
    
    /**
     * Get keywords associated with the spaces.
     * @return String
     */
    public String getKeywords() 
    {
         // Does not call initData, so the value comes only from the full constructors or from
         // initData's failure path, which sets it to "".
         return mKeywords;
    } 
     
    /**
     * Is publishing to RSS enabled for this space?
     * @return boolean
     */
    public boolean isRSSPublished() 
    {
        // Like getKeywords, this has no lazy load; only the second full constructor sets it to
        // true.
        return mPublishRSS;
    }
    
    /**
     * Maps a service id to a display label: three ids use fixed bundle labels, and all others use
     * the registry's name for the current ADF locale.
     */
    private String getServiceNameFromServiceRegistry(String serviceId)
    {
        // Starts as the id itself, so when the lookup fails the raw id is returned as the label.
        String serviceName = serviceId;
        try
        {         
            
            // these services have their own labels instead of a registry name
            if (serviceId.equals("oracle.webcenter.spaces.security")) 
            {
                serviceName = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                        SpacesResourceBundle.MEMBER_DATA_LABEL, null);
                return serviceName;
            }
            else if("oracle.webcenter.list".equals(serviceId))
            {
                serviceName = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                        SpacesResourceBundle.LIST_RES_LABEL, null);
                return serviceName;
            }
            else if("oracle.webcenter.collab.calendar.community".equals(serviceId))
            {
                serviceName = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                        SpacesResourceBundle.EVENT_SERV_LABEL, null);
                return serviceName;
            }
            else
            {
                // A registry lookup that fails, including an unknown id, lands in the catch below
                // and leaves the raw id.
                ServiceRegistry svcreg = ServiceContext.getContext().getServiceRegistry();
                serviceName = svcreg.getService(serviceId).getName(Utility.getADFLocale());
            }
            
            
        }
        catch(Exception ex)
        {
            // Logs a generic localized unexpected-error message with the exception and does not
            // rethrow.
            WCConstants.LOGGER.severe(
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG_MSGID,
                                                    null) + ":" +
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                    null), ex);
        }
        return serviceName;
    }

    private String mUserID =null;
    /**
     * Chooses between the template manager and the spaces manager in every lookup.
     */
    private boolean mTemplate;
    private boolean isClosed;
    private boolean published = false;
    private String mStatus;
    private WCSecurityManager secMgr = null;
    private boolean isOffline;
    private boolean isSelfRegEnabled;
    private boolean isSeeded;
    private Calendar mCreationDate;
    private Calendar mUpdationDate;
    private String mCreator;
    private String mDisplayName;
    private String mDescription;
    private String mIcon;    
    private String mLogo;    
    private boolean isDiscoverable = false;
    private String mSpaceGuid;
    private boolean mPublishRSS = false;
    
    private String mCurrentRole;
    private String mGroupRole;
    private String mMemberShipList;
    /**
     * A Boolean object that stays null until initSecurityData assigns it.
     */
    private Boolean isUserModerator;
    private Boolean isSpacesConfigAllowed;
    private String mDistributionList;
    private String mModeratorsList;
    /**
     * Guard for initSecurityData; true after a load or after its failure placeholders.
     */
    private boolean securityDataInitialized = false;
    /**
     * Guard for initCreateGSData; true only after both display lists were built without an
     * exception.
     */
    private boolean createGSInitiliazed = false;
    private String mKeywords;
    private boolean mInheritFromParent = false;
    private int mChildGSCount;
    private int mMemberCount;
    private String mLastActivityTime;
    private String mProvisionedService;
    private String mContentList;
    private String mCreatorDisplayName;
    /**
     * Guard for initData; the full constructors set it to true up front.
     */
    private boolean initialized = false;
    /**
     * Content service ids that never appear in the content list; filled once in the static block
     * below.
     */
    private static List<String> contentExcludeFromUI = new ArrayList<String>();
    
    
    
    private static  ADFLogger _LOG = ADFLogger.createADFLogger(CommunityTableRow.class.getPackage());
    private static final String CLASS_NAME = CommunityTableRow.class.getName();
    private static final String _RESOURCE_BUNDLE_NAME = SpacesResourceBundle.class.getName();
    static
    {
      contentExcludeFromUI.add("oracle.webcenter.content");
    }
    
    private String mName;
    /**
     * Null until initData (templates) or initSecurityData sets it; isUserMember unboxes it.
     */
    private Boolean mMember = null;
    private SpacePreferencesMetadata mPreferencesMetadata = null;
    /**
     * Cache for getMetadata; once set it is returned without a new lookup.
     */
    private SpaceType mMetadata = null;
    /**
     * Cache for getTags; null until the first successful read.
     */
    private String tags;
}
