/*
 * Builds the default portal section of adf-config.xml as a detached DOM subtree, but only when no
 * portal section exists yet. The result is an adf-portal-config root with two children in the
 * portal namespace: a preferences element holding seven preference entries, and a
 * resource-mappings element holding one mapping. Each preference is an element whose attributes
 * give its id, description, value, resource type and display flag. PortalConfigUtil later reads
 * this structure back through the public constants and looks up entries by id, for example to find
 * the default page template path.
 */
package oracle.webcenter.portal.dt.config;

import java.util.Map;

import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;
import oracle.xml.parser.v2.NodeFactory;

import org.w3c.dom.Element;

/**
 * Writes the default portal preferences and resource mappings
 * into the adf-config.xml file.
 */

/** @exclude */
public class PortalAdfConfigWriter
  implements AdfConfigWriter {

  /**
   * Namespace URI given to every element built here. The reader matches elements against it, so
   * changing it would stop existing files from being found.
   */
  public static final String PORTAL_ADF_CONFIG_NAMESPACE = "http://xmlns.oracle.com/webcenter/portal/config";
  /**
   * Local name of the root element. The reader finds the portal section by this name among the
   * direct children of the document element.
   */
  public static final String PORTAL_ADF_CONFIG_KEY = "adf-portal-config";
  public static final String PORTAL_ADF_CONFIG_PREFIX = "portal";
  /**
   * Despite the name, this is the preferences container under the root, not the root itself.
   */
  public static final String PORTAL_ADF_CONFIG_ROOT_ELEMENT = "preferences";
  /**
   * Element name of each preference entry. The reader collects all elements with this name and
   * namespace anywhere under the portal root.
   */
  public static final String PORTAL_ADF_CONFIG_PREFERENCE_ELEM = "preference";
  public static final String PORTAL_ADF_CONFIG_RESOURCE_MAPPINGS_ELEMENT = "resource-mappings";
  public static final String PORTAL_ADF_CONFIG_RESOURCE_MAPPING_ELEMENT = "resource-mapping";

  private static final String XMLNS_ATTR = "xmlns";
  private static final String ATTR_ID_NAME = "id";
  private static final String ATTR_ID_VALUE_MODEL = "oracle.webcenter.portalapp.navigation.model";
  /**
   * Public because the reader uses this id as the key for the default template entry; it must stay
   * equal to the id written on the template preference.
   */
  public static final String ATTR_ID_VALUE_TEMPLATE = "oracle.webcenter.portalapp.pagetemplate.pageTemplate";
  private static final String ATTR_ID_VALUE_RENDERER = "oracle.webcenter.portalapp.navigation.renderer";
  private static final String ATTR_ID_VALUE_SKIN = "oracle.webcenter.portalapp.skin";
  private static final String ATTR_ID_VALUE_CATALOG = "oracle.webcenter.portalapp.resourcecatalog";
  private static final String ATTR_ID_VALUE_SITEMAP = "oracle.webcenter.portalapp.sitemap";
  private static final String ATTR_ID_VALUE_BASERESOURCEURL = "oracle.webcenter.portalapp.baseresourceurl";
  private static final String ATTR_DESC_NAME = "desc";
  private static final String ATTR_DESC_VALUE_MODEL = "Default Navigation Model";
  private static final String ATTR_DESC_VALUE_TEMPLATE = "Default Page Template";
  private static final String ATTR_DESC_VALUE_RENDERER = "Default Navigation Renderer";
  private static final String ATTR_DESC_VALUE_SKIN = "Default Portal Skin";
  private static final String ATTR_DESC_VALUE_CATALOG = "Default Resource Catalog";
  private static final String ATTR_DESC_VALUE_SITEMAP = "Default Sitemap EL";
  private static final String ATTR_DESC_VALUE_BASERESOURCEURL = "Default Base Resource URL EL";
  private static final String ATTR_VALUE_NAME = "value";
  private static final String ATTR_VALUE_VALUE_MODEL = "/oracle/webcenter/portalapp/navigations/default-navigation-model.xml";
  private static final String ATTR_VALUE_VALUE_TEMPLATE = "/oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx";
  private static final String ATTR_VALUE_VALUE_RENDERER = "/oracle/webcenter/portalapp/pages/navigation-renderer.jspx";
  /**
   * The skin preference holds a bare name rather than a path, unlike the navigation, catalog,
   * template and renderer values.
   */
  private static final String ATTR_VALUE_VALUE_SKIN = "portal";
  private static final String ATTR_VALUE_VALUE_CATALOG = "/oracle/webcenter/portalapp/catalogs/default-catalog.xml";
  /**
   * Written as a literal EL string; nothing here evaluates it.
   */
  private static final String ATTR_VALUE_VALUE_SITEMAP = "#{navigationContext.defaultNavigationModel.defaultSiteMap}";
  private static final String ATTR_VALUE_VALUE_BASERESOURCEURL = "#{request.scheme}://#{request.serverName}:#{request.serverPort}#{request.contextPath}";
  private static final String ATTR_RES_TYPE_NAME = "resourceType";
  private static final String ATTR_RES_TYPE_VALUE_MODEL = "navigation";
  private static final String ATTR_RES_TYPE_VALUE_TEMPLATE = "Template";
  private static final String ATTR_RES_TYPE_VALUE_SKIN = "Skin";
  private static final String ATTR_RES_TYPE_VALUE_CATALOG = "ResourceCatalog";
  private static final String ATTR_RES_TYPE_VALUE_SITEMAP = "Sitemap";
  private static final String ATTR_RES_TYPE_VALUE_BASERESOURCEURL = "BaseResourceURL";
  private static final String ATTR_DISPLAY_NAME = "display";
  /**
   * The display flags are string attribute values, not booleans; only the renderer preference uses
   * "false".
   */
  private static final String ATTR_DISPLAY_VALUE_TRUE = "true";
  private static final String ATTR_DISPLAY_VALUE_FALSE = "false";
  private static final String ATTR_PATH_NAME = "path";
  /**
   * The single resource mapping covers the root path "/".
   */
  private static final String ATTR_PATH_VALUE = "/";
  private static final String ATTR_URL_PREFIX_NAME = "url-prefix";
  private static final String ATTR_URL_PREFIX_VALUE = "#{request.scheme}://#{request.serverName}:#{request.serverPort}#{request.contextPath}";

  /**
   * Default constructor.
   */
  public PortalAdfConfigWriter() {
  }

  /**
     * Creates the default portal ADF configuration element with its
     * preferences and resource mappings. Returns null when a configuration
     * element already exists.
     * @throws ConfigurationException 
     * @throws InconsistentConfigurationException 
     * @param configContext
     * @param namespace
     * @param prefix
     * @param elementName
     * @param currentConfig
     * @param newConfig
     * @return the new portal configuration element, or null
     */
    public Element mergeADFConfiguration( ConfigurationContext configContext,
                                   String namespace,
                                   String prefix,
                                   String elementName,
                                   Element currentConfig,
                                   Map newConfig) throws ConfigurationException,
                                                         InconsistentConfigurationException {

      // When a portal section already exists, nothing is generated or merged, and the caller gets
      // null instead of an element.
      if (currentConfig != null) {
          // An existing configuration is left unchanged.
          return null;
      }

      // The subtree is built with a new Oracle XML parser NodeFactory instead of through
      // currentConfig's document, which is always null on this path.
      NodeFactory factory = new NodeFactory();
      
      // Root element. Both the preferences and resource-mappings children are attached to it
      // below.
      Element portalConfig =
        factory.createElementNS(PORTAL_ADF_CONFIG_KEY, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);


      Element preferencesElem =
        factory.createElementNS(PORTAL_ADF_CONFIG_ROOT_ELEMENT, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      portalConfig.appendChild(preferencesElem);

      // Navigation model preference: id, description, path value, resource type "navigation", and
      // display true.
      Element preferenceModel =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceModel.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_MODEL);
      preferenceModel.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_MODEL);
      preferenceModel.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_MODEL);
      preferenceModel.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_MODEL);
      preferenceModel.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);
      
      Element preferenceCatalog =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceCatalog.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_CATALOG);
      preferenceCatalog.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_CATALOG);
      preferenceCatalog.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_CATALOG);
      preferenceCatalog.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_CATALOG);
      preferenceCatalog.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);
      
      Element preferenceTemplate =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceTemplate.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_TEMPLATE);
      preferenceTemplate.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_TEMPLATE);
      preferenceTemplate.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_TEMPLATE);
      preferenceTemplate.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_TEMPLATE);
      preferenceTemplate.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);
      
      // The renderer preference is the only one with no resourceType attribute and the only one
      // with display set to false.
      Element preferenceRenderer =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceRenderer.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_RENDERER);
      preferenceRenderer.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_RENDERER);
      preferenceRenderer.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_RENDERER);
      preferenceRenderer.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_FALSE);
      
      Element preferenceSkin =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceSkin.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_SKIN);
      preferenceSkin.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_SKIN);
      preferenceSkin.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_SKIN);
      preferenceSkin.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_SKIN);
      preferenceSkin.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);

      // Sitemap preference. Its value is the EL string, not a file path.
      Element preferenceSitemap =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceSitemap.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_SITEMAP);
      preferenceSitemap.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_SITEMAP);
      preferenceSitemap.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_SITEMAP);
      preferenceSitemap.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_SITEMAP);
      preferenceSitemap.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);

      Element preferenceBaseResourceURL =
        factory.createElementNS(PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      preferenceBaseResourceURL.setAttribute(ATTR_ID_NAME, ATTR_ID_VALUE_BASERESOURCEURL);
      preferenceBaseResourceURL.setAttribute(ATTR_DESC_NAME, ATTR_DESC_VALUE_BASERESOURCEURL);
      preferenceBaseResourceURL.setAttribute(ATTR_VALUE_NAME, ATTR_VALUE_VALUE_BASERESOURCEURL);
      preferenceBaseResourceURL.setAttribute(ATTR_RES_TYPE_NAME, ATTR_RES_TYPE_VALUE_BASERESOURCEURL);
      preferenceBaseResourceURL.setAttribute(ATTR_DISPLAY_NAME, ATTR_DISPLAY_VALUE_TRUE);

      // Append order fixes document order: model, catalog, template, renderer, skin, sitemap, base
      // resource URL. The reader keys entries by id, so this order does not affect lookups.
      preferencesElem.appendChild(preferenceModel);
      preferencesElem.appendChild(preferenceCatalog);
      preferencesElem.appendChild(preferenceTemplate);
      preferencesElem.appendChild(preferenceRenderer);
      preferencesElem.appendChild(preferenceSkin);
      preferencesElem.appendChild(preferenceSitemap);
      preferencesElem.appendChild(preferenceBaseResourceURL);
      
      // Resource mappings sit beside preferences under the root, not inside them.
      Element ressourceMappingsElem= 
    	        factory.createElementNS(PORTAL_ADF_CONFIG_RESOURCE_MAPPINGS_ELEMENT, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      portalConfig.appendChild(ressourceMappingsElem);
      
      Element ressourceMapping= 
    	        factory.createElementNS(PORTAL_ADF_CONFIG_RESOURCE_MAPPING_ELEMENT, PORTAL_ADF_CONFIG_PREFIX, PORTAL_ADF_CONFIG_NAMESPACE);
      // Maps path "/" to the request-based URL prefix EL.
      ressourceMapping.setAttribute(ATTR_PATH_NAME, ATTR_PATH_VALUE);
      ressourceMapping.setAttribute(ATTR_URL_PREFIX_NAME, ATTR_URL_PREFIX_VALUE);
      ressourceMappingsElem.appendChild(ressourceMapping);
      
      // The returned element has no parent.
      return portalConfig;

    }

}
