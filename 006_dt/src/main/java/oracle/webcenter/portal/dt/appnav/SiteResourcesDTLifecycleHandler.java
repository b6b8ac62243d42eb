/*
 * Moves generic site resources between transport archives and a design-time project. Import unzips
 * the archive and its inner transport.mar into a temporary folder and reads the site resources
 * from a file metadata store over that folder. It then adds or updates each resource in the
 * design-time MDS registry and copies its metadata file, JSPX page, page definition and content
 * directory into the project, registering a page-map entry for the page definition. Export writes
 * data for the portlets named in the resource's page definition into a temporary folder and hands
 * that folder to LifecycleSiteResourceService to build the archive. Every copied path is first
 * checked to resolve inside both the extraction folder and the target folder.
 */
package oracle.webcenter.portal.dt.appnav;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdtinternal.model.ide.managers.ApplicationManager;
import oracle.adfdtinternal.model.ide.managers.PageDefinitionManager;
import oracle.adfdtinternal.model.portlet.mds.PortletMarPlugin;
import oracle.adfdtinternal.model.portlet.utils.PortletUtil;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.mds.core.MDSSession;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.ExportResult;
import oracle.webcenter.lifecycle.ImportResult;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleSiteResourceService;
import oracle.webcenter.lifecycle.LifecycleSiteResourceUtils;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.metadata.MetadataUtil;
import oracle.webcenter.lifecycle.util.ExceptionUtil;
import oracle.webcenter.lifecycle.util.FileUtil;
import oracle.webcenter.lifecycle.util.LogUtil;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.model.lifecycle.SiteResourcesHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteResourcesDTLifecycleHandler
{
  /** Logger to output diagnostic messages */
  private static final ADFLogger sLogger = LogUtil.getLogger(SiteResourcesDTLifecycleHandler.class);
  /** Class Name for logging */
  private static final String CLASS_NAME = SiteResourcesDTLifecycleHandler.class.getName();
  /** Resource for the message strings */
  private static final ResourceBundle sResourceBundle = ResourceBundle.getBundle(WebCenterPortalDTBundle.class
                                                                                .getName());

  private static final String PATH_SEPARATOR = "/";
  private static final String PACKAGE_SEPARATOR = ".";

  /**
   * Imports the site resources of a transport archive into the design time.
   * 
   * @param archivePath
   * @param htmlPath
   * @param adfmPath - Used for the pagedefinition file
   * @param mdsSession_DT - MDS session for the DT to add the resource to the
   *          SiteResourceRegistry
   * @param ctx IDE context
   * @param overwriteContentDirectory
   * @return the result of the import
   * @throws LifecycleException
   */
  public static ImportResult doImport_DT(String archivePath, String htmlPath, String adfmPath, MDSSession mdsSession_DT,
                                         Context ctx,
                                         boolean overwriteContentDirectory) throws LifecycleException
  {
    final String METHOD_NAME = "doImport_DT";
    sLogger.entering(CLASS_NAME, METHOD_NAME);
    ImportResult result = null;
    // Trailing separators are removed because importContent joins these bases to resource paths by
    // plain concatenation, so "/proj/public_html/" becomes "/proj/public_html" and no separator is
    // doubled when the resource path starts with one. The instance import is called with no
    // progress listener.
    htmlPath = trimTrailingSeparator(htmlPath);
    adfmPath = trimTrailingSeparator(adfmPath);
    SiteResourcesDTLifecycleHandler lcHandler = new SiteResourcesDTLifecycleHandler();
    result =
        lcHandler.doImport(archivePath, htmlPath, adfmPath, mdsSession_DT, null, ctx, overwriteContentDirectory);
    sLogger.exiting(CLASS_NAME, METHOD_NAME);
    return result;
  }

  /**
   * Removes the tailing slash of a passed path.
   * 
   * @param path the path to trim
   */
  private static String trimTrailingSeparator(String path)
  {
    // Only one trailing slash is removed, so "a//" becomes "a/"; null and paths without a trailing
    // slash pass through unchanged.
    if (path != null && path.endsWith(PATH_SEPARATOR))
    {
      path = path.substring(0, path.length() - 1);
    }
    return path;
  }

  /**
   * @param archivePath path of the transport archive to import
   * @param mdsSession_DT MDS session used to add or update the site resources
   *          in the registry
   * @param listener Installation listener to track the progress of import
   * @param ctx IDE context
   */
  public ImportResult doImport(String archivePath, String htmlPath, String adfmPath, MDSSession mdsSession_DT,
                               LifecycleListener listener, Context ctx,
                               boolean overwriteContentDirectory) throws LifecycleException
  {
    final String METHOD_NAME = "doImport";
    FileMetadataStore sourceStore = null;
    // unpackTransportArchive throws LifecycleException on extraction failure; when it returns,
    // this is the folder holding the extracted content, and the import loop runs only if it exists
    // and is a directory.
    String tmpLocation = unpackTransportArchive(archivePath);
    SiteResourcesHelper helper = new SiteResourcesHelper();
    if (tmpLocation != null)
    {
      File tmpFolder = new File(tmpLocation);
      if ((tmpFolder.exists()) && (tmpFolder.isDirectory()))
      {
        // The extracted folder is read as a file-based metadata store, giving an MDS session over
        // the archive's content that is separate from the design-time session the resources are
        // written to.
        sourceStore = MetadataUtil.createFileMetadataStore(tmpLocation);
        MDSSession sess = LifecycleSiteResourceUtils.getSessionFromFileStore(sourceStore);
        Scope scope = ServiceContext.getContext().getDefaultScope();
        // Resources are queried with the JSPX option under the default scope; the same scope is
        // used below to look each one up in the design-time registry.
        List<GenericSiteResource> resources =
          helper.getSiteResources(sess, scope, SiteResourcesHelper.QueryOptions.JSPX, null);
        for (GenericSiteResource resource : resources)
        {
          try
          {
            List<GenericSiteResource> existingResourceList =
              helper.getSiteResourceById(mdsSession_DT, scope, resource.getId());
            // A resource already present under the same id is updated in place; otherwise it is
            // added. If the first match carries a different id, the resource is neither updated
            // nor added, but its files are still copied below.
            if (existingResourceList != null && existingResourceList.size() > 0)
            {
              GenericSiteResource existingResource = existingResourceList.get(0);
              //check if resource is the one we are looking for
              if (existingResource.getId().equals(resource.getId()))
              {
                helper.updateResource(mdsSession_DT, resource);
                sLogger.fine(CLASS_NAME, "doImport", "Updated resource in the registry: " + resource.getDisplayName());
              }
            }
            else
            {
              helper.addSiteResource(mdsSession_DT, resource, null);
              sLogger.fine(CLASS_NAME, "doImport", "Added resource in the registry: " + resource.getDisplayName());
            }
          }
          catch (LifecycleException e)
          {
            sLogger.throwing(CLASS_NAME, "doImport", e);
            throw e;
          }
          //Import the content files such as jspx, content directory, page definition etc
          try
          {
            // Content is copied after the registry write for the same resource; a
            // LifecycleException here ends the loop, so later resources in the archive are not
            // processed.
            importContent(htmlPath, adfmPath, resource, tmpLocation, ctx, overwriteContentDirectory);
          }
          catch (LifecycleException le)
          {
            throw le;
          }
        }
      }
      // Runs once the loop has finished, removing the extraction folder whether or not it held a
      // directory.
      FileUtil.deleteDirectory(tmpLocation);
    }
    return null;
  }

  /**
   * Extracts the transport archive to a temporary import folder
   * 
   * @param inputArchivePath the absolute path to the archive file
   * @return the absolute path to the import folder within which the archive
   *         content will reside
   * @throws LifecycleException if there was an error reading or extracting the
   *           archive
   */
  private String unpackTransportArchive(String inputArchivePath) throws LifecycleException
  {
    final String METHOD_NAME = "unpackTransportArchive";
    sLogger.entering(CLASS_NAME, METHOD_NAME, inputArchivePath);
    String inputPath = null;
    // Extract input archive to temporary import folder
    try
    {
      // The archive is unpacked into this fresh folder in two stages; failure to create it is
      // reported under its own message key.
      inputPath = FileUtil.createTemporaryDirectory("importSiteResource_DT");
      sLogger.finer(CLASS_NAME, METHOD_NAME, "Created temporary extraction directory {0}", inputPath);
    }
    catch (IOException e)
    {
      LifecycleException le =
        new LifecycleException(ExceptionUtil.getMessage("IOEXCEPTION_CREATING_" + "IMPORT_TEMP_DIR"), e);
      sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }
    try
    {
      FileUtil.unzip(inputArchivePath, inputPath);
      sLogger.fine(CLASS_NAME, METHOD_NAME, "Extracted {0} to {1}",
                   LogUtil.toArray(new Object[] { inputArchivePath, inputPath }));
      // The outer archive carries an inner transport.mar, which is unzipped into the same folder
      // so its metadata sits beside the outer entries; resource paths are later resolved by
      // appending them to this folder.
      String marPath = inputPath + "/transport.mar";
      FileUtil.unzip(marPath, inputPath);
    }
    catch (FileNotFoundException e)
    {
      // FileNotFoundException is caught before its parent IOException, so a missing archive or a
      // missing transport.mar gets its own message key instead of the general extraction error.
      LifecycleException le =
        new LifecycleException(ExceptionUtil.getMessage("FILENOTFOUNDEXCEPTION_EXTRACTING_" + "IMPORT_ARCHIVE"), e);
      sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }
    catch (IOException e)
    {
      LifecycleException le =
        new LifecycleException(ExceptionUtil.getMessage("IOEXCEPTION_EXTRACTING_" + "IMPORT_ARCHIVE"), e);
      sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }
    sLogger.exiting(CLASS_NAME, METHOD_NAME);
    return inputPath;
  }

  /**
   * Copies the files of an extracted site resource to the project locations.
   */
  private void importContent(String htmlPath, String adfsrcPath, GenericSiteResource resource, String tmpLocation,
                             Context ctx, boolean overwriteContentDirectory) throws LifecycleException
  {
    final String METHOD_NAME = "importContent";
    DTSiteResourceHelper helper = new DTSiteResourceHelper();
    // Copy the metadata file to specified location
    if (LifecycleSiteResourceUtils.needCopy(resource.getMetadataFile()) &&
        isPathInFolders(resource.getMetadataFile(), tmpLocation, htmlPath))
    {
      // Each file is copied only when needCopy accepts its path and the path resolves inside both
      // the extraction folder and htmlPath; the source file is located by appending the resource
      // path to tmpLocation.
      File xmlFile = new File((tmpLocation + resource.getMetadataFile()));
      helper.copyFile(xmlFile, resource.getMetadataFile(), htmlPath);
    }
    // Copy the jspx file to specified location
    if (LifecycleSiteResourceUtils.needCopy(resource.getJspx()) &&
        isPathInFolders(resource.getJspx(), tmpLocation, htmlPath))
    {
      File jspxFile = new File((tmpLocation + resource.getJspx()));
      helper.copyFile(jspxFile, resource.getJspx(), htmlPath);
    }
    // Copy the pagedefinition file to specified location
    if (LifecycleSiteResourceUtils.needCopy(resource.getPageDef()) &&
        isPathInFolders(resource.getPageDef(), tmpLocation, adfsrcPath))
    {
      File pageDefFile = new File((tmpLocation + resource.getPageDef()));
      // Page definitions go under the adfm source path rather than htmlPath, and the same
      // containment check is made against that folder.
      helper.copyFile(pageDefFile, resource.getPageDef(), adfsrcPath);
      Project project = ctx.getProject();
      // A page-map entry is added only when the resource also has a JSPX page and the context has
      // a project, since the entry maps that page to the copied page definition in the project's
      // data bindings, using the project's default package for the usage id.
      if (resource.getJspx() != null && project != null)
      {
        Application dataBindings = ApplicationManager.findOrCreateApplication(project);
        JavaProject jProject = JavaProject.getInstance(project);
        addPageMappingEntries(dataBindings, resource.getJspx(), resource.getPageDef(), jProject.getDefaultPackage());
      }
    }
    // Copy the entire content directory to specified location
    if (LifecycleSiteResourceUtils.needCopy(resource.getContentDirectory()))
    {
      String contentFolderPath = resource.getContentDirectory();
      File contentFolder = new File((tmpLocation + contentFolderPath));
      if (contentFolder != null)
      {
        // Check if content directory has correct value.
        if (!contentFolderPath.contains("oracle/webcenter/portalapp/") &&
            !contentFolderPath.contains("oracle/webcenter/siteresources/scopedMD/"))
        {
          // Content directories outside the two known trees are only warned about and never
          // copied; the message names the expected shared folders under each tree.
          String msg =
            MessageFormat.format(sResourceBundle.getString("INVALID_CONT_DIR_PATH"), "oracle/webcenter/portalapp/shared/",
                                 "oracle/webcenter/siteresources/scopedMD/shared/");
          sLogger.warning(CLASS_NAME, METHOD_NAME, msg);
        }
        else if (isPathInFolders(contentFolderPath, tmpLocation, htmlPath))
        {
          helper.copyFolder(contentFolder, resource.getContentDirectory(), htmlPath, overwriteContentDirectory);
        }
      }
    }
  }

  /**
   * Checks that a site resource path resolves inside both the extraction folder
   * and the target folder.
   */
  private static boolean isPathInFolders(String relPath, String sourceBase, String targetBase)
  {
    // Both checks must pass; a relative path such as "/../outside.xml" canonicalizes above either
    // base and is rejected, with the warning logged under importContent's method name.
    if (isPathUnder(sourceBase, relPath) && isPathUnder(targetBase, relPath))
    {
      return true;
    }
    sLogger.logp(Level.WARNING, CLASS_NAME, "importContent",
                 "Skipping site resource path outside of the target folder: " + relPath);
    return false;
  }

  private static boolean isPathUnder(String base, String relPath)
  {
    // Canonicalizes the base and the base joined with relPath, which resolves ".." segments, then
    // compares by whole path components, so "/tmp/ab" is not counted as under "/tmp/a". A null
    // base is treated as an empty string, and any IOException during canonicalization counts as
    // not under.
    String root = (base == null) ? "" : base;
    try
    {
      File baseDir = new File(root).getCanonicalFile();
      File target = new File(root + relPath).getCanonicalFile();
      return target.toPath().startsWith(baseDir.toPath());
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public static ExportResult doExport_DT(String archiveName, String htmlPath, String adfmsPath,
                                         GenericSiteResource resource, final MDSSession sess, final Context ctx,
                                         boolean includeContentDirectory) throws LifecycleException
  {
    final String METHOD_NAME = "doExport_DT";
    String tmpLocation = null;
    try
    {
      // The temporary folder is created even when no portlets are found, and is always passed to
      // the service as the location holding portlet data.
      tmpLocation = FileUtil.createTemporaryDirectory("exportSiteResource_DT");
      if (portletsInSiteResource(htmlPath, resource, ctx))
      {
        ArrayList<String> idsArray = getPortletInstanceIds(resource, htmlPath, ctx);
        if (idsArray != null && !idsArray.isEmpty())
        {
          // Portlet data is exported only when the JSPX page contains portlet tags and its page
          // definition yields at least one portlet instance id.
          PortletMarPlugin.exportPortletData(ctx, idsArray, tmpLocation);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while creating the folder or locating and exporting portlets aborts the export
      // as a LifecycleException.
      LifecycleException le = new LifecycleException("Unable to export portlets data.", e);
      sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }

    return LifecycleSiteResourceService.doExport_DT(archiveName, htmlPath, adfmsPath, tmpLocation, resource, sess, null,
                                                    includeContentDirectory);
  }

  private static final boolean portletsInSiteResource(String htmlPath, GenericSiteResource resource, Context ctx)
  {
    final String METHOD_NAME = "portletsInSiteResource";

    boolean portletsFound = false;
    // Projects not configured for portlets skip the JSPX scan entirely and report no portlets.
    if (!PortletUtil.isConfiguredForPortlets(ctx.getProject()))
    {
      sLogger.fine(CLASS_NAME, METHOD_NAME, "Portlets Not configred.");
      return portletsFound;
    }
    XmlModel jspSourceModel = null;

    try
    {
      JspSourceNode jspSourceNode = getJspSourceNode(resource, htmlPath);
      if (jspSourceNode == null)
        return false;
      jspSourceModel = XMLSourceNode.getXmlContext(new Context(jspSourceNode)).getModel();
      // The DOM read lock is held while the document is searched and released in the finally
      // block.
      jspSourceModel.getDomModel().acquireReadLock();
      Document doc = jspSourceModel.getDocument();
      Element docElem = doc.getDocumentElement();
      // Only elements in the ADF Faces portlet namespace with the local name portlet count; a
      // single match is enough to report portlets.
      NodeList portletElements =
        docElem.getElementsByTagNameNS("http://xmlns.oracle.com/adf/faces/portlet", "portlet");
      if (portletElements != null && portletElements.getLength() > 0)
      {
        sLogger.fine(CLASS_NAME, METHOD_NAME, "Portlets found.");
        portletsFound = true;
      }
    }
    catch (Exception e)
    {
      // Read errors are logged and reported as no portlets, so the export goes on without portlet
      // data.
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Exception reading SR JSPX page", e);
    }
    finally
    {
      if (jspSourceModel != null)
      {
        jspSourceModel.getDomModel().releaseReadLock();
      }
    }
    return portletsFound;
  }

  private static JspSourceNode getJspSourceNode(GenericSiteResource resource, String htmlPath)
  {
    JspSourceNode jspSourceNode = null;
    String jspxPath = resource.getJspx();
    // Returns null for a missing or empty JSPX path or when the node cannot be created; the page
    // URL is htmlPath joined directly to the JSPX path.
    if (jspxPath != null && jspxPath.length() > 0)
    {
      URL jspxURL = URLFactory.newURL(htmlPath + jspxPath);
      try
      {
        jspSourceNode = (JspSourceNode)NodeFactory.findOrCreate(jspxURL);
      }
      catch (Exception e)
      {
        sLogger.logp(Level.WARNING, CLASS_NAME, "getJspSourceNode", "Exception creating JSP source node", e);
      }
    }
    return jspSourceNode;
  }

  private static ArrayList<String> getPortletInstanceIds(GenericSiteResource resource, String htmlPath, Context ctx)
  {
    JspSourceNode jspSourceNode = getJspSourceNode(resource, htmlPath);
    // The caller's context is pointed at the JSPX node so PageDefinitionManager can find the page
    // definition bound to that page; the change stays on ctx after this method returns.
    ctx.setNode(jspSourceNode);
    PageDefinition pageDef = PageDefinitionManager.findPageDefinition(ctx);
    if (pageDef == null)
    {
      // Null means no page definition was found, and doExport_DT then exports no portlet data.
      return null;
    }
    ArrayList<String> idsArray = new ArrayList<String>();
    ArrayList<Element> executableElementsArray = new ArrayList<Element>();
    executableElementsArray = pageDef.getExecutableElements();
    for (int i = 0; i < executableElementsArray.size(); i++)
    {
      Element elem = (Element)executableElementsArray.get(i);
      String nodeName = elem.getNodeName();
      String nodeNS = elem.getNamespaceURI();
      // Only portlet bindings in the portlet bindings namespace count; each one's portletInstance
      // value, when present, is collected in the order getExecutableElements returns them, with
      // duplicates kept.
      if (nodeName != null && nodeName.equals("portlet") && nodeNS != null &&
          nodeNS.equals("http://xmlns.oracle.com/portlet/bindings"))
      {
        Node attrNode = elem.getAttributes().getNamedItem("portletInstance");
        if (attrNode != null)
        {
          sLogger.fine("Adding portlet instance : {0}", new Object[] { attrNode.getNodeValue() });
          idsArray.add(attrNode.getNodeValue());
        }
      }
    }
    return idsArray;
  }

  private static void addPageMappingEntries(Application dataBindings, String jspxPath, String pageDefPath, String packageName)
  {
    final String METHOD_NAME = "addPageMappingEntries";
    // An existing page-map entry for the JSPX page means nothing is added, so importing the same
    // page again creates no second usage.
    String usageId = dataBindings.findPageMapEntry(jspxPath);
    //If a Page definition usage exist for the jspx page just return, no need to add a pagemap entry again
    if (usageId != null)
    {
      return;
    }
    //Get the pageDefinition path from pageDef file name with package and extension.    
    String pageDefPackagePath = pageDefPath;
    //If page definition file has extension in the name.
    if (pageDefPackagePath.contains(PACKAGE_SEPARATOR))
    {
      // Derives the usage path and id from the file path. For "/view/pageDefs/homePageDef.xml" in
      // package "portal.view": cutting at the last dot gives "/view/pageDefs/homePageDef",
      // dropping the leading slash gives "view/pageDefs/homePageDef", the base id becomes
      // "portal_view_homePageDef", and the usage path becomes "view.pageDefs.homePageDef".
      pageDefPackagePath = pageDefPackagePath.substring(0, pageDefPath.lastIndexOf(PACKAGE_SEPARATOR));
    }
    if (pageDefPackagePath.startsWith(PATH_SEPARATOR))
    {
      pageDefPackagePath = pageDefPackagePath.substring(1);
    }
    packageName = packageName.replace(PACKAGE_SEPARATOR, "_");
    int index = pageDefPackagePath.lastIndexOf(PATH_SEPARATOR) + 1;
    String baseId = packageName + "_" + pageDefPackagePath.substring(index);
    pageDefPackagePath = pageDefPackagePath.replace(PATH_SEPARATOR, PACKAGE_SEPARATOR);

    HashMap<String, PageDefinitionUsage> pageDefUsages = dataBindings.getPageDefinitionUsages();
    String uniqueId = "";
    int increment = 1;
    uniqueId = baseId;
    // Appends 1, 2 and so on to the base id until no existing usage has that id; if
    // "portal_view_homePageDef" and "portal_view_homePageDef1" are taken, the new id is
    // "portal_view_homePageDef2".
    while (pageDefUsages.keySet().contains(uniqueId))
    {
      uniqueId = baseId + increment;
      increment++;
    }
    try
    {
      // The new usage is registered first and the page-map entry then points the JSPX page at it
      // by uniqueId. Failures are logged rather than thrown, so the import carries on.
      PageDefinitionUsage pageDefUsage = dataBindings.createPageDefinitionUsage();
      pageDefUsage.setId(uniqueId);
      pageDefUsage.setPath(pageDefPackagePath);
      //This will add to the PageDefUsages the key/value pair
      dataBindings.addPageDefinitionUsage(pageDefUsage);
      //This will add to the PageMap the key/value pair
      dataBindings.addPageMapEntry(jspxPath, uniqueId);
    }
    catch (Exception e)
    {
      sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Exception adding page mapping entries", e);
    }
  }
}
