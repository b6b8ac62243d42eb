// Stand-in for the exception thrown for a failed service extension element.
package oracle.webcenter.framework.service;

public class ExtensionHandlerException extends Exception {
  public ExtensionHandlerException(ExtensionContext ctx, Throwable cause) {
    super("Extension of service " + ctx.getServiceId() + " failed: " + cause, cause);
  }
}
