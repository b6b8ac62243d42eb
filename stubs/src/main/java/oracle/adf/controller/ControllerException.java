// Stand-in for the task flow controller exception.
package oracle.adf.controller;

public class ControllerException extends RuntimeException {
  public ControllerException(String message) { super(message); }

  public ControllerException(String message, Throwable cause) { super(message, cause); }
}
