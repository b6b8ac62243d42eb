/*
 * Maps url-params-list-type onto a bean whose only content is a repeatable urlParam child, and
 * defines a nested bean for one urlParam with a single name attribute. _populateNodeArray scans
 * the element's children and, for every urlParam in the shell namespace, registers slot 0 for that
 * name before handing over to the base class. getUrlParam reads children back using the same
 * namespace, name and slot, so the two must stay in step. Each class builds its own type key once
 * at load time.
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
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.melement.MNode;
import oracle.mds.melement.MNodeList;
import oracle.mds.type.TypeKey;

public class UrlParamsListTypeImpl extends MElementBeanImpl implements UrlParamsListType {
  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "url-params-list-type"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "url-params-list-type", elmNamePath);
    return key;
  }
  
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }
  
  
  public UrlParamsListTypeImpl(MDSReference baseDocRef, MDSInstance instance)

  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "url-params-list-type",
      instance, _getStaticTypeKey());
    
  }

  public UrlParamsListTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
    XmlKey xmlKey,ConfigId configuredIdInfo
  )

  {
    super(baseDocRef, namespace, qname, type,xmlKey,configuredIdInfo);

  }
  
  public UrlParamsListTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance
    instance, TypeKey typeKey
  )
     {
    super(baseDocRef,  namespace, qname, instance, typeKey);

  }

 
  
  /**
   * Uses slot 0, the index _populateNodeArray registers and the position of _UrlParam in the
   * schema array.
   */
  public List getUrlParam()
   {
    return _getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
      "urlParam", 0);
   
  }

   @Override
   public void _populateNodeArray() {


      // If _getChildren returns null, no slot is registered and only the base population below
      // runs.
      MNodeList children = _getChildren();


      if (children!=null)
      {
          int numChildren = children.length();
          for (int i = 0; i < numChildren; i++) {
              MNode child = children.item(i);
              // node type 1 is an element node
              if (child.getNodeType()==1)
              {
                    // Element nodes are cast to MElementBase, and a node of another class here
                    // would throw ClassCastException.
                    String name = ((MElementBase)child)._getLocalName();


                    String namespace = ((MElementBase)child)._getNamespaceURI();
                    // A missing namespace becomes the empty string so the equals call below cannot
                    // throw; such children never match the shell namespace.
                    if (namespace == null)
                        namespace = "";

                
                    // Both the local name and the namespace must match, so a urlParam element in
                    // another namespace is skipped.
                    if (name !=null && name.equals("urlParam") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                    {

                        // Runs once for each matching child with identical arguments: three
                        // urlParam children mean three calls for slot 0.
                        super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                          "urlParam", 0);

                    }
              
              }

          }
      }

          // Runs after the scan whether or not any child matched, so the base class still does its
          // own population.
          super._populateNodeArray();

  }

  
  
  
  static final Object[] _UrlParam = {
    };

   /**
    * The single entry, _UrlParam, sits at position 0, matching the slot index used for urlParam
    * above.
    */
   static final Object[] _UrlParamsListType = {
    _UrlParam,
    };
  
   protected Object[] _getSchemaObject() {
    return _UrlParamsListType;
  }
  
  /**
   * Bean for a single urlParam element, exposing only its name attribute.
   */
  public static class UrlParamTypeImpl extends MElementBeanImpl implements UrlParamsListType.UrlParamType {
 
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * The path lists the enclosing url-params-list-type first and urlParam second, but the type
     * name passed is the parent's.
     */
    private static TypeKey initTypeKey() {
         List elmNamePath = new ArrayList();
         elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "url-params-list-type"));
         elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "urlParam"));
         TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "url-params-list-type", elmNamePath);
        return key;
     }
  
    public static TypeKey _getStaticTypeKey() {
     return sTypeKey;
    }
  
  
    /**
     * Fixes the element name to urlParam and uses this nested class's own type key, not the
     * parent's.
     */
    public UrlParamTypeImpl(MDSReference baseDocRef, MDSInstance instance)

     {
       super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "urlParam",
         instance, _getStaticTypeKey());
    
    }

    public UrlParamTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
       XmlKey xmlKey,ConfigId configuredIdInfo
    )

    {
       super(baseDocRef, namespace, qname, type,xmlKey,configuredIdInfo);

    }
  
    public UrlParamTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance
       instance, TypeKey typeKey
    )
       {
       super(baseDocRef,  namespace, qname, instance, typeKey);

    }


    
    public void setName(String value) {
      super._setAttribute("", "name", value);
    
    }
  
    public String getName() {
    
      // As with the outer beans, the result is cast to String, so a non-String value throws
      // ClassCastException.
      String obj = (String)super._getAttributeValue("", "name", null);
      return obj;
    }

   
  
    static final Object[] _UrlParamType = {
      };
  
    protected Object[] _getSchemaObject() {
      return _UrlParamType;
    }
  
  }

}
