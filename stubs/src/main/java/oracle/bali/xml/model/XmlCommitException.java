// Stand-in for the XML model commit failure.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
}
