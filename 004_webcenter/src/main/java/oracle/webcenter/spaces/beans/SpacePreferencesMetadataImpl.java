/*
 * Binds the top-level space-preferences element of the spaces namespace to
 * SpacePreferencesTypeImpl, which supplies all the properties. The two-argument constructor names
 * the element space-preferences but calls the inherited _getStaticTypeKey, so the element carries
 * the SpacePreferencesType key. The other constructors forward their arguments unchanged.
 */
package oracle.webcenter.spaces.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class SpacePreferencesMetadataImpl extends SpacePreferencesTypeImpl implements SpacePreferencesMetadata
{
    public SpacePreferencesMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,
            "http://xmlns.oracle.com/webcenter/spaces",
            "space-preferences",
            instance,
            _getStaticTypeKey());
    }

    public SpacePreferencesMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }
    
    public SpacePreferencesMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    /**
     * Empty array; no child element names are declared here.
     */
    final static Object[] _SpacePreferencesMetadata = { 
        
        };
}
