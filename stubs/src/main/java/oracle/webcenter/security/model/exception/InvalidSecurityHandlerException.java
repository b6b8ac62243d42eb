// Stand-in for oracle.webcenter.security.model.exception.InvalidSecurityHandlerException: a security handler class cannot be used.
package oracle.webcenter.security.model.exception;

public class InvalidSecurityHandlerException extends RuntimeException {
}
