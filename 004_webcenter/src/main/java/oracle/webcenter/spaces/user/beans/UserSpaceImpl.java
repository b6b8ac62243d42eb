/*
 * Exposes one user-space entry as an MDS element bean. It maps a boolean show-in-nav attribute and
 * a string name attribute onto the element's attributes in no namespace. The type key is built
 * once when the class loads and is used by the two-argument constructor.
 */
package oracle.webcenter.spaces.user.beans;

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
 * This object contains the definition of a user space.
 */
public class UserSpaceImpl extends MElementBeanImpl implements  UserSpace {

  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces/userspaces", "UserSpace"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces/userspaces", "UserSpace", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  public UserSpaceImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // Without caller details, the element is named UserSpace in the userspaces namespace.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces/userspaces", "UserSpace", instance, _getStaticTypeKey());
  }

  public UserSpaceImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public UserSpaceImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  /**
   * Attribute show-in-nav
   */
  public void setShowInNav(boolean param)
  {
    // Stored as a Boolean object. The empty namespace string puts the attribute in no namespace,
    // the same one the getter reads.
    super._setAttribute("", "show-in-nav",  new Boolean(param));
  }

  /**
   * Attribute show-in-nav
   */
  public boolean isShowInNav()
  {
    // An absent attribute comes back as null and reads as false, so unset and explicitly false
    // look the same.
    Boolean         obj = (Boolean)super._getAttributeValue("", "show-in-nav", null);
    if (obj != null) return obj.booleanValue();
    return  false;
  }


  /**
   * Attribute name
   */
  public void setName(String param)
  {
    super._setAttribute("", "name",  param);
  }

  /**
   * Attribute name
   */
  public String getName()
  {
    // Returns null when the attribute has never been set.
    String         obj = (String)super._getAttributeValue("", "name", null);
    return  obj;
  }



  final static Object[] _UserSpace = {
  };

  
  protected Object[] _getSchemaObject() {
    // No schema details are declared for this type; the array is empty.
    return _UserSpace;
  }


}
