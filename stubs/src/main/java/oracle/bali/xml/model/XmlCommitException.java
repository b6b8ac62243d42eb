// Stand-in for the XML model commit failure.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
  public XmlCommitException(String message) {
    super(message);
  }

  public XmlCommitException(String message, Throwable cause) {
    super(message, cause);
  }
}
