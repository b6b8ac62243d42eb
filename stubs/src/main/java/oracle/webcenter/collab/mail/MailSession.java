// Stand-in for oracle.webcenter.collab.mail.MailSession: the mail session of the current thread (no mail
// server: an empty inbox kept in memory).
package oracle.webcenter.collab.mail;

public class MailSession {
  private static final ThreadLocal<MailSession> sSession = ThreadLocal.withInitial(MailSession::new);
  private final MailFolder mInbox = new MailFolder();

  public static MailSession getSession() { return sSession.get(); }

  public MailFolder getDefaultFolder() { return mInbox; }
}
