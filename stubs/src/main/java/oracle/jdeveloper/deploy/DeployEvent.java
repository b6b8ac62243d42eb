// Stand-in for a deployment event: the deployment shell and the deployer it concerns.
package oracle.jdeveloper.deploy;

public class DeployEvent {
  private final DeployShell mShell;
  private final Object mDeployer;

  public DeployEvent(DeployShell shell, Object deployer) {
    mShell = shell;
    mDeployer = deployer;
  }

  public DeployShell getShell() {
    return mShell;
  }

  public Object getDeployer() {
    return mDeployer;
  }
}
