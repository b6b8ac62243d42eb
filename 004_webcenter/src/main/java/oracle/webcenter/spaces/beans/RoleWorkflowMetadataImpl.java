/*
 * Backs the roleWorkflowMetadata element in the spaces namespace with an MDS bean that stores a
 * role name and four boolean flags as attributes. Each setter writes one attribute by name through
 * the base class and its getter reads that same name back, so the two name strings in each pair
 * must match. A static type key is built when the class loads. The no-schema constructor passes
 * that key, and the factory's unmarshal uses it to recognise parsed elements of this type.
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

public class RoleWorkflowMetadataImpl extends MElementBeanImpl
    implements RoleWorkflowMetadata {

    /**
     * Initialised before any constructor runs. intern() is applied once, and that result is
     * returned to every caller of _getStaticTypeKey.
     */
    private static TypeKey sTypeKey =
        initTypeKey().intern();

    /**
     * The one-entry element path repeats the key's own namespace and local name,
     * roleWorkflowMetadata, which the first constructor also passes; change all of them together.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces","roleWorkflowMetadata"));
        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                  "roleWorkflowMetadata", elmNamePath);
        return key;
    }

    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }


    /**
     * Used by the factory's create and newInstance paths for a bean not read from XML.
     */
    public RoleWorkflowMetadataImpl(MDSReference baseDocRef,

                                    MDSInstance instance) {
        super(baseDocRef,
              "http://xmlns.oracle.com/webcenter/spaces", // NOI18N
              "roleWorkflowMetadata", // NOI18N
              instance,
              _getStaticTypeKey());
    }

    /**
     * Used by the factory's unmarshal for beans built from parsed XML, where the element
     * definition and XML key come from the caller.
     */
    public RoleWorkflowMetadataImpl(MDSReference baseDocRef, String namespace,
                         String qname, ElementDef type,
                         XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef, namespace, qname, type, xmlKey,
              configuredIdInfo);
    }

    public RoleWorkflowMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                         MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }




    /**
     * The boolean is boxed before storing, so the attribute always holds a Boolean, which is the
     * type the getter casts to.
     */
    public void setRequestChangeMembership(boolean value) {
        super._setAttribute("",
                            "requestChangeMembership", new Boolean(value)); // NOI18N
    }

    /**
     * Every boolean getter here maps a null lookup result to false, so an absent attribute reads
     * the same as an explicit false.
     */
    public boolean isRequestChangeMembership() {
        Boolean obj =
            (Boolean)super._getAttributeValue("", "requestChangeMembership", null);
        if (obj != null) {
            return obj.booleanValue();
        } else {
            return false;
        }
    }

    public void setCanRequest(boolean value) {
        super._setAttribute("",
                            "canRequest", new Boolean(value)); // NOI18N
    }

    public boolean isCanRequest() {
        Boolean obj =
            (Boolean)super._getAttributeValue("", "canRequest", null);
        if (obj != null) {
            return obj.booleanValue();
        } else {
            return false;
        }
    }

    public void setRoleName(String value) {
        super._setAttribute("",
                            "roleName", value); // NOI18N
    }

    /**
     * Unlike the flags, no default is substituted: a null lookup result is returned unchanged.
     */
    public String getRoleName() {
        String obj =
            (String)super._getAttributeValue("", "roleName",
                                             null);
        return obj;
    }

    public void setModeratorApprovalRequiredForChangeMembership(boolean value) {
        super._setAttribute("",
                            "moderatorApprovalRequiredForChangeMembership", new Boolean(value)); // NOI18N
    }

    public boolean isModeratorApprovalRequiredForChangeMembership() {
        Boolean obj =
            (Boolean)super._getAttributeValue("", "moderatorApprovalRequiredForChangeMembership", null);
        if (obj != null) {
            return obj.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Writes isModeratorApprovalRequired, an attribute separate from
     * moderatorApprovalRequiredForChangeMembership; each one is set and read on its own.
     */
    public void setIsModeratorApprovalRequired(boolean value) {
        super._setAttribute("",
                            "isModeratorApprovalRequired", new Boolean(value)); // NOI18N
    }

    public boolean isIsModeratorApprovalRequired() {
        Boolean obj =
            (Boolean)super._getAttributeValue("", "isModeratorApprovalRequired", null);
        if (obj != null) {
            return obj.booleanValue();
        } else {
            return false;
        }
    }



    static final Object[] _RoleWorkflowMetadata = new Object[] {














    };

    /**
     * Returns the static schema array, which has no entries.
     */
    protected Object[] _getSchemaObject() {
        return _RoleWorkflowMetadata;
    }
}
