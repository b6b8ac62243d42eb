/*
 * Backs the community (group space) administration screens: it reads and edits space settings,
 * custom attributes, subscription workflow roles and welcome messages, builds table rows for
 * spaces and templates, and creates, reparents and deletes spaces and templates through the spaces
 * and template managers found with FactoryFinder. Settings edits go through one cached
 * MutableSpaceMetadata per instance, loaded by getMetadataForUpdate or getCommunityBean. The
 * cached bean is then persisted by saveWebCenterAdminCommunityChanges or discarded by
 * cancelWebCenterAdminCommunityChanges or rejectCommunityGeneralSettings, and all three drop the
 * cache when they finish. A lazily created MDSSession is cached alongside it and cleared by the
 * same calls and by refreshCommunityDC. Status, state and welcome-message updates hold a write
 * lock on the space's metadata path and release it in a finally block.
 */
package oracle.webcenter.community.internal.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSSession;
import oracle.mds.query.Condition;
import oracle.security.idm.Identity;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.GroupSpaceEvent;
import oracle.webcenter.spaces.GroupSpaceListenerSet;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.beans.StateMetadata;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions.SpacesSortOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Instances play two roles: as search rows they carry a name, description, membership label and
 * favourite flag and are ordered by name, and as a data control they hold per-instance editing
 * state (the cached session and mutable metadata). Calls that interleave on one instance therefore
 * share the same cached metadata and session.
 */
public final class CommunityDC implements java.lang.Comparable {
    /**
     * Technical space name of a search row and the only key compareTo sorts on.
     */
    private String name;
    private String description;
    /**
     * searchCommunities fills this with either the SUBSCRIBE or the UNSUBSCRIBE label, depending
     * on whether the name turned up in its second query.
     */
    private String membershipStatus;
    /**
     * searchCommunities always builds rows with this set to false.
     */
    private boolean favouriteComm;

    public static final String ROW_NAME_PROPERTY = "name";
    /**
     * Scope id that the three welcome-message getters treat as the common scope: they return an
     * empty string for it without looking up a space.
     */
    private static final String DEFAULT_SCOPE = "defaultScope";
    
    /**
     * Used when the instance serves only as the data control for the methods below; the four row
     * fields stay null.
     */
    public CommunityDC() {
        super();
    }

    /**
     * Builds one search-result row; searchCommunities is the method here that creates rows this
     * way.
     */
    @Deprecated
    public CommunityDC(String name, String description, String membershipStatus,
                       boolean favouriteComm) {
        this.name = name;
        this.description = description;
        this.membershipStatus = membershipStatus;
        this.favouriteComm = favouriteComm;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    @Deprecated
    public void setName(String name) {
        this.name = name;
    }

    @Deprecated
    public String getDescription() {
        return description;
    }

    @Deprecated
    public void setDescription(String description) {
        this.description = description;
    }

    @Deprecated
    public void setMembershipStatus(String membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    @Deprecated
    public String getMembershipStatus() {
        return membershipStatus;
    }

    @Deprecated
    public void setFavouriteComm(boolean favouriteComm) {
        this.favouriteComm = favouriteComm;
    }

    @Deprecated
    public boolean isFavouriteComm() {
        return favouriteComm;
    }
    /**
     * Orders rows with String.compareTo on name, which is case-sensitive: "Beta" sorts before
     * "alpha" because uppercase letters have lower code points. The argument must be a CommunityDC
     * or a ClassCastException is thrown, and a null name on either side throws
     * NullPointerException.
     */
    @Deprecated
    public int compareTo(Object space) {
        return this.name.compareTo(((CommunityDC) space).name);
    }

    /**
     * Persistently change the closed property of a group space.
     * @param spaceName the name of the space to change
     * @param isClosed true if the space should be closed for new requests
     * @throws SpacesException If there is a failure to get the group space
     * @throws WCObjectLockedException If the group space is locked and in use
     * @throws WebCenterException if anything goes wrong
     */
    public void changeCommunityStatus(String spaceName, 
                                      boolean isClosed) throws SpacesException, 
                                                         WCObjectLockedException, 
                                                         WebCenterException {
        final String METHOD_NAME = "changeCommunityAttributes";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]
                      {spaceName, isClosed});
        // The translated summary is built only when fine logging is enabled, so the bundle lookup
        // costs nothing otherwise.
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.ATTRIBUTES_CHANGE, new Object[]
                                                    {spaceName, isClosed});
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }

        // Get a write lock on the group space
        WCLockObject gsWriteLock =
                WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(spaceName), 1);
        // The lock is acquired before the try, so the finally below only ever releases a lock this
        // call obtained; if acquiring fails, the exception leaves the method unwrapped and nothing
        // is released.
        try {

            // Get the appropriate group space metadata object
            SpaceMetadata metadata = getMetadataForUpdate(spaceName);

            // Nothing is written when the requested value already matches: closing a space that is
            // already closed leaves dataModified false and skips the save.
            boolean dataModified = false;

            // Update the closed property if it has been changed
            if (metadata.isClosed() != isClosed) {
                metadata.setClosed(isClosed);
                dataModified = true;
            }

            // save the changes
            if (dataModified) {
                // The save persists the metadata cached by getMetadataForUpdate just above, so the
                // two calls must stay on the same instance and in this order; the save also clears
                // the cached session.
                saveWebCenterAdminCommunityChanges();
            }
        } catch (Exception e) {
            // A WebCenterException passes through unchanged; any other exception, including a
            // runtime failure from the metadata bean, is wrapped with the unexpected-error key so
            // callers see one checked type.
            if (e instanceof WebCenterException) {
                throw (WebCenterException) e;
            } else {
                throw new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                             SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null,
                                             e, null);
            }
        } finally {
            // Released even when loading or saving fails, so a failed update does not leave the
            // space locked for other users.
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
            // saveWebCenterAdminCommunityChanges already clears the cache when it runs; this
            // covers the unchanged and failure paths, where the bean loaded above would otherwise
            // stay cached without a pending save.
            if (mMutableSpaceMetaData != null) {
                /*
                 * Drop the cached metadata so that the next call loads it again.
                 */
                mMutableSpaceMetaData = null;
            }
        }
    }

    /**
     * Persistently change the offline property of a group space.
     * Bringing a space online also lifts a block on all access.
     * @param spaceName the name of the space to change
     * @param isOffline true if the space should be taken offline
     * @throws SpacesException If there is a failure to get the group space
     * @throws WCObjectLockedException If the group space is locked and in use
     * @throws WebCenterException if anything goes wrong
     */
    public void changeCommunityState(String spaceName, 
                                     boolean isOffline) throws SpacesException, 
                                                        WCObjectLockedException, 
                                                        WebCenterException {
        final String METHOD_NAME = "changeCommunityAttributes";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]
                      {spaceName, isOffline});
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.ATTRIBUTES_CHANGE, new Object[]
                                                    {spaceName, isOffline});
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }

        // Get a write lock on the group space
        WCLockObject gsWriteLock =
                WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(spaceName), 1);
        try {

            // Get the appropriate group space metadata object
            SpaceMetadata metadata = getMetadataForUpdate(spaceName);

            // Update the offline property if it has been changed
            boolean dataModified = false;
            // Example: for a space that is offline and blocked, a request with isOffline false
            // clears both the offline flag and blockAllAccess and then saves once.
            if (metadata.isOffline() != isOffline) {
                metadata.setOffline(isOffline);
                dataModified = true;
            }

            // Unblock if Status is changed to "On-Line"
            if (!isOffline && metadata.isBlockAllAccess()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,"Unblocking the group space as it is blocked when changing the status to online.");
                metadata.setBlockAllAccess(false);
                dataModified = true;
            }

            // save the changes
            if (dataModified) {
                // The unblock step can set dataModified even when the offline flag did not change,
                // so a space that is already online but blocked is still saved.
                saveWebCenterAdminCommunityChanges();
            }

        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException) e;
            } else {
                throw new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                             SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null,
                                             e, null);
            }
        } finally {
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
            if (mMutableSpaceMetaData != null) {
                /*
                 * Drop the cached metadata so that the next call loads it again.
                 */
                mMutableSpaceMetaData = null;
            }
        }
    }

    /**
     * Get the custom parameters associated with the current group space.
     * @return the custom parameters in a List of GroupSpaceParameter objects,
     *         or null if there is no current space.
     * @throws SpacesException
     */
    public List<GroupSpaceParameter> getCustomAttribute() throws SpacesException {
        final String METHOD_NAME = "getCustomAttribute";
        _LOG.entering(CLASS_NAME, "getCustomAttribute");
        try {
            String spaceName = SpacesUtils.getCurrentSpaceName();
            // With no current space this returns null rather than an empty list, so callers have
            // to handle both null and empty results.
            if (spaceName == null) {
                return null;
            }

            Space space = getSpace(spaceName);

            List<GroupSpaceParameter> attributes = new ArrayList<GroupSpaceParameter>();
            // The result is the list the Space object returns, replacing the empty list created on
            // the line above.
            attributes = space.getCustomAttribute();

            _LOG.exiting(CLASS_NAME, "getCustomAttribute");

            return attributes;
        } catch (Exception e) {
            // Shared error mapping: a SpacesException is rethrown unchanged, a WebCenterException
            // is wrapped with no bundle or key and kept only as the cause, and anything else gets
            // the unexpected-error key.
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        }
    }

    /**
     * Add a custom parameter to the current group space.
     * @param name the name of the custom Attribute
     * @param value the value of the custom Attribute
     * @throws SpacesException
     */
    public void addCustomAttribute(String name, String value) throws SpacesException {
        final String METHOD_NAME = "addCustomAttribute";
        _LOG.entering(CLASS_NAME, "addCustomAttribute");
        try {
            SpacesConstants.LOGGER.fine(CLASS_NAME, "addCustomAttribute",
                                        SpacesResourceBundle.ADD_CUST_ATTR_VALUES,
                                        new Object[] { name, value });

            // The target is always the space current in the request context, not a parameter;
            // unlike getCustomAttribute, a missing current space is not checked here and the name
            // goes straight to getSpace.
            String spaceName = SpacesUtils.getCurrentSpaceName();

            Space space = getSpace(spaceName);

            // The attribute is written through the Space object rather than through the cached
            // mutable metadata, and no save call follows in this method.
            space.addCustomAttribute(name, value);
            // Dropping the cached bean makes a later getMetadataForUpdate load the space again
            // instead of reusing a copy loaded before the attribute changed.
            mMutableSpaceMetaData = null;
            _LOG.exiting(CLASS_NAME, "addCustomAttribute");
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        }
    }


    /**
     * Delete a custom parameter from the current group space.
     * @param name the name of the custom Attribute
     * @throws SpacesException
     */
    public void deleteCustomAttribute(String name) throws SpacesException {
        final String METHOD_NAME = "deleteCustomAttribute";
        _LOG.entering(CLASS_NAME, "deleteCustomAttribute");
        try {
            SpacesConstants.LOGGER.fine(CLASS_NAME, "deleteCustomAttribute",
                                        SpacesResourceBundle.DELETE_CUST_ATTR_VALUES,
                                        new Object[] { name });

            String spaceName = SpacesUtils.getCurrentSpaceName();

            Space space = getSpace(spaceName);

            // Same flow as addCustomAttribute: the change goes through the Space object and the
            // cached metadata is cleared right after.
            space.deleteCustomAttribute(name);
            mMutableSpaceMetaData = null;
            _LOG.exiting(CLASS_NAME, "deleteCustomAttribute");
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        }
    }
    /**
     * Edit a custom parameter of the current group space.
     * @param name the name of the custom Attribute
     * @param value the value of the custom Attribute
     * @throws SpacesException
     */
    public void editCustomAttribute(String name,String value) throws SpacesException {
        final String METHOD_NAME = "editCustomAttribute";
        _LOG.entering(CLASS_NAME, "editCustomAttribute");
        try {
            SpacesConstants.LOGGER.fine(CLASS_NAME, "editCustomAttribute",
                                        SpacesResourceBundle.DELETE_CUST_ATTR_VALUES,
                                        new Object[] { name, value });

            String spaceName = SpacesUtils.getCurrentSpaceName();

            Space space = getSpace(spaceName);

            // Same flow again: edited through the Space object for the current space, then the
            // cached bean is discarded.
            space.editCustomAttribute(name, value);
            mMutableSpaceMetaData = null;
            _LOG.exiting(CLASS_NAME, "editCustomAttribute");
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        }
    }

    /**
     * Saves all the changes of the cached mutable space metadata, updates the
     * translated display name and description, and invalidates the cached space.
     * @throws SpacesException
     * @see #cancelWebCenterAdminCommunityChanges
     */
    public void saveWebCenterAdminCommunityChanges() throws SpacesException {
        final String METHOD_NAME = "saveWebCenterAdminCommunityChanges";
        _LOG.entering(CLASS_NAME, "saveWebCenterAdminCommunityChanges");
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.INFO_SAVE_GS_ADMIN_CHANGES,
                                                    null);
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }
        try {         

            ServiceContext ctx = ServiceContext.getContext();
            // Precondition: mMutableSpaceMetaData must have been loaded through
            // getMetadataForUpdate or getCommunityBean; if it is null this lookup fails and the
            // catch below reports it with the unable-to-commit key.
            String spaceName = mMutableSpaceMetaData.getName();
            // The space name doubles as the scope name, so the scope found here is the space's
            // own, and its GUID keys the translation entries below.
            Scope scope = ctx.findScope(spaceName); 
            TranslationsManager  transMgr = new TranslationsManager(scope);            
            
            // Display Name
            String displayNameKey = SpacesUtils.getSpaceMetadataDisplayNameString(scope.getGUID());
            // Display name and description are also kept as translation entries keyed by the scope
            // GUID; they are updated from the bean's current values before the bean itself is
            // committed.
            transMgr.updateEntry(displayNameKey, mMutableSpaceMetaData.getDisplayName());
            
            // Description
            String descriptionKey = SpacesUtils.getSpaceMetadataDescriptionString(scope.getGUID());
            transMgr.updateEntry(descriptionKey, mMutableSpaceMetaData.getDescription());
              
            // Commits every pending change on the cached bean, including those made by callers
            // directly on the object returned by getCommunityBean.
            mMutableSpaceMetaData.saveChanges();
            if (_LOG.isFinest()) {
                _LOG.fine(CLASS_NAME, "saveWebCenterAdminCommunityChanges",
                          "Invalidating Space Object : {0} ", name);
            }

            // invalidateSpace runs only after saveChanges returned, so a failed commit leaves the
            // manager's copy of the space as it was; the cast requires the manager to be the
            // SpacesManagerImpl implementation.
            SpacesManagerImpl manager =
                (SpacesManagerImpl) SpacesContext.getCurrentInstance().getSpacesManager();
            // This spaceName is the scope name
            manager.invalidateSpace(spaceName);
        } catch (Exception exception) {
            // A concurrent-change failure is recognised only when it is the direct cause of the
            // exception and maps to the operation-in-progress key; every other exception that is
            // not a SpacesException maps to unable-to-commit.
            if (exception instanceof SpacesException) {
                throw (SpacesException) exception;
            } else if (exception.getCause() instanceof ConcurrentMOChangeException) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.CONC_OPER_IN_PROGRESS, null, exception,
                                          null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.UNABLE_TO_COMMIT_CHANGES, null,
                                          exception, null);
            }
        } finally {
            // Both caches are dropped whether or not the commit succeeded, so the next edit starts
            // with a new session and freshly loaded metadata.
            mMDSSession = null;
            /*
             * Drop the cached metadata so that the next call loads it again.
             */
            mMutableSpaceMetaData = null;

            _LOG.exiting(CLASS_NAME, "saveWebCenterAdminCommunityChanges");
        }
    }

    /**
     * Cancels all the changes from the mutable MDS sesison and revert back to original Data
     * @throws SpacesException
     * @see #saveWebCenterAdminCommunityChanges
     */
    public void cancelWebCenterAdminCommunityChanges() throws SpacesException {
        final String METHOD_NAME = "cancelWebCenterAdminCommunityChanges";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.GS_CANCEL_CHANGES, null);
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }
        try {
            // Pending session changes are cancelled first, then the bean's own. getMDSSession
            // creates a session if none is cached, and a null cached bean makes the second call
            // fail, which is reported with the unexpected-error key.
            getMDSSession().cancelChanges();
            mMutableSpaceMetaData.cancelChanges();
        } catch (Exception exception) {
            if (exception instanceof SpacesException) {
                throw (SpacesException) exception;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null,
                                      exception, null);
        } finally {
            // As in the save path, both caches are cleared even when cancelling fails, so a retry
            // always reloads.
            mMDSSession = null;
            mMutableSpaceMetaData = null;
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

     /**
      * Searches all discoverable communities based on the searchPattern. 
      * @param searchPattern , the pattern of the community name to be searched
      * @return A sorted collection of CommunityDC objects
      * @throws SpacesException
     */
    @Deprecated
    public Collection<CommunityDC> searchCommunities(String searchPattern) throws SpacesException {
        _LOG.entering(CLASS_NAME, "searchCommunities", new Object[]
                      {searchPattern});
        ArrayList<CommunityDC> searchedCommunities = new ArrayList<CommunityDC>();
        try {
            // The search pattern is turned into one MDS query condition that both getSpaces calls
            // below reuse.
            Condition condition = SpacesUtils.getSpacesQueryCondition(searchPattern);
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            // The query with the flag false gives the rows to return; the query with the flag true
            // is used only for the names whose rows get the UNSUBSCRIBE label.
            List<Space> communities =
                manager.getSpaces(getMDSSession(), condition, false);
            List<String> subscribedCommunities = new ArrayList<String>();
            // Names are collected into a List, so each contains check below is a linear scan: with
            // n rows and m names the labelling takes about n times m comparisons.
            for (Space subSpace : manager.getSpaces(getMDSSession(), condition, true)) {
                subscribedCommunities.add(subSpace.getName(getMDSSession()));
            }
            for (Space discoverableScope : communities) {
                // Each row starts as SUBSCRIBE and flips to UNSUBSCRIBE only when the same
                // technical name appears in the second query result.
                String membershipStatus = SUBSCRIBE;
                boolean favouriteComm = false;
                String comName = discoverableScope.getName(getMDSSession());
                if (subscribedCommunities.contains(comName)) {
                    membershipStatus = UNSUBSCRIBE;
                }
                // The description is read from each space's metadata with the flag true on the
                // cached session.
                searchedCommunities.add(new CommunityDC(comName,
                                                        discoverableScope.getMetadata(getMDSSession(),
                                                                                      true).getDescription(),
                                                        membershipStatus, favouriteComm));
            }
            // Sorting goes through compareTo, so the rows end up in case-sensitive order of
            // technical name, not display name.
            Collections.sort(searchedCommunities);
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        } finally {
            _LOG.exiting(CLASS_NAME, "searchCommunities");
        }
        return searchedCommunities;
    }
    
    /**
     * Returns a list of CommunityTableRow objects for rendering in a table
     * using JSF and ADF BC
     * @param condition the filter to apply for non-administrators: public, all, discoverable, moderated or joined
     * @param queryPattern the query string to perform the search on
     * @param isAdmin , is an administrator requesting the list (control of whether all spaces are displayed)
     * @param parentGuid , the parent guid, used only for administrators
     * @param startIndex, where to start listing spaces
     * @param batchSize, the number of spaces to return
     * @return A List of CommunityTableRow objects
     * @throws SpacesException
     */
    public List<CommunityTableRow> getAllGroupSpaces(String condition, String queryPattern,
                                                     boolean isAdmin, String parentGuid,
                                                     int startIndex,
                                                     int batchSize) throws Exception {

        final String METHOD_NAME = "getAllGroupSpaces";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]
                      {condition, queryPattern, startIndex, batchSize});
        List<GSMetadata> gsMet = new ArrayList<GSMetadata>();
        List<CommunityTableRow> allSpaces = new ArrayList<CommunityTableRow>();
        // Captured before the query because the moderated filter below checks every returned space
        // against this user.
        String user = WebCenterSecurityUtils.getUserName();
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        // Null condition and pattern become empty strings so the equals checks and the manager
        // call never see null; an empty or unrecognised condition sets no show flag for
        // non-administrators.
        if (condition == null)
            condition = "";
        if (queryPattern == null)
            queryPattern = "";
        try {
            // Administrators bypass the condition entirely; the parent GUID narrows the listing to
            // that parent's children only when it is non-null and non-empty.
            if (isAdmin) {
                sqo.setAdmin(true);
                if (parentGuid != null && parentGuid.length() > 0)
                    sqo.setShowChildren(parentGuid);
            } else {
                // For non-administrators one show flag is chosen from the condition and children
                // are always included through the wildcard. Example: "moderated" sets showJoined
                // here and is narrowed further after the query.
                if (condition.equals(SHOW_PUBLIC)) {
                    sqo.setShowPublic(true);
                } else if (condition.equals(ALL)) {
                    sqo.setShowAll(true);
                } else if (condition.equals(SHOW_DISCOVERABLE)) {
                    sqo.setShowDiscoverable(true);
                } else if (condition.equals(SHOW_MODERATED) ||
                           condition.equals(SHOW_JOINED)) {
                    sqo.setShowJoined(true);
                } 
                sqo.setShowChildren("*");
            }

            // Results are requested sorted by display name; nothing here re-sorts them, so row
            // order is the manager's order.
            List<SpacesSortOptions> sortOption = new ArrayList<SpacesSortOptions>();
            sortOption.add(SpacesSortOptions.DISPLAY_NAME);
            sqo.setSortOptions(sortOption);
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                // Paging happens in the manager: startIndex and batchSize are passed through
                // unchanged.
                gsMet = manager.getSpaces(sqo, queryPattern, startIndex,
                                               batchSize);

            // The moderated filter runs after paging, so a page can hold fewer than batchSize
            // rows; for example, a batch of 20 joined spaces of which the user moderates 3 yields
            // 3 rows.
            if (condition.equals(SHOW_MODERATED)) {
                for (GSMetadata met : gsMet) {
                    if (SpacesSecurityUtils.canModerateCommunity(user, met.getName())) {
                        // The row copies the metadata field by field; creation and update dates
                        // are passed as Date through getTime, and the twelfth argument is false
                        // here, where getAllTemplates passes true.
                        CommunityTableRow spacesRow =
                            new CommunityTableRow(met.getName(), met.getDisplayName(),
                                                  met.getCreatedBy(),
                                                  met.getCreatedDate().getTime(),
                                                  met.getLastUpdatedDate().getTime(),
                                                  met.getDescription(), met.getLogoURI(),
                                                  met.getIconURI(), met.isDiscoverable(),
                                                  met.isOffline(), met.isClosed(), false,
                                                  met.isSelfSubEnabled(), met.isSeeded(), met.getGuid(),met.getKeywords(),met.getChildGSCount(),
                                                  met.getMemberCount(),(met.getLastActivityTime()!=null?met.getLastActivityTime():null),met.isPublic());
                        allSpaces.add(spacesRow);
                    }
                }
            } else {
                for (GSMetadata met : gsMet) {
                    // Same row shape as the moderated branch, built for every returned space
                    // without a permission check.
                    CommunityTableRow spacesRow =
                        new CommunityTableRow(met.getName(), met.getDisplayName(),
                                              met.getCreatedBy(), met.getCreatedDate().getTime(),
                                              met.getLastUpdatedDate().getTime(),
                                              met.getDescription(), met.getLogoURI(),
                                              met.getIconURI(), met.isDiscoverable(),
                                              met.isOffline(), met.isClosed(), false,
                                              met.isSelfSubEnabled(), met.isSeeded(),met.getGuid(),met.getKeywords(),met.getChildGSCount(),met.getMemberCount(),
                                              (met.getLastActivityTime()!=null?met.getLastActivityTime():null),met.isPublic());
                    allSpaces.add(spacesRow);
                }
            }
        } catch (Exception e) {
            // The method is declared to throw Exception, so a SpacesException is rethrown without
            // a cast.
            if (e instanceof SpacesException) {
                throw e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        } finally {
            // The exit log records how many rows were built, which is 0 when the query failed
            // before any row was added.
            _LOG.exiting(CLASS_NAME, METHOD_NAME, new Object[] { allSpaces.size() });
        }
        return allSpaces;
    }
    
    /**
     * Returns a list of CommunityTableRow objects for rendering in a table using JSF and ADF BC.
     * @param searchPattern - String used to query results.
     * @param isAdmin - Boolean value to specify whether the requester is an admin.
     * @return A List of CommunityTableRow objects.
     * @throws SpacesException
     */
    public List<CommunityTableRow> getAllTemplates(String searchPattern,
                                                   boolean isAdmin) throws SpacesException {

        final String METHOD_NAME = "getAllTemplates";
        // Start time feeds the elapsed-time message written in the finally block when the timer
        // logger is at finer level.
        long startTime = System.currentTimeMillis();
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { searchPattern });
        List<CommunityTableRow> rows = new ArrayList<CommunityTableRow>();
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        try {
            // Administrators get the admin listing; every other caller gets the show-all listing.
            if (isAdmin) {
                sqo.setAdmin(true);
            } else
                sqo.setShowAll(true);

            List<GSMetadata> gsMet = new ArrayList<GSMetadata>();
            SpacesTemplateManagerFactory templateManagerFactory =
                (SpacesTemplateManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            // The cast requires the template manager to be SpacesTemplateManagerImpl, since
            // getTemplates with query options is called on that type.
            SpacesTemplateManagerImpl manager =
                (SpacesTemplateManagerImpl) templateManagerFactory.getSpacesTemplateManager();
            gsMet = manager.getTemplates(sqo, searchPattern, 0, 0);
            // Each template becomes a row with the twelfth constructor argument true, the value
            // getAllGroupSpaces passes as false.
            for (GSMetadata met : gsMet) {
                CommunityTableRow spacesRow =
                    new CommunityTableRow(met.getName(), met.getDisplayName(), met.getCreatedBy(),
                                          met.getCreatedDate().getTime(),
                                          met.getLastUpdatedDate().getTime(), met.getDescription(),
                                          met.getLogoURI(), met.getIconURI(), met.isDiscoverable(),
                                          met.isOffline(), met.isClosed(), true,
                                          met.isSelfSubEnabled(), met.isSeeded(),met.getGuid(),met.getKeywords(),met.getChildGSCount(),met.getMemberCount(),(met.getLastActivityTime()!=null?met.getLastActivityTime():null),met.isPublic());
                rows.add(spacesRow);
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        } finally {
            // Since this runs in finally, the elapsed milliseconds are logged even when the
            // template query threw.
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer - getAllTemplates : " +
                                                   (currentTime - startTime));
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME, new Object[] { rows.size() });


        }
        return rows;
    }
    /**
     * Returns a list of CommunityTableRow objects for rendering in a table using JSF and ADF BC
     * @return A List of CommunityTableRow objects
     * @throws SpacesException
     */
    public List<CommunityTableRow> getAllTemplates() throws SpacesException {
        // Non-administrator listing with an empty search pattern.
        return getAllTemplates("", false);
    }

    
    /**
     * Returns a collection of String representing  all the templates available in the system.
     * @return A collection of template names
     * @throws SpacesException
     */
    public Collection getAvailableTemplates() throws SpacesException {
        _LOG.entering(CLASS_NAME, "getAvailableTemplates");

        Collection<String> names = new ArrayList<String>();
        Collection templates = new ArrayList();
        try {

            SpacesTemplateManagerFactory templateManagerFactory =
                (SpacesTemplateManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
            // Template names come from the manager called with a null argument and are returned
            // without copying or sorting here.
            names = manager.getTemplateNamesList(null);

        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        } finally {
            _LOG.entering(CLASS_NAME, "getAvailableTemplates", names.size());

        }
        return names;
    }


    /**
     * Creates a new community from the given template 
     * and saves all editing done on MDS.
     * @param spaceName community (unique technical name in DB) name of the space
     * @param templateName name of the template to create the space from
     * @param spaceDescription description of the space
     * @return error(s) if any
     * @throws SpacesException
     */
    public String createCommunity(String spaceName, String templateName,
                                  String spaceDescription) throws SpacesException {

        String errorMsg = null;
        final String METHOD_NAME = "createCommunity";
        _LOG.entering(CLASS_NAME, "createCommunity",
                      new Object[] { spaceName, templateName, spaceDescription });
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                    SpacesResourceBundle.INFO_CREATE_SPACE,
                                                    new Object[] { spaceName, templateName,
                                                                   spaceDescription });
            _LOG.fine(CLASS_NAME, "createCommunity", messageSummary);
        }
        try {

            // The session is obtained before the space is created so that the description change
            // and the flush below run on this instance's cached session.
            MDSSession session = getMDSSession();

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            // The template is resolved by name first; a failure to find it leaves through the
            // catch below as a could-not-create error.
            Space space =
                manager.createGroupSpace(spaceName, getTemplate(templateName), new HashMap(),
                                         spaceDescription);
            _LOG.fine(CLASS_NAME, "createCommunity", "Created space {0} in memory", spaceName);
            // The description is also set on the space's metadata read with the flag false, and
            // flushChanges then persists it on the cached session.
            space.getMetadata(session, false).setDescription(spaceDescription);
            session.flushChanges(); 
            
            _LOG.fine(CLASS_NAME, "createCommunity", "Persisted the creation of space {0}",
                      spaceName);
        } catch (Exception e) {
            // Callers tell outcomes apart by the return value: null for a clean creation, the
            // exception's localized message when a GroupSpaceOpsIgnorableException was raised, and
            // a thrown SpacesException for any other failure.
            if (e instanceof GroupSpaceOpsIgnorableException) {
                // The space was created, but with errors; report them instead of failing
                _LOG.severe("Group Space created with errors: " + e.toString(), e);
                errorMsg = e.getLocalizedMessage();
            } else {

                if (e instanceof SpacesException) {
                    throw (SpacesException) e;
                }
                // Other failures carry the space and template names as message arguments.
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.COULD_NOT_CREATE_COMMUNITY, new Object[]
                                          { spaceName, templateName }, e, null);
            }
        }
        _LOG.exiting(CLASS_NAME, "createCommunity");
        return errorMsg;
    }
    /**
     * Returns the email distribution list associated with a group space.
     * @param spaceName The name of the space to query.
     * @return the email distribution list associated with a group space 
     */
    public String getDistributionList(String spaceName) {
        return SpacesUtils.getDistributionList(spaceName);
    }

    /**
     * Returns the updatable meta data bean of the space with the given name.
     * @param spaceName , the name of the Space
     * @return the Space meta data bean associated with particular Space
     * @throws SpacesException
     */
    public SpaceType getCommunityBean(String spaceName) throws SpacesException {
        // Returns the cached mutable bean itself, so any setter called on the result is a pending
        // change that only saveWebCenterAdminCommunityChanges persists and that cancel or reject
        // discards.
        return getMetadataForUpdate(spaceName);
    }

    /**
     * Returns the current status of footer setting
     * @return is footer displayed (true) or hidden (false)
     * @throws SpacesException if there is no current space set in the scoped MDS
     */
    public boolean isDisplayFooter() throws SpacesException {
        final String METHOD_NAME = "isDisplayFooter";
        _LOG.entering(CLASS_NAME, "isDisplayFooter");
        boolean isFooterHidden = false;
        try {
            // The result is the negation of the footer-hidden flag of the current space's cached
            // bean: a hidden footer yields false. Reading also loads the bean into the cache if it
            // was not there.
            isFooterHidden =
                    !getCommunityBean(SpacesUtils.getCurrentSpaceName()).getUiMetadata().isFooterHidden();
        } catch (Exception exception) {
            if (exception instanceof SpacesException) {
                throw (SpacesException) exception;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.ERROR_FOOTER_INFORMATION, null, exception,
                                      null);
        }
        _LOG.exiting(CLASS_NAME, "isDisplayFooter", isFooterHidden);

        return isFooterHidden;
    }

    /**
     * Sets the space footer visibility to the boolean displayFooter value 
     * @param displayFooter true if the space footer should be displayed, false if it should not be displayed
     * @throws SpacesException if there is no current space set in the scoped MDS
     */
    public void setDisplayFooter(boolean displayFooter) throws SpacesException {

        final String METHOD_NAME = "setDisplayFooter";
        _LOG.entering(CLASS_NAME, "setDisplayFooter", displayFooter);

        try {
            // The inverted value is written only to the cached bean; for example displayFooter
            // true stores footerHidden false, and nothing is persisted until
            // saveWebCenterAdminCommunityChanges runs.
            getCommunityBean(SpacesUtils.getCurrentSpaceName()).getUiMetadata().setFooterHidden(!displayFooter);
        } catch (Exception exception) {
            if (exception instanceof SpacesException) {
                throw (SpacesException) exception;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.ERROR_FOOTER_INFORMATION, null, exception,
                                      null);
        }
        _LOG.exiting(CLASS_NAME, "setDisplayFooter");
    }


    /**
     * Gets the role Workflow metadata corresponding to the subscription approval workflow metadata associated with this group space
     * @param spaceName The name of the space.
     * @return list of subscription workflow role list  
     */
    public List<RoleWorkflowMetadata> 
        getSubscriptionApprovalData(String spaceName) throws WebCenterException {
        final String METHOD_NAME = "getSubscriptionApprovalData";
        _LOG.entering(CLASS_NAME, "getSubscriptionApprovalData");


        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage("oracle.webcenter.space.resource.SpacesResourceBundle",
                                                    SpacesResourceBundle.LOG_SUBSCRIPTION_APPROAVAL,
                                                    new String[]
                                                    { spaceName });
            _LOG.fine(CLASS_NAME, "getSubscriptionApprovalData", messageSummary);
        }
        // The space is looked up by name before the metadata is loaded, so a failed lookup
        // propagates from here.
        getSpace(spaceName);
        // The metadata comes from the shared cache, so an unsaved edit made through
        // getCommunityBean is visible in the roles read here.
        SpaceMetadata metadata = getMetadataForUpdate(spaceName);
        SubscriptionApprovalMetadata subscriptionMetadata =
            metadata.getWorkflowApproval().getSubscriptionApproval();

        if (_LOG.isFine()){
            _LOG.fine(CLASS_NAME, "getSubscriptionApprovalData",
                          "Got the approval metadata from backend");
        }

        List<RoleWorkflowMetadata> liveRoles = subscriptionMetadata.getRoleWorkflow();
        // A null role list stays null and is returned as null after the filter below leaves it
        // alone.
        List<RoleWorkflowMetadata> subscriptionRoles =
            liveRoles == null ? null : new ArrayList<RoleWorkflowMetadata>(liveRoles);
        // A copy of the list from the cached metadata is trimmed, so the cached metadata keeps
        // all of its roles when it is saved later.
        populateValidWorkflowRoles(subscriptionRoles, spaceName);
        _LOG.exiting(CLASS_NAME, "getSubscriptionApprovalData");
        return subscriptionRoles;
    }
    
    /**
     * Removes from the given list the roles that no longer exist in the space
     * and the Public-User and Spaces-User roles.
     * @param subscriptionRoles the subscription workflow roles, changed in place
     * @param spaceName the name of the space
     * @throws WebCenterException 
     */
    private void populateValidWorkflowRoles(List<RoleWorkflowMetadata> subscriptionRoles, String spaceName) throws WebCenterException{
        final String METHOD_NAME = "populateValidWorkflowRoles";
        _LOG.entering(CLASS_NAME, "populateValidWorkflowRoles");
        // Roles in the workflow metadata may have been deleted from security in the meantime
        Collection<String> validRoles = getAllRoles(spaceName);

        // When either list is null nothing is removed and the caller's list is left as it was.
        if (validRoles == null || subscriptionRoles == null) {
            if (_LOG.isFiner()){
                _LOG.finer(CLASS_NAME, "populateValidWorkflowRoles", 
                              "Returning empty list of roles because the no of roles for the current scope are null or there are no subscription roles available");
            }
        } else {
            if (_LOG.isFine()){
                _LOG.fine(CLASS_NAME, "populateValidWorkflowRoles",
                              "Got non-empty list of roles from the backend for scope " + spaceName);
            }
            // Removal goes through the ListIterator, which allows deleting during the walk without
            // a ConcurrentModificationException. Example: [Moderator, Participant, Public-User,
            // Old] with valid roles {Moderator, Participant, Public-User} leaves [Moderator,
            // Participant].
            ListIterator<RoleWorkflowMetadata> iter = subscriptionRoles.listIterator();
            RoleWorkflowMetadata currentRole = null;
            while (iter != null && iter.hasNext()) {
                currentRole=iter.next();
                final String subscriptionRoleName = currentRole.getRoleName();
                if (_LOG.isFinest()){
                    _LOG.finest(CLASS_NAME, "populateValidWorkflowRoles", 
                                  "Comparing the existence of subscription role :" + subscriptionRoleName + "in security JPS");
                }
                // A role is dropped when security no longer lists it, and the Public-User and
                // Spaces-User names are dropped even when they are valid.
                if(!validRoles.contains(subscriptionRoleName)
                   || "Public-User".equals(subscriptionRoleName)
                   || "Spaces-User".equals(subscriptionRoleName))
                {
                    // Remove the deleted or invalid roles from display list
                    if (_LOG.isFinest()){
                        _LOG.finest(CLASS_NAME, "populateValidWorkflowRoles",
                                      "could not find the existence of subscription role :" + subscriptionRoleName 
                                      + "in security JPS, so removing it from "
                                      + "display list");
                    }
                    iter.remove();
                } 
            }
        }
    }

    /**
     * Reparent group space
     * @param spaceName the name of the space
     * @param  newParentName the name of the new parent space 
     */

    public void reparentCommunity(String spaceName, 
                                  String newParentName) throws SpacesException {
        final String METHOD_NAME = "reparentCommunity";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]
                      {spaceName, newParentName});
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.INFO_REPARENT_SPACE, new Object[]
                                                    {spaceName});
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }
        try {
            // These argument checks run inside the try, so an IllegalArgumentException reaches the
            // caller wrapped as a SpacesException with the failed-to-reparent key.
            if (spaceName == null || spaceName.length() == 0)
                throw new IllegalArgumentException("Argument 'spaceName' should not be NULL or blank");

            if (newParentName == null || newParentName.length() == 0)
                throw new IllegalArgumentException("Argument 'newParentName' should not be NULL or blank");

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            
            SpacesManager manager = managerFactory.getSpacesManager();
            
            // Both spaces are resolved before setParent, so a failure to find either one stops the
            // method before the parent changes.
            Space thisSpace = manager.getSpace(spaceName);
            Space newParent = manager.getSpace(newParentName);
            thisSpace.setParent(newParent);
            // The MODIFIED event is dispatched for the new parent only, after setParent returns;
            // this method dispatches nothing for the old parent.
            GroupSpaceListenerSet.dispatch(newParentName, 
                                           GroupSpaceEvent.EventType.MODIFIED);
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) { 
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.FAILED_TO_REPARENT_COMMUNITY, new String[]
                                      { spaceName }, e, null);
        } finally {
            _LOG.entering(CLASS_NAME, METHOD_NAME);

        }
    }

    /**
     * Delete group space
     * @param spaceName the name of the space
     */

    public void deleteCommunity(String spaceName) throws SpacesException {
        final String METHOD_NAME = "deleteCommunity";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]
                      {spaceName});
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.INFO_DELETE_SPACE, new Object[]
                                                    {spaceName});
            _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }
        try {
            // As in reparentCommunity, a blank name is caught and wrapped into a SpacesException
            // with the failed-to-delete key.
            if (spaceName == null || spaceName.length() == 0)
                throw new IllegalArgumentException("Argument 'spaceName' should not be NULL or blank");

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            // The space is fetched and deleted in one statement; no lock and no cached state of
            // this instance is involved.
            manager.deleteGroupSpace(manager.getSpace(spaceName));
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) { 
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.FAILED_TO_DELETE_COMMUNITY, new String[]
                                      { spaceName }, e, null);
        } finally {
            _LOG.entering(CLASS_NAME, METHOD_NAME);

        }
    }
    
    /**
     * Returns the meta data bean of the space template with the given name.
     * @param templateName , the name of the template 
     * @return the meta data bean associated with the template
     * @throws SpacesException
     */
    public SpaceType getTemplateBean(String templateName) throws SpacesException {
        // Reads the template metadata through the cached session with the flag true; unlike
        // getCommunityBean, nothing is stored on this instance.
        MDSSession session = getMDSSession();
        return getTemplate(templateName).getMetadata(session, true);
    }
    /**             
     * Delete a template in the Space Template Manager if the template is not seeded.                                             
     * @param spaceTemplateName String representing the name of the template to be deleted.                                              
     * @throws SpacesException
     * @throws WebCenterException
     */
    public void deleteTemplate(String spaceTemplateName) throws SpacesException,
                                                               WebCenterException, WCSecurityException {
        final String METHOD_NAME = "deleteTemplate";
        _LOG.entering(CLASS_NAME, "deleteTemplate", new Object[]
                      {spaceTemplateName});
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                    SpacesResourceBundle.INFO_DELETE_TEMPLATE, new Object[]
                                                    {spaceTemplateName});
            _LOG.fine(CLASS_NAME, "deleteTemplate", messageSummary);
        }
        // This check sits outside the try, so a blank name throws a bare IllegalArgumentException
        // rather than a SpacesException.
        if (spaceTemplateName == null || spaceTemplateName.length() == 0)
            throw new IllegalArgumentException("Argument 'spaceTemplateName' should not be NULL or blank");

        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        try {
            SpacesTemplateManager manager =
                templateManagerFactory.getSpacesTemplateManager();
            // Uses the session of the current ADF context instead of this instance's cached
            // session.
            MDSSession session =
                (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            SpaceTemplate template = manager.getTemplate(spaceTemplateName);
            // Seeded templates are skipped without an error; the method returns normally, and only
            // the fine log shows that nothing was deleted.
            if (template.getMetadata(session, true).isSeeded()) {
                _LOG.fine(CLASS_NAME, "deleteTemplate",
                          "Seeded template not deleted : {0}", spaceTemplateName);
                return;
            }
            manager.deleteTemplate(template);

        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) { 
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                      null);
        } finally {
            _LOG.exiting(CLASS_NAME, "deleteTemplate");
        }
    }

    /**
     * Stamps the settings bean and commits. The commit saves this instance's cached metadata, not
     * the argument, so space should be the bean returned by getCommunityBean for the same space,
     * or the stamps set here are not the ones written.
     */
    public void saveCommunityGeneralSettings(SpaceType space , boolean statusChanged, boolean publicFlag) throws SpacesException {
            final String METHOD_NAME = "saveCommunityGeneralSettings";
            _LOG.entering(CLASS_NAME, "saveCommunityGeneralSettings", new Object[]
                          {space.getName(),statusChanged});
            String spaceName = space.getName();
            if (_LOG.isFine()) {
                String messageSummary =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(), 
                                                        SpacesResourceBundle.INFO_SAVE_GS_GENERALSETTINGS, new Object[]
                                                        {space.getName(),statusChanged});
                _LOG.fine(CLASS_NAME, "saveCommunityGeneralSettings", messageSummary);
            }
            
            // Only a status change records who changed the state and when; the last-updated date
            // is set on every call. Both use a calendar in the current locale.
            if (statusChanged) {
                    StateMetadata state =       space.getLifecycleMetadata().getState();
                    state.setStateLastChangedBy(WebCenterSecurityUtils.getUserName());
                    state.setStateChangeDate(Calendar.getInstance(WebCenterUtils.getCurrentLocale()));
            }
            space.setLastUpdatedDate(Calendar.getInstance(WebCenterUtils.getCurrentLocale()));             
        // Persists and then clears the cached bean and session; failures arrive already mapped to
        // SpacesException.
        saveWebCenterAdminCommunityChanges();
        _LOG.exiting(CLASS_NAME, "saveCommunityGeneralSettings");
        }
      
    
    
    /**
     * Applies the enable-all-roles rule to the subscription workflow, commits the bean, then
     * writes the three welcome messages in a separate locked flush. As in
     * saveCommunityGeneralSettings, space should be the cached bean from getCommunityBean.
     */
    public void saveSubscriptionSettings(SpaceType space ,String addSubscribeMesg,String inviteSubscribeMesg,String invitePublicMesg) throws SpacesException {

        final String METHOD_NAME = "saveCommunityGeneralSettings";
        _LOG.entering(CLASS_NAME, "saveCommunityGeneralSettings", new Object[]        { space.getName() });
        String spaceName = space.getName();        

        try {       
            
            space.setLastUpdatedDate(Calendar.getInstance(WebCenterUtils.getCurrentLocale()));
            SubscriptionApprovalMetadata subscriptionMetadata = space.getWorkflowApproval().getSubscriptionApproval();
            boolean enableAllRoles = subscriptionMetadata.isEnableAllRoles();
            boolean approvalRequired = subscriptionMetadata.isApprovalRequired();
            List<RoleWorkflowMetadata> currentRoleMetadataList = subscriptionMetadata.getRoleWorkflow();
            // With enable-all-roles on, every role may request membership and takes the space-wide
            // approval setting; for example approvalRequired true marks each role as needing
            // moderator approval. With it off, roles keep their own settings.
            if(enableAllRoles){
                for(RoleWorkflowMetadata current : currentRoleMetadataList){
                        current.setCanRequest(true);
                        current.setIsModeratorApprovalRequired(approvalRequired);
                }
            }


            // The settings are committed before the messages, so a failure while writing the
            // messages leaves the settings already saved; the message step then runs on a new
            // session because the commit cleared the old one.
            saveWebCenterAdminCommunityChanges();

            setAddInviteSubscribeMesg(spaceName,addSubscribeMesg,inviteSubscribeMesg,invitePublicMesg);
        } catch (Exception exception) {
            if (exception instanceof SpacesException) {
                throw (SpacesException) exception;
            } else if (exception.getCause() instanceof ConcurrentMOChangeException) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.CONC_OPER_IN_PROGRESS, null, exception,
                                          null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.UNABLE_TO_COMMIT_CHANGES, null,
                                          exception, null);
            }
        }
        _LOG.exiting(CLASS_NAME, "saveCommunityGeneralSettings");
    }
    
    /**
     * Same discard sequence as cancelWebCenterAdminCommunityChanges, except that a
     * WebCenterException is wrapped with no bundle key instead of the unexpected-error key.
     */
    public void rejectCommunityGeneralSettings() throws SpacesException,WebCenterException {
            _LOG.entering(CLASS_NAME, "rejectCommunityGeneralSettings");
            try {
                getMDSSession().cancelChanges();
                mMutableSpaceMetaData.cancelChanges();
            } catch (Exception e) {
                if (e instanceof SpacesException) {
                    throw (SpacesException) e;
                } else if (e instanceof WebCenterException) {
                    throw new SpacesException(null, null, null, e, null);
                }
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                          null);
            } finally {
                mMDSSession = null;
                mMutableSpaceMetaData = null;
                _LOG.exiting(CLASS_NAME, "rejectCommunityGeneralSettings");
            }

   }

    /**
     * Reuses the cached bean only when it belongs to the same space name. Example: with "sales"
     * cached, a call for "sales" returns the same object with its pending edits, while a call for
     * "hr" replaces the cache and the unsaved "sales" edits are no longer reachable through this
     * instance.
     */
    private MutableSpaceMetadata getMetadataForUpdate(String spaceName) throws SpacesException {
        if (mMutableSpaceMetaData == null ||
            !mMutableSpaceMetaData.getName().equals(spaceName)) {
            Space space = getSpace(spaceName);
            mMutableSpaceMetaData = space.getMetadataForUpdate();
        }
        return mMutableSpaceMetaData;
    }

        
    /**
     * Creates the session on first use and reuses it until a save, cancel, reject or refresh sets
     * the field back to null.
     */
    private MDSSession getMDSSession() {
        if (mMDSSession == null) {
            mMDSSession = WCApplicationContext.getCurrentInstance().createMDSSession();
        }
        return mMDSSession;
    }




    /**
     * Drops both caches without saving or cancelling, so pending edits on the dropped bean are no
     * longer reachable through this instance.
     */
    public void refreshCommunityDC() {
        mMutableSpaceMetaData = null;
        mMDSSession = null;
    }




    /**
     * Maps the space's roles to their names; a null role collection gives null, which
     * populateValidWorkflowRoles treats as nothing to filter.
     */
    public Collection<String> getAllRoles(String spaceName) throws WebCenterException {
        Collection<WebCenterApplicationRoleWrapper> roles =
            getSpace(spaceName).getSecurityManager().getRoles("");
        if (roles == null)
            return null;
        else {
            Collection<String> roleNames = new ArrayList<String>();
            for (WebCenterApplicationRoleWrapper currRole : roles) {
                roleNames.add(currRole.getName());
            }
            return roleNames;
        }

    }
        
    /**
     * Builds a new list holding the two approval method keys on each call, so changes a caller
     * makes to it do not affect later calls.
     */
    public List<String> getAllApprovalMethods() {
        List list = new ArrayList();
        list.add("COMMUNITY_SUBSCRIPTION_NO_APPROVAL");
        list.add("COMMUNITY_SUBSCRIPTION_MODERATOR_APPROVAL");
        return list;
    }

    /**
     * Counts the identities the space's security manager returns; a null collection counts as 0,
     * and the exit log in finally records the count, which is 0 when the lookup failed.
     */
    public int getMembersCount(String spaceName) throws SpacesException {
        final String METHOD_NAME = "getMembersCount";
        _LOG.entering(CLASS_NAME, "getMembersCount" ,spaceName);
        int membersCount = 0;
        try {           
            Space space = getSpace(spaceName);
            if(_LOG.isFinest()){
                _LOG.finest(CLASS_NAME, "getMembersCount", "Got the Space object:{0}",space);
            }
            
            WCSecurityManager secMgr = space.getSecurityManager();
            if(_LOG.isFinest()){
                _LOG.finest(CLASS_NAME, "getMembersCount", "Got the Security Manager:{0}",secMgr);
            }

            Collection<Identity> members = secMgr.getIdentities("");
            if (members != null) {
                membersCount = members.size();
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException) e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                      SpacesErrorBundle.GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR, null,
                                      e, null);
        } finally {
            _LOG.exiting(CLASS_NAME, "getMembersCount", membersCount);
        }
        return membersCount;
    }
    
    /**
     * Writes the three welcome messages onto the space under a write lock and flushes them on this
     * instance's cached session. A null scopeId returns before any lock is taken, and each null
     * message is stored as an empty string.
     */
    private void setAddInviteSubscribeMesg(String scopeId, String addSubscribeMesg, String inviteSubscribeMesg,String invitePublicMesg) throws WebCenterException{

            final String METHOD_NAME = "setAddInviteSubscribeMesg";
            _LOG.entering(CLASS_NAME,"setAddInviteSubscribeMesg", 
                          new Object[] { scopeId, addSubscribeMesg,
                                         inviteSubscribeMesg, invitePublicMesg });
            _LOG.fine(CLASS_NAME,METHOD_NAME, WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.PARAM_ADD_INVITE_SUBS_MESSG, new Object[] { scopeId,
                                                                                                                                                                                   addSubscribeMesg,
                                                                                                                                                                                   inviteSubscribeMesg,
                                                                                                                                                                                   invitePublicMesg }));
            if (scopeId == null) {
                return;
            }

            // The lock is acquired before the try, so if acquiring fails no release is attempted
            // and the exception leaves unwrapped.
            WCLockObject gsUpdateLockObj =WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(scopeId), 1);
            
            try{
                Space space = getSpace(scopeId);
                if(inviteSubscribeMesg == null)
                    inviteSubscribeMesg = "";
                space.setInviteMemberWelcomeMessage(inviteSubscribeMesg);

                if(invitePublicMesg == null)
                    invitePublicMesg = "";
                space.setInviteNonMemberWelcomeMessage(invitePublicMesg);

                if(addSubscribeMesg == null)
                    addSubscribeMesg = "";
                space.setAddMemberWelcomeMessage(addSubscribeMesg);

                // The flush persists whatever is pending on the cached session, which after a
                // preceding commit is a new session holding only these messages.
                getMDSSession().flushChanges();

                
            }catch(Exception e){
                // Pending changes are cancelled before rethrowing, so partly written messages are
                // not flushed later by another call on the same session.
                getMDSSession().cancelChanges();
                if(e instanceof WebCenterException){
                    throw (WebCenterException) e;
                }
                throw new WebCenterException(WebCenterResourceBundle.class.getName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,new Object[]{scopeId},e,null);
            }finally{
                if(gsUpdateLockObj!=null )
                    WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
            }

            _LOG.exiting(CLASS_NAME, "setAddInviteSubscribeMesg");
    }
    
    /**
     * Return a message that will be compulsorily shown to any user when they try to subscribe to this group space.
     * @param scopeId - Can be spacename or common scope. For common scope it will return empty string.
     * @return String - A message that will be compulsorily shown to the user when they try to subscribe to this group space.
     * @throws WebCenterException
     */
    public String getAddSubscribeMesg(String scopeId) throws WebCenterException{

            final String METHOD_NAME = "getAddSubscribeMesg";
            String addSubscribeMesg = null;
            _LOG.fine(CLASS_NAME, "getAddSubscribeMesg", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.ADD_SUBS_MESSG_PARAM, new Object[] { scopeId }));
            try{
                // Null and the common scope both give an empty string without a space lookup; a
                // null stored message also becomes empty below, so callers never receive null.
                if(scopeId == null || scopeId.equals(DEFAULT_SCOPE))
                    return "";

                Space space = getSpace(scopeId);
                addSubscribeMesg = space.getAddMemberWelcomeMessage();
                
            }catch(Exception ex){
                if(ex instanceof WebCenterException)
                    throw (WebCenterException)ex;
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,new Object[]{scopeId},ex,null);
            }
            if(addSubscribeMesg == null)
                return "";
            else
                return addSubscribeMesg;
     }
    
    
    /**
     * Return a message that will be compulsorily shown to any public user when they try to subscribe to this group space. 
     * @param scopeId - Can be spacename or common scope. For common scope it will return empty string.
     * @return String - A message that will be compulsorily shown to any public user when they try to subscribe to this group space.
     * @throws WebCenterException
     */
    
    public String getInvitePublicMesg(String scopeId) throws WebCenterException{

            final String METHOD_NAME = "getInvitePublicMesg";
            _LOG.entering(CLASS_NAME, "getInvitePublicMesg", scopeId );
            String invitePublicMesg = null;
            _LOG.fine(CLASS_NAME, "getInvitePublicMesg", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.INVITE_SUBS_MESSG_PARAM, new Object[] { scopeId }));
            // Same defaults as getAddSubscribeMesg, but here the check runs before the try.
            if(scopeId == null || scopeId.equals(DEFAULT_SCOPE))
                return "";

            try{
                Space space = getSpace(scopeId);                        
                // Reads the non-member welcome message, the one setAddInviteSubscribeMesg writes
                // from invitePublicMesg.
                invitePublicMesg = space.getInviteNonMemberWelcomeMessage();
                if (invitePublicMesg!=null)
                    return invitePublicMesg;
                
                return "";
                
             } catch(Exception ex){
                if(ex instanceof WebCenterException)
                    throw (WebCenterException)ex;                
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.FATAL_ERROR_WHILE_GETTING_INVITE_MESG,new Object[]{scopeId},ex,null);
            }
    }
    
    
    
    /**
     * Return a message that any authenticated user will receive if he tries to subscribe to this group space.
     * @param scopeId - Can be spacename or common scope. For common scope it will return empty string.
     * @return String - A message that will be shown to any authenticated user when they try to subscribe to this group space.
     * @throws WebCenterException
     */
    
    public String getInviteSubscribeMesg(String scopeId) throws WebCenterException{

            final String METHOD_NAME = "getInviteSubscribeMesg";
            _LOG.entering(CLASS_NAME, "getInviteSubscribeMesg", scopeId );
            String inviteSubscribeMesg = "";
            _LOG.fine(CLASS_NAME, "getInviteSubscribeMesg", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.INVITE_SUBS_MESSG_PARAM, new Object[] { scopeId }));
            if(scopeId == null || scopeId.equals(DEFAULT_SCOPE))
                return "";

            try{
                Space space = getSpace(scopeId);
                // Reads the member welcome message, the one setAddInviteSubscribeMesg writes from
                // inviteSubscribeMesg; a null value is turned into an empty string below.
                inviteSubscribeMesg = space.getInviteMemberWelcomeMessage();

             }catch(Exception ex){
                 if(ex instanceof WebCenterException)
                    throw (WebCenterException)ex;
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,new Object[]{scopeId},ex,null);
            }
            
            if(inviteSubscribeMesg == null){
                _LOG.finest(CLASS_NAME, "getInviteSubscribeMesg", "Returning empty string as invited message is not found");
                                                        return "";
            }

            _LOG.finest(CLASS_NAME, "getInviteSubscribeMesg", "Returning " + inviteSubscribeMesg + " string as invited message is not found");
            return inviteSubscribeMesg;
    }

    /**
     * Convenience method to retrieve the group space object from the name.
     * @param spaceName The group space name
     * @returns Space object of the group space for the given name
     */
    private static Space getSpace(String spaceName) throws SpacesException {
        // The manager is looked up through the factory on every call; nothing is cached here, so
        // any caching is the manager's own.
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }
    
    /**
     * Convenience method to retrieve the space template object from the name.
     * @param templateName The template name
     * @returns SpaceTemplate object of the template for the given name
     */
    private static SpaceTemplate getTemplate(String templateName) throws SpacesException {
        // Resolved through the template factory on every call, the same way getSpace resolves
        // spaces.
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateName);
    }

    /**
     * Session created lazily by getMDSSession and used by createCommunity, searchCommunities,
     * getTemplateBean, the cancel and reject methods and the message writer.
     */
    private MDSSession mMDSSession = null;
    /**
     * Mutable metadata of at most one space at a time, matched by name in getMetadataForUpdate;
     * null means nothing is loaded.
     */
    private MutableSpaceMetadata mMutableSpaceMetaData = null;
    private static final String STR_CLASS = "java.lang.String";
    private static final String SUBSCRIBED = "subscribed";
    private static final String UNSUBSCRIBED = "unsubscribed";
    /**
     * ALL and SHOW_ALL hold the same value; getAllGroupSpaces compares the condition against ALL.
     */
    private static final String ALL = "all";
    private static final String SUBSCRIBE = "Subscribe";
    private static final String UNSUBSCRIBE = "Unsubscribe";
    private static final String _DEFAULT_PARAM_NAME = "DEFAULT_NAME";
    private static final String ERROR_BUNDLE_NAME = "oracle.webcenter.space.resource.SpacesErrorBundle";
    private static final String SHOW_ALL = "all";
    private static final String SHOW_SUBSCRIBED = "subscribed";
    /**
     * Both joined and moderated select joined spaces in the query; moderated additionally filters
     * the results by the user's moderation rights.
     */
    private static final String SHOW_JOINED = "joined";
    private static final String SHOW_MODERATED = "moderated";
    private static final String SHOW_DISCOVERABLE = "discoverable";
    private static final String SHOW_PUBLIC = "public";

    private static final String CLASS_NAME = CommunityDC.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(CommunityDC.class);
    private static final String _RESOURCE_BUNDLE_NAME =
        "oracle.webcenter.space.resource.SpacesResourceBundle";
    private static final List<GroupSpaceParameter> cachedGroupSpaceParam = 
        new ArrayList<GroupSpaceParameter>();



}
