// Stand-in for the presence server's instant messages as the browser's presence script (rtcPresence.js) reaches
// them: a POST of to (a user name or IM address) and text sends the text from the logged-in user's presence
// session; a GET answers the messages sent to that user, one a line (the sender's address, a tab, the text).
package oracle.webcenter.collab.rtc;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webcenter.collab.share.UnauthorizedException;

public class InstantMessageServlet extends HttpServlet {
  /** The presence session of the logged-in user, or null (after a 403 reply) for the anonymous user. */
  private static IMPSession session(HttpServletResponse response) throws IOException {
    IMPSession session = IMPSession.getSession(true);
    try {
      if (session.isLoggedIn())
        return session;
    } catch (UnauthorizedException e) {
      // the anonymous user has no messages
    }
    response.sendError(HttpServletResponse.SC_FORBIDDEN, "Log in to send and receive instant messages.");
    return null;
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
    IMPSession session = session(response);
    String to = request.getParameter("to"), text = request.getParameter("text");
    if (session == null)
      return;
    if (to == null || to.isEmpty() || text == null || text.isEmpty()) {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "An instant message needs an addressee and a text.");
      return;
    }
    LoopbackPresenceService.sendMessage(session.getUser().getSipAddress(),
                                        IMPAddressResolver.getInstance().resolveAddress(to), text);
    response.setStatus(HttpServletResponse.SC_NO_CONTENT);
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    IMPSession session = session(response);
    if (session == null)
      return;
    response.setContentType("text/plain;charset=UTF-8");
    PrintWriter out = response.getWriter();
    for (String[] m : LoopbackPresenceService.takeMessages(session.getUser().getSipAddress()))
      out.println(m[0] + "\t" + m[1].replace('\n', ' '));
  }
}
