/*
 * Hooks into archive deployment to adjust portal web application archives. shouldFire limits it to
 * deployments that pass four checks. willPrepare then adds exclusion filters to the WAR profile
 * through PortalDeploymentUtils before the deployer is prepared, and prepared edits the packaged
 * web.xml afterwards so the Trinidad CHECK_FILE_MODIFICATION context parameter is present and set
 * to true. The web.xml edit runs as one XML transaction and is saved only if that transaction
 * succeeds.
 */
package oracle.webcenter.portal.dt.deploy;

import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdtinternal.view.rich.deploy.ArchiveXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.adrs.AdrsDeployUtil;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for Pre-Processing at deployment time.
 * -- Change web.xml to enable iterative development
 * -- Setup filters in deployment profile
 * 
 */
public class PortalDeployerListener extends DefaultDeployerListener implements ListenerCondition {

  private static final String CLASS_NAME = PortalDeployerListener.class.getName();

  /**
   * Created without a bundle; the one warning, in prepared, passes text already looked up in
   * sResourceBundle.
   */
  private static final ADFLogger sLogger = ADFLogger.createADFLogger(CLASS_NAME);

  private static final ResourceBundle sResourceBundle =
      ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
      
  // XML constants below are used for web.xml
  private static final String WEB_XML_RELATIVE_PATH = "WEB-INF/web.xml";
  /**
   * Only elements in this namespace are matched or created. A web.xml whose elements use another
   * namespace yields no matches, so a new context-param in this namespace is added.
   */
  private static final String JAVAEE_WEB_APP_NAMESPACE = "http://java.sun.com/xml/ns/javaee";

  private static final String CONTEXT_PARAM_TAG = "context-param";
  private static final String PARAM_NAME_TAG = "param-name";
  private static final String PARAM_VALUE_TAG = "param-value";

  /**
   * Compared against the full text content of each param-name, so surrounding whitespace in
   * web.xml would prevent a match.
   */
  private static final String CHECK_FILE_MODIFICATION_PARAMETER =
    "org.apache.myfaces.trinidad.CHECK_FILE_MODIFICATION";
  private static final String CHECK_FILE_MODIFICATION_VALUE = "true";

  public PortalDeployerListener() {
  }
  
  /**
   * Determine whether to fire this listener.
   * Only fire it if:
   * - doing an ADRS deployment
   * - archive deployer with a war profile
   * - portal project in the workspace 
   */
  @Override
  public boolean shouldFire(DeployEvent event) { 
    final String METHOD_NAME = "shouldFire";

    DeployShell dsh = event.getShell();

    boolean isAdrs = AdrsDeployUtil.isAdrs(dsh);
    // Each nested test runs only if the one before it passed, so the workspace scan comes last and
    // only for ADRS archive deployments with a WAR profile; failing any test falls through to
    // false.
    if (isAdrs)
      if (event.getDeployer() instanceof ArchiveDeployer)
        if (DeployUtil.getProfile(dsh) instanceof WarProfile)
          if (WebCenterAppCheckerUtils.isPortalProjectInWorkspace(dsh.getContext().getWorkspace())) {
          
            if (sLogger.isFine()) sLogger.fine(CLASS_NAME, METHOD_NAME, "PortalDeployerListener#shoudFire=true");
            return true;
          }

    if (sLogger.isFine()) sLogger.fine(CLASS_NAME, METHOD_NAME, "PortalDeployerListener#shoudFire=false");
    return false;
  }
  
  /**
   * willPrepare() is fired before preparing the war deployer.
   * We modify the filters for the war deployment profile here.
   */
  @Override
  public void willPrepare(DeployEvent event) throws VetoableDeployException {

    final String METHOD_NAME = "willPrepare";

    sLogger.entering(CLASS_NAME, METHOD_NAME);

    DeployShell deployShell = event.getShell();

    Profile profile = DeployUtil.getProfile(deployShell);

    // Repeats the WAR check from shouldFire, so a profile of any other type leaves the filters
    // untouched.
    if (profile instanceof WarProfile) {
      PortalDeploymentUtils.addFileFiltersToWarDeploymentProfile((WarProfile)profile);
    }

    sLogger.exiting(CLASS_NAME, METHOD_NAME);

  }


  /**
   * This method is fired after the deployer is prepared.
   *
   * Tasks performed here:
   *
   * 1) Update web.xml with settings for iterative development.
   *
   */
  @Override
  public void prepared(DeployEvent event) {

    final String METHOD_NAME = "prepared";

    sLogger.entering(CLASS_NAME, METHOD_NAME);

    DeployShell dsh = event.getShell();

    Profile prof = DeployUtil.getProfile(dsh);

    // This unchecked cast relies on shouldFire returning true only when the deployer is an
    // ArchiveDeployer.
    ArchiveDeployer deployer = (ArchiveDeployer)event.getDeployer();

    DeploymentModule module = deployer.getDeploymentModule(dsh);

    if (prof instanceof WarProfile) {

      if (sLogger.isFinest()) sLogger.finest(CLASS_NAME, METHOD_NAME, "war profile module URL = " + module.getURL());

      // Task 1
      try {
        updateWebXmlWithIterativeDevSettings(module, (WarProfile)prof);
      } catch(Exception ex) {
        // The exception itself is not logged, and deployment goes on with web.xml as it was.
        sLogger.warning(CLASS_NAME, METHOD_NAME, sResourceBundle.getString("ERR_FAILED_TO_UPDATE_WEBXML"));
      }
    }

    sLogger.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
   * Sets CHECK_FILE_MODIFICATION to true in the module's packaged web.xml, adding it if absent. It
   * returns with no change when the module or profile is null or the module has no WEB-INF/web.xml
   * entry; any other failure propagates to prepared.
   */
  private void updateWebXmlWithIterativeDevSettings(DeploymentModule module,
                                                    WarProfile warProfile) throws Exception {

    final String METHOD_NAME = "updateWebXmlWithIterativeDevSettings";

    if (module == null || warProfile == null)
      return;

    ArchiveEntry webXmlFile = module.getEntryByName(WEB_XML_RELATIVE_PATH);

    if (sLogger.isFinest()) sLogger.finest(CLASS_NAME, METHOD_NAME, "webXmlFile = " + webXmlFile);

    if (webXmlFile == null)
      return;

    // Exposes the archive entry as an XML model for the transaction below; the edited model is
    // saved back through this context only when the task's run reports success.
    ArchiveXmlContext wsDeployContext = new ArchiveXmlContext(module, webXmlFile);

    // Create the transaction task and call the run() method to do our update
    boolean ok =
        new FixedNameTransactionTask("updateWebXmlWithIterativeDevSettings") {
          @Override
          public void performTask(AbstractModel model) throws XmlCommitException {

            Document document = model.getDocument();
            Element rootElem = document.getDocumentElement();
            NodeList contextParams =
              rootElem.getElementsByTagNameNS(JAVAEE_WEB_APP_NAMESPACE, CONTEXT_PARAM_TAG);
                
            // Stays null when web.xml has no context-param; insertBefore with a null reference
            // node appends at the end of the root's children, per the DOM specification.
            Element firstContextParam = null;
                
            boolean checkFileModFound = false;
            if (contextParams != null && contextParams.getLength() > 0) {
              firstContextParam = (Element)contextParams.item(0);
              // Every matching context-param is updated, not just the first. For example, with
              // three context-params where the second names the parameter with value false, that
              // value becomes true, the flag is set and nothing new is inserted.
              for (int i = 0; i < contextParams.getLength(); i++) {
                  Element contextParam = (Element)contextParams.item(i);
                  NodeList nameList = contextParam.getElementsByTagNameNS(JAVAEE_WEB_APP_NAMESPACE,
                                                                         PARAM_NAME_TAG);
                  if (nameList != null &&  nameList.getLength() > 0) {
                    // Only the first param-name of each context-param is compared.
                    String paramName = nameList.item(0).getTextContent();
                    if (paramName.equals(CHECK_FILE_MODIFICATION_PARAMETER)) {
                      sLogger.finest(CLASS_NAME, METHOD_NAME,
                                                "Found CHECK_FILE_MODIFICATION, will overwrite");
                      checkFileModFound = true;
                      NodeList valueList = contextParam.getElementsByTagNameNS(JAVAEE_WEB_APP_NAMESPACE,
                                                                             PARAM_VALUE_TAG);
                      // A matching context-param with no param-value is left unchanged, and
                      // because the flag is already set, no new element is added either.
                      if (valueList != null &&  valueList.getLength() > 0) {
                        Element paramValueElem = (Element)valueList.item(0);
                        paramValueElem.setTextContent(CHECK_FILE_MODIFICATION_VALUE);
                        }
                      }                 
                    }
                }
              }
            if (!checkFileModFound) {
              Element checkFileModElem = document.createElementNS(JAVAEE_WEB_APP_NAMESPACE, CONTEXT_PARAM_TAG);
              Element paramNameElem = document.createElementNS(JAVAEE_WEB_APP_NAMESPACE, PARAM_NAME_TAG);
              paramNameElem.setTextContent(CHECK_FILE_MODIFICATION_PARAMETER);
              Element paramValueElem = document.createElementNS(JAVAEE_WEB_APP_NAMESPACE, PARAM_VALUE_TAG);
              paramValueElem.setTextContent(CHECK_FILE_MODIFICATION_VALUE);
              checkFileModElem.appendChild(paramNameElem);
              checkFileModElem.appendChild(paramValueElem);
              // place this before any other context-param
              rootElem.insertBefore(checkFileModElem, firstContextParam);
              sLogger.finest(CLASS_NAME, METHOD_NAME, "context-param CHECK_FILE_MODIFICATION added");             
            } 
          }
        }.run(wsDeployContext.getModel());

        // save only if the transaction succeeded
        if (ok == true)
          wsDeployContext.save();        
  }  
}
