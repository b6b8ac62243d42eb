// Stand-in for oracle.webcenter.collab.mail.MailFolder: a mail folder and its message counts.
package oracle.webcenter.collab.mail;

public class MailFolder {
  private int mMessages;
  private int mUnread;

  public int getMessageCount() { return mMessages; }

  public int getUnreadMessageCount() { return mUnread; }
}
