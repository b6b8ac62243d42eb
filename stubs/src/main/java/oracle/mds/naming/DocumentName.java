// Stand-in for the metadata store's document name.
package oracle.mds.naming;

public class DocumentName extends MOName {
  protected DocumentName(String absoluteName) { super(absoluteName); }

  public static DocumentName create(String absoluteName) { return new DocumentName(absoluteName); }
}
