// Stand-in for the exception a deployment listener throws to stop a deployment.
package oracle.jdeveloper.deploy;

public class VetoableDeployException extends Exception {
}
