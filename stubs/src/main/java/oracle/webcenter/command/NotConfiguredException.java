// Stand-in for oracle.webcenter.command.NotConfiguredException: the service is not configured.
package oracle.webcenter.command;

public class NotConfiguredException extends RuntimeException {
}
