// Stand-in for the IDE deployment listener base: every callback does nothing.
package oracle.jdeveloper.deploy;

public class DefaultDeployerListener implements DeployerListener {
  public void willPrepare(DeployEvent event) throws VetoableDeployException {
  }

  public void prepared(DeployEvent event) {
  }
}
