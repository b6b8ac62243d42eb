/*
 * Configures an IDE workspace and its project as a portal application: configureService runs
 * configureWorkspace, then configureProject, then configurePortalWebAssetProject.
 * configureWorkspace writes the MDS, page editor and portal sections of adf-config.xml, sets two
 * workspace flags and then adds policy grants through configureSecurity. configureProject adds
 * libraries, copies seed files, edits web.xml and faces-config.xml, seeds site resources and
 * data-binding entries, and finally creates WAR and EAR deployment profiles. The constant tables
 * near the top supply the file names, target paths and resource rows that these steps consume, and
 * most steps are bracketed by performance timing keyed on the class name.
 */
package oracle.webcenter.portal.dt.config;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.rc.security.CatalogPermission;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.adfdtinternal.model.ide.settings.ADFMSettings;
import oracle.ide.Context;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.InvalidProfileException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.ProfileOperationException;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.application.ViewHandler;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.faces.model.navigation.NavigationCase;
import oracle.jdeveloper.faces.model.navigation.NavigationRule;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.runner.RunConfigurations;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.deploy.common.DefaultProfileDependable;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.jsp.taglibraries.trinidad.config.TrinidadConfigNode;
import oracle.mds.core.MDSSession;
import oracle.webcenter.content.templates.DisplayTemplateResources;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ServiceConfigurator;
import oracle.webcenter.dt.config.WeblogicAppLibrary;
import oracle.webcenter.dt.config.ear.ApplicationModel;
import oracle.webcenter.dt.config.ear.writer.MdsConfigMatch;
import oracle.webcenter.dt.config.war.FilterMapping;
import oracle.webcenter.dt.config.war.FilterMappingType;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.dt.config.war.WebAppFilter;
import oracle.webcenter.dt.config.war.WebAppListener;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppParameter;
import oracle.webcenter.dt.config.war.WebAppServlet;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
import oracle.webcenter.dt.exception.InvalidParameterException;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.internal.dt.resource.WebCenterDTBundle;
import oracle.webcenter.page.internal.dt.editor.util.PageHierarchyModelUtils;
import oracle.webcenter.page.model.resource.PageBundle;
import oracle.webcenter.portal.dt.deploy.PortalDeploymentUtils;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.srm.internal.model.util.SRMUtils;
import oracle.webcenter.security.auth.HierarchicalResourcePermission;
import oracle.webcenter.security.extension.ExtensionAppPermMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.SecurityExtension;
import oracle.webcenter.security.view.login.LoginBackingBean;

/**
 * The PortalConfigurator exploits the ADF DT Services API to automatically
 * configure a JDeveloper WebCenter Portal application. To configure the
 * project, the service:
 * <ul>
 *   <li>Adds portal project libraries</li>
 *   <li>Adds the jaxrs-framework shared library to weblogic.xml</li>
 *   <li>Updates adf-config.xml with MDS, page editor and portal configuration</li>
 *   <li>Injects the necessary components into faces-config.xml </li>
 * </ul>
 */
public class PortalConfigurator extends ServiceConfigurator {

  // format constants
  public final static String DT_SITE_RESOURCES_NAMESPACE =
     "/oracle/webcenter/portalapp";
  /**
   * Skins folder below the design-time namespace; DEFAULT_PORTAL_SKIN_PATH appends a slash to it,
   * and seedSiteResources copies portal-skin.css to the matching skins folder under public_html.
   */
  public final static String DT_SKINS_NAMESPACE =
    "/oracle/webcenter/portalapp/skins";
  /**
   * Runtime counterpart of the design-time namespace; it is one of the MDS namespaces written to
   * adf-config.xml and the parent folder, under the workspace mds directory, of the seeded
   * generic-site-resources.xml registry.
   */
  public final static String RT_SITE_RESOURCES_NAMESPACE =
      "/oracle/webcenter/siteresources/scopedMD";
  public final static String DT_SITE_RESOURCE_SHARED_NAMESPACE =
      "/oracle/webcenter/portalapp/shared";
  /**
   * Listed among the MDS namespaces that configureWorkspace writes to adf-config.xml.
   */
  public final static String RT_SITE_RESOURCE_SHARED_NAMESPACE =
    "/oracle/webcenter/siteresources/shared";
  /**
   * Also listed among the MDS namespaces written by configureWorkspace.
   */
  public final static String SITE_RESOURCE_SECURITY_NAMESPACE =
      "/oracle/webcenter/security/scopedMD";
  public final static String DEFAULT_SITE_RENDERER_NAMESPACE = 
      "oracle.webcenter.portalapp.navigation.renderer";  
  public final static String DEFAULT_NAVIGATION_MODEL_NAMESPACE = 
      "oracle.webcenter.portalapp.navigation.model";
  public final static String  DEFAULT_PAGE_TEMPLATE_NAMESPACE = 
      "oracle.webcenter.portalapp.pagetemplate.pageTemplate";  
  public final static String DEFAULT_PORTAL_SKIN_NAMESPACE = 
      "oracle.webcenter.portalapp.skin";
  /**
   * Used three ways: as an MDS namespace, with a trailing slash as an MdsConfigMatch, and with
   * "/.*" appended as the CatalogPermission target granted to authenticated users.
   */
  public final static String QUICK_LINKS_NAMESPACE =
      "/oracle/webcenter/quicklinks/scopedMD";
    
  /**
   * Serves as the logger name, as the source class in every log call, and as the prefix of every
   * performance timing key.
   */
  private static final String SOURCE_CLASS =
      PortalConfigurator.class.getName();

  /**
   * Shared by all instances; log calls guard string building with isFinest or isFiner where the
   * message is concatenated.
   */
  private static final ADFLogger sLogger =
      ADFLogger.createADFLogger(SOURCE_CLASS);

  /* Resource Bundles */
  private static final ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
  
  /**
   * Must stay declared above the static block, because Java runs static initializers in textual
   * order and the block reads the list category name and description from this bundle.
   */
  private static final ResourceBundle cpResourceBundle =
      ResourceBundle.getBundle(DisplayTemplateResources.class.getName());

  /**
   * Must stay above the PAGE_STYLE_*_NAME fields, which call getString during class
   * initialization; moved below them it would still be null there, and a missing key throws
   * MissingResourceException, failing class initialization.
   */
  private static final ResourceBundle psResourceBundle =
      ResourceBundle.getBundle(PageBundle.class.getName());
  
  /**
   * Supplies the INVALID_PARAMETER message thrown by isServiceUsed and the ERR_ADD_POLICY warning
   * logged by configureSecurity.
   */
  private static final ResourceBundle wcdtResourceBundle =
      ResourceBundle.getBundle(WebCenterDTBundle.class.getName()); 

  /**
   * Registered as a web.xml listener by configureWebApp.
   */
  private static final String PORTAL_LISTENER_CLASS =
    "oracle.webcenter.portalframework.sitestructure.internal.view." +
    "PortalFrameworkContextListener";

  /**
   * Second entry of PORTAL_LIBRARIES, both of which ProjectModel.addLibrary adds to the project in
   * one call.
   */
  private static final String PORTAL_FRAMEWORK_PROJ_DEP_LIBRARY =
      "WebCenter Portal Framework REST API";
  private static final String PORTAL_FRAMEWORK_PROJ_LIBRARY =
    "WebCenter Portal Framework";
  /**
   * Public so other code can reuse the same library names; configureProject passes the whole array
   * to ProjectModel.addLibrary.
   */
  public static final String PORTAL_LIBRARIES[] =
      {
        PORTAL_FRAMEWORK_PROJ_LIBRARY,
        PORTAL_FRAMEWORK_PROJ_DEP_LIBRARY
      };
  
  private static final String JSTL_CORE_JSP_TAG_LIBRARY =
    "http://java.sun.com/jsp/jstl/core";
  
  /**
   * Passed as a whole to ProjectModel.addJspTagLibrary by configureProject.
   */
  private static final String JSP_TAG_LIBRARIES[] =
      {
        JSTL_CORE_JSP_TAG_LIBRARY
      };

  /**
   * Appended to the application name, so a workspace labelled "MyPortal.jws" yields a WAR profile
   * named "MyPortal_webapp1".
   */
  private static final String WAR_DEPLOYMENT_PROFILE_SUFFIX = "_webapp1";
  /**
   * Same scheme for the EAR profile: "MyPortal.jws" yields "MyPortal_application1".
   */
  private static final String EAR_DEPLOYMENT_PROFILE_SUFFIX = "_application1";

  /**
   * Handed as a whole to grantTaskFlowsViewPermission for anonymous-role near the end of the
   * grants in configureSecurity.
   */
  private static final String[] PORTAL_TASKFLOW_IDS =
      {
        // Navigation task flows granted to anonymous users
        "/oracle/webcenter/navigationtaskflows/view/pagebreadcrumb-definition.xml#pagebreadcrumb-definition",
        "/oracle/webcenter/navigationtaskflows/view/pagemenu-definition.xml#pagemenu-definition",
        "/oracle/webcenter/navigationtaskflows/view/pagetree-definition.xml#pagetree-definition",
        // Wildcard covering all navigation task flows
        "/oracle/webcenter/navigationtaskflows/view/.*"
      };

  /**
   * Added to the faces-config application view handlers by configureFacesConfig.
   */
  private static final String VIEW_HANDLER_NAME =
      "oracle.webcenter.portalframework.sitestructure.handler.CustomViewHandler";  
    
  /**
   * Context parameter name written to web.xml with the value below by configureWebApp.
   */
  private static final String NAVIGATION_OPTIONS_PARAM_NAME =
      "oracle.adf.view.rich.pprNavigation.OPTIONS";
  private static final String NAVIGATION_OPTIONS_PARAM_VALUE =
      "onWithForcePPR";
  
  /**
   * Written as a context parameter with the value "false" below, so the disable flag is off.
   */
  private static final String CONTENT_COMPRESSION_PARAM_NAME =
      "org.apache.myfaces.trinidad.DISABLE_CONTENT_COMPRESSION";
  private static final String CONTENT_COMPRESSION_PARAM_VALUE = "false";
  
  /**
   * Written as a context parameter with the value "true" below.
   */
  private static final String VIEW_STATE_COMPRESSION_PARAM_NAME =
      "org.apache.myfaces.trinidad.COMPRESS_VIEW_STATE";
  private static final String VIEW_STATE_COMPRESSION_PARAM_VALUE = "true";
  
  /**
   * Namespace under which seedSiteResources registers the task flow binding factory in the
   * project's data bindings.
   */
  private static final String ADF_TASKFLOW_BINDING_NAMESPACE =
    "http://xmlns.oracle.com/adf/controller/binding";
  /**
   * Runtime factory class registered for the namespace above.
   */
  private static final String ADF_TASKFLOW_BINDING_FACTORY_CLASS =
    "oracle.adf.controller.internal.binding.TaskFlowBindingDefFactoryImpl";
  /**
   * Design-time factory class registered next to the runtime factory.
   */
  private static final String ADF_TASKFLOW_BINDING_DTFACTORY_CLASS =
    "oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory";

  /**
   * The same filter name is used for two registrations in configureWebApp, one mapped to the
   * sitemap servlet and one to the REST servlet.
   */
  private static final String ADF_BINDING_FILTER_NAME = "adfBindings";
  private static final String ADF_BINDING_CLASS_NAME =
      "oracle.adf.model.servlet.ADFBindingFilter";

  /**
   * Name of the FacesContext filter mapped to the REST servlet; the sitemap filter below uses the
   * same class under a different name.
   */
  private static final String REST_FACES_CTX_FILTER_NAME =
      "restFacesContext";
  private static final String REST_FACES_CTX_CLASS_NAME =
      "oracle.webcenter.jaxrs.services.sitestructure.faces.context." +
      "FacesContextFilter";
  
  /**
   * Name of the FacesContext filter mapped to SiteMapServlet.
   */
  private static final String SITEMAP_FACES_CTX_FILTER_NAME =
      "sitemapFacesContext";

  /**
   * Same class as REST_FACES_CTX_CLASS_NAME; only the filter name and the servlet it is mapped to
   * differ.
   */
  private static final String SITEMAP_FACES_CTX_CLASS_NAME =
      "oracle.webcenter.jaxrs.services.sitestructure.faces.context." +
      "FacesContextFilter";
  
  /**
   * Filter name for the login count filter, mapped by URL pattern rather than by servlet.
   */
  private static final String LOGIN_COUNT_FILTER_NAME = "webCenterLoginCountFilter";

  private static final String LOGIN_COUNT_CLASS_NAME =
      "oracle.webcenter.framework.service.WebCenterLoginCountFilter";
  
  /**
   * One of the two URL patterns the login count filter is mapped to.
   */
  private static final String ADF_AUTH_URL_PATTERN = "/adfAuthentication";
  /**
   * Evaluates to "/oracle/webcenter/portalapp/pages/", the second URL pattern of the login count
   * filter.
   */
  private static final String WAS_LOGIN_URL_PATTERN =
      DT_SITE_RESOURCES_NAMESPACE + "/pages/";

  /**
   * Seed file copied into navigations/ and registered as the navigation resource by
   * registerSiteResources.
   */
  private static final String DEFAULT_NAVIGATION_MODEL_NAME =
      "default-navigation-model.xml";
  /**
   * Destination file name of the navigation registry; its content comes from
   * NAVIGATION_LIB_TEMPLATE.
   */
  private static final String NAVIGATION_LIB_NAME =
      "navigation-registry.xml";    
  /**
   * Seed source for the registry; seedSiteResources copies it under the name NAVIGATION_LIB_NAME.
   */
  private static final String NAVIGATION_LIB_TEMPLATE =
      "navigation-library.xml";
  /**
   * Copied into the project src tree rather than public_html, next to the same namespace path.
   */
  private static final String NAVIGATION_LIB_XLIFF_BUNDLE =
      "NavigationRegistryBundle.xlf";    
  /**
   * Used by registerSiteResources to build the catalog path
   * "/oracle/webcenter/portalapp/catalogs/default-catalog.xml".
   */
  private static final String DEFAULT_CATALOG_NAME =
      "default-catalog.xml";
  /**
   * Copied into the runtime MDS folder of the workspace under the RT_DEFAULT_SCOPE subfolder.
   */
  private static final String SITE_RESOURCES_REGISTRY_NAME =
      "generic-site-resources.xml";
  /**
   * Copied to the project's src/META-INF folder by seedSiteResources.
   */
  private static final String PAGE_TEMPLATE_METADATA_NAME =
        "pagetemplate-metadata.xml";
  /**
   * Managed bean id; DEFAULT_SKIN_EL refers to this id, so the two must change together.
   */
  private static final String DEFAULT_BEAN_ID = "preferenceBean";
  /**
   * Class of the application-scoped preference bean added to faces-config.xml.
   */
  private static final String DEFAULT_BEAN_CLASS =
    "oracle.webcenter.portalframework.sitestructure.preference.PortalPreferences";
  private static final String DEFAULT_BEAN_SCOPE = "application";
  /**
   * Skin EL passed to the Trinidad config; it resolves through the preferenceBean created in
   * configureFacesConfig.
   */
  private static final String DEFAULT_SKIN_EL =
    "#{preferenceBean.defaultTrinidadSkin}";

  /**
   * Copied to public_html, added as the welcome file and set as the run target URL.
   */
  private static final String INDEX_PAGE_NAME = "index.html";
  /**
   * Copied into the pages folder, then excluded from web content by configureProject.
   */
  private static final String SITESTRUCTURE_RENDERER_NAME =
      "navigation-renderer.jspx";
  /**
   * Copied into the ADFm pages folder, then excluded from ADFm content by configureProject.
   */
  private static final String SITESTRUCTURE_RENDERER_PAGE_DEF_NAME =
      "navigation_rendererPageDef.xml";
  /**
   * Dotted form of where the renderer page definition is copied; it is also granted view to
   * anonymous-role.
   */
  private static final String SITESTRUCTURE_RENDERER_PAGE_DEF_PATH =
      "oracle.webcenter.portalapp.pages.navigation_rendererPageDef";
  /**
   * Id that links the renderer page path to its page definition usage in the data bindings.
   */
  private static final String SITESTRUCTURE_RENDERER_PAGE_DEF_ID =
      "portal_navigation_rendererPageDef";
   
  /**
   * Written as the skinFamily attribute of the skin resource registered by registerSiteResources.
   */
  private static final String DEFAULT_PORTAL_SKIN_FAMILY = "portal";
  /**
   * Written as the skinId attribute of that skin resource.
   */
  private static final String DEFAULT_PORTAL_SKIN_ID = "portal.desktop";
  /**
   * Written as the skinExtends attribute of that skin resource.
   */
  private static final String DEFAULT_PORTAL_SKIN_EXTENDS =
      "fusionFx-v1.desktop";
  private static final String DEFAULT_PORTAL_SKIN_DESC = "Default Portal Skin";
  /**
   * Evaluates to "/oracle/webcenter/portalapp/skins/"; the skin file name is appended to form the
   * metadata file path.
   */
  private static final String DEFAULT_PORTAL_SKIN_PATH =
      DT_SKINS_NAMESPACE + "/";
  private static final String DEFAULT_PORTAL_SKIN_NAME =
      "portal-skin.css";
  
  /**
   * Globe template page, copied to pagetemplates/ and registered as a siteTemplate resource.
   */
  private static final String SITE_TEMPLATE_GLOBE_NAME =
    "pageTemplate_globe.jspx";
  private static final String SITE_TEMPLATE_GLOBE_PAGE_DEF_NAME =
    "pageTemplate_globePageDef.xml";
  /**
   * Dotted form of the copied globe page definition location, used as the usage path.
   */
  private static final String SITE_TEMPLATE_GLOBE_PAGE_DEF_PATH =
    "oracle.webcenter.portalapp.pagetemplates.pageTemplate_globePageDef";
  /**
   * Id pairing the globe template page with its page definition usage.
   */
  private static final String SITE_TEMPLATE_GLOBE_PAGE_DEF_ID =
    "portal_pageTemplate_globePageDef";
  
  /**
   * Swooshy template page, handled the same way as the globe template.
   */
  private static final String SITE_TEMPLATE_SWOOSHY_NAME =
    "pageTemplate_swooshy.jspx";
  private static final String SITE_TEMPLATE_SWOOSHY_PAGE_DEF_NAME =
    "pageTemplate_swooshyPageDef.xml";
  /**
   * Dotted form of the copied swooshy page definition location.
   */
  private static final String SITE_TEMPLATE_SWOOSHY_PAGE_DEF_PATH =
    "oracle.webcenter.portalapp.pagetemplates.pageTemplate_swooshyPageDef";
  private static final String SITE_TEMPLATE_SWOOSHY_PAGE_DEF_ID =
    "portal_pageTemplate_swooshyPageDef";  
  
  /**
   * Home page copied into pages/; its page map entry points to HOME_PAGE_DEF_ID.
   */
  private static final String HOME_PAGE_NAME = "home.jspx";
  private static final String HOME_PAGE_DEF_NAME = "homePageDef.xml";
  /**
   * Dotted page definition path; the home page is not in the anonymous grants made by
   * configureSecurity.
   */
  private static final String HOME_PAGE_DEF_PATH =
      "oracle.webcenter.portalapp.pages.homePageDef";
  private static final String HOME_PAGE_DEF_ID = "portal_homePageDef";
  /**
   * Granted view to authenticated-role only; this class seeds no admin page or page definition.
   */
  private static final String ADMIN_PAGE_DEF_PATH =
      "oracle.webcenter.portalwebapp.pages.adminPageDef";
  /**
   * Login page copied into pages/ with a page definition and map entry.
   */
  private static final String LOGIN_PAGE_NAME = "login.jspx";
  private static final String LOGIN_PAGE_DEF_NAME = "loginPageDef.xml";
  /**
   * Granted view to anonymous-role so the login page is reachable without a session.
   */
  private static final String LOGIN_PAGE_DEF_PATH =
      "oracle.webcenter.portalapp.pages.loginPageDef";
  private static final String LOGIN_PAGE_DEF_ID =
      "portal_loginPageDef";
  /**
   * Copied into pages/ but, unlike the login page, given no page definition or map entry.
   */
  private static final String LOGIN_PROXY_PAGE_NAME = "loginProxy.jspx";
  private static final String ERROR_PAGE_NAME = "error.jspx";
  private static final String ERROR_PAGE_DEF_NAME = "errorPageDef.xml";
  /**
   * Granted view to anonymous-role like the login page definition.
   */
  private static final String ERROR_PAGE_DEF_PATH =
      "oracle.webcenter.portalapp.pages.errorPageDef";
  private static final String ERROR_PAGE_DEF_ID =
      "portal_errorPageDef";

  /**
   * Class loader resource prefix with no leading slash, as ClassLoader.getResource expects;
   * "home.jspx" resolves to "oracle/webcenter/portal/dt/config/templates/home.jspx".
   */
  private static final String SITE_RESOURCES_SRC_PATH =
      "oracle/webcenter/portal/dt/config/templates/";
  /**
   * The sub-folder constants start and end with a slash so they join directly:
   * "/oracle/webcenter/portalapp" + "/navigations/" + file name.
   */
  private static final String NAVIGATION_SUB_FOLDER =
      "/navigations/";
  private static final String CATALOG_SUB_FOLDER =
      "/catalogs/";
  private static final String PAGES_SUB_FOLDER =
      "/pages/";
  private static final String SITE_TEMPLATES_SUB_FOLDER =
    "/pagetemplates/";
  private static final String SHARED_SUB_FOLDER =
      "/shared/";
  private static final String IMAGES_SUB_FOLDER = "/images/";
  private static final String SKINS_SUB_FOLDER = "/skins/";
  /**
   * Appended to the project base directory to locate the metadata file under src/META-INF.
   */
  private static final String SRC_META_INF_PATH = "/src/META-INF/";
  
  /**
   * Excluded from the web content set by configureProject.
   */
  protected static final String LOGIN_DIR = "/login";
  /**
   * Relative to public_html; configureProject copies login.html there.
   */
  protected static final String LOGIN_PAGE_PATH = "/login/login.html"; 
  /**
   * Relative to public_html; configureProject copies error.html there.
   */
  protected static final String ERROR_PAGE_PATH = "/login/error.html"; 
  
  /**
   * Copied into the shared folder and used as the icon URI of every content presenter template
   * resource.
   */
  private static final String DEFAULT_CONTENT_PRESENTER_ICON = "contentPresenter.png";
  private static final String GLOBE_BACKGROUND_IMG = "globe.png";
  private static final String SWOOSHY_BACKGROUND_IMG = "swooshy.png";  
  private static final String GLOBE_TAB_IMG = "globe_tab-bkg.png";
  private static final String SWOOSHY_TAB_IMG = "swooshy_tab-bkg.png";  
  /**
   * Copied from the template folder into the application META-INF folder.
   */
  private static final String CONNECTIONS_FILE_NAME = "connections.xml";
  
  //page style constants
  private static final String PAGE_STYLE_BLANK_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_BLANK");  
  /**
   * Page style paths are absolute and registered as given, unlike the data composer and content
   * presenter files, which receive a prefix.
   */
  private static final String PAGE_STYLE_BLANK_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateBlank.jspx";  
  private static final String PAGE_STYLE_BLANK_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateBlankPageDef.xml";
  private static final String PAGE_STYLE_LEFT_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_NARROWLEFT");  
  private static final String PAGE_STYLE_LEFT_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateNarrowLeft.jspx";  
  private static final String PAGE_STYLE_LEFT_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateNarrowLeftPageDef.xml";
  private static final String PAGE_STYLE_RIGHT_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_NARROWRIGHT");  
  private static final String PAGE_STYLE_RIGHT_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateNarrowRight.jspx";  
  private static final String PAGE_STYLE_RIGHT_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateNarrowRightPageDef.xml";
  private static final String PAGE_STYLE_3_COL_NAME = 
      psResourceBundle.getString("TEMPLATETITLE_THREECOLUMN");  
  private static final String PAGE_STYLE_3_COL_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateThreeColumn.jspx";  
  private static final String PAGE_STYLE_3_COL_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateThreeColumnPageDef.xml";
  private static final String PAGE_STYLE_STRETCH_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_STRETCH");    
  private static final String PAGE_STYLE_STRETCH_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateStretch.jspx";  
  private static final String PAGE_STYLE_STRETCH_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateStretchPageDef.xml";
  private static final String PAGE_STYLE_TEXT_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_TEXT");  
  private static final String PAGE_STYLE_TEXT_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateText.jspx";  
  private static final String PAGE_STYLE_TEXT_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateTextPageDef.xml";
  private static final String PAGE_STYLE_WEB_NAME = 
    psResourceBundle.getString("TEMPLATETITLE_WEB");  
  private static final String PAGE_STYLE_WEB_TEMPLATE = 
    "/oracle/webcenter/page/pstemplates/TemplateWeb.jspx";  
  private static final String PAGE_STYLE_WEB_PAGEDEF = 
    "/oracle/webcenter/page/pstemplates/TemplateWebPageDef.xml";
    
  /**
   * Added as the only phase listener of the new lifecycle element in faces-config.xml.
   */
  private static final String SKIN_PHASE_LISTENER_ID = 
    "oracle.webcenter.skin.view.SkinPhaseListener";
  
  /**
   * Column positions within each PAGE_STYLES row: name, template page, page definition.
   */
  private static final int PAGE_STYLE_NAME_INDEX = 0;
  private static final int PAGE_STYLE_TEMPLATE_INDEX = 1;
  private static final int PAGE_STYLE_PAGEDEF_INDEX = 2; 
  
  /**
   * Seven rows, one per page style; registerSiteResources walks them in order and uses the name as
   * both display name and description.
   */
  private static final String[][] PAGE_STYLES = {
    { 
      PAGE_STYLE_BLANK_NAME,
      PAGE_STYLE_BLANK_TEMPLATE, 
      PAGE_STYLE_BLANK_PAGEDEF
    },
    { 
      PAGE_STYLE_LEFT_NAME,
      PAGE_STYLE_LEFT_TEMPLATE,
      PAGE_STYLE_LEFT_PAGEDEF
    },
    { 
      PAGE_STYLE_RIGHT_NAME,
      PAGE_STYLE_RIGHT_TEMPLATE,
      PAGE_STYLE_RIGHT_PAGEDEF
    },
    { 
      PAGE_STYLE_3_COL_NAME,
      PAGE_STYLE_3_COL_TEMPLATE,
      PAGE_STYLE_3_COL_PAGEDEF
    },
    { 
      PAGE_STYLE_STRETCH_NAME,
      PAGE_STYLE_STRETCH_TEMPLATE,
      PAGE_STYLE_STRETCH_PAGEDEF
    },
    { 
      PAGE_STYLE_TEXT_NAME,
      PAGE_STYLE_TEXT_TEMPLATE,
      PAGE_STYLE_TEXT_PAGEDEF
    },
    { 
      PAGE_STYLE_WEB_NAME,
      PAGE_STYLE_WEB_TEMPLATE,
      PAGE_STYLE_WEB_PAGEDEF
    }
  };

  //for data composer
  private static final String DATACOMPOSER_BLANK = "Blank";
  private static final String DATACOMPOSER_BLANK_TEMPLATE = "blank.jsff";
  private static final String DATACOMPOSER_BLANK_PAGEDEF = "blankPageDef.xml";
  private static final String DATACOMPOSER_BLANK_DEFFILE = 
    "blank-definition.xml";
  private static final String DATACOMPOSER_BLANK_ICON = 
    "taskFlowStyle_blank.png";  
  private static final String DATACOMPOSER_STRETCH = "Stretch";
  private static final String DATACOMPOSER_STRETCH_TEMPLATE = 
    "stretch.jsff";
  private static final String DATACOMPOSER_STRETCH_PAGEDEF = 
    "stretchPageDef.xml";
  private static final String DATACOMPOSER_STRETCH_DEFFILE = 
    "stretch-definition.xml";  
  private static final String DATACOMPOSER_STRETCH_ICON = 
    "taskFlowStyle_stretch.png";    
  private static final String DATACOMPOSER_PFORM = "Parameter Form";
  private static final String DATACOMPOSER_PFORM_TEMPLATE = 
    "pform.jsff";
  private static final String DATACOMPOSER_PFORM_PAGEDEF = 
    "pformPageDef.xml";
  private static final String DATACOMPOSER_PFORM_DEFFILE = "pform-definition.xml";
  private static final String DATACOMPOSER_PFORM_ICON = 
    "taskFlowStyle_pform.png";  
  
  /**
   * Prefix joined with the template, page definition and definition file names of each data
   * composer row.
   */
  private static final String DATACOMPOSER_TEMPLATE_PATH_PREFIX =
    "/oracle/webcenter/datacomposer/mashupstyles/"; 
  /**
   * Column positions within each DATACOMPOSER_TEMPLATES row; the icon column instead points into
   * the shared site resources folder.
   */
  private static final int DATACOMPOSER_TEMPLATES_NAME = 0;
  private static final int DATACOMPOSER_TEMPLATES_FILE_INDEX = 1;
  private static final int DATACOMPOSER_TEMPLATES_PAGEDEF_INDEX = 2;
  private static final int DATACOMPOSER_TEMPLATES_DEFFILE_INDEX = 3;  
  private static final int DATACOMPOSER_TEMPLATE_ICON_INDEX = 4;
  
  /**
   * Three rows: Blank, Stretch and Parameter Form; for Stretch the resource gets
   * "/oracle/webcenter/datacomposer/mashupstyles/stretch.jsff" as its page.
   */
  private static final String[][] DATACOMPOSER_TEMPLATES = {
   { 
     DATACOMPOSER_BLANK,
     DATACOMPOSER_BLANK_TEMPLATE, 
     DATACOMPOSER_BLANK_PAGEDEF,
     DATACOMPOSER_BLANK_DEFFILE,
     DATACOMPOSER_BLANK_ICON
   },
   {
     DATACOMPOSER_STRETCH,
     DATACOMPOSER_STRETCH_TEMPLATE,
     DATACOMPOSER_STRETCH_PAGEDEF,
     DATACOMPOSER_STRETCH_DEFFILE,
     DATACOMPOSER_STRETCH_ICON
   },
   {
      DATACOMPOSER_PFORM,
      DATACOMPOSER_PFORM_TEMPLATE,
      DATACOMPOSER_PFORM_PAGEDEF,
      DATACOMPOSER_PFORM_DEFFILE,
      DATACOMPOSER_PFORM_ICON
    }
  };
    
  //for content presenter
    
  private static final String CONTENT_DEFAULT_DETAIL_TEMPLATE =
    "content-default-detail.jsff";
  /**
   * View id written to the first content presenter attribute list.
   */
  private static final String CONTENT_DEFAULT_DETAIL_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.detail";  

  private static final String CONTENT_DEFAULT_LIST_ITEM_FOLDER_VIEW_TEMPLATE =
    "content-default-list-item-folder-view.jsff";
  /**
   * Shares its value with CONTENT_DEFAULT_LIST_ITEM_VIEW_TEMPLATE_VIEW_ID; the two entries differ
   * in content-type-name and in content-type-is-defaultview.
   */
  private static final String CONTENT_DEFAULT_LIST_ITEM_FOLDER_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.item";

  private static final String CONTENT_DEFAULT_LIST_ITEM_VIEW_TEMPLATE =
    "content-default-list-item-view.jsff";
  private static final String CONTENT_DEFAULT_LIST_ITEM_VIEW_TEMPLATE_VIEW_ID =
      "oracle.webcenter.content.templates.default.list.item";
  
  private static final String CONTENT_DOCUMENT_DETAILS_TEMPLATE =
    "content-document-details.jsff";
  private static final String CONTENT_DOCUMENT_DETAILS_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.document.details";

  private static final String LIST_BULLETED_VIEW_TEMPLATE =
    "list-bulleted-view.jsff";
  private static final String LIST_BULLETED_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.bulleted";
  
  private static final String LIST_PANEL_TABBED_VIEW_TEMPLATE =
    "list-panel-tabbed-view.jsff";
  private static final String LIST_PANEL_TABBED_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.panel.tabbed";
      
  private static final String LIST_CAROUSEL_VIEW_TEMPLATE =
    "list-carousel-view.jsff";
  private static final String LIST_CAROUSEL_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.carousel";
  
  private static final String LIST_SIMPLE_VIEW_TEMPLATE =
    "list-simple-view.jsff";
  private static final String LIST_SIMPLE_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.simple";
  
  private static final String LIST_DETAILED_TABULAR_VIEW_TEMPLATE =
    "list-detailed-tabular-view.jsff";
  private static final String LIST_DETAILED_TABULAR_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.tabular";
  
  private static final String LIST_SUMMARY_TILE_VIEW_TEMPLATE =
    "list-summary-tile-view.jsff";
  private static final String LIST_SUMMARY_TILE_VIEW_TEMPLATE_VIEW_ID =
    "oracle.webcenter.content.templates.default.list.tile";
  
  private static final String LIST_DETAILS_PANEL_VIEW_TEMPLATE =
      "list-details-panel-view.jsff";
    private static final String LIST_DETAILS_PANEL_VIEW_TEMPLATE_VIEW_ID =
      "oracle.webcenter.content.templates.default.list.details.panel";
    
  private static final String LIST_BULLETED_LABEL_VIEW_TEMPLATE =
      "list-bulleted-label-view.jsff";
  private static final String LIST_BULLETED_LABEL_VIEW_TEMPLATE_VIEW_ID =
        "oracle.webcenter.content.templates.default.list.bulleted.label";    
  
  private static final String LIST_PANEL_ACCORDION_VIEW_TEMPLATE =
      "list-panel-accordion-view.jsff";
  private static final String LIST_PANEL_ACCORDION_VIEW_TEMPLATE_VIEW_ID =
        "oracle.webcenter.content.templates.default.list.accordion";    
        
  /**
   * Category id written into every list template attribute list.
   */
  private static final String CONTENT_PRESENTER_DEFAULT_CATEGORY_ID =
      "oracle.webcenter.content.templates.default.category";
  
  /**
   * Prefix joined with the file column of each content presenter row to form the resource page
   * path.
   */
  private static final String CONTENT_PRESENTER_TEMPLATE_PATH_PREFIX =
      "/oracle/webcenter/content/templates/seeded/"; 
  /**
   * Column positions within each CONTENT_PRESENTER_TEMPLATES row; the description and name columns
   * hold bundle keys, not text.
   */
  private static final int CONTENT_PRESENTER_TEMPLATES_FILE_INDEX = 0;
  private static final int CONTENT_PRESENTER_TEMPLATES_DESC_INDEX = 1;  
  private static final int CONTENT_PRESENTER_TEMPLATES_NAME_INDEX = 2;
  
  /**
   * Thirteen rows whose order must match CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST, because
   * registerSiteResources pairs row i with attribute list i.
   */
  private static final String[][] CONTENT_PRESENTER_TEMPLATES = {
    { 
      CONTENT_DEFAULT_DETAIL_TEMPLATE,
      "DEFAULT_DETAIL_TEMPLATE_DESC", 
      "DEFAULT_DETAIL_TEMPLATE_NAME"
    },
    {
      CONTENT_DEFAULT_LIST_ITEM_FOLDER_VIEW_TEMPLATE,
      "FOLDER_LIST_ITEM_TEMPLATE_DESC",
      "FOLDER_LIST_ITEM_TEMPLATE_NAME"
    },
    {
      CONTENT_DEFAULT_LIST_ITEM_VIEW_TEMPLATE,
      "DEFAULT_LIST_ITEM_TEMPLATE_DESC",
      "DEFAULT_LIST_ITEM_TEMPLATE_NAME"
    },
    {
      CONTENT_DOCUMENT_DETAILS_TEMPLATE,
      "DEFAULT_DOCUMENT_DETAILS_TEMPLATE_DESC",
      "DEFAULT_DOCUMENT_DETAILS_TEMPLATE_NAME"
    },
    {
      LIST_BULLETED_VIEW_TEMPLATE,
      "DEFAULT_BULLETED_TEMPLATE_DESC",
      "DEFAULT_BULLETED_TEMPLATE_NAME"
    },
    {
      LIST_PANEL_TABBED_VIEW_TEMPLATE,
      "DEFAULT_TABBED_TEMPLATE_DESC",
      "DEFAULT_TABBED_TEMPLATE_NAME"
    },
    {
      LIST_CAROUSEL_VIEW_TEMPLATE,
      "DEFAULT_CAROUSEL_TEMPLATE_DESC",
      "DEFAULT_CAROUSEL_TEMPLATE_NAME"
    },
    {
      LIST_SIMPLE_VIEW_TEMPLATE,
      "DEFAULT_SIMPLE_LIST_TEMPLATE_DESC",
      "DEFAULT_SIMPLE_LIST_TEMPLATE_NAME"
    },
    {
      LIST_DETAILED_TABULAR_VIEW_TEMPLATE,
      "DEFAULT_TABULAR_LIST_TEMPLATE_DESC",
      "DEFAULT_TABULAR_LIST_TEMPLATE_NAME"
    },
    {
      LIST_SUMMARY_TILE_VIEW_TEMPLATE,
      "DEFAULT_TILE_LIST_TEMPLATE_DESC",
      "DEFAULT_TILE_LIST_TEMPLATE_NAME"
    },
    {
      LIST_DETAILS_PANEL_VIEW_TEMPLATE,
      "DEFAULT_LIST_DETAILS_PANEL_TEMPLATE_DESC",
      "DEFAULT_LIST_DETAILS_PANEL_TEMPLATE_NAME"
    },
    {
      LIST_BULLETED_LABEL_VIEW_TEMPLATE,
      "DEFAULT_BULLETED_LABEL_TEMPLATE_DESC",
      "DEFAULT_BULLETED_LABEL_TEMPLATE_NAME"
    },
    {
      LIST_PANEL_ACCORDION_VIEW_TEMPLATE,
      "DEFAULT_ACCORDION_TEMPLATE_DESC",
      "DEFAULT_ACCORDION_TEMPLATE_NAME"
    }
  };
  
  /**
   * Filled by the static block below with thirteen lists, four single and nine list, in the same
   * order as CONTENT_PRESENTER_TEMPLATES; a shorter list makes get(index) throw during
   * registration.
   */
  private static List<List<GenericSiteResourceAttribute>> CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST =
    new ArrayList<List<GenericSiteResourceAttribute>>();
  
  /**
   * Runs once at class initialization, after the bundle fields above, and appends one attribute
   * list per content presenter row.
   */
  static
  {
    // Construct the attribute lists after accessing resources bundle.
    // Attributes expected for Detail templates
    List<GenericSiteResourceAttribute> singleAttrs = new ArrayList<GenericSiteResourceAttribute>();
    // Base attributes for detail templates: template-type "single" plus a content-repository
    // wildcard, shared by the first four lists.
    singleAttrs.add(
        new GenericSiteResourceAttribute(
          "template-type", "single", true));
    singleAttrs.add(
        new GenericSiteResourceAttribute(
            "content-repository", "*", true));
    
    // Copies the base list so the attributes added next belong to this template only and
    // singleAttrs stays unchanged for the next copy.
    List<GenericSiteResourceAttribute> attrs = new ArrayList<GenericSiteResourceAttribute>(singleAttrs);
    attrs.add(
       new GenericSiteResourceAttribute(
         "content-type-name", "*", true));
    // Only this detail list and the folder list below carry content-type-is-defaultview.
    attrs.add(
        new GenericSiteResourceAttribute(
          "content-type-is-defaultview", Boolean.TRUE.toString(), true));        
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", CONTENT_DEFAULT_DETAIL_TEMPLATE_VIEW_ID, true));
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
   
    // Folder list item entry: same view id as the default list item, but limited to the
    // "IDC:Folder" content type name.
    attrs = new ArrayList<GenericSiteResourceAttribute>(singleAttrs);
    attrs.add(
       new GenericSiteResourceAttribute(
         "content-type-name", "IDC:Folder", true));
    attrs.add(
       new GenericSiteResourceAttribute(
         "content-type-is-defaultview", Boolean.TRUE.toString(), true));        
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", CONTENT_DEFAULT_LIST_ITEM_FOLDER_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Default list item entry: any content type name, the shared list item view id, and no
    // default-view flag.
    attrs = new ArrayList<GenericSiteResourceAttribute>(singleAttrs);
    attrs.add(
       new GenericSiteResourceAttribute(
         "content-type-name", "*", true));        
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", CONTENT_DEFAULT_LIST_ITEM_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Document details entry, built like the default list item but with its own view id.
    attrs = new ArrayList<GenericSiteResourceAttribute>(singleAttrs);
    attrs.add(
       new GenericSiteResourceAttribute(
         "content-type-name", "*", true));
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", CONTENT_DOCUMENT_DETAILS_TEMPLATE_VIEW_ID, true));        
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);  
    
    // Attibutes expected for List templates
    List<GenericSiteResourceAttribute> listAttrs = new ArrayList<GenericSiteResourceAttribute>();
    // Base attributes for list templates: template-type "list", any repository and the default
    // category, shared by the remaining nine lists.
    listAttrs.add(
        new GenericSiteResourceAttribute(
          "template-type", "list", true));
    listAttrs.add(
        new GenericSiteResourceAttribute(
            "content-repository", "*", true));  
    listAttrs.add(
        new GenericSiteResourceAttribute(
          "category-id", CONTENT_PRESENTER_DEFAULT_CATEGORY_ID, true));
    listAttrs.add(
        new GenericSiteResourceAttribute(
          "category-is-default", Boolean.TRUE.toString(), true));        
    
    // Category name and description come from the content presenter bundle, so a missing key fails
    // class initialization.
    listAttrs.add(
        new GenericSiteResourceAttribute(
          "category-name", cpResourceBundle.getString("DEFAULT_LIST_CATEGORY_NAME"), 
          true));        
    listAttrs.add(
        new GenericSiteResourceAttribute(
            "category-description", cpResourceBundle.getString("DEFAULT_LIST_CATEGORY_DESC"), 
            true));
    
    // Each list template copies the base list and adds only its own view id.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);     
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_BULLETED_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Tabbed list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);     
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_PANEL_TABBED_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Carousel list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);     
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_CAROUSEL_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Simple list template; it alone of the list templates also gets category-is-defaultview.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);     
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_SIMPLE_VIEW_TEMPLATE_VIEW_ID, true));
    attrs.add(
        new GenericSiteResourceAttribute(
          "category-is-defaultview", Boolean.TRUE.toString(), true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Tabular list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);         
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_DETAILED_TABULAR_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Summary tile list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);         
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_SUMMARY_TILE_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Details panel list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);         
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_DETAILS_PANEL_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Bulleted label list template.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);         
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_BULLETED_LABEL_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
    
    // Accordion list template, the last of the thirteen lists.
    attrs = new ArrayList<GenericSiteResourceAttribute>(listAttrs);         
    attrs.add(
        new GenericSiteResourceAttribute(
          "view-id", LIST_PANEL_ACCORDION_VIEW_TEMPLATE_VIEW_ID, true));    
    CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.add(attrs);
  }
 
  // For Grants
  private static final String RT_DEFAULT_SCOPE = "s8bba98ff_4cbb_40b8_beee_296c916a23ed";
 
  /**
   * Dotted wildcard used for page view grants, in the same form as the page definition paths.
   */
  private static final String RT_WILDCARD_GRANT_TARGET =
      "oracle.webcenter.siteresources.scopedMD.*";
  /**
   * Slash-and-regex wildcard used for task flow grants.
   */
  private static final String RT_TASKFLOW_WILDCARD_GRANT_TARGET =
      "/oracle/webcenter/siteresources/scopedMD/.*";
  
  /**
   * Evaluates to "/oracle/webcenter/portalapp/.*", the design-time task flow wildcard.
   */
  private final static String DT_TASKFLOW_WILDCARD_GRANT_TARGET =
      DT_SITE_RESOURCES_NAMESPACE + "/.*";
  
  private static final String TASKFLOW_CONTAINER_PAGE_TARGET =
      "oracle.webcenter.taskflow.view.ContainerPageDef";
  private static final String TASKFLOW_VIEWER_PAGE_TARGET =
      "oracle.webcenter.taskflow.view.ViewerPageDef";
  private static final String TASKFLOW_STYLE_PREVIEW_PAGE_TARGET =
    "oracle.webcenter.taskflowstyle.view.PreviewPageDef";
  /**
   * Wildcard for the page style template package, granted view to anonymous-role.
   */
  private static final String PAGE_STYLE_PREVIEW_TARGET = 
    "oracle.webcenter.page.pstemplates.*";
  
  /**
   * Wildcard for the seeded page template definitions, granted view to anonymous-role.
   */
  private static final String PAGE_TEMPLATE_WILDCARD_GRANT_TARGET =
      "oracle.webcenter.portalapp.pagetemplates.*";
  
  /**
   * Uses RT_DEFAULT_SCOPE as both scope id and resource id, so the string reads
   * "serviceID=oracle.webcenter.page,scopeID=<scope>,resourceID=<scope>".
   */
  private static final String HIERARCHICAL_PAGE_GRANT_TARGET =
      "serviceID=oracle.webcenter.page,scopeID=" + RT_DEFAULT_SCOPE +
      ",resourceID=" + RT_DEFAULT_SCOPE;
  
  /**
   * Both the runtime and the design-time site resource task flow wildcards, granted together to
   * anonymous-role.
   */
  private static final String[] SITERESOURCE_TASKFLOW_IDS =
    {
      RT_TASKFLOW_WILDCARD_GRANT_TARGET, DT_TASKFLOW_WILDCARD_GRANT_TARGET
    };

  // constants for new war creation
  private static final String ADMIN_SERVLET_NAME = "PortalAdminServlet";
  /**
   * Mapped to "/admin" by configureWebApp.
   */
  private static final String ADMIN_SERVLET_CLASS =
    "oracle.webcenter.portalwebapp.servlet.PortalAdminServlet";
  private static final String ADMIN_SERVLET_URL_PATTERN = "/admin";
  private static final String ERROR_SERVLET_NAME = "PortalErrorServlet";
  /**
   * Mapped to two URL patterns, "/loginError" and the portalapp loginError path below.
   */
  private static final String ERROR_SERVLET_CLASS =
    "oracle.webcenter.portalwebapp.servlet.PortalErrorServlet";
  private static final String ERROR_SERVLET_URL_PATTERN = "/loginError";
  /**
   * Second mapping of the error servlet, placed inside the design-time namespace.
   */
  private static final String WLS_ERROR_SERVLET_URL_PATTERN =
      "/oracle/webcenter/portalapp/loginError";
  private static final String SITEMAP_SERVLET_NAME = "SiteMapServlet";
  /**
   * Mapped to "/sitemap"; the sitemap ADF binding and FacesContext filters are mapped to this
   * servlet by name.
   */
  private static final String SITEMAP_SERVLET_CLASS =
    "oracle.webcenter.portalwebapp.servlet.SiteMapServlet";
  private static final String SITEMAP_SERVLET_URL_PATTERN = "/sitemap";
  /**
   * Target of both navigation cases added to faces-config.xml, reached by redirect after login or
   * logout.
   */
  private static final String LOGIN_HOME_PRETTYURL = "/pages_home";
  /**
   * Extension and MIME type of the single mime mapping added to web.xml.
   */
  private static final String HTML_EXTENSION = "html";
  private static final String HTML_MIME_TYPE = "text/html";
  
  /* --------- REST server configuration ------------------------------ */  
   
  private static final String REST_SHARED_LIB = "jaxrs-framework-web-lib";

  // JERSEY REST Container web config
  private static final String REST_SERVLET_NAME = "JerseyWebApplication";   
  private static final String REST_SERVLET_CLASS =
    "com.sun.jersey.spi.container.servlet.ServletContainer";
  private static final String REST_SERVLET_PATH = "/api/*";
   
  /**
   * Init parameters of the REST servlet, added in array order; in the multi-class values each
   * class name ends with ';' and starts on a new line indented by tabs in the written web.xml.
   */
  private static final WebAppParameter[] REST_SERVLET_PARAMS =
      new WebAppParameter[] {
    new WebAppParameter("com.sun.jersey.spi.container.ContainerRequestFilters",
                        "oracle.webcenter.jaxrs.framework.filters.EmptyQueryParamRequestFilter"),
    new WebAppParameter("com.sun.jersey.spi.container.ContainerResponseFilters",
                        "oracle.webcenter.jaxrs.framework.filters.PaginatedLinkedFilter;" + 
                        "oracle.webcenter.jaxrs.framework.filters.HypermediaResponseFilter"),
    new WebAppParameter(
        "com.sun.jersey.config.property.resourceConfigClass",
        "oracle.webcenter.jaxrs.framework.application.MultiPropertyResourceConfig"),
    new WebAppParameter(
      "oracle.jaxrs.config.property.resources.navigation", 
      "\n\t\t" + 
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureContextServiceResource;\n\t\t" +
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureServiceResource;\n\t\t" +
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureServiceResourceV2;\n\t\t" +
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureResourceChildrenServiceResource;\n\t\t" +
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureResourceServiceResource;\n\t\t" +
      "oracle.webcenter.jaxrs.services.sitestructure.controller.SiteStructureResourceServiceResourceV2;\n\t"), 
    new WebAppParameter(
      "oracle.jaxrs.config.property.resources.framework", 
      "\n\t\t" + 
      "org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;\n\t\t" + 
      "org.codehaus.jackson.jaxrs.JacksonJsonProvider;\n\t\t" +
      "org.codehaus.jackson.jaxrs.JsonMappingExceptionMapper;\n\t\t" +  
      "org.codehaus.jackson.jaxrs.JsonParseExceptionMapper;\n\t\t" +       
      "oracle.webcenter.jaxrs.framework.uri.DefaultUriServiceInjectableProvider;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.provider.entity.json.JacksonExceptionMapper;\n\t\t" +     
      "oracle.webcenter.jaxrs.framework.provider.entity.json.ObjectMapperContextResolver;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.security.tokenmanager.TokenServiceInjectableProvider;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.provider.exception.ServiceExceptionMapper;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.provider.exception.ClassCastExceptionMapper;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.provider.exception.IllegalArgumentMapper;\n\t\t" +
      "oracle.webcenter.jaxrs.framework.provider.exception.UnsupportedOperationMapper;\n\t")                             
  };


  /**
   * Loaded by name at run time, so the web asset profile step is skipped with a warning when the
   * class is not on the context class loader.
   */
  private static final String ADFLIB_PROFILE_CLS_NAME = 
    "oracle.adfdt.common.deploy.impl.AdfLibraryProfile";

  // selects the project content set a path is excluded from:
  // either the web content or the ADFm content
  private enum ContentSetType {
    WEB_CONTENT,
    ADFM_CONTENT
  }

  /**
   * Registers the ids of services this configurator depends on; the constructor is timed under the
   * method name "<init>".
   */
  public PortalConfigurator() {
    super();
    startTiming("<init>");
    addDependency("oracle.webcenter.page");
    addDependency("oracle.webcenter.search.dt");
    addDependency("oracle.webcenter.rc");
    addDependency("oracle.adfp.portlet");
    addDependency("oracle.webcenter.doclib");
    endTiming("<init>");
  }

  /*--------------------------------------------------- -
   * ServiceConfigurator methods 
   *---------------------------------------------------*/

 
  public String getServiceId() {
    // Identifier returned to the configuration framework for this service.
    return "oracle.webcenter.portal";
  }

  /**
   * Reports whether a portal project exists in the context's workspace; a null workspace is
   * rejected before any check.
   */
  public boolean isServiceUsed(ConfigurationContext configCtx) {
  
    Workspace ws = configCtx.getWorkspace();
  
   if(ws==null)
   {
     // The message comes from the WebCenter DT bundle with "configCtx" as its argument.
     InvalidParameterException mpe =
       new InvalidParameterException(wcdtResourceBundle.getString("INVALID_PARAMETER"),new Object[]{"configCtx"});  
     throw mpe;
   }  
    
    // The answer depends only on the workspace, never on the context's project.
    return WebCenterAppCheckerUtils.isPortalProjectInWorkspace(ws);
    
  }  
  
  /**
   * Writes the portal grants into the application policy for anonymous-role, authenticated-role
   * and Administrator; any exception ends the remaining grants and is logged as a warning instead
   * of reaching the caller.
   */
  public void configureSecurity(ConfigurationContext configCtx) {
    final String METHOD_NAME = "configureSecurity";
    startTiming("configureSecurity");
    try {    
      
      // The context carries only the workspace; no project is passed for these policy updates.
      Context context = new Context(configCtx.getWorkspace(), null);
      
      // Anonymous users may view every runtime site resource page definition.
      SecurityUtil.grantPageViewPermission(RT_WILDCARD_GRANT_TARGET,
                                           "anonymous-role",
                                           context);               

      // Anonymous users may view task flows under both site resource task flow wildcards.
      SecurityUtil.grantTaskFlowsViewPermission(SITERESOURCE_TASKFLOW_IDS,
                                                "anonymous-role",
                                                context);
      
      // Anonymous view on the task flow container page; authenticated users get the grant action
      // on it further down.
      SecurityUtil.grantPageViewPermission(TASKFLOW_CONTAINER_PAGE_TARGET,
                                           "anonymous-role",
                                           context);                                           

      SecurityUtil.grantPageViewPermission(TASKFLOW_VIEWER_PAGE_TARGET,
                                           "anonymous-role",
                                           context); 
      
      SecurityUtil.grantPageViewPermission(TASKFLOW_STYLE_PREVIEW_PAGE_TARGET,
                                           "anonymous-role",
                                           context); 
      
      // Anonymous view on all page style preview templates through their package wildcard.
      SecurityUtil.grantPageViewPermission(PAGE_STYLE_PREVIEW_TARGET,
                                           "anonymous-role",
                                           context);                                           
      
      SecurityUtil.grantPageViewPermission(PAGE_TEMPLATE_WILDCARD_GRANT_TARGET,
                                           "anonymous-role",
                                           context);
    
      // Login, error and renderer page definitions must be viewable anonymously because they are
      // shown before or without sign-in.
      SecurityUtil.grantPageViewPermission(LOGIN_PAGE_DEF_PATH,
                                           "anonymous-role",
                                           context);
      
      SecurityUtil.grantPageViewPermission(ERROR_PAGE_DEF_PATH,
                                           "anonymous-role",
                                           context);      
      
      SecurityUtil.grantPageViewPermission(SITESTRUCTURE_RENDERER_PAGE_DEF_PATH,
                                           "anonymous-role",
                                           context);          
      
      // The admin page is the only page view grant here given to authenticated-role instead of
      // anonymous-role.
      SecurityUtil.grantPageViewPermission(ADMIN_PAGE_DEF_PATH,
                                           "authenticated-role",
                                           context);
      
      // Adds the "grant" action for authenticated users on the container page, on top of the
      // anonymous view grant above.
      SecurityUtil.grantPagePermission(TASKFLOW_CONTAINER_PAGE_TARGET,
    		  "grant",
    		  "authenticated-role",
    		  context);
        
      // Add Authenticated user grant for hierarchical page resource
      StringBuilder actions = new StringBuilder();
      // Builds the action list "personalize,view" for the hierarchical page grant.
      actions.append("personalize").
              append(",").
              append("view");
      // Authenticated users may personalize and view the hierarchical page resource of the default
      // scope.
      Permission hierarchyPermission =
        new HierarchicalResourcePermission(HIERARCHICAL_PAGE_GRANT_TARGET, actions.toString());
      SecurityUtil.addToApplicationPolicy(new Permission[]{hierarchyPermission}, "authenticated-role", context);
      
      // Add Anonymous Grant for hierarchical page resource
      hierarchyPermission = new HierarchicalResourcePermission(HIERARCHICAL_PAGE_GRANT_TARGET, "view");
      // Anonymous users get view only on the same hierarchical resource.
      SecurityUtil.addToApplicationPolicy(new Permission[]{hierarchyPermission}, "anonymous-role", context);
    
      // Grant view on the portal navigation task flows to anonymous users
      SecurityUtil.grantTaskFlowsViewPermission(PORTAL_TASKFLOW_IDS, "anonymous-role", context);
      
      // Add Administrator Grant for hierarchical page resource
      StringBuilder actionString = new StringBuilder();
      // Builds "manage,grant,create,delete,update,personalize,view", the full action list for
      // administrators.
      actionString.append("manage").append(",").
                   append("grant").append(",").
                   append("create").append(",").
                   append("delete").append(",").
                   append("update").append(",").
                   append("personalize").append(",").
                   append("view");
      
      Permission hierarchyPerm =
          new HierarchicalResourcePermission(HIERARCHICAL_PAGE_GRANT_TARGET, actionString.toString());
      // Administrator receives every action on the hierarchical page resource.
      SecurityUtil.addToApplicationPolicy(new Permission[]{hierarchyPerm}, "Administrator", context);
      
      // Add Quick Links grants for Authenticated users
      actionString = new StringBuilder();
        // Builds "create,edit" for the quick links catalog permission.
        actionString.append("create").
                append(",").
                append("edit");
      // Target "/oracle/webcenter/quicklinks/scopedMD/.*" covers every quick link entry under that
      // namespace.
      Permission catalogPerm =
              new CatalogPermission(QUICK_LINKS_NAMESPACE + "/.*",
                                    actionString.toString());
      SecurityUtil.addToApplicationPolicy(new Permission[]{catalogPerm}, "authenticated-role",
                                          context);

      // grant the manage action of each SRM service to administrators
      List<String> ids = SRMUtils.getSRMServiceIDs();
      // One manage grant per service id returned by SRMUtils; services without app permission
      // metadata are skipped with a finest log.
      for (String serviceID : ids) {
        // A null extension or metadata object raises an exception here that the outer catch logs,
        // ending the remaining services as well.
        SecurityExtension secExt =
          oracle.webcenter.security.internal.common.SecurityUtil.
          getSecurityExtension(serviceID);
        ExtensionPermissionMetadata permMetadata =
          secExt.getExtensionPermMetadata();
        ExtensionAppPermMetadata appPermMetadata =
          permMetadata.getAppPermMetadata();
        // Only services that publish app permission metadata supply a permission class, target and
        // manage action.
        if (appPermMetadata != null) {
          String permClassName = appPermMetadata.getAppPermissionClass();
          String permTarget = appPermMetadata.getAppPermissionTarget();
          String manageAction = permMetadata.getManageAction();
          // Loads and initializes the permission class through the context class loader, since its
          // name is known only at run time.
          Class permClass =
            Class.forName(permClassName, true,
                          Thread.currentThread().getContextClassLoader());
          // The class must have a public constructor taking (String, String); otherwise the
          // reflective lookup throws and the outer catch ends the loop.
          Constructor permCons =
            permClass.getConstructor(new Class[] { String.class, String.class });
          // Builds the permission from the service's target and its manage action.
          Permission perm =
            (Permission)permCons.newInstance(new Object[] { permTarget, manageAction });
          Permission[] perms = new Permission[] { perm };
          SecurityUtil.addToApplicationPolicy(perms,
                                              "Administrator",
                                              context);
          // The guard avoids building the message string when finest logging is off.
          if (sLogger.isFinest()) {
            sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                           "Security grant for permTarget [" + permTarget +
                           "], permClass [" + permClass +
                           "] and action [manage] " +
                           "added to jazn-data.xml");
          }
        } else {
          if (sLogger.isFinest()) {
            sLogger.finest(SOURCE_CLASS, METHOD_NAME,
                           "ExtensionAppPermMetadata is null for service ID: " +
                           serviceID);
          }
        }
      }
    } catch (Exception e) {
      // Any failure above, including reflection errors, is reduced to a warning so
      // configureWorkspace continues.
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                   wcdtResourceBundle.getString("ERR_ADD_POLICY"), e);
    }
    // Reached after success or a caught failure, so the timing is always closed.
    endTiming("configureSecurity");
  }

  /**
   * Framework entry point; the three steps run in this order and an exception from the first two
   * stops the rest.
   */
  protected void configureService(ConfigurationContext configCtx)
    throws Exception {

    // Checked only when assertions are enabled; otherwise a null context fails on first use.
    assert configCtx != null;
    configureWorkspace(configCtx);
    configureProject(configCtx);  
    // Runs after configureProject, which creates the portal project's own profiles first.
    configurePortalWebAssetProject(configCtx);
  }

  private void configureWorkspace(ConfigurationContext configCtx)
    throws Exception {
    // Timing, not this name, is used below; the method logs with a literal name.
    final String METHOD_NAME = "configureWorkspace";
      startTiming("configureWorkspace");
      
      // ApplicationModel edits adf-config.xml through the context; each updateConfiguration call
      // names a namespace, prefix and element.
      ApplicationModel appModel = new ApplicationModel();            
      // Holds the two entries for the MDS section: the namespace list and the match list.
      Map configMap = new HashMap(2);
      // Five MDS namespaces: design-time site resources, runtime site resources, site resource
      // security, runtime shared resources and quick links.
      configMap.put("namespace",
                    new String[] {
                      DT_SITE_RESOURCES_NAMESPACE,
                      RT_SITE_RESOURCES_NAMESPACE,
                      SITE_RESOURCE_SECURITY_NAMESPACE, 
                      RT_SITE_RESOURCE_SHARED_NAMESPACE,
                      QUICK_LINKS_NAMESPACE});
      
      // The trailing slash turns the quick links namespace into a path prefix for the MDS match.
      MdsConfigMatch qlmatch = new MdsConfigMatch(QUICK_LINKS_NAMESPACE + "/");
      configMap.put("match", new MdsConfigMatch[] {qlmatch});
      appModel.updateConfiguration(configCtx,
                                   "http://xmlns.oracle.com/adf/mds/config",
                                   "mdsC",
                                   "adf-mds-config",
                                   configMap);

 
    // A null map only ensures the page editor section exists, with no extra settings.
    appModel.updateConfiguration(configCtx,
                                   "http://xmlns.oracle.com/adf/pageeditor/config",
                                   "pe",
                                   "page-editor-config",
                                   null);      
               
      // Same for the portal preferences section.
      appModel.updateConfiguration(configCtx,
                                   "http://xmlns.oracle.com/webcenter/portal/config",
                                   "portal",
                                   "preferences",
                                   null);       

      sLogger.finer(SOURCE_CLASS, "configureWorkspace",
                    "adf-config.xml updated with " + "portal configuration");

      //add Iterative development property to the workspace.
      //This property indicates that the wizard has been run in DT
      Workspace workspace = configCtx.getWorkspace();
      // Workspace properties are a HashStructure; getOrCreateHashStructure returns the named
      // child, creating it on first use.
      HashStructure wsProperties = workspace.getProperties();
      HashStructure wcSettings = wsProperties.getOrCreateHashStructure("oracle.webcenter.dt.config.WebCenterSettings");
      wcSettings.putBoolean("iterativeDevelopment", true);
      
      //enable cleanup of the MDS repository directory for this workspace
      HashStructure mdsSettings = wsProperties.getOrCreateHashStructure("adrs-workspace-properties");
      // Turns on cleanup of the workspace MDS repository directory.
      mdsSettings.putBoolean("adrs-cleanup-mds-repos-dir", true);
      
      // Timing stops before configureSecurity, which keeps its own timing entry.
      endTiming("configureWorkspace");

      // Grants run last, after adf-config.xml and the workspace properties are updated.
      configureSecurity(configCtx);
    
  }

  /**
   * Applies the project-level setup in a fixed order: libraries and copied files, web.xml,
   * faces-config.xml, seeded resources, run target, content exclusions, then deployment profiles.
   */
  private void configureProject(ConfigurationContext configCtx)
    throws Exception {
    final String METHOD_NAME = "configureProject";
    startTiming("configureProject");

    Project project = configCtx.getProject();
    // Without a project only the workspace-level configuration applies;
    // configurePortalWebAssetProject makes the same check.
    if (project == null) {
      sLogger.finer(SOURCE_CLASS, "configureProject",
                    "Project is null, so project-level config will not be " +
                    "performed.");
      return;
    }
    
    // add portal and JSP libraries to the project  
    ProjectModel projModel = new ProjectModel();
    // Adds both portal framework libraries in one call.
    projModel.addLibrary(configCtx, PORTAL_LIBRARIES);
    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "Portal libraries added to project");
    projModel.addJspTagLibrary(configCtx, JSP_TAG_LIBRARIES);
    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "JSP tag libraries added to project");

    // Copy index.html to public_html (and /login/login.html and /login/error.html for login pages)
    ClassLoader ldr = Thread.currentThread().getContextClassLoader();
    // public_html root of the project; index.html and the login folder are placed relative to it.
    URL publicHtmlDir = J2eeSettings.getInstance(project).getHtmlRootDirectory();
    
    // index.html is copied straight through URLFileSystem, without the existence check that
    // copySiteResourceToUrlPath applies to seeded resources.
    URL sourceUrl = 
      ldr.getResource(SITE_RESOURCES_SRC_PATH + INDEX_PAGE_NAME);
    URL destUrl = URLFactory.newURL(publicHtmlDir, INDEX_PAGE_NAME);
    URLFileSystem.copy(sourceUrl, destUrl);
    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "Default " + INDEX_PAGE_NAME + " page copied to project");
    
    // added for login pages
    sourceUrl = ldr.getResource("login.html");
    // login.html and error.html are looked up at the class loader root, not under
    // SITE_RESOURCES_SRC_PATH, and land in public_html/login/.
    destUrl = URLFactory.newURL(publicHtmlDir, LOGIN_PAGE_PATH);
    URLFileSystem.copy(sourceUrl, destUrl);
    
    // Second login folder file, placed at public_html/login/error.html.
    sourceUrl = ldr.getResource("error.html");
    destUrl = URLFactory.newURL(publicHtmlDir, ERROR_PAGE_PATH);
    URLFileSystem.copy(sourceUrl, destUrl);
    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "Default " + "login pages copied to project");
    
    // connections.xml comes from the template folder.
    sourceUrl = ldr.getResource(SITE_RESOURCES_SRC_PATH +
                                CONNECTIONS_FILE_NAME);
    ApplicationContent appContnt =
      ApplicationContent.getInstance(configCtx.getWorkspace());
    // Destination is the application-level META-INF folder from ApplicationContent, not a project
    // folder.
    URL metaUrl = appContnt.getMetaInfURL();
    destUrl = URLFactory.newURL(metaUrl, CONNECTIONS_FILE_NAME);
    URLFileSystem.copy(sourceUrl, destUrl);

    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "Default " + CONNECTIONS_FILE_NAME + " copied to project");

    // Adds jaxrs-framework-web-lib as a shared library reference in weblogic.xml.
    WeblogicAppLibrary restSharedLib =
      new WeblogicAppLibrary(REST_SHARED_LIB);
    WeblogicWebAppNodeUtil.addSharedLib(project, restSharedLib);
    sLogger.finer(SOURCE_CLASS, "configureProject",
                  "REST shared lib added to weblogic.xml");  
       
    
    // The first timing entry ends here; the tail of the method is timed as "configureProject1".
    endTiming("configureProject");
    
    // configureWebApp and seedSiteResources let exceptions escape and stop configureProject, while
    // configureFacesConfig logs its own failure and lets the method continue.
    configureWebApp(configCtx);
    configureFacesConfig(configCtx);
    seedSiteResources(configCtx);

    startTiming("configureProject1");   
    
    // point the run target to /public_html/index.html
    URL targetUrl = URLFactory.newURL(publicHtmlDir, INDEX_PAGE_NAME);
    // Running the active configuration opens the copied index.html.
    RunConfigurations.getActiveRunConfiguration(project).setTargetURL(targetUrl);
    
    // don't copy the renderer to web contents
    excludeContent(configCtx, ContentSetType.WEB_CONTENT,
                   DT_SITE_RESOURCES_NAMESPACE + PAGES_SUB_FOLDER + SITESTRUCTURE_RENDERER_NAME);

    // don't copy the login folder to web contents
    excludeContent(configCtx, ContentSetType.WEB_CONTENT, LOGIN_DIR);
    
    // don't copy the renderer pagedef to adfm contents
    excludeContent(configCtx, ContentSetType.ADFM_CONTENT,
                   DT_SITE_RESOURCES_NAMESPACE + PAGES_SUB_FOLDER + SITESTRUCTURE_RENDERER_PAGE_DEF_NAME);
    
    // don't copy the WSDL resources to web contents
    excludeContent(configCtx, ContentSetType.WEB_CONTENT, "WEB-INF/wsdl");
    // The leading slash is stripped before the exclude is added, so the stored pattern is
    // "WEB-INF/WSRP_v1_Service-java-wsdl-mapping.xml".
    excludeContent(configCtx, ContentSetType.WEB_CONTENT, "/WEB-INF/WSRP_v1_Service-java-wsdl-mapping.xml");
    excludeContent(configCtx, ContentSetType.WEB_CONTENT, "/WEB-INF/WSRP_v2_Service-java-wsdl-mapping.xml");
    
    endTiming("configureProject1");
    
    // Profiles are created last, after all project content and exclusions are in place.
    createDeploymentProfiles(configCtx);
  }

  /**
   * @description: create the deployment profiles for this portal application
   *  - both an ear and a war profile will be created. the ear profile will be
   *  set to depend on the war profile and the war profile gets the portal
   *  file filters added
   * 
   * @param configCtx which contains the project and workspace for this portal
   * application
   * @throws InvalidProfileException
   * @throws ProfileOperationException 
   */
   private void createDeploymentProfiles(ConfigurationContext configCtx) throws InvalidProfileException, ProfileOperationException {
    // Creates a WAR profile on the project and an EAR profile on the workspace, makes the EAR
    // depend on the WAR, and registers each with its owner's DeploymentProfiles.
    final String METHOD_NAME = "createDeploymentProfiles"; 
    startTiming("createDeploymentProfiles");
    Workspace     workspace = configCtx.getWorkspace();
    Project       project = (Project)configCtx.getProject();
    // Short label of the workspace file, for example "MyPortal.jws", reduced to "MyPortal" below.
    String applicationName = workspace.getShortLabel();

    // if the application name ends with .jws, we wanna strip that off the name
    // so that we are left with the name the user specified without the .jws
    if(applicationName.endsWith(".jws"))
      applicationName = applicationName.substring(0, applicationName.indexOf(".jws"));
    
    // Context over workspace and project whose node is the workspace.
    Context context = new Context(workspace, project);
    context.setNode(configCtx.getWorkspace());

    // create the war deployment profile
    StringBuilder warProfileName = new StringBuilder();
    // With "MyPortal" this gives "MyPortal_webapp1".
    warProfileName.append(applicationName).append(WAR_DEPLOYMENT_PROFILE_SUFFIX);
    
    // create the ear deployment profile
    StringBuilder earProfileName = new StringBuilder();
    // With "MyPortal" this gives "MyPortal_application1".
    earProfileName.append(applicationName).append(EAR_DEPLOYMENT_PROFILE_SUFFIX);
    
    // The WAR profile belongs to the project, the EAR profile to the workspace.
    WarProfile warProfile = (WarProfile)Deployment.createDeploymentProfile(project, warProfileName.toString(), WarProfile.class);
    sLogger.finest(SOURCE_CLASS, METHOD_NAME, "created WAR deployment profile");
    EarProfile earProfile = (EarProfile)Deployment.createDeploymentProfile(workspace, earProfileName.toString(), EarProfile.class);
    sLogger.finest(SOURCE_CLASS, METHOD_NAME, "created EAR deployment profile");

    // add the portal file filters to the war deployment profile
    PortalDeploymentUtils.addFileFiltersToWarDeploymentProfile(warProfile);

    // we want the EAR to build the war profile, so let the EAR profile know about it
    // also when the ear is deployed & generated, the war will have to get built first
    earProfile.addDependency(warProfile);
    
     // add the war profile to the project deployment profiles   
    DeploymentProfiles warProfiles = DeploymentProfiles.getInstance(configCtx.getProject());
    // Registering the WAR with the project makes it part of the project's deployment profiles.
    warProfiles.addProfile(warProfile);
      
    // add the EAR profile to the workspace deployment profiles      
    DeploymentProfiles earProfiles = DeploymentProfiles.getInstance(configCtx.getWorkspace());
    // The EAR is registered at workspace level, where its dependency on the WAR takes effect.
    earProfiles.addProfile(earProfile);
    sLogger.finest(SOURCE_CLASS, METHOD_NAME, "Completed adding deployment profiles");
    endTiming("createDeploymentProfiles");
  }

  
  /**
   * Gives another project of the workspace an ADF library profile, makes the portal project depend
   * on it, and ensures its public_html folder exists.
   */
  private void configurePortalWebAssetProject(ConfigurationContext configCtx) throws InvalidProfileException, ProfileOperationException {
    final String METHOD_NAME = "configurePortalWebAssetProject";
    // Checked before getPortalWebAssetsProject, which reads the portal project's label and needs a
    // project.
    if (configCtx.getProject() == null) {
      sLogger.finer(SOURCE_CLASS, METHOD_NAME,
                    "Project is null, so web asset project config will not be " +
                    "performed.");
      return;
    }
    
    startTiming("configurePortalWebAssetProject");
    // May be null when the workspace has no other project; then only the timing runs.
    Project assetproj = getPortalWebAssetsProject(configCtx);
    
    if(assetproj != null) {
      //Create a deployment profile for it
      try {   
        //Create an AdfLibraryProfile
        Class cls = Thread.currentThread().getContextClassLoader().loadClass(ADFLIB_PROFILE_CLS_NAME);
        // Creates the profile with the class loaded by name, so no compile-time reference to it is
        // needed.
        if(cls != null) {
          // Drops ".jpr" from the label, for example "PortalWebAssets.jpr" becomes
          // "PortalWebAssets".
          String profileName = assetproj.getShortLabel().replaceFirst(".jpr","");         
          Profile adflibProfile =  Deployment.createDeploymentProfile(assetproj, profileName, cls);
          
          // add the AdfLibraryProfile to the Web Assets project deployment profiles   
          DeploymentProfiles profiles = DeploymentProfiles.getInstance(assetproj);
          // Registers the new profile with the web asset project.
          profiles.addProfile(adflibProfile);
          
          //Add a dependency on it to the portal project
          Project portalproj = configCtx.getProject();
          
          // The dependency is added to the portal project, so it consumes the library built from
          // the asset project.
          DependencyConfiguration config = DependencyConfiguration.getInstance(portalproj);
          if(config!=null){
            // Wraps the library profile so the dependency configuration can hold it.
            DefaultProfileDependable depend = new DefaultProfileDependable(adflibProfile);
            if(depend!=null){
              config.addDependency(depend);
            } else {
              sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Could not instantiate DefaultProfileDependable");
            }
          } else {
            sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Could not get dependency configuration for portal web asset project"); 
          }
        }
        
        //Make sure public_html exists
        URL publicHtmlDir = J2eeSettings.getInstance(assetproj).getHtmlRootDirectory();
        // A null html root or a false result from mkdir only logs a warning; the step does not
        // fail.
        if(publicHtmlDir == null || !URLFileSystem.mkdir(publicHtmlDir)){
          sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Could not create public_html directory for portal web asset project");
        }
        
      } catch (ClassNotFoundException e) {
        // A missing profile class also skips the public_html step, since both are inside this try.
        sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Could not find AdfLibraryProfile class");
      }     
    }
  
    endTiming("configurePortalWebAssetProject");
  }
  

  /**
   * Returns the first project in workspace iteration order whose long label differs from the
   * portal project's, or null when none does.
   */
  private Project getPortalWebAssetsProject(ConfigurationContext configCtx) {
    final String METHOD_NAME = "getPortalWebAssetsProject";
    Workspace workspace = configCtx.getWorkspace(); 
    Project portalproj = configCtx.getProject();
    
    // Projects are told apart by long label, not by identity.
    String portalProjLabel = portalproj.getLongLabel();
    Collection projects = workspace.projects();
    
    Iterator iter = projects.iterator();
    while(iter.hasNext()) {
      Project proj = (Project)iter.next();
      String projLabel = proj.getLongLabel();
      // With a portal project and one asset project this returns the asset project; with more
      // projects it returns whichever comes first.
      if(!projLabel.equals(portalProjLabel)) {
        return proj;
      }
    }
    
    sLogger.warning(SOURCE_CLASS, METHOD_NAME, "Unable to find portal web assets project");
    // Null tells configurePortalWebAssetProject to skip its setup.
    return null;
  }
  
  
  
  /**
   * Adds an exclude pattern to the project's web content set or ADFm content set; failures are
   * logged at finer and never reach the caller.
   */
  private void excludeContent(ConfigurationContext configCtx, ContentSetType type, String path){
    final String METHOD_NAME = "excludeContent";
    
    try {
      Project project = (Project)configCtx.getProject();
    
      PatternFilters filters = null;
      // The content set type picks which project settings supply the pattern filters.
      if(type == ContentSetType.WEB_CONTENT) {
        filters = J2eeSettings.getInstance(project).getHtmlContentSet().getPatternFilters();
      } else if (type == ContentSetType.ADFM_CONTENT) {
        filters = ADFMSettings.getInstance(project).getContentSet().getPatternFilters();
      }
    
      // Filters stay null only for a type not handled above, and then nothing is excluded.
      if(filters != null) {
        // Strips a leading slash, so "/login" becomes "login"; a lone "/" and paths without a
        // slash, such as "WEB-INF/wsdl", are stored unchanged.
        if(path.startsWith("/") && path.length() > 1)
          filters.addExclude(path.substring(1));
        else
          filters.addExclude(path);
      }
    } catch(Exception ex) {
      // The exception itself is not logged, only this message.
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "Fails to exclude contents");
    }
  }

  /**
   * Edits faces-config.xml inside one transaction: a view handler, a lifecycle with the skin phase
   * listener, the preference bean and a wildcard navigation rule; on any exception the transaction
   * is rolled back and the error is only logged.
   */
  private void configureFacesConfig(ConfigurationContext configCtx) {

    final String METHOD_NAME = "configureFacesConfig";
    startTiming(METHOD_NAME);
    FacesConfig facesConfig = null;
    try {
      Project project = (Project)configCtx.getProject();

      // make sure the trinidad config uses the default skin EL
      TrinidadConfigNode.findOrCreate(project, DEFAULT_SKIN_EL);

      // Load and begin a transaction
      FacesConfigNode facesConfigNode =
        FacesConfigManager.findConfigNode(project);
      // facesConfig is assigned before the transaction starts so the catch block can roll back
      // through it.
      facesConfig = facesConfigNode.getFacesConfig(project);
      sLogger.finer("Executing " + METHOD_NAME);
      // Every change below belongs to this transaction and takes effect only on commitTransaction.
      facesConfig.startTransaction("ConfigureFacesConfig");

      Application application = facesConfig.getApplication();
      // Adds the custom view handler to the application's view handlers.
      ViewHandler vh = application.createViewHandler(VIEW_HANDLER_NAME);
      application.getViewHandlers().add(vh);

      List lifeCycleList = facesConfig.getLifeCycles();
      // A new lifecycle element holding only the skin phase listener.
      LifeCycle lifecycle = facesConfig.createLifeCycle();
      lifecycle.getPhaseListeners().add(SKIN_PHASE_LISTENER_ID);
      lifeCycleList.add(lifecycle);

      // Create the preference bean
      List beanlist = facesConfig.getManagedBeans();
      // Creates the application-scoped preferenceBean that the Trinidad skin EL above resolves.
      beanlist.add(facesConfig.createManagedBean(DEFAULT_BEAN_ID,
                                                 DEFAULT_BEAN_CLASS,
                                                 DEFAULT_BEAN_SCOPE));

      // Add outcome rule for home pages
      List navRules = facesConfig.getNavigationRules();
      NavigationRule rule = (NavigationRule)facesConfig.createNavigationRule();
      // "*" makes the rule apply from any view.
      rule.setFromViewId("*");
      navRules.add(rule);

      List navCases = rule.getNavigationCases();
      // Both cases redirect to "/pages_home"; this one fires on the login success outcome.
      NavigationCase case_login =
        (NavigationCase)rule.createNavigationCase(LOGIN_HOME_PRETTYURL);
      case_login.setFromOutcome(LoginBackingBean.DEFAULT_LOGIN_SUCCESS_OUTCOME);
      // Redirect makes the browser request the home URL rather than a server-side forward.
      case_login.setRedirect(true);
      navCases.add(case_login);
      // Same target and redirect for the logout success outcome.
      NavigationCase case_logout =
        (NavigationCase)rule.createNavigationCase(LOGIN_HOME_PRETTYURL);
      case_logout.setFromOutcome(LoginBackingBean.DEFAULT_LOGOUT_SUCCESS_OUTCOME);
      case_logout.setRedirect(true);
      navCases.add(case_logout);

      // Commit changes
      facesConfig.commitTransaction();
    } catch (Exception e) {
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "Fails to configure FacesConfig.xml");
      // Null means the failure happened before the config was loaded, so there is nothing to roll
      // back.
      if (facesConfig != null) {
          facesConfig.rollbackTransaction();
      }
    }
    // Reached after success or rollback.
    endTiming(METHOD_NAME);
  }
  
  /* --------------------------------------------------- -
   * Configure Web App methods
   *---------------------------------------------------*/

  private void configureWebApp(ConfigurationContext configCtx)
    throws Exception {
    // Writes web.xml in two rounds: the welcome file directly on the node, then parameters,
    // listener, servlets, mime mapping and filters through WebAppModel, committing and saving the
    // node after each round; any exception escapes to configureProject.
    final String METHOD_NAME = "configureWebApp";
    startTiming("configureWebApp");
    
    // WebAppModel edits the descriptor through the configuration context rather than through
    // webAppNode.
    WebAppModel webAppModel = new WebAppModel();
    

    // Set Welcome File portal
    WebAppNode webAppNode =
      (WebAppNode)WebAppNode.findOrCreateIn(configCtx.getProject());
    // findOrCreateIn also creates web.xml when the project has none.
    WebApp webApp = ((WebAppNode)webAppNode).getWebApp();
    webApp.addWelcomeFile("/" + INDEX_PAGE_NAME);
    // Commit and save put the welcome file into the saved descriptor before WebAppModel edits it.
    webAppNode.commit();    
    webAppNode.save();

    // Add the content compression context parameter
    WebAppParameter param =
      new WebAppParameter(CONTENT_COMPRESSION_PARAM_NAME,
                          CONTENT_COMPRESSION_PARAM_VALUE);
    // Each context parameter is a name/value pair passed with the same flag.
    webAppModel.addContextParameter(configCtx, param, true);
    
    // Add the PPR navigation context parameter
    param =
      new WebAppParameter(NAVIGATION_OPTIONS_PARAM_NAME,
                          NAVIGATION_OPTIONS_PARAM_VALUE);
    webAppModel.addContextParameter(configCtx, param, true);
    
    // Add the view state compression context parameter
    param =
      new WebAppParameter(VIEW_STATE_COMPRESSION_PARAM_NAME,
                          VIEW_STATE_COMPRESSION_PARAM_VALUE);
    webAppModel.addContextParameter(configCtx, param, true);
    
    // Add the Portal Context Listener
    webAppModel.addListener(configCtx,
                            new WebAppListener(PORTAL_LISTENER_CLASS,
                                               "Portal Framework Context Listener",
                                               "PortalFrameworkContextListener"));    
    

    WebAppServlet adminServlet =
      new WebAppServlet(ADMIN_SERVLET_NAME, ADMIN_SERVLET_CLASS, false);
    // One URL pattern for the admin servlet.
    adminServlet.addMapping(ADMIN_SERVLET_URL_PATTERN);
    webAppModel.addServlet(configCtx, adminServlet);
    
    WebAppServlet errorServlet =
      new WebAppServlet(ERROR_SERVLET_NAME, ERROR_SERVLET_CLASS, false);
    errorServlet.addMapping(ERROR_SERVLET_URL_PATTERN);
    // The error servlet answers both the short pattern and the path inside the portalapp
    // namespace.
    errorServlet.addMapping(WLS_ERROR_SERVLET_URL_PATTERN);
    webAppModel.addServlet(configCtx, errorServlet);
    

    WebAppServlet sitemapServlet =
        new WebAppServlet(SITEMAP_SERVLET_NAME, SITEMAP_SERVLET_CLASS, false);
      // The sitemap servlet must be added before the filters mapped to it by name.
      sitemapServlet.addMapping(SITEMAP_SERVLET_URL_PATTERN);
      webAppModel.addServlet(configCtx, sitemapServlet);

    WebAppFilter siteMapAdfBindFilter =
        new WebAppFilter(ADF_BINDING_FILTER_NAME, 
                         ADF_BINDING_CLASS_NAME);
      if (siteMapAdfBindFilter != null) {
        // Mapped by servlet name, so the ADF binding filter runs only for sitemap requests.
        FilterMapping mapping = 
          new FilterMapping(FilterMappingType.SERVLET, SITEMAP_SERVLET_NAME);
          // Both forwarded and direct requests pass through the filter.
          mapping.addDispatcher("FORWARD");
          mapping.addDispatcher("REQUEST");
          
        siteMapAdfBindFilter.addMapping(mapping);
      }
      // First of the two registrations under the adfBindings name.
      webAppModel.addFilter(configCtx, siteMapAdfBindFilter);

      // FacesContext filter for the sitemap servlet, mapped the same way as the binding filter
      // above.
      WebAppFilter sitemapFacesCtxFilter =
        new WebAppFilter(SITEMAP_FACES_CTX_FILTER_NAME, 
                         SITEMAP_FACES_CTX_CLASS_NAME);
      if (sitemapFacesCtxFilter != null) {
        FilterMapping mapping = 
          new FilterMapping(FilterMappingType.SERVLET, SITEMAP_SERVLET_NAME);
          mapping.addDispatcher("FORWARD");
          mapping.addDispatcher("REQUEST");         
        sitemapFacesCtxFilter.addMapping(mapping);
      }
      webAppModel.addFilter(configCtx, sitemapFacesCtxFilter);

    
    //***** add REST servlet, filters, etc ****************************//

      // add the REST servlet 
      WebAppServlet restServlet = 
        new WebAppServlet(REST_SERVLET_NAME, REST_SERVLET_CLASS, false);
      // The REST servlet answers every path under /api/.
      restServlet.addMapping(REST_SERVLET_PATH);
      
      // Parameters are added in the order of REST_SERVLET_PARAMS.
      for (int i = 0; i < REST_SERVLET_PARAMS.length; i++) {
        restServlet.addParameter(REST_SERVLET_PARAMS[i]);
      }      
      
      webAppModel.addServlet(configCtx, restServlet);      
      
      // add the HTML mime mapping
      webAppModel.addMimeMapping(configCtx, HTML_EXTENSION, HTML_MIME_TYPE);
        
      // add the ADF Binding Filter for this servlet
      WebAppFilter adfBindFilter =
        new WebAppFilter(ADF_BINDING_FILTER_NAME, 
                         ADF_BINDING_CLASS_NAME);
      // Second registration under the adfBindings name, this time mapped to the REST servlet.
      if (adfBindFilter != null) {
        FilterMapping mapping = 
          new FilterMapping(FilterMappingType.SERVLET, REST_SERVLET_NAME);
        mapping.addDispatcher("FORWARD");
        mapping.addDispatcher("REQUEST");
          
        adfBindFilter.addMapping(mapping);
      }
      webAppModel.addFilter(configCtx, adfBindFilter);
      
      // add the Login Count Filter
      WebAppFilter loginCountFilter =
        new WebAppFilter(LOGIN_COUNT_FILTER_NAME, 
                         LOGIN_COUNT_CLASS_NAME);
      if(loginCountFilter != null) {
        FilterMapping mapping =
          new FilterMapping(FilterMappingType.URL_PATTERN, WAS_LOGIN_URL_PATTERN);
          mapping.addDispatcher("FORWARD");
          mapping.addDispatcher("REQUEST");
          
        loginCountFilter.addMapping(mapping);
        
        // Second pattern of the same filter, for the ADF authentication URL.
        mapping = 
            new FilterMapping(FilterMappingType.URL_PATTERN, ADF_AUTH_URL_PATTERN);
            mapping.addDispatcher("FORWARD");
            mapping.addDispatcher("REQUEST");
            
          loginCountFilter.addMapping(mapping);
      }
      webAppModel.addFilter(configCtx, loginCountFilter);

      // add FacesContextFilter for REST
      WebAppFilter restCtxFilter = 
          new WebAppFilter(REST_FACES_CTX_FILTER_NAME, REST_FACES_CTX_CLASS_NAME);
      if (restCtxFilter != null) {
          // FacesContext filter mapped by servlet name to the REST servlet.
          FilterMapping mapping =
            new FilterMapping(FilterMappingType.SERVLET,
                              REST_SERVLET_NAME);
          mapping.addDispatcher("FORWARD");
          mapping.addDispatcher("REQUEST");
          
          restCtxFilter.addMapping(mapping);
      }
      webAppModel.addFilter(configCtx, restCtxFilter);
      
    sLogger.finer(SOURCE_CLASS, "configureWebApp",
                  "Portal REST configuration added to web.xml");
             
    // Second commit and save, persisting everything WebAppModel added.
    webAppNode.commit();
    webAppNode.save();
       
    endTiming("configureWebApp");
  }
 
  //***** SITE RESOURCE SUPPORT ****************************//

  private void seedSiteResources(ConfigurationContext configCtx)
    throws Exception {
    // Copies seed files into public_html, the ADFm folder, src, src/META-INF and the workspace MDS
    // folder, and registers page definitions and binding factories in the project's data bindings;
    // existing files are never overwritten.
    final String METHOD_NAME = "seedSiteResources";
    startTiming("seedSiteResources");

    // Create the navigation model at the dt site resources folder 
    Workspace workspace = configCtx.getWorkspace();
    Project project = configCtx.getProject();
    // public_html root; site resources go under the design-time namespace below it.
    URL publicHtmlDir = J2eeSettings.getInstance(project).getHtmlRootDirectory();
         
    // For example public_html/oracle/webcenter/portalapp/.
    URL siteResourcesDirUrl =
      URLFactory.newDirURL(publicHtmlDir, DT_SITE_RESOURCES_NAMESPACE);
    
    
    // site resource pagedefs folder
    URL adfmDirUrl = ADFMSettings.getDefaultPath(project) ;
    // Page definitions mirror the same namespace path under the ADFm default folder.
    URL siteResourcePageDefsDirUrl =
      URLFactory.newDirURL(adfmDirUrl, DT_SITE_RESOURCES_NAMESPACE);
      
    //  src folder
    URL srcBaseDir = URLFactory.newURL(project.getBaseDirectory() + "/src");
          
    // add a navigation
    URL destUrl =
      URLFactory.newURL(siteResourcesDirUrl, NAVIGATION_SUB_FOLDER +
                        DEFAULT_NAVIGATION_MODEL_NAME);
    // Lands at .../portalapp/navigations/default-navigation-model.xml.
    copySiteResourceToUrlPath(DEFAULT_NAVIGATION_MODEL_NAME, destUrl);
    
    // add a navigation registry
    destUrl =
        URLFactory.newURL(siteResourcesDirUrl, NAVIGATION_SUB_FOLDER +
                          NAVIGATION_LIB_NAME);
      // Copies the library template content under the registry file name.
      copySiteResourceToUrlPath(NAVIGATION_LIB_TEMPLATE, destUrl);
      
    // add a navigation registry XLIFF bundle
    destUrl =
        URLFactory.newURL(srcBaseDir, DT_SITE_RESOURCES_NAMESPACE + 
                                      NAVIGATION_SUB_FOLDER + 
                                      NAVIGATION_LIB_XLIFF_BUNDLE);
    // The XLIFF bundle goes to src/oracle/webcenter/portalapp/navigations/, not under public_html.
    copySiteResourceToUrlPath(NAVIGATION_LIB_XLIFF_BUNDLE, destUrl);

    // add Site Renderers
    destUrl = 
        URLFactory.newURL(siteResourcesDirUrl, 
                          PAGES_SUB_FOLDER + SITESTRUCTURE_RENDERER_NAME);
    // Renderer page into pages/; its page definition goes to the ADFm pages folder below.
    copySiteResourceToUrlPath(SITESTRUCTURE_RENDERER_NAME, destUrl);
    destUrl =
        URLFactory.newURL(siteResourcePageDefsDirUrl, PAGES_SUB_FOLDER +
                          SITESTRUCTURE_RENDERER_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(SITESTRUCTURE_RENDERER_PAGE_DEF_NAME, destUrl);    

    // add home pages
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, PAGES_SUB_FOLDER +
                        HOME_PAGE_NAME);
    // Each page is copied to the web folder and its page definition to the matching ADFm folder.
    copySiteResourceToUrlPath(HOME_PAGE_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcePageDefsDirUrl, PAGES_SUB_FOLDER +
                        HOME_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(HOME_PAGE_DEF_NAME, destUrl);
    

    // added for login pages
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, PAGES_SUB_FOLDER +
                        LOGIN_PAGE_NAME);
    copySiteResourceToUrlPath(LOGIN_PAGE_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcePageDefsDirUrl, PAGES_SUB_FOLDER +
                        LOGIN_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(LOGIN_PAGE_DEF_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, PAGES_SUB_FOLDER +
                        LOGIN_PROXY_PAGE_NAME);
    // The login proxy page is copied without a page definition.
    copySiteResourceToUrlPath(LOGIN_PROXY_PAGE_NAME, destUrl);
    
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, PAGES_SUB_FOLDER +
            ERROR_PAGE_NAME);
    copySiteResourceToUrlPath(ERROR_PAGE_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcePageDefsDirUrl, PAGES_SUB_FOLDER +
            ERROR_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(ERROR_PAGE_DEF_NAME, destUrl);
    
    
    // add Globe page template
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, SITE_TEMPLATES_SUB_FOLDER +
                        SITE_TEMPLATE_GLOBE_NAME);
    // Templates go to pagetemplates/ in both the web and ADFm trees.
    copySiteResourceToUrlPath(SITE_TEMPLATE_GLOBE_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcePageDefsDirUrl, SITE_TEMPLATES_SUB_FOLDER +
                        SITE_TEMPLATE_GLOBE_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(SITE_TEMPLATE_GLOBE_PAGE_DEF_NAME, destUrl);
    
    // add Swooshy page template
    destUrl =
      URLFactory.newURL(siteResourcesDirUrl, SITE_TEMPLATES_SUB_FOLDER +
                        SITE_TEMPLATE_SWOOSHY_NAME);
    copySiteResourceToUrlPath(SITE_TEMPLATE_SWOOSHY_NAME, destUrl);
    destUrl =
      URLFactory.newURL(siteResourcePageDefsDirUrl, SITE_TEMPLATES_SUB_FOLDER +
                        SITE_TEMPLATE_SWOOSHY_PAGE_DEF_NAME);
    copySiteResourceToUrlPath(SITE_TEMPLATE_SWOOSHY_PAGE_DEF_NAME, destUrl);    

    // register map entries
    oracle.adfdt.model.objects.Application dataBindings =
      ApplicationManager.findOrCreateApplication(project);

    // pagedefs
    StringBuilder pathString = new StringBuilder();
        // The map key is the page path, for example
        // "/oracle/webcenter/portalapp/pages/navigation-renderer.jspx".
        pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(PAGES_SUB_FOLDER).append(SITESTRUCTURE_RENDERER_NAME);
    // A usage gives an id to a page definition path; addPageMapEntry then binds the page path to
    // that id.
    PageDefinitionUsage pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(SITESTRUCTURE_RENDERER_PAGE_DEF_ID);
    pageDefUsage.setPath(SITESTRUCTURE_RENDERER_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    // The id must match the one set on the usage above, or the page is bound to no definition.
    dataBindings.addPageMapEntry(pathString.toString(), SITESTRUCTURE_RENDERER_PAGE_DEF_ID);

    pathString = new StringBuilder();
    // Home page path "/oracle/webcenter/portalapp/pages/home.jspx" is bound to
    // "portal_homePageDef".
    pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(PAGES_SUB_FOLDER).append(HOME_PAGE_NAME);
    pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(HOME_PAGE_DEF_ID);
    pageDefUsage.setPath(HOME_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    dataBindings.addPageMapEntry(pathString.toString(), HOME_PAGE_DEF_ID);

    // added for login pages
    pathString = new StringBuilder();
    // Login page bound to its page definition id.
    pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(PAGES_SUB_FOLDER).append(LOGIN_PAGE_NAME);
    pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(LOGIN_PAGE_DEF_ID);
    pageDefUsage.setPath(LOGIN_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    dataBindings.addPageMapEntry(pathString.toString(), LOGIN_PAGE_DEF_ID);    
    
    pathString = new StringBuilder();
    // Error page bound to its page definition id.
    pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(PAGES_SUB_FOLDER).append(ERROR_PAGE_NAME);
    pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(ERROR_PAGE_DEF_ID);
    pageDefUsage.setPath(ERROR_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    dataBindings.addPageMapEntry(pathString.toString(), ERROR_PAGE_DEF_ID);    

    pathString = new StringBuilder();
    // Template pages use the pagetemplates folder in the map key.
    pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(SITE_TEMPLATES_SUB_FOLDER).
      append(SITE_TEMPLATE_GLOBE_NAME);
    pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(SITE_TEMPLATE_GLOBE_PAGE_DEF_ID);
    pageDefUsage.setPath(SITE_TEMPLATE_GLOBE_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    dataBindings.addPageMapEntry(pathString.toString(), SITE_TEMPLATE_GLOBE_PAGE_DEF_ID);

    pathString = new StringBuilder();
    // Swooshy template bound the same way.
    pathString.append(DT_SITE_RESOURCES_NAMESPACE).append(SITE_TEMPLATES_SUB_FOLDER).
      append(SITE_TEMPLATE_SWOOSHY_NAME);
    pageDefUsage = dataBindings.createPageDefinitionUsage();
    pageDefUsage.setId(SITE_TEMPLATE_SWOOSHY_PAGE_DEF_ID);
    pageDefUsage.setPath(SITE_TEMPLATE_SWOOSHY_PAGE_DEF_PATH);
    dataBindings.addPageDefinitionUsage(pageDefUsage);
    dataBindings.addPageMapEntry(pathString.toString(), SITE_TEMPLATE_SWOOSHY_PAGE_DEF_ID);

    // register the taskflow binding factories
    Factory factory = dataBindings.createFactory();
    // Pairs the task flow binding namespace with its runtime factory class.
    factory.setNameSpace(ADF_TASKFLOW_BINDING_NAMESPACE);
    factory.setClassName(ADF_TASKFLOW_BINDING_FACTORY_CLASS);
    DTFactory dtFactory = dataBindings.createDTFactory();
    // The design-time factory is registered next to the runtime factory.
    dtFactory.setClassName(ADF_TASKFLOW_BINDING_DTFACTORY_CLASS);
    dataBindings.addFactory(factory);
    dataBindings.addDTFactory(dtFactory);

    // PageTemplate Config metadata
    pathString = new StringBuilder();
    // Builds "<project base>/src/META-INF/pagetemplate-metadata.xml".
    pathString.append(project.getBaseDirectory()).append(SRC_META_INF_PATH).append(PAGE_TEMPLATE_METADATA_NAME);
    destUrl = URLFactory.newURL(pathString.toString());
    copySiteResourceToUrlPath(PAGE_TEMPLATE_METADATA_NAME, destUrl);

    // Add a page hierarchy to the project
    Context context = new Context(workspace, project);
    // Adds the page hierarchy root to the project.
    PageHierarchyModelUtils.createPageHierarchyRootPage(context);
    sLogger.finer(SOURCE_CLASS, "seedSiteResources",
                  "Added page hierarchy root pages.xml file to project");
        
    // Copy the seeded site resources registry into the runtime mds folder
    pathString = new StringBuilder();
    // Builds "<workspace
    // base>/mds/oracle/webcenter/siteresources/scopedMD/<scope>/generic-site-resources.xml".
    pathString.append(workspace.getBaseDirectory()).
               append("/mds").
               append(RT_SITE_RESOURCES_NAMESPACE).
               append("/").
               append(RT_DEFAULT_SCOPE).
               append("/").
               append(SITE_RESOURCES_REGISTRY_NAME);
    // newFileURL turns the assembled file-system path into a URL.
    destUrl = URLFactory.newFileURL(pathString.toString());
    copySiteResourceToUrlPath(SITE_RESOURCES_REGISTRY_NAME, destUrl);
    
    // Create more shared resources
    destUrl =
        URLFactory.newURL(siteResourcesDirUrl, SHARED_SUB_FOLDER +
                          DEFAULT_CONTENT_PRESENTER_ICON);
      // Icons go to the shared folder, where the registered resources' icon URIs point.
      copySiteResourceToUrlPath(DEFAULT_CONTENT_PRESENTER_ICON, destUrl);
      destUrl =
        URLFactory.newURL(siteResourcesDirUrl, SHARED_SUB_FOLDER +
                          DATACOMPOSER_BLANK_ICON);
      copySiteResourceToUrlPath(DATACOMPOSER_BLANK_ICON, destUrl);  
      destUrl =
        URLFactory.newURL(siteResourcesDirUrl, SHARED_SUB_FOLDER +
                          DATACOMPOSER_STRETCH_ICON);
      copySiteResourceToUrlPath(DATACOMPOSER_STRETCH_ICON, destUrl);  
      destUrl =
        URLFactory.newURL(siteResourcesDirUrl, SHARED_SUB_FOLDER +
                          DATACOMPOSER_PFORM_ICON);
      copySiteResourceToUrlPath(DATACOMPOSER_PFORM_ICON, destUrl);  
    
    // Add Site Template background images
    destUrl = URLFactory.newURL(publicHtmlDir, IMAGES_SUB_FOLDER + GLOBE_BACKGROUND_IMG);
    // Background and tab images go to public_html/images/.
    copySiteResourceToUrlPath(GLOBE_BACKGROUND_IMG, destUrl);
      
    destUrl = URLFactory.newURL(publicHtmlDir, IMAGES_SUB_FOLDER + SWOOSHY_BACKGROUND_IMG);
    copySiteResourceToUrlPath(SWOOSHY_BACKGROUND_IMG, destUrl);
    
    // Add site theme images
    destUrl = URLFactory.newURL(publicHtmlDir, IMAGES_SUB_FOLDER + GLOBE_TAB_IMG);
    copySiteResourceToUrlPath(GLOBE_TAB_IMG, destUrl);
      
    destUrl = URLFactory.newURL(publicHtmlDir, IMAGES_SUB_FOLDER + SWOOSHY_TAB_IMG);
    copySiteResourceToUrlPath(SWOOSHY_TAB_IMG, destUrl);    
    
    // Add the default skin file to the site resources skins folder
    destUrl = URLFactory.newURL(siteResourcesDirUrl, SKINS_SUB_FOLDER + 
                                DEFAULT_PORTAL_SKIN_NAME);
    // Skin file lands at the path that DEFAULT_PORTAL_SKIN_PATH plus the file name describes.
    copySiteResourceToUrlPath(DEFAULT_PORTAL_SKIN_NAME, destUrl);      

    endTiming("seedSiteResources");
  }

  /**
   * Registers the seeded templates, skin, navigation, catalog, content presenter templates, data
   * composer styles and page styles with GenericSiteResourcesManager in the workspace MDS session;
   * a GenericSiteResourcesException ends registration with a warning, while other exceptions
   * propagate.
   */
  private void registerSiteResources(ConfigurationContext configCtx)
    throws Exception {
    final String METHOD_NAME = "registerSiteResources";
    startTiming("registerSiteResources");

    try {
      // Register our seeded site resources in rt mds
      // Navigation/PT/Catalog/CP
      
      GenericSiteResourcesManager srMgr =
        GenericSiteResourcesManagerFactory.getInstance().getManager();
      // The MDS session is built from the workspace and project of the context.
      MDSSession mdsSession =
        MDSUtil.getMDSSession(new Context(configCtx.getWorkspace(),
                                          configCtx.getProject()));      
      // This literal text serves as both display name and description of the globe template.
      String description = "Globe PageTemplate";

      StringBuilder path = new StringBuilder();
      // Page path "/oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx".
      path.append(DT_SITE_RESOURCES_NAMESPACE).append(SITE_TEMPLATES_SUB_FOLDER).
        append(SITE_TEMPLATE_GLOBE_NAME);

      GenericSiteResource templateResource = new GenericSiteResource();
      // The scope comes from the current ServiceContext, not from the configuration context.
      templateResource.setResourceScope(ServiceContext.getContext().getScope());
      templateResource.setResourceType("siteTemplate");
      templateResource.setJspx(path.toString());

      path = new StringBuilder();
      path.append(DT_SITE_RESOURCES_NAMESPACE).
           append(SITE_TEMPLATES_SUB_FOLDER);
      // The folder is stored as a String before the page definition name is appended to the same
      // builder, so it stays "/oracle/webcenter/portalapp/pagetemplates/".
      templateResource.setContentDirectory(path.toString());      
      path.append(SITE_TEMPLATE_GLOBE_PAGE_DEF_NAME); 
      // Gives "/oracle/webcenter/portalapp/pagetemplates/pageTemplate_globePageDef.xml".
      templateResource.setPageDef(path.toString());
      templateResource.setDisplayName(description);
      templateResource.setDescription(description);
      templateResource.setSeeded(true);
      // Every resource is added through the same manager and session.
      srMgr.addResource(mdsSession, templateResource);
      
      
      // Swooshy template, built exactly like the globe template.
      description = "Swooshy PageTemplate";
      path = new StringBuilder();
      path.append(DT_SITE_RESOURCES_NAMESPACE).append(SITE_TEMPLATES_SUB_FOLDER).
        append(SITE_TEMPLATE_SWOOSHY_NAME);
      templateResource = new GenericSiteResource();
      templateResource.setResourceScope(ServiceContext.getContext().getScope());
      templateResource.setResourceType("siteTemplate");
      templateResource.setJspx(path.toString());
        
      path = new StringBuilder();
      path.append(DT_SITE_RESOURCES_NAMESPACE).
           append(SITE_TEMPLATES_SUB_FOLDER);        
      
      templateResource.setContentDirectory(path.toString());
      path.append(SITE_TEMPLATE_SWOOSHY_PAGE_DEF_NAME);
      templateResource.setPageDef(path.toString());
      templateResource.setDisplayName(description);
      templateResource.setDescription(description);
      templateResource.setSeeded(true);    
      srMgr.addResource(mdsSession, templateResource);
      
      // add a default skin
      GenericSiteResource skinResource = new GenericSiteResource();
      // The skin uses a metadata file and attributes instead of a page and page definition.
      description = DEFAULT_PORTAL_SKIN_DESC;
      path = new StringBuilder();
      path.append(DEFAULT_PORTAL_SKIN_PATH).append(DEFAULT_PORTAL_SKIN_NAME);
      skinResource.setResourceScope(ServiceContext.getContext().getScope());
      skinResource.setResourceType("skin");
      // "/oracle/webcenter/portalapp/skins/portal-skin.css".
      skinResource.setMetadataFile(path.toString());
      skinResource.setDisplayName(description);
      skinResource.setDescription(description);    
      // skinId, skinFamily and skinExtends identify and parent the skin.
      List<GenericSiteResourceAttribute>skinAttrs = new ArrayList<GenericSiteResourceAttribute>();
      skinAttrs.add(new GenericSiteResourceAttribute("skinId", DEFAULT_PORTAL_SKIN_ID, true));
      skinAttrs.add(new GenericSiteResourceAttribute("skinFamily", DEFAULT_PORTAL_SKIN_FAMILY, true));
      skinAttrs.add(new GenericSiteResourceAttribute("skinExtends", DEFAULT_PORTAL_SKIN_EXTENDS, true));      
      skinResource.setAttributes(skinAttrs);
      skinResource.setVisible(true);      
      srMgr.addResource(mdsSession, skinResource);           
   

      // add navigation model
      description = sResourceBundle.getString("DEFAULT_NAVIGATION_DESCRIPTION");
      // Metadata file "/oracle/webcenter/portalapp/navigations/default-navigation-model.xml"; the
      // description comes from the portal DT bundle.
      path = new StringBuilder();
      path.append(DT_SITE_RESOURCES_NAMESPACE).
           append(NAVIGATION_SUB_FOLDER).append(DEFAULT_NAVIGATION_MODEL_NAME);
      GenericSiteResource navigationResource = new GenericSiteResource();
      navigationResource.setResourceScope(ServiceContext.getContext().getScope());
      navigationResource.setResourceType("navigation");
      navigationResource.setMetadataFile(path.toString());
      navigationResource.setDisplayName(description);
      navigationResource.setDescription(description);
      navigationResource.setSeeded(true);      
      srMgr.addResource(mdsSession, navigationResource);      

      // add resource catalog
      description = sResourceBundle.getString("DEFAULT_CATALOG_DESCRIPTION");
      // Catalog path "/oracle/webcenter/portalapp/catalogs/default-catalog.xml".
      path = new StringBuilder();
      path.append(DT_SITE_RESOURCES_NAMESPACE).
           append(CATALOG_SUB_FOLDER).append(DEFAULT_CATALOG_NAME);
      GenericSiteResource catalogResource = new GenericSiteResource();
      catalogResource.setResourceScope(ServiceContext.getContext().getScope());
      catalogResource.setResourceType("resourceCatalog");
      catalogResource.setMetadataFile(path.toString());
      catalogResource.setDisplayName(description);
      catalogResource.setDescription(description);
      catalogResource.setSeeded(true);      
      srMgr.addResource(mdsSession, catalogResource);      
      
      // add content presenter templates
      int index = 0;
      // index walks the attribute list in step with the template rows.
      String name = null;
      for (String[] cpArray : CONTENT_PRESENTER_TEMPLATES) {
        // The row holds bundle keys; the text is looked up at registration time.
        description = cpResourceBundle.getString(cpArray[CONTENT_PRESENTER_TEMPLATES_DESC_INDEX]);
        name = cpResourceBundle.getString(cpArray[CONTENT_PRESENTER_TEMPLATES_NAME_INDEX]);
        
        path =
          new StringBuilder();      
        // For example "/oracle/webcenter/content/templates/seeded/list-carousel-view.jsff".
        path.append(CONTENT_PRESENTER_TEMPLATE_PATH_PREFIX).append(cpArray[CONTENT_PRESENTER_TEMPLATES_FILE_INDEX]);
        templateResource = new GenericSiteResource();
        templateResource.setResourceScope(ServiceContext.getContext().getScope());
        templateResource.setResourceType("contentPresenter");
        templateResource.setJspx(path.toString());
        templateResource.setDisplayName(name);      
        templateResource.setDescription(description);
        templateResource.setSeeded(true);
        templateResource.setVisible(true); 
        path = new StringBuilder();
        // Every content presenter template shares the single icon in the shared folder.
        path.append(DT_SITE_RESOURCES_NAMESPACE).append(SHARED_SUB_FOLDER).
          append(DEFAULT_CONTENT_PRESENTER_ICON);
        templateResource.setIconURI(path.toString());
        // Row i receives attribute list i; reordering one table without the other mismatches view
        // ids.
        templateResource.setAttributes(CONTENT_PRESENTER_TEMPLATE_CUSTOM_ATTRS_LIST.get(index));
        srMgr.addResource(mdsSession, templateResource);
        ++index;
      }    
      
      // add data composer mashup task flow styles
      GenericSiteResource mashUpStyleResource = null;  
      // One taskFlowStyle resource per data composer row.
      for (String[] dcArray : DATACOMPOSER_TEMPLATES) {
        mashUpStyleResource = new GenericSiteResource();
        mashUpStyleResource.setResourceScope(ServiceContext.getContext().getScope());
        mashUpStyleResource.setResourceType("taskFlowStyle");
        
        path = new StringBuilder();      
        // Page, page definition and definition file all share the mashup styles prefix.
        path.append(DATACOMPOSER_TEMPLATE_PATH_PREFIX).append(dcArray[DATACOMPOSER_TEMPLATES_FILE_INDEX]);      
        mashUpStyleResource.setJspx(path.toString());
        
        path = new StringBuilder();      
        path.append(DATACOMPOSER_TEMPLATE_PATH_PREFIX).append(dcArray[DATACOMPOSER_TEMPLATES_PAGEDEF_INDEX]);
        mashUpStyleResource.setPageDef(path.toString());
        
        path = new StringBuilder();      
        path.append(DATACOMPOSER_TEMPLATE_PATH_PREFIX).append(dcArray[DATACOMPOSER_TEMPLATES_DEFFILE_INDEX]);
        mashUpStyleResource.setMetadataFile(path.toString());
        
        // The row's name is both display name and description.
        mashUpStyleResource.setDisplayName(dcArray[DATACOMPOSER_TEMPLATES_NAME]);      
        mashUpStyleResource.setDescription(dcArray[DATACOMPOSER_TEMPLATES_NAME]);    
        mashUpStyleResource.setSeeded(true);
        mashUpStyleResource.setVisible(true);
        
        path = new StringBuilder();
        path.append(DT_SITE_RESOURCES_NAMESPACE).append(SHARED_SUB_FOLDER).
          append(dcArray[DATACOMPOSER_TEMPLATE_ICON_INDEX]);
        // Icon URI "/oracle/webcenter/portalapp/shared/" plus the row's icon file.
        mashUpStyleResource.setIconURI(path.toString());
      
        srMgr.addResource(mdsSession, mashUpStyleResource);    
        
      }    
      
      // add page styles for task flow container support     
      GenericSiteResource pageStyleResource = null;  
      // One pageStyle resource per row, using the absolute template and page definition paths as
      // given.
      for (String[] psArray : PAGE_STYLES) {
        pageStyleResource = new GenericSiteResource();
        pageStyleResource.setResourceScope(ServiceContext.getContext().getScope());
        pageStyleResource.setResourceType("pageStyle");
                
        pageStyleResource.setJspx(psArray[PAGE_STYLE_TEMPLATE_INDEX]);        
        pageStyleResource.setPageDef(psArray[PAGE_STYLE_PAGEDEF_INDEX]);        
        pageStyleResource.setDisplayName(psArray[PAGE_STYLE_NAME_INDEX]);      
        pageStyleResource.setDescription(psArray[PAGE_STYLE_NAME_INDEX]);    
        pageStyleResource.setSeeded(true);
        pageStyleResource.setVisible(true);
                
        srMgr.addResource(mdsSession, pageStyleResource);            
      }         
    } catch (GenericSiteResourcesException gsre) {
      // The warning uses the portal bundle message and includes the exception.
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, 
                   sResourceBundle.getString("ERROR_REGISTERING_RESOURCES"), 
                   gsre); 
    }
    
    endTiming("registerSiteResources");
  }

  /**
   * Copies one named resource from the template folder on the context class loader to destUrl, but
   * only when destUrl does not exist yet, so files a user has already changed are kept.
   */
  private void copySiteResourceToUrlPath(String resourceName, URL destUrl)
    throws Exception {
    final String METHOD_NAME = "copySiteResourceToUrlPath";

    ClassLoader ldr = Thread.currentThread().getContextClassLoader();

    // Skipping existing files makes repeated configuration runs leave earlier copies in place.
    if (!URLFileSystem.exists(destUrl)) {

      // Resolves, for example, "home.jspx" to
      // "oracle/webcenter/portal/dt/config/templates/home.jspx".
      URL sourceUrl =
        ldr.getResource(SITE_RESOURCES_SRC_PATH + resourceName);
      URLFileSystem.copy(sourceUrl, destUrl);

      // The message is built only when finer logging is enabled.
      if (sLogger.isFiner()) {
        StringBuilder msg = new StringBuilder();
        msg.append("Resource ").append(resourceName).append(" copied to ").append(destUrl.getPath());
        sLogger.finer(SOURCE_CLASS, METHOD_NAME, msg.toString());
      }
    }
  }

  //***********************************************//
  //  logging support
  //***********************************************//

  private void startTiming(String method){
    // Key is the class name, a dot and the method, for example
    // "oracle.webcenter.portal.dt.config.PortalConfigurator.configureProject"; endTiming must use
    // the same method string to close it.
    String key = SOURCE_CLASS+ "." + method;
    PerformanceLogger.get().startTiming(key);  
  }

  private void endTiming(String method){
    // Closes the timing with an empty message.
    endTiming(method, "");
  }

  private void endTiming(String method, String msg){
    String key = SOURCE_CLASS+ "." + method;
    // Stops the timer started under the same key and attaches the message.
    PerformanceLogger.get().stopTiming(key, msg);    
  }


}
