/*
 * Builds the MDS session options for page composition, choosing which customization layers apply
 * to each metadata document path according to the current mode. Three ordered static lists of
 * path-to-class-list mappings, for view, edit and customize mode, are filled once in the static
 * initializer when the class loads. getCustomizationMappings picks one list from the mode string
 * and the application's current edit layer. createSessionOptions wraps that list in a CustConfig
 * and copies the remaining settings from the default options. For an anonymous user with the
 * public sandbox system property set, it also keeps a sandbox name in session scope and takes the
 * version context from that sandbox. Static helpers fetch a metadata object for viewing, or a
 * mutable one for editing, with an explicit site or site-and-user class list.
 */
package oracle.webcenter.webcenterapp.internal.mds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.mds.ComposerSessionOptionsFactory;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.SessionOptions;
import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.exception.MDSException;
import oracle.mds.sandbox.Sandbox;
import oracle.mds.versioning.VersionContext;
import oracle.webcenter.framework.application.context.WebCenterApplicationContext;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterScopeCC;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterSiteCC;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterTFISiteCC;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterUserCC;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Has no instance fields: both interface methods read only the static mapping lists, the session
 * scope and the application context.
 */
public class WCSessionOptionsFactoryImpl implements ComposerSessionOptionsFactory {

    /**
     * Construction does no work, because all mapping data is built statically.
     */
    public WCSessionOptionsFactoryImpl() {

    }

    /**
     * Returns the metadata object of the input document for view mode, depending on the personalizeMode flag.
     * In personalize mode the CustClassList contains only the site and user levels.
     * In non-personalize mode, the regular getMetadataObject(document) call is used.
     */
    public static MetadataObject getViewModeMO(MDSSession session, String documentPath,
                                               boolean isPersonalizeMode) throws WebCenterException {
        try {

            // The personalize branch ignores the session's mappings and always reads with the site
            // and user classes in the session's locale, building a new CustClassList on each call.
            if (isPersonalizeMode) {
                CustClassList ccList =
                    new CustClassList(new CustomizationClass[] { new WebCenterSiteCC(), new WebCenterUserCC() });
                return session.getMetadataObject(documentPath, ccList,
                                                 session.getSessionOptions().getLocale());
            } else {
                // No class list is passed here, unlike the personalize branch, so the object is
                // read with whatever customization configuration the session itself was opened
                // with.
                return session.getMetadataObject(documentPath);
            }
        } catch (MDSException e) {
            // Any MDSException becomes a WebCenterException keyed by CANNOT_INSTANTIATE_CLASS,
            // with this class's canonical name as the only message argument and the MDS exception
            // kept as the cause; getEditModeMO wraps failures the same way.
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.CANNOT_INSTANTIATE_CLASS,
                                         new Object[] { WCSessionOptionsFactoryImpl.class.getCanonicalName() },
                                         e, null);
        }
    }


    /**
     * Get the instance of an editable MetadataObject of the given document from the MDS session.
     * In personalize mode the CustClassList contains the site and user levels;
     * otherwise it contains the site level only.
     */
    public static MetadataObject getEditModeMO(MDSSession session, String documentPath,
                                               boolean isPersonalizeMode) throws WebCenterException {
        try {
            // The reference is resolved before a class list is chosen, so an MDSException from
            // resolving it reaches the same catch block as one from getMutableMO.
            MOReference reference = session.getMOReference(documentPath);

            if (isPersonalizeMode) {
                CustClassList ccList =
                    new CustClassList(new CustomizationClass[] { new WebCenterSiteCC(), new WebCenterUserCC() });
                return session.getMutableMO(reference, ccList, session.getSessionOptions().getLocale());
            } else {
                // Outside personalize mode the mutable object is requested with the site class
                // alone, matching the site-only lists used by the edit mode mappings.
                CustClassList ccList = new CustClassList(new CustomizationClass[] { new WebCenterSiteCC() });
                return session.getMutableMO(reference, ccList, session.getSessionOptions().getLocale());
            }
        } catch (MDSException e) {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.CANNOT_INSTANTIATE_CLASS,
                                         new Object[] { WCSessionOptionsFactoryImpl.class.getCanonicalName() },
                                         e, null);
        }
    }


    /**
     * Selects one of the three shared lists: edit mode gives the edit list unless the
     * application's edit layer is the customize layer, in which case it gives the customize list;
     * every other mode gives the view list.
     */
    public List getCustomizationMappings(String mode) {
        final String METHOD_NAME = "getCustomizationMappings";
        // The comparison ignores case, so "EDIT" also counts; a null mode makes equalsIgnoreCase
        // return false and falls through to the view list.
        if ("edit".equalsIgnoreCase(mode)) {

            boolean editLayerMapping = true;
            // A null edit layer leaves editLayerMapping true, so edit mode with no layer set
            // returns the edit list.
            String layer = WebCenterApplicationContext.getCurrentInstance().getEditLayer();
            // The layer must equal the CUSTOMIZE constant's name exactly, case included; any other
            // non-null value also keeps the edit list.
            if (layer != null && layer.equals(WebCenterApplicationContext.Mode.CUSTOMIZE.name())) {
                editLayerMapping = false;
            }

            if (editLayerMapping) {
                _LOG.fine(CLASS_NAME, "getCustomizationMappings", "getCustomizationMappings returning edit CC of size " +
                          EDIT_MODE_MAPPING_LIST.size());
                // The static list itself is returned, not a copy, so any change a caller makes to
                // it would show up in every later session built from it.
                return EDIT_MODE_MAPPING_LIST;
            } else {
                _LOG.fine(CLASS_NAME, "getCustomizationMappings", "getCustomizationMappings returning customize CC of size " +
                          CUST_MODE_MAPPING_LIST.size());
                return CUST_MODE_MAPPING_LIST;
            }
        } else {
            _LOG.fine(CLASS_NAME, "getCustomizationMappings", "getCustomizationMappings returning view CC of size " +
                      VIEW_MODE_MAPPING_LIST.size());
            return VIEW_MODE_MAPPING_LIST;
        }
    }

    /**
     * Copies isolation level, locale, version creator name and customization policy from
     * defaultOptions and replaces the customization config with one made from the mode's mappings.
     * The version context also comes from defaultOptions, except for an anonymous user with the
     * public sandbox enabled, who gets the version context of a sandbox whose name is kept in
     * session scope.
     */
    public SessionOptions createSessionOptions(SessionOptions defaultOptions, String mode) {
        final String METHOD_NAME = "createSessionOptions";
        _LOG.entering(CLASS_NAME, "createSessionOptions", new Object[] { defaultOptions, mode });
        // Starts as the defaults; in both branches the new SessionOptions is assigned only as the
        // last step, so a failure anywhere earlier leaves the caller with defaultOptions
        // unchanged.
        SessionOptions wcSessionOptions = defaultOptions;
        try {
            //get the customization mappings
            List mappingsList = getCustomizationMappings(mode);
            //transform the list into an array in order to create a CustConfig instance
            CustClassListMapping[] classListMapping = new CustClassListMapping[mappingsList.size()];
            mappingsList.toArray(classListMapping);
            CustConfig custconfig = new CustConfig(classListMapping);

            // public sandbox for the anonymous user
            Map sessionScope = ADFContext.getCurrent().getSessionScope();
            // Boolean.getBoolean reads a JVM system property and is true only when it is set to
            // "true", ignoring case; if it is unset or holds any other value, this method neither
            // creates nor destroys a sandbox.
            boolean enablePublicSandBox = Boolean.getBoolean("oracle.webcenter.spaces.publicSandBox");
            // Both must hold: the current user name equals the anonymous user name, and the
            // property is on. A signed-in user, or an anonymous one with the property off, takes
            // the else branch.
            if (WebCenterSecurityUtils.getAnonymousUserName().equals(WebCenterSecurityUtils.getUserName()) &&
                enablePublicSandBox) {
                //anonymous user with public sandbox enabled, so make sure we have created a sandbox
                String sandBoxname;
                // A stored name is reused only if its sandbox can still be looked up; otherwise a
                // new sandbox is made and the session entry is overwritten.
                if (sessionScope.containsKey("public_user_sandbox")) {
                    sandBoxname = (String)sessionScope.get("public_user_sandbox");
                    Sandbox sb = MDSUtils.getPublicUserSandbox(sandBoxname);
                    if (sb == null) {
                        // New names are the key string followed by a random UUID string, so a
                        // recreated sandbox gets a fresh random name.
                        sandBoxname = "public_user_sandbox" + UUID.randomUUID().toString();
                        MDSUtils.createPublicUserSandbox(sandBoxname);
                        sessionScope.put("public_user_sandbox", sandBoxname);
                        _LOG.fine(CLASS_NAME, "createSessionOptions", "could not find sandbox for existing key in session, so recreated public sandbox.");
                    }
                } else {
                    // First anonymous request in this session with the property on: create a
                    // sandbox and remember its name under the same key.
                    sandBoxname = "public_user_sandbox" + UUID.randomUUID().toString();
                    MDSUtils.createPublicUserSandbox(sandBoxname);
                    sessionScope.put("public_user_sandbox", sandBoxname);
                }
                // Only the version context differs from the else branch; here it comes from the
                // sandbox named above instead of from defaultOptions.
                VersionContext versionContext = MDSUtils.getPublicUserVersionContext(sandBoxname);
                wcSessionOptions =
                        new SessionOptions(defaultOptions.getIsolationLevel(), defaultOptions.getLocale(), custconfig,
                                           versionContext, defaultOptions.getVersionCreatorName(),
                                           defaultOptions.getCustomizationPolicy());


            } else {
                //clean up the public sandbox
                if (sessionScope.containsKey("public_user_sandbox") && enablePublicSandBox) {
                    String sandBoxname = (String)sessionScope.get("public_user_sandbox");
                    // The key is removed before the sandbox is destroyed, so if
                    // destroyPublicSandbox throws, the session no longer refers to it and the
                    // catch block returns defaultOptions.
                    sessionScope.remove("public_user_sandbox");
                    MDSUtils.destroyPublicSandbox(sandBoxname);
                }

                //create the new instance of SessionOptions from the existing default SessionOptions
                //along with the custconfig created from the customization mappings.
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, "createSessionOptions", "Creating SessionOptions with custom CustConfig ");
                }
                // Same settings as defaultOptions apart from the CustConfig; the default version
                // context is kept.
                wcSessionOptions =
                        new SessionOptions(defaultOptions.getIsolationLevel(), defaultOptions.getLocale(), custconfig,
                                           defaultOptions.getVersionContext(),
                                           defaultOptions.getVersionCreatorName(),
                                           defaultOptions.getCustomizationPolicy());
            }
        } catch (Exception e) {
            // No exception leaves this method: every one, including a failure to create or look up
            // a sandbox, is only logged at severe level.
            _LOG.severe(e);
        }

        return wcSessionOptions;
    }


    /**
     * Returns a new user class instance on each call, separate from the instances held in the
     * static arrays.
     */
    public static WebCenterUserCC createUserCustomization() {
        return new WebCenterUserCC();
    }


    /*
    * Getters for the view, edit and customize mode mapping lists.
    */
    public static List<CustClassListMapping> getViewModeMappings() {
        // Returns the same shared list instance that getCustomizationMappings hands out for view
        // mode.
        return VIEW_MODE_MAPPING_LIST;
    }

    public static List<CustClassListMapping> getEditModeMappings() {
        // This list also holds the system page entries that the end of the static block prepends
        // in reverse order.
        return EDIT_MODE_MAPPING_LIST;
    }

    public static List<CustClassListMapping> getCustModeMappings() {
        // The customize list as finally built: the edit entries, with the two site resource
        // mappings replaced and moved, ending with CUST_MAPPING_ALL.
        return CUST_MODE_MAPPING_LIST;
    }

    //Logger
    private static final String CLASS_NAME = WCSessionOptionsFactoryImpl.class.getName();
    /**
     * The logger is created for this class's package; CLASS_NAME is passed with each message to
     * name the source class.
     */
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WCSessionOptionsFactoryImpl.class.getPackage());

    //Customization class arrays
    private static final CustomizationClass[] WORKPLACE_EDIT_CLASS_ARRAY = { new WebCenterSiteCC() };
    /**
     * Site then user; getViewModeMO and getEditModeMO build the same pair again on each call
     * rather than reusing this array.
     */
    private static final CustomizationClass[] WORKPLACE_VIEW_CLASS_ARRAY =
    { new WebCenterSiteCC(), new WebCenterUserCC() };
    /**
     * Site, scope and user in that order; used for system pages and site resources in view mode.
     */
    private static final CustomizationClass[] WORKPLACE_GS_CUSTOMIZABLE_VIEW_ARRAY =
    { new WebCenterSiteCC(), new WebCenterScopeCC(), new WebCenterUserCC() };
    /**
     * Site and scope without user; used for system pages and site resources in customize mode.
     */
    private static final CustomizationClass[] WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_ARRAY =
    { new WebCenterSiteCC(), new WebCenterScopeCC() };
    /**
     * Site only, the same content as WORKPLACE_EDIT_CLASS_ARRAY; used for system page entries in
     * edit mode.
     */
    private static final CustomizationClass[] WORKPLACE_GS_CUSTOMIZABLE_EDIT_ARRAY = { new WebCenterSiteCC() };
    /**
     * Same classes as WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_ARRAY; backs the catch-all
     * CUST_MAPPING_ALL.
     */
    private static final CustomizationClass[] WORKPLACE_CUST_CLASS_ARRAY =
    { new WebCenterSiteCC(), new WebCenterScopeCC() };
    private static final CustomizationClass[] WORKPLACE_EDIT_TFI_CLASS_ARRAY = { new WebCenterTFISiteCC() };
    /**
     * The TFI pair for view mode, while the edit array holds WebCenterTFISiteCC alone.
     */
    private static final CustomizationClass[] WORKPLACE_VIEW_TFI_CLASS_ARRAY =
    { new WebCenterTFISiteCC(), new WebCenterTFIUserCC() };


    //create the classlist
    private static final CustClassList WORKPLACE_DEF_CUST_CLASSLIST =
        new CustClassList(WORKPLACE_CUST_CLASS_ARRAY);
    /**
     * Class lists must be declared after the arrays they wrap and before the mappings that use
     * them: static finals initialize in text order, and a forward reference by simple name does
     * not compile.
     */
    private static final CustClassList WORKPLACE_DEF_EDIT_CLASSLIST =
        new CustClassList(WORKPLACE_EDIT_CLASS_ARRAY);
    /**
     * Even in the edit list, the side bar, shell config and space preference mappings use this
     * site-and-user list.
     */
    private static final CustClassList WORKPLACE_DEF_VIEW_CLASSLIST =
        new CustClassList(WORKPLACE_VIEW_CLASS_ARRAY);
    private static final CustClassList WORKPLACE_GS_CUSTOMIZABLE_VIEW_CLASSLIST =
        new CustClassList(WORKPLACE_GS_CUSTOMIZABLE_VIEW_ARRAY);
    private static final CustClassList WORKPLACE_GS_CUSTOMIZABLE_EDIT_CLASSLIST =
        new CustClassList(WORKPLACE_GS_CUSTOMIZABLE_EDIT_ARRAY);
    private static final CustClassList WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_CLASSLIST =
        new CustClassList(WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_ARRAY);
    private static final CustClassList WORKPLACE_TFI_EDIT_CLASSLIST =
        new CustClassList(WORKPLACE_EDIT_TFI_CLASS_ARRAY);
    private static final CustClassList WORKPLACE_TFI_VIEW_CLASSLIST =
        new CustClassList(WORKPLACE_VIEW_TFI_CLASS_ARRAY);

    //create mapping for data controls
    private static final CustClassListMapping MAPPING_DATACONTROL_SRM_CONF =
        new CustClassListMapping("/oracle/webcenter/siteresources/scopedMD/dataControl/", null, null,
                                 null);


    //create mapping for site resource metadata xmls
    private static final CustClassListMapping MAPPING_SITE_RESOURCES_CONF1 =
        new CustClassListMapping("/oracle/webcenter/siteresources/scopedMD/", null, null,
                                 WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_CLASSLIST);
    /**
     * CONF1 and CONF2 appear only in the customize list, where they take the place of EDIT1 and
     * EDIT2.
     */
    private static final CustClassListMapping MAPPING_SITE_RESOURCES_CONF2 =
        new CustClassListMapping("/oracle/webcenter/portalapp/", null, null,
                                 WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_CLASSLIST);

    //create mappings for other fragments
    private static final CustClassListMapping CUST_MAPPING_ALL =
        new CustClassListMapping("/", null, null, WORKPLACE_DEF_CUST_CLASSLIST);
    /**
     * Catch-all for edit mode; it is removed from the customize list and replaced there by
     * CUST_MAPPING_ALL.
     */
    private static final CustClassListMapping EDIT_MAPPING_ALL =
        new CustClassListMapping("/", null, null, WORKPLACE_DEF_EDIT_CLASSLIST);
    /**
     * With a null fourth argument, the edit list gives site resources no class list of their own,
     * unlike the view and customize lists.
     */
    private static final CustClassListMapping MAPPING_SITE_RESOURCES_EDIT1 =
        new CustClassListMapping("/oracle/webcenter/siteresources/scopedMD/", null, null, null);

    private static final CustClassListMapping MAPPING_SITE_RESOURCES_EDIT2 =
        new CustClassListMapping("/oracle/webcenter/portalapp/", null, null, null);

    /**
     * The side bar entries appear only in the edit list.
     */
    private static final CustClassListMapping MAPPING_SIDE_BAR_WP =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/metadata/sidebar/", null, null,
                                 WORKPLACE_DEF_VIEW_CLASSLIST);
    private static final CustClassListMapping MAPPING_SIDE_BAR_JSPX =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/view/taskflows/personalSidebar/", null,
                                 null, WORKPLACE_DEF_VIEW_CLASSLIST);
    private static final CustClassListMapping MAPPING_SIDE_BAR_SEARCH_SERVICE =
        new CustClassListMapping("/oracle/webcenter/search/scopedMD/DefaultScope/", null, null,
                                 WORKPLACE_DEF_VIEW_CLASSLIST);
    /**
     * Limited to documents in the page namespace; it is used in the edit list, while the view list
     * uses MAPPING_PAGE_DEFAULTSCOPE_BASEDOC instead.
     */
    private static final CustClassListMapping MAPPING_PAGE_METADATA_BASEDOC =
        new CustClassListMapping("/oracle/webcenter/page/scopedMD/", "http://xmlns.oracle.com/webcenter/page",
                                 null, null);
    private static final CustClassListMapping MAPPING_SECURITY_BASEDOC =
        new CustClassListMapping("/oracle/webcenter/security/scopedMD/", null, null, null);
    /**
     * The edit and view TFI mappings share each path, and for the people regions also the
     * namespace and root element; only the class list differs, and each mode list holds only its
     * own variant.
     */
    private static final CustClassListMapping MAPPING_EDIT_LIST_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/list/view/jsf/regions/", null, null,
                                 WORKPLACE_TFI_EDIT_CLASSLIST);
    /**
     * Unlike the other TFI mappings, this one also requires the JSP page namespace and a root
     * element named root.
     */
    private static final CustClassListMapping MAPPING_EDIT_PPL_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/people/view/jsf/regions/", "http://java.sun.com/JSP/Page",
                                 "root", WORKPLACE_TFI_EDIT_CLASSLIST);
    private static final CustClassListMapping MAPPING_EDIT_DOCLIB_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/doclib/view/jsf/", null, null, WORKPLACE_TFI_EDIT_CLASSLIST);
    private static final CustClassListMapping MAPPING_EDIT_EVENTS_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/collab/events/view/jsf/fragments/", null, null,
                                 WORKPLACE_TFI_EDIT_CLASSLIST);

    private static final CustClassListMapping MAPPING_VIEW_LIST_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/list/view/jsf/regions/", null, null,
                                 WORKPLACE_TFI_VIEW_CLASSLIST);

    //ALL DEFAULT MAPPING should be the last for view as well as edit mode
    private static final CustClassListMapping VIEW_MAPPING_ALL =
        new CustClassListMapping("/", null, null, WORKPLACE_DEF_VIEW_CLASSLIST);

    /**
     * View mode gives site resources all three levels; edit mode leaves them without a list, and
     * customize mode drops the user level.
     */
    private static final CustClassListMapping MAPPING_SITE_RESOURCES_VIEW1 =
        new CustClassListMapping("/oracle/webcenter/siteresources/scopedMD/", null, null,
                                 WORKPLACE_GS_CUSTOMIZABLE_VIEW_CLASSLIST);

    private static final CustClassListMapping MAPPING_SITE_RESOURCES_VIEW2 =
        new CustClassListMapping("/oracle/webcenter/portalapp/", null, null,
                                 WORKPLACE_GS_CUSTOMIZABLE_VIEW_CLASSLIST);

    /**
     * Although it sits in the view list, it carries the site-only list. It shares its path with
     * MAPPING_SHELL_CONFIG, which adds a namespace and the shellConfig element and is added before
     * it.
     */
    private static final CustClassListMapping MAPPING_WPCENTRAL_METADATA =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/metadata/", null, null,
                                 WORKPLACE_DEF_EDIT_CLASSLIST);

    /**
     * Also site-only, and present only in the view list.
     */
    private static final CustClassListMapping MAPPING_PUBLIC_SPACE_LIST =
        new CustClassListMapping("/oracle/webcenter/space/metadata/spaces/", null, null,
                                 WORKPLACE_DEF_EDIT_CLASSLIST);

    private static final CustClassListMapping MAPPING_SHELL_CONFIG =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/metadata/",
                                 "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig",
                                 WORKPLACE_DEF_VIEW_CLASSLIST);

    /**
     * Matches only the space element in the spaces namespace and has no class list;
     * MAPPING_COMMUNITY_PREFERENCES_METADATA shares the path but matches the space-preferences
     * element with site and user classes.
     */
    private static final CustClassListMapping MAPPING_COMMUNITY_METADATA =
        new CustClassListMapping("/oracle/webcenter/space/metadata/", "http://xmlns.oracle.com/webcenter/spaces",
                                 "space", null);

    /**
     * A deeper path than MAPPING_COMMUNITY_METADATA, with no namespace or element restriction.
     */
    private static final CustClassListMapping MAPPING_USER_SPACE_LIST =
        new CustClassListMapping("/oracle/webcenter/space/metadata/userspaces/", null, null, null);

    private static final CustClassListMapping MAPPING_COMMUNITY_PREFERENCES_METADATA =
        new CustClassListMapping("/oracle/webcenter/space/metadata/",
                                 "http://xmlns.oracle.com/webcenter/spaces", "space-preferences",
                                 WORKPLACE_DEF_VIEW_CLASSLIST);

    /**
     * Its path lies under MAPPING_PAGE_DEFAULTSCOPE_BASEDOC's. It is added ahead of that mapping
     * in view mode and ahead of MAPPING_PAGE_METADATA_BASEDOC in edit mode, so the deeper path
     * comes first in both lists.
     */
    private static final CustClassListMapping MAPPING_PAGE_BIZROLE_SITELAYER =
        new CustClassListMapping("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/",
                                 "http://xmlns.oracle.com/webcenter/page", null, WORKPLACE_DEF_EDIT_CLASSLIST);
    private static final CustClassListMapping MAPPING_PAGE_DEFAULTSCOPE_BASEDOC =
        new CustClassListMapping("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/", "http://xmlns.oracle.com/webcenter/page", null, null);

    /**
     * Bindings and page flows are site-only and appear only in the view list.
     */
    private static final CustClassListMapping MAPPING_BINDINGS =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/bindings/", null, null, WORKPLACE_DEF_EDIT_CLASSLIST);

    private static final CustClassListMapping MAPPING_PAGEFLOWS =
        new CustClassListMapping("/oracle/webcenter/webcenterapp/view/pageflows/", null, null, WORKPLACE_DEF_EDIT_CLASSLIST);
    private static final CustClassListMapping MAPPING_VIEW_PPL_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/people/view/jsf/regions/", "http://java.sun.com/JSP/Page",
                                 "root", WORKPLACE_TFI_VIEW_CLASSLIST);
    private static final CustClassListMapping MAPPING_VIEW_DOCLIB_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/doclib/view/jsf/", null, null, WORKPLACE_TFI_VIEW_CLASSLIST);
    private static final CustClassListMapping MAPPING_VIEW_EVENTS_TFI_SERVICE =
        new CustClassListMapping("/oracle/webcenter/collab/events/view/jsf/fragments/", null, null, WORKPLACE_TFI_VIEW_CLASSLIST);


    //SCOPED CUSTOMIZATIONS
    private static final List<CustClassListMapping> VIEW_MODE_MAPPING_LIST = new ArrayList<>();
    /**
     * Filled once by the static block below, which must come after these declarations.
     */
    private static final List<CustClassListMapping> EDIT_MODE_MAPPING_LIST = new ArrayList<>();
    private static final List<CustClassListMapping> CUST_MODE_MAPPING_LIST = new ArrayList<>();

    static {

        /*************************************
        * CUSTOMIZATION FOR VIEW MODE
        *************************************/

        // The order of all the customization class mappings is important.


        /*
         *Note: This adds the system page definitions and system pages
         */
        for (String sysPageDef : WCConstants.SYSTEM_PAGE_DEFS_LIST) {
            // Each system page definition path gets site, scope and user classes in view mode;
            // entries are appended, so they keep the order of SYSTEM_PAGE_DEFS_LIST and come
            // before every fixed mapping.
            CustClassListMapping tempMapping =
                new CustClassListMapping(sysPageDef, null, null, WORKPLACE_GS_CUSTOMIZABLE_VIEW_CLASSLIST);

            VIEW_MODE_MAPPING_LIST.add(tempMapping);
        }

        // System pages follow the definitions in view mode, again in list order.
        for (String sysPage : WCConstants.SYSTEM_PAGES_LIST) {
            CustClassListMapping tempMapping =
                new CustClassListMapping(sysPage, null, null, WORKPLACE_GS_CUSTOMIZABLE_VIEW_CLASSLIST);

            VIEW_MODE_MAPPING_LIST.add(tempMapping);
        }

        //add the mappings for pageflows, bindings and data controls
        VIEW_MODE_MAPPING_LIST.add(MAPPING_PAGEFLOWS);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_BINDINGS);
        // The data control path lies under the site resources path but has no class list; adding
        // it well ahead of MAPPING_SITE_RESOURCES_VIEW1 keeps the specific-before-broad order.
        VIEW_MODE_MAPPING_LIST.add(MAPPING_DATACONTROL_SRM_CONF);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_PAGE_BIZROLE_SITELAYER);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_PAGE_DEFAULTSCOPE_BASEDOC);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_SECURITY_BASEDOC);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_COMMUNITY_METADATA);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_USER_SPACE_LIST); // must occur after the MAPPING_COMMUNITY_METADATA
        VIEW_MODE_MAPPING_LIST.add(MAPPING_SHELL_CONFIG);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_VIEW_PPL_TFI_SERVICE);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_VIEW_DOCLIB_TFI_SERVICE);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_VIEW_LIST_TFI_SERVICE);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_VIEW_EVENTS_TFI_SERVICE);

        VIEW_MODE_MAPPING_LIST.add(MAPPING_WPCENTRAL_METADATA);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_COMMUNITY_PREFERENCES_METADATA);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_PUBLIC_SPACE_LIST);

        VIEW_MODE_MAPPING_LIST.add(MAPPING_SITE_RESOURCES_VIEW1);
        VIEW_MODE_MAPPING_LIST.add(MAPPING_SITE_RESOURCES_VIEW2);
        // Last of the view list: with n definitions and m system pages the list holds n + m + 19
        // entries, ending with this catch-all.
        VIEW_MODE_MAPPING_LIST.add(VIEW_MAPPING_ALL);


        /**************************************
        * CUSTOMIZATIONS FOR EDIT MODE
        **************************************/

        //The order of the additions is key - more specific must be at top


        //task flow instance mappings
        EDIT_MODE_MAPPING_LIST.add(MAPPING_EDIT_PPL_TFI_SERVICE);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_EDIT_DOCLIB_TFI_SERVICE);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_EDIT_LIST_TFI_SERVICE);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_EDIT_EVENTS_TFI_SERVICE);

        EDIT_MODE_MAPPING_LIST.add(MAPPING_PAGE_BIZROLE_SITELAYER);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_PAGE_METADATA_BASEDOC);

        EDIT_MODE_MAPPING_LIST.add(MAPPING_SECURITY_BASEDOC);

        // metadata xmls with MDS scope
        EDIT_MODE_MAPPING_LIST.add(MAPPING_COMMUNITY_PREFERENCES_METADATA);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_SHELL_CONFIG);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_SIDE_BAR_WP);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_SIDE_BAR_JSPX);

        EDIT_MODE_MAPPING_LIST.add(MAPPING_USER_SPACE_LIST);

        EDIT_MODE_MAPPING_LIST.add(MAPPING_SIDE_BAR_SEARCH_SERVICE);

        //site resources and the default mapping come last
        EDIT_MODE_MAPPING_LIST.add(MAPPING_SITE_RESOURCES_EDIT1);
        EDIT_MODE_MAPPING_LIST.add(MAPPING_SITE_RESOURCES_EDIT2);
        // Before the system pages are prepended, the edit list has 16 entries, indices 0 to 15,
        // with EDIT1, EDIT2 and the catch-all at 13, 14 and 15.
        EDIT_MODE_MAPPING_LIST.add(EDIT_MAPPING_ALL);


        /**************************************
        * CUSTOMIZATIONS MODE
        **************************************/

        //This is built on the edit mapping list, so THIS ORDER IS *CRITICAL* AND NEEDS TO BE FOLLOWED

        CUST_MODE_MAPPING_LIST.addAll(EDIT_MODE_MAPPING_LIST);

        //replace the two site resources edit mappings with the customize ones
        CUST_MODE_MAPPING_LIST.remove(MAPPING_SITE_RESOURCES_EDIT1);
        // The copy is taken before the system pages are prepended, so the customize list gets its
        // own system entries later, not the edit ones. List.remove(Object) drops the first equal
        // element; after both removals 14 entries remain, with MAPPING_SIDE_BAR_JSPX at index 10.
        CUST_MODE_MAPPING_LIST.remove(MAPPING_SITE_RESOURCES_EDIT2);
        // Index 10 is a fixed position: CONF1 goes in right after MAPPING_SIDE_BAR_WP and pushes
        // MAPPING_SIDE_BAR_JSPX to 11. Adding or removing an edit entry ahead of that point moves
        // where these land.
        CUST_MODE_MAPPING_LIST.add(10, MAPPING_SITE_RESOURCES_CONF1);
        // Inserting CONF2 at the same index puts it before CONF1, giving SIDE_BAR_WP at 9, CONF2
        // at 10, CONF1 at 11 and SIDE_BAR_JSPX at 12, followed by USER_SPACE_LIST,
        // SIDE_BAR_SEARCH_SERVICE and the catch-all.
        CUST_MODE_MAPPING_LIST.add(10, MAPPING_SITE_RESOURCES_CONF2);
        // remove default edit mapping
        CUST_MODE_MAPPING_LIST.remove(EDIT_MAPPING_ALL);
        //put back the ALL
        CUST_MODE_MAPPING_LIST.add(CUST_MAPPING_ALL);
        /**
        * Add the system page definition and page mappings to the front of
        * the edit and customize mapping lists
        */

        for (String sysPageDef : WCConstants.SYSTEM_PAGE_DEFS_LIST) {
            CustClassListMapping tempMappingEditMode =
                new CustClassListMapping(sysPageDef, null, null, WORKPLACE_GS_CUSTOMIZABLE_EDIT_CLASSLIST);

            // Inserting at index 0 each time reverses the order: for definitions A then B, the
            // edit list starts with B, then A.
            EDIT_MODE_MAPPING_LIST.add(0, tempMappingEditMode);

            CustClassListMapping tempMappingCustomizeMode =
                new CustClassListMapping(sysPageDef, null, null, WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_CLASSLIST);

            // The customize list gets site and scope classes for the same paths, so both lists end
            // up with one entry for each element of the two constant lists.
            CUST_MODE_MAPPING_LIST.add(0, tempMappingCustomizeMode);
        }

        // This loop runs after the definitions loop, so in edit and customize mode all system
        // pages end up ahead of all definitions, each group reversed, the opposite of the view
        // mode order.
        for (String sysPage : WCConstants.SYSTEM_PAGES_LIST) {
            CustClassListMapping tempMappingEditMode =
                new CustClassListMapping(sysPage, null, null, WORKPLACE_GS_CUSTOMIZABLE_EDIT_CLASSLIST);

            EDIT_MODE_MAPPING_LIST.add(0, tempMappingEditMode);

            CustClassListMapping tempMappingCustomizeMode =
                new CustClassListMapping(sysPage, null, null, WORKPLACE_GS_CUSTOMIZABLE_CUSTOMIZE_CLASSLIST);

            CUST_MODE_MAPPING_LIST.add(0, tempMappingCustomizeMode);
        }
    }

}
