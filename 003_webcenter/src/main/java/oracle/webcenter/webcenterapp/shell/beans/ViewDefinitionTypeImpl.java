/*
 * Maps view-definition-type onto a bean with height, width and taskFlowId string attributes and a
 * repeatable taskFlowParam child. A nested bean covers one taskFlowParam with name and value
 * attributes. _populateNodeArray walks the element's children and registers slot 0 under
 * taskFlowParam for each match before calling the base class. getTaskFlowParam reads that same
 * namespace, name and slot back. Each class interns its own type key when it loads, and the
 * two-argument constructors pass that key to the base class.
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

public class ViewDefinitionTypeImpl extends MElementBeanImpl implements ViewDefinitionType {
  /**
   * Interned during class initialisation, before any constructor can pass it to super through
   * _getStaticTypeKey.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * A one-step path naming only view-definition-type, unlike the two-step path of the nested
   * TaskFlowParamTypeImpl below.
   */
  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "view-definition-type"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "view-definition-type", elmNamePath);
    return key;
  }
  
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }
  
  
  /**
   * Fixes the namespace, the element name and the shared key; the other constructors let the
   * caller choose them.
   */
  public ViewDefinitionTypeImpl(MDSReference baseDocRef, MDSInstance instance)

  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "view-definition-type",
      instance, _getStaticTypeKey());
    
  }

  public ViewDefinitionTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
    XmlKey xmlKey,ConfigId configuredIdInfo
  )

  {
    super(baseDocRef, namespace, qname, type,xmlKey,configuredIdInfo);

  }
  
  public ViewDefinitionTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance
    instance, TypeKey typeKey
  )
     {
    super(baseDocRef,  namespace, qname, instance, typeKey);

  }

 
  public void setHeight(String value) {
    super._setAttribute("", "height", value);
    
  }
  
  public String getHeight() {
    
    // Attributes live in the empty namespace; the cast to String throws ClassCastException if the
    // stored value is of another type.
    String obj = (String)super._getAttributeValue("", "height", null);
    return obj;
  }
  
  
  public void setWidth(String value) {
    super._setAttribute("", "width", value);
    
  }
  
  public String getWidth() {
    
    String obj = (String)super._getAttributeValue("", "width", null);
    return obj;
  }
  
  
  public void setTaskFlowId(String value) {
    super._setAttribute("", "taskFlowId", value);
    
  }
  
  public String getTaskFlowId() {
    
    String obj = (String)super._getAttributeValue("", "taskFlowId", null);
    return obj;
  }

  /**
   * Reads slot 0 for taskFlowParam, the same namespace, name and index that _populateNodeArray
   * registers, so a change to one must be made in both.
   */
  public List getTaskFlowParam()
   {
    return _getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
      "taskFlowParam", 0);
   
  }

   @Override
   public void _populateNodeArray() {


      // A null child list skips registration entirely, leaving only the base population below.
      MNodeList children = _getChildren();


      if (children!=null)
      {
          int numChildren = children.length();
          for (int i = 0; i < numChildren; i++) {
              // Children are visited in index order from 0 to length minus one.
              MNode child = children.item(i);
              // node type 1 is an element node
              if (child.getNodeType()==1)
              {
                    String name = ((MElementBase)child)._getLocalName();


                    // A null namespace is replaced by the empty string so the equals call cannot
                    // throw, and such a child then never matches.
                    String namespace = ((MElementBase)child)._getNamespaceURI();
                    if (namespace == null)
                        namespace = "";

                
                    // Requires taskFlowParam in the shell namespace, so a same-named child in
                    // another namespace is skipped.
                    if (name !=null && name.equals("taskFlowParam") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                    {

                        // Called once per match with the same arguments: two taskFlowParam
                        // children give two identical calls for slot 0.
                        super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                          "taskFlowParam", 0);

                    }
              
              }

          }
      }

          // Reached whether or not the scan found a match, so the base class always completes its
          // own population.
          super._populateNodeArray();

  }

  
  
  
  static final Object[] _TaskFlowParam = {
    };

   /**
    * Holds one entry, _TaskFlowParam, at position 0, the same index passed for the taskFlowParam
    * slot.
    */
   static final Object[] _ViewDefinitionType = {
    _TaskFlowParam,
    };
  
   protected Object[] _getSchemaObject() {
    return _ViewDefinitionType;
  }
  
  /**
   * Bean for one taskFlowParam element, exposing its name and value attributes.
   */
  public static class TaskFlowParamTypeImpl extends MElementBeanImpl implements ViewDefinitionType.TaskFlowParamType {
 
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * The path runs from the parent view-definition-type to taskFlowParam, but the type name
     * passed is the parent's.
     */
    private static TypeKey initTypeKey() {
         List elmNamePath = new ArrayList();
         elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "view-definition-type"));
         elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "taskFlowParam"));
         TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "view-definition-type", elmNamePath);
        return key;
     }
  
    public static TypeKey _getStaticTypeKey() {
     return sTypeKey;
    }
  
  
    /**
     * Fixes the element name to taskFlowParam and pairs it with this nested class's own type key.
     */
    public TaskFlowParamTypeImpl(MDSReference baseDocRef, MDSInstance instance)

     {
       super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "taskFlowParam",
         instance, _getStaticTypeKey());
    
    }

    public TaskFlowParamTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
       XmlKey xmlKey,ConfigId configuredIdInfo
    )

    {
       super(baseDocRef, namespace, qname, type,xmlKey,configuredIdInfo);

    }
  
    public TaskFlowParamTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance
       instance, TypeKey typeKey
    )
       {
       super(baseDocRef,  namespace, qname, instance, typeKey);

    }

 
    public void setName(String value) {
      super._setAttribute("", "name", value);
    
    }
  
    public String getName() {
    
      String obj = (String)super._getAttributeValue("", "name", null);
      return obj;
    }
  
    public void setValue(String value) {
      super._setAttribute("", "value", value);
    
    }
  
    public String getValue() {
    
      // Like the other getters, it reads from the empty namespace and casts the result to String.
      String obj = (String)super._getAttributeValue("", "value", null);
      return obj;
    }

   
  
    /**
     * Empty because this nested bean has attributes only and no child lists.
     */
    static final Object[] _TaskFlowParamType = {
      };
  
    protected Object[] _getSchemaObject() {
      return _TaskFlowParamType;
    }
  
  }

}
