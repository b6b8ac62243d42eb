/*
 * Binds the shell namespace's panel-type XML element to a typed bean on top of MElementBeanImpl.
 * The five attributes (id, name, locked, expanded, rendered) are read and written through the base
 * class with an empty attribute namespace. The two single child elements, expandedView and
 * collapsedView, each own a fixed node-array slot. The setters fill the child and its slot
 * together, and _populateNodeArray rebuilds the slots from the existing children, so a loaded
 * element ends up with the same slot layout as one built through the setters.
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

public class PanelTypeImpl extends MElementBeanImpl implements PanelType{

    /**
     * Built during class initialization, before any constructor can run, so the two-argument
     * constructor always gets a ready key.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * The element path has exactly one entry, the panel-type name itself.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
           elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "panel-type"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "panel-type", 
                                    elmNamePath);
         return key;
    }
    
    
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }
    
    
     /**
      * Fixes the namespace and element name to panel-type with the shared static key; the other
      * two constructors pass their arguments straight through.
      */
     public PanelTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
             super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "panel-type", instance, 
                   _getStaticTypeKey());
              }
            
      public PanelTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname, ElementDef type,
                          XmlKey xmlKey,
                          ConfigId configuredIdInfo) {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
         }
        
    public PanelTypeImpl(MDSReference baseDocRef, String namespace, 
                          String qname,MDSInstance instance, TypeKey typeKey) {
             super(baseDocRef, namespace, qname,instance, 
                   typeKey);
         }
            
                     
     public void setId(String value) {
             super._setAttribute("", "id", value);   }

        /**
         * Each getter reads its unqualified attribute and casts it to String, so locked, expanded
         * and rendered are text rather than booleans, and a value that is not a String would fail
         * the cast.
         */
        public String getId() {
             Object obj = super._getAttributeValue("", "id", null);
             return (String)obj;

          }
         
                 
     public void setName(String value) {
             super._setAttribute("", "name", value);   }

        public String getName() {
             Object obj = super._getAttributeValue("", "name", null);
             return (String)obj;

          }
         
                 
     public void setLocked(String value) {
             super._setAttribute("", "locked", value);   }

        public String getLocked() {
             Object obj = super._getAttributeValue("", "locked", null);
             return (String)obj;

          }
         
                 
     public void setExpanded(String value) {
             super._setAttribute("", "expanded", value);   }

        public String getExpanded() {
             Object obj = super._getAttributeValue("", "expanded", null);
             return (String)obj;

          }
         
                 
     public void setRendered(String value) {
             super._setAttribute("", "rendered", value);   }

        public String getRendered() {
             Object obj = super._getAttributeValue("", "rendered", null);
             return (String)obj;

          }
          
     /**
      * Inserts the child at position 0 and records it in slot 0; a non-null value that is not an
      * MElementBeanImpl throws ClassCastException. Slot 0 must match the index used for
      * expandedView in _populateNodeArray and the first name in _PanelType.
      */
     public void setExpandedView(ViewDefinitionType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "expandedView",
                             0);
          super._setNodeArrayValue(0, value);  
          }
         
         /**
          * Searches the current children by name and namespace on each call instead of reading the
          * node array.
          */
         public ViewDefinitionType getExpandedView()
         {
             Object obj = super._getChildByName("expandedView",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (ViewDefinitionType)obj;
         }
         
         
     /**
      * Same pattern as setExpandedView, but with position and slot 1, the second entry in
      * _PanelType.
      */
     public void setCollapsedView(ViewDefinitionType value)
          {
             super._setChild((MElementBeanImpl)value,
                             "http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                             "collapsedView",
                             1);
          super._setNodeArrayValue(1, value);  
          }
         
         public ViewDefinitionType getCollapsedView()
         {
             Object obj = super._getChildByName("collapsedView",
                                                "http://xmlns.oracle.com/webcenter/webcenterapp/shell");
         
             return (ViewDefinitionType)obj;
         }
         
         
    /**
     * Maps each child element to its slot by name, with expandedView in 0 and collapsedView in 1,
     * and then runs the base class's own population step. For example, children collapsedView then
     * expandedView still put expandedView in slot 0, because the slot follows the name rather than
     * the document order.
     */
    public void _populateNodeArray() {
 MNodeList children = super._getChildren();
     if (children != null)
     { 
          int numChildren = children.length();
         for (int i = 0; i < numChildren; i++)
         {
             MNode child = children.item(i);
             // Node type 1 is handled as an element, which makes the cast to MElementBase below
             // valid; other node kinds are skipped.
             if (child.getNodeType() == 1)
             {
                 /*Start fetching the elements and store it into array based on index position*/
                 String name = ((MElementBase)child)._getLocalName();
                String namespace = ((MElementBase)child)._getNamespaceURI();
                 // A null namespace becomes the empty string, so the equals checks cannot throw
                 // and simply fail to match.
                 if(namespace == null){
                    namespace = "";
                        }
                 if (name != null)
                    {
                     
          
                         if (name.equals("expandedView") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(0, child);
                         
                         if (name.equals("collapsedView") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/shell"))
                             super._setNodeArrayValue(1, child);
                         
                    }  //end if (local name != null)
                 }
             }
    }  //end if (children != null)
    super._populateNodeArray(); }

/**
  * Part of the schema object array
  */
  static final Object[] _PanelType =  { 
              "expandedView", 
              "collapsedView" };
          

       protected Object[] _getSchemaObject() {
        return _PanelType;
    }

}
