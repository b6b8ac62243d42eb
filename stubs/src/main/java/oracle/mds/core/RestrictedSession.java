// Stand-in for the restricted view of a metadata session handed to customization classes.
package oracle.mds.core;

public class RestrictedSession {
  private final MDSSession session;

  public RestrictedSession(MDSSession session) { this.session = session; }

  public Object getAttribute(String name) { return session == null ? null : session.getAttribute(name); }
}
