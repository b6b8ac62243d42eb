// Stand-in for a metadata object whose document is read as generated beans. The bean tree is built
// from the document on first use and written back to a document when the session flushes (when the
// beans changed).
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
  private Document mBeanSnapshot;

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
      mBeanSnapshot = beanDocument();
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

  /** Read as beans: changed when the beans no longer write the document they were read from. */
  boolean isChanged() {
    if (mBean == null) return super.isChanged();
    return mBeanSnapshot == null || !beanDocument().isEqualNode(mBeanSnapshot);
  }

  private Document beanDocument() {
    try {
      javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document d = f.newDocumentBuilder().newDocument();
      d.appendChild(MElementXml.write((MElementBase) mBean, d));
      return d;
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new oracle.mds.exception.MDSException(e);
    }
  }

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
