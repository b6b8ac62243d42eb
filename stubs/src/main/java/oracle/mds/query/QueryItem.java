// Stand-in for the metadata store's query API: an element or attribute name.
package oracle.mds.query;

public class QueryItem {
  private final String namespace;
  private final String name;

  public QueryItem(String namespace, String name) {
    this.namespace = namespace == null ? "" : namespace;
    this.name = name;
  }

  public String getNamespace() { return namespace; }

  public String getName() { return name; }

  public String toString() { return namespace.isEmpty() ? name : "{" + namespace + "}" + name; }
}
