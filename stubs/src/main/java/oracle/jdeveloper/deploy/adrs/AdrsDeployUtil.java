// Stand-in for the integrated-server deployment helper.
package oracle.jdeveloper.deploy.adrs;

import oracle.jdeveloper.deploy.DeployShell;

public final class AdrsDeployUtil {
  public static boolean isAdrs(DeployShell shell) {
    return shell.isAdrs();
  }
}
