/*
 * Binds the element that holds repeating dateAndTimePattern children, exposing them through the
 * base class as a single list rather than fixed slots. getDateAndTimePattern asks the base class
 * for children by namespace and name under vector index 0. _populateNodeArray registers that same
 * vector when a loaded document already has such children.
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

public class DateAndTimePatternsTypeImpl extends MElementBeanImpl implements DateAndTimePatternsType {

    /**
     * Interned once at class load; DateFormatMetadataImpl and ObjectFactory.unmarshal reach this
     * same key through the inherited static method.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternsType"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternsType", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }

    public DateAndTimePatternsTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "DateAndTimePatternsType", instance,_getStaticTypeKey() );
    }

    /**
     * Constructor called by factory methods to create java content instances of
     * this class
     */
    public DateAndTimePatternsTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef,namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public DateAndTimePatternsTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef,namespace, qname, instance, typeKey);
    }

    /**
     * Index 0 must agree with the vector index registered in _populateNodeArray.
     */
    public List getDateAndTimePattern() {
        return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "dateAndTimePattern",0);

    }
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
                     // A null namespace becomes an empty string, so equals cannot throw and such
                     // children are ignored.
                     if( namespace == null) { namespace = ""; } 
                      if (name != null) {
                      // Each matching child registers the vector by name and index instead of
                      // passing the child itself, so all dateAndTimePattern elements share index
                      // 0.
                      if( name.equals("dateAndTimePattern")  && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat")) { 
                          super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "dateAndTimePattern",0); }
                      }
                  }
           }
        }
        super._populateNodeArray();
    }
    static final Object[] _DateAndTimePattern = new Object[0];
    /**
     * The schema array holds one entry, an empty array for the repeating list, unlike the name
     * strings used for the single-valued children of DateAndTimePatternTypeImpl.
     */
    static final Object[] _DateAndTimePatternsType = new Object[] {DateAndTimePatternsTypeImpl._DateAndTimePattern};



    protected Object[] _getSchemaObject() { return _DateAndTimePatternsType; }

}
