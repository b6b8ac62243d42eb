// Stand-in for the framework's security wizard: the chosen security settings are kept in the workspace settings.
package oracle.adfdt.model.ide.security;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;

public final class AdfSecurityUtil {
  public static void enableAdfSecurity(Workspace workspace, Project project, int authenticationType,
                                       int authorizationType, boolean redirect, String loginPage, String errorPage,
                                       boolean useWelcomePage, String welcomePage) {
    HashStructure s = workspace.getProperties().getOrCreateHashStructure("adfSecurity");
    s.putBoolean("enabled", true);
    s.putString("authenticationType", String.valueOf(authenticationType));
    s.putString("authorizationType", String.valueOf(authorizationType));
    s.putString("loginPage", loginPage);
    s.putString("errorPage", errorPage);
  }

  public static void setAutoGrantOption(Workspace workspace, Project project, boolean autoGrant, boolean persist) {
    workspace.getProperties().getOrCreateHashStructure("adfSecurity").putBoolean("autoGrant", autoGrant);
  }
}
