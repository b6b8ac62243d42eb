package oracle.webcenter.collab.rtc.internal.faces;

public interface RtcUIConstants
{
  /**
   * These strings double as Trinidad property key names registered in RichRtcPresence and
   * RtcPresenceData, so renaming one changes the attribute name.
   */
  String USERNAME = "username";  
  String CUSTOM_DISPLAY_NAME = "customDisplayName";
  String DISPLAY = "display";
  String ICON_POSITION = "iconPosition";
  String CONTROLS_ENABLED = "controlsEnabled";
  String PARTIAL_SUBMIT = "partialSubmit";
  String INLINE_STYLE = "inlineStyle";
  String STYLE_CLASS = "styleClass";
  String SHORT_DESC = "shortDesc";
  String TEXT = "text";
  String POPUP = "popup";
  String POPUP_ID = "popupId";
  String CLIENT_LISTENERS = "clientListeners";
  String RTC_ADDRESS = "rtc_address";
  String POLL_INTERVAL = "pollInterval";

  /**
   * Accepted values of the display attribute; RichRtcPresence.setDisplay falls back to "both".
   */
  String DISPLAY_OPTION_ICON = "icon";
  String DISPLAY_OPTION_NAME = "name";
  String DISPLAY_OPTION_BOTH = "both";

  /**
   * Accepted values of iconPosition; any other value becomes "begin".
   */
  String POSITION_BEGIN = "begin";
  String POSITION_END = "end";


  /** CSS ATTRIBUTES for presence icons **/
  String CSS_ATTR_OFFLINE = "offline";
  /**
   * Put into the client script as the CSS attribute of each presence status.
   */
  String CSS_ATTR_ONLINE = "online";  
  String CSS_ATTR_BUSY = "busy";  
  String CSS_ATTR_AWAY = "away";  
  /**
   * The error status maps to "unknown", not "error".
   */
  String CSS_ATTR_ERROR = "unknown";

  /** Status display options **/
  String STATUS = "status";
  String SMALL_ICON = "smallIcon";


  /** The IM address used for the presence of the user **/
  String IM_ADDRESS = "imAddress";
  
  /** Resolve the username to an IM address */
  String RESOLVE_TO_ADDRESS = "resolveToAddress";
}
