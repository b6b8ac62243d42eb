// Stand-in for a metadata object whose document is read as generated beans. The bean tree is built
// from the document on first use and written back to a document when the session flushes.
package oracle.mds.core;

import javax.xml.namespace.QName;

import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementXml;
import oracle.mds.naming.ReferenceException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class BeanMetadataObject extends MetadataObject {
  private Object mBean;

  protected BeanMetadataObject() {
    QName t = getTypeName();
    if (t != null) MDSInstance.registerMOClass(t, getClass());
  }

  /** Root element name of documents of this class. */
  public abstract QName getTypeName();

  public Object getBean() {
    if (mBean == null && mDocument != null && mDocument.getDocumentElement() != null) {
      mBean = MElementXml.readRoot(mDocument.getDocumentElement(), getClass(),
                                   new MDSReference(mPath), getMDSInstance());
    }
    return mBean;
  }

  public void setTopElement(Object bean) { mBean = bean; }

  public Document getDocument() {
    if (mBean != null) {
      Document d = super.getDocument();
      Element old = d.getDocumentElement();
      Element root = MElementXml.write((MElementBase) mBean, d);
      if (old == null) d.appendChild(root);
      else d.replaceChild(root, old);
    }
    return super.getDocument();
  }

  Document toDocument() { return getDocument(); }

  protected static BeanMetadataObject createInstance(MDSSession sess, Class cls, String ref)
    throws MetadataExistsException, ReferenceException, UnsupportedUpdateException {
    BeanMetadataObject mo;
    try {
      mo = (BeanMetadataObject) cls.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new UnsupportedUpdateException("Cannot create " + cls.getName(), e);
    }
    sess.addNew(ref, mo);
    return mo;
  }
}
