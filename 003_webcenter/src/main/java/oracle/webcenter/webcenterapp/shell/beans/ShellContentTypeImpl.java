/*
 * Typed bean for shell-content-type elements in the shell namespace. Its three string attributes
 * (id, pageTemplate, displayName) go straight through the base class with an empty attribute
 * namespace. The repeated panel children come back as a List looked up by name. Unlike the
 * single-child beans, panels use vector slot 0 rather than a node-array slot, and the schema array
 * holds a nested array for them instead of a name.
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

public class ShellContentTypeImpl extends MElementBeanImpl implements ShellContentType{

    /**
     * Set during class initialization, before any constructor uses it.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
           elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shell-content-type"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shell-content-type", 
                                    elmNamePath);
         return key;
    }
    
    
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }
    
    
     /**
      * Fixes the namespace and element name to shell-content-type with the shared key.
      */
     public ShellContentTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
             super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shell-content-type", instance, 
                   _getStaticTypeKey());
              }
            
      public ShellContentTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname, ElementDef type,
                          XmlKey xmlKey,
                          ConfigId configuredIdInfo) {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
         }
        
    public ShellContentTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname,MDSInstance instance, TypeKey typeKey) {
             super(baseDocRef, namespace, qname,instance, 
                   typeKey);
         }
            
                     
     public void setId(String value) {
             super._setAttribute("", "id", value);   }

        /**
         * Reads the unqualified attribute and casts it to String, so a value that is not a String
         * would throw ClassCastException; pageTemplate and displayName follow the same pattern.
         */
        public String getId() {
             Object obj = super._getAttributeValue("", "id", null);
             return (String)obj;

          }
         
                 
     public void setPageTemplate(String value) {
             super._setAttribute("", "pageTemplate", value);   }

        public String getPageTemplate() {
             Object obj = super._getAttributeValue("", "pageTemplate", null);
             return (String)obj;

          }
         
                 
     public void setDisplayName(String value) {
             super._setAttribute("", "displayName", value);   }

        public String getDisplayName() {
             Object obj = super._getAttributeValue("", "displayName", null);
             return (String)obj;

          }
         
                 
         /**
          * Returns the panel children as a raw List fetched by namespace, name and vector slot 0;
          * the element type is not fixed here, so callers cast the entries themselves.
          */
         public List getPanel()
         {
             return (List)
                 super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                                              "panel",
                                              0);
         }
         
    /**
     * For each panel element in the shell namespace, registers vector slot 0 under that name, then
     * runs the base class's own population step. The call takes the name, not the node, so three
     * panel children give three registrations of the same slot.
     */
    public void _populateNodeArray() {
 MNodeList children = super._getChildren();
     if (children != null)
     { 
          int numChildren = children.length();
         for (int i = 0; i < numChildren; i++)
         {
             MNode child = children.item(i);
             // Type 1 is handled as an element, which the casts rely on; a null namespace then
             // becomes empty, so the comparison cannot throw.
             if (child.getNodeType() == 1)
             {
                 /*Start fetching the elements and store it into array based on index position*/
                 String name = ((MElementBase)child)._getLocalName();
                String namespace = ((MElementBase)child)._getNamespaceURI();
                 if(namespace == null){
                    namespace = "";
                        }
                 if (name != null)
                    {
                     
          
                         if (name.equals("panel") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "panel", 0);
                 }  //end if (local name != null)
                 }
             }
    }  //end if (children != null)
    super._populateNodeArray(); }

/**
  * Part of the schema object array
  */
  static final Object[] _Panel =  { 
           };

  /**
  * Part of the schema object array
  */
  static final Object[] _ShellContentType =  { 
              _Panel };
          

       /**
        * Its single entry is the empty _Panel array, which stands for the one list-valued child.
        */
       protected Object[] _getSchemaObject() {
        return _ShellContentType;
    }

}
