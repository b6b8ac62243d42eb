package oracle.webcenter.webcenterapp.sitetemplates.beans;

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
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateTypeImpl Java content class.
 * This class is a description of a complex type.
 * This class implements oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateType.
 * 
 */
public class SiteTemplateTypeImpl extends MElementBeanImpl
  implements SiteTemplateType
{
  /**
   * Built once when the class loads and interned, so this key is the one compared in
   * ObjectFactory.unmarshal.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    // A one-step path naming the complex type "siteTemplateType".
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                                                   "siteTemplateType"));
    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                            "siteTemplateType", elmNamePath);
    return key;
  }
  /**
   * Access the type key that represents the generated bean's type metadata
   */
  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }
  /**
   * Constructor used by reflection to instantiate the object
   */
  public SiteTemplateTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // Reflective instances take the type name "siteTemplateType" as their element name.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates","siteTemplateType",
          instance, _getStaticTypeKey());
  }
  /**
   * Constructor used internally by the schema runtime.
   */
  public SiteTemplateTypeImpl(MDSReference baseDocRef, String namespace,
                                  String qname, ElementDef type,
                                  XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type,
          xmlKey, configuredIdInfo);
  }

  public SiteTemplateTypeImpl(MDSReference baseDocRef, String namespace,
                                 String qname, MDSInstance instance,
                                 TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }
  /**
   * Sets the String value of the id property.
   */
  public void setId(String value)
  {
    // All attributes live in the empty namespace. The getters must use the same "" and the same
    // local name to read them back.
    super._setAttribute("", "id", value);
  }

  /**
   * Gets the String value of the id property.
   */
  public String getId()
  {
    String obj;
    // Null is the default, so an attribute that is absent reads as null. The cast assumes the
    // stored value is a String.
    obj = (String)super._getAttributeValue("", "id", null);
    return obj;
  }

  /**
   * Sets the String value of the descriptionKey property.
   */
  public void setDescriptionKey(String value)
  {
    super._setAttribute("", "descriptionKey", value);
  }

  /**
   * Gets the String value of the descriptionKey property.
   */
  public String getDescriptionKey()
  {
    String obj;
    // As with id, an absent attribute returns null.
    obj = (String)super._getAttributeValue("", "descriptionKey", null);
    return obj;
  }

  /**
   * Sets the String value of the description property.
   */
  public void setDescription(String value)
  {
    super._setAttribute("", "description", value);
  }

  /**
   * Gets the String value of the description property.
   */
  public String getDescription()
  {
    String obj;
    // An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "description", null);
    return obj;
  }

  /**
   * Sets the String value of the resourceBundleName property.
   */
  public void setResourceBundleName(String value)
  {
    super._setAttribute("", "resourceBundleName", value);
  }

  /**
   * Gets the String value of the resourceBundleName property.
   */
  public String getResourceBundleName()
  {
    String obj;
    // An absent attribute returns null. The name is read back exactly as set by
    // setResourceBundleName.
    obj = (String)super._getAttributeValue("", "resourceBundleName", null);
    return obj;
  }

  /**
   * Sets the String value of the displayNameKey property.
   */
  public void setDisplayNameKey(String value)
  {
    super._setAttribute("", "displayNameKey", value);
  }

  /**
   * Gets the String value of the displayNameKey property.
   */
  public String getDisplayNameKey()
  {
    String obj;
    // An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "displayNameKey", null);
    return obj;
  }

  /**
   * Sets the String value of the pagePath property.
   */
  public void setPagePath(String value)
  {
    super._setAttribute("", "pagePath", value);
  }

  /**
   * Gets the String value of the pagePath property.
   */
  public String getPagePath()
  {
    String obj;
    // An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "pagePath", null);
    return obj;
  }

  /**
   * Sets the String value of the displayName property.
   */
  public void setDisplayName(String value)
  {
    super._setAttribute("", "displayName", value);
  }

  /**
   * Gets the String value of the displayName property.
   */
  public String getDisplayName()
  {
    String obj;
    // An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "displayName", null);
    return obj;
  }

  /**
   * Sets the String value of the pageDefPath property.
   */
  public void setPageDefPath(String value)
  {
    super._setAttribute("", "pageDefPath", value);
  }

  /**
   * Gets the String value of the pageDefPath property.
   */
  public String getPageDefPath()
  {
    String obj;
    // An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "pageDefPath", null);
    return obj;
  }

  /**
   * Sets the String value of the iconURL property.
   */
  public void setIconURL(String value)
  {
    super._setAttribute("", "iconURL", value);
  }

  /**
   * Gets the String value of the iconURL property.
   */
  public String getIconURL()
  {
    String obj;
    // The attribute name is case-sensitive "iconURL". An absent attribute returns null.
    obj = (String)super._getAttributeValue("", "iconURL", null);
    return obj;
  }

  /**
   * Empty because this type has attributes only and no child elements.
   */
  static final Object[] _SiteTemplateType = new Object[] 
  {
  };
  /*
   *  Protected method used internally to obtain schema information.
   */
  protected Object[] _getSchemaObject()
  {
    return _SiteTemplateType;
  }
  
}
