// Stand-in for the exception thrown for a failed service extension element.
package oracle.webcenter.framework.service;

public class ExtensionHandlerException extends Exception {
  public ExtensionHandlerException() { }
  public ExtensionHandlerException(String message) { super(message); }
  public ExtensionHandlerException(String message, Throwable cause) { super(message, cause); }
  public ExtensionHandlerException(Throwable cause) { super(cause); }
  public ExtensionHandlerException(ExtensionContext ctx, Throwable cause) {
    super("Extension of service " + ctx.getServiceId() + " failed: " + cause, cause);
  }
}
