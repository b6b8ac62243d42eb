package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.net.HttpURLConnection;

import javax.servlet.http.HttpSession;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import oracle.adf.share.ADFContext;
import oracle.mds.core.SessionOptions;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl;

import org.junit.Test;

/** When a session ends, the session listener destroys the public sandbox of its anonymous user. */
public class WCHttpSessionListenerTest {
  @Test
  public void sessionEndDestroysPublicSandbox() throws Exception {
    System.setProperty("oracle.webcenter.spaces.publicSandBox", "true");
    TestServer server = new TestServer().start();
    try {
      HttpURLConnection c = server.send("GET", "/adfAuthentication?login=true", null, null);
      String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
      HttpSession session = server.session(cookie.substring(cookie.indexOf('=') + 1));
      // The anonymous user's metadata session options open a sandbox named in the HTTP session.
      ADFContext old = ADFContext.initADFContext(session.getServletContext(), session, null, null);
      String sandbox;
      try {
        new WCSessionOptionsFactoryImpl().createSessionOptions(new SessionOptions(null, null, null), "view");
        sandbox = (String)session.getAttribute("public_user_sandbox");
        assertNotNull(MDSUtils.getPublicUserSandbox(sandbox));
      } finally {
        ADFContext.resetADFContext(old);
      }
      server.send("GET", "/adfAuthentication?logout=true&end_url=/spaces", cookie, null).getResponseCode();
      assertNull(MDSUtils.getPublicUserSandbox(sandbox));
    } finally {
      server.stop();
      System.clearProperty("oracle.webcenter.spaces.publicSandBox");
    }
  }
}
