/*
 * Stores page-creation settings as attributes of an MDS metadata element of type pageCreationType.
 * Each setter writes an attribute in no namespace through the base class. Each getter reads it
 * back with a null default, so a text attribute that was never set reads as null. The type key is
 * built once per class, and ObjectFactory.unmarshal compares against it to choose this class for a
 * parsed element.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.type.TypeKey;

public class PageCreationTypeImpl extends MElementBeanImpl implements PageCreationType
{

  /**
   * Built once when the class loads and shared by every instance; constructors and type checks all
   * use this one key.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();


  private static TypeKey initTypeKey() 
  {
    // The name path holds a single qualified name, the type's own.
    List elmNamePath = new ArrayList();

    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageCreationType"));

    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageCreationType", elmNamePath);

    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

    
  /**
   * Creates a new element named pageCreationType with this class's type key, as the factory's
   * create methods do.
   */
  public PageCreationTypeImpl(MDSReference baseDocRef, 
                       MDSInstance instance)
                       {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageCreationType", 
         instance, _getStaticTypeKey());
  }
    
  /**
   * Wraps an element read from a document; ObjectFactory.unmarshal uses this form once the type
   * key matches.
   */
  public PageCreationTypeImpl(MDSReference baseDocRef,
                                String namespace,
                                String qname, 
                                ElementDef type, 
                                XmlKey xmlKey, 
                                ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }
    
  /**
   * Lets the caller choose the element name and type key.
   */
  public PageCreationTypeImpl(MDSReference baseDocRef, 
                              String namespace, 
                              String qname, 
                              MDSInstance instance,
                              TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  
  public void setPagetemplate(java.lang.String value)
  {
    // The namespace is empty, so the attribute is unqualified, and the getter must use the same
    // empty namespace to find it.
    super._setAttribute("", "pagetemplate", value);
  }

  
  public java.lang.String getPagetemplate()
  {
    java.lang.String obj = (java.lang.String) super._getAttributeValue("", "pagetemplate", null);
    return obj;
  }
  
  public void setSchemeColor(java.lang.String value)
  {
    super._setAttribute("", "schemeColor", value);
  }

  
  public java.lang.String getSchemeColor()
  {
    java.lang.String obj = (java.lang.String) super._getAttributeValue("", "schemeColor", null);
    return obj;
  }
  
  public void setBackgroundImage(java.lang.String value)
  {
    super._setAttribute("", "backgroundImage", value);
  }

  
  public java.lang.String getBackgroundImage()
  {
    java.lang.String obj = (java.lang.String) super._getAttributeValue("", "backgroundImage", null);
    return obj;
  }
  
  public void setInstantCreate(java.lang.String value)
  {
    super._setAttribute("", "instantCreate", value);
  }

  
  public java.lang.String getInstantCreate()
  {
    java.lang.String obj = (java.lang.String) super._getAttributeValue("", "instantCreate", null);
    return obj;
  }
  
  public void setPagescheme(java.lang.String value)
  {
    super._setAttribute("", "pagescheme", value);
  }

  
  public java.lang.String getPagescheme()
  {
    java.lang.String obj = (java.lang.String) super._getAttributeValue("", "pagescheme", null);
    return obj;
  }
  
  public void setPubliclyViewable(boolean value)
  {
    // Stored as a Boolean object, which the getter casts back.
    super._setAttribute("", "publiclyViewable", new Boolean(value));
  }

  
  public boolean isPubliclyViewable()
  {
    Boolean obj = (Boolean) super._getAttributeValue("", "publiclyViewable", null);
    // An absent attribute reads as false, so false and unset cannot be told apart.
    if(obj != null){
      return obj.booleanValue();
    }
    return false;
  }
  

  
  /**
   * Empty because this type has only attributes and no child element names.
   */
  static final Object[] _PageCreationType =     new Object[] {
  };

  protected Object[] _getSchemaObject()
  {
    return _PageCreationType;
  }

}
