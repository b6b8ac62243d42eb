/*
 * Typed bean for the shellConfig element in the shell namespace, built on MElementBeanImpl. It has
 * no attributes of its own. Each of its four single child elements (shellContent, tabPersistence,
 * tabSelectorURLParameters, persistableURLParameters) owns a fixed node-array slot from 0 to 3.
 * Setters insert the child at that position and fill the slot, getters search the children by
 * name, and _populateNodeArray rebuilds the slots from a loaded document; ShellConfigImpl extends
 * this class and reuses its static key and schema array.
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

public class ShellConfigTypeImpl extends MElementBeanImpl implements ShellConfigType{

    /**
     * Computed during class initialization, so it is already set when this class's constructor or
     * a subclass constructor calls _getStaticTypeKey.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * Builds the shellConfig key with a one-entry element path that holds the same name.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
           elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig", 
                                    elmNamePath);
         return key;
    }
    
    
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }
    
    
     /**
      * Fixes the namespace and element name to shellConfig with the shared key; the other
      * constructors pass their arguments straight to the base class.
      */
     public ShellConfigTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
             super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig", instance, 
                   _getStaticTypeKey());
              }
            
      public ShellConfigTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname, ElementDef type,
                          XmlKey xmlKey,
                          ConfigId configuredIdInfo) {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
         }
        
    public ShellConfigTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname,MDSInstance instance, TypeKey typeKey) {
             super(baseDocRef, namespace, qname,instance, 
                   typeKey);
         }
            
                     
     /**
      * Uses position and slot 0; a non-null value that is not an MElementBeanImpl throws
      * ClassCastException. The index must stay equal to the one used for shellContent in
      * _populateNodeArray and to its place in _ShellConfigType.
      */
     public void setShellContent(ShellContentType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "shellContent",
                             0);
          super._setNodeArrayValue(0, value);  
          }
         
         /**
          * Searches the current children by name and namespace rather than reading slot 0.
          */
         public ShellContentType getShellContent()
         {
             Object obj = super._getChildByName("shellContent",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (ShellContentType)obj;
         }
         
         
     public void setTabPersistence(TabPersistenceType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "tabPersistence",
                             1);
          super._setNodeArrayValue(1, value);  
          }
         
         public TabPersistenceType getTabPersistence()
         {
             Object obj = super._getChildByName("tabPersistence",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (TabPersistenceType)obj;
         }
         
         
     /**
      * Both URL parameter setters take the same type, so only the element name and slot (2 here, 3
      * for persistableURLParameters) tell the two lists apart; swapping them would store each list
      * under the other name.
      */
     public void setTabSelectorURLParameters(UrlParamsListType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "tabSelectorURLParameters",
                             2);
          super._setNodeArrayValue(2, value);  
          }
         
         public UrlParamsListType getTabSelectorURLParameters()
         {
             Object obj = super._getChildByName("tabSelectorURLParameters",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (UrlParamsListType)obj;
         }
         
         
     public void setPersistableURLParameters(UrlParamsListType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "persistableURLParameters",
                             3);
          super._setNodeArrayValue(3, value);  
          }
         
         public UrlParamsListType getPersistableURLParameters()
         {
             Object obj = super._getChildByName("persistableURLParameters",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (UrlParamsListType)obj;
         }
         
         
    /**
     * Walks the child nodes and assigns each recognised element to its slot by name, then calls
     * the base class's own population step. Children from another namespace, or with other names,
     * get no slot here. For example, children tabPersistence then shellContent land in slots 1 and
     * 0, because the slot follows the name rather than the position in the document.
     */
    public void _populateNodeArray() {
 MNodeList children = super._getChildren();
     if (children != null)
     { 
          int numChildren = children.length();
         for (int i = 0; i < numChildren; i++)
         {
             MNode child = children.item(i);
             // Type 1 is handled as an element, which the MElementBase casts rely on.
             if (child.getNodeType() == 1)
             {
                 /*Start fetching the elements and store it into array based on index position*/
                 String name = ((MElementBase)child)._getLocalName();
                String namespace = ((MElementBase)child)._getNamespaceURI();
                 // An empty string replaces a null namespace, so the equals checks cannot throw.
                 if(namespace == null){
                    namespace = "";
                        }
                 if (name != null)
                    {
                     
          
                         if (name.equals("shellContent") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(0, child);
                         
                         if (name.equals("tabPersistence") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(1, child);
                         
                         if (name.equals("tabSelectorURLParameters") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(2, child);
                         
                         if (name.equals("persistableURLParameters") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(3, child);
                         
                    }  //end if (local name != null)
                 }
             }
    }  //end if (children != null)
    super._populateNodeArray(); }

/**
  * Part of the schema object array
  */
  static final Object[] _ShellConfigType =  { 
              "shellContent", 
              "tabPersistence", 
              "tabSelectorURLParameters", 
              "persistableURLParameters" };
          

       /**
        * Returns the names in slot order 0 to 3; ShellConfigImpl inherits this method, so it
        * reports the same list.
        */
       protected Object[] _getSchemaObject() {
        return _ShellConfigType;
    }

}
