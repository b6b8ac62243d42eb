// Stand-in for the presence service's configuration error.
package oracle.webcenter.collab.rtc;

public class IMPConfigException extends IMPException {
  public IMPConfigException(String message) {
    super(message);
  }
}
