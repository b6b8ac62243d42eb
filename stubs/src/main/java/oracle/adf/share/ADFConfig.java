// Stand-in for the framework's application configuration: config objects keyed by namespace, each parsed on
// first use from its fragment of META-INF/adf-config.xml by the callback that META-INF/adf-config-callbacks
// names for the namespace (lines "namespace class").
package oracle.adf.share;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.config.ADFConfigCallback;
import oracle.adf.share.config.ADFConfigParsingContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ADFConfig {
  private final Map<String, Map> mConfigObjects = new ConcurrentHashMap<>();

  public Map getConfigObject(String namespace) {
    return mConfigObjects.computeIfAbsent(namespace, ADFConfig::parse);
  }

  private static Map parse(String namespace) {
    Map result = new HashMap();
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) cl = ADFConfig.class.getClassLoader();
    try {
      String callback = null;
      for (Enumeration<URL> e = cl.getResources("META-INF/adf-config-callbacks"); e.hasMoreElements();) {
        try (InputStream in = e.nextElement().openStream()) {
          for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
            String[] p = line.trim().split("\\s+");
            if (p.length == 2 && p[0].equals(namespace)) callback = p[1];
          }
        }
      }
      if (callback == null) return result;
      ADFConfigCallback parser = (ADFConfigCallback) cl.loadClass(callback).getDeclaredConstructor().newInstance();
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      for (Enumeration<URL> e = cl.getResources("META-INF/adf-config.xml"); e.hasMoreElements();) {
        try (InputStream in = e.nextElement().openStream()) {
          for (Node n = f.newDocumentBuilder().parse(in).getDocumentElement().getFirstChild(); n != null;
               n = n.getNextSibling()) {
            if (n instanceof Element && namespace.equals(n.getNamespaceURI())) {
              Map parsed = parser.parseADFConfiguration((Element) n, result, new ADFConfigParsingContext());
              if (parsed != null) result.putAll(parsed);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Reading the configuration of " + namespace + " failed", e);
    }
    return result;
  }
}
