// Stand-in for the task flow controller exception.
package oracle.adf.controller;

public class ControllerException extends RuntimeException {
}
