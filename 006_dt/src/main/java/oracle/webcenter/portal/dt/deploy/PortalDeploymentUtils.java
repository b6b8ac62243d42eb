/*
 * Adds exclusion rules to a WAR deployment profile's file groups so portal metadata under
 * oracle/webcenter/portalapp and scoped site resources stay out of the archive.
 * addFileFiltersToWarDeploymentProfile walks the profile's groups and edits only the packaging
 * groups named web-files or project-output. PortalDeployerListener.willPrepare calls it before the
 * deployer is prepared.
 */
package oracle.webcenter.portal.dt.deploy;

import oracle.adf.share.logging.ADFLogger;
import oracle.jdeveloper.deploy.common.FileGroup;
import oracle.jdeveloper.deploy.common.FileGroups;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.SelectionRules;
import oracle.jdeveloper.deploy.war.WarProfile;

public class PortalDeploymentUtils {

  private static final String WAR_DEPLOYMENT_WEB_FILES_EXCLUSION_PATTERN1 =
      "oracle/webcenter/portalapp/*"; // do not deploy all maps
  private static final String WAR_DEPLOYMENT_WEB_FILES_EXCLUSION_PATTERN2 =
      "oracle/webcenter/siteresources/scopedMD/*"; // do not deploy all scoped mds
 
  /**
   * The three output patterns each select XML, .cpx or .dcx files one directory level below
   * portalapp in the compiled project output, while the web-files patterns above cover whole
   * directories.
   */
  private static final String WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN1 =
      "oracle/webcenter/portalapp/*/*.xml";
  
  private static final String WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN2 =
      "oracle/webcenter/portalapp/*/*.cpx";
  
  private static final String WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN3 =
      "oracle/webcenter/portalapp/*/*.dcx";


  /**
   * Log records from this class carry the listener's class name, not this class's name.
   */
  private static final String CLASS_NAME =
    PortalDeployerListener.class.getName();
  private static final ADFLogger sLogger =
    ADFLogger.createADFLogger(CLASS_NAME);

  public PortalDeploymentUtils() {

  }


  public static void addFileFiltersToWarDeploymentProfile(WarProfile warProfile) {

    final String METHOD_NAME = "addFileFiltersToWarDeploymentProfile";

    // We do not want to deploy all maps. Only the needed one. Doing this resolves
    // conflicts between multiple versions of the same task.
    FileGroups fileGroups = warProfile.getFileGroups();

    // If groups is null or empty, the loop is skipped and the profile is left unchanged.
    FileGroup[] groups = fileGroups.getGroups();

    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        FileGroup fileGroup = groups[i];
        String internalName = fileGroup.getInternalName();
        // PackagingFileGroup is a subclass of fileGroup. There are different types of fileGroups!!
        if (fileGroup instanceof PackagingFileGroup) {
          // Only these two internal names are edited; other packaging groups and all non-packaging
          // groups are left as they are.
          if (internalName.equals("web-files")) {
            PackagingFileGroup webFileGroup = (PackagingFileGroup)fileGroup;
            SelectionRules rules = webFileGroup.getFilters();
            rules.addExclude(WAR_DEPLOYMENT_WEB_FILES_EXCLUSION_PATTERN1, true);
            rules.addExclude(WAR_DEPLOYMENT_WEB_FILES_EXCLUSION_PATTERN2, true);
            // Writes the extended rules back to the group, so the exclusions take effect in the
            // profile used for this deployment.
            webFileGroup.setFilters(rules);
            sLogger.finer(CLASS_NAME, METHOD_NAME, "added exclusion rules for web-files");
          } else if (internalName.equals("project-output")) {
            PackagingFileGroup classFileGroup = (PackagingFileGroup)fileGroup;
            SelectionRules rules = classFileGroup.getFilters();
            rules.addExclude(WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN1, true);
            rules.addExclude(WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN2, true);
            rules.addExclude(WAR_DEPLOYMENT_OUTPUT_FILES_EXCLUSION_PATTERN3, true);
            classFileGroup.setFilters(rules);
            sLogger.finer(CLASS_NAME, METHOD_NAME, "added exclusion rules for project-output");           
          }
      }
    }
  }
}
}
