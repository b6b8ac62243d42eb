package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.DocumentName;
import oracle.mds.query.AttributeCondition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentQuery;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.ElementCondition;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.mds.transfer.CustLayerUsage;
import oracle.mds.transfer.CustOption;
import oracle.mds.transfer.TransferOption;
import oracle.mds.transfer.TransferOptions;
import oracle.mds.transfer.TransferUnit;
import oracle.mds.transfer.TransferUnitList;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleSiteResourceUtils;
import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.lifecycle.handler.DefaultApplicationLifecycleHandler;
import oracle.webcenter.lifecycle.handler.HandlerExportContext;
import oracle.webcenter.lifecycle.handler.HandlerImportContext;
import oracle.webcenter.lifecycle.handler.HandlerUpgradeContext;
import oracle.webcenter.lifecycle.handler.MDSTransferDescriptor;
import oracle.webcenter.lifecycle.metadata.MetadataUtil;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.SpaceImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.model.util.WCXmlParser;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Responsible for MDS and Security export/import for both Full Application and Group Spaces
 */

public final class WebCenterLifecycleHandler extends DefaultApplicationLifecycleHandler {

  private static final String SEPARATOR="/";
  private static final String RECURSIVE="**";
  private static final String SIDEBAR_METADATA=
    "/oracle/webcenter/webcenterapp/view/taskflows/personalSidebar";
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterLifecycleHandler.class);
  private static final String CLASS_NAME =
    WebCenterLifecycleHandler.class.getName();
  private static String SITE_REGISTRY_FILE_PATH = "/oracle/webcenter/siteresources/scopedMD";
  private static String SITE_REGISTRY_FILE_NAME = "generic-site-resources.xml";
  private static String EMPTY_SITE_REGISTRY = 
  "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
    "<resources xmlns=\"http://xmlns.oracle.com/webcenter/portalframework/genericSiteResources\" " +
    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" + 
    "   <resourceType name=\"siteTemplate\" resourceBundle=\"\">\n" + "   </resourceType>\n" +
    "   <resourceType name=\"pageStyle\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"dataPresenter\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"contentPresenter\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"resourceCatalog\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"navigation\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"taskFlow\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"dataControl\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"taskFlowStyle\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "   <resourceType name=\"skin\" resourceBundle=\"\">\n" + "   </resourceType>\n" + 
    "</resources>";
  private static final String PAGE_METADATA_TEMPLATE_URI="/oracle/webcenter/webcenterapp/internal/model/lifecycle/pagesMigrationTemplate.xml";
  private static final String PAGE_METADATA_PATH_NODE = "metadataPath";
  private static final String VERSION_NODE            = "version";
  private static final String PAGE_DEF_NODE           = "pageDef";
  private static final String JSPX_PATH_NODE          = "contentMRef";
  private static final String SHARED_NODE          = "shared";  
  private static final String HIDDEN_NODE             = "hidden";
 
  /**
   * The default seeded templates 
   */
  private static String SEEDED_TEMPLATES[] = 
    {"spacetemplate/Basic", "spacetemplate/CommunityOfInterest", "spacetemplate/ProjectSpace"};
  
  private static Collection<String> mMDSExcludePaths = null;
  private Collection<String> mExtAppConnections = new ArrayList<String>();

  private GroupSpaceExportHelper mGSExportHelper;
  private GroupSpaceImportHelper mGSImportHelper;

  public WebCenterLifecycleHandler() {
    super(WebCenterSecurityUtils.getApplicationName());
  }

  /**
   * Initializes  MDS descriptor for a full application export or import
   * @param source
   * @param operType
   */
  protected void initApplicationMDSDescriptor(MDSSession source,
      LifecycleEvent.OperationType operType) {
    final String METHOD_NAME = "initApplicationExport";
    _LOG.entering(CLASS_NAME, "initApplicationExport", new Object[] { source, operType });

    // Get the includes, excludes and customizations
    Collection<String> mdsIncludePaths = new HashSet<String>();
    Collection<String> mdsExcludePaths = null;
    
    WebCenterExtAppLifecycleHandler extAppLifecycleHandler = new WebCenterExtAppLifecycleHandler();
    mExtAppConnections = extAppLifecycleHandler.getExtAppConnectionNamesForExport(source);

    // Add any customizations of the sidebar (metadata)
    Collection<String> mdsIncludeSidebarCust = new HashSet<String>();
    String sidebarMetadataPath = 
      new StringBuilder(SIDEBAR_METADATA).append(SEPARATOR).append(RECURSIVE).toString();
    mdsIncludeSidebarCust.add(sidebarMetadataPath);
    // Sidebar metadata is transferred as customizations only, with no base documents, since the
    // base documents ship with the application.
    addMDSDescriptors(new MDSTransferDescriptor(mdsIncludeSidebarCust, null, null,
                                                MDSTransferDescriptor.IncludeSystemCustomizations.YES,
                                                MDSTransferDescriptor.IncludeBaseDocuments.NO), 
                                                operType);

    // Add the spaces root and descendants
    String communityMetadataPath = 
      new StringBuilder("/oracle/webcenter/space/metadata/spaces").append(SEPARATOR).append(RECURSIVE).toString();
    mdsIncludePaths.add(communityMetadataPath);
    
    // Add the space templates 
    String templateMetadataPath = 
      new StringBuilder("/oracle/webcenter/space/metadata/spacetemplate").append(SEPARATOR).append(RECURSIVE).toString();
    mdsIncludePaths.add(templateMetadataPath);
    
    // Add the webcenterapp application and descendants.  
    String appMetadataPath = 
      new StringBuilder("/oracle/webcenter/webcenterapp/metadata").append(SEPARATOR).append(RECURSIVE).toString();
    mdsIncludePaths.add(appMetadataPath);

    // Include role mapping information
    includeRoleMapping(mdsIncludePaths, null);
    
    // Add the PCS metadata
    String peopleConnectionMetadataPath = 
      new StringBuilder("/oracle/webcenter/peopleconnections").append(SEPARATOR).append(RECURSIVE).toString();
    mdsIncludePaths.add(peopleConnectionMetadataPath);
     
    String xliffbundlesMetadataPath = 
      new StringBuilder("/xliffbundles").append(SEPARATOR).append(RECURSIVE).toString();
    String translationMetadataPath = 
        new StringBuilder("/oracle/webcenter/translations/scopedMD/").append(RECURSIVE).toString();    
    mdsIncludePaths.add(xliffbundlesMetadataPath);
    mdsIncludePaths.add(translationMetadataPath);    
              
    // Do not export seeded templates
    mdsExcludePaths = getSeededTemplateExcluedPath();
    
    addMDSDescriptors(new MDSTransferDescriptor(mdsIncludePaths, mdsExcludePaths, null,
                                                MDSTransferDescriptor.IncludeSystemCustomizations.YES,
                                                MDSTransferDescriptor.IncludeBaseDocuments.YES),
                                                operType);
    // Site resource metadata
    Collection<String> srmIncludePaths = new HashSet<String>();
    srmIncludePaths.add("/oracle/webcenter/portalapp/**"); 
    srmIncludePaths.add("/oracle/webcenter/siteresources/scopedMD/**");  
    srmIncludePaths.add("/oracle/webcenter/siteresources/shared/**");  
    addMDSDescriptors(new MDSTransferDescriptor(srmIncludePaths, null, null,
                                                MDSTransferDescriptor.IncludeSystemCustomizations.YES,
                                                MDSTransferDescriptor.IncludeBaseDocuments.YES),
                                                operType);
       
    _LOG.exiting(CLASS_NAME, "initApplicationExport");
  }
  
  /**
   * Initializes  MDS descriptor for a scoped export
   * @param source
   * @param target
   * @param context
   */
  protected void initScopedMDSDescriptor(MDSSession source, MDSSession target,
                                         HandlerExportContext context) {
    final String METHOD_NAME = "initScopedExport";
    _LOG.entering(CLASS_NAME, "initScopedExport");

    ExportOptions options = context.getExportOptions();
    
    // Get the includes and excludes
    Collection<String> mdsIncludePaths = new HashSet<String>();
    Collection<String> mdsExcludePaths = null;

    Collection<Scope> scopes = options.getScopes();
    // Concatenate the paths....
    boolean groupSpaceExport = true;
    // A null or empty scope list falls through to the IllegalStateException below, because a
    // scoped export needs at least one scope.
    if (scopes != null && !scopes.isEmpty()) {
      // The whole batch is treated as either group spaces or templates, depending on a single
      // check over every scope.
      groupSpaceExport = GroupSpaceLifecycleHelper.isGSOperation(scopes);
      // Add only the scopes
      
      Collection<String> srmCustomizedDocs = new HashSet<String>();
      for (Scope scope : scopes) {
        String scopeName = scope.getName();
        // Add the site resource registry file for this scope
        String srmRegistry = 
          new StringBuilder("/oracle/webcenter/siteresources/scopedMD").append(SEPARATOR).append(scope.getGUID()).append(SEPARATOR).append("generic-site-resources.xml").toString();
        mdsIncludePaths.add(srmRegistry);
                    
        if (groupSpaceExport) {
          // Add the scope.  If is descendant it would have already been included by the parent
          String spaceMetadataPath = 
            new StringBuilder("/oracle/webcenter/space/metadata/spaces").append(SEPARATOR).append(scope.getName()).append(SEPARATOR).append(RECURSIVE).toString();          
          mdsIncludePaths.add(spaceMetadataPath);
        } else {
          // Add the templates
          String templateMetadataPath = 
            getQualifeidTemplatesMetadataPath(scopeName);
          mdsIncludePaths.add(templateMetadataPath);
        }
        if (options.isSecurityExport()) {
          // Include role mapping information
          includeRoleMapping(mdsIncludePaths, scope);          
        }
        String transMetadataPath = 
           new StringBuilder("/oracle/webcenter/translations/scopedMD/").append(scope.getGUID()).append(SEPARATOR).append(RECURSIVE).toString();
        mdsIncludePaths.add(transMetadataPath);
        
        // Customized site resource documents of this scope
        String transportSetPath = (String)context.get("oracle.webcenter.lifecycle.metadata.path");
        srmCustomizedDocs.addAll(getScopeCustomizedSRMDocs(source, target, scope, transportSetPath));
      }

      addExportMDSDescriptors(new MDSTransferDescriptor(mdsIncludePaths, mdsExcludePaths, null,
                                                    MDSTransferDescriptor.IncludeSystemCustomizations.YES,
                                                    MDSTransferDescriptor.IncludeBaseDocuments.YES));
      
      // The customized site resource documents go in a separate descriptor from the main paths,
      // with base documents included.
      addExportMDSDescriptors(new MDSTransferDescriptor(srmCustomizedDocs, null, null,
                                                        MDSTransferDescriptor.IncludeSystemCustomizations.YES, 
                                                        MDSTransferDescriptor.IncludeBaseDocuments.YES));                                                        
      _LOG.exiting(CLASS_NAME, "initScopedExport");
      return;
    }
    throw new IllegalStateException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_EMPTY_SCOPE_LIST, null));
  }
  
  /**
   * Responsible for initializing the export
   * @param source - The current MDS session reflecting the current application
   * in the JVM.
   * @param target - MDS Session to Transfer MDS into.
   * @param context - The HandlerExportContext reflecting the state of this 
   * export operation.  This context is used by the Lifecycle Framework to 
   * obtain current export operation state and input/output directory locations.
   * @throws LifecycleException - A non-recoverable error occured
   */
  public void initExport(MDSSession source, MDSSession target, HandlerExportContext context) throws LifecycleException {
    final String METHOD_NAME = "initExport";
    _LOG.entering(CLASS_NAME, "initExport");
    
    mGSExportHelper = new GroupSpaceExportHelper(context);
    mGSExportHelper.doPreExportValidation();
                
    // Incorporate export options
    ExportOptions options = context.getExportOptions();
    if (options.isFullApplicationExport()) {
      initApplicationMDSDescriptor(source, LifecycleEvent.OperationType.EXPORT);
    } else {     
      initScopedMDSDescriptor(source, target, context);
    }
    _LOG.exiting(CLASS_NAME, "initExport");
  }

  /**
   * Retrieve optional List of external application connection names containing 
   * credentials to be exported. 
   * @return The Collection reflecting the external application connection
   * names to be exported.
   */
  public Collection<String> getExportConnectionNames() {
    return mExtAppConnections;
  }

  /**
   * Initialize the import operation.  This API should be implemented by 
   * handlers that require some additional import initialization (e.g.
   * evaluation of import options and setting up of MDS descriptors)
   * @param source - The source MDS session
   * @param target - The target MDS session
   * @param context - The import handler context
   * @throws LifecycleException
   */
  public void initImport(MDSSession source, MDSSession target, HandlerImportContext context) throws LifecycleException {
    final String METHOD_NAME = "initImport";
    _LOG.entering(CLASS_NAME, "initImport");
    
    mGSImportHelper = new GroupSpaceImportHelper(context);
    mGSImportHelper.doPreImportValidation();
    
    // Incorporate import operations
    ImportOptions options = context.getImportOptions();
    
    if (options.isFullApplicationImport()) {
      initApplicationMDSDescriptor(target, LifecycleEvent.OperationType.IMPORT);
    } else {
      Collection<Scope> scopes = options.getScopes();
      // Get the includes and excludes
      Collection<String> mdsIncludePaths = new HashSet<String>();
      
      Collection<String> mdsExcludePaths = null;
      Collection<String> siteResourceCustDocs = new HashSet<String>();
      // Concatenate the paths....
      boolean groupSpaceImport = GroupSpaceLifecycleHelper.isGSOperation(scopes);
      for (Scope scope : scopes) {
        String scopeName = scope.getName();
        if (groupSpaceImport) {
          // Add the scope.  If descendant it would have already been added by parent
          String spaceMetadataPath = 
          new StringBuilder("/oracle/webcenter/space/metadata/spaces").append(SEPARATOR).append(scope.getName()).append(SEPARATOR).append(RECURSIVE).toString();
          mdsIncludePaths.add(spaceMetadataPath);
        } else {
             // Include the template
             String templateMetadataPath = getQualifeidTemplatesMetadataPath(scopeName);
             mdsIncludePaths.add(templateMetadataPath);
          }
        // Add the registry file for this scope
        String srmRegistry = 
          new StringBuilder("/oracle/webcenter/siteresources/scopedMD").append(SEPARATOR).append(scope.getGUID()).append(SEPARATOR).append("generic-site-resources.xml").toString();
        mdsIncludePaths.add(srmRegistry);
          
        // Include role mapping info if security was exported
        if (options.getExportOptions().isSecurityExport()) {
          includeRoleMapping(mdsIncludePaths, scope);          
        }        
        String transMetadataPath = 
           new StringBuilder("/oracle/webcenter/translations/scopedMD/").append(scope.getGUID()).append(SEPARATOR).append(RECURSIVE).toString();
        mdsIncludePaths.add(transMetadataPath);

        // Determine if any of the customized documents for the srm sitesMD documents
        // have the same name; such conflicts fail the import. They are the home scope's, the same
        // for every scope, and their base documents are deleted from the source: once, with the first.
        if (scope == scopes.iterator().next())
          siteResourceCustDocs.addAll(processCustomDocs(source, target, scope));
      }

      addImportMDSDescriptors(new MDSTransferDescriptor(mdsIncludePaths, mdsExcludePaths, null,
                                                        MDSTransferDescriptor.IncludeSystemCustomizations.YES, 
                                                        MDSTransferDescriptor.IncludeBaseDocuments.YES));
      // if we have any srm customized documents to import, import them. We can do this only if no
      // customized documents with the same GUID already exist. We check this previously in the processCustomDocs
      
      if (!siteResourceCustDocs.isEmpty()) {
        addImportMDSDescriptors(new MDSTransferDescriptor(siteResourceCustDocs, null, null,
                                                      MDSTransferDescriptor.IncludeSystemCustomizations.YES, 
                                                      MDSTransferDescriptor.IncludeBaseDocuments.NO));
      }
    }
    
    _LOG.exiting(CLASS_NAME, "initImport");
  }

  /**
   * Export the non-lifecycle stuff (Custom Code, Files, etc.) to the configuration
   * file
   * @param source - The source MDS session reflecting the 
   * state of the application.
   * @param target - MDS Session to Transfer MDS into.
   * @param configurationLocation - dump file where data needs to be
   * stored (customizedMdsFile).
   * @param context - The handler export context (ExportOptions, etc.)
   * @throws LifecycleException
   */
  public void doConfigurationExport(MDSSession source, MDSSession target, File configurationLocation,
                                    HandlerExportContext context) throws LifecycleException {
    final String METHOD_NAME = "doConfigurationExport";
    _LOG.entering(CLASS_NAME, "doConfigurationExport");
        
    ExportOptions options = context.getExportOptions();
    
    WebCenterSecurityLifecycleHandler secHandler = new WebCenterSecurityLifecycleHandler();
    if (options.isFullApplicationExport()) {
      // When security is exported, the full application policy goes through the framework's
      // default export. Otherwise only the WebCenter application policy subset is exported by the
      // security handler.
      if (options.isSecurityExport()) {
        super.exportAppPolicy(configurationLocation);
      } else {
        // Export the application security information.
        secHandler.exportAppPolicy(source, configurationLocation, options);
      }
    } else {
      // A scoped export without security writes no policy at all.
      if (options.isSecurityExport()) {

        _LOG.info(CLASS_NAME, "doConfigurationExport", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.EXP_GS_SECURITY_POLICY_INFO, null));
        // If this a GS export, then we want to export the GS policies
        Collection<Scope> scopes = options.getScopes();
        // Export the GS / OPSS security information.
        secHandler.exportScopedPolicy(source, configurationLocation, scopes, options);
      }
    }
    _LOG.exiting(CLASS_NAME, "doConfigurationExport");
  }

  /**
   * Import the non-lifecycle stuff (Custom Code, Files, etc.) from the configuration
   * file
   * @param source - The source MDS session reflecting the state of the extracted
   * content.  This should be treated as a read-only resource.
   * @param target - The target MDS Session reflecting the application
   * being imported.
   * @param configurationLocation - The file containing this applications
   * non-lifecycle information.
   * @param context - The handler import context (ImportOptions, etc.)
   * @throws LifecycleException
   */
  public void doConfigurationImport(MDSSession source, MDSSession target, File configurationLocation,
                                    HandlerImportContext context) throws LifecycleException {
    final String METHOD_NAME = "doConfigurationImport";
    _LOG.entering(CLASS_NAME, "doConfigurationImport");

    // Incorporate import options
    ImportOptions options = context.getImportOptions();
        
    // Set the request property to indicate that this is a lifecycle
    // request
    Map requestMap = ADFContext.getCurrent().getRequestScope();
    if (requestMap != null) {
      requestMap.put("oracle.webcenter.lifecycle.request", true);
      if (_LOG.isFine()) {
        _LOG.fine(CLASS_NAME, "doConfigurationImport", "Added property to indicate it " + 
                 "is a lifecycle request in request map - " + requestMap);
      }
    }

    // Reset security parent    
    ExportOptions expOptions = options.getExportOptions();
    if (!options.isFullApplicationImport() && expOptions.isHierarchicalExport()) {
      // Hierarchical scoped imports refresh the space data first, so the spaces resolved below
      // reflect what was just imported.
      mGSImportHelper.refreshAndTransalateGS(true, false);
      
      // Determine the security parent information
      Space securityParent = null;          
      if (options.getSecurityParent() != null) {
        securityParent = new SpaceImpl(options.getSecurityParent());
      } else {
        // With no security parent supplied, the imported roots are reparented to the
        // "__No_Parent_Space" name.
        securityParent = new SpaceImpl("__No_Parent_Space");
      }

      // All top level imported spaces will have their parent reset to be the
      // security parent
      int rootCount = expOptions.getRootList().size();
      for(int i = 0; i < rootCount; i++) {
        Space parent = 
          new SpaceImpl(((ExportOptions.Hierarchy) expOptions.getRootList().get(i)).getParent().getName());
        try {          
          parent.setParent(securityParent);          
        } catch(SpacesException e) {
          String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), 
                                                           WebCenterErrorBundle.ERROR_SETTING_SECURITY_PARENT, 
                                                           new Object[] { ((ExportOptions.Hierarchy) expOptions.getRootList().get(i)).getParent().getName(),
                                                                          options.getSecurityParent()});
          LifecycleException le = new LifecycleException(msg, e);
          context.reportWarning(CLASS_NAME, "doConfigurationImport", 
                                msg);
          _LOG.throwing(CLASS_NAME, "doConfigurationImport", le);
          throw le;                    
        } 
      } 
    }    
    
    // Import the security policy store if visible in application
    if (expOptions.isSecurityExport()) {
      // A full import with exported security loads both the WebCenter policy store and the
      // framework application policy store. A full import without exported security still loads
      // the WebCenter store.
      if (options.isFullApplicationImport()) {
        _LOG.info(CLASS_NAME, "doConfigurationImport", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.IMP_APP_SECURITY_POLICY_INFO, null));
        WebCenterSecurityLifecycleHandler.importPolicyStore(target, configurationLocation, options);
        super.importApplicationPolicyStore(configurationLocation);                
      } else {
        _LOG.info(CLASS_NAME, "doConfigurationImport", WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.IMP_GS_SECURITY_POLICY_INFO, null));
        // If this is a GS import, then we want to import the GS policies
        WebCenterSecurityLifecycleHandler.importPolicyStore(target, configurationLocation, options);        
      }
    } else {
      if (options.isFullApplicationImport()) {
        WebCenterSecurityLifecycleHandler.importPolicyStore(target, configurationLocation, options);
      }
    }        

    _LOG.exiting(CLASS_NAME, "doConfigurationImport");
  }

  /**
   * Retrieve the fully qualified templates path.  This path is of 
   * the form "templatesPath/templateName/**"
   * @param templateScopeName
   * @return
   */
  private String getQualifeidTemplatesMetadataPath(String templateScopeName) {
    String templatePath = "/oracle/webcenter/space/metadata/spacetemplate";
    String templateName = templateScopeName;    
    if (templateScopeName.startsWith("spacetemplate/")) {
      templateName = 
          templateScopeName.substring("spacetemplate/".length());
      }    
    StringBuilder fullyQualifiedTemplatePath = new StringBuilder(100);
    fullyQualifiedTemplatePath.append(templatePath).append(SEPARATOR).append(templateName).append(SEPARATOR).append(RECURSIVE);
    return fullyQualifiedTemplatePath.toString();
  }
  
  /**
   * Invoked immediately before the ZIP containing Exported metadata is
   * generated. This method allows time to clean up any objects created by this
   * handler.
   * 
   * @param source - The source MDS session reflecting the 
   * state of the application.
   * @param target - MDS Session to Transfer MDS into.
   * @param context - The handler export context (ExportOptions, etc.)
   * @throws LifecycleException
   */
  public void finalizeExport(MDSSession source, MDSSession target,
                             HandlerExportContext context) throws LifecycleException {
    // This relies on initExport having created the helper, and otherwise throws a
    // NullPointerException.
    mGSExportHelper.doPostExportCleanup();
  }

  /**
   * Invoked after all group spaces and group templates have been imported. This
   * method allows time to clean up any objects created by this handler or the
   * import operation itself. It is also commonly used to do group space
   * management such as refreshing caches
   * 
   * @param source The source MDS session reflecting the state of the extracted
   * content. This should be treated as a read-only resource.
   * @param target The target MDS Session reflecting the application being
   * imported.
   * @param context
   * @throws LifecycleException
   */
  public void finalizeImport(MDSSession source, MDSSession target, HandlerImportContext context) throws LifecycleException {
    final String METHOD_NAME = "finalizeImport";
    ImportOptions options = context.getImportOptions();
    // Refresh the group space cache after a full import
    if (options.isFullApplicationImport()) {
      // Only full imports refresh the space and template caches. Scoped imports rely on their
      // helper for cleanup.
      refreshGroupSpaceCache();
    }
    
    // This relies on initImport having created the helper.
    mGSImportHelper.doPostImportCleanup();
    
    // Remove the lifecycle request property
    Map requestMap = ADFContext.getCurrent().getRequestScope();
    if (requestMap != null) {
      requestMap.remove("oracle.webcenter.lifecycle.request");
      if (_LOG.isFine()) {
       _LOG.fine(CLASS_NAME, "finalizeImport", "Removed property to indicate it " + 
               "is a lifecycle request from request map - " + requestMap);
      }
    }
  }
  
  /**
   * Implemented by subclasses to migrate any stored information from one
   * release of a product to the next. This is called after the metadata
   * migration is done, during the upgrade operation.
   * @param context
   * @throws LifecycleException - A non-recoverable error occurred
   */
  public void doUpgrade(HandlerUpgradeContext context) throws LifecycleException {
    final String METHOD_NAME = "doUpgrade";
    _LOG.entering(CLASS_NAME, "doUpgrade");
    // Only MDSException aborts the upgrade. The page, page definition and business role page steps
    // log their own failures and carry on.
    try {
      String baseMessage = "Migrating {0} to PS3";
      //Migrating Group Spaces and Space templates
      Object[] paramSpacesTemplates = new Object[] { "Group Space(s) and Space Template(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      refreshGroupSpaceCache();

      //Pages
      paramSpacesTemplates = new Object[] { "Page(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      migratePages(context);//Pages Migration

      //SRM and resource catalogs
      WCSiteResourcesMigrator wcSiteResMigrator = new WCSiteResourcesMigrator(context);
      
      paramSpacesTemplates = new Object[] { "Page Template(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      wcSiteResMigrator.migrateSiteTemplatesToPS3();

      paramSpacesTemplates = new Object[] { "Skin(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      wcSiteResMigrator.migrateSkinsToPS3();

      paramSpacesTemplates = new Object[] { "Page Style(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      wcSiteResMigrator.migratePageStylesToPS3(context.getSession());
      
      paramSpacesTemplates = new Object[] { "Resource Catalog(s)" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);
      wcSiteResMigrator.migrateResourceCatalogToPS3(context.getSession(), context);
      
      //Migrate BRPs      
      paramSpacesTemplates = new Object[] { "Migrated BRP's" };
      _LOG.info(CLASS_NAME, "doUpgrade", baseMessage, paramSpacesTemplates);      
      migrateBusinessRolePages(context);

    } catch (MDSException e) {
      LifecycleException lce = new LifecycleException(e);
      _LOG.throwing(CLASS_NAME, "doUpgrade", lce);
      throw lce;
    }
    _LOG.exiting(CLASS_NAME, "doUpgrade");
  }

  private Collection<String> getSeededTemplateExcluedPath() {
    if (mMDSExcludePaths == null || mMDSExcludePaths.isEmpty()) {
      mMDSExcludePaths = new HashSet<String>();
      String seededTemplateMetadataPath = "";
      for (String scopeName : SEEDED_TEMPLATES) {
        seededTemplateMetadataPath = getQualifeidTemplatesMetadataPath(scopeName);
        mMDSExcludePaths.add(seededTemplateMetadataPath);
      }
    }
    return mMDSExcludePaths;
  }

  /**
   * Include role mapping information
   * @param mdsIncludePaths - The collection of paths to include
   * @param scope - The scope representing the context
   */
  private void includeRoleMapping(Collection<String> mdsIncludePaths, Scope scope) {
    List<String> roleMapping = SecurityHelper.getSecurityMDSPath(scope);
    for (String path: roleMapping) {
      // Null or empty paths returned by the security helper are skipped so they never reach the
      // transfer descriptor.
      if (path != null && path.length() > 0) {
        mdsIncludePaths.add(path);
      }
    }
  }
  
  private void addMDSDescriptors(MDSTransferDescriptor mdsTransferDescriptor, 
                                 LifecycleEvent.OperationType operType) {
    // Operation types other than export and import are silently ignored.
    if (operType == LifecycleEvent.OperationType.EXPORT) {
      addExportMDSDescriptors(mdsTransferDescriptor);
    } else if (operType == LifecycleEvent.OperationType.IMPORT) {
      addImportMDSDescriptors(mdsTransferDescriptor);
    }
  }

  /** 
  * @param source MDS session reflecting the current application
  * @param scope scope context
  * This method gets called at the scoped export init phase. It collects the customized site resource documents for the MDS Transfer set
  * @param target 
  */
  private List<String> getScopeCustomizedSRMDocs(MDSSession source, MDSSession target, Scope scope, String tmpLocation) {
    final String METHOD_NAME = "getScopeCustomizedSRMDocs";
    List<String> customizedDocs = new ArrayList<String>();
    List<String> baseDocPaths = new ArrayList<String>();
    List<String> docPattern = new ArrayList<String>();
    docPattern = new ArrayList<String>(); 
    docPattern.add("/oracle/webcenter/portalapp/**");
    docPattern.add("/oracle/webcenter/siteresources/scopedMD/**");
    // This condition is always true because two patterns were just added.
    if (!docPattern.isEmpty()) {
      try {          
      // process customized site Resource metadata documents
        TransferUnitList transferList = TransferUnitList.create(source.getMDSInstance(), docPattern, getSRMTransferOptions(scope), false, true);
        Iterator itr = transferList.iterator();
        TransferUnit tunit = null;
        String custDoc = null;
        while (itr.hasNext()) {
          tunit = (TransferUnit)itr.next();
          custDoc = tunit.getDocumentName().getAbsoluteName();
          customizedDocs.add(custDoc);
          _LOG.fine(CLASS_NAME, METHOD_NAME, " ::: Doc is {0} ::: ",new Object[]{custDoc});
          // Retrieve the base documents to transfer for Site resources 
          baseDocPaths = getBaseSRMDocs(source, target, custDoc, scope.getGUID(), tmpLocation);
          customizedDocs.addAll(baseDocPaths);
        }
      } catch (Exception e) {
        _LOG.severe(CLASS_NAME, METHOD_NAME, e.getLocalizedMessage());
      }      
    }
    return customizedDocs;
  }

 /** 
   * @param scope scope context 
   * This method creates the MDS transfer options for the given scope 
   */
  private TransferOptions getSRMTransferOptions(Scope scope) {
    List<CustLayerUsage> custLayerList = new ArrayList(); 
    List<String> layerValues = new ArrayList<String>(1);
    layerValues.add(scope.getGUID());
    custLayerList.add(new CustLayerUsage("scope",layerValues)); 
    TransferOption[] transferOption = new TransferOption[1];
    transferOption[0]= new CustOption(custLayerList);
    TransferOptions transferOptions = new TransferOptions(transferOption);       
    return transferOptions;
  }

  /** 
   * @param source MDS session reflecting the current application
   * @param scope scope context
   * This method gets called  from getScopeCustomizedSRMDocs. Given custmized site resource document, This method retrieves and add corresponding base documents to the MDS Transfer set

  * @return List of site resource documents to be transfered for the given customized document
   */
  private List<String> getBaseSRMDocs(MDSSession source, 
                                      MDSSession target, 
                                      String custDoc, 
                                      String scopeGUID,
                                      String tmpLocation) throws LifecycleException {
    List<String> baseDocPaths = new ArrayList<String>();
    String stripPath="/mdssys/cust/scope/" + scopeGUID; 
    // The strip path is used as a regular expression, so a GUID containing regex metacharacters
    // would change what gets matched.
    String baseDocPath = custDoc.replaceFirst(stripPath, "");
    baseDocPath = baseDocPath.replaceFirst(".xml", "");
    // The scope GUID segment is stripped so the customized document name maps back to its base
    // document, e.g. "/x/mdssys/cust/scope/G1/a.xml" becomes "/x/a.xml". replaceFirst treats its
    // first argument as a regular expression, so the "." in ".xml" matches any character and only
    // the first match is removed, leaving "/x/a" for this example.
    Scope defaultScope = ServiceContext.getContext().getDefaultScope();

    // The lookup is by jspx or metadata file name, and only names ending in ".jspx" or ".xml"
    // resolve. After ".xml" has been stripped, a name like "/x/a" matches neither and returns
    // null, so no base documents are added for it.
    GenericSiteResource baseResource = getSiteResource(source, baseDocPath, false);       
    if (baseResource != null && !baseResource.isSeeded()) {
      if (LifecycleSiteResourceUtils.needCopy(baseResource.getMetadataFile())) {
        baseDocPaths.add(baseResource.getMetadataFile());
      }
      if (LifecycleSiteResourceUtils.needCopy(baseResource.getJspx())) {
        baseDocPaths.add(baseResource.getJspx());
      }
      if (LifecycleSiteResourceUtils.needCopy(baseResource.getPageDef())) {
        baseDocPaths.add(baseResource.getPageDef());
      }
      if(LifecycleSiteResourceUtils.needCopy(baseResource.getContentDirectory())){
        baseDocPaths.add(baseResource.getContentDirectory());
      }
    
      // Only resources owned by the default scope are registered again into the target, which
      // keeps global resources that a scoped export refers to.
      if (baseResource.getScope().getGUID().equals(defaultScope.getGUID())) {
          _LOG.info("jdoe: ddSiteResource" + tmpLocation);
         // tmpLocation comes from the export context property and is wrapped in a File without a
         // null check, so a missing property makes new File(null) throw here.
         addSiteResource(target, baseResource, new File(tmpLocation));
      }
    }
    return baseDocPaths;
  }

    /** 
     * @param source MDS session reflecting the current application
     * @param target MDS session 
     * @param scope scope context
     * This method gets called  from initImport phase. This method processes customized site resource documents. 
     * 1. It checks if any application level (global) resources overriden by locally 
     * 2. If the resource doesn't exist in the target application environment, it will create a new site resource or else treated as a conflict and error out(only for scope resources)
     * 3. After creating new site resource or if global customized document being referred, then those doc will be eliminated from import set 
     */
    private List<String> processCustomDocs(MDSSession source, MDSSession target, Scope scope) throws LifecycleException {
    Scope defaultScope = ServiceContext.getContext().getDefaultScope();
    // getSiteResource returns null when the query fails, and the loop below would then throw a
    // NullPointerException.
    List<GenericSiteResource> appResources = getSiteResource(source, defaultScope);
    GenericSiteResource baseResource = null;
    List<String> docList = new ArrayList<String>();
    //make a clone of MDS Session as we are making MDS changes in this scenario
    MDSSession clonedSource = MetadataUtil.clone(source);

    for (GenericSiteResource resource : appResources) {
      // The target is searched first by system id, then by jspx or metadata file name. A name
      // match with a different id counts as a conflict and aborts the import.
      baseResource = getSiteResource(target, resource.getId(), true);

      if (baseResource == null) {
        /* If idenifier is not there, use the FQN to get the corresponding resource
         * if a site resource exists for the same FQN, then it is an error condition (only for scoped resources)
         * we create new site resource and flow the copy 
         */
          if (LifecycleSiteResourceUtils.needCopy(resource.getJspx())) {
            baseResource = getSiteResource(target, resource.getJspx(), false);
          } else if (LifecycleSiteResourceUtils.needCopy(resource.getMetadataFile())) {
            baseResource = getSiteResource(target, resource.getMetadataFile(), false);
          }
        }
        // This check sits outside the previous if, so it also sees the result of the fallback name
        // lookup.
        if (baseResource == null) {
          /* If no site resource exists in the target app with the FQN
           * create a new site resource and the continue
           */
          _LOG.info("jdoe: processCustomDocs");
           // The resource is added through a fresh clone of the target with no temp location, so
           // checkAndCreateSiteRegistry returns true without touching the file system.
           addSiteResource(MetadataUtil.clone(target), resource, null);
        } else {
          // When the ids match, the base documents are removed from the cloned source so the
          // global copy in the target is not overwritten. The names are still returned so the
          // caller imports them with IncludeBaseDocuments.NO, which brings in only their
          // customizations.
          if (resource.getId().equals(baseResource.getId())) {
            // add main resource and delete the customized docs if custom document references same system GUID
            // First, remove the base documents to be copied "as is" for global import, so that file will not collide by basedocument import
            try {
              if (LifecycleSiteResourceUtils.needCopy(resource.getJspx())) {
                clonedSource.deleteMetadataObject(source.getMOReference(resource.getJspx()));
                docList.add(resource.getJspx());
              }
              if (LifecycleSiteResourceUtils.needCopy(resource.getPageDef())) {
                clonedSource.deleteMetadataObject(source.getMOReference(resource.getPageDef()));
                docList.add(resource.getPageDef());
              }
              
              if(LifecycleSiteResourceUtils.needCopy(resource.getContentDirectory())){
                 clonedSource.deleteMetadataObject(source.getMOReference(resource.getContentDirectory()));
                 docList.add(resource.getContentDirectory());
              }
              if (LifecycleSiteResourceUtils.needCopy(resource.getMetadataFile())) {
                clonedSource.deleteMetadataObject(source.getMOReference(resource.getMetadataFile()));
                docList.add(resource.getMetadataFile());
              }
            } catch (Exception e) {
              clonedSource.cancelChanges();
              throw new LifecycleException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_DELETE_BASE_DOCS, null), e);            
            }
          } else {
            throw new LifecycleException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_IMPORT_CONFLICT, null));
          }
        }
    }
    
    // Delete the system resource registry so that we don't override the global site resources   
    String globalRegistry = 
    new StringBuilder(SITE_REGISTRY_FILE_PATH).append(SEPARATOR).append(defaultScope.getGUID()).append(SEPARATOR).append(SITE_REGISTRY_FILE_NAME).toString();
    try {
      clonedSource.deleteMetadataObject(source.getMOReference(globalRegistry));
    }catch (Exception e) {
      clonedSource.cancelChanges();                    
      throw new LifecycleException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_DELETE_BASE_DOCS, null), e);
    }
    // Persist the changes made on the cloned session
    if (clonedSource.hasChanges()) {
      try {
        clonedSource.flushChanges();
      } catch (Exception e) {              
        throw new LifecycleException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_FLUSH_CHANGES_IMP, null), e);
      }
    }
  
    return docList;
  }

    /**
     * Retrieves the site resources of the given scope
     * @param sess
     * @param scope
     * @return the resources, or null if the query failed
     */
    private List<GenericSiteResource> getSiteResource(MDSSession sess, Scope scope) {
    final String METHOD_NAME = "getSiteResource";
    // Any exception, including a null manager, yields null rather than an empty list.
    List<GenericSiteResource> resList = null;
    try {
      GenericSiteResourcesManager manager = getSRManager();
      GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
      queryOptions.setResourceScope(scope);
      resList = manager.getResources(sess, queryOptions);
    } catch (Exception e) {
    }
    return resList;
  }

    /**
     * Method searches the customized site resource for the corresponding base resource.
     * Search can be done by GUID, jspx or metadata file name
     * @param sess
     * @param condition
     * @param isGuid
     * @return
     */
    private GenericSiteResource getSiteResource(MDSSession sess, String condition, boolean isGuid) {
    final String METHOD_NAME = "getSiteResource";
    GenericSiteResource res = null;
    
    try {
      GenericSiteResourcesManager manager = getSRManager();
      GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
      if (isGuid) {
        queryOptions.setId(condition);
      } else {
        if (condition.endsWith(".jspx")) {
          queryOptions.setJspx(condition);
        } else if (condition.endsWith(".xml")) {
          queryOptions.setMetadataFile(condition);
        } else {
          return null;
        }
      }
      List resList = manager.getResources(sess, queryOptions);
      // When several resources match, the first one returned is used.
      if (resList.size() > 0) {
        res = (GenericSiteResource)resList.get(0);
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    return res;
  }

  private GenericSiteResourcesManager getSRManager() {

    final String METHOD_NAME = "getSRManager";
    GenericSiteResourcesManager manager = null;
    try {
      GenericSiteResourcesManagerFactory factory = GenericSiteResourcesManagerFactory.getInstance();
      manager = factory.getManager();
    } catch (Exception e) {
      _LOG.severe(e);
    }
    return manager;
  }

  /**
   * 
   * @param sess
   * @param resource
   * @param tmpLocation
   * @throws LifecycleException
   */
  public void addSiteResource(MDSSession sess, GenericSiteResource resource, File tmpLocation) throws LifecycleException {
    Scope scope = resource.getResourceScope();
    if (scope == null) {
      scope = ServiceContext.getContext().getDefaultScope();
    }
    // The resource is added only when the registry file exists or was created, and a false result
    // skips the add without any error.
    if (checkAndCreateSiteRegistry(tmpLocation, scope.getGUID())) {
      GenericSiteResourcesManager manager = getSRManager();
      try {
        manager.addResource(sess, resource);
      } catch (Exception e) {
        LifecycleException le = new LifecycleException(e);
        throw le;
      }
    }
  }

    /**
     * 
     * @param tmpLocation - location of the base registry file 
     * @param scopeGUID -  scope guid
     * @return
     */
   boolean checkAndCreateSiteRegistry(File tmpLocation, String scopeGUID) {
    final String METHOD_NAME = "checkAndCreateSiteRegistry";
    boolean ret = true;
     _LOG.info("jdoe: checkAndCreateSiteRegistry");
    // A null temp location skips all file work and reports success.
    if (tmpLocation != null) {
      File siteRegistryPath = 
        new File(tmpLocation, SITE_REGISTRY_FILE_PATH + File.separator + scopeGUID);
      boolean dirExists = false;
      if (siteRegistryPath.exists()) {
        dirExists = true;
      } else {
        dirExists = siteRegistryPath.mkdirs();      
      }
      FileWriter writer = null;              
      try {
        
        // A directory that could not be created is reported as a LifecycleException. It is caught
        // just below and turned into a false result.
        if (!dirExists) {
          LifecycleException le = 
            new LifecycleException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_CREATE_SITE_REGISTRY, null));
          _LOG.throwing(CLASS_NAME, METHOD_NAME, le);
          throw le;
        }
        File siteRegistry = new File(siteRegistryPath.getAbsolutePath() + File.separator + SITE_REGISTRY_FILE_NAME);
        
        // If the files already exists then we can safely continue
        // Else create a new empty registry file
        if (!siteRegistry.exists()) {
          if (siteRegistry.createNewFile()) { 
            writer = new FileWriter(siteRegistry);
            writer.write(EMPTY_SITE_REGISTRY);
            writer.flush();            
          }
        }
      } catch(Exception e) { 
        _LOG.warning(e); 
        ret=false;           
      } finally {
        closeStream(writer);      
      }
    }
    return ret;
  }
  
  /**
   * Refresh the group space cache.  The cache should be refreshed for the following reasons:
   * 1.  After an upgrade.
   * 2.  After a Full Import
   */
  private void refreshGroupSpaceCache() {
    final String METHOD_NAME = "refreshGroupSpaceCache";
    _LOG.entering(CLASS_NAME, "refreshGroupSpaceCache");
    try {
      // Get the SpacesManager using FactoryFinder
      SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      
      // Obtain the SpacesManager
      SpacesManager manager = managerFactory.getSpacesManager();
      
      // Refresh the GroupSpace cache
      manager.refreshGroupSpaceCache(null, SpacesManager.UpdateType.SECURITY, true, false);
      
      // Get the SpacesTemplateManager using FactoryFinder
      SpacesTemplateManagerFactory templateManagerFactory = (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      
      // Obtain the SpacesTemplateManager
      SpacesTemplateManagerImpl sm = (SpacesTemplateManagerImpl) templateManagerFactory.getSpacesTemplateManager();
      
      // Refresh the Template cache
      sm.refreshTemplateCache(null, SpacesTemplateManager.UpdateType.ALL, true, false);

    } catch (Exception e) {
      _LOG.warning(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                       WebCenterErrorBundle.ERROR_REFRESH_TEMPLATE_CACHE,
                                                       new Object[] {e.getMessage()}));
      if (_LOG.isFiner()) {
        _LOG.finer(e);
      }
    }
    
  }
  
  /**
   * Close a stream
   * @param stream
   */
  private void closeStream(Closeable stream) {    
    if (stream != null) { 
      try { 
        stream.close(); 
      } catch (IOException e) { 
        _LOG.info(e.getLocalizedMessage());
      }
    }
  } 

  private void migratePages(HandlerUpgradeContext context) throws MDSException {
    final String METHOD_NAME = "migratePages";
    _LOG.entering(CLASS_NAME, "migratePages", context);
    // This matches scoped-metadata jspx pages whose pageTemplate viewId is either the old shell
    // template path or the site template expression.
    for(DocumentName d :
        queryDocuments(context.getSession().getMDSInstance(),
                       "/oracle/webcenter/page/scopedMD", "%.jspx",
                       "http://xmlns.oracle.com/adf/faces/rich", "pageTemplate",
                       "viewId",
                       new String[]{"/oracle/webcenter/webcenterapp/view/templates/WebCenterAppShellTemplate.jspx",
                                    "#{WCAppContext.application.siteTemplatesManager.currentSiteTemplateViewId}"})) {
      _LOG.finer(CLASS_NAME, "migratePages", "Migrating page: " + d.getAbsoluteName());
      migratePage(context.getSession(), d);
    }
    // This matches page definitions whose page element still points at the old shell template page
    // definition by path.
    for(DocumentName d :
        queryDocuments(context.getSession().getMDSInstance(),
                       "/pageDefs/oracle/webcenter/page/scopedMD",
                       "%.xml", "http://xmlns.oracle.com/adfm/uimodel", "page",
                       "path",
                       new String[]{"oracle.webcenter.webcenterapp.bindings.pageDefs.oracle_webcenter_webcenterapp_view_templates_WebCenterAppShellTemplatePageDef"})) {
      _LOG.finer(CLASS_NAME, "migratePages", "Migrating page definition: " + d.getAbsoluteName());
      migratePageDefinition(context.getSession(), d);
    }
    _LOG.exiting(CLASS_NAME, "migratePages");
  }

  private void migratePage(MDSSession session, DocumentName name) throws MDSException {
    try {
      _LOG.info("migratePage: " + name.getAbsoluteName());
      // Only the first pageTemplate element is rewritten, and the change is flushed for each
      // document. A document that fails is logged and skipped.
      MetadataObject mo = session.getMutableMO(session.getMOReference(name.getAbsoluteName()), null, null);
      Element root = mo.getDocument().getDocumentElement();
      NodeList nl = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/rich", "pageTemplate");
      Element pt = (Element)nl.item(0);
      pt.removeAttribute("viewId");
      pt.setAttribute("value", "#{bindings.shellTemplateBinding.templateModel}");
      session.flushChanges();
    } catch (Exception e) {
      _LOG.severe(e);
    }
  }

  private void migratePageDefinition(MDSSession session, DocumentName name) throws MDSException {
    try {
      _LOG.info("migratePageDef: " + name.getAbsoluteName());
      MetadataObject mo = session.getMutableMO(session.getMOReference(name.getAbsoluteName()), null, null);
      Element root = mo.getDocument().getDocumentElement();
      NodeList nl = root.getElementsByTagNameNS("http://xmlns.oracle.com/adfm/uimodel", "page");
      Element p = (Element)nl.item(0);
      p.removeAttribute("path");
      // The path attribute is replaced with a viewId expression, so the page definition follows
      // the current site template.
      p.setAttribute("viewId", "#{WCAppContext.application.siteTemplatesManager.currentSiteTemplateViewId}");
      session.flushChanges();
    } catch (Exception e) {
      _LOG.severe(e);
    }
  }

  private List<DocumentName> queryDocuments(MDSInstance instance, String path,
                                            String name, String elementNS, String elementName, String attributeName,
                                            String[] attributeValues) {
    List<DocumentName> result = new LinkedList<>();
    NameCondition condition =
      ConditionFactory.createNameCondition(path, name == null ? "%" : name,
                                           true);
    ElementCondition elem =
      ConditionFactory.createElementCondition(new QueryItem(elementNS, elementName));
    AttributeCondition att =
      ConditionFactory.createAttributeCondition(new QueryItem(null, attributeName),
                               attributeValues);
    DocumentQuery query = null;
    try {
      query = QueryFactory.createDocumentQuery(instance, condition.and(elem.and(att)));
      Iterator<DocumentResult> i = query.execute();
      while (i.hasNext()) {
        result.add(i.next().getDocumentName());
      }
    } finally {
      // The query is closed even if execution throws, and that exception then propagates to the
      // caller.
      if (query != null) {
        query.close();
      }
    }
    return result;
  }
  
  private void migrateBusinessRolePages(HandlerUpgradeContext context) {
    final String METHOD_NAME = "migrateBusinessRolePages";
    _LOG.entering(CLASS_NAME, "migrateBusinessRolePages", context);    
    
    _LOG.info("##################################");
    _LOG.info("### Start BRP migration  ###");
    _LOG.info("##################################");    
    
    try{             
      //parsing the template metadata file to read the page definitions that need to migrated
      List<String> uniqueKeyList = new ArrayList<String>();
      // The page definitions are read from the bundled migration template, with duplicates
      // filtered out by a unique key.
      java.util.List<Node> listOfPages = 
        WCXmlParser.getUniqueElementsByTagName(PAGE_METADATA_TEMPLATE_URI, PAGE_DEF_NODE, uniqueKeyList);
      
      //Getting the attribute values for the pages whose definitions are read from the template file
      for(Node node : listOfPages){
        String metadataPathStr = null, versionStr = null, jspxStr = null, sharedStr = null, hiddenStr = null;
        try{
          
        NamedNodeMap attrs = node.getAttributes();
        
        Node contentMRefNode;
        if((contentMRefNode = attrs.getNamedItem(JSPX_PATH_NODE))!=null){
          jspxStr = contentMRefNode.getNodeValue();
        }
        Node sharedNode;
        if((sharedNode = attrs.getNamedItem(SHARED_NODE))!=null){
          sharedStr = sharedNode.getNodeValue();
        }        
        Node hiddenNode;
        if((hiddenNode = attrs.getNamedItem(HIDDEN_NODE))!=null){
          hiddenStr = hiddenNode.getNodeValue();
        }
        Node metadataPathNode;
        if((metadataPathNode = attrs.getNamedItem(PAGE_METADATA_PATH_NODE))!=null){
          metadataPathStr = metadataPathNode.getNodeValue();
        }
        Node versionNode;
        if((versionNode = attrs.getNamedItem(VERSION_NODE))!=null){
          versionStr = versionNode.getNodeValue();
        }        
        
        //Adding entry in pages metadata
        PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(context.getSession(), "defaultScope"));
        
        //Creating Entry for 11.1.1.4.0
        if("11.1.1.4.0".equals(versionStr)){                 
          _LOG.warning(new StringBuilder("Adding entry for page ")
                          .append(jspxStr).append("to pages.xml")
                          .append("whose path is = ").append(metadataPathStr)
                          .append("and whose attributes are = ")
                          .append("hidden = ").append(hiddenStr)
                          .append("and shared = ").append(sharedStr)
                          .toString());
  
          // A missing hidden or shared attribute becomes false through Boolean.valueOf(null).
          pageService.createPageMetadata(metadataPathStr, null, jspxStr, Boolean.valueOf(hiddenStr), Boolean.valueOf(sharedStr));
        }
      }catch(Exception e){        
        _LOG.severe(new StringBuilder("Error ocurred while migrating page = ")
                     .append(jspxStr).append("to ")
                     .append("pages.xml = ").append(metadataPathStr)
                     .append("due to = ").append(e.getLocalizedMessage())
                     .toString());        
        _LOG.severe(e);
      }
    }
      
    }catch(Exception e){
      _LOG.severe("Unexpected error ocurred while migrating Business Role Pages due to = "+e.getLocalizedMessage());
      _LOG.severe(e);
    }    
    
    _LOG.info("##################################");    
    _LOG.info("### End BRP migration  ###");
    _LOG.info("##################################");    
  }

}
