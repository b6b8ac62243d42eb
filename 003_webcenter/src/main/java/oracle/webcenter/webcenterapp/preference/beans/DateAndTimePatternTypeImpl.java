/*
 * Binds one XML element in the date-format namespace to typed string getters and setters, built on
 * the MDS element bean base class. Its three children are id, displayKey and dateFormatterString.
 * Each setter creates or reuses a simple child through the base class and pins it into a fixed
 * slot of the node array. Each getter looks the child up by local name and namespace.
 * _populateNodeArray fills the same slots from a loaded document, and slots 0, 1 and 2 follow the
 * order of names returned by _getSchemaObject.
 */
package oracle.webcenter.webcenterapp.preference.beans;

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

public class DateAndTimePatternTypeImpl extends MElementBeanImpl implements DateAndTimePatternType {

    /**
     * Built once when the class loads and then interned, so every instance and the factory's type
     * checks share one key for DateAndTimePatternType.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * The element name path has a single entry, which is the type's own qualified name.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternType"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternType", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }

    /**
     * Creates a new, empty bean for building content in code, with the namespace, type name and
     * shared type key fixed here.
     */
    public DateAndTimePatternTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternType", instance,_getStaticTypeKey() );
    }

    /**
     * Constructor called by factory methods to create java content instances of
     * this class
     */
    public DateAndTimePatternTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef,namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public DateAndTimePatternTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef,namespace, qname, instance, typeKey);
    }

    /**
     * Slot 0 must stay in step with the position of "id" in _DateAndTimePatternType and with the
     * slot that _populateNodeArray uses for it.
     */
    public void setId(String value) {
        MElementBeanImpl child = 
            super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat",
                                  "id", _getStaticTypeKey(),0);
        child._setValue(value);
        super._setNodeArrayValue(0,child);

    }

    public String getId() {
        // Stays null when there is no id child, so callers must handle a missing value; the cast
        // assumes the child's value is a String.
        String value = (String)null;
        MElementBase namedChild = super._getChildByName("id", "http://xmlns.oracle.com/webcenter/webcenterapp/dateformat");
        if (namedChild != null) {
            value = (String)namedChild._getElementValue();
        }
        return value;
    }

    public void setDisplayKey(String value) {
        MElementBeanImpl child = 
            super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat",
                                  "displayKey", _getStaticTypeKey(),1);
        child._setValue(value);
        super._setNodeArrayValue(1,child);

    }

    public String getDisplayKey() {
        String value = (String)null;
        MElementBase namedChild = super._getChildByName("displayKey", "http://xmlns.oracle.com/webcenter/webcenterapp/dateformat");
        if (namedChild != null) {
            value = (String)namedChild._getElementValue();
        }
        return value;
    }

    /**
     * Follows the same pattern as setId, using slot 2 for dateFormatterString.
     */
    public void setDateFormatterString(String value) {
        MElementBeanImpl child = 
            super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat",
                                  "dateFormatterString", _getStaticTypeKey(),2);
        child._setValue(value);
        super._setNodeArrayValue(2,child);

    }

    public String getDateFormatterString() {
        String value = (String)null;
        MElementBase namedChild = super._getChildByName("dateFormatterString", "http://xmlns.oracle.com/webcenter/webcenterapp/dateformat");
        if (namedChild != null) {
            value = (String)namedChild._getElementValue();
        }
        return value;
    }
    /**
     * Maps existing child elements to their slots when a document is loaded; text, comment and
     * other non-element nodes are skipped.
     */
    public void _populateNodeArray() {
         MNodeList children = super._getChildren();
         if (children != null) {
             int numChildren = children.length();
             for (int i = 0; i< numChildren; i ++) {
                 MNode child = children.item(i);
                  // 1 is the element node type
                  if (child.getNodeType() == 1) {
                     String name = ((MElementBase)child)._getLocalName(); 
                     String namespace = ((MElementBase)child)._getNamespaceURI();
                     // A child without a namespace gets an empty string, so the comparisons below
                     // cannot throw and such a child never matches.
                     if( namespace == null) { namespace = ""; } 
                      if (name != null) {
                        // If a name appears twice, each match overwrites the same slot, so the
                        // last occurrence wins.
                        if( name.equals("id")  && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat")) { 
                            super._setNodeArrayValue(0,child); }
                        if( name.equals("displayKey")  && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat")) { 
                            super._setNodeArrayValue(1,child); }
                        if( name.equals("dateFormatterString")  && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat")) { 
                            super._setNodeArrayValue(2,child); }
                      }
                  }
           }
        }
        // Runs last, after every known child has been given its slot.
        super._populateNodeArray();
    }
    /**
     * The order of names here defines the slot numbers used by the setters and by
     * _populateNodeArray.
     */
    static final Object[] _DateAndTimePatternType = {"id","displayKey","dateFormatterString"};



    protected Object[] _getSchemaObject() { return _DateAndTimePatternType; }

}
