/*
 * Binds the security element to the securityType bean and adds only constructors and an empty
 * schema table.
 */
package oracle.webcenter.webcenterapp.security.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class SecurityImpl extends SecurityTypeImpl implements Security
{

    public SecurityImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        // SecurityImpl declares no _getStaticTypeKey, so this call resolves to the static one
        // inherited through SecurityTypeImpl, while the element itself is named security.
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/security", "security", instance,_getStaticTypeKey());
    }

    public SecurityImpl(MDSReference baseDocRef,
                        String pPackageName, String pElementName, ElementDef pType,
                        XmlKey pXmlKey,ConfigId pConfiguredIdInfo)
    {
        // This six-argument form is the one ObjectFactory.unmarshal calls when the type matches.
        super(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);    
    }

    public SecurityImpl(MDSReference baseDocRef,
                        String pPackageName, String pElementName, MDSInstance instance, TypeKey pTypeKey)
    {
        super(baseDocRef, pPackageName, pElementName, instance, pTypeKey);    
    }

    static final Object[] _Security =
    {
    };
}
