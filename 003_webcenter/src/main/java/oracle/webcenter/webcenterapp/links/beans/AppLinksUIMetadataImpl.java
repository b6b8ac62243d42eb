/*
 * Element bean for appLinksUIMetadata in the wclinks namespace. Every constructor forwards to
 * AppLinksUIMetadataTypeImpl, either with the namespace and local name fixed here or with values
 * the caller supplies.
 */
package oracle.webcenter.webcenterapp.links.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class AppLinksUIMetadataImpl extends AppLinksUIMetadataTypeImpl
    implements AppLinksUIMetadata
{
    /**
     * Creates the element for an MDS instance with the fixed namespace and name, taking its type
     * key from _getStaticTypeKey.
     */
    public AppLinksUIMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef, 
          "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", 
          "appLinksUIMetadata", instance, _getStaticTypeKey());
    }

    /**
     * Takes a grammar definition, XML key and configured id in place of an MDS instance and type
     * key.
     */
    public AppLinksUIMetadataImpl(MDSReference baseDocRef, String namespace, String qname, 
                                  ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, 
            xmlKey, configuredIdInfo);
    }

    public AppLinksUIMetadataImpl(MDSReference baseDocRef, String namespace, String qname, 
                                  MDSInstance instance, TypeKey typeKey)
    {
        super(baseDocRef, namespace, qname, instance, 
            typeKey);
    }
    static final Object[] _AppLinksUIMetadata = new Object[] {};
}
