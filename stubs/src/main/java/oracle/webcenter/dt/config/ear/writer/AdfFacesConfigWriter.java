// Stand-in for the adf-config.xml writer of the framework's Faces section: creates the empty section when missing.
package oracle.webcenter.dt.config.ear.writer;

import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.ear.AdfConfigWriter;
import oracle.webcenter.dt.config.exception.ConfigurationException;

import org.w3c.dom.Element;

public class AdfFacesConfigWriter implements AdfConfigWriter {
  public Element mergeADFConfiguration(ConfigurationContext configContext, String namespace, String prefix,
                                       String elementName, Element currentConfig, Map newConfig)
    throws ConfigurationException {
    if (currentConfig != null) {
      return null;
    }
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        .createElementNS(namespace, prefix + ":" + elementName);
    } catch (Exception e) {
      throw new ConfigurationException(e.getMessage(), e);
    }
  }
}
