// Stand-in for a writer of one section (namespace) of adf-config.xml.
package oracle.webcenter.dt.config.ear;

import java.util.Map;

import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.exception.ConfigurationException;
import oracle.webcenter.dt.config.exception.InconsistentConfigurationException;

import org.w3c.dom.Element;

public interface AdfConfigWriter {
  /** The new section element, or null to leave the current one as it is. */
  Element mergeADFConfiguration(ConfigurationContext configContext, String namespace, String prefix,
                                String elementName, Element currentConfig, Map newConfig)
    throws ConfigurationException, InconsistentConfigurationException;
}
