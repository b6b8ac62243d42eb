// Stand-in for the framework's identity store data control exception.
package oracle.adf.share.security.model.dc.idm.exception;

public class IdentityStoreDCException extends Exception {
}
