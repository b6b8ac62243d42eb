// Stand-in for a user's presence as the presence service reports it.
package oracle.webcenter.collab.rtc;

public class Presence {
  public enum Status {
    AVAILABLE, AWAY, DO_NOT_DISTURB, OFFLINE, ERROR;

    @Override
    public String toString() { return name().toLowerCase(); }
  }

  private final String mIMAddress;
  private final Status mStatus;
  private final String mExtendedStatusMessage;

  public Presence(String imAddress, Status status, String extendedStatusMessage) {
    mIMAddress = imAddress;
    mStatus = status;
    mExtendedStatusMessage = extendedStatusMessage;
  }

  public String getIMAddress() { return mIMAddress; }

  public Status getStatus() { return mStatus; }

  public String getExtendedStatusMessage() { return mExtendedStatusMessage; }

  /** Path of the status icon image, relative to the web application. */
  public String getIcon() {
    return "/oracle/webcenter/collab/rtc/images/presence_" + mStatus + ".png";
  }
}
