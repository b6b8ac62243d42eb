/*
 * Moves older site resources into the generic site resources manager during an upgrade. It handles
 * site templates read from WCSiteTemplates.xml, custom page styles from the custom templates.xml,
 * and custom resource catalogs found in MDS, while skin migration is handed to ShellUtils by
 * reflection. Each migrate step reads its entries and asks the manager whether a matching resource
 * already exists in the target scope; it adds a seeded resource only when none is found, so
 * running a step again adds no duplicates. The HandlerUpgradeContext given to the constructor is
 * the only instance state used, and the catalog and page style methods take their MDS session as a
 * parameter instead. Failures are caught and logged, per entry where possible, so one bad entry
 * does not stop the others.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentQuery;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.handler.HandlerUpgradeContext;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.model.SiteTemplateNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.util.WCXmlParser;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * This class provides various methods for migrating site resources to PS3.
 *      This class migrates the following site resources
 *      1> Skins
 *      2> Site Templates
 *      3> Page Styles
 *      4> Resource Catalogs
 * 
 */

public class WCSiteResourcesMigrator {
    // Constructor, which sets the member variable.

    public WCSiteResourcesMigrator(HandlerUpgradeContext ctx) {
        // Kept for later calls: migrateSkinsToPS3 passes it to ShellUtils, and
        // migrateSiteTemplatesToPS3 takes its MDS session for every manager lookup and add.
        mContext = ctx;
    }

    /**
     * Looks up ShellUtils by name through the thread's context class loader, so this class holds
     * no compile-time reference to it, and calls its migrateSkinsToPS3(HandlerUpgradeContext) with
     * the stored context. The null target passes because Method.invoke ignores it for a static
     * method. A missing class or method, or an exception thrown inside the call (wrapped as
     * InvocationTargetException), is caught and logged here, so the caller carries on.
     */
    public void migrateSkinsToPS3() {
        try {
            Class cls =
                Thread.currentThread().getContextClassLoader().loadClass("oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils");
            Method migrateSkinsMethod =
                cls.getMethod("migrateSkinsToPS3", new Class[] { HandlerUpgradeContext.class });
            migrateSkinsMethod.invoke(null, new Object[] { mContext });
        } catch (Exception e) {
            _LOG.severe("Severe error while migrating page template(s).");
            _LOG.severe(e);
        }
    }

    /*
     *  Loads the spaces templates from the old source and adds them as PS3 custom templates.
     */
    public void migrateSiteTemplatesToPS3() {
        List<Node> listOfTemplates = new ArrayList<Node>();

        try {
            // Start of migrateSiteTemplates call
            _LOG.info("##################################");
            _LOG.info("### Start migrateSiteTemplates  ###");
            _LOG.info("##################################");

            // Passes id and pagePath to WCXmlParser as the key attributes for picking unique
            // site-template elements from the file; which repeated elements are dropped is decided
            // there.
            List<String> uniqueKeyList = new ArrayList<String>();
            uniqueKeyList.add(PAGE_TEMPLATE_NODE_ATTR_ID);
            uniqueKeyList.add(PAGE_TEMPLATE_NODE_ATTR_PAGE_PATH);
            listOfTemplates =
                    WCXmlParser.getUniqueElementsByTagName(WC_PAGE_TEMPLATE_FILE_URL, PAGE_TEMPLATE_NODE_NAME,
                                                           uniqueKeyList);

            // Opens the design-time model for DataBindings.cpx once, before the loop, so every
            // migrated template's page map entry goes into the same Application object. If this
            // constructor or getApplication throws, the outer catch logs it and no template is
            // migrated at all.
            ModelDesignTimeContext modelCtx =
                new MDSModelDesignTimeContext("oracle.webcenter.webcenterapp.bindings.DataBindings.cpx");
            Application app = modelCtx.getApplication();

            // Iterate over the page templates and add the missing ones as custom templates.
            for (Node node : listOfTemplates) {
                // Each template has its own try, so a lookup or add that fails on one node is
                // logged by the inner catch and the loop moves on to the next node.
                try {
                    NamedNodeMap attrs = node.getAttributes();

                    // Every attribute is optional: an absent one leaves both its Node and its
                    // String null, and that null is passed on to the matching setter when the
                    // resource is built.
                    Node ptIdNode = null;
                    Node ptPagePathNode = null;
                    Node ptPageDefPathNode = null;
                    Node ptIconUrlNode = null;
                    Node ptDisplayNameNode = null;
                    Node ptDisplayNameKeyNode = null;
                    Node ptDisplayNameBundleNode = null;
                    Node ptChromeLevelNode = null;

                    // complete attribute values for storing
                    String ptIdStr = null;
                    String ptPagePathStr = null;
                    String ptPageDefPathStr = null;
                    String ptIconUrlStr = null;
                    String ptDisplayNameStr = null;
                    String ptDisplayNameKeyStr = null;
                    String ptDisplayNameBundleStr = null;
                    String ptChromeLevelStr = null;

                    if ((ptIdNode = attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_ID)) != null) {
                        ptIdStr = ptIdNode.getNodeValue();
                    }
                    if ((ptPagePathNode = attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_PAGE_PATH)) != null) {
                        ptPagePathStr = ptPagePathNode.getNodeValue();
                    }
                    if ((ptPageDefPathNode = attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_PAGE_DEF_PATH)) !=
                        null) {
                        ptPageDefPathStr = ptPageDefPathNode.getNodeValue();
                    }
                    if ((ptIconUrlNode = attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_ICON_URL)) != null) {
                        ptIconUrlStr = ptIconUrlNode.getNodeValue();
                    }
                    if ((ptDisplayNameNode = attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME)) != null) {
                        ptDisplayNameStr = ptDisplayNameNode.getNodeValue();
                    }
                    if ((ptDisplayNameKeyNode =
                         attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME_KEY)) != null) {
                        ptDisplayNameKeyStr = ptDisplayNameKeyNode.getNodeValue();
                    }
                    if ((ptDisplayNameBundleNode =
                         attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME_BUNDLE)) != null) {
                        ptDisplayNameBundleStr = ptDisplayNameBundleNode.getNodeValue();
                    }
                    if ((ptChromeLevelNode =
                         attrs.getNamedItem(PAGE_TEMPLATE_NODE_ATTR_CHROME_LEVEL)) != null) {
                        ptChromeLevelStr = ptChromeLevelNode.getNodeValue();
                    }

                    _LOG.info("Found page template with id: " + ptIdStr + " name: " + ptDisplayNameStr);

                    // Create the site resources query options object

                    GenericSiteResourcesManager manager = getManager();
                    // Asks for siteTemplate resources with this id in the default scope, the same
                    // scope the new resource is given below, so the existence check and the add
                    // look at the same place.
                    GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
                    queryOptions.setResourceScope(ServiceContext.getContext().getDefaultScope());
                    queryOptions.setResourceType("siteTemplate");
                    queryOptions.setId(ptIdStr);

                    // Get the site resources for the selected resource type
                    List<GenericSiteResource> siteTemplates =
                        manager.getResources(mContext.getSession(), queryOptions);

                    // A null or empty result means no template with this id is registered yet.
                    // Only then is it added and its cpx entry written, so a template already
                    // present, for example from an earlier run, is left untouched and gets no
                    // second cpx entry.
                    if (siteTemplates == null || siteTemplates.size() <= 0) {

                        _LOG.info("Migrating custom template " + ptPagePathStr);
                        // Create a new GenericSiteResource instance with required param values
                        GenericSiteResource resToAdd = new GenericSiteResource();
                        resToAdd.setResourceType("siteTemplate");
                        resToAdd.setResourceScope(ServiceContext.getContext().getDefaultScope());
                        resToAdd.setId(ptIdStr);
                        resToAdd.setJspx(ptPagePathStr);
                        resToAdd.setPageDef(ptPageDefPathStr);
                        resToAdd.setIconURI(ptIconUrlStr);
                        resToAdd.setDisplayName(ptDisplayNameStr);
                        resToAdd.setDisplayNameKey(ptDisplayNameKeyStr);
                        resToAdd.setResourceBundle(ptDisplayNameBundleStr);

                        // Set seeded flag to true
                        resToAdd.setSeeded(true);

                        // Set visibility for the site resource
                        resToAdd.setVisible(true);

                        // Set the version # to 11.1.1.2.0

                        resToAdd.setVersion("11.1.1.2.0");

                        // chromeLevel is stored only when present and non-empty, as an extra
                        // attribute with true as its third argument and visibility NEVER; a
                        // template without it gets no such attribute rather than an empty one.
                        if (ptChromeLevelStr != null && ptChromeLevelStr.length() > 0) {
                            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("o_w_w_v_s_chromeLevel",
                                                                                          ptChromeLevelStr,
                                                                                          true,
                                                                                          GenericSiteResourceAttribute.Visible.NEVER));
                        }

                        // Register the site template with the manager
                        resToAdd = manager.addResource(mContext.getSession(), resToAdd);
                        _LOG.info("Added resource " + resToAdd + " successfully");

                        // Add a page map entry for the template to the cpx
                        try {
                            // Maps the template's page path to the shell template page definition
                            // id, so every migrated site template shares that one page definition.
                            // This runs after addResource, and its failure is caught here without
                            // undoing the add; a rerun does not retry it, because the template now
                            // exists and is skipped by the check above.
                            _LOG.info("Adding to cpx " + ptPagePathStr);
                            app.addPageMapEntry(ptPagePathStr,
                                                "oracle_webcenter_webcenterapp_view_templates_WebCenterAppShellTemplatePageDef");
                        } catch (Exception e) {
                            _LOG.severe("Error updating cpx for template " + ptPagePathStr);
                            _LOG.severe(e);
                        }
                    }

                } catch (Exception e) {
                    //Continue with the next page template
                    _LOG.severe("Exception while migrating a paticular page template, continuing with adding other page template(s)");
                    _LOG.severe(e);
                }
            }

            // End of migrateSiteTemplates call
            _LOG.info("##################################");
            _LOG.info("###  End migrateSiteTemplates  ###");
            _LOG.info("##################################");

        } catch (Exception e) {
            // Reached when parsing WCSiteTemplates.xml, opening the cpx model or other setup
            // before the loop fails; errors for single templates are handled by the inner catch
            // and never get here.
            _LOG.severe("Severe error while migrating page template(s).");
            _LOG.severe(e);
        }
    }

    // Get the GenericSiteResources Manager Instance.
    private GenericSiteResourcesManager getManager() throws GenericSiteResourcesException {
        // Callers invoke this inside their own try blocks, so a GenericSiteResourcesException from
        // the factory is handled by the caller's catch: per node for site templates and page
        // styles, and per catalog in migrateResourceCatalogToSRM.
        return GenericSiteResourcesManagerFactory.getInstance().getManager();
    }

    /*
     *  Loads the resource Catalogs from the old source and adds them to SRM.
     */
    public void migrateResourceCatalogToPS3(MDSSession session, HandlerUpgradeContext context) {
        // Works in three stages on the given session: the personal space catalog, the default
        // group space catalog, then one catalog per group space found under scopedMD. Each stage
        // has its own catch, so a failure in one does not skip the next. The context argument is
        // used only to run the MDS query for group space catalogs and for the entry log.
        final String METHOD_NAME = "migrateResourceCatalogToPS3";
        try {

            _LOG.entering(_CLASS_NAME, METHOD_NAME, new Object[] { session, context });

            // Start of migrate resource catalogs call
            _LOG.info("##################################");
            _LOG.info("### Start migrate Resource Catalogs  ###");
            _LOG.info("##################################");
            // The manager and the default scope are fetched once, before the inner try. If either
            // fails, the outermost catch logs it and no catalog is migrated.
            GenericSiteResourcesManager manager = getManager();
            GenericSiteResource siteRes = null;
            String siteId = null;
            GenericSiteResourceQueryOptions queryOptions = null;
            Scope defaultScope = ServiceContext.getContext().getDefaultScope();
            try {
                /*
                Add the custom resource Catalog for personal space
                path:  /custom/oracle/adf/rc/metadata/scopedMD/defaultScope/PersonalSpaceCatalog.xml
                This file is excluded from all spaces

                Add the custom resource Catalog for default group space
                path:/custom/oracle/adf/rc/metadata/scopedMD/defaultScope/DefaultGroupSpaceCatalog.xml
                This file is excluded from the default scope
                 */

                try {
                    // Probes MDS for the custom personal space catalog. When it is absent,
                    // getMetadataObject throws MetadataNotFoundException, which is handled below
                    // as a warning; the null check covers a null return instead.
                    MetadataObject obj =
                        session.getMetadataObject(PERSONAL_SPACE_CUSTOM_CATALOG_FILE);
                    if (obj != null) {
                        _LOG.warning("Found custom personal space catalog {0}, hence migration it",
                                     new Object[] { PERSONAL_SPACE_CUSTOM_CATALOG_FILE });
                        // Registers the catalog in the default scope, excluded from all spaces
                        // through EXCLUDE_FROM_SPACES. The same translated CUSTOM_PS_CATALOG text
                        // serves as both display name and description.
                        migrateResourceCatalogToSRM(PERSONAL_SPACE_CUSTOM_CATALOG_FILE, defaultScope,
                                                    EXCLUDE_FROM_SPACES,
                                                    WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                                        WebCenterResourceBundle.CUSTOM_PS_CATALOG,
                                                                                        null),
                                                    WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                                        WebCenterResourceBundle.CUSTOM_PS_CATALOG,
                                                                                        null),
                                                    session
                                                    );
                    }
                } catch (MetadataNotFoundException mnfe) {
                    // A missing personal catalog is only a warning, while any other failure is
                    // logged as severe; in both cases the default group space catalog is still
                    // tried next.
                    _LOG.warning("Custom personal space catalog not found" +
                                 mnfe.getLocalizedMessage());
                } catch (Exception e) {
                    _LOG.severe("Error ocurred while migrating personal catalog data" +
                                e.getLocalizedMessage());
                    _LOG.severe(e);
                }

                try {
                    MetadataObject obj2 =
                        session.getMetadataObject(DEFAULT_CUSTOM_GS_CATALOG);
                    if (obj2 != null) {
                        _LOG.info("Found custom default spaces catalog {0},  hence migration it",
                                  new Object[] { DEFAULT_CUSTOM_GS_CATALOG });
                        // Unlike the personal catalog, this one is excluded only from the default
                        // scope, by passing that scope's own GUID as excludeFrom; both display
                        // name and description come from CUSTOM_DEFAULT_GS_CATALOG.
                        migrateResourceCatalogToSRM(DEFAULT_CUSTOM_GS_CATALOG,
                                                    defaultScope, defaultScope.getGUID(),
                                                    WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                                        WebCenterResourceBundle.CUSTOM_DEFAULT_GS_CATALOG,
                                                                                        null),
                                                    WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                                        WebCenterResourceBundle.CUSTOM_DEFAULT_GS_CATALOG,
                                                                                        null),
                                                    session);
                    }
                } catch (MetadataNotFoundException mnfe) {
                    _LOG.warning("Custom group space catalog not found" +
                                 mnfe.getLocalizedMessage());
                } catch (Exception e) {
                    _LOG.severe("Error ocurred while migrating default catalog data" +
                                e.getLocalizedMessage());
                    _LOG.severe(e);
                }

                /*
                This list contains the scope guids of the group spaces that have a catalog
                (/custom/oracle/adf/rc/metadata/scopedMD/SCOPE_GUID/GroupSpaceCatalog.xml).
                For each of them the catalog is added to SRM and its id is set
                as the resource catalog for the space's pages.
                 */
                List<String> guid = getGroupSpaceCatalogs(context);
                // Each GUID is handled in its own try, so a scope that cannot be found or a space
                // that cannot be updated only logs a warning, and the loop goes on with the next
                // GUID.
                for (String gsGuid : guid) {
                    try {
                        // Rebuilds the catalog path from the GUID in the same layout
                        // getGroupSpaceCatalogs matched. For GUID abc this gives
                        // /custom/oracle/adf/rc/metadata/scopedMD/abc/GroupSpaceCatalog.xml.
                        String path =
                            "/custom/oracle/adf/rc/metadata/scopedMD/" + gsGuid + "/GroupSpaceCatalog.xml";
                        Scope gsScope =
                            ServiceContext.getContext().findScopeByGUID(gsGuid);
                        // The catalog is owned by the group space scope but excluded from the
                        // default scope, with the fixed, untranslated text Default Catalog for
                        // Space as display name and description. migrateResourceCatalogToSRM
                        // catches its own errors, so the lookup below runs even if the add failed.
                        migrateResourceCatalogToSRM(path, gsScope,
                                                    ServiceContext.getContext().getDefaultScope().getGUID(),
                                                    "Default Catalog for Space",
                                                    "Default Catalog for Space", session);
                        // Reads the catalog back by scope, type and metadata file to learn the id
                        // the manager gave it. This finds the catalog whether it was just added or
                        // already existed, so on a rerun the space is still pointed at it. If
                        // nothing matches, get(0) throws IndexOutOfBoundsException, which the
                        // per-GUID catch logs as a warning, and the space is left unchanged.
                        queryOptions = new GenericSiteResourceQueryOptions();
                        queryOptions.setResourceScope(gsScope);
                        queryOptions.setResourceType("resourceCatalog");
                        queryOptions.setMetadataFile(path);
                        siteRes =
                                (GenericSiteResource)manager.getResources(session, queryOptions).get(0);

                        siteId = siteRes.getId();
                        // Only a non-empty id is written into the space; a null or empty id leaves
                        // the space's pages with their current catalog setting.
                        if (siteId != null && siteId.length() > 0) {
                            SpacesManagerFactory managerFactory =
                                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                            SpacesManager spaceManager = managerFactory.getSpacesManager();
                            // The space is looked up by the scope's name, not its GUID. If
                            // findScopeByGUID returned null for this GUID, the getName call throws
                            // and the per-GUID catch handles it.
                            Space space = spaceManager.getSpace(gsScope.getName());
                            MutableSpaceMetadata metadata = space.getMetadataForUpdate();
                            metadata.getUiMetadata().setRcForGSPages(siteId);
                            metadata.saveChanges();
                        }
                    } catch (Exception e) {
                        _LOG.warning("Unexpected error ocurred while migrating resource catalog for scope whose guid is" +
                                     gsGuid + "due to" + e.getLocalizedMessage());
                    }
                }
            } catch (Exception e) {
                _LOG.severe("Unexpected error ocurred while migrating resource catalog" +
                            e.getLocalizedMessage());
                _LOG.severe(e);
            }
        } catch (Exception e) {
            _LOG.severe("Unexpected error ocurred while migrating resource catalog" +
                        e.getLocalizedMessage());
            _LOG.severe(e);
        }
    }

    /**
     * Runs an MDS document query under /custom/oracle/adf/rc/metadata/scopedMD/ for documents
     * named GroupSpaceCatalog.xml and returns the parent folder name of each match, which the
     * caller treats as a scope GUID. Any failure, including in the query itself, is logged as a
     * warning and the GUIDs gathered so far are returned. The caller therefore gets a possibly
     * empty list, never an exception.
     */
    private List<String> getGroupSpaceCatalogs(HandlerUpgradeContext context) {
        List<String> guid = new ArrayList<String>();
        try {
            NameCondition nc =
                ConditionFactory.createNameCondition("/custom/oracle/adf/rc/metadata/scopedMD/",
                                                     "GroupSpaceCatalog.xml",
                                                     true);
            DocumentQuery query =
                QueryFactory.createDocumentQuery(context.getSession(), nc);
            Iterator<DocumentResult> i = query.execute();
            while (i.hasNext()) {
                // The name of the folder that holds a matched document is taken to be the scope
                // GUID. For example, a document at scopedMD/abc/GroupSpaceCatalog.xml gives
                // "abc".
                String docPath = i.next().getDocumentName().getAbsoluteName();
                String folder = docPath.substring(0, docPath.lastIndexOf('/'));
                guid.add(folder.substring(folder.lastIndexOf('/') + 1));
            }
        } catch (Exception e) {
            _LOG.warning("Unexpected error ocurred while fetching list of gs catalog" +
                         e.getLocalizedMessage());
        }
        return guid;
    }

    /*
      * Method should check if a particular resource catalog exists in SRM
      * if not found adds to SRM; path should have actual resource catalog
      * resCatalogPath >> MDS path
      * scope >> Scope to which this catalog belongs
      * excludeFrom >> zero or more scope guids
      * displayName >> Resource catalog's display name
      * description >> Description string
      * session >> MDS session
     **/
    private void migrateResourceCatalogToSRM(String resCatalogPath,
                                             Scope scope, String excludeFrom,
                                             String displayName,
                                             String description,
                                             MDSSession session) {
        // Adds a resourceCatalog resource for resCatalogPath to scope unless one with that
        // metadata file already exists there. In this class excludeFrom is either
        // EXCLUDE_FROM_SPACES or a scope GUID, passed through unchanged. Nothing is returned and
        // every exception, including one from getManager, is logged here. Callers therefore cannot
        // tell whether the add happened and must look the catalog up themselves, as the group
        // space loop does.
        final String METHOD_NAME = "migrateResourceCatalogToSRM";
        try {
            _LOG.entering(_CLASS_NAME, METHOD_NAME,
                          new Object[] { resCatalogPath, scope, excludeFrom,
                                         displayName, description, session });
            if (_LOG.isFiner())
                _LOG.finer("Checking if the resource catalog with whose metadata file = {0} exists ",
                           new Object[] { resCatalogPath });
            GenericSiteResourcesManager manager = getManager();
            GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
            // The check for an existing catalog searches the same scope the new catalog is added
            // in.
            queryOptions.setResourceScope(scope);
            queryOptions.setResourceType("resourceCatalog");
            queryOptions.setMetadataFile(resCatalogPath);

            // Get the site resources for the selected resource type
            List<GenericSiteResource> resCatalog =
                manager.getResources(session, queryOptions);
            // Any match counts as existing, so a catalog registered earlier is left as it is; its
            // display name, exclusions and visibility are not changed to match the arguments.
            if (resCatalog != null && resCatalog.size() > 0) {
                _LOG.warning("Resource catalog by id already exists" +
                              resCatalogPath);

            } else {
                _LOG.warning("Reouce catalog whose metadata path = {0} does not"
                             + "exist, hence adding it",
                             new Object[] { resCatalogPath });
                // New catalogs share a fixed icon, are seeded and hidden (visible false), and
                // carry the same version string as the other resources added here.
                GenericSiteResource resToAdd = new GenericSiteResource();
                resToAdd.setResourceType("resourceCatalog");
                resToAdd.setResourceScope(scope);
                resToAdd.setIconURI("/adf/webcenter/srm_dflt_logo_qualifier.png");
                resToAdd.setDisplayName(displayName);
                resToAdd.setDiscription(description);
                resToAdd.setSeeded(true);
                resToAdd.setVisible(false);
                resToAdd.setExcludeFrom(excludeFrom);
                resToAdd.setMetadataFile(resCatalogPath);
                resToAdd.setVersion("11.1.1.2.0");
                resToAdd = manager.addResource(session, resToAdd);
                _LOG.info("Added resource catalog" + resToAdd +
                          " successfully");

            }
        } catch (Exception e) {
            _LOG.severe("Unexpected error ocurred while migrating resource catalog" +
                        e.getLocalizedMessage());
            _LOG.severe(e);
        }

    }


    /*
     *  Loads the custom page styles (templates) listed in
     *  /custom/oracle/webcenter/page/templates/templates.xml and adds them as page styles.
     *  Old seeded page styles are not migrated.
     *  Nothing is done if the custom templates.xml does not exist.
     */
    public void migratePageStylesToPS3(MDSSession session) {
        final String METHOD_NAME = "migratePageStylesToPS3";
        _LOG.entering(_CLASS_NAME, METHOD_NAME, new Object[] { session });
        _LOG.info("##################################");
        _LOG.info("### Start migrate Page Styles  ###");
        _LOG.info("##################################");

        MetadataObject obj = null;
        // Only the existence of the custom templates.xml is tested here. MetadataNotFoundException
        // is the expected case when the file is absent and gets a warning, while any other
        // exception is logged as severe. In both cases obj stays null and the method returns
        // before touching the manager.
        try {
            obj = session.getMetadataObject(CUSTOM_PAGE_STYLE_URL);
        } catch (MetadataNotFoundException e) {
            _LOG.warning("custom template not found, skipping custom template merging");
            if (_LOG.isFiner())
                _LOG.finer(e);
        } catch (Exception e) {
            _LOG.severe("Exception ocurred in getting custom template");
            _LOG.severe(e);
        }
        if (obj == null) {
            return;
        }

        // The file is parsed again by its path inside migrateOldPageStyleToSRM; the MetadataObject
        // read above serves only as the presence check.
        try {
            migrateOldPageStyleToSRM(session);
        } catch (Exception e) {
            _LOG.severe("Unexpected error ocurred while migrating page styles" +
                         e.getLocalizedMessage());
            _LOG.severe(e);
        }
        _LOG.info("##################################");
        _LOG.info("### End of  Page Styles migration  ###");
        _LOG.info("##################################");

    }

    //This method helps in  migrating all old page styles.
    //One by one view and add all of them to SRM
    private void migrateOldPageStyleToSRM(MDSSession session) {
        // Follows the same check-then-add pattern as site templates, but keyed by the page style's
        // jspx path instead of an id, and it skips the old seeded styles. Each templateDef element
        // is handled in its own try, so a failure drops only that page style.
        final String METHOD_NAME = "migrateOldPageStyleToSRM";
        _LOG.entering(_CLASS_NAME, METHOD_NAME, new Object[] { session });
        try {
            // name is the only key attribute passed to WCXmlParser for picking unique templateDef
            // elements.
            List<String> uniqueKeyList = new ArrayList<String>();
            uniqueKeyList.add(PAGE_STYLE_ATTR_NAME);
            List<Node> listOfTemplates =
                WCXmlParser.getUniqueElementsByTagName(CUSTOM_PAGE_STYLE_URL,
                                                       PAGE_STYLE_NODE_NAME,
                                                       uniqueKeyList);
            // An empty list logs nothing here, and the loop below then does nothing.
            if (listOfTemplates.size() > 0) {
                _LOG.info(" Found {0} custom page styles",
                          new Object[] { listOfTemplates.size() });
            }
            for (Node node : listOfTemplates) {
                try {
                    NamedNodeMap attrs = node.getAttributes();

                    Node ptNameNode = null;
                    Node ptIconNode = null;
                    Node ptTitleNode = null;

                    Node ptTitleKeyNode = null;

                    Node ptTitleBundleNameNode = null;

                    Node ptForGroupSpaceNode = null;

                    Node ptQualifierNode = null;

                    // complete attribute values for storing
                    String ptNameStr = null;
                    String ptPageTitleStr = null;
                    String ptTitleBundleNameStr = null;
                    String ptIconUrlStr = null;
                    String ptQualifierStr = null;
                    String ptTitleNodeStr = null;
                    String ptTitleKeyStr = null;
                    String ptForGroupSpaceValStr = null;

                    if ((ptNameNode = attrs.getNamedItem(PAGE_STYLE_ATTR_NAME)) != null) {
                        ptNameStr = ptNameNode.getNodeValue();
                    }


                    if ((ptIconNode = attrs.getNamedItem(PAGE_STYLE_ATTR_ICON)) != null) {
                        ptIconUrlStr = ptIconNode.getNodeValue();

                    }
                    if ((ptTitleNode = attrs.getNamedItem(PAGE_STYLE_ATTR_TITLE)) != null) {
                        ptPageTitleStr = ptTitleNode.getNodeValue();

                    }

                    if ((ptTitleKeyNode = attrs.getNamedItem(PAGE_SYTLE_ATTR_TITLEKEY)) != null) {
                        ptTitleKeyStr = ptTitleKeyNode.getNodeValue();
                    }
                    if ((ptTitleBundleNameNode =
                         attrs.getNamedItem(PAGE_SYTLE_ATTR_TITLE_BUNDLE_NAME)) !=
                        null) {
                        ptTitleBundleNameStr = ptTitleBundleNameNode.getNodeValue();

                    }
                    if ((ptForGroupSpaceNode =
                         attrs.getNamedItem(PAGE_STYLE_ATTR_FOR_GROUPSPACE)) !=
                        null) {
                        ptForGroupSpaceValStr = ptForGroupSpaceNode.getNodeValue();

                    }
                    if ((ptQualifierNode =
                         attrs.getNamedItem(PAGE_STYLE_ATTR_QUALIFIER)) !=
                        null) {
                        ptQualifierStr = ptQualifierNode.getNodeValue();

                    }

                    // Skip the old seeded page styles
                    if (seededPageStyles.contains(PAGE_STYLE_CUSTOM_PAGE_STYLE_URL +
                                                  ptNameStr)) {
                        // The match is exact and case-sensitive on the full path. Name
                        // TemplateBlank.jspx builds
                        // /custom/oracle/webcenter/page/templates/TemplateBlank.jspx, which is in
                        // seededPageStyles, so that style is skipped, while a name such as
                        // MyStyle.jspx is migrated.
                        _LOG.severe(" Not migrating the page style {0} as it is an old seeded page style and we will be honoring only the new  seeded page styles",
                                    new Object[] { ptNameStr });
                        continue;
                    }


                    // Create the site resources query options object

                    GenericSiteResourcesManager manager = getManager();
                    // The existence check uses the same default scope and the same jspx path that
                    // the new resource gets below, so a page style added on an earlier run is
                    // found and not added again.
                    GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
                    queryOptions.setResourceScope(ServiceContext.getContext().getDefaultScope());
                    queryOptions.setResourceType("pageStyle");
                    queryOptions.setJspx(PAGE_STYLE_CUSTOM_PAGE_STYLE_URL +
                                         ptNameStr);

                    // Get the site resources for the selected resource type
                    List<GenericSiteResource> rcCatalog =
                        manager.getResources(session, queryOptions);

                    if (rcCatalog != null && rcCatalog.size() > 0) {
                        _LOG.severe("PageStyle id already exists" +
                                     PAGE_STYLE_CUSTOM_PAGE_STYLE_URL +
                                     ptNameStr);

                    } else {

                        _LOG.severe("Adding page style with id: " + ptNameStr +
                                    " name: " + ptPageTitleStr);
                        // Create a new GenericSiteResource instance with required param values
                        GenericSiteResource resToAdd =
                            new GenericSiteResource();
                        resToAdd.setResourceType("pageStyle");
                        resToAdd.setResourceScope(ServiceContext.getContext().getDefaultScope());

                        // Both paths derive from the name attribute. For MyStyle.jspx the jspx is
                        // /custom/oracle/webcenter/page/templates/MyStyle.jspx, and
                        // getPageStylePageDef turns it into
                        // /custom/oracle/webcenter/page/templates/MyStylePageDef.xml.
                        resToAdd.setJspx(PAGE_STYLE_CUSTOM_PAGE_STYLE_URL +
                                         ptNameStr);
                        resToAdd.setPageDef(getPageStylePageDef(PAGE_STYLE_CUSTOM_PAGE_STYLE_URL +
                                                                ptNameStr));

                        resToAdd.setIconURI(ptIconUrlStr);
                        // A title attribute wins even when it is empty. Only an absent title falls
                        // back to getPageTemplateDisplayname, which receives the bare name rather
                        // than the full path.
                        if (ptPageTitleStr != null) {
                            resToAdd.setDisplayName(ptPageTitleStr);
                        } else {
                            // Fall back to a display name derived from the file name
                            resToAdd.setDisplayName(getPageTemplateDisplayname(ptNameStr));
                        }
                        resToAdd.setDisplayNameKey(ptTitleKeyStr);

                        resToAdd.setResourceBundle(ptTitleBundleNameStr);


                        // Without a forGroupSpace attribute no exclusion is set. Boolean.valueOf
                        // yields true only for the text true in any letter case, so true or TRUE
                        // excludes the style from the default scope. false, yes or any other text
                        // excludes it from all spaces through EXCLUDE_FROM_SPACES.
                        if (ptForGroupSpaceValStr != null) {
                            boolean forGroupSpace =
                                Boolean.valueOf(ptForGroupSpaceValStr).booleanValue();
                            if (!forGroupSpace) {
                                _LOG.info("Excluding this page style from all group spaces");
                                resToAdd.setExcludeFrom(EXCLUDE_FROM_SPACES);
                            } else {
                                _LOG.info("Excluding this page style from personal space");
                                resToAdd.setExcludeFrom(ServiceContext.getContext().getDefaultScope().getGUID());
                            }

                        }

                        // Set seeded flag to true
                        resToAdd.setSeeded(true);

                        // Set visibility for the site resource
                        resToAdd.setVisible(false);

                        // With the seeded and hidden flags above, page styles are added not
                        // visible, unlike site templates, which this class adds visible; all of
                        // them get the same version string.
                        resToAdd.setVersion("11.1.1.2.0");

                        // Keep the qualifier, if any, as an attribute
                        if (ptQualifierStr != null && ptQualifierStr.length() > 0) {
                            // The qualifier is kept only when non-empty, through the
                            // three-argument attribute constructor, unlike chromeLevel on site
                            // templates, which also passes a visibility.
                            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("qualifier",
                                                                                          ptQualifierStr,
                                                                                          true));
                        }
                        // Register the page style with the manager
                        resToAdd = manager.addResource(session, resToAdd);
                        _LOG.severe("Added resource " + resToAdd +
                                    " successfully");

                    }
                } catch (Exception e) {
                    //Continue with the next page style
                    _LOG.severe("Error ocurred while adding page styledue to = " +
                                e.getLocalizedMessage());
                }
            }

        } catch (Exception e) {
            // Reached when parsing templates.xml fails; errors for single styles are handled
            // inside the loop. Here only the localized message is logged, not the exception
            // itself.
            _LOG.severe("Unexpected error ocurred while migrating page styles" +
                        e.getLocalizedMessage());
        }
    }

    /*
   * Derives the page definition path from the page style path.
   */
    private String getPageStylePageDef(String pageStyleName) {
        // String.replace swaps every literal occurrence of .jspx, so /x/MyStyle.jspx becomes
        // /x/MyStylePageDef.xml, and a path without .jspx comes back unchanged.
        return pageStyleName.replace(".jspx", "PageDef.xml");
    }

    private String getPageTemplateDisplayname(String pageStyleName) {
        // Removes every .jspx and appends the translated CUSTOM_PAGE_TEMPLATE message with nothing
        // in between. MyStyle.jspx therefore yields MyStyle directly followed by that message
        // text.
        String tmp = pageStyleName.replace(".jspx", "");

        return tmp +
            "" +
            WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                WebCenterResourceBundle.CUSTOM_PAGE_TEMPLATE,
                                                null);
    }

    // List to store the non-seeded page templates
    private List<SiteTemplateNode> mListOfPageTemplates =
        new ArrayList<SiteTemplateNode>();

    // Map to store id to pagetemplate Map
    private Map<String, SiteTemplateNode> mIdToPageTemplateMap =
        new HashMap<String, SiteTemplateNode>();

    // Setting up the context.
    private HandlerUpgradeContext mContext;

    // Webcenter site templates file
    private static final String WC_PAGE_TEMPLATE_FILE_URL =
        "oracle/webcenter/spaces/siteTemplates/WCSiteTemplates.xml";

    // Page Template Node Name
    private static final String PAGE_TEMPLATE_NODE_NAME = "site-template";

    // Page Template Node Attribute Names
    // Node ID Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_ID = "id";

    // Page Path Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_PAGE_PATH =
        "pagePath";

    // Page Def Path Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_PAGE_DEF_PATH =
        "pageDefPath";

    // ICON URL Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_ICON_URL = "iconURL";

    // Display Name Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME =
        "displayName";

    // Display Name Key Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME_KEY =
        "displayNameKey";

    // Resource Bundle Name Attribute Name
    private static final String PAGE_TEMPLATE_NODE_ATTR_DISPLAY_NAME_BUNDLE =
        "resourceBundleName";

    // Page Chrome Level
    private static final String PAGE_TEMPLATE_NODE_ATTR_CHROME_LEVEL =
        "chromeLevel";

    // Constatn for default WCApp page template page path
    private static final String DEFAULT_WC_PAGE_TEMPLATE_PAGE_PATH =
        "/oracle/webcenter/webcenterapp/view/templates/WebCenterAppShellTemplate.jspx";

    //constant for personal space custom catalog file location
    private static final String PERSONAL_SPACE_CUSTOM_CATALOG_FILE =
        "/custom/oracle/adf/rc/metadata/scopedMD/defaultScope/PersonalSpaceCatalog.xml";

    //constant for default group space custom catalog file location
    private static final String DEFAULT_CUSTOM_GS_CATALOG =
        "/custom/oracle/adf/rc/metadata/scopedMD/defaultScope/DefaultGroupSpaceCatalog.xml";

    // Logger

    private static final ADFLogger _LOG = WCConstants.LOGGER;

    /**
     * Passed as excludeFrom where a resource must be kept out of all spaces: the personal space
     * catalog, and page styles whose forGroupSpace is not true.
     */
    private static final String EXCLUDE_FROM_SPACES = "o_w_spaces_allScopes";

    // Custom page styles definition file
    private static final String CUSTOM_PAGE_STYLE_URL =
        "/custom/oracle/webcenter/page/templates/templates.xml";

    // Base path of the custom page styles
    private static final String PAGE_STYLE_CUSTOM_PAGE_STYLE_URL =
        "/custom/oracle/webcenter/page/templates/";
    private static final String PS2_SEEDED_PAGE_STYLE_MIG_PATH =
        "/oracle/webcenter/page/templates/";

    // Old seeded page styles, which are not migrated
    private static List<String> seededPageStyles = new ArrayList<String>();
    static {
        // Filled once when the class loads. Each entry is the custom page style prefix plus an old
        // seeded file name, the exact form that migrateOldPageStyleToSRM builds from a name
        // attribute before its contains check. The list is static and shared by every instance.
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateBlank.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateNarrowLeft.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateNarrowRight.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateThreeColumn.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateStretch.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateText.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateWeb.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateHome.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateWiki.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateBlog.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "TemplateLeftNav.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateBlank.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateNarrowLeft.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateNarrowRight.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateThreeColumn.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateStretch.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateText.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateWeb.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateHome.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateWiki.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateBlog.jspx");
        seededPageStyles.add("/custom/oracle/webcenter/page/templates/" +
                             "GroupSpaceTemplateLeftNav.jspx");

    }

    // Page style node name
    private static final String PAGE_STYLE_NODE_NAME = "templateDef";

    // Page Style Node Attribute Names
    // Attribute name and resource attribute name

    private static final String PAGE_STYLE_ATTR_NAME = "name";

    // Template Title
    private static final String PAGE_STYLE_ATTR_TITLE = "title";
    // Template Icon
    private static final String PAGE_STYLE_ATTR_ICON = "icon";

    // Exclusion list
    private static final String PAGE_STYLE_ATTR_FOR_GROUPSPACE =
        "forGroupSpace";

    // Display Name Key
    private static final String PAGE_SYTLE_ATTR_TITLEKEY = "titleKey";

    // Resource Bundle Name
    private static final String PAGE_SYTLE_ATTR_TITLE_BUNDLE_NAME =
        "titleBundleName";

    //Qunalifier for page style
    private static final String PAGE_STYLE_ATTR_QUALIFIER = "qualifier";

    // Class name used for logging.
    private static final String _CLASS_NAME =
        WCSiteResourcesMigrator.class.getName();

}
