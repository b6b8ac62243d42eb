/*
 * Holds path and name constants for space template metadata; the directory resolves to
 * /oracle/webcenter/space/metadata/spacetemplate and the scope prefix to spacetemplate/.
 */
package oracle.webcenter.community.internal.model.communitytemplate;

public final class CommunityTemplateConstants {
    public static final String TEMPLATE_METADATA_FILE = "space-template.xml";
    public static final String TEMPLATE_METADATA_DIR = "/" + "oracle/webcenter/space/metadata"   + "/" + "spacetemplate";
    public static final String TEMPLATE_SCOPE_PREFIX  = "spacetemplate" + "/";
    public static final String TEMPLATE_SECURITY_FILE = "policy-store.xml";
}
