package oracle.webcenter.collab.rtc.internal;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.collab.rtc.internal.faces.component.RichRtcPresence;
import oracle.webcenter.collab.rtc.view.internal.resource.RtcTaglibMessageBundle;

/**
 * Utils class
 */
public final class RtcUtils
{
  private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RtcUtils.class);

  /**
   * Returns the username of the nearest enclosing presence component, or null if there is none.
   *
   * @param component the component to start the search from
   * @return the username or null
   */
  public static String getUsername(UIComponent component)
  {
    // Stays null when neither this component nor any ancestor is a RichRtcPresence, including when
    // the argument is null.
    String username = null;
    // walk up the component tree to the nearest presence component
    for (; component != null; component = component.getParent())
    {
      if (component instanceof RichRtcPresence)
      {
        username = ((RichRtcPresence)component).getUsername();
        // Stops at the first match, so an inner presence component hides any outer one.
        break;
      }
    }
    return username;
  }

  /**
   * Resource bundle utility, loads the string out of the server bundle and returns the key if not found
   * 
   * @param key
   * @return
   */
  public final static String getResourceString(String key)
  {
    // Starting with the key means every failure below returns the key itself, never null.
    String value = key;
    try
    {
      // With no current FacesContext or view root this throws, and the catch turns that into the
      // key fallback.
      final FacesContext context = FacesContext.getCurrentInstance();
      Locale locale = context.getViewRoot().getLocale();
      // load the bundle
      ResourceBundle bundle = 
        ResourceBundle.getBundle(RtcTaglibMessageBundle.class.getName(),
                                 locale,
                                 Thread.currentThread().getContextClassLoader());
      // A missing key throws MissingResourceException, which is caught and logged at finest only.
      value = bundle.getString(key);
    }
    catch (Exception e)
    {
      LOGGER.finest(e);
    }
    return value;
  }

}
