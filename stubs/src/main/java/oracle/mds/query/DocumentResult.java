// Stand-in for the metadata store's query API: one matching document.
package oracle.mds.query;

import oracle.mds.naming.DocumentName;

public class DocumentResult {
  private final String path;

  DocumentResult(String path) { this.path = path; }

  public DocumentName getDocumentName() { return DocumentName.create(path); }
}
