// Stand-in for the IDE deployment listener: called before and after the deployer is prepared.
package oracle.jdeveloper.deploy;

public interface DeployerListener {
  void willPrepare(DeployEvent event) throws VetoableDeployException;

  void prepared(DeployEvent event);
}
