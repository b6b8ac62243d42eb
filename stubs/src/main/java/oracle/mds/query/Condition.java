// Stand-in for the metadata store's query API: a condition on a document path and one of its elements; combined with and/or.
package oracle.mds.query;

import org.w3c.dom.Element;

public abstract class Condition {
  /** True when the element (of the document at the path) satisfies this condition. */
  public abstract boolean matches(String path, Element element);

  public Condition and(Condition other) {
    final Condition a = this;
    return new Condition() {
      public boolean matches(String p, Element e) { return a.matches(p, e) && other.matches(p, e); }
      public String toString() { return "(" + a + " AND " + other + ")"; }
    };
  }

  public Condition or(Condition other) {
    final Condition a = this;
    return new Condition() {
      public boolean matches(String p, Element e) { return a.matches(p, e) || other.matches(p, e); }
      public String toString() { return "(" + a + " OR " + other + ")"; }
    };
  }
}
