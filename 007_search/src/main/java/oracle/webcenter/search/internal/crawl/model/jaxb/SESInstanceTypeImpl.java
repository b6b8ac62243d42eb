/*
 * Binds the SESInstanceType element of the crawl namespace to an MDS metadata bean. A type key
 * built once per class identifies the type. The constructors pass the namespace, the name and that
 * key to MElementBeanImpl. The accessors read or write the unqualified id attribute and fetch the
 * serviceInfo child list through the superclass. _populateNodeArray scans the existing child
 * elements and registers a node vector for serviceInfo before the superclass runs its own
 * population. _getSchemaObject returns a nested array whose single entry is the serviceInfo array.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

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

public class SESInstanceTypeImpl extends MElementBeanImpl implements SESInstanceType {
    /**
     * Static and interned, so every instance shares the one key object that _getStaticTypeKey
     * returns.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * The element name path holds a single qualified name, the type itself, in the crawl
     * namespace.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/search/crawl",
                                                       "SESInstanceType"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/search/crawl", "SESInstanceType", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }

    /**
     * Fixes the crawl namespace, the type name and the shared static key; the other constructors
     * let the caller supply these.
     */
    public SESInstanceTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/search/crawl", "SESInstanceType", instance,
              _getStaticTypeKey());
    }

    public SESInstanceTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                               XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public SESInstanceTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                               TypeKey typeKey) {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    public void setId(String value) {
        super._setAttribute("", "id", value);
    }

    public String getId() {
        // The empty namespace selects the unqualified id attribute, and the cast assumes the
        // stored value is a String.
        String id = (String)super._getAttributeValue("", "id", null);
        return id;
    }

    public List getServiceInfo() {
        // The trailing 0 matches the index passed to _setNodeVectorValue in _populateNodeArray,
        // tying this list to the vector registered there.
        return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/search/crawl", "serviceInfo", 0);
    }

    public void _populateNodeArray() {
        MNodeList children = super._getChildren();
        if (children != null) {
            int numChildren = children.length();
            for (int i = 0; i < numChildren; i++) {
                MNode child = children.item(i);
                // 1 = element node
                if (child.getNodeType() == 1) {
                    String name = ((MElementBase)child)._getLocalName();
                    String namespace = ((MElementBase)child)._getNamespaceURI();
                    // A missing namespace becomes empty, so the equals check below cannot throw,
                    // and such a child never matches the crawl namespace.
                    if (namespace == null) {
                        namespace = "";
                    }
                    // Only a serviceInfo child in the crawl namespace triggers registration; each
                    // further match repeats the call with the same arguments.
                    if (name != null && name.equals("serviceInfo") &&
                        namespace.equals("http://xmlns.oracle.com/webcenter/search/crawl")) {
                        super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/search/crawl", "serviceInfo", 0);
                    }
                }
            }
        }
        // Called after the loop, so the serviceInfo vector is registered before the superclass
        // populates its own nodes.
        super._populateNodeArray();
    }

    static final Object[] _ServiceInfo = new Object[] { };
    /**
     * _ServiceInfo must stay declared first, because static fields are initialised in text order.
     */
    static final Object[] _SESInstanceType = new Object[] { _ServiceInfo };

    protected Object[] _getSchemaObject() {
        return _SESInstanceType;
    }
}
