package oracle.webcenter.webcenterapp.languagesupport.beans;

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

/**
 * MDS bean for a LanguageType element. Each property is stored as an attribute with no namespace,
 * under the attribute name shown in each accessor.
 */
public class LanguageTypeImpl extends MElementBeanImpl implements LanguageType {
  /**
   * Interned once at class load, so every instance shares one TypeKey for this namespace and
   * element name.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    // The element path holds one entry, the LanguageType element in the languageSupport namespace;
    // it must match the TypeKey namespace and name below.
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","LanguageType"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","LanguageType",elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }

  /**
   * Public constructor for new objects.
   */

  public LanguageTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","LanguageType",instance,_getStaticTypeKey());
  }

  /**
   * Constructor to provide mechanism for unmarshalling existing objects.
   */

  public LanguageTypeImpl(MDSReference baseDocRef,String namespace,String qname,ElementDef type,XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef,namespace,qname,type,xmlKey,configuredIdInfo);
  }


  /**
   *  Constructor to provide mechanism for implementation objects.
   */

  public LanguageTypeImpl(MDSReference baseDocRef,String namespace,String qname,MDSInstance instance,TypeKey typeKey)
  {
    super(baseDocRef,namespace,qname,instance,typeKey);
  }


  /**
   * @param value The value to be set
   */

  public void setTranslated(boolean value)
  {
    super._setAttribute("","translated",new Boolean(value));
  }

  /**
   * @return true if translated, else false
   */

  public boolean isTranslated()
  {
    // A missing attribute reads as false, so an unset flag and an explicit false cannot be told
    // apart.
    Boolean obj = (Boolean) super._getAttributeValue("","translated",null);
    if (obj != null)
      return obj.booleanValue();
    else
      return false;
  }


  /**
   * @param value The value to be set
   */

  public void setId(String value)
  {
    super._setAttribute("","id",value);
  }

  /**
   * @return getAttribute("id")
   */

  public String getId()
  {
    String obj = (String) super._getAttributeValue("","id",null);
    return obj;
  }


  /**
   * @param value The value to be set
   */

  public void setInactiveicon(String value)
  {
    super._setAttribute("","inactiveicon",value);
  }

  /**
   * @return getAttribute("inactiveicon")
   */

  public String getInactiveicon()
  {
    String obj = (String) super._getAttributeValue("","inactiveicon",null);
    return obj;
  }


  /**
   * @param value The value to be set
   */

  public void setName(String value)
  {
    super._setAttribute("","name",value);
  }

  /**
   * @return getAttribute("name")
   */

  public String getName()
  {
    String obj = (String) super._getAttributeValue("","name",null);
    return obj;
  }


  /**
   * @param value The value to be set
   */

  public void setActiveicon(String value)
  {
    super._setAttribute("","activeicon",value);
  }

  /**
   * @return getAttribute("activeicon")
   */

  public String getActiveicon()
  {
    String obj = (String) super._getAttributeValue("","activeicon",null);
    return obj;
  }


  /**
   * @param value The value to be set
   */

  public void setUsed(boolean value)
  {
    super._setAttribute("","used",new Boolean(value));
  }

  /**
   * @return true when the language is used, false otherwise
   */

  public boolean isUsed()
  {
    Boolean obj = (Boolean) super._getAttributeValue("","used",null);
    if (obj != null)
      return obj.booleanValue();
    else
      return false;
  }



   /**
    * Empty schema object array returned by _getSchemaObject.
    */
   static final Object [] _LanguageType = new Object [0];

   protected Object[] _getSchemaObject() {
     return _LanguageType;
   }

}
