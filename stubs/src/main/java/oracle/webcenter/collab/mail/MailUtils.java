// Stand-in for oracle.webcenter.collab.mail.MailUtils: the mailing list address of a space.
package oracle.webcenter.collab.mail;

public class MailUtils {
  /** "<space>@<mail domain>", the domain from the system property "oracle.webcenter.mail.domain". */
  public static String getDistributionList(String spaceName) {
    return spaceName == null ? null
      : spaceName.toLowerCase().replaceAll("[^a-z0-9._-]", "_") + "@"
        + System.getProperty("oracle.webcenter.mail.domain", "localhost");
  }
}
