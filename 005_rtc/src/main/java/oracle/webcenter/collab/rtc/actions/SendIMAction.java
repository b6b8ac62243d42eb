/*
 * Provides a client-side smart-tag action that starts an instant message with the tagged user. The
 * server side only decides whether to show the action and passes the tag's object id to client
 * script as "clientId".
 */
package oracle.webcenter.collab.rtc.actions;

import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.collab.rtc.IMPAddressResolver;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.IMPSession;
import oracle.webcenter.collab.share.UnauthorizedException;
import oracle.webcenter.collab.smarttag.action.ActionContext;
import oracle.webcenter.collab.smarttag.action.ClientBehaviorAction;

/**
 * 
 * Client side action that invokes Instant Messaging. 
 *
 */

public class SendIMAction extends ClientBehaviorAction
{
  public SendIMAction()
  {
    super();
  }

  
  public boolean isAvailable() 
  {
    if(IMPConfigUtils.isServiceEnabled())
    {
        // resolve the IM address of the target user
        ActionContext actionCnxt = getActionContext();
        
        String     username    = (String)actionCnxt.getValue();
        // The tagged username is resolved to an IM address so it can be compared with the
        // signed-in user's SIP address; the action is hidden on the user's own tag.
        String     to          = IMPAddressResolver.getInstance().resolveAddress(username);
        
        // getSession(true) may create the session. When the user is not logged in, the self-check
        // is skipped and the action stays available. An UnauthorizedException hides the action.
        IMPSession session     = IMPSession.getSession(true);
        try {
            if ( session.isLoggedIn() )
            {
            // Get the current user
                String currentUserAddress = (session.getUser()).getSipAddress();
                if ( to.equals(currentUserAddress) ) {
                    return false;
                }
            }
        } catch ( UnauthorizedException e ) {
            // not authorized, action is not available
            return false;
        }
        return true;
    }
    return false;
  }

  /*======================================================================
   *  Client attributes
   *======================================================================*/ 

  public Map<String, String> getClientAttributes()
  {
    // Put any required JS attributes
    Map<String, String> attributes = new HashMap<String, String>();
    ActionContext actionCnxt = getActionContext();
    // Client script receives the tag's object id under the key "clientId".
    attributes.put("clientId",actionCnxt.getObjectId());
    return attributes;
  }
}
