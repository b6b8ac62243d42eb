/*
 * Maps the tab-properties-type element of the shell namespace onto a typed bean whose five string
 * properties are attributes in the empty namespace. Each getter and setter passes straight to the
 * base class's attribute calls. One type key is built when the class loads and shared by every
 * instance. The two-argument constructor hands that key to the base class, and the other
 * constructors take namespace, name and key or definition from the caller.
 */
package oracle.webcenter.webcenterapp.shell.beans;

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

public class TabPropertiesTypeImpl extends MElementBeanImpl implements TabPropertiesType {
  /**
   * Built and interned during class initialisation, so it is already set when the two-argument
   * constructor reads it through _getStaticTypeKey.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * The name path holds only the element's own qualified name, whereas the nested parameter beans
   * in this package use a two-step path of parent then child.
   */
  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-properties-type"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-properties-type", elmNamePath);
    return key;
  }
  
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }
  
  
  /**
   * Fixes the namespace, the element name and the shared type key; the next two constructors take
   * these from the caller instead.
   */
  public TabPropertiesTypeImpl(MDSReference baseDocRef, MDSInstance instance)

  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-properties-type",
      instance, _getStaticTypeKey());
    
  }

  public TabPropertiesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
    XmlKey xmlKey,ConfigId configuredIdInfo
  )

  {
    super(baseDocRef, namespace, qname, type,xmlKey,configuredIdInfo);

  }
  
  public TabPropertiesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance
    instance, TypeKey typeKey
  )
     {
    super(baseDocRef,  namespace, qname, instance, typeKey);

  }

 
  public void setId(String value) {
    super._setAttribute("", "id", value);
    
  }
  
  public String getId() {
    
    // The base lookup gets null as its third argument, and the result is cast to String, so a
    // stored value of another type would throw ClassCastException here.
    String obj = (String)super._getAttributeValue("", "id", null);
    return obj;
  }
  
  
  public void setScopeContextURL(String value) {
    super._setAttribute("", "scopeContextURL", value);
    
  }
  
  public String getScopeContextURL() {
    
    String obj = (String)super._getAttributeValue("", "scopeContextURL", null);
    return obj;
  }
  
  
  public void setLabel(String value) {
    super._setAttribute("", "label", value);
    
  }
  
  public String getLabel() {
    
    String obj = (String)super._getAttributeValue("", "label", null);
    return obj;
  }
  
  
  public void setIconURI(String value) {
    super._setAttribute("", "iconURI", value);
    
  }
  
  public String getIconURI() {
    
    String obj = (String)super._getAttributeValue("", "iconURI", null);
    return obj;
  }
  
  
  public void setViewId(String value) {
    super._setAttribute("", "viewId", value);
    
  }
  
  public String getViewId() {
    
    String obj = (String)super._getAttributeValue("", "viewId", null);
    return obj;
  }

   
  
  /**
   * Empty because this bean exposes only attributes and no child-element lists.
   */
  static final Object[] _TabPropertiesType = {
    };
  
  protected Object[] _getSchemaObject() {
    return _TabPropertiesType;
  }
  

}
