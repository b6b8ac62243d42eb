/*
 * Binds the top-level space element of the spaces namespace to the SpaceType bean and inherits
 * every property from SpaceTypeImpl. The two-argument constructor fixes the element name to space
 * and uses the inherited static type key. The other constructors forward the caller's names and
 * types.
 */
package oracle.webcenter.spaces.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class SpaceMetadataImpl extends SpaceTypeImpl implements SpaceMetadata
{
    public SpaceMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,
            "http://xmlns.oracle.com/webcenter/spaces",
            "space",
            instance,
            _getStaticTypeKey());
    }

    public SpaceMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }
    
    public SpaceMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    /**
     * Empty array; this class declares no child element names of its own.
     */
    final static Object[] _SpaceMetadata = { 
        
        };
}
