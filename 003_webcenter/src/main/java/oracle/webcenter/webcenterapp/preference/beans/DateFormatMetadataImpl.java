/*
 * Gives the root dateformat element a bean that behaves like the pattern list it extends, adding
 * only constructors. The first constructor names the element "dateformat" but passes
 * _getStaticTypeKey(). That is a static method inherited from DateAndTimePatternsTypeImpl, so the
 * root bean carries the list type's key.
 */
package oracle.webcenter.webcenterapp.preference.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class DateFormatMetadataImpl extends DateAndTimePatternsTypeImpl implements DateFormatMetadata {
    public DateFormatMetadataImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/dateformat", "dateformat", instance,_getStaticTypeKey() );
    }

    /**
     * Constructor called by factory methods to create java content instances of
     * this class
     */
    public DateFormatMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef,namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public DateFormatMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef,namespace, qname, instance, typeKey);
    }
    
    static final Object[] _DateFormatMetadata = new Object[0]; 
}
