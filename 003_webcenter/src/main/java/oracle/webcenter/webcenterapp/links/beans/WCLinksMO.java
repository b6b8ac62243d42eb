/*
 * Wraps a wclinks document as an MDS metadata object whose top-level bean is a WCLinks.
 */
package oracle.webcenter.webcenterapp.links.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class WCLinksMO extends BeanMetadataObject {
  
  
  /**
   * Loaded and initialised through the thread's context class loader when this class initialises.
   * A failure becomes a RuntimeException, so class initialisation fails.
   */
  static private Class sClass;

    static {
    try {
      sClass =
          Class.forName("oracle.webcenter.webcenterapp.links.beans.WCLinksMO",
                          true,
                          Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public WCLinks getWCLinks() {
    // The cast assumes the top element is a WCLinks.
    return (WCLinks)super.getBean();
  }

  public void setWCLinks(WCLinks bean) {
    super.setTopElement(bean);
  }

  public QName getTypeName() {
    return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks","wclinks");
  }

  public static WCLinksMO createInstance(MDSSession sess,
                                                   String ref) throws MetadataExistsException,
                                                                      ReferenceException,
                                                                      UnsupportedUpdateException {
    // The base class creates the new object at the given reference, and the result is cast to this
    // class.
    return (WCLinksMO)BeanMetadataObject.createInstance(sess, sClass, ref);
  }
}
