/*
 * Builds the children of a group-space catalog: one GroupSpaceResource for each resource element
 * in an XML metadata document, and one GroupSpacesCustomFolder for each space that the spaces
 * manager returns. Each child gets a CatalogReference under a caller-supplied base reference,
 * named by a resource's "Title" entry or by the space name. The parsed resource list is cached in
 * a static field that is read and written only under the class lock, so later calls reuse the same
 * maps. The space list is queried again on every call. getDefaultDirContext separately supplies a
 * schema context with the title and type descriptors bound.
 */
package oracle.webcenter.spaces.internal.model.catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import oracle.adf.rc.attribute.AttributeConstants;
import oracle.adf.rc.attribute.AttributeDescriptor;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.util.CatalogUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.DefaultGroupSpaceCatalogBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stateless apart from the static resource cache and logger; every member is static.
 */
public final class GroupSpaceFolderUtils {

    public GroupSpaceFolderUtils() {
    }

    /**
     * Exceptions are not caught here, but getGroupSpaceResourceList never throws and returns an
     * empty or partly filled list when loading fails, so the result then has fewer entries. Each
     * map is passed whole to its GroupSpaceResource, so every resource carries its path,
     * repository and id entries as well as its translated attributes.
     */
    public static List<GroupSpaceResource> getGroupSpaceResources(String scopeId, CatalogReference baseCatalogRef) throws NamingException {
        final String METHOD_NAME = "getGroupSpaceResources";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                               SpacesResourceBundle.GROUP_SPACE_RES_BUNDLE,
                                                                               new Object[] { scopeId, baseCatalogRef }));
        List<GroupSpaceResource> groupSpaceResourceList = new ArrayList<>();
        Iterator<Map<String, String>> itr = getGroupSpaceResourceList().iterator();
        while (itr.hasNext()) {
            Map<String, String> groupSpaceResourceMap = itr.next();
            // "Title" exists only if an attribute element had attributeId "Title". Its value is
            // the element's value attribute after translation through BUNDLE_NAME, so the child's
            // catalog name is that translated text.
            String groupSpaceResourceName = groupSpaceResourceMap.get("Title");
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Creating Catalog for :: " + groupSpaceResourceName);
            CatalogReference catalogRef = new CatalogReference(baseCatalogRef, groupSpaceResourceName);
            GroupSpaceResource groupSpaceResource =
                new GroupSpaceResource(catalogRef, scopeId, groupSpaceResourceMap);
            if (groupSpaceResource != null) {
                groupSpaceResourceList.add(groupSpaceResource);
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Group Space resource added for : " + groupSpaceResourceName);
            } else {
                _LOG.severe(CLASS_NAME, METHOD_NAME, "Could not create resource for :: " + groupSpaceResourceName);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, groupSpaceResourceList);
        return groupSpaceResourceList;
    }

    /**
     * @param baseCatalogRef
     * @param parent
     * @return List<GroupSpacesCustomFolder>
     */
    public static List<GroupSpacesCustomFolder> getGroupSpaceFolders(CatalogContext parent,
                                                                     CatalogReference baseCatalogRef, Hashtable env) throws NamingException {
        // Any exception while listing spaces or building a folder is logged and swallowed. The
        // caller then gets the folders built before the failure, possibly none, and never sees the
        // error.
        final String METHOD_NAME = "getGroupSpaceFolders";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                               SpacesResourceBundle.GROUP_SPACE_FOLDER,
                                                                               new Object[] { parent, baseCatalogRef }));
        List<GroupSpacesCustomFolder> groupSpaceFolders = new ArrayList<GroupSpacesCustomFolder>();
        try {
            // Not cached: each call runs a new spaces query through getCommunityList.
            Iterator<String> itr = getCommunityList().iterator();
            while (itr.hasNext()) {
                String groupSpaceName = itr.next();
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Creating catalog ref for " + groupSpaceName);
                CatalogReference catalogRef = new CatalogReference(baseCatalogRef, groupSpaceName);
                GroupSpacesCustomFolder groupSpaceFolder =
                    new GroupSpacesCustomFolder(groupSpaceName, parent, catalogRef, env);
                if (groupSpaceFolder != null) {
                    groupSpaceFolders.add(groupSpaceFolder);
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Group Space Folder added for community : " +
                              groupSpaceName);
                } else {
                    _LOG.severe(CLASS_NAME, METHOD_NAME, "Group Space Folder found null for community : " + groupSpaceName);
                }
            }
        }
        // Catch the Exception and log it.
        catch (Exception e) {
            _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return groupSpaceFolders;
    }

    /**
     * Because the method is synchronized, concurrent first callers wait for one another. Once the
     * first successful load has stored the cache, the document is not parsed again.
     */
    private static synchronized List<Map<String, String>> getGroupSpaceResourceList() {
        final String METHOD_NAME = "getGroupSpaceResourceList";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                               SpacesResourceBundle.GROUP_SPACE_RES_LIST,
                                                                               null));
        // The static cache is assigned under the class lock and only after a complete load; a
        // failed load is not cached and is tried again on the next call.
        List<Map<String, String>> resourceList = sGroupSpaceResourceList;
        if (resourceList == null) {
            resourceList = new ArrayList<Map<String, String>>();
            try {
                MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Find the default group space catalog name");
                // Builds the fixed path
                // "/oracle/adf/rc/metadata/scopedMD/defaultScope/GroupSpaceResourceList.xml" in
                // the MDS session's repository.
                StringBuilder groupSpaceDefaultCatalog = new StringBuilder("/oracle/adf/rc/metadata");
                groupSpaceDefaultCatalog.append("/").append("scopedMD/defaultScope/GroupSpaceResourceList").append(".xml");
                _LOG.fine("Catalog file name : " + groupSpaceDefaultCatalog);
                MetadataObject catalogMO =
                    mdsSession.getMetadataObject(groupSpaceDefaultCatalog.toString());
                Document catalogDoc = catalogMO.getDocument();
                Element rootNode = catalogDoc.getDocumentElement();
                // getElementsByTagName matches every descendant named "resource" in document
                // order, not just direct children of the root.
                NodeList resourceNodes = rootNode.getElementsByTagName(_RESOURCE_ATTR);
                Map<String, String> attrsMap = null;
                for (int i = 0; i < resourceNodes.getLength(); i++) {
                    Node node = resourceNodes.item(i);
                    if (node instanceof Element) {
                        Element resourceTag = (Element)node;
                        NodeList attribTag = resourceTag.getElementsByTagName(_ATTRIBUTES_ATTR);
                        // Only the first "attributes" element of each resource is read. If a
                        // resource has none, the cast yields null, and the next line throws into
                        // the outer catch, which stops the whole load.
                        Element attrNode = (Element)attribTag.item(0);
                        NodeList attrsList = attrNode.getElementsByTagName(_ATTRIBUTE_ATTR);
                        // A fresh map for each resource keeps resources from sharing entries. A
                        // repeated attributeId within one resource overwrites the earlier value.
                        attrsMap = new HashMap<>();
                        for (int j = 0; j < attrsList.getLength(); j++) {
                            Node attrsNode = attrsList.item(j);
                            if (attrsNode instanceof Element) {
                                Element attrs = (Element)attrsNode;
                                _LOG.fine(CLASS_NAME, METHOD_NAME, _ATTRIBUTE_ID_ATTR);
                                // The key is the raw attributeId, for example "Title". The value
                                // is the element's value attribute passed to getTranslatedMessage
                                // with BUNDLE_NAME.
                                attrsMap.put(attrs.getAttribute(_ATTRIBUTE_ID_ATTR),
                                             WebCenterUtils.getTranslatedMessage(BUNDLE_NAME,
                                                                                 attrs.getAttribute(_VALUE_ATTR),
                                                                                 null));
                            }
                        }
                        // These puts come after the attribute loop, so the resource element's own
                        // path, repository and id attributes win over any attribute element that
                        // uses the same ids.
                        attrsMap.put(PATH, resourceTag.getAttribute(PATH));
                        attrsMap.put(REPOSITORY, resourceTag.getAttribute(REPOSITORY));
                        attrsMap.put(ID, resourceTag.getAttribute(ID));
                        // Add X path resource information
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Adding Resource : " + resourceTag.getAttribute(ID));
                        resourceList.add(attrsMap);
                    }
                }
                // The cache is stored only after every resource has been parsed without error.
                sGroupSpaceResourceList = resourceList;
            } catch (Exception e) {
                // The cache stays null, so the next call retries. This caller still receives
                // whatever maps were added before the failure.
                _LOG.severe("Exception while generating resource list", e);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, resourceList);
        return resourceList;
    }

    /**
     * Unlike the other public path, this method lets a WebCenterException propagate.
     * getGroupSpaceFolders catches it. The names come back in the order that getSpaces returns the
     * spaces.
     */
    private static List<String> getCommunityList() throws WebCenterException {
        final String METHOD_NAME = "getCommunityList";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                               SpacesResourceBundle.GROUP_SPACE_LIST,
                                                                               null));
        // The same MDS session is used for the query and for reading each space's name.
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        SpacesManagerFactory spacesManagerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        List<Space> userSpaces =
            spacesManagerFactory.getSpacesManager().getSpaces(mdsSession, SpacesUtils.getSpacesQueryCondition(null),
                                                              true);

        List<String> communityList = new ArrayList<String>();
        for (Space space : userSpaces) {
            communityList.add(space.getName(mdsSession));
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, communityList);
        return communityList;
    }

    /**
     * Returns a new schema context on each call; the local variable is not shared. If binding
     * fails, it logs the error and returns a second fresh context with neither descriptor bound.
     * An exception from that second getSchemaContext call is not caught.
     */
    protected static DirContext getDefaultDirContext() {
        final String METHOD_NAME = "getDefaultDirContext";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                               SpacesResourceBundle.DEF_DIR_CONTEXT,
                                                                               null));
        DirContext sSchema = null;
        try {
            // An empty environment of initial capacity 1 is passed to the schema lookup.
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
            AttributeDescriptor title = AttributeConstants.TITLE_DESCRIPTOR;
            AttributeDescriptor type = AttributeConstants.TYPE_DESCRIPTOR;
            // Descriptors are bound under "attributes/" followed by their id. Title is bound
            // before type, so a failure on title skips type, and the catch discards this context
            // either way.
            sSchema.bind(_ATTRIBUTES_ATTR + "/" + title.getId(), title);
            sSchema.bind(_ATTRIBUTES_ATTR + "/" + type.getId(), type);


        } catch (Exception e) {
            _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
            sSchema = CatalogUtils.getSchemaContext(new Hashtable(1));
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, sSchema);
        return sSchema;
    }

    /**
     * Class name
     */
    private static final String CLASS_NAME = GroupSpaceFolderUtils.class.getName();

    /**
     * Attribute to get the Attribute Attributes into
     * map to to facilitate Human Readable Attributes
     */
    private static final String _ATTRIBUTE_ATTR = "attribute";
    /**
     * Attributes attribute
     */
    private static final String _ATTRIBUTES_ATTR = "attributes";
    /**
     * Resource attribute
     */
    private static final String _RESOURCE_ATTR = "resource";
    /**
     * Attribute ID Attribute
     */
    private static final String _ATTRIBUTE_ID_ATTR = "attributeId";
    /**
     * Value attribute
     */

    private static final String _VALUE_ATTR = "value";

    /**
     * Folder hierarchy seperator
     */
    private static final String FOLDER_PATH_SEPERATOR = "/";

    /**
     * The Logger
     */
    static final ADFLogger _LOG =
        ADFLogger.createADFLogger("oracle.webcenter.spaces.internal.model.catalog");


    /**
     * Not final, so it can be reassigned. Values already in the cached resource list keep the
     * translation made when they were loaded.
     */
    static String BUNDLE_NAME = DefaultGroupSpaceCatalogBundle.class.getName();

    /**
     * Constants
     */

    static final String REPOSITORY = "repository";
    /**
     * PATH, REPOSITORY and ID each act both as the XML attribute name read from a resource element
     * and as the key stored in its map.
     */
    static final String PATH = "path";
    static final String ID = "id";
    /**
     * Null until the first complete load, then shared by every caller of getGroupSpaceResources.
     * It is touched only inside the synchronized getGroupSpaceResourceList.
     */
    private static List<Map<String, String>> sGroupSpaceResourceList;
}
