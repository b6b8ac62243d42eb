// Stand-in for a metadata object: an XML document (JDK DOM) at a path, read through a session.
package oracle.mds.core;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.naming.DocumentName;

import org.w3c.dom.Document;

public class MetadataObject {
  String mPath;
  MDSSession mSession;
  Document mDocument;
  long mVersion = -1;
  /** The document as read, to tell whether the object was changed; null for a new object. */
  Document mSnapshot;
  /** For an object of a per-user layer, the path of the base document it customizes; else null. */
  String mBase;

  protected MetadataObject() {
  }

  void init(MDSSession session, String path, Document doc, long version, boolean mutable) {
    mSession = session;
    mPath = path;
    mDocument = doc;
    mVersion = version;
    mSnapshot = doc == null ? null : (Document) doc.cloneNode(true);
  }

  /** True when the object differs from what was read, or was created in the session. */
  boolean isChanged() { return mSnapshot == null || !toDocument().isEqualNode(mSnapshot); }

  public MOReference getReference() { return MOReference.create(DocumentName.create(mPath)); }

  /** The document's file name. */
  public String getName() { return mPath == null ? null : mPath.substring(mPath.lastIndexOf('/') + 1); }

  /** Beans of a bean document; null for a plain document. */
  public Object getBean() { return null; }

  public MDSInstance getMDSInstance() { return mSession == null ? null : mSession.getMDSInstance(); }

  /** The document; a new, empty one for an object created in this session. */
  public Document getDocument() {
    if (mDocument == null) {
      try {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        mDocument = f.newDocumentBuilder().newDocument();
      } catch (Exception e) {
        throw new oracle.mds.exception.MDSException(e);
      }
    }
    return mDocument;
  }

  /** The document, or a copy of it when asked for. */
  public Document getDocument(boolean copy) {
    Document d = getDocument();
    return copy ? (Document) d.cloneNode(true) : d;
  }

  /** The document to store on flush. */
  Document toDocument() { return getDocument(); }

  public String toString() { return getClass().getSimpleName() + "[" + mPath + "]"; }
}
