// Stand-in for one document of a metadata transfer.
package oracle.mds.transfer;

import oracle.mds.naming.DocumentName;

public class TransferUnit {
  private final DocumentName name;

  TransferUnit(DocumentName name) { this.name = name; }

  public DocumentName getDocumentName() { return name; }
}
