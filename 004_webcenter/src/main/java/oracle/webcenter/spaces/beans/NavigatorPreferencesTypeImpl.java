/*
 * Backs the NavigatorPreferencesType element in the spaces namespace with an MDS bean that holds
 * one boolean attribute, displayInNavigator. A static type key is built once when the class loads.
 * The no-schema constructor passes that key to the base class, and the factory's unmarshal tests
 * parsed elements against it.
 */
package oracle.webcenter.spaces.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.type.TypeKey;

public class NavigatorPreferencesTypeImpl extends MElementBeanImpl
    implements NavigatorPreferencesType {

    /**
     * Set during class initialization, before any constructor can run, so the first constructor
     * always finds it non-null. intern() is applied once, and that result is what every caller of
     * _getStaticTypeKey receives.
     */
    private static TypeKey sTypeKey =
        initTypeKey().intern();

    /**
     * The one-entry element path repeats the key's own namespace and local name, which the first
     * constructor also passes to the base class; change all three together.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces","NavigatorPreferencesType"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                  "NavigatorPreferencesType", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }


    /**
     * Builds a new bean that was not read from XML, with the fixed namespace, local name and
     * static type key.
     */
    public NavigatorPreferencesTypeImpl(MDSReference baseDocRef,

                                        MDSInstance instance) {
        super(baseDocRef,
              "http://xmlns.oracle.com/webcenter/spaces", // NOI18N
              "NavigatorPreferencesType", // NOI18N
              instance,
              _getStaticTypeKey());
    }

    /**
     * Used for beans built from a parsed element, where the caller supplies the element
     * definition, XML key and configured id.
     */
    public NavigatorPreferencesTypeImpl(MDSReference baseDocRef, String namespace,
                             String qname, ElementDef type,
                             XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef, namespace, qname, type, xmlKey,
              configuredIdInfo);
    }

    public NavigatorPreferencesTypeImpl(MDSReference baseDocRef, String namespace, String qname,
                             MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }




    public void setDisplayInNavigator(boolean value) {
        super._setAttribute("",
                            "displayInNavigator", new Boolean(value)); // NOI18N
    }

    /**
     * A null lookup result yields false, so an absent attribute reads the same as an explicit
     * false.
     */
    public boolean isDisplayInNavigator() {
        Boolean obj =
            (Boolean)super._getAttributeValue("", "displayInNavigator", null);
        if (obj != null) {
            return obj.booleanValue();
        } else {
            return false;
        }
    }


    static final Object[] _NavigatorPreferencesType = new Object[] {






    };

    /**
     * Hands the base class the static schema array, which has no entries.
     */
    protected Object[] _getSchemaObject() {
        return _NavigatorPreferencesType;
    }
}
