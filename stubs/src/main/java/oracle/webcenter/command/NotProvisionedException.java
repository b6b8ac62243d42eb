// Stand-in for oracle.webcenter.command.NotProvisionedException: the service is not provisioned in the scope.
package oracle.webcenter.command;

public class NotProvisionedException extends RuntimeException {
}
