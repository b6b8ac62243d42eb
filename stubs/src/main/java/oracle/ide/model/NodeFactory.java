// Stand-in for the IDE node factory: one node per URL, its class chosen by root element or file suffix.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.jdevimpl.webapp.css.addin.CSSSourceNode;

public final class NodeFactory {
  private static final Map<String, Node> sNodes = new HashMap<>();
  private static final Map<String, Class<? extends Node>> sSuffixes = new HashMap<>();
  static {
    sSuffixes.put(".jspx", JspSourceNode.class);
    sSuffixes.put(".jsp", JspSourceNode.class);
    sSuffixes.put(".css", CSSSourceNode.class);
    sSuffixes.put(".xml", XMLSourceNode.class);
    sSuffixes.put(".jpr", Project.class);
    sSuffixes.put(".jws", Workspace.class);
  }

  public static synchronized Node find(URL url) {
    return sNodes.get(url.toString());
  }

  public static synchronized Node findOrCreate(URL url) throws Exception {
    Node node = find(url);
    if (node == null) {
      Class<? extends Node> cls = XMLRecognizer.recognize(url);
      if (cls == null) {
        cls = sSuffixes.getOrDefault(URLFileSystem.getSuffix(url), Node.class);
      }
      node = findOrCreate(cls, url);
    }
    return node;
  }

  /** The node of the URL if it is of the given class, else a new node of that class for the URL. */
  public static synchronized <T extends Node> T findOrCreate(Class<T> cls, URL url) throws Exception {
    Node node = find(url);
    if (!cls.isInstance(node)) {
      node = cls.getConstructor(URL.class).newInstance(url);
      sNodes.put(url.toString(), node);
    }
    return cls.cast(node);
  }
}
