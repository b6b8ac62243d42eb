// Stand-in for the executor's error for a disabled service or resource.
package oracle.webcenter.concurrent;

public class DisabledException extends Exception {
}
