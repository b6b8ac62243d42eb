// Stand-in for the archive deployer: the module it stages.
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveDeployer {
  private final DeploymentModule mModule;

  public ArchiveDeployer(DeploymentModule module) {
    mModule = module;
  }

  public DeploymentModule getDeploymentModule(DeployShell shell) {
    return mModule;
  }
}
