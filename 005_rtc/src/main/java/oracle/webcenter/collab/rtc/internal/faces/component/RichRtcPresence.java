package oracle.webcenter.collab.rtc.internal.faces.component;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.webcenter.collab.rtc.IMPAddressResolver;
import oracle.webcenter.collab.rtc.IMPConfigException;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.IMPPreferences;
import oracle.webcenter.collab.rtc.internal.faces.RtcUIConstants;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.peopleconnections.profile.UserProfileManager;
import oracle.webcenter.peopleconnections.profile.WCUserProfile;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXCommand;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Should not be instantiated directly, but through the designated taglib <p>
 *
 * Description: RichRtcPresence base class <p>
 * This is the web presence taglib.  It will display a presence component to
 * the user.  So if the user is online, then the presence will be shown.  Otherwise
 * they will see an offline indicator.<p>
 */
public class RichRtcPresence extends UIXCommand
{

  /**
   * Static Type information for this component
   */
  public static final FacesBean.Type TYPE = new FacesBean.Type(UIXCommand.TYPE);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey USERNAME_KEY =
    TYPE.registerKey(RtcUIConstants.USERNAME, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey CUSTOM_DISPLAY_NAME = 
    TYPE.registerKey(RtcUIConstants.CUSTOM_DISPLAY_NAME, String.class);


  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey DISPLAY =
    TYPE.registerKey(RtcUIConstants.DISPLAY, String.class, RtcUIConstants.DISPLAY_OPTION_BOTH);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey ICON_POSITION_KEY =
    TYPE.registerKey(RtcUIConstants.ICON_POSITION, String.class, RtcUIConstants.POSITION_BEGIN);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey CONTROLS_ENABLED_KEY =
    TYPE.registerKey(RtcUIConstants.CONTROLS_ENABLED, Boolean.class, Boolean.TRUE);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey PARTIAL_SUBMIT_KEY =
    TYPE.registerKey(RtcUIConstants.PARTIAL_SUBMIT, Boolean.class, Boolean.TRUE);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey INLINE_STYLE_KEY =
    TYPE.registerKey(RtcUIConstants.INLINE_STYLE, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey STYLE_CLASS_KEY =
    TYPE.registerKey(RtcUIConstants.STYLE_CLASS, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey SMALL_ICON_KEY =
    TYPE.registerKey(RtcUIConstants.SMALL_ICON, Boolean.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey IM_ADDRESS_KEY =
    TYPE.registerKey(RtcUIConstants.IM_ADDRESS, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey RESOLVE_TO_ADDRESS_KEY =
    TYPE.registerKey(RtcUIConstants.RESOLVE_TO_ADDRESS, Boolean.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey SHORT_DESC_KEY =
    TYPE.registerKey(RtcUIConstants.SHORT_DESC, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey TEXT_KEY =
    TYPE.registerKey(RtcUIConstants.TEXT, String.class);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey POPUP_KEY =
    TYPE.registerKey(RtcUIConstants.POPUP,
                     RichPopup.class);

  /**
   * Locking after every registerKey call above; registering a key after the lock would fail, so
   * new keys belong above this block.
   */
  static
  {
    TYPE.lock();

  }

  /**
   * Component type for the IM Presence component
   */
  public static final String COMPONENT_TYPE = "oracle.webcenter.RichRtcPresence";

  /**
   * The component default renderer. 
   */
  public static final String COMPONENT_RENDERER = "oracle.webcenter.rich.rtc.presence";

  /**
   * Facet name under which contextual actions can be attached to this component.
   */
  public static final String CONTEXT_ACTIONS_FACET = 
    "oracle.webcenter.collab.rtc.contextActions";


  /**
   * Config property to enable resolution of display name from the user profile and rtc configuration. 
   */
  public static final String DISPLAY_NAME_FROM_PROFILE_KEY = 
    "resolve.display.name.from.user.profile";


  /**
   * Default constructor
   */
  public RichRtcPresence()
  {
    // Uses the presence renderer type, not the UIXCommand default.
    super(COMPONENT_RENDERER);
  }

  /**
   * Gets the username property.
   * @return the username for the user whose webcenter presence will be displayed
   */
  public String getUsername()
  {
    // May be null if no username was ever set, even though the setter never stores a blank value.
    return ComponentUtils.resolveString(getProperty(USERNAME_KEY));
  }

  /**
   * @param username
   */
  public void setUsername(String username)
  {
    // Null, empty or whitespace-only names are stored as "UNKNOWN" so rendering always has a name.
    if (username == null || username.trim().length() == 0)
    {
      if (LOGGER.isFine())
      {
        LOGGER.fine(new StringBuilder("Username property being set on this ").
                    append("component [ ").append(toString()).
                    append(" ] is either null or an empty string! ").
                    append("Defaulting to ").append(UNKNOWN_USERNAME)
                    .toString());
      }
      username = UNKNOWN_USERNAME;
    }
    setProperty(USERNAME_KEY, username);
  }

  /**
   * Gets the custom display name property.
   * @return the custom display name set by the
   * user.
   */
  public String getCustomDisplayName()
  {
    return ComponentUtils.resolveString(getProperty(CUSTOM_DISPLAY_NAME));
  }

  /**
   * @param customDisplayName
   */
  public void setCustomDisplayName(final String customDisplayName)
  {
    // A null value is ignored, so an earlier custom display name stays in place instead of being
    // cleared.
    if (customDisplayName == null)
    {
      if (LOGGER.isFine())
      {
        LOGGER.fine(new StringBuilder("Custom display name property being set ").
                    append("on this component [ ").toString()
                    + toString() + " ] is null. Ignoring this " +
                    "change.");
      }
      return;
    }
    setProperty(CUSTOM_DISPLAY_NAME, customDisplayName);
  }


  /**
   * Display should describe how the web presence should be displayed to the
   * user.
   * @return Returns the display value. Should be one of 'icon', 'name' or 'both'. Default is 'both'
   */
  public String getDisplay()
  {
    return ComponentUtils.resolveString(getProperty(DISPLAY));
  }

  /**
   * Sets the display property to one of the valid constants
   * @param display - the display value should be one of 'icon', 'name' or 'both'
   */
  public void setDisplay(String display)
  {
    //make lower case so we can be succinct with our compares
    display = display.toLowerCase();
    // The non-short-circuit & is harmless here because equals never throws on a null argument.
    if (!RtcUIConstants.DISPLAY_OPTION_BOTH.equals(display) &
        !RtcUIConstants.DISPLAY_OPTION_ICON.equals(display) &
        !RtcUIConstants.DISPLAY_OPTION_NAME.equals(display))
    {
      if (LOGGER.isFine())
      {
        LOGGER.fine(new StringBuilder("Display argument being set on this component [").
                    append(toString()).
                    append("] is invalid: ").append(display).
                    append(" Defaulting to '").append(RtcUIConstants.DISPLAY_OPTION_BOTH).
                    append("'").toString());
      }
      // Any value other than icon, name or both (after lower-casing) is stored as "both"; a null
      // argument throws on toLowerCase above.
      display = RtcUIConstants.DISPLAY_OPTION_BOTH;

    }
    setProperty(DISPLAY, display);
  }


  /**
  * @return Gets the control enabled property, this controls whether or not the 
  *         RTC actions will be displayed
  */
  public boolean isControlsEnabled()
  {
    // Defaults to true when unset, matching the registered default.
    return ComponentUtils.resolveBoolean(getProperty(CONTROLS_ENABLED_KEY), true);
  }

  /**
   * @param controlsEnabled
   */
  public void setControlsEnabled(final boolean controlsEnabled)
  {
    setProperty(CONTROLS_ENABLED_KEY, controlsEnabled);
  }


  /**
   * Returns the position in which to display the status indicator relative to the display name
   * @return String the positioning attribute begin|end
   */
  public String getIconPosition()
  {
    // Falls back to "begin" when unset.
    return ComponentUtils.resolveString(getProperty(ICON_POSITION_KEY), RtcUIConstants.POSITION_BEGIN);
  }

  /**
   * Sets the display name position opion, this allows developers to specify which 
   * end of the display name the status indicator will be rendered
   * @param iconPosition String the positioning option begin|end
   */
  public void setIconPosition(String iconPosition)
  {
    // The comparison ignores case and the stored value is lower-cased, so "END" is stored as
    // "end"; null also falls back to "begin".
    if (!RtcUIConstants.POSITION_BEGIN.equalsIgnoreCase(iconPosition) &
        !RtcUIConstants.POSITION_END.equalsIgnoreCase(iconPosition))
    {
      if (LOGGER.isFine())
      {

        LOGGER.fine(new StringBuilder("Icon position argument being set on this component [").
                    append(toString()).
                    append("] is invalid: ").append(iconPosition).
                    append(" Defaulting to '").append(RtcUIConstants.POSITION_BEGIN).
                    append("'").toString());
      }
      iconPosition = RtcUIConstants.POSITION_BEGIN;
    }
    setProperty(ICON_POSITION_KEY, iconPosition.toLowerCase());
  }


  public final String getInlineStyle()
  {
    return ComponentUtils.resolveString(getProperty(INLINE_STYLE_KEY));
  }

  public final void setInlineStyle(String inlineStyle)
  {
    setProperty(INLINE_STYLE_KEY, inlineStyle);
  }

  public final String getStyleClass()
  {
    return ComponentUtils.resolveString(getProperty(STYLE_CLASS_KEY));
  }

  public final void setStyleClass(String styleClass)
  {
    setProperty(STYLE_CLASS_KEY, styleClass);
  }


  /**
   * If set to true then a reduced status indicator will be displayed
   * @return boolean returns the smallIcon setting
   */
  public final boolean isSmallIcon()
  {
    // Defaults to false when unset.
    return ComponentUtils.resolveBoolean(getProperty(SMALL_ICON_KEY));
  }

  public final void setSmallIcon(boolean smallIcon)
  {
    setProperty(SMALL_ICON_KEY, smallIcon);
  }

  /**
   * If set to true then the username will always be resolved to an IM address,
   * defaults to true
   * @return boolean, returns true if the username will be resolved to an IM address
   */
  public final boolean isResolveToAddress()
  {
    // Defaults to true when unset, so usernames are resolved unless turned off explicitly.
    return ComponentUtils.resolveBoolean(getProperty(RESOLVE_TO_ADDRESS_KEY), true);
  }

  /**
   * Specifies if the username will always be resolved to an IM address,
   * defaults to true
   * @param resolveToAddress
   */
  public final void setResolveToAddress(boolean resolveToAddress)
  {
    setProperty(RESOLVE_TO_ADDRESS_KEY, resolveToAddress);
  }

  /**
   * Returns the users IM address
   * @return String - the IM address
   */
  public final String getIMAddress()
  {
    // Filled in by encodeBegin, so it is null before the first render.
    return ComponentUtils.resolveString(getProperty(IM_ADDRESS_KEY));
  }


  @Override
  protected FacesBean.Type getBeanType()
  {
    return TYPE;
  }

  @Override
  public void encodeBegin(FacesContext facesContext) throws IOException
  {
    Map<String, Object> requestMap = facesContext.getExternalContext().getRequestMap();
    // Shared per request with RtcPresenceData, which reads this list under the same key to build
    // the presence script; the key must match there.
    List<String> rtcUsersList = 
      (List<String>)requestMap.get("oracle.webcenter.collab.rtc.userURIList");

    if (rtcUsersList == null)
    {
      rtcUsersList = new ArrayList<String>();
      // The first presence component in a request creates the list, and later ones append to it.
      requestMap.put("oracle.webcenter.collab.rtc.userURIList", rtcUsersList);
    }

    String username = this.getUsername();

    // Repeats the blank check because the username may come from a value expression that the
    // setter never saw.
    if (username == null || username.trim().length() == 0)
    {
      if (LOGGER.isFine())
      {
        LOGGER.fine("Username attribute was either null or empty! " +
                    "Setting it to " + UNKNOWN_USERNAME + ".");
      }
      username = UNKNOWN_USERNAME;
    }

    //resolve the username to an IM address if requested, otherwise use the username itself
    if (this.isResolveToAddress())
    {
      IMPAddressResolver resolver = IMPAddressResolver.getInstance();
      String imAddress = resolver.resolveAddress(username);

      // Each address goes into the list only once, however many components show the same user.
      if (!rtcUsersList.contains(imAddress))
      {
        rtcUsersList.add(imAddress);
      }

      // Stored so the renderer can read the resolved address through getIMAddress.
      setProperty(IM_ADDRESS_KEY, imAddress);

    }
    else
    {
      if (!rtcUsersList.contains(username))
      {
        rtcUsersList.add(username);
      }
      setProperty(IM_ADDRESS_KEY, username);
    }

    // The display name is resolved from the original username, not from the IM address.
    String displayName = getDisplayName(username);

    setProperty(TEXT_KEY, displayName);
    // Properties are set before the superclass encodes, so the renderer sees this render's text
    // and address.
    super.encodeBegin(facesContext);
  }

  /**
   * Returns the display name for the given user.
   * @param username username of the user for whom the display name needs to be resolved.
   * 
   * @return displayname/username
   */
  private String getDisplayName(final String username)
  {
    // Order of precedence: custom display name, then IM preferences, then user profile if enabled,
    // then the username itself.
    String displayName = getCustomDisplayName();
    // if the component didnt set the display name, then take it from the preferences
    if (displayName == null)
    {
      IMPPreferences pref = new IMPPreferences();
      displayName = pref.getDisplayNameFromUI(username);      
    }
    // take the display name from the user profile if none was found yet and the config allows it.
    if (displayName == null || displayName.trim().length() == 0)
    {

      // Profile lookup stays off unless the config value is "true", ignoring case and surrounding
      // spaces; a config failure keeps it off.
      String extractDisplayNameFlag = "false";
      try
      {

        extractDisplayNameFlag = 
            IMPConfigUtils.getRTCServiceConfig().getProperty(DISPLAY_NAME_FROM_PROFILE_KEY);
      }
      catch (IMPConfigException e)
      {
        LOGGER.fine(e);
      }
      if (extractDisplayNameFlag != null && extractDisplayNameFlag.trim().equalsIgnoreCase("true"))
      {
        try
        {
          UserProfileManager profileManager = ProfileFactory.getProfileManager();
          WCUserProfile profile = profileManager.getProfile(username);
          // Any failure, including a null profile, is logged at finest and leaves the name blank,
          // so the username is used below.
          displayName = profile.getDisplayName();
        }
        catch (Exception e)
        {
          if (LOGGER.isFinest())
          {
            LOGGER.finest(new StringBuilder("Failed to retrieve displayname for ").
                          append(username).append(" from the identity store.").toString(),
                          e);
          }
        }
      }
    }
    // Ensures a non-blank result whenever the username is non-blank.
    if (displayName == null || displayName.trim().length() == 0)
    {
      displayName = username;
    }
    return displayName;
  }


  private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RichRtcPresence.class);
  private static final String UNKNOWN_USERNAME = "UNKNOWN";

}
