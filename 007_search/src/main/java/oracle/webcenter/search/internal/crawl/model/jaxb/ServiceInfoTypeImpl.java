/*
 * Binds the ServiceInfoType element of the crawl namespace to an MDS metadata bean, built like the
 * SES instance bean but with no child lists. A type key built once per class names the type. The
 * constructors pass that key, the namespace and the name to MElementBeanImpl. The accessors store
 * an id string and a Calendar for the last full crawl as unqualified attributes.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.type.TypeKey;

public class ServiceInfoTypeImpl extends MElementBeanImpl implements ServiceInfoType {
    /**
     * Static, so all instances share this one interned key.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/search/crawl",
                                                       "ServiceInfoType"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/search/crawl", "ServiceInfoType", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }

    public ServiceInfoTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/search/crawl", "ServiceInfoType", instance,
              _getStaticTypeKey());
    }

    public ServiceInfoTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                               XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public ServiceInfoTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                               TypeKey typeKey) {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    public void setId(String value) {
        super._setAttribute("", "id", value);
    }

    public String getId() {
        String id = (String)super._getAttributeValue("", "id", null);
        return id;
    }

    /**
     * The Calendar goes to the superclass unchanged, stored under the unqualified
     * lastFullCrawlTime attribute.
     */
    public void setLastFullCrawlTime(Calendar value) {
        super._setAttribute("", "lastFullCrawlTime", value);
    }

    public Calendar getLastFullCrawlTime() {
        // The cast assumes the attribute holds a Calendar; a value of any other type throws
        // ClassCastException here.
        Calendar lastFullCrawlTime = (Calendar)super._getAttributeValue("", "lastFullCrawlTime", null);
        return lastFullCrawlTime;
    }

    /**
     * Empty, matching the absence of any child-list accessor in this class; compare the nested
     * array in SESInstanceTypeImpl.
     */
    static final Object[] _ServiceInfoType = new Object[] { };

    protected Object[] _getSchemaObject() {
        return _ServiceInfoType;
    }
}
