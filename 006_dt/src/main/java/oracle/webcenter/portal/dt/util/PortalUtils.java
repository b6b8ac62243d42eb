package oracle.webcenter.portal.dt.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.css.addin.CSSSourceNode;
import oracle.vcr.jam.JamRepository;
import oracle.webcenter.content.integration.spi.ucm.UCMBridge;
import oracle.webcenter.content.internal.dt.connection.Utils;
import oracle.webcenter.content.internal.templates.registry.TemplateRegistry;
import oracle.webcenter.content.stellent.StellentUtils;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.rc.dt.nodes.CatalogNode;
import oracle.webcenter.rc.dt.nodes.NavigationNode;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utility class for WebCenter Portal design-time site resource
 * related functionality.
 */
public class PortalUtils {

    private static final String CLASS_NAME = PortalUtils.class.getName();
    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(CLASS_NAME);
    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    public static final String COMMAND_NAME_CREATE_SITE_RES =
        "CREATE_SITE_RESOURCE";
    public static final String COMMAND_NAME_UPDATE_SITE_RES =
        "UPDATE_SITE_RESOURCE";
    public static final String COMMAND_NAME_REMOVE_SITE_RES =
        "REMOVE_SITE_RESOURCE";
    public static final String COMMAND_NAME_EXPORT_SITE_RES =
        "EXPORT_SITE_RESOURCE";
    public static final String COMMAND_NAME_IMPORT_SITE_RES =
        "IMPORT_SITE_RESOURCE";
    public static final String COMMAND_NAME_UPLOAD_SITE_RES =
        "UPLOAD_PORTAL_RESOURCE";
    public static final String COMMAND_NAME_DOWNLOAD_SITE_RES =
        "DOWNLOAD_PORTAL_RESOURCE";
    /**
     * The command IDs are resolved by name when the class loads, so the same name always maps to
     * the same IDE command ID.
     */
    public static final int COMMAND_ID_REMOVE_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_REMOVE_SITE_RES);
    public static final int COMMAND_ID_CREATE_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_CREATE_SITE_RES);
    public static final int COMMAND_ID_UPDATE_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_UPDATE_SITE_RES);
    public static final int COMMAND_ID_EXPORT_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_EXPORT_SITE_RES);
    public static final int COMMAND_ID_IMPORT_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_IMPORT_SITE_RES);
    public static final int COMMAND_ID_UPLOAD_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_UPLOAD_SITE_RES);
    public static final int COMMAND_ID_DOWNLOAD_SITE_RES =
        Ide.findOrCreateCmdID(COMMAND_NAME_DOWNLOAD_SITE_RES);
    public static final String NEW_PORTAL_APP_HELP_TOPIC_ID =
        "f1_newappwebcentersettings_html";
    public static final String CREATE_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_createresource_html";
    public static final String UPDATE_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_createresource_html";
    public static final String REMOVE_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_removeresource_html";
    public static final String EXPORT_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_exportresource_html";
    public static final String IMPORT_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_importresource_html";
    public static final String IMPORT_OVERWRITE_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_importoverwrite_html";
    public static final String DOWNLOAD_RESOURCE_HELP_TOPIC_ID =
        "f1_rm_downloadresource_html";
    public static final String SITE_RESOURCE_NS_DT =
        "oracle/webcenter/portalapp/";
    public static final String SITE_RESOURCE_NS_RT =
        "oracle/webcenter/siteresources/scopedMD/";
    public static final String SITE_RESOURCE_NS_PREFIX_RT =
        "oracle/webcenter/siteresources/";
    public static final String SHARED_DIR_DT =
        SITE_RESOURCE_NS_DT + "shared/";
    public static final String SHARED_DIR_RT =
        SITE_RESOURCE_NS_RT + "shared/";
    public static final String SITE_TEMPL_NODE =
        "af:pageTemplateDef";
    public static final String SITE_TEMPL_FACET =
        "af:facetRef";
    public static final String FACET_NAME =
        "facetName";
    public static final String CONT_PRES_LIST_NODE =
        "dt:contentListTemplateDef";
    public static final String CONT_PRES_NODE =
        "dt:contentTemplateDef";
    public static final String CSS =
        ".css";
    public static final String TASK_FLOW_NODE =
        "task-flow-definition";
    // Scope GUID used for resources under the design-time portalapp folder
    public static final String DEFAULT_SCOPE_GUID =
        "s8bba98ff_4cbb_40b8_beee_296c916a23ed";
    public static final String TASK_FLOW_PAGE_NODE =
        "page";

    /**
     * The display names are loaded from the bundle when the class loads. A missing key fails class
     * initialization.
     */
    public static final String SITE_TEMPLATE_DISP_NAME =
        sResourceBundle.getString("SITE_TEMP_DISP_NAME");
    public static final String CONT_PRES_TEMPLATE_DISP_NAME =
        sResourceBundle.getString("CONT_PRES_DISP_NAME");
    public static final String NAVIGATION_DISP_NAME =
        sResourceBundle.getString("NAVIGATION_DISP_NAME");
    public static final String RES_CAT_DISP_NAME =
        sResourceBundle.getString("RES_CATLG_DISP_NAME");
    public static final String PAGE_STYLE_DISP_NAME =
        sResourceBundle.getString("PG_STYLE_DISP_NAME");
    public static final String SKIN_DISP_NAME =
        sResourceBundle.getString("SKIN_DISP_NAME");
    public static final String TASKFLOW_DISP_NAME =
        sResourceBundle.getString("TASKFLOW_DISP_NAME");
    public static final String TASKFLOW_STYLE_DISP_NAME =
        sResourceBundle.getString("TASKFLOW_STYLE_DISP_NAME");

    /**
     * These two static fields are side results of isTaskFlowNode and getJspxResType(Context). They
     * hold only the outcome of the last call, in any thread, so callers must read them straight
     * after the call that sets them.
     */
    private static String mTaskFlowPage = null;
    private static String mContPresType = null;


    /**
     * Obtains the physical path for the oracle/webcenter/portalapp/ folder
     * under the HTML root folder for the project associated with the
     * selected context.
     *
     * @param context - Context to be used to get resource path.
     * @return built site resource path.
     */
    public static String getSiteResPathDT(Context context) {
        J2eeSettings config = J2eeSettings.getInstance(context.getProject());
        // The HTML root path is concatenated directly with the namespace, so it must end with a
        // separator for the result to be a valid path.
        String siteResPath =
            config.getHtmlRootDirectory().getPath() + SITE_RESOURCE_NS_DT;
        return siteResPath;
    }

    /**
     * Obtains the physical path for the oracle/webcenter/siteresources/scopedMD/ folder
     * under the HTML root folder, for the project associated with the
     * selected context.
     *
     * @param context - Context to be used to get resource path.
     * @return built site resource path.
     */
    public static String getSiteResPathRT(Context context) {
        J2eeSettings config = J2eeSettings.getInstance(context.getProject());
        String siteResPath =
            config.getHtmlRootDirectory().getPath() + SITE_RESOURCE_NS_RT;
        return siteResPath;
    }

    /**
     * Obtains the HTML root path for the project associated with the
     * selected context.
     *
     * @param context - Context to be used to get the path.
     * @return HTML root path.
     */
    public static String getHtmlPath(Context context) {
        J2eeSettings config = J2eeSettings.getInstance(context.getProject());
        String htmlPath =
            config.getHtmlRootDirectory().getPath();
        return htmlPath;
    }

    /**
     * Obtains the HTML ContentSet for the project associated with the
     * selected context.
     *
     * @param context - Context to be used to determine project.
     * @return HTML content set of the project.
     */
    public static ContentSet getContentSet(Context context) {
        J2eeSettings config = J2eeSettings.getInstance(context.getProject());
        return config.getHtmlContentSet();
    }

    /**
     * Obtains the prefix for the physical path for the site resource files
     * under the HTML root folder of the project associated with the
     * selected context.
     *
     * @param context - Context to be used to determine project.
     * @return built site resource path prefix.
     */
    public static String getSiteResPathPrefixRT(Context context) {
        J2eeSettings config = J2eeSettings.getInstance(context.getProject());
        String path =
            config.getHtmlRootDirectory().getPath() + SITE_RESOURCE_NS_PREFIX_RT;
        return path;
    }

    /**
     * Derives the path to the parent directory of the project associated with
     * the given context.
     * @param context containing current project
     * @return path to the project directory
     */
    public static String getProjectPath(Context context) {
        URL prjUrl = context.getProject().getURL();
        String projectPath =
            URLFileSystem.getParent(prjUrl).getPath();
        return projectPath;
    }

    /**
     * Returns the WC Portal application Project instance associated with the
     * workspace, or null if there isn't one.
     *
     * @param ws workspace
     * @return WC Portal application Project
     */
    public static Project getPortalProject(Workspace ws) {
        // Returns the first portal project in workspace iteration order; any further portal
        // projects are ignored.
        for (Iterator<Project> projects = ws.projects().iterator();
             projects.hasNext(); ) {
            Project proj = projects.next();
            if (WebCenterAppCheckerUtils.isPortalProject(proj)) {
                return proj;
            }
        }
        return null;
    }

    /**
     * Returns xml doc for the supplied config resource file path.
     *
     * @param configFile - file containing the configuration resource similar to
     *                     faces-config.xml or adfc-config.xml
     * @return XMLDocument instance for the supplied config resource file path.
     * @throws IOException
     * @throws XMLParseException
     * @throws SAXException
     */
    public static XMLDocument getXmlDoc(String configFile) throws IOException,
                                                                  XMLParseException,
                                                                  SAXException {
        XMLDocument xmlDoc = null;
        DOMParser domParser = new DOMParser();
        // The document is parsed as standalone, and parser warnings are shown.
        domParser.setAttribute("oracle.xml.parser.XMLParser.Standalone",
                               Boolean.TRUE);
        domParser.showWarnings(true);
        // try-with-resources closes the stream even when parsing fails. Exceptions reach the
        // caller unchanged.
        try (FileInputStream in = new FileInputStream(configFile)) {
            domParser.parse(in);
        }
        xmlDoc = domParser.getDocument();
        return xmlDoc;
    }

    /**
     * This is a helper method to determine the portal resource type given the path to
     * jspx file.
     *
     * @param sourceJspxFile - jspx file file system path
     * @return portal resource type.
     *         i.e any one of pageStyle, siteTemplate, contentPresenter
     */
    public static String getJspxResType(String sourceJspxFile) {
        try {
            XMLDocument sourceJspxDoc = getXmlDoc(sourceJspxFile);
            boolean isStNode = false;
            NodeList nl = sourceJspxDoc.getElementsByTagName("*");
            // Elements are visited in document order. The first content presenter element wins at
            // once, while a site template needs its af:pageTemplateDef to come before an
            // af:facetRef named "content". A document matching neither is a page style.
            for (int i = 0; i < nl.getLength(); i++) {
                String name = nl.item(i).getNodeName().trim();
                if (name.equals(CONT_PRES_NODE) ||
                    name.equals(CONT_PRES_LIST_NODE)) {
                    return "contentPresenter";
                } else if (name.equals(SITE_TEMPL_NODE)) {
                    isStNode = true;
                } else if (isStNode && name.equals(SITE_TEMPL_FACET)) {
                    Element e = (Element) nl.item(i);
                    String attrVal = e.getAttribute(FACET_NAME);
                    if (attrVal != null &&
                        attrVal.trim().equals("content")) {
                        return "siteTemplate";
                    }
                }
            }
            // Reaching here means no marker element was found; parse or IO failures instead log
            // and return null.
            return "pageStyle";
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getJspxResType",
                         sResourceBundle.getString("ERROR_JSPX_RES_TYPE"),
                         new Object[] { sourceJspxFile }, e);
        }
        return null;
    }

    /**
     * This is a helper method to determine the portal resource type given the context
     * object.
     *
     * @param actCtx - node context
     * @return portal resource type
     *         i.e any one of pageStyle, siteTemplate, contentPresenter, or null on error.
     */
    public static String getJspxResType(Context actCtx) {
        XmlModel xmlModel = null;
        String resType = "pageStyle";
        try {
            // populate jspx content resource type and template type
            XMLSourceNode xmlNode = (XMLSourceNode) actCtx.getNode();
            xmlModel = (XmlModel)XMLSourceNode.getXmlContext(actCtx).getModel();
            // The read lock is released in the finally block on every path, including the early
            // returns inside the loop.
            xmlModel.acquireReadLock();
            XMLDocument sourceJspxDoc =
                (XMLDocument)xmlModel.getDocument();
            boolean isStNode = false;
            NodeList nl = sourceJspxDoc.getElementsByTagName("*");
            // Reset before scanning so a document with no content presenter element leaves the
            // template type null instead of the value from an earlier call.
            mContPresType = null;
            for (int i = 0; i < nl.getLength(); i++) {
                String name = nl.item(i).getNodeName().trim();
                if (name.equals(CONT_PRES_NODE) ||
                    name.equals(CONT_PRES_LIST_NODE)) {
                    resType = "contentPresenter";
                    if (name.equals(CONT_PRES_NODE)) {
                        mContPresType = "single";
                        return resType;
                    } else if (name.equals(CONT_PRES_LIST_NODE)) {
                        mContPresType = "list";
                    }
                    return resType;
                } else if (name.equals(SITE_TEMPL_NODE)) {
                    isStNode = true;
                } else if (isStNode && name.equals(SITE_TEMPL_FACET)) {
                    Element e = (Element) nl.item(i);
                    String attrVal = e.getAttribute(FACET_NAME);
                    if (attrVal != null &&
                        attrVal.trim().equals("content")) {
                        resType = "siteTemplate";
                        return resType;
                    }
                }
            }
        } catch (Exception e) {
            // Null signals failure to callers such as isResTypeValid, which turns it into an
            // exception. A document with no markers keeps the "pageStyle" default.
            resType = null;
            sLogger.logp(Level.WARNING, CLASS_NAME, "getJspxResType",
                         sResourceBundle.getString("ERROR_JSPX_RES_TYPE"), e);
        } finally {
            if (xmlModel != null) {
                xmlModel.releaseReadLock();
            }
        }
        return resType;
    }

    /**
     * This is a helper method to determine the template type of an
     * content presenter resource for the jspx file associated
     * with the current context.
     *
     * @return content presenter template type
     *         i.e. any one of list or single
     */
    public static String getContPresTemplType() {
        return mContPresType;
    }

    /**
     * helper method to determine if the given template type parameter
     * matches the content presenter template type of the jspx asscoiated
     * with the current context.
     *
     * @param templType
     * @return true if the given template type parameter valid, else false.
     */
    public static boolean isTemplTypeValid(Context actCtx, String templType) {
        // This call also sets mContPresType, which the comparison below depends on. A null result
        // from a read failure makes resType.equals throw a NullPointerException.
        String resType = PortalUtils.getJspxResType(actCtx);
        if (resType.equals("contentPresenter") &&
            !templType.equals(mContPresType)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This is a helper method to determine the portal resource type given the context
     * object.
     *
     * @param actCtx - node context
     * @return portal resource type
     *         i.e any one of pageStyle, siteTemplate, contentPresenter, resourceCatalog, navigation,
     *             skin, taskFlow
     * @throws Exception
     */
    public static String getResType(Context actCtx) throws Exception {
        try {
            String resType;
            // The checks run in this order and the first match decides. A JSP node is always
            // classified by its content, and isTaskFlowNode is tried last because it parses the
            // document and updates mTaskFlowPage.
            if (isJspNode(actCtx)) {
                resType = PortalUtils.getJspxResType(actCtx);
            } else if (isNavigationNode(actCtx)) {
                resType = "navigation";
            } else if (isCatalogNode(actCtx)) {
                resType = "resourceCatalog";
            } else if (isCssNode(actCtx)) {
                resType = "skin";
            } else if (isTaskFlowNode(actCtx)) {
                resType = "taskFlow";
            } else {
                resType = null;
                sLogger.logp(Level.FINE, CLASS_NAME, "getResType",
                             sResourceBundle.getString("ERROR_RES_TYPE"));
            }
            return resType;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getResType",
                         sResourceBundle.getString("ERROR_RES_TYPE"));
            throw e;
        }
    }


    /**
     * This is a helper method to determine if the resource type is valid for the given context.
     *
     * @param actCtx - Context
     * @param resType - Resource type to be validated. i.e. (pageStyle, siteTemplate,
     *              contentPresenter, resourceCatalog, navigation, skin, taskFlow).
     * @return true if type is valid, else false (exception is thrown if resource cannot be determinable from the
     *         given context)
     * @throws Exception
     */
    public static boolean isResTypeValid(Context actCtx,
                                         String resType) throws Exception {
        try {
            boolean isValid = false;
            if (isJspNode(actCtx)) {
                String jspxResType = getJspxResType(actCtx);
                if (jspxResType == null) {
                    // An unreadable JSPX is reported as an exception instead of false, so callers
                    // can tell "cannot determine" apart from "wrong type".
                    throw new Exception();
                }
                if (resType.equals(jspxResType)) {
                    isValid = true;
                }
            } else if (isNavigationNode(actCtx) &&
                       resType.equals("navigation")) {
                isValid = true;
            } else if (isCatalogNode(actCtx) &&
                       resType.equals("resourceCatalog")) {
                isValid = true;
            } else if (isCssNode(actCtx) &&
                       resType.equals("skin")) {
                isValid = true;
            } else if (isTaskFlowNode(actCtx) &&
                       resType.startsWith("taskFlow")) {
                isValid = true;
            }
            if (!isValid) {
                sLogger.logp(Level.WARNING, CLASS_NAME, "isResTypeValid",
                             sResourceBundle.getString("INVALID_SITE_RES_TYPE"),
                             new Object[] { resType });
            }
            return isValid;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "isResTypeValid",
                         sResourceBundle.getString("INVALID_SITE_RES_TYPE"),
                         new Object[] { resType }, e);
            throw e;
        }
    }

    /**
     * Helper method to return list of content repositories.
     * @return names of the Stellent repository connections, or null if they
     *         could not be listed
     */
    public static List<String> getContentRepositories() {
        try {
            ArrayList<String> reposNames = new ArrayList<String>();
            javax.naming.Context connectionContext =
                Utils.getConnectionContext(true);
            // No connection context gives null, and an empty context gives an empty list, so
            // callers must handle both.
            if (connectionContext == null) {
                return null;
            }
            NamingEnumeration<Binding> connections =
                connectionContext.listBindings("");
            while (connections.hasMore()) {
                Binding binding = connections.next();
                Object connection = binding.getObject();
                // Only bindings that are JamRepository instances and that StellentUtils accepts
                // are listed; other connections are skipped.
                if (connection instanceof JamRepository &&
                    StellentUtils.isStellent((JamRepository)connection)) {
                    reposNames.add(binding.getName());
                }
            }
            return reposNames;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getContentRepositories",
                         sResourceBundle.getString("ERROR_CONT_REPOS_LIST"));
        }
        return null;
    }

    /**
     * Helper method to return list of content types for the given
     * connection.
     * @param reposName
     * @return content type names, or null on error
     */
    public static List<String> getContentTypes(String reposName) {
        try {
            UCMBridge bridge = UCMBridge.getBridge(reposName);
            ArrayList<String> typeNames =
                bridge.getContentTypeNames(reposName);
            return typeNames;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getContentTypes",
                         sResourceBundle.getString("ERROR_CONT_TYPE_LIST"),
                         new Object[] { reposName }, e);
        }
        return null;
    }

    /**
     * Is CSS node?
     * @param actCtx
     * @return
     */
    public static boolean isCssNode(Context actCtx) {
        if (actCtx.getNode() instanceof CSSSourceNode) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Is Taskflow node?
     * @param context
     * @return
     */
    public static boolean isTaskFlowNode(Context context) {
        XmlModel xmlModel = null;
        boolean isTaskFlowNode = false;
        // Cleared before the non-XML early return so getTaskFlowPagePath never reports a page from
        // an earlier node.
        mTaskFlowPage = null;

        //return false if the context isn't an xml node
        if (!(context.getNode() instanceof XMLSourceNode)) {
            return false;
        }
        try {
            XMLSourceNode xmlNode = (XMLSourceNode) context.getNode();
            xmlModel = (XmlModel)XMLSourceNode.getXmlContext(context).getModel();
            xmlModel.acquireReadLock();
            XMLDocument sourceJspxDoc =
                (XMLDocument)xmlModel.getDocument();
            NodeList nl = sourceJspxDoc.getElementsByTagName("*");
            for (int i = 0; i < nl.getLength(); i++) {
                String name = nl.item(i).getNodeName().trim();
                if (name != null && name.equals(TASK_FLOW_NODE)) {
                    isTaskFlowNode = true;
                }
                // The page element is taken only after a task-flow-definition element has been
                // seen in document order, and the first such page ends the scan. A task flow
                // without a page element still returns true, with the page left null.
                if ((isTaskFlowNode) && (name != null) &&
                    (name.equals(TASK_FLOW_PAGE_NODE))) {
                    Element e = (Element) nl.item(i);
                    String value = e.getTextContent();
                    mTaskFlowPage = value;
                    return isTaskFlowNode;
                }
            }
        } catch (Exception e) {
            // A failure to read the model is logged and whatever was found so far is returned, so
            // this method never throws.
            sLogger.logp(Level.WARNING, CLASS_NAME, "isTaskFlowNode",
                         e.getMessage(), e);
        } finally {
            if (xmlModel != null) {
                xmlModel.releaseReadLock();
            }
        }
        return isTaskFlowNode;
    }

    /**
     * If the current context navigator element is node TaskFlow then get the task flow Page path
     * for the selected node.
     * @param context in which the element had been selected.
     * @return if node is taskflow then returns the task flow page path else returns null
     */
    public static String getTaskFlowPagePath(Context context) {
        if (isTaskFlowNode(context)) {
            return mTaskFlowPage;
        } else {
            return null;
        }
    }

    /**
     * Derives the page definition file path (&lt;name&gt;PageDef.xml in the same
     * directory) from the given jspx path.
     */
    public static String getPageDefPath(String jspxPath) {
        // Expects '/' separators. For "/a/b/home.jspx", loc points at the last slash, fileName is
        // "/home.jspx", and the result is "/a/b/homePageDef.xml". With no '/', loc is -1 and
        // substring throws. A file name without '.' also throws.
        int loc = jspxPath.lastIndexOf('/');
        String fileName = jspxPath.substring(loc);
        String pageDefFileName =
            fileName.substring(0, fileName.lastIndexOf('.')) + "PageDef.xml";
        return jspxPath.substring(0, loc) + pageDefFileName;
    }

    /*
     * Is Navigation node?
     * @param context
     * @return
     */
    public static boolean isNavigationNode(Context actCtx) {
        if (actCtx.getNode() instanceof NavigationNode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is Catalog node?
     * @param actCtx
     * @return
     */
    public static boolean isCatalogNode(Context actCtx) {
        if (actCtx.getNode() instanceof CatalogNode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is jspx node?
     * @param actCtx
     * @return
     */
    public static boolean isJspNode(Context actCtx) {
        if (actCtx.getNode() instanceof JspSourceNode) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Is XML node?
     * @param actCtx
     * @return
     */
    public static boolean isXmlNode(Context actCtx) {
        if (actCtx.getNode() instanceof XMLSourceNode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the site resource for the given page path and explorer tree
     * selection context, or null if there is none.
     *
     * @param pagePath
     * @param actCtx
     */
    public static GenericSiteResource getSiteResource(String pagePath,
                                                      Context actCtx) {
        final String METHOD_NAME = "getSiteResource";
        GenericSiteResourcesManager manager;
        try {
            manager = getSRManager();
            GenericSiteResource res = null;
            GenericSiteResourceQueryOptions queryOptions =
                new GenericSiteResourceQueryOptions();
            // A JSP node is matched by JSPX path. Other XML nodes and CSS nodes are matched by
            // metadata file path. Any other node type has no site resource.
            if (actCtx.getNode() instanceof JspSourceNode) {
                queryOptions.setJspx(pagePath);
            } else if (actCtx.getNode() instanceof XMLSourceNode ||
                       isCssNode(actCtx)) {
                queryOptions.setMetadataFile(pagePath);
            } else {
                // not handled so return
                return null;
            }
            List resList =
                manager.getResources(MDSUtil.getMDSSession(actCtx), queryOptions);
            // When several resources match, only the first is returned.
            if (resList.size() > 0) {
                res = (GenericSiteResource)resList.get(0);
            }
            return res;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getSiteResource",
                         sResourceBundle.getString("ERROR_SITE_RES_CTX_MENU"),
                         e);
        }
        return null;
    }

    /**
     * Returns the generic site resources manager, or null if it could not
     * be obtained.
     * @return
     */
    public static GenericSiteResourcesManager getSRManager() {
        final String METHOD_NAME = "getSRManager";
        GenericSiteResourcesManager manager = null;
        try {
            GenericSiteResourcesManagerFactory factory =
                GenericSiteResourcesManagerFactory.getInstance();
            manager = factory.getManager();
        } catch (GenericSiteResourcesException e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getSRManager",
                         sResourceBundle.getString("ERROR_SITE_RES_MGR"), e);
        }
        return manager;
    }

    /**
     * Helper method to get the resource's JSPX source node.
     */
    public static JspSourceNode getJspSourceNode(GenericSiteResource resource,
                                                 Context context) {
        JspSourceNode jspSourceNode = null;
        String jspxPath = resource.getJspx();
        if (jspxPath != null && jspxPath.length() > 0) {
            // The resource's JSPX path is appended directly to the HTML root path, so it is
            // expected to be relative to that root.
            URL jspxURL =
                URLFactory.newURL(PortalUtils.getHtmlPath(context) + jspxPath);
            try {
                jspSourceNode =
                        (JspSourceNode)NodeFactory.findOrCreate(jspxURL);
            } catch (Exception e) {
                sLogger.logp(Level.WARNING, CLASS_NAME, "getJspSourceNode",
                             "Exception creating JSP source node", e);
            }
        }
        return jspSourceNode;
    }


    /**
     * Returns the page definition model object for the specified resource.
     * @param context
     * @param resource
     * @return
     */
    public static PageDefinition getPageDefinition(Context context,
                                                   GenericSiteResource resource) {
        JspSourceNode jspSourceNode = getJspSourceNode(resource,
                                                       context);
        // The context node is replaced here because findPageDefinition resolves the page
        // definition from the context, not from the node argument. Callers see the changed node
        // afterwards, and it may be null if the resource has no JSPX.
        context.setNode(jspSourceNode);
        return getPageDefinition(context, jspSourceNode);
    }

    /*
     * Returns the page definition model object for the specified resource.
     * @param context
     * @param jspSourceNode
     * @return
     */
    public static PageDefinition getPageDefinition(Context context,
                                                   JspSourceNode jspSourceNode) {
        PageDefinition pageDef =
            PageDefinitionManager.findPageDefinition(context);
        if (pageDef == null) {
            // A missing page definition is logged, not thrown. The message reads jspSourceNode, so
            // a null node here throws a NullPointerException.
            sLogger.logp(Level.FINER, CLASS_NAME, "getPageDefinition",
                         "Page definition does not exist for: " +
                         jspSourceNode.getSourceFile());
        }
        return pageDef;
    }

    /*
     * Returns the template categories as hashtable(key->name, value->id)
     * @param context from which categories to be fetched
     * @return all the categories
     */
    public static Hashtable<String, String> getCategories(Context context) {
        try {
            TemplateRegistry reg =
                new TemplateRegistry(MDSUtil.getMDSSession(context));
            Hashtable<String, String> catgHash =
                new Hashtable<String, String>();
            ArrayList<String> catgIds =
                new ArrayList<String>(reg.getTemplateCategoryIds());
            for (String id : catgIds) {
                String name = reg.getTemplateCategoryName(id);
                // Keyed by display name, so two categories with the same name keep only the last
                // id. A null name makes Hashtable throw, and the catch then returns null.
                catgHash.put(name, id);
            }
            return catgHash;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getCategories",
                         e.getMessage(), e.getCause());
        }
        return null;
    }

    /**
     * Returns the default category name in the given context.
     * @param context from which default category to be fetched
     * @return deafult category name if exists else null
     */
    public static String getDefCtgName(Context context) {
        try {
            TemplateRegistry reg =
                new TemplateRegistry(MDSUtil.getMDSSession(context));
            return reg.getDefaultCategoryName();
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getDefCtgName",
                         e.getMessage(), e.getCause());
        }
        return null;
    }


    /**
     * Returns the resource control server scope guid from the given
     * site resource.
     * @param resource
     * @return resource scope guid
     */
    public static String getResourceScopeGUID(GenericSiteResource resource) {
        String scopeGuid = null;
        String moPath = resource.getJspx();
        try {
            // The JSPX path takes priority; the metadata file path is used only when the JSPX path
            // is null or empty.
            moPath =
                    (((moPath != null) && (!moPath.isEmpty())) ? moPath : resource.getMetadataFile());
            if (moPath != null && !moPath.isEmpty()) {
                // The marker is the namespace without its trailing slash, with a leading slash
                // added, so "/oracle/webcenter/siteresources/scopedMD" must appear as a whole path
                // segment run. The runtime namespace is tested before the design-time one; a path
                // matching neither leaves the GUID null.
                if (moPath.contains("/" + SITE_RESOURCE_NS_RT.substring(0,
                                                                  SITE_RESOURCE_NS_RT.length() -
                                                                  1))) {
                    // For a path like ".../oracle/webcenter/siteresources/scopedMD/<guid>/x.jspx",
                    // this skips the marker plus the following slash and takes the next segment up
                    // to the next '/' as the scope GUID. A marker not followed by a further '/'
                    // makes indexOf return -1, substring throws, and the catch returns null.
                    String str =
                        moPath.substring(("/" + SITE_RESOURCE_NS_RT.substring(0,
                                                                       SITE_RESOURCE_NS_RT.length() -
                                                                       1)).length() +
                                         1);
                    scopeGuid = str.substring(0, str.indexOf('/'));
                } else if (moPath.contains("/" + SITE_RESOURCE_NS_DT.substring(0,
                                                                         SITE_RESOURCE_NS_DT.length() -
                                                                         1))) {
                    // Resources under the design-time portalapp folder carry no GUID in their
                    // path, so they all share the fixed default scope.
                    scopeGuid = DEFAULT_SCOPE_GUID;
                }
            }
            return scopeGuid;
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "getResourceScopeGUID",
                         e.getMessage(), e.getCause());
        }
        return null;
    }

    /**
     * Returns the resource type corresponding to the passed resource type display name.
     * @param resTypeDisplayName
     * @return resource type - siteTemplate, contentPresenter, pageStyle, navigation, resourceCatalog, skin, taskFlow, taskFlowStyle
     */
    public static String getResType(String resTypeDisplayName) {
        // Compares against the localized display names. Unknown names map to "" rather than null,
        // and a null argument throws.
        if (resTypeDisplayName.equals(SITE_TEMPLATE_DISP_NAME))
            return "siteTemplate";
        else if (resTypeDisplayName.equals(CONT_PRES_TEMPLATE_DISP_NAME))
            return "contentPresenter";
        else if (resTypeDisplayName.equals(NAVIGATION_DISP_NAME))
            return "navigation";
        else if (resTypeDisplayName.equals(RES_CAT_DISP_NAME))
            return "resourceCatalog";
        else if (resTypeDisplayName.equals(PAGE_STYLE_DISP_NAME))
            return "pageStyle";
        else if (resTypeDisplayName.equals(SKIN_DISP_NAME))
            return "skin";
        else if (resTypeDisplayName.equals(TASKFLOW_DISP_NAME))
            return "taskFlow";
        else if (resTypeDisplayName.equals(TASKFLOW_STYLE_DISP_NAME))
            return "taskFlowStyle";
        else
            return "";
    }

    /**
     * Returns the resource type display name corresponding to the passed resource type.
     * @param resType
     * @return resource type display name, or an empty string for an unknown type
     */
    public static String getResDispName(String resType) {
        // This is the inverse of getResType(String). Unknown types give "", and a null argument
        // throws.
        if (resType.equals("siteTemplate"))
            return SITE_TEMPLATE_DISP_NAME;
        else if (resType.equals("contentPresenter"))
            return CONT_PRES_TEMPLATE_DISP_NAME;
        else if (resType.equals("navigation"))
            return NAVIGATION_DISP_NAME;
        else if (resType.equals("resourceCatalog"))
            return RES_CAT_DISP_NAME;
        else if (resType.equals("pageStyle"))
            return PAGE_STYLE_DISP_NAME;
        else if (resType.equals("skin"))
            return SKIN_DISP_NAME;
        else if (resType.equals("taskFlow"))
            return TASKFLOW_DISP_NAME;
        else if (resType.equals("taskFlowStyle"))
            return TASKFLOW_STYLE_DISP_NAME;
        else
            return "";
    }

}
