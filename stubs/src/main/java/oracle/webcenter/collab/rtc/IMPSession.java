// Stand-in for a user's session with the presence service, kept in the HTTP session scope. It logs
// the user in to the loopback presence service and out again when the HTTP session ends.
package oracle.webcenter.collab.rtc;

import java.util.Map;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.adf.mbean.share.connection.webcenter.rtc.RtcConnection;
import oracle.adf.share.ADFContext;
import oracle.adf.share.security.SecurityContext;
import oracle.webcenter.collab.share.Authenticator;
import oracle.webcenter.collab.share.ExtAppAuthenticator;
import oracle.webcenter.collab.share.SessionType;
import oracle.webcenter.collab.share.UnauthorizedException;
import oracle.webcenter.collab.share.User;
import oracle.webcenter.collab.share.config.ServiceConfig;

public class IMPSession implements HttpSessionBindingListener {
  private static final String SESSION_KEY = IMPSession.class.getName();

  private final String mUsername;
  private final boolean mAnonymous;
  private final String mAddress;
  private boolean mLoggedIn;
  private boolean mEnded;

  private IMPSession(String username, boolean anonymous) {
    mUsername = username;
    mAnonymous = anonymous;
    mAddress = IMPAddressResolver.getInstance().resolveAddress(username);
  }

  /**
   * The session of the current user; with create false, null when there is none yet. A session
   * left by another user of the same HTTP session (after a login) is ended and replaced.
   */
  public static synchronized IMPSession getSession(boolean create) {
    ADFContext adf = ADFContext.getCurrent();
    SecurityContext sec = adf.getSecurityContext();
    String user = sec.getUserName();
    Map<String, Object> scope = adf.getSessionScope();
    IMPSession s = (IMPSession) scope.get(SESSION_KEY);
    if (s != null && !s.mUsername.equals(user)) {
      scope.remove(SESSION_KEY);
      s.logout();
      s = null;
    }
    if (s == null && create) {
      s = new IMPSession(user, !sec.isAuthenticated());
      s.login();
      scope.put(SESSION_KEY, s);
    }
    return s;
  }

  private synchronized void login() {
    if (!mAnonymous && !mLoggedIn && !mEnded) {
      LoopbackPresenceService.login(mAddress);
      mLoggedIn = true;
    }
  }

  /** Ends the session and logs the user out of the presence service. */
  public synchronized void logout() {
    if (mLoggedIn)
      LoopbackPresenceService.logout(mAddress);
    mLoggedIn = false;
    mEnded = true;
  }

  boolean isActive() {
    return !mEnded;
  }

  /** @throws UnauthorizedException for the anonymous user, who cannot use the service */
  public boolean isLoggedIn() throws UnauthorizedException {
    if (mAnonymous)
      throw new UnauthorizedException("The anonymous user cannot use the presence service.");
    return mLoggedIn;
  }

  public String getUsername() {
    return mUsername;
  }

  public User getUser() {
    return new User(mUsername, mAddress);
  }

  private static ServiceConfig config() {
    return ServiceConfig.getServiceConfig(SessionType.IMP_SESSION);
  }

  private static String property(String name, String defaultValue) {
    ServiceConfig c = config();
    String v = c == null ? null : c.getProperty(name);
    return v == null ? defaultValue : v;
  }

  /** The features listed in the "features" property (default PRESENCE,IM), each with its action. */
  public FeatureList getFeatures() {
    FeatureList list = new FeatureList();
    for (String name : property("features", "PRESENCE,IM").split(",")) {
      name = name.trim();
      if (!name.isEmpty())
        list.addFeature(new Feature(name, new IMPAction(name)));
    }
    return list;
  }

  public RtcConnection getConnection() {
    RtcConnection conn = new RtcConnection(property("connection", "rtc"));
    conn.setExternalAppId(property("extapp.id", null));
    ServiceConfig c = config();
    if (c != null) {
      for (String key : c.getPropertyNames()) {
        if (key.startsWith("connection."))
          conn.setProperty(key.substring("connection.".length()), c.getProperty(key));
      }
    }
    return conn;
  }

  /** External application credentials when extapp.id is set, else the user's own identity. */
  public Authenticator getAuthenticator() {
    String extApp = property("extapp.id", null);
    if (extApp != null)
      return new ExtAppAuthenticator("true".equalsIgnoreCase(property("extapp.shared", null)));
    return new Authenticator();
  }

  public Roster getRoster() throws IMPException {
    if (mEnded)
      throw new IMPException("The presence session of " + mUsername + " has ended.");
    return new Roster(this);
  }

  /** Presence of the given IM addresses, keyed by the addresses as given. */
  public Map<String, Presence> getPresence(String[] addresses) {
    Map<String, Presence> result = new java.util.HashMap<>();
    for (String a : addresses) {
      if (a != null)
        result.put(a, LoopbackPresenceService.getPresence(a));
    }
    return result;
  }

  @Override
  public void valueBound(HttpSessionBindingEvent event) {
  }

  @Override
  public void valueUnbound(HttpSessionBindingEvent event) {
    logout();
  }
}
