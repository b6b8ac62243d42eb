/*
 * Reads the default page template path from the workspace's adf-config.xml inside the IDE. It
 * finds the workspace from the navigator context and builds the config file URL. It then obtains
 * the IDE XML node for that URL and its XML model, and runs a non-DOM-mutating transaction task on
 * the model. The task locates the portal section and maps each preference's attributes by id, then
 * pulls out the template entry's value. Any failure along the way leads to null.
 */
package oracle.webcenter.portal.dt.config;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.webcenter.internal.dt.config.ConfigUtils;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalConfigUtil {
  private static final String SOURCE_CLASS = PortalConfigUtil.class.getName();
  private static final String ATT_ID_VALUE = "value";
  
  /**
   * The logger is tied to the portal DT resource bundle, so the warning below can pass a message
   * key instead of literal text.
   */
  private static ADFLogger sLogger =
    ADFLogger.createADFLogger(SOURCE_CLASS, WebCenterPortalDTBundle.class.getName());

  /**
   * Delegates to getPageTemplateFromConfig.
   */
  public static String getDefaultPageTemplate() {
    return getPageTemplateFromConfig();
  }


  /**
   * This method reads the path of the default page template from the
   * portal configuration in adf-config.xml.
   */
  public static String getPageTemplateFromConfig() {
    final String METHOD_NAME = "getPageTemplateFromConfig"; // NOI18N
    XmlModel adfConfigModel = null;
    String defaultPageTemplate = null;
    
    // Every exception is caught and logged as a warning, so callers receive null rather than an
    // exception.
    try {      
    
    XMLSourceNode adfConfigXmlNode = null;
        URL adfConfigUrl = getAdfConfigUrl();
        if (adfConfigUrl != null) {
          
          // Looks up the IDE node for the config URL and casts it to XMLSourceNode.
          adfConfigXmlNode =((XMLSourceNode) NodeFactory.find(adfConfigUrl));

        }
        
          // The XML model is reached through a JDevXmlContext built from a new IDE Context that
          // wraps the node.
          if (adfConfigXmlNode != null) {
            JDevXmlContext xmlContext =
              XMLSourceNode.getXmlContext(new Context(adfConfigXmlNode));
            if (xmlContext != null) {
              adfConfigModel = xmlContext.getModel();
            }
          } else {
            sLogger.fine("Could not get adf-config.xml node from IDE.");
          }
        
      
      if (adfConfigModel != null) {
        // The task keeps its result in a field, so it is read back after run returns.
        PortalConfigTransactionTask portalConfig = new PortalConfigTransactionTask();
        portalConfig.run(adfConfigModel);
        defaultPageTemplate= portalConfig.getDefaultPageTemplate();
      }

    } catch (Exception e) {
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME,
                   "ERROR_DEFAULT_PAGE_TEMPLATE", e);
    }

    // Stays null when there is no workspace, no node, no model or no portal section, or when an
    // exception occurs.
    return defaultPageTemplate;

  }
  
  private static URL getAdfConfigUrl() {
        
      // Takes the workspace from the workspace navigator's current context, so the result depends
      // on which workspace is active there.
      Context context = NavigatorManager.getWorkspaceNavigatorManager().getNavigatorWindow().getContext();

      Workspace wk = context.getWorkspace();

      if (wk == null) {
          return null;
      } 

      // Passes the workspace and the fixed relative path of adf-config.xml to ConfigUtils.newURL.
      return ConfigUtils.newURL(wk, ".adf/META-INF/adf-config.xml");
  }
  
  private PortalConfigUtil() {
  }
  
  private static class PortalConfigTransactionTask extends NonDomMutationTransactionTask {
    private String mDefaultPageTemplate = null;
    private HashMap mConfigMap = null;
    
    @Override
    protected void performTask(AbstractModel model) {
      
      Element topElem = model.getDocument().getDocumentElement();
      
      // Only direct children of the document element are searched for the portal root.
      Element portalConfigElem =
        findChildElement(topElem, PortalAdfConfigWriter.PORTAL_ADF_CONFIG_KEY, PortalAdfConfigWriter.PORTAL_ADF_CONFIG_NAMESPACE);
      
      if (portalConfigElem == null) {
        return;
      } else {
       // The cast holds because getPortalConfigMap builds a HashMap or returns the already cached
       // mConfigMap.
       mConfigMap = (HashMap)getPortalConfigMap(portalConfigElem, PortalAdfConfigWriter.PORTAL_ADF_CONFIG_PREFERENCE_ELEM, PortalAdfConfigWriter.PORTAL_ADF_CONFIG_NAMESPACE);
        
        if (mConfigMap != null && !mConfigMap.isEmpty()) {
          // Two lookups: the outer map by the template preference id, then that entry's "value"
          // attribute. For example, the entry written by PortalAdfConfigWriter yields
          // /oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx.
          mDefaultPageTemplate = (String)((HashMap)(mConfigMap.get(PortalAdfConfigWriter.ATTR_ID_VALUE_TEMPLATE))).get(ATT_ID_VALUE);
          
          
          if (sLogger.isFiner()) {
            sLogger.finer("Default Template from ConfigMap : " + mDefaultPageTemplate);
          }
        }
      }
    }
      
      public String getDefaultPageTemplate() {
        return mDefaultPageTemplate;
      }
      
      public HashMap getConfigMap() {
        return mConfigMap;
      }
    
      private Map getPortalConfigMap(Element parent, String elementName, 
                                     String elementNamespace) {
        
        // Once a map is built, later calls on the same task reuse it and ignore the arguments.
        if (mConfigMap != null) {
          return mConfigMap;
        }
        
        final String METHOD_NAME = "getPortalConfigMap";
        final String ATT_ID_NAME = "id";
        
        Map configMap = new HashMap();
        NamedNodeMap nnm = null;
        
        // getElementsByTagNameNS searches all descendants, so preference elements at any depth
        // under the portal root are included.
        NodeList defaultPrefNodes = parent.getElementsByTagNameNS(elementNamespace, elementName);
        
        if (defaultPrefNodes.getLength() > 0) {
          // DOM item returns null past the end of the list, so the loop stops after the last
          // element.
          for (int i = 0; (defaultPrefNodes.item(i)) != null; i++) {
            Element elem = (Element)defaultPrefNodes.item(i);
            if (elem != null) {
              String idAttr = elem.getAttribute(ATT_ID_NAME);
              // DOM getAttribute returns an empty string when the attribute is absent, so
              // preferences without an id are logged and skipped.
              if (idAttr != null && !idAttr.equals("")) {
                Map preferenceMap = new HashMap();
                nnm = elem.getAttributes();
                for (int j = 0; j < nnm.getLength(); j++) {
                  Attr attr = (Attr)nnm.item(j);
                  // Every attribute, including id itself, is stored by name with its value
                  // trimmed.
                  preferenceMap.put(attr.getNodeName(), attr.getNodeValue().trim());
                }
                // If two preferences share an id, the later one in document order replaces the
                // earlier one.
                configMap.put(idAttr, preferenceMap);
              } else {
                if(sLogger.isFine())
                sLogger.fine(SOURCE_CLASS,METHOD_NAME, "Error while Parsing Element: {0}, id attribute is NULL.", 
                                    elem.getNodeName());
              }
            }
          }
        }
        return configMap;
      }
    

    private Element findChildElement(Element parent, String elementName, String elementNamespace) {
      NodeList nodeList = parent.getChildNodes();
      if ((nodeList != null) && (nodeList.getLength() > 0)) {
        for (int i = 0; i < nodeList.getLength(); i++) {
          Node node = nodeList.item(i);
          String nodeName = node.getNodeName();
          // Strips any prefix, so "portal:adf-portal-config" compares as "adf-portal-config". The
          // namespace URI is then checked separately.
          if ((nodeName != null) && (nodeName.contains(":"))) {
            nodeName = nodeName.substring(nodeName.indexOf(":")+1);
          }
          String namespace = node.getNamespaceURI() != null ? node.getNamespaceURI().toString() : null;
          // Nodes with no namespace URI, such as text nodes, never match. The first child that
          // matches is returned.
          if ((nodeName != null) && (namespace != null) && (nodeName.equals(elementName))) {
            if (namespace.equals(elementNamespace)) {
              return (Element)node;
            }
          }
        }
        return null;
      }
      return null;
    }
  }
  
}
