// Stand-in for oracle.webcenter.security.model.exception.SecExtensionNotFoundException: a service has no security extension.
package oracle.webcenter.security.model.exception;

public class SecExtensionNotFoundException extends RuntimeException {
}
