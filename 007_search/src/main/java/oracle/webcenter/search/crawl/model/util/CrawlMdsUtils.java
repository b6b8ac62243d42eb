/*
 * Reads and writes a last full crawl time for each service within each search instance, all kept
 * in one metadata document whose name comes from getMOName. Each public call opens its own MDS
 * session with READ_COMMITTED isolation, loads the document read-only to learn whether it exists,
 * and for writes then takes a mutable copy from the same session, edits its tree of instance
 * entries and service entries, and flushes the session. The helpers turn failures into null or a
 * silent return after logging, so neither public method throws to its caller. Writes depend on
 * this order: read-only lookup or create, then the mutable copy, then commit.
 */
package oracle.webcenter.search.crawl.model.util;

import java.util.Calendar;
import java.util.List;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.config.CustConfig;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.SessionOptions;
import oracle.mds.core.ValidationException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MDSIOException;
import oracle.webcenter.framework.service.NamingPolicy;
import oracle.webcenter.search.crawl.model.ModelParams;
import oracle.webcenter.search.internal.crawl.model.jaxb.JAXBCrawlConfig;
import oracle.webcenter.search.internal.crawl.model.jaxb.JAXBCrawlConfigMO;
import oracle.webcenter.search.internal.crawl.model.jaxb.ObjectFactory;
import oracle.webcenter.search.internal.crawl.model.jaxb.SESInstanceType;
import oracle.webcenter.search.internal.crawl.model.jaxb.ServiceInfoType;

/**
 * Utility class for CrawlConfigMO
 *
 */
public class CrawlMdsUtils {
    
    // Logger.
    private static final ADFLogger ms_logger = ADFLogger.createADFLogger(CrawlMdsUtils.class);
    /**
     * Passed as the source class in entering and fine log calls.
     */
    private static final String CLASS_NAME = CrawlMdsUtils.class.getName();

    // Crawl constants
    private static final String SEARCH_SERVICE_ID = "oracle.webcenter.search";
    /**
     * Combined with SEARCH_SERVICE_ID and the file name into the document name, so changing either
     * constant points reads and writes at a different document and earlier stored times are no
     * longer found.
     */
    private static final String CRAWL_CONFIG_DIR = "crawl";
    private static final String CRAWL_CONFIG_FILE = "CrawlConfig.xml";

    /**
     * Returns the stored time, or null when an id is null, the document does not exist, no entry
     * matches or any exception occurs. Only the first instance entry with a matching id is
     * searched; if it lacks the service, later instance entries with the same id are not checked.
     */
    public static Calendar getLastFullCrawlTime(String serviceId, String sesInstanceId) {
        final String METHOD_NAME = "getLastFullCrawlTime";
        ms_logger.entering(CLASS_NAME, METHOD_NAME, new String[] { serviceId, sesInstanceId });
        
        if (serviceId == null || sesInstanceId == null) {
            ms_logger.fine(CLASS_NAME, METHOD_NAME, "Parameters must be non-null: serviceId={0}, sesInstanceId={1}", new String[] { serviceId, sesInstanceId });
            return null;
        }
            
        try {
            // A new session on each call means nothing is cached between calls, and each read sees
            // the committed state.
            MDSSession mdsSession = createMDSSession();
            String moName = getMOName();
            
            // Get the read-only CrawlConfig MO
            ms_logger.finer("DEBUG moName={0}", moName);
            // getReadOnlyMO also returns null when the name cannot be resolved, so here null
            // covers both a missing document and a bad reference.
            JAXBCrawlConfigMO readOnlyMO = (JAXBCrawlConfigMO) getReadOnlyMO(mdsSession, moName);
            if (readOnlyMO == null) {
                ms_logger.finer("DEBUG readOnlyMO is null, returning null");
                
                //No crawl config exist yet for any services.
                return null; //no last Full Crawl time exist, return null
            }
            
            JAXBCrawlConfig crawlConfig = readOnlyMO.getJAXBCrawlConfig();
            List<SESInstanceType> sesInstances = crawlConfig.getSesInstance();
            for (SESInstanceType sesInstance : sesInstances) {
                ms_logger.finer("DEBUG sesInstanceId={0}", sesInstance.getId());
                if (sesInstanceId.equals(sesInstance.getId())) {
                    List<ServiceInfoType> serviceInfos = sesInstance.getServiceInfo();
                    for (ServiceInfoType serviceInfo : serviceInfos) {
                        ms_logger.finer("DEBUG serviceId={0}", serviceInfo.getId());
                        if (serviceId.equals(serviceInfo.getId())) {
                            // The stored value may itself be null after a clear, because clearing
                            // keeps the service entry and only nulls its time.
                            ms_logger.finer("DEBUG returning lastFullCrawlTime={0}", ModelParams.getCalendarString(serviceInfo.getLastFullCrawlTime()));
                            return serviceInfo.getLastFullCrawlTime();
                        }
                    }
                    
                    //no service found, return null
                    ms_logger.fine(CLASS_NAME, METHOD_NAME, "Could not find service {0}, returning null", serviceId);
                    return null;
                }
            }
                    
            //no SES instance found, return null
            ms_logger.fine(CLASS_NAME, METHOD_NAME, "Could not find SES instance {0}, returning null", sesInstanceId);
           return null;        
        } catch (Exception e) {
            // Runtime exceptions are caught too, so a caller cannot tell a failure from a time
            // that was never stored.
            ms_logger.warning(e.getMessage(), e);
            return null;
        }
    }
    
    /**
     * A null time clears an existing value and never creates the document. A non-null time creates
     * the document if needed, then updates every matching service entry or appends new entries,
     * and commits. Errors, including a failed commit, are only logged.
     */
    public static void setLastFullCrawlTime(String serviceId, String sesInstanceId, Calendar lastFullCrawlTime) {
        final String METHOD_NAME = "setLastFullCrawlTime";
        ms_logger.entering(CLASS_NAME, METHOD_NAME, new String[] { serviceId, sesInstanceId, ModelParams.getCalendarString(lastFullCrawlTime) });
        
        if (serviceId == null || sesInstanceId == null) {
            ms_logger.fine(CLASS_NAME, METHOD_NAME, "Parameters must be non-null: serviceId={0}, sesInstanceId={1}", new String[] { serviceId, sesInstanceId });
            return;
        }
        
        try {
            MDSSession mdsSession = createMDSSession();
            String moName = getMOName();
            
            // Get the read-only CrawlConfig
            ms_logger.finer("DEBUG moName={0}", moName);
            // Used only to decide whether the document exists; all edits go through the mutable
            // copy.
            JAXBCrawlConfigMO readOnlyMO = (JAXBCrawlConfigMO) getReadOnlyMO(mdsSession, moName);
            JAXBCrawlConfigMO mutableMO = null;
            
            if (lastFullCrawlTime == null) {
                // We want to delete the value
                ms_logger.finer("DEBUG lastFullCrawlTime is null");
                // With nothing stored there is nothing to clear, so no document is created just to
                // remove a value.
                if (readOnlyMO == null) {
                    // Nothing to delete
                    ms_logger.finer("DEBUG nothing to delete");
                    return;
                }
                
                // Get a mutable MO and delete the value from the MutableMO
                mutableMO = (JAXBCrawlConfigMO) getMutableMO(mdsSession, moName);
                if (mutableMO != null) {
                    ms_logger.finer("DEBUG deleting lastFullCrawlTime...");
                    deleteLastFullCrawlTime(mutableMO, serviceId, sesInstanceId);
                    
                    // Commit the changes
                    ms_logger.finer("DEBUG committing changes...");
                    // Changes on the mutable copy persist only when the session that produced it
                    // is flushed.
                    commit(mdsSession);
                    ms_logger.exiting(CLASS_NAME, METHOD_NAME);
                }
                return;
            }
            
            if (readOnlyMO == null) {
                // Create a new JAXBCrawlConfig MO
                ms_logger.finer("DEBUG MO doesn't exist, creating it...");
                // On the first write the document is created in this session with an empty config
                // element. If it already exists, for example because another writer created it
                // after the lookup, createCrawlConfigMO returns null and this call stores nothing.
                readOnlyMO = (JAXBCrawlConfigMO) createCrawlConfigMO(mdsSession, moName);
                
                // Check if MO creation successful
                if (readOnlyMO == null) {
                    ms_logger.finer("DEBUG could not create crawl config MO");
                    return;
                }
            }
            
            // Get a mutable MO
            mutableMO = (JAXBCrawlConfigMO) getMutableMO(mdsSession, moName);
            
            // Check if the mutable MO was obtained
            if (mutableMO == null) {
                // All edits below are made on this copy, which comes from the same session that
                // commit flushes.
                ms_logger.finer("DEBUG could not get mutable MO");
                return;
            }
            
            // The factory is bound to the mutable copy, so every new element it creates belongs to
            // that copy's tree.
            ObjectFactory objFactory = ObjectFactory.create(mutableMO);
            JAXBCrawlConfig crawlConfig = mutableMO.getJAXBCrawlConfig();
            // When the config element is absent, a new one is created and attached to the MO, so
            // the instances added to it are flushed.
            if (crawlConfig == null) {
                crawlConfig = objFactory.createJAXBCrawlConfig();
                mutableMO.setJAXBCrawlConfig(crawlConfig);
            }
            List<SESInstanceType> sesInstances = crawlConfig.getSesInstance();
            boolean foundSesInstance = false;
            // There is no break, so every instance entry with the id is visited, and each one that
            // lacks the service gets its own new service entry.
            for (SESInstanceType sesInstance : sesInstances) {
                ms_logger.finer("DEBUG sesInstanceId={0}", sesInstance.getId());
                if (sesInstanceId.equals(sesInstance.getId())) {
                    // Found SES Instance
                    foundSesInstance = true;
                    boolean foundServiceInfo = false;
                    List<ServiceInfoType> serviceInfos = sesInstance.getServiceInfo();
                    // Likewise, every service entry with the id in a matching instance has its
                    // time overwritten.
                    for (ServiceInfoType serviceInfo : serviceInfos) {
                        ms_logger.finer("DEBUG serviceId={0}", serviceInfo.getId());
                        if (serviceId.equals(serviceInfo.getId())) {
                            // Found ServiceType
                            foundServiceInfo = true;
                            ms_logger.finer("DEBUG setting lastFullCrawlTime for service {0} to {1}", 
                                            new String[] { serviceId, ModelParams.getCalendarString(lastFullCrawlTime) });
                            
                            // Set last full crawl time
                            serviceInfo.setLastFullCrawlTime(lastFullCrawlTime);
                        }
                    }
                    
                    // For example, if instance "ses1" holds only service "A", setting a time for
                    // "B" appends a "B" entry carrying the time to ses1's list.
                    if (!foundServiceInfo) {
                        ms_logger.finer("DEBUG creating new ServiceInfoType serviceId={0}, lastFullCrawlTime={1}", 
                                        new String[] { serviceId, ModelParams.getCalendarString(lastFullCrawlTime) });
                        // Create new ServiceType and set last full crawl time
                        ServiceInfoType serviceInfo = objFactory.createServiceInfoType();
                        serviceInfo.setId(serviceId);
                        serviceInfo.setLastFullCrawlTime(lastFullCrawlTime);
                        serviceInfos.add(serviceInfo);
                    }
                }
            }
            
            // The new instance entry is appended only after the loop ends, so the list is never
            // changed while it is being iterated. For example, with no "ses2" entry, one instance
            // entry holding a single service entry is added.
            if (!foundSesInstance) {
                ms_logger.finer("DEBUG creating new SESInstanceType id={0}, ServiceInfoType serviceId={1}, lastFullCrawlTime={2}",
                                new String[] { sesInstanceId, serviceId, ModelParams.getCalendarString(lastFullCrawlTime) });
                // Create new SESInstanceType, ServiceInfoType, and set last full crawl time
                SESInstanceType sesInstance = objFactory.createSESInstanceType();
                sesInstance.setId(sesInstanceId);
                List<ServiceInfoType> serviceInfos = sesInstance.getServiceInfo();
                ServiceInfoType serviceInfo = objFactory.createServiceInfoType();
                serviceInfo.setId(serviceId);
                serviceInfo.setLastFullCrawlTime(lastFullCrawlTime);
                serviceInfos.add(serviceInfo);
                sesInstances.add(sesInstance);
            }
            
            // Commit the changes
            ms_logger.finer("DEBUG committing changes...");
            // commit swallows flush failures, including a concurrent change by another writer, so
            // this call returns normally even when nothing was saved.
            commit(mdsSession);
            ms_logger.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception e) {
            ms_logger.warning(e.getMessage(), e);
        }
    }

    /**
     * Nulls the time on the first service entry whose instance and service ids both match, and
     * keeps the entry itself. It returns right after, so later duplicate entries keep their
     * values. A missing config element or no match leaves the document unchanged.
     */
    private static void deleteLastFullCrawlTime(JAXBCrawlConfigMO mutableMO, String serviceId, String sesInstanceId) {
        JAXBCrawlConfig crawlConfig = mutableMO.getJAXBCrawlConfig();
        if (crawlConfig == null) {
            return;
        }
        List<SESInstanceType> sesInstances = crawlConfig.getSesInstance();
        for (SESInstanceType sesInstance : sesInstances) {
            if (sesInstanceId.equals(sesInstance.getId())) {
                List<ServiceInfoType> serviceInfos = sesInstance.getServiceInfo();
                for (ServiceInfoType serviceInfo : serviceInfos) {
                    if (serviceId.equals(serviceInfo.getId())) {
                        // Found service to delete and set last full crawl time to null
                        serviceInfo.setLastFullCrawlTime(null);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the session from the MDS instance in the current ADF context and reuses the
     * customization config of that context's session. It needs a current ADF context with an MDS
     * instance and session; if a cast or call here fails, the public callers' catch blocks absorb
     * the error.
     */
    private static MDSSession createMDSSession() {
        ADFContext adfContext = ADFContext.getCurrent();
        MDSInstance mdsInstance = (MDSInstance) adfContext.getMDSInstanceAsObject();
        
        SessionOptions appSessOpts = 
            ((MDSSession) adfContext.getMDSSessionAsObject()).getSessionOptions();
        // If the application session has no options, a null customization config is passed to the
        // new session.
        CustConfig currCustConfig = (appSessOpts != null ? appSessOpts.getCustConfig() : null);
        SessionOptions sessOpts = new SessionOptions(IsolationLevel.READ_COMMITTED, null, currCustConfig);
        MDSSession mdsSession = mdsInstance.createSession(sessOpts, null);        
        return mdsSession;
    }
    
    /**
     * Returns the same name on every call, so all reads and writes target this one document.
     */
    private static String getMOName() {
        return NamingPolicy.constructMOName(SEARCH_SERVICE_ID, CRAWL_CONFIG_DIR, CRAWL_CONFIG_FILE);
    }

    /**
     * Returns null when the document is absent or its name cannot be resolved. A bad reference is
     * logged as a warning, while absence is logged only at fine level because it is the normal
     * state before the first write.
     */
    private static MetadataObject getReadOnlyMO(MDSSession mdsSession, String moName) {
        final String METHOD_NAME = "getReadOnlyMO";
        try {
            MOReference moRef = mdsSession.getMOReference(moName);
            return mdsSession.getMetadataObject(moRef, null, null);
        } catch (ReferenceException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (MetadataNotFoundException e) {
            ms_logger.fine(CLASS_NAME, METHOD_NAME, "MetadataObject {0} does not exist", moName);
        }
        return null;
    }

    /**
     * Behaves like getReadOnlyMO, but also returns null when MDS refuses updates to this document.
     */
    private static MetadataObject getMutableMO(MDSSession mdsSession, String moName) {
        final String METHOD_NAME = "getMutableMO";
        try {
            MOReference moRef = mdsSession.getMOReference(moName);
            return mdsSession.getMutableMO(moRef, null, null);
        } catch (ReferenceException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (MetadataNotFoundException e) {
            ms_logger.fine(CLASS_NAME, METHOD_NAME, "MetadataObject {0} does not exist", moName);
        } catch (UnsupportedUpdateException e) {
            ms_logger.warning(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Creates the document in the session with an empty root config element, so later code finds a
     * non-null config. Nothing is stored until the session is flushed. Returns null if the
     * document already exists, the name is invalid or updates are unsupported.
     */
    private static MetadataObject createCrawlConfigMO(MDSSession mdsSession, String moName) {
        try {
            JAXBCrawlConfigMO mo = JAXBCrawlConfigMO.createInstance(mdsSession, moName);
            ObjectFactory objFactory = ObjectFactory.create(mo);
            JAXBCrawlConfig jaxbCrawlConfig = objFactory.createJAXBCrawlConfig();
            mo.setJAXBCrawlConfig(jaxbCrawlConfig);
            return mo;
        } catch (MetadataExistsException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (ReferenceException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (UnsupportedUpdateException e) {
            ms_logger.warning(e.getMessage(), e);
        }
        return null;
    }    

    
    /**
     * Flushes every pending change in the session. Every exception is logged as a warning and
     * swallowed, so callers go on as if the commit had succeeded.
     */
    private static void commit(MDSSession session) {
        try {
            session.flushChanges();
        } catch (MDSIOException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (ConcurrentMOChangeException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (ValidationException e) {
            ms_logger.warning(e.getMessage(), e);
        } catch (Exception e) {
            ms_logger.warning(e.getMessage(), e);
        }
    }
    
    
}
