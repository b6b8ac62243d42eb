/*
 * Implements the webcenter root element bean on top of WebCenterTypeImpl, adding only constructors
 * that forward to the superclass.
 */
package oracle.webcenter.webcenterapp.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class WebCenterMetadataImpl extends oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl implements oracle.webcenter.webcenterapp.beans.WebCenterMetadata {
     static final Object[] _WebCenterMetadata = new Object[0];
    /**
        * Constructs an instance of this class.
        */
    public WebCenterMetadataImpl(MDSReference baseDocRef, MDSInstance instance) {
        // Fixes the namespace and the local name webcenter and uses the inherited static type key;
        // this is the constructor that ObjectFactory.createWebCenterMetadata calls.
        super(baseDocRef , "http://xmlns.oracle.com/webcenter/webcenterapp", "webcenter", instance , _getStaticTypeKey());
    }

        /**
        * Constructs an instance of this class.
        */
    public WebCenterMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                                 ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) {
        // Used by ObjectFactory.unmarshal to build the bean from a parsed element definition and
        // XML key.
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

        /**
        * Constructs an instance of this derived class with 'empty' initialization.
        */
    public WebCenterMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) {
        // Passes the caller-chosen namespace, name and type key through unchanged.
        super(baseDocRef , namespace, qname, instance , typeKey);
    }

}
