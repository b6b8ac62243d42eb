/*
 * Implements a space whose data lives in MDS documents under a per-space folder: space.xml for the
 * master metadata, space-preferences.xml for preferences, services-usages.xml for service usage
 * and a languages document. Readers get a metadata object from an MDS session and return its bean.
 * Writers take a write lock on the space's scope path from the WebCenter lock manager, change the
 * metadata through the proxy from getMetadataForUpdate, call saveChanges, and release the lock in
 * a finally block. The parent and security-parent hierarchy is held both in ServiceContext scopes
 * and in the space repository; setParent updates both and then calls setInheritFromParent, which
 * moves the security parent and tells provisioned services. Service provisioning goes through
 * per-service ScopeAPI commands, and most failures are wrapped in SpacesException with keys from
 * SpacesErrorBundle.
 */
package oracle.webcenter.spaces.internal.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.internal.model.CommunityUtils;
import oracle.webcenter.community.internal.model.GroupSpaceParameter;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.mds.MDSUtil;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.spaces.GroupSpaceListener;
import oracle.webcenter.spaces.GroupSpaceListenerSet;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.ObjectFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadataMO;
import oracle.webcenter.spaces.internal.SpaceMetadataProxyHandler;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.internal.model.template.SpaceTemplateImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.tagging.model.Bookmark;
import oracle.webcenter.tagging.model.Resource;
import oracle.webcenter.tagging.model.TaggingService;
import oracle.webcenter.tagging.model.TaggingServiceFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.MessageType;
import oracle.webcenter.webcenterapp.security.beans.SubscriptionMessagesType;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * SpaceImpl is an implementation of the Space class, backed by MDS metadata.
 * space.xml holds the master metadata and is associated with instances of
 * SpaceMetadata; space-preferences.xml holds the space preferences.
 *
 * @see oracle.webcenter.spaces.Space
 * @see oracle.webcenter.spaces.MutableSpaceMetadata
 *
 */
public final class SpaceImpl extends Space implements Serializable {

    /**
     * Creates a Space
     * @param spaceName
     */
    public SpaceImpl(String spaceName) {
        // Only the name is kept. Every metadata path is later built from this base name, so two
        // instances created with the same name read and write the same MDS documents.
        super(spaceName);
    }

    /**
     * Returns the name of the space
     */
    @Override
    public String getName(MDSSession session) throws SpacesException {
        // The session argument is not used. The value is the field set by the constructor, so this
        // call never reaches MDS.
        return this.baseSpaceName;
    }

    /**
     * The GUID is read from space.xml through a read-only fetch on every call; nothing is cached
     * on this object. getDisplayName, getDescription, getParent, getSecurityParent, getChildren
     * and the hierarchy setters all depend on this lookup. A missing or unreadable document
     * surfaces as the SpacesException raised by getMetadataMO.
     */
    @Override
    public String getGUID(MDSSession session) throws SpacesException {
        SpaceMetadata metadata = getMetadata(session, true);
        return metadata.getGuid();
    }

    /**
     * Delegates to getMetadataMO and returns the bean of the MO it finds. When readOnly is false,
     * the bean belongs to a mutable MO in the given session, so edits to it stay in that session.
     */
    @Override
    public SpaceMetadata getMetadata(MDSSession session, boolean readOnly) throws SpacesException {
        final String METHOD_NAME = "getMetadata";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpaceMetadataMO metadataMO = this.getMetadataMO(session, readOnly);
        return (SpaceMetadata)metadataMO.getBean();
    }

    /**
     * Reads services-usages.xml for this space while holding a read lock on the space's scope
     * path. For updates it also takes the write lock, but only for as long as it needs to get the
     * mutable copy. If the document is missing, it returns the application-wide service config
     * from WebCenterConfig with the same readOnly flag, so a space without its own list uses the
     * default.
     */
    public ServiceConfig getServiceConfigMetadata(MDSSession session, boolean readOnly) throws WebCenterException {
        final String METHOD_NAME = "getServiceConfigMetadata";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                        SpacesResourceBundle.FETCHING_SERVICE_CONFIG,
                                                                        new Object[] {this.baseSpaceName}));

        //Acquire a readlock for the MO
        WCLockObject gsReadLockObj =
            WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                     0);
        //Path to the service config metadata
        String svcCfgMetadataPath =
            getMetadataRoot(this.baseSpaceName) + "/" + "services-usages.xml";
        // The path is the space root plus the file name. For a space named Sales it is
        // /oracle/webcenter/space/metadata/spaces/Sales/services-usages.xml.
        if (SpacesConstants.LOGGER.isFinest()) {
            SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "MDS Session:{0}, service config metadata path:{1}",
                                          new Object[] {session, svcCfgMetadataPath});
        }
        // Stays null until one of the branches below assigns it. The missing-document catch
        // replaces it with the application default.
        ServiceConfig serviceCfgMetadata = null;

        // The read lock is acquired before this try, so if acquireLock throws there is nothing to
        // release. Once inside, the outer finally releases it on every path, including the rethrow
        // of a WebCenterException.
        try {
            //Get the service config for the Space
            MetadataObject readMO = session.getMetadataObject(svcCfgMetadataPath);

            //If update is to be done on this service config, we need to acquire a mutable element
            if (!readOnly) {
                // Mode 1 is the write lock (mode 0 was used for the read lock above). It is taken
                // on the same scope path while the read lock is still held. The inner finally
                // releases it before the outer finally releases the read lock.
                WCLockObject gsWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                             1);
                try {
                    // The mutable copy is requested by the reference of the read-only object just
                    // fetched, so both refer to the same document path.
                    MetadataObject updMO = session.getMutableMO(readMO.getReference());
                    serviceCfgMetadata = (ServiceConfig)updMO.getBean();
                    if (SpacesConstants.LOGGER.isFinest()) {
                        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Got mutable MO:{0}", updMO.getName());
                    }
                } finally {
                    //Release the acquired update lock
                    WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLockObj);
                }
            } else {
                serviceCfgMetadata = (ServiceConfig)readMO.getBean();
                if (SpacesConstants.LOGGER.isFinest()) {
                    SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Got read-only MO:{0}", readMO.getName());
                }
            }
        } catch (MetadataNotFoundException e) {
            //Use the default services list as the service config of the Space if it is not yet customized
            serviceCfgMetadata = WebCenterConfig.getInstance().getServiceConfigMetadata(session, readOnly);
            // A missing document counts as a normal case. The exception is only logged, under a
            // fine-level guard on the class logger, and is not rethrown.
            if (_LOG.isFine()) {
                SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME,
                                              WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(),
                                                                                  SpacesErrorBundle.ERROR_FETCHING_SERVICE_CONFIG,
                                                                                  new Object[] {this.baseSpaceName}),
                                              e);
            }
        } catch (Exception e) {
            // MDS failures produce a message that names this space and the "ServiceConfig" type.
            // Any other exception, including a runtime one such as a failed cast, is wrapped with
            // no message key, so only its cause describes it.
            if (e instanceof MDSException) {
                throw new WebCenterException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                             oracle.webcenter.spaces.resource.SpacesErrorBundle.COULD_NOT_GET_METADATA_OF_TYPE,
                                             new Object[] { this.baseSpaceName, "ServiceConfig" }, e, null);
            } else {
                throw new WebCenterException(null, null, null, e, null);
            }
        } finally {
            //Release the acquired read lock
            WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsReadLockObj);
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return serviceCfgMetadata;
    }

    @Override
    public SpacePreferencesMetadata getPreferenceMetadata(MDSSession session,
                                                          boolean readOnly) throws SpacesException {
            // Reads space-preferences.xml for this space. Unlike getServiceConfigMetadata, it
            // takes no lock and has no default to fall back on: every failure is rethrown as a
            // SpacesException.
            final String METHOD_NAME = "getPreferenceMetadata";
            SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
            SpacePreferencesMetadata metadata = null;
            try {
                MetadataObject readMO = session.getMetadataObject(getPreferenceMetadataPath());
                    // A read-only request returns the bean of the fetched object. Otherwise a
                    // mutable MO is opened for the same reference, so edits to the returned bean
                    // belong to the caller's session.
                    if (readOnly) {
                        metadata = (SpacePreferencesMetadata)readMO.getBean();
                    } else {
                        MetadataObject updMO = session.getMutableMO(readMO.getReference());
                        metadata = (SpacePreferencesMetadata)updMO.getBean();
                    }
                    return metadata;
            } catch (Exception e) {
                // The three branches choose the message key by exception type, and each passes
                // this space's name as the argument. The last branch carries no key.
                if (e instanceof MDSException) {
                    throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                 oracle.webcenter.spaces.resource.SpacesErrorBundle.COMMUNITY_NAVIGATION_ERROR,
                                                 new Object[] { this.baseSpaceName }, e, null);
                } else if (e instanceof WebCenterException) {
                    throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                              oracle.webcenter.spaces.resource.SpacesErrorBundle.COULD_NOT_GET_PREFERENCES_METADATA,
                                              new Object[] { this.baseSpaceName }, e, null);
                } else {
                    throw new SpacesException(null, null, null, e, null);
                }
            }
        }


    @Override
    public void unProvisionService(Service service) throws SpacesException {
        // Unprovisions a service from this space and then from the child spaces found by the
        // security-parent query below. If the service has no ScopeAPI, or reports that it is not
        // provisioned on this space, nothing happens; a second call therefore finds the service
        // unprovisioned and does nothing.
        ScopeAPI cmd = null;
        final String METHOD_NAME = "unProvisionService";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        try {
            cmd = CommandService.getScopeAPI(service.getId());
            if (cmd != null) {
                if (cmd.isProvisioned(baseSpaceName)) {
                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling command API to unprovision service " +
                                                service.getId());
                    cmd.unprovision(baseSpaceName);

                    // The child lookup runs only after this space itself has been unprovisioned.
                    // The GUID comes from space.xml through the thread's MDS session. It is passed
                    // both as the parent and as the security-parent argument, in the same argument
                    // order setSecurityParent uses for this query.
                    MDSSession session = getMDSSession();
                    String scopeGUID = getGUID(session);
                    //Unprovision the child spaces that have this Space as security parent
                    List<String> childIDs =
                        SpaceRepositoryUtils.getChildrenBySecParent(scopeGUID, scopeGUID);
                    // Here isProvisioned only decides whether the fine log line is written.
                    // unprovision is called for every child ID the query returns.
                    for (String childID : childIDs) {
                        if (cmd.isProvisioned(childID)) {
                            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                        "Calling un-provision for child space " +
                                                        childID);
                        }
                        cmd.unprovision(childID);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether on this space or on a child, ends the loop. The remaining
            // children are not processed, and the error is rethrown with the service's name as its
            // argument.
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.ERROR_UNPROVISIONING_SERVICE,
                                      new Object[] { service.getName() }, e, null);
        }
    }

    @Override
    public void provisionService(Service service) throws SpacesException {
        // Provisions the service on this space only, while holding the write lock on the space's
        // scope path. The command is skipped if the service already reports itself provisioned, so
        // repeated calls do not provision twice.
        final String METHOD_NAME = "provisionService";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Declared outside the try so that the finally block can tell whether acquireLock
        // succeeded. If the lock cannot be taken, this stays null and nothing is released.
        WCLockObject lockObj = null;
        try {
            //Acquire a write lock on the Space MO before provisioning the service
            lockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                             1);

            // If getScopeAPI returns null, the next line throws. That exception falls into the
            // last catch branch and is reported as NO_SERVICES_AVAILABLE.
            ScopeAPI cmd = CommandService.getScopeAPI(service.getId());
            if (!cmd.isProvisioned(baseSpaceName)) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling command API to provision service " +
                                            service.getId());
                cmd.provision(baseSpaceName);
            }
        } catch (Exception e) {
            // A lock held elsewhere becomes RESOURCE_IS_LOCKED. The two other branches both report
            // NO_SERVICES_AVAILABLE, each with the space name and the service ID as arguments.
            if (e instanceof WCObjectLockedException) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          oracle.webcenter.spaces.resource.SpacesErrorBundle.RESOURCE_IS_LOCKED,
                                          new Object[] { this.baseSpaceName, service.getId() }, e, null);
            } else if (e instanceof WebCenterException) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          oracle.webcenter.spaces.resource.SpacesErrorBundle.NO_SERVICES_AVAILABLE,
                                          new Object[] { this.baseSpaceName, service.getId() }, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          oracle.webcenter.spaces.resource.SpacesErrorBundle.NO_SERVICES_AVAILABLE,
                                          new Object[] { this.baseSpaceName, service.getId() }, e, null);
            }
        } finally {
            if (lockObj != null) {
              //Release the acquired write lock
              WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(lockObj);
            }
        }
    }

    /**
     * @see oracle.webcenter.spaces.Space#getSecurityManager()
     *
     */
    @Override
    public WCSecurityManager getSecurityManager(PolicyStore policyStore) throws SpacesException,
                                                                                WCSecurityException {

        // A new security manager is created on each call, bound to this space's base name, this
        // object and the given policy store. Nothing is cached here.
        return new SpacesSecurityManagerImpl(this.getName(), this, policyStore);
    }

    /**
     * @see oracle.webcenter.spaces.Space#getSecurityManager()
     *
     */
    @Override
    public WCSecurityManager getSecurityManager() throws SpacesException, WCSecurityException {

        // Uses the application's default policy store and builds a new manager through the
        // overload above.
        return getSecurityManager(WebCenterSecurityUtils.getDefaultPolicyStore());
    }

    @Override
    public Space clone(MDSSession session, String newSpaceName, String newSpaceGUID, String description,
                       String displayName, String keywords, boolean closed) throws SpacesException {
        // Copies this space's metadata into a new SpaceTemplateImpl. It creates a fresh space.xml
        // MO for the target, fills it from the source through CommunityUtils, and then overrides
        // the display name, keywords and closed flag. It then creates the preferences MO and a
        // translation bundle for the new GUID, built from the source's bundle, and flushes the
        // caller's session. The return value is a plain SpaceImpl for the new name.
        final String METHOD_NAME = "clone";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "clone called for newspaceName=" + newSpaceName);

        // Both timestamps start out equal. After each logged phase, startTime moves forward, so
        // each timer line shows only that phase. For example, with a start of 1000 and metadata
        // done at 1500, the first line logs 500, and the xlf phase is then measured from 1500.
        long startTime = System.currentTimeMillis(), currentTime = startTime;

        try {
            SpaceTemplateImpl newSpace = new SpaceTemplateImpl(newSpaceName);
            //Create the SpaceMetadata MO for the new template
            SpaceMetadataMO targetMetadataMO = newSpace.createMetadataMO(session);
            ObjectFactory targetSpaceFactory = ObjectFactory.create(targetMetadataMO);
            SpaceMetadata targetSpaceMetadata = targetSpaceFactory.createSpaceMetadata();
            // The source is read read-only, so cloning never modifies this space's own space.xml.
            SpaceMetadata srcSpaceMetadata = getMetadata(session, true);

            targetSpaceMetadata.setName(newSpaceName); //Set the name on the target SpaceMetadata
            //Set property on the destination SpaceMetadata
            CommunityUtils.setMetadata(targetSpaceFactory, targetMetadataMO, srcSpaceMetadata, targetSpaceMetadata,
                                       description, "/oracle/webcenter/space/metadata/spacetemplate");
            // These setters run after CommunityUtils.setMetadata. Whatever that call copied into
            // these three properties is therefore replaced by the method's arguments.
            targetSpaceMetadata.setDisplayName(displayName);
            targetSpaceMetadata.setKeywords(keywords);
            targetSpaceMetadata.setClosed(closed);
            targetMetadataMO.setSpaceMetadata(targetSpaceMetadata); //Set space metadata on the SpaceMetadataMO
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Target Metadata has space metadata set");
            //Create SpacePreferencesMetadata for the clone as well
            SpacePreferencesMetadataMO targetPrefMetadataMO = newSpace.createPreferencesMetadataMO(session); //target metadata
            SpacePreferencesMetadata srcPrefsMetadata = getPreferenceMetadata(session, true);
            ObjectFactory targetPreferencesFactory = ObjectFactory.create(targetPrefMetadataMO);
            // The clone's preferences come from a newly created bean supplied by the target MO's
            // factory, not from this space's preferences.
            SpacePreferencesMetadata targetPrefsMetadata = targetPreferencesFactory.createSpacePreferencesMetadata();
            //Set the space preference metadata for the clone
            targetPrefMetadataMO.setSpacePreferencesMetadata(targetPrefsMetadata);
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Target Metadata has space preference metadata set");
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + newSpaceName + " Time taken to clone metadata : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Attempting to copy the scope specific xlf to the template {1}", newSpaceName);
            //Create the XLF resources for the new template from the source space bundle
            Scope scope = ServiceContext.getContext().findScopeByGUID(newSpaceGUID);
            TranslationsManager tranMgr = new TranslationsManager(scope);
            tranMgr.createScopeBundle(srcSpaceMetadata.getGuid());
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Successfully created template xlf file for the template {0}", newSpaceName);

            // Add entry for the displayName and description.
            tranMgr.addEntry(SpacesUtils.getSpaceTemplateMetadataDisplayName(newSpaceGUID), displayName);
            // Both keys are derived from newSpaceGUID. The translated display name and description
            // are therefore stored per template GUID, not per source space.
            tranMgr.addEntry(SpacesUtils.getSpaceTemplateMetadataDescription(newSpaceGUID), description);

            // This is the last step. It writes the metadata MOs created above together with any
            // other pending changes in the caller's session.
            session.flushChanges();
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + newSpaceName + " Time taken to copy xlf files: " +
                                                   (currentTime - startTime));

            }


        } catch (Exception e) {
            // A WebCenterException is wrapped with no key and kept as the cause. Any other
            // exception gets UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE with the source
            // space's name.
            if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle" ,
                                          oracle.webcenter.spaces.resource.SpacesErrorBundle.UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE,
                                          new Object[] { this.baseSpaceName }, e, null);
            }
        } finally {
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }

        // The returned object is a new SpaceImpl for newSpaceName, not the SpaceTemplateImpl used
        // to create the documents.
        return (Space) new SpaceImpl(newSpaceName);
    }

    /**
     * @see oracle.webcenter.spaces.Space#getCustomAttribute()
     *
     */
    @Override
    public List<GroupSpaceParameter> getCustomAttribute() throws SpacesException {
        // Opens a new MDS session, takes the read lock, and reads space.xml read-only. It copies
        // each custom attribute, in document order, into a new GroupSpaceParameter. The result is
        // a new list, so changing it does not change the metadata; with no attributes the list is
        // empty.
        final String METHOD_NAME = "getCustomAttribute";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        WCLockObject gsReadLock = null;
        try {
            //Create a new MDS session for this thread
            MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();

            // Acquired inside the try, after the session is created. The null check in finally
            // therefore also covers the case where acquireLock throws.
            gsReadLock = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                                  0);

            // Code for retrieving custom attribute from MO
            SpaceMetadata metadata = getMetadata(session, true);


            List<CustomMetadata.Attribute> list = metadata.getCustomAttributes().getAttribute();
            List<GroupSpaceParameter> attributes = new ArrayList<GroupSpaceParameter>();

            String name = null;
            String value = null;

            for (CustomMetadata.Attribute current : list) {
                name = current.getName();
                value = current.getValue();
                attributes.add(new GroupSpaceParameter(name, value));
            }
            // The exit log records the number of attributes returned.
            _LOG.exiting(CLASS_NAME,METHOD_NAME, attributes.size());
            return attributes;
        } catch (Exception e) {
            // A SpacesException from getMetadata passes through unchanged. Other WebCenter errors
            // are wrapped without a key, and anything else becomes GS_OPERATION_UNEXPECTED_ERROR.
            // The same three-way mapping is used by the add, delete and edit methods below.
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            }
        } finally {
            if (gsReadLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsReadLock);
            }
        }
    }

    /**
     * @see oracle.webcenter.spaces.Space#addCustomAttribute(String,String)  *
     */
    @Override
    public void addCustomAttribute(String name, String value) throws SpacesException {
        // Appends an attribute without checking whether the name is already present, so duplicate
        // names can exist. Delete and edit act only on the first match by name. The write lock is
        // held from before getMetadataForUpdate until after saveChanges.
        final String METHOD_NAME = "addCustomAttribute";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.ADD_CUST_ATTR_VALUES,
                                                      new Object[] { name, value }));

        WCLockObject gsWriteLock = null;
        try {
            String spaceName = this.getName();

            // Code for adding a custom attribute in MO

            gsWriteLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                             1);

            // getMetadataForUpdate opens a separate MDS session and returns a proxy bound to it.
            // The change is made through that proxy, and saveChanges is called on it while this
            // lock is still held.
            MutableSpaceMetadata metadata = getMetadataForUpdate();

            List<CustomMetadata.Attribute> attributes = metadata.getCustomAttributes().getAttribute();
            // The attribute is created by the metadata proxy and appended to the list obtained
            // from it. The list is not copied here.
            CustomMetadata.Attribute attribute = metadata.createCustomAttribute(name, value);

            attributes.add(attribute);
            _LOG.fine(CLASS_NAME,METHOD_NAME,"Inserting custom attributename={0} and value={1} in metadata",
                      new Object[]{name,value});

            metadata.saveChanges();
           _LOG.exiting(CLASS_NAME,METHOD_NAME);
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            }
        } finally {
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
        }
    }

    /**
     * @see oracle.webcenter.spaces.Space#deleteCustomAttribute(String)
     */
    @Override
    public void deleteCustomAttribute(String name) throws SpacesException {

        final String METHOD_NAME = "deleteCustomAttribute";
        // Removes the first attribute whose name equals the argument. The loop breaks immediately
        // after remove, so the for-each never continues over a list it has just changed. If no
        // match is found, NO_ATTR_FOUND is thrown before saveChanges, so nothing is saved.
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.DELETE_CUST_ATTR_VALUES,
                                                      new Object[] { name }));

        WCLockObject gsWriteLock = null;
        try {
            //Code for deleting custom attribute from MO

            gsWriteLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                             1);

            MutableSpaceMetadata metadata = getMetadataForUpdate();
            List<CustomMetadata.Attribute> list = metadata.getCustomAttributes().getAttribute();
            String custName = null;
            boolean nameFound = false;

            for (CustomMetadata.Attribute current : list) {
                custName = current.getName();
                if (custName.equals(name)) {
                    list.remove(current);
                    nameFound = true;
                    break;
                }
            }
            // This SpacesException is raised inside the try, and the catch rethrows it unchanged.
            // Its message argument is the space name, not the attribute name.
            if (!nameFound) {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.NO_ATTR_FOUND, new Object[] { baseSpaceName }, null,
                                          null);
            }

            _LOG.fine(CLASS_NAME,METHOD_NAME,"Deleted the custom attribute {0}from metadata",new Object[]{name});
            metadata.saveChanges();
            _LOG.exiting(CLASS_NAME,METHOD_NAME);
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            }
        } finally {
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
        }
    }


    @Override
    public void editCustomAttribute(String name, String value) throws SpacesException {

        // Sets a new value on the first attribute with the given name, under the write lock. If no
        // match is found, it throws NO_ATTR_FOUND without saving. The edit is done on the
        // attribute object itself; set then puts the same object back at its own position.
        final String METHOD_NAME = "editCustomAttribute";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.EDIT_CUST_ATTR_VALUES,
                                                      new Object[] { name, value }));
        WCLockObject gsWriteLock = null;
        try {

            // Code for editing custom attribute in MO

            gsWriteLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                             1);

            boolean nameFound = false;
            MutableSpaceMetadata metadata = getMetadataForUpdate();
            List<CustomMetadata.Attribute> list = metadata.getCustomAttributes().getAttribute();
            String custName = null;

            // i tracks the position of the current element in the list. For example, with
            // attributes [a, b, c] and name "b", i is 1 at the match, and set(1, b) replaces b
            // with itself.
            int i = 0;
            for (CustomMetadata.Attribute current : list) {
                custName = current.getName();
                if (custName.equals(name)) {
                    current.setValue(value);
                    list.set(i, current);
                    nameFound = true;
                    break;
                }
                i++;
            }
            if (!nameFound) {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.NO_ATTR_FOUND, new Object[] { baseSpaceName }, null,
                                          null);
            }
            _LOG.fine(CLASS_NAME,METHOD_NAME, "Edited the custom attribute name={0}with new value={1}",new Object[]{name,value});

            metadata.saveChanges();
            _LOG.exiting(CLASS_NAME,METHOD_NAME);

        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            }
        } finally {
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
        }
    }

    /**
     * Used as the source class name in every log call in this class.
     */
    static final String CLASS_NAME = SpaceImpl.class.getCanonicalName();
    /**
     * Joined to the space root by getSecurityMOPath. For a space named Sales the result is
     * /oracle/webcenter/space/metadata/spaces/Sales/securitylock.xml.
     */
    static final String SECURITY_LOCK_FILE = "securitylock.xml";
    /**
     * Used by the custom-attribute methods and by the display-name and description lookups. The
     * other methods log through SpacesConstants.LOGGER.
     */
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(SpaceImpl.class);

    /**
     * Held only in this object; setDisplayName does not touch space.xml. getDisplayName returns
     * this value only when the GUID lookup throws a SpacesException.
     */
    private String displayName = "";
    private String keywords = "";
    /**
     * Like keywords, this is held only in memory and is not read from or written to MDS by this
     * class.
     */
    private boolean closed;
    private String description = "";
    /**
     * Set by createTags. The two tag getters read it later on the same instance.
     */
    private Bookmark bookmark;
    private String tagWords;
    private String userTags;
    /**
     * Transient, so it is not serialized. null means the children have not been loaded. An empty
     * list means they were loaded and there were none, and getChildren returns the cached list
     * without reloading.
     */
    private transient List<Space> mChildren = null;

    public String getSecurityMOPath() {
        // Example: for Sales, /oracle/webcenter/space/metadata/spaces/Sales/securitylock.xml.
        return getMetadataPath(this.baseSpaceName, SECURITY_LOCK_FILE);
    }

    @Override
    public String getMetadataPath() {
        // Example: for Sales, /oracle/webcenter/space/metadata/spaces/Sales/space.xml.
        // getMetadataMO and the message setters read this path.
        return getMetadataPath(this.baseSpaceName,
                               "space.xml");
    }

    @Override
    public String getMetadataRootDir() {
        // The same prefix that getMetadataRoot uses, without the space name.
        return "/oracle/webcenter/space/metadata/spaces";
    }

    public String getPreferenceMetadataPath() {
        // Example: for Sales, /oracle/webcenter/space/metadata/spaces/Sales/space-preferences.xml.
        // Both getPreferenceMetadata and createPreferencesMetadataMO use this path.
        return getMetadataRoot(this.baseSpaceName) + "/" +
            "space-preferences.xml";
    }

    public void createTags(String tagwords, String username,
                           boolean shared) throws SpacesException {
        // Creates a bookmark under "oracle.webcenter.community". It passes this space's name, the
        // display name twice, and the user, then saves it through a new tagging service. Each call
        // replaces the bookmark field, and any failure is reported as UNABLE_TO_CREATE_TAGS.
        try {
            TaggingService service =
                new TaggingServiceFactory().createTaggingService();
            bookmark =
                    service.createBookmark("oracle.webcenter.community", this.baseSpaceName, getDisplayName(),
                                           getDisplayName(), username);
            bookmark.setShared(shared);
            bookmark.setTagWords(tagwords);
            service.saveBookmark(bookmark);
        } catch (Exception e) {
            throw new SpacesException(SpacesErrorBundle.class.getName() , oracle.webcenter.spaces.resource.SpacesErrorBundle.UNABLE_TO_CREATE_TAGS,
                                      null, e, null);
        }
    }

    @Override
    public String getUserVisibleTagWords() throws SpacesException {

        // Reads the tag words from the bookmark's Resource rather than from the bookmark itself,
        // and stores them in tagWords. If createTags has not run on this instance, the bookmark is
        // null; the resulting exception is caught and reported as UNABLE_TO_GET_TAGS.
        try {
            Resource resource = bookmark.getResource();
            tagWords = resource.getTagWords();
        } catch (Exception e) {
            throw new SpacesException(SpacesErrorBundle.class.getName() , oracle.webcenter.spaces.resource.SpacesErrorBundle.UNABLE_TO_GET_TAGS,
                                      null, e, null);
        }
        return tagWords;
    }

    public String getTagWords() throws SpacesException {
        try {
            // Unlike getUserVisibleTagWords, a missing bookmark returns null here instead of an
            // error.
            if (bookmark == null)
                return null;
            userTags = bookmark.getTagWords();
        } catch (Exception e) {
            throw new SpacesException(SpacesErrorBundle.class.getName() , oracle.webcenter.spaces.resource.SpacesErrorBundle.UNABLE_TO_GET_TAGS,
                                      null, e, null);
        }
        return userTags;

    }

    @Override
    public void setAddMemberWelcomeMessage(String welcomeMessage) throws SpacesException {
        // null is rejected before any lock is taken. An empty string is accepted and stored.
        if (welcomeMessage == null) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { baseSpaceName }, null, null);
        }

        WCLockObject gsUpdateLockObj = null;
        try {
            // Everything after this call runs under the write lock. The ObjectFactory built from a
            // writable space.xml MO in the thread's session is used only to create the
            // MessageType. The message is set on the separate proxy from getMetadataForUpdate and
            // saved there. Every failure, including a lock held elsewhere, is reported as
            // INVALID_REFERENCE.
            gsUpdateLockObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                                       1);
            //Get a mutable reference to the space metadata
            oracle.webcenter.webcenterapp.security.beans.ObjectFactory objFact =
                oracle.webcenter.webcenterapp.security.beans.ObjectFactory.create((SpaceMetadataMO)SpacesUtils.getWritableMOForPath(getMDSSession(),
                                                                                                                                    getMetadataPath()));

            MessageType addSubscribeMesgType = objFact.createMessageType();
            MutableSpaceMetadata metadata = getMetadataForUpdate();
            addSubscribeMesgType.setMessage(welcomeMessage);
            metadata.getSecurity().getSubscriptionMessages().setAddMember(addSubscribeMesgType);
            metadata.saveChanges();

        } catch (Exception e) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { this.baseSpaceName }, e, null);
        } finally {
            if (gsUpdateLockObj != null){
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
            }
       }
    }

    @Override
    public String getAddMemberWelcomeMessage() throws SpacesException {

        // Reads the add-member message from space.xml. A stored null message is returned as an
        // empty string, so callers need no null check on the result.
        SpaceMetadata metadata = getMetadata(getMDSSession(), false);
        String addSubscribeMesg = metadata.getSecurity().getSubscriptionMessages().getAddMember().getMessage();
        if (addSubscribeMesg == null) {
            return "";
        } else {
            return addSubscribeMesg;
        }

    }

    @Override
    public String getInviteMemberWelcomeMessage() throws SpacesException {
        // Same as the add-member getter, but for the invite-member message. A null message becomes
        // an empty string.
        SpaceMetadata metadata = getMetadata(getMDSSession(), false);
        String inviteSubscribeMesg =
            metadata.getSecurity().getSubscriptionMessages().getInviteMember().getMessage();
        if (inviteSubscribeMesg == null) {
            return "";
        } else {
            return inviteSubscribeMesg;
        }
    }

    @Override
    public String getInviteNonMemberWelcomeMessage() throws SpacesException {
        // Starts as an empty string and is replaced only when both the subscription-messages
        // element and the invite-non-member entry exist. If the entry exists but its message is
        // null, the method returns null.
        String invitePublicMesg = "";
        SpaceMetadata metadata = getMetadata(getMDSSession(), false);
        SubscriptionMessagesType mesgType =
            metadata.getSecurity().getSubscriptionMessages();
        if (mesgType != null) {
            MessageType inviteMesgType = mesgType.getInviteNonMember();
            if (inviteMesgType != null) {
                invitePublicMesg = inviteMesgType.getMessage();
            }
        }
        return invitePublicMesg;
    }

    @Override
    public void setInviteMemberWelcomeMessage(String welcomeMessage) throws SpacesException {
        // Same rules as setAddMemberWelcomeMessage. A null argument is rejected before locking,
        // and all later failures become INVALID_REFERENCE. The only difference is that the new
        // message is stored in the invite-member slot.
        if (welcomeMessage == null) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { baseSpaceName }, null, null);
        }
        WCLockObject gsUpdateLockObj = null;
        try {
            gsUpdateLockObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                                       1);
            //Get a mutable reference to the space metadata
            oracle.webcenter.webcenterapp.security.beans.ObjectFactory objFact =
                oracle.webcenter.webcenterapp.security.beans.ObjectFactory.create((SpaceMetadataMO)SpacesUtils.getWritableMOForPath(getMDSSession(),
                                                                                                                                    getMetadataPath()));

            MessageType inviteSubscribeMesgType = objFact.createMessageType();

            MutableSpaceMetadata metadata = getMetadataForUpdate();
            inviteSubscribeMesgType.setMessage(welcomeMessage);
            metadata.getSecurity().getSubscriptionMessages().setInviteMember(inviteSubscribeMesgType);
            metadata.saveChanges();
        } catch (Exception e) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { this.baseSpaceName }, e, null);
        } finally {
            if (gsUpdateLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
            }
        }
    }

    @Override
    public void setInviteNonMemberWelcomeMessage(String welcomeMessage) throws SpacesException {
        // Same pattern as the other two setters, with the message stored in the invite-non-member
        // slot.
        if (welcomeMessage == null) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { baseSpaceName }, null, null);
        }
        WCLockObject gsUpdateLockObj = null;
        try {
            gsUpdateLockObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(this.baseSpaceName),
                                                                                                       1);

            //Get a mutable reference to the space metadata
            oracle.webcenter.webcenterapp.security.beans.ObjectFactory objFact =
                oracle.webcenter.webcenterapp.security.beans.ObjectFactory.create((SpaceMetadataMO)SpacesUtils.getWritableMOForPath(getMDSSession(),
                                                                                                                                    getMetadataPath()));
            MessageType invitePublicMesgType = objFact.createMessageType();
            MutableSpaceMetadata metadata = getMetadataForUpdate();
            invitePublicMesgType.setMessage(welcomeMessage);
            metadata.getSecurity().getSubscriptionMessages().setInviteNonMember(invitePublicMesgType);
            metadata.saveChanges();
        } catch (Exception e) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { this.baseSpaceName }, e, null);
        } finally {
            if (gsUpdateLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
            }
        }
    }

    public SpaceMetadataMO createMetadataMO(MDSSession session) throws SpacesException {
        final String METHOD_NAME = "createMetadata";
        // Creates a new space.xml for this space, and only when it does not already exist. A
        // successful read means the document is there, so METADATA_ALREADY_EXISTS is thrown.
        // Creation happens only on MetadataNotFoundException. A SpacesException that reaches the
        // WebCenterException clause is rethrown as is; other errors become INVALID_REFERENCE.
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpaceMetadataMO mo;
        try {
            try {
                session.getMetadataObject(this.getMetadataPath());
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.METADATA_ALREADY_EXISTS, new Object[] { baseSpaceName },
                                          null, null);

            } catch (MetadataNotFoundException e) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Metadata for Space " + baseSpaceName + " not found, hence creating it");
                mo = SpaceMetadataMO.createInstance(session, getMetadataPath());
            }
        } catch (WebCenterException e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { baseSpaceName }, e, null);
        } catch (MDSException e) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.INVALID_REFERENCE,
                                      new Object[] { baseSpaceName }, e, null);
        }
        return mo;
    }


    /**
     * Create an SpacePreferencesMetadataMO encapsulating SpacePreferencesMetadata
     */
    public SpacePreferencesMetadataMO createPreferencesMetadataMO(MDSSession session) throws SpacesException {
        // Uses the same existence check as createMetadataMO, but for space-preferences.xml. Here
        // the outer catch takes every Exception. The METADATA_ALREADY_EXISTS SpacesException
        // thrown inside matches none of the three type checks, so it is wrapped again in a
        // SpacesException with no key.
        final String METHOD_NAME = "createPreferencesMetadataMO";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpacePreferencesMetadataMO mo;
        try {
            try {
               session.getMetadataObject(getPreferenceMetadataPath());
               throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle" ,oracle.webcenter.spaces.resource.SpacesErrorBundle.METADATA_ALREADY_EXISTS,
                                         new Object[] { baseSpaceName }, null, null);
             } catch (MetadataNotFoundException e) {
                   SpacesConstants.LOGGER.fine(CLASS_NAME, "createPreferencesMetadataMO","Metadata for Space " + this.baseSpaceName +
                                               " not found, hence creating it");
                   mo = SpacePreferencesMetadataMO.createInstance(session, getPreferenceMetadataPath());
             }
         } catch (Exception e) {
             if (e instanceof MetadataExistsException) {
                 throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                           oracle.webcenter.spaces.resource.SpacesErrorBundle.METADATA_ALREADY_EXISTS,
                                           new Object[] { this.baseSpaceName }, e, null);
             } else if (e instanceof ReferenceException) {
                 throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", oracle.webcenter.spaces.resource.SpacesErrorBundle.INVALID_REFERENCE,
                                           new Object[] { this.baseSpaceName }, e, null);
             } else if (e instanceof UnsupportedUpdateException) {
                 throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", oracle.webcenter.spaces.resource.SpacesErrorBundle.NOT_MUTABLE,
                                           new Object[] { this.baseSpaceName }, e, null);
             } else {
                 throw new SpacesException(null, null, null, e, null);
             }
         }
      return mo;
    }

        public static String getMetadataRoot(String newName) {
            // The name is appended without checks. For example, Sales gives
            // /oracle/webcenter/space/metadata/spaces/Sales, and a null name gives a path that
            // ends in "null".
            return "/oracle/webcenter/space/metadata/spaces/" + newName;
        }


        /**
         * This method gets the metadata object from the MDS Server
         * @param session - MDS session to read the metadata with
         * @param readOnly - Do you need the metadata for read or update purpose
         * @return return the SpaceMetadataMO object. This will be used to get
         * actual object of SpaceMetadata
         */
        private SpaceMetadataMO getMetadataMO(MDSSession session, boolean readOnly) throws SpacesException {

            // Read-only requests return the session's object cast to SpaceMetadataMO. Otherwise a
            // mutable MO is opened for the same reference. In both cases MDS errors become
            // COULD_NOT_GET_METADATA with this space's name.
            final String METHOD_NAME = "getMetadataMO";
            SpacesConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);

            if (readOnly) {
                try {
                    return (SpaceMetadataMO)session.getMetadataObject(getMetadataPath());
                } catch (MDSException e) {
                    throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                              SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                              new Object[] { this.baseSpaceName }, e, null);
                }
            } else {
                try {
                    MetadataObject mo =
                        session.getMetadataObject(getMetadataPath());
                    MetadataObject mutable =
                        session.getMutableMO(mo.getReference());
                    return (SpaceMetadataMO)mutable;
                } catch (MDSException e) {
                    throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                              SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                              new Object[] { this.baseSpaceName }, e, null);
                }
            }
        }

        /**
         * GetMetadataPath for default template */

        public static String getGroupSpacesMOPath() {
            // A fixed document directly under the spaces root, not inside any space folder. The
            // result does not depend on any instance.
            return "/oracle/webcenter/space/metadata/spaces/default-space.xml";
        }

    @Override
      public MutableSpaceMetadata getMetadataForUpdate() throws SpacesException {
        // Opens a new MDS session on each call instead of using the thread's session. It wraps the
        // mutable bean and that session in a proxy handler. It takes no lock itself; every caller
        // in this class acquires the write lock before calling and calls saveChanges on the
        // returned proxy.
        final String METHOD_NAME = "getMetadataForUpdate";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        MDSSession session =
            WCApplicationContext.getCurrentInstance().createMDSSession();

        //Open the space metadata as mutable MO
        SpaceMetadataMO metadataMO = getMetadataMO(session, false);
        SpaceMetadata spaceMetadata = (SpaceMetadata)metadataMO.getBean();

        // Create Proxy for mutable metadata
        SpaceMetadataProxyHandler proxyHandler =
            new SpaceMetadataProxyHandler(spaceMetadata, session);
        // This is a JDK dynamic proxy that implements only MutableSpaceMetadata, using that
        // interface's class loader. Each method call on it is routed to SpaceMetadataProxyHandler.
        MutableSpaceMetadata proxy =
            (MutableSpaceMetadata)Proxy.newProxyInstance(MutableSpaceMetadata.class.getClassLoader(),
                                                         new Class[] { MutableSpaceMetadata.class },
                                                         proxyHandler);

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return proxy;
    }

    @Override
    public void setDisplayName(String displayName) {
        // Changes only the in-memory field. getDisplayName still prefers the translated value
        // whenever the GUID lookup succeeds.
        this.displayName = displayName;
      }

      @Override
      public String getDisplayName() {
          // The bundle key is derived from this space's GUID. If getGUID throws a SpacesException,
          // the field value is returned. A missing key in the bundle is not caught here and
          // reaches the caller.
          String retVal = displayName;
          try {
              ResourceBundle transRB =
                  ResourceBundle.getBundle("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle");
              retVal =
                      transRB.getString(SpacesUtils.getSpaceMetadataDisplayNameString(this.getGUID(this.getMDSSession())));
          } catch (SpacesException e) {
              _LOG.fine("Exception caught when getting the displayName", e);
          }
        return retVal;
      }

      public void setKeywords(String keywords) {
         // Stored only on this object; space.xml keywords are not changed.
         this.keywords = keywords;
      }

      @Override
      public String getKeywords() {
          return keywords;
      }

      public void setClosed(boolean closed) {
       // Stored only on this object, and getClosed returns this field, not the value in space.xml.
       this.closed = closed;
      }

      @Override
      public boolean getClosed() {
        return closed;
      }

      public void setDescription(String description) {
        this.description = description;
      }

      public String getDescription() {
          // Works like getDisplayName, but for the description key. It falls back to the field
          // only when the GUID lookup throws a SpacesException.
          String retVal = description;
          try {
              ResourceBundle transRB =
                  ResourceBundle.getBundle("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle");
              retVal =
                      transRB.getString(SpacesUtils.getSpaceMetadataDescriptionString(this.getGUID(this.getMDSSession())));
          } catch (SpacesException e) {
              _LOG.fine("Exception caught when getting the description", e);
          }
          return retVal;
      }


    public GSMetadata getGSMetadata() throws SpacesException {
        // A new GSMetadataImpl is built for this space's name on each call. A SpacesException from
        // its constructor passes through, and any other failure becomes
        // FAILED_TO_RETRIEVE_COMMUNITY_METADATA.
        final String METHOD_NAME = "getGSMetadata";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        GSMetadataImpl GSmetadata = null;
        try {
            GSmetadata = new GSMetadataImpl(this.baseSpaceName, false);
        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.FAILED_TO_RETRIEVE_COMMUNITY_METADATA,
                                          null, ex, null);
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return GSmetadata;
    }

    @Override
    public Space getParent() throws SpacesException {
    
        // Resolves this space's scope from its GUID and reads the parent GUID from that scope. If
        // the parent GUID is null or empty, the method returns null. Otherwise it asks the
        // SpacesManager from FactoryFinder for the space with that GUID. A failure, including a
        // null scope, becomes FAILED_TO_RETRIEVE_PARENT_GS.
        final String METHOD_NAME = "getParent";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        Space parentSpace = null;

        try {
            //Get the space scope GUID from metadata and use it to get the scope
            MDSSession session = this.getMDSSession();
            String guid = this.getGUID(session);

            //Get the service context and use the GUID of the space to find the scope
            ServiceContext serviceContext = ServiceContext.getContext();
            Scope scope = serviceContext.findScopeByGUID(guid);

            //Use this space's scope to get the parent space
            String parentGuid = scope.getParentGUID();

            // An empty string is treated like null, so a scope with parent GUID "" counts as
            // having no parent.
            if (parentGuid != null && !parentGuid.equals("")) {
                if (SpacesConstants.LOGGER.isFinest()) {
                    SpacesConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME, " Retrieved parent scope = {0}",
                                                  new Object[] { scope.getName() });
                }
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                parentSpace = manager.getSpaceByScopeGUID(parentGuid);
            } else {
                if (SpacesConstants.LOGGER.isFinest()) {
                    SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Space {0} has no parent group space",
                                                  new Object[]{ scope.getName()});
                }
            }
        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.FAILED_TO_RETRIEVE_PARENT_GS,
                                          new Object[] { getName() }, ex, null);
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return parentSpace;
    }

    @Override
    public Space getSecurityParent() throws SpacesException {
        final String METHOD_NAME = "getParentGUID";
        // Same lookup as getParent, but using the scope's security-parent GUID. A null result
        // means the space holds its own security, which is the condition setInheritFromParent
        // tests.
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        Space secParentSpace = null;

        try {
            //Get the space scope GUID from metadata and use it to get the scope
            MDSSession session = this.getMDSSession();
            String guid = this.getGUID(session);

            //Get the service context and use the GUID of the space to find the scope
            ServiceContext serviceContext = ServiceContext.getContext();
            Scope scope = serviceContext.findScopeByGUID(guid);

            //Use this space's scope to get the security parent space
            String secParentGuid = scope.getSecurityParentGUID();

            if (secParentGuid != null && !secParentGuid.equals("")) {
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                secParentSpace = manager.getSpaceByScopeGUID(secParentGuid);
            } else {
                if (SpacesConstants.LOGGER.isFinest()) {
                    SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Space {0} has no parent group space",
                                                  new Object[] { scope.getName() });
                }
            }
        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                 SpacesErrorBundle.FAILED_TO_RETRIEVE_SECURITY_PARENT_GS,
                                          new Object[] { getName() }, ex, null);
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return secParentSpace;
    }

    @Override
    public List<Space> getChildren() throws SpacesException {
        // Returns the cached list if one exists, even if the repository has changed since.
        // clearChildren resets the cache so the next call reloads it.
        final String METHOD_NAME = "getChildren";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        if (mChildren != null) {
            return mChildren;
        }
        try {
            //Get the space scope GUID from metadata and use it to get the scope
            MDSSession session = this.getMDSSession();
            String guid = this.getGUID(session);
            // The headers cover every descendant, and each header's parent must already be in
            // spacesMap when it is reached. For example, with this space A and headers [B with
            // parent A, C with parent B], B is added to A's list and C to B's list. A header whose
            // parent is not yet in the map gives a null parent, and the call fails.
            List<WcSpaceHeader> children = SpaceRepositoryUtils.getChildren(guid);

            Map<String, Space> spacesMap = new HashMap<String, Space>();

            // Run before the loop so that this space's list exists even with zero children. A
            // later call then returns that empty list from the cache instead of querying again.
            initChildRefs();
            // This space is seeded into the map so that direct children can find their parent by
            // GUID.
            spacesMap.put(guid, this);

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();

            for (WcSpaceHeader childHeader : children) {
                Space parentSpace = spacesMap.get(childHeader.getParentGuid());
                Space childSpace =
                        manager.getSpaceByScopeGUID(childHeader.getSpaceGuid());
                ((SpaceImpl)parentSpace).addChildSpace(childSpace);
                ((SpaceImpl)childSpace).initChildRefs();
                // Adding each child under its GUID lets deeper headers that come later find this
                // child as their parent.
                spacesMap.put(childHeader.getSpaceGuid(), childSpace);
            }
        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES,
                                          new Object[] { getName() }, ex, null);
            }
        }
        return mChildren;
    }

    protected void initChildRefs() {
        // An existing list is kept, so calling this more than once never drops children that were
        // already added.
        if (mChildren == null) {
            mChildren = new ArrayList<Space>();
        }
    }

    public void addChildSpace(Space childSpace) {
        // initChildRefs must have run on this instance first; with a null list this call throws.
        mChildren.add(childSpace);
    }

    public void clearChildren() {
        // Resets the cache to null, not to an empty list, so the next getChildren call reloads
        // from the repository.
        if (mChildren != null) {
            mChildren.clear();
            mChildren = null;
        }
    }

    public void setInheritFromParent(boolean value) throws SpacesException{
        final String METHOD_NAME = "setInheritFromParent";
        // Acts only when the space currently has a security parent; if it holds its own security,
        // nothing happens for either value. With false, the space breaks away: it becomes its own
        // security root and receives copies of the old parent's role mappings and security. With
        // true, the space inherits from its parent's security root. Either way, provisioned
        // services are told about the change afterwards.
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,value);

        Space newSecurityParent = null;
        Space currSecurityParent = null;
        List<String> childIDs = null;

        try{
            //Get the current security parent GUID
            currSecurityParent = getSecurityParent();

            //Reset it only if the current security parent is not null;
            //a null security parent value indicates the Space contains its
            //own security
            if(currSecurityParent != null){
                MDSSession session = this.getMDSSession();
                Scope thisScope = ServiceContext.getContext().findScopeByGUID(this.getGUID(session));

                // newSecurityParent is still null at this point. setSecurityParent therefore
                // clears this space's security parent, and children that used the old parent are
                // moved to this space.
                if (!value) {
                    childIDs = setSecurityParent(newSecurityParent,currSecurityParent);

                    //Copy role mapping metadata from the current security parent to this Space
                    RoleManager rm = new RoleManager();
                    // currSecurityParent was captured before the change above, so role mappings
                    // and security are copied from the old parent into this space.
                    Scope secParentScope = ServiceContext.getContext().findScopeByGUID(currSecurityParent.getGUID(session));
                    rm.copyRoleMappingMetadata(secParentScope, thisScope);

                    //Copy roles, permissions, grants and users/groups from current security
                    //parent to this Space
                    WCSecurityManager targetMgr = this.getSecurityManager();
                    WCSecurityManager sourceMgr = currSecurityParent.getSecurityManager();

                    //NOTE: this copy does not trigger the RoleMapping callbacks into the
                    //security connector for users and groups.
                    sourceMgr.copy(targetMgr, WCSecurityManager.COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS);

                    //Commit identities to WC repo to store the role assignments
                    //for the updated security parent Scope
                    List<String> gsNames = new ArrayList<String>();
                    // Only this space's identities are refreshed, not those of the children whose
                    // security parent moved.
                    gsNames.add(this.baseSpaceName);
                    SpaceRepositoryUtils.refreshIdentities(gsNames);
                } else {
                    //Get this space's parent and if it's non-null use it for resetting
                    //the security parent for this Space
                    Space parentSpace = this.getParent();

                    if(parentSpace == null){
                        throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.PARENT_SPACE_NULL, null, null, null);
                    }else{
                        // If the parent itself inherits, the security root above it is used. For
                        // example, with parent P inheriting from G, the new security parent is G;
                        // if P holds its own security, getSecurityParent returns null and P is
                        // used instead.
                        newSecurityParent = parentSpace.getSecurityParent();

                        if(newSecurityParent == null){
                            newSecurityParent = parentSpace;
                        }
                        childIDs = setSecurityParent(newSecurityParent,currSecurityParent);
                    }
                }
                // Runs in both branches, after the hierarchy has changed, and passes the affected
                // child IDs to each provisioned service.
                updateProvisionedServices(thisScope,childIDs);
            }else{
                if(SpacesConstants.LOGGER.isFiner()){
                    SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,"The Space {0} contains its own security", this.baseSpaceName);
                }
            }
        }catch(Exception ex){
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.FAILED_TO_SET_INHERIT_FROM_PARENT,
                                          new Object[] { getName() }, ex, null);
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Sets the security parent of this Space and of its children that had the
     * current security parent.
     * @param newSecurityParent
     * @param currSecurityParent
     * @return the IDs of the affected child spaces
     * @throws SpacesException
     */
    private List<String> setSecurityParent(Space newSecurityParent, Space currSecurityParent) throws SpacesException {
        // Sets this space's security parent to the new parent's GUID, or to null when
        // newSecurityParent is null. It then moves each child that still pointed at the old
        // security parent. The ServiceContext is updated first and the repository last, and the
        // method returns the IDs of the moved children.
        final String METHOD_NAME = "setSecurityParent";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        List<String> childIDs = null;

        try {
            MDSSession session = this.getMDSSession();
            String scopeGUID = this.getGUID(session);
            String newSecParentGUID = null;
            String currSecParentGUID = currSecurityParent.getGUID(session);
            ServiceContext svcCtx = ServiceContext.getContext();

            if (newSecurityParent != null) {
                newSecParentGUID = newSecurityParent.getGUID(session);
            }
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,"Setting security parent for space {0} to {1}",
                                              new Object[] { scopeGUID, newSecParentGUID});
            }

            svcCtx.setScopeSecurityParent(scopeGUID, newSecParentGUID);

            //Get the list of child spaces of this Space that had the old parent Space
            //as the security parent
            childIDs = SpaceRepositoryUtils.getChildrenBySecParent(scopeGUID, currSecParentGUID);
            for (String childID : childIDs) {
                // The repository returns IDs that are resolved to scopes with findScope. The GUID
                // is then taken from each scope.
                String childGUID = svcCtx.findScope(childID).getGUID();
                // With a null new parent, children now inherit from this space. For example, if
                // the old parent is G and this space is S, child C moves from G to S; with a new
                // parent N, C moves to N.
                svcCtx.setScopeSecurityParent(childGUID,
                                              (newSecurityParent == null) ? scopeGUID : newSecParentGUID);
            }
            //Persist the security parent change in the repository
            SpaceRepositoryUtils.updateSecurityParent(scopeGUID, newSecParentGUID, currSecParentGUID);
        }catch(Exception ex){
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                    SpacesErrorBundle.FAILED_TO_SET_INHERIT_FROM_PARENT,
                                    new Object[]{getName()}, ex, null);
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return childIDs;
    }

    @Override
    public void setParent(Space parentSpace) throws SpacesException {
        // Rejects a null argument. The name __No_Parent_Space is treated as a request to detach,
        // which leaves parentGUID null. The method returns early if the parent is unchanged, and
        // it rejects the space itself or one of its descendants as the new parent. It then updates
        // the ServiceContext, then the repository, and finally resets the security parent.
        final String METHOD_NAME = "setParent";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        //Test whether the new parent specified is non-null
        if(parentSpace == null){
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.PARENT_SPACE_NULL, null, null, null);
        }
        try {
            MDSSession session = this.getMDSSession();
            String scopeGUID = this.getGUID(session);
            String parentName = parentSpace.getName(session);
            String parentGUID = null;

            if (!(parentName.equals("__No_Parent_Space"))) {
                parentGUID = parentSpace.getGUID(session);
            }
            if(SpacesConstants.LOGGER.isFinest()){
                SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,"setParent called with parent name {0}, guid {1}",
                                            new Object[]{parentName, parentGUID});
            }
            //If the parent set is an already a parent of this Space, ignore
            //invocation
            if((this.getParent() != null) && this.getParent().getGUID(session).equals(parentGUID)){
                // Reached only when a current parent exists and its GUID equals parentGUID. For
                // the detach marker, parentGUID is null, so equals is false and the detach
                // proceeds.
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "The space is already a child of {0}, ignoring operation", parentName);
                return;
            }

             // Test whether the parent is same as the Space
             if (scopeGUID.equals(parentGUID)) {
                 // Compared by GUID. When detaching, parentGUID is null and this check never
                 // matches.
                 throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.PARENT_AND_SPACE_SAME, null, null, null);
             }
             //Test whether one of the children of the Space is the parent
             if ((parentGUID != null) && SpaceRepositoryUtils.isChild(scopeGUID, parentGUID)) {
                 // Rejecting a descendant as the new parent keeps the hierarchy free of cycles.
                 // The check is skipped when detaching, because parentGUID is null.
                 throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.NEW_PARENT_ALREADY_CHILD, new Object[]{ parentName, this.getName() },
                 null, null);
             }
            // The scope tree is updated before the repository. A failure between the two calls
            // leaves them out of step.
            ServiceContext.getContext().setScopeParent(scopeGUID, parentGUID);

            SpaceRepositoryUtils.updateParent(scopeGUID, parentGUID);

            //Reset the security parent
            boolean inheritFlag = (parentGUID != null ? true: false);
            // Attaching to a parent sets inherit to true; detaching sets it to false, which makes
            // the space its own security root. Either way, only a space that currently has a
            // security parent is changed.
            setInheritFromParent(inheritFlag);
        }catch(Exception ex){
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.FAILED_TO_SET_PARENT,
                                          new Object[] { getName() }, ex, null);
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    @Override
    public WCLanguagesMetadata getSupportedLanguagesMetadata(MDSSession session, boolean readOnly) throws SpacesException {

        // Each space has its own location for language metadata. When that document is missing,
        // the application's default language document is cloned there, and it is then opened again
        // in the requested mode.
        String spaceLangMDLocation = SpacesUtils.getSpaceLanguageMetadataLocation(this.baseSpaceName);

        WebCenterConfig wcConfig = WebCenterConfig.getInstance();
        try {
            MetadataObject languagesMO = null;

            try {
                languagesMO =
                        (readOnly) ? (MetadataObject)session.getMetadataObject(spaceLangMDLocation) : (MetadataObject)session.getMutableMO(MOReference.create(spaceLangMDLocation));
            } catch (MetadataNotFoundException ignore) {

                 // If metadata is not found then clone the default languages metadata

                MDSUtil.cloneDocument(wcConfig.getApplicationLanguageMetadataLocation(), spaceLangMDLocation);
                // The second open repeats the first. If it still fails after the clone, the error
                // reaches the outer catch and is reported as ERROR_FETCHING_SUPPORTED_LANGUAGES.
                languagesMO =
                        (readOnly) ? (MetadataObject)session.getMetadataObject(spaceLangMDLocation) : (MetadataObject)session.getMutableMO(MOReference.create(spaceLangMDLocation));
            }

            WCLanguagesMetadata languagesMetadata = (WCLanguagesMetadata)languagesMO.getBean();

            return languagesMetadata;
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.ERROR_FETCHING_SUPPORTED_LANGUAGES,
                                          new Object[] { this.getName() }, e, null);
            }
        }
    }

    @Override
    public List<String> getOptionalProvisionedServices() {
        // Checks each optional service configured for the application and returns the IDs of those
        // provisioned on this space. Services without a ScopeAPI are left out. A failure for one
        // service is logged at severe and skipped, so the list may be partial; the order follows
        // the map's values.
        List<String> provisionedServicesList = new ArrayList<String>();
        Map<String, ServiceRefsType.ServiceRefType> newServicesList = WebCenterConfig.getInstance().getWebCenterService("groupSpaceOptionalService");
        Collection<ServiceRefsType.ServiceRefType> optionalServices = newServicesList.values();
        for (ServiceRefsType.ServiceRefType service : optionalServices) {
            String serviceId = service.getId();
            try {
                ScopeAPI cmd = CommandService.getScopeAPI(serviceId);
                if (cmd == null) {
                    SpacesConstants.LOGGER.fine(CLASS_NAME, "getOptionalProvisionedServices","Service " + serviceId +
                                                " has not implemented the " + "command APIs");
                } else if (cmd.isProvisioned(this.baseSpaceName)) {
                    SpacesConstants.LOGGER.fine(CLASS_NAME, "getOptionalProvisionedServices", "Service " + serviceId +
                                                " is provisioned");
                    provisionedServicesList.add(serviceId);
                } else {
                    SpacesConstants.LOGGER.finest(CLASS_NAME, "getOptionalProvisionedServices", serviceId +
                                                  " is not provisioned ");
                }
            } catch (Exception ex) {
                SpacesConstants.LOGGER.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,ex);
            }
        }
        return provisionedServicesList;
    }

    private void updateProvisionedServices(Scope thisScope, List<String> childSpaceIDs) throws Exception{
        final String METHOD_NAME = "updateProvisionedServices";
        // Calls updateSecurityHierarchy with this scope's name and the child IDs on every
        // provisioned service that has a ScopeAPI. A failure stops the loop, so later services are
        // not called. setInheritFromParent wraps that failure as
        // FAILED_TO_SET_INHERIT_FROM_PARENT.
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        List<Service> services = getProvisionedServices();

        for(Service svc : services){
            ScopeAPI scopeAPI = CommandService.getScopeAPI(svc.getId());
            if (scopeAPI != null) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling scopeAPI for service {0}", svc.getId());
                scopeAPI.updateSecurityHierarchy(thisScope.getName(), childSpaceIDs);
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    private static String getMetadataPath(String newName, String moFile) {
        // Example: for Sales and space.xml, the result is
        // /oracle/webcenter/space/metadata/spaces/Sales/space.xml.
        return getMetadataRoot(newName) + "/" + moFile;
    }

    private void write(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this);
    }

    private MDSSession getMDSSession() {
        // Returns the thread's current session from the application context. getMetadataForUpdate
        // and getCustomAttribute create their own sessions instead.
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }

    private Space read(ObjectInputStream in) throws IOException,
                                                            ClassNotFoundException {
        in.defaultReadObject();
        return (Space)in.readObject();
    }

    private String getName() {
        // The private no-argument form is used in error messages. It returns the same base name as
        // getName(session).
        return this.baseSpaceName;
    }

    @Override
    public void addListener(GroupSpaceListener listener){
        // The listener is added through a static call on GroupSpaceListenerSet, so nothing is
        // stored on this instance.
        GroupSpaceListenerSet.add(listener);
    }

    @Override
    public void removeListener(GroupSpaceListener listener) {
        // Removes the listener through the same static GroupSpaceListenerSet that addListener
        // uses.
        GroupSpaceListenerSet.remove(listener);
    }
}
