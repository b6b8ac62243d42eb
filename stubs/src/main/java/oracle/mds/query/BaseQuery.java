// Stand-in for the metadata store's query API: runs a condition over every element of every stored document.
package oracle.mds.query;

import java.util.function.BiConsumer;

import oracle.mds.core.MDSInstance;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract class BaseQuery<R> {
  final MDSInstance instance;
  final Condition condition;

  BaseQuery(MDSInstance instance, Condition condition) {
    this.instance = instance;
    this.condition = condition;
  }

  /** Calls back for each matching element with its document path. */
  void scan(BiConsumer<String, Element> hit) {
    for (String path : instance.listPaths("/")) {
      Document d;
      try {
        d = instance.readDocument(path);
      } catch (RuntimeException e) {
        continue;
      }
      if (d != null && d.getDocumentElement() != null) walk(path, d.getDocumentElement(), hit);
    }
  }

  private void walk(String path, Element e, BiConsumer<String, Element> hit) {
    if (condition.matches(path, e)) hit.accept(path, e);
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element c) walk(path, c, hit);
  }

  public void close() {
  }
}
