// Stand-in for the IDE deployment listener base: subclasses answer every callback.
package oracle.jdeveloper.deploy;

public abstract class DefaultDeployerListener implements DeployerListener {
}
