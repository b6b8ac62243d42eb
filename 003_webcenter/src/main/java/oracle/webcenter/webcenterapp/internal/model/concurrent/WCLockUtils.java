package oracle.webcenter.webcenterapp.internal.model.concurrent;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataExistsException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * WCLockUtils Utility class
 * 
 * Overview: This class is a utility class that is used to create/delete lock
 * documents. 
 */
public class WCLockUtils {  
  private WCLockUtils() {
    
  }

    /**
     * deleteLockDoc deletes the lock document with name as scopename for type
     * of operation type.
     *
     * @param type LockTypes instance
     * @param scopeName String name of the scope of the lock. Depending on the
     *                   type this would be groupname,user name, site name etc.
     */
    public static void deleteLockDoc(WCLockManager.LockTypes type, String scopeName) {
        // Example: a type named SPACE with scope "abc" resolves to GEN_DOC_PREFIX +
        // "SPACE/abc.xml".
        final String docPrefix = PREFIX + type.name() + "/";
        deleteLockDoc(docPrefix, scopeName);
    }

    /**
     * Create a new lock document for any given operation.
     * 
     * @param type LockTypes instance
     * @param scopeName String name of the document 
     * @throws WebCenterException on exception other than met:metadata-exists
     */
    public static void createLockDoc(WCLockManager.LockTypes type, String scopeName)
                     throws WebCenterException {
        final String docPrefix = PREFIX + type.name() + "/";
        createLockDoc(docPrefix, scopeName);
    }
    
    private static void deleteLockDoc (String docPrefix,String scopeName) {
      final String METHOD_NAME = "deleteLockDoc";          
      String docPath = new StringBuilder(docPrefix).append(scopeName).append(".xml").toString();
      //Delete the document segments
      try {
          // Any failure, including a document that is not there, is only logged at fine level, so
          // deleting is effectively idempotent for callers.
          MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
          MOReference ref = null;
          ref = session.getMOReference(docPath);
          session.deleteMetadataObject(ref);
          // ##Need to flush changes
          session.flushChanges();
      } catch (Exception e) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "cannot delete lock document :" + docPath);              
      } 
      return;
    }
    
    private static void createLockDoc(String docPrefix, String scopeName) 
                     throws WebCenterException
    {
      final String METHOD_NAME = "createLockDoc";
      _LOG.entering(CLASS_NAME, METHOD_NAME, scopeName);
      try { 
        DocumentBuilder builder =
          DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = builder.newDocument();
          // An empty namespace URI gives the root element no namespace.
          Element element =
            document.createElementNS("", "wclock");
      //Lexically scoped namespace prefix declaration for DOM Document elements
      element.setAttribute("xml:lang", "en-US");
      document.appendChild(element);
      String docPath =
    new StringBuilder(docPrefix).append(scopeName).append(".xml").toString();
        
      // Create lock document
      MDSSession session =
        WCApplicationContext.getCurrentInstance().getMDSSession();
      // create document
      session.createMetadataObject(docPath, document);
      // ##Need to flush changes
      session.flushChanges();
      
    } catch (MetadataExistsException mee) {
      //Metadata Already Exist
    } catch(Exception e) {            
      // Every other failure, including building the DOM, is wrapped as a WebCenterException.
      _LOG.fine(CLASS_NAME, METHOD_NAME,"cannot create lock document");
      throw new
        WebCenterException(_ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_LOCDOC_CREATE,
                                   null, e, null);
    }
      
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }    
    
    private static final String CLASS_NAME = WCLockUtils.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(WCLockUtils.class);
    private static final String _ERROR_BUNDLE_NAME =
        WebCenterErrorBundle.class.getName();
    public static final String GEN_DOC_PREFIX =
        "/oracle/webcenter/space/metadata/locks/";
    private static final String PREFIX = GEN_DOC_PREFIX ;

    private static final int DEFAULT_TIMEOUT = 5*60*1000;
}
