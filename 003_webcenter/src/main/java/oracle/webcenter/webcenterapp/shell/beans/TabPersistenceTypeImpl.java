/*
 * Typed bean for tab-persistence-type elements in the shell namespace. Its three string
 * attributes, id, chromeLevel and subPagesSequence, are read and written through the base class
 * with an empty attribute namespace. Its repeated tab children come back as a List looked up in
 * vector slot 0. _populateNodeArray registers that slot whenever it finds a tab child and then
 * hands over to the base class; the schema array holds one nested array for the list.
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

public class TabPersistenceTypeImpl extends MElementBeanImpl implements TabPersistenceType{

    /**
     * Ready at class initialization, so the two-argument constructor never sees it unset.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
           elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-persistence-type"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-persistence-type", 
                                    elmNamePath);
         return key;
    }
    
    
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }
    
    
     /**
      * Fixes the namespace and element name to tab-persistence-type with the shared key; the other
      * constructors pass everything through.
      */
     public TabPersistenceTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
             super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab-persistence-type", instance, 
                   _getStaticTypeKey());
              }
            
      public TabPersistenceTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname, ElementDef type,
                          XmlKey xmlKey,
                          ConfigId configuredIdInfo) {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
         }
        
    public TabPersistenceTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname,MDSInstance instance, TypeKey typeKey) {
             super(baseDocRef, namespace, qname,instance, 
                   typeKey);
         }
            
                     
     public void setId(String value) {
             super._setAttribute("", "id", value);   }

        public String getId() {
             Object obj = super._getAttributeValue("", "id", null);
             return (String)obj;

          }
         
                 
     public void setChromeLevel(String value) {
             super._setAttribute("", "chromeLevel", value);   }

        public String getChromeLevel() {
             Object obj = super._getAttributeValue("", "chromeLevel", null);
             return (String)obj;

          }
         
                 
     public void setSubPagesSequence(String value) {
             super._setAttribute("", "subPagesSequence", value);   }

        /**
         * subPagesSequence is kept as a single string and is not parsed here.
         */
        public String getSubPagesSequence() {
             Object obj = super._getAttributeValue("", "subPagesSequence", null);
             return (String)obj;

          }
         
                 
         /**
          * Returns the tab children as a raw List by namespace, name and vector slot 0; slot 0
          * must match the index used in _populateNodeArray.
          */
         public List getTab()
         {
             return (List)
                 super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                                              "tab",
                                              0);
         }
         
    /**
     * For each tab element in the shell namespace, registers vector slot 0 under the tab name,
     * then runs the base class's population. With no tab children, or none in the shell namespace,
     * nothing is registered here.
     */
    public void _populateNodeArray() {
 MNodeList children = super._getChildren();
     if (children != null)
     { 
          int numChildren = children.length();
         for (int i = 0; i < numChildren; i++)
         {
             MNode child = children.item(i);
             // Type 1 is treated as an element, which the casts rely on; a null namespace is
             // replaced by the empty string so equals cannot throw.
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
                     
          
                         if (name.equals("tab") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "tab", 0);
                 }  //end if (local name != null)
                 }
             }
    }  //end if (children != null)
    super._populateNodeArray(); }

/**
  * Part of the schema object array
  */
  static final Object[] _Tab =  { 
           };

  /**
  * Part of the schema object array
  */
  static final Object[] _TabPersistenceType =  { 
              _Tab };
          

       /**
        * Its single entry is the empty _Tab array, which stands for the tab list.
        */
       protected Object[] _getSchemaObject() {
        return _TabPersistenceType;
    }

}
