/*
 * Reads and changes the list of custom name/value attributes held in the WebCenter metadata that
 * WebCenterConfig loads. The read method copies each stored entry into a GroupSpaceParameter. The
 * add, delete and edit methods each create a new MDS session, change the attribute list of the
 * metadata loaded in that session, and then flush it. Every public method passes a
 * WebCenterException through unchanged and wraps any other exception in a WebCenterException that
 * carries a SpacesErrorBundle key and the method's arguments. The methods share no instance state;
 * only the static logger and class name are shared.
 */
package oracle.webcenter.webcenterapp.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.GroupSpaceParameter;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.CustomMetadata;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Holds no instance fields, so one instance can serve any number of calls, and each call fetches
 * its session and metadata afresh.
 */
public class WebCenterCustomAttributesDC {

   
    /**
     * The constructor.
     */
    public WebCenterCustomAttributesDC() {
    }

    // **********************************************
    // Provides the Custom Attributes
    // **********************************************
    public List<GroupSpaceParameter> getCustomAttribute() throws WebCenterException {
        final String METHOD_NAME = "getCustomAttribute"; //$NON-NLS-1$
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        WCLockObject gsReadLock = null;
        try {

           
            // Reads use the session the application context already holds, whereas the three
            // changing methods create a session of their own.
            MDSSession session =
                WCApplicationContext.getCurrentInstance().getMDSSession();
            WebCenterType metadata =
                WebCenterConfig.getInstance().getWebCenterMetadata(session, true);

            List<CustomMetadata.Attribute> list =
                metadata.getCustomAttributes().getAttribute();
            // A new list is built rather than returning the metadata's own, so changing the result
            // leaves the metadata list as it was; entries keep their stored order, e.g. attributes
            // a=1 and b=2 give parameters a=1 then b=2, and the exit log records 2.
            List<GroupSpaceParameter> attributes = new ArrayList<GroupSpaceParameter>();
            String name = null;
            String value = null;
            for (CustomMetadata.Attribute current : list) {
                name = current.getName();
                value = current.getValue();
                attributes.add(new GroupSpaceParameter(name, value));
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME, attributes.size());
            return attributes;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                             SpacesErrorBundle.UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE,
                                             new Object[] { },e);
            }

        }


    }

    // **********************************************
    // Add a new Custom Attribute
    // **********************************************
    public void addCustomAttribute(String name,
                                   String value) throws WebCenterException {
        final String METHOD_NAME = "addCustomAttribute"; //$NON-NLS-1$
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // A fresh session is created so that this change is made and flushed in it alone.
            MDSSession session =
                WCApplicationContext.getCurrentInstance().createMDSSession();
            WebCenterConfig config = WebCenterConfig.getInstance();
            WebCenterType metadata =
                config.getWebCenterMetadata(session, false);
            List<CustomMetadata.Attribute> attributes =
                metadata.getCustomAttributes().getAttribute();
            // The config builds the entry from the given name and value, String's canonical class
            // name and two empty strings; no check for an existing name is made, so adding the
            // same name twice gives two entries.
            CustomMetadata.Attribute attribute =
                config.createCustomMetadata(name, "", String.class.getCanonicalName(),
                                     "", value, session);
            // Appending to the live list of the loaded metadata records the change, but it is
            // saved only by the flush below.
            attributes.add(attribute);
            _LOG.info(CLASS_NAME, METHOD_NAME,
                      "Inserting custom attribute" +
                      "name={0} and value={1} in metadata",
                      new Object[] { name, value });
            // Persists the changed list; if this throws, the error is wrapped with
            // UNABLE_TO_ADD_ATTRIBUTE and the name and value.
            session.flushChanges();
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                             SpacesErrorBundle.UNABLE_TO_ADD_ATTRIBUTE,
                                             new Object[] { name, value },
                                             e);
            }
        }

    }

    // ****************************************************************************
    // Delete an existing Custom Attribute from the metadata object
    // ****************************************************************************

    public void deleteCustomAttribute(String name) throws WebCenterException {
        final String METHOD_NAME = "deleteCustomAttribute"; //$NON-NLS-1$
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            WebCenterConfig config =
                WebCenterConfig.getInstance();
            MDSSession session =
                WCApplicationContext.getCurrentInstance().createMDSSession();
            WebCenterType metadata =
                config.getWebCenterMetadata(session, false);

            List<CustomMetadata.Attribute> list =
                metadata.getCustomAttributes().getAttribute();
            String custName = null;
            boolean nameFound = false;
            // Only the first entry whose name matches is removed, and the break ends the loop
            // straight after the removal so the iterator is not advanced over the changed list,
            // which could throw ConcurrentModificationException; an entry with a null name makes
            // equals throw, and that is wrapped as a delete failure.
            for (CustomMetadata.Attribute current : list) {
                custName = current.getName();                
                if (custName.equals(name)) {
                    list.remove(current);
                    nameFound = true;
                    break;
                }
            }
            // An unknown name is not an error: it is only traced at fine level, and the flush
            // below still runs.
            if ((!nameFound) && _LOG.isFine()) {
                _LOG.fine("The custom attribute with name = " + name +
                          "was not deleted as it was not available in the repository");
            }
            _LOG.info(CLASS_NAME, METHOD_NAME,
                      "Deleted the custom attribute {0}" +
                      "from metadata", new Object[] { name });

            session.flushChanges();
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                 throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                              SpacesErrorBundle.UNABLE_TO_DELETE_CUTOM_ATTRIBUTE,
                                              new Object[] { name },e);


            }
           
        }


    }

    // ************************************************
    // Edit an existing Custom Attribute
    // ************************************************

    public void editCustomAttribute(String name, String value) throws WebCenterException {
        final String METHOD_NAME = "editCustomAttribute"; //$NON-NLS-1$
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            WebCenterConfig config =
                WebCenterConfig.getInstance();            
           
            MDSSession session =
                WCApplicationContext.getCurrentInstance().createMDSSession();
            WebCenterType metadata =
                config.getWebCenterMetadata(session, false);


            List<CustomMetadata.Attribute> list =
                metadata.getCustomAttributes().getAttribute();
            String custName = null;
            // i tracks the index of current, so with names x, y, z and name y the match is found
            // at i = 1.
            int i = 0;
            boolean nameFound = false;
            for (CustomMetadata.Attribute current : list) {
                custName = current.getName();              
                // Only the first matching entry is updated, in place on the loaded metadata
                // object, and a null value is handed to setValue as given.
                if (custName.equals(name)) {
                    current.setValue(value);
                    list.set(i, current);
                    nameFound = true;
                    break;
                }
                i++;
            }
            // An unknown name is only traced, and no new entry is added for it.
            if ((!nameFound) && _LOG.isFine()) {
                _LOG.fine("The custom attribute with name = " + name +
                          "was not edited as it was not available in the repository");
            }
            _LOG.info(CLASS_NAME, METHOD_NAME,
                      "Edited the custom attribute name={0}" +
                      "with new value={1}",
                      new Object[] { name, value });
           
            session.flushChanges();
            _LOG.exiting(CLASS_NAME, METHOD_NAME);

        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                 throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                              SpacesErrorBundle.UNABLE_TO_EDIT_CUTOM_ATTRIBUTE,
                                              new Object[] { name, value  },e);
            }
            
        }

        
    } 
    /**
     * Log messages resolve against WebCenterErrorBundle, while the exceptions thrown here use
     * SpacesErrorBundle keys.
     */
    private static final String CLASS_NAME = WebCenterCustomAttributesDC.class.getName();
    private static ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterCustomAttributesDC.class.getPackage(), WebCenterErrorBundle.class.getName());
}
