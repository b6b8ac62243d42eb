/*
 * Wraps a stored alluserspaces document as an MDS metadata object. It gives typed access to the
 * top element and a static factory for new documents.
 */
package oracle.webcenter.spaces.user.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * MDS BeanMetadataObject class for element 'Alluserspaces'
 */
public class AlluserspacesMO extends BeanMetadataObject {

  private static Class sClass = null;

  /**
   * Resolves this class through the thread's context class loader so that createInstance can hand
   * a Class to the base factory. A failure becomes a RuntimeException and, because it is thrown
   * from a static initializer, surfaces as ExceptionInInitializerError.
   */
  static
  {
    try
    {
      sClass = Class.forName("oracle.webcenter.spaces.user.beans.AlluserspacesMO", true, Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }



  /**
   * Get the top element
   */
  public Alluserspaces getAlluserspaces()
  {
    // The cast throws ClassCastException if the base bean is not an Alluserspaces.
    return (Alluserspaces)super.getBean();
  }

  /**
   * Set the top element
   */
  public void setAlluserspaces(Alluserspaces bean)
  {
    super.setTopElement(bean);
  }

  /**
   * Returns the type name for this BeanMedataObject class
   */
  public QName getTypeName()
  {
    return new QName("http://xmlns.oracle.com/webcenter/spaces/userspaces", "alluserspaces");
  }

  /**
   * Creates a new MetadataObject
   */
  public static AlluserspacesMO createInstance(MDSSession sess, String path) throws MetadataExistsException, ReferenceException, UnsupportedUpdateException
  {
    return (AlluserspacesMO)createInstance(sess, sClass, path);
  }


}
