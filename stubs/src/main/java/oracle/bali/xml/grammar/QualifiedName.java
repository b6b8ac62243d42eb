// Stand-in for the XML grammar's qualified name: a namespace and a local name.
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName {
  private final String namespace;
  private final String name;

  private QualifiedName(String namespace, String name) {
    this.namespace = namespace == null ? "" : namespace;
    this.name = name;
  }

  public static QualifiedName getQualifiedName(String namespace, String name) {
    return new QualifiedName(namespace, name);
  }

  public String getName() { return name; }

  public boolean equals(Object o) {
    return o instanceof QualifiedName q && namespace.equals(q.namespace) && Objects.equals(name, q.name);
  }

  public int hashCode() { return Objects.hash(namespace, name); }

  public String toString() { return "{" + namespace + "}" + name; }
}
