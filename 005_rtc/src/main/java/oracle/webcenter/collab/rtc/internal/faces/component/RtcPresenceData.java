package oracle.webcenter.collab.rtc.internal.faces.component;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.output.RichOutputText;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.IMPException;
import oracle.webcenter.collab.rtc.IMPSession;
import oracle.webcenter.collab.rtc.PNAContext;
import oracle.webcenter.collab.rtc.Presence;
import oracle.webcenter.collab.rtc.PresenceNetworkResolver;
import oracle.webcenter.collab.rtc.Roster;
import oracle.webcenter.collab.rtc.internal.RtcUtils;
import oracle.webcenter.collab.rtc.internal.faces.RtcUIConstants;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.ComponentUtils;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Description: This component collects the presence of the users rendered on the page
 * and sends it to the browser as a script.
 */
public class RtcPresenceData extends RichOutputText
{
  /**
   * Static Type information for this component
   */
  public static final FacesBean.Type TYPE = new FacesBean.Type(RichOutputText.TYPE);

  /**
   * The key to refer to the property when using #getProperty and #setProperty methods
   */
  public static final PropertyKey POLLINTERVAL_KEY =
    TYPE.registerKey(RtcUIConstants.POLL_INTERVAL, String.class);

  /**
   * The component name.
   */
  public static final String COMPONENT_TYPE = "oracle.webcenter.RtcPresenceData";

  /**
   * Default contructor
   */
  public RtcPresenceData()
  {
    super(COMPONENT_RENDERER);
  }

  /**
   * @return the minimum time between lightweight presence requests.
   */
  public String getPollInterval()
  {
    return ComponentUtils.resolveString(getProperty(POLLINTERVAL_KEY));
  }

  /**
   * 
   * @param pollInterval - sets the minimum time between lightweight presence requests in mseconds
   */
  public void setPollInterval(final String pollInterval)
  {
    setProperty(POLLINTERVAL_KEY, pollInterval);
  }

  /**
   * Main render method
   * @param facesContext
   * @throws IOException
   */
  @Override
  public void encodeBegin(FacesContext facesContext) throws IOException
  {
    // The request list is filled by RichRtcPresence.encodeBegin, so this component must encode
    // after the presence components on the page.
    ExternalContext extCtx = facesContext.getExternalContext();
    Map<String, Object> sessionMap = extCtx.getSessionMap();

    Map<String, Object> requestMap = extCtx.getRequestMap();

    //get the requested users list
    List<String> requestedUsersList = 
      (List<String>)requestMap.get("oracle.webcenter.collab.rtc.userURIList");
    //get the last txd user list

    Set<String> rtcUsersList = (Set<String>)sessionMap.get("oracle.webcenter.collab.rtc.userURIList");

    // The session set holds every user whose presence is reported across partial requests of the
    // same page.
    if (rtcUsersList == null)
    {
      rtcUsersList = new HashSet<String>();
      sessionMap.put("oracle.webcenter.collab.rtc.userURIList", rtcUsersList);
    }

    AdfFacesContext adfCtx = AdfFacesContext.getCurrentInstance();

    //if this was a partial request then we just need to add state of the currently
    //requested rtcUsersList
    //lets add to the previously submit user list
    if (adfCtx.isPartialRequest(facesContext))
    {
      // Partial requests add to the earlier set, so users rendered by earlier requests keep
      // getting updates.
      if (requestedUsersList != null && requestedUsersList.size() > 0)
      {
        for (String s : requestedUsersList)
        {
          rtcUsersList.add(s);
        }
        sessionMap.put("oracle.webcenter.collab.rtc.userURIListLastUpdateTime", 
                       System.currentTimeMillis());
      }
    }
    else
    //otherwise this was an ADF fullrequst, let state list
    {
      //clear state
      rtcUsersList.clear();
      // A full request replaces the set, dropping users from pages no longer shown.
      if (requestedUsersList != null && requestedUsersList.size() > 0)
      {
        rtcUsersList.addAll(requestedUsersList);
        sessionMap.put("oracle.webcenter.collab.rtc.userURIListLastUpdateTime", 
                       System.currentTimeMillis());  
      }
    }


    // With no users no script is written, and the superclass encode is skipped as well.
    if (rtcUsersList == null || rtcUsersList.size() == 0)
    {
      // No need to render if rtcUsersList size is zero.
      // In this condition we dont render the RtcProvider
      return;
    }

    //holder for the javascript
    StringBuilder bldr = new StringBuilder(100);
    //opening brace
    bldr.append("{");
    boolean enablePNA = IMPConfigUtils.isNetworkPresenceEnabled();
    //if pna is enabled, attempt to get presence for these users
    if (enablePNA)
    {
      List<PNAContext> pnaUsers = new ArrayList<PNAContext>();

      for (String username : rtcUsersList)
      {
        pnaUsers.add(new PNAContext(username));
      }

      PresenceNetworkResolver pnaResolver = PresenceNetworkResolver.getInstance();
      // Users resolved through the presence network are written first and removed from the set, so
      // only the remaining users go to the roster below.
      Map<String, Presence> resolvedPresence = pnaResolver.getPresence(pnaUsers);

      //list of users that were able to be resolved using PNA
      List<String> toBeRemoved = new ArrayList<String>();

      for (String username : rtcUsersList)
      {
        // Lookup by the exact username, while the roster map below is read with lower-cased keys.
        Presence presence = (Presence)resolvedPresence.get(username);
        if (presence != null)
        {
          String icon = presence.getIcon();
          String qualifiedIMAddress = presence.getIMAddress();

          //will render a object
          bldr.append("\"").append(escapeJs(username)).append("\"").append(":").
              append("new PresenceObject(").append("\"").append(escapeJs(qualifiedIMAddress)).
              append("\",").append("null").append(",").
              append("null").append(",\"").append(escapeJs(icon)).append("\")");
          // Always leaves a trailing comma; the roster loop then writes at least the closing brace
          // after it.
          bldr.append(",");
          toBeRemoved.add(username);
        }
      }
      // Work on a copy so the session set keeps network-resolved users for later partial requests.
      rtcUsersList = new HashSet<String>(rtcUsersList);
      rtcUsersList.removeAll(toBeRemoved);
    }

    try
    {
      // If the session or roster fails, the catch blocks skip the script entirely, including
      // entries already built for network-resolved users.
      IMPSession session = IMPSession.getSession(true);
      Roster roster = session.getRoster();

      Map<String, Presence> pmap = 
        roster.getPresence(rtcUsersList.toArray(new String[rtcUsersList.size()]));

      Iterator<String> rtcUsersListIter = rtcUsersList.iterator();

      //loop through list of users adding the presence to the Java Script
      while (rtcUsersListIter.hasNext())
      {
        String username = rtcUsersListIter.next();
        // The roster map is keyed by lower-case username.
        String presKey = username.toLowerCase();

        //Default to offline attributes/status indicator
        String cssAttribute = RtcUIConstants.CSS_ATTR_OFFLINE;
        // Users missing from the roster map are reported as offline with no IM address.
        Presence.Status status = Presence.Status.OFFLINE;
        String extendedStatusMsg = null;
        String imAddress = null;

        //fetch the presence
        if (pmap.containsKey(presKey))
        {
          Presence presence = (Presence)(pmap.get(presKey));
          status = presence.getStatus();
          imAddress = presence.getIMAddress();
          extendedStatusMsg = presence.getExtendedStatusMessage();
        }

        //translate the status to a attribute
        if (status == Presence.Status.AVAILABLE)
        {
          cssAttribute = RtcUIConstants.CSS_ATTR_ONLINE;
          if (extendedStatusMsg == null || extendedStatusMsg.length() == 0)
          {
            extendedStatusMsg = RtcUtils.getResourceString("STATUS_AVAILABLE");
          }
        }
        else if (status == Presence.Status.DO_NOT_DISTURB)
        {
          cssAttribute = RtcUIConstants.CSS_ATTR_BUSY;
          if (extendedStatusMsg == null || extendedStatusMsg.length() == 0)
          {
            extendedStatusMsg = RtcUtils.getResourceString("STATUS_DO_NOT_DISTURB");
          }
        }
        else if (status == Presence.Status.AWAY)
        {
          cssAttribute = RtcUIConstants.CSS_ATTR_AWAY;
          if (extendedStatusMsg == null || extendedStatusMsg.length() == 0)
          {
            extendedStatusMsg = RtcUtils.getResourceString("STATUS_AWAY");
          }
        }
        else if (status == Presence.Status.ERROR)
        {
          cssAttribute = RtcUIConstants.CSS_ATTR_ERROR;
        }
        // Error and offline statuses, or any status still without a message, get the offline text.
        if (extendedStatusMsg == null || extendedStatusMsg.length() == 0)
        {
          extendedStatusMsg = RtcUtils.getResourceString("STATUS_OFFLINE");
        }

        if (LOGGER.isFinest())
        {
          LOGGER.finest(new StringBuilder("Translated status: ").append(status).
                        append(" to attributes: ").append(cssAttribute).
                        append(" for user: ").append(username).toString());
        }

        bldr.append("\"").append(escapeJs(username)).append("\"").append(":").append("new PresenceObject(\"").
            append(escapeJs(imAddress)).append("\",\"").append(cssAttribute).append("\",\"").
            append(escapeJs(extendedStatusMsg)).append("\")");
        
        // A comma only between entries, so the object literal has no trailing comma after the last
        // roster user.
        boolean hasNext = rtcUsersListIter.hasNext();
        if (hasNext)
        {
          bldr.append(",");  
        }
      }
      //closing brace
      bldr.append("}");

      // MessageFormat treats single quotes and braces in the pattern as special, but the argument
      // is inserted literally.
      String script = MessageFormat.format(JS_STRING, bldr.toString());
      if (LOGGER.isFinest())
      {
        LOGGER.finest(new StringBuilder("Script being set to the browser: ").
                      append(script).toString());
      }

      ExtendedRenderKitService service = 
        Service.getRenderKitService(facesContext, ExtendedRenderKitService.class);
      service.addScript(facesContext, script);

    }
    catch (IMPException ime)
    {
      // IMPException carries its own bundle and key, so the warning is localized from them.
      LOGGER.logrb(Level.WARNING, RtcPresenceData.class.getName(), 
                   "encodeBegin", ime.getResourceBundle(), 
                   ime.getResourceKey(), ime.getResourceArguments(), 
                   ime);
    }
    catch (Exception e)
    {
      LOGGER.warning(e);
    }

    // Runs even after a failure above, so the component still encodes without a script.
    super.encodeBegin(facesContext);

  }

  /**
   * Escapes a value for use inside a double quoted JavaScript string; null stays null.
   */
  private static String escapeJs(String value)
  {
    // Null passes through and is appended as the text "null" inside the quotes.
    if (value == null)
    {
      return null;
    }
    StringBuilder escaped = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '\\': escaped.append("\\\\"); break;
        case '"': escaped.append("\\\""); break;
        case '\'': escaped.append("\\'"); break;
        case '\n': escaped.append("\\n"); break;
        case '\r': escaped.append("\\r"); break;
        // Escaping angle brackets keeps a value from closing a surrounding script tag.
        case '<': escaped.append("\\u003c"); break;
        case '>': escaped.append("\\u003e"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  private static final ADFLogger LOGGER = 
    ADFLogger.createADFLogger(RtcPresenceData.class);
  
  private static final String JS_STRING = 
    "RtcProvider.getInstance().updatePresence({0});";

  /**
   * The component default renderer. 
   */
  public static final String COMPONENT_RENDERER = "oracle.webcenter.rich.rtc.presencedata";

}
