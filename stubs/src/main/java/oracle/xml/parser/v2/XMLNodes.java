// Stand-in helper of the XML parser: views JDK DOM documents and elements as XMLDocument and
// XMLElement (through proxies that unwrap arguments, adopt nodes of other documents on insert and
// wrap returned nodes).
package oracle.xml.parser.v2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XMLNodes {
  private static final class Handler implements InvocationHandler {
    final Object target;

    Handler(Object target) { this.target = target; }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
      if (m.getName().equals("getChildrenByTagName") && target instanceof Element e) {
        List<Node> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
          if (n instanceof Element c && (c.getTagName().equals(args[0]) || "*".equals(args[0]))) l.add(c);
        return list(l);
      }
      if (m.getName().equals("equals") && args != null && args.length == 1) return target.equals(unwrap(args[0]));
      if (args != null) {
        for (int i = 0; i < args.length; i++) args[i] = unwrap(args[i]);
        if (target instanceof Node t && (m.getName().equals("appendChild") || m.getName().equals("insertBefore")
            || m.getName().equals("replaceChild")) && args[0] instanceof Node n) {
          Document d = t instanceof Document td ? td : t.getOwnerDocument();
          if (d != null && n.getOwnerDocument() != d && !(n instanceof Document)) d.adoptNode(n);
        }
      }
      try {
        Object r = m.invoke(target, args);
        // a JDK element is its own child list: a NodeList result stays a list
        return m.getReturnType() == NodeList.class && r instanceof Node ? wrapResult((NodeList)r, true) : wrapResult(r);
      } catch (InvocationTargetException ex) {
        throw ex.getCause();
      }
    }
  }

  private static Object unwrap(Object o) {
    if (o != null && Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof Handler h)
      return h.target;
    return o;
  }

  private static Object wrapResult(Object o) {
    return wrapResult(o, false);
  }

  private static Object wrapResult(Object o, boolean asList) {
    if (o instanceof Node n && !asList) return wrap(n);
    if (o instanceof NodeList nl && (asList || !(o instanceof Node))) {
      List<Node> l = new ArrayList<>();
      for (int i = 0; i < nl.getLength(); i++) l.add(nl.item(i));
      return list(l);
    }
    return o;
  }

  private static NodeList list(final List<Node> l) {
    return new NodeList() {
      public Node item(int i) { return i < 0 || i >= l.size() ? null : wrap(l.get(i)); }
      public int getLength() { return l.size(); }
    };
  }

  /** The node as XMLDocument or XMLElement when it is a document or element, else itself. */
  public static Node wrap(Node n) {
    if (n == null || Proxy.isProxyClass(n.getClass())) return n;
    ClassLoader cl = XMLNodes.class.getClassLoader();
    if (n instanceof Document) return (Node) Proxy.newProxyInstance(cl, new Class<?>[] { XMLDocument.class }, new Handler(n));
    if (n instanceof Element) return (Node) Proxy.newProxyInstance(cl, new Class<?>[] { XMLElement.class }, new Handler(n));
    return n;
  }

  public static XMLDocument wrap(Document d) { return (XMLDocument) wrap((Node) d); }
}
