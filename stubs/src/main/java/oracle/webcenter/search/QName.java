// Stand-in for the search service's qualified column name: namespace plus local name.
package oracle.webcenter.search;

import java.util.Objects;

public class QName {
  private final String m_namespace;
  private final String m_localName;

  public QName(String namespace, String localName) {
    m_namespace = namespace;
    m_localName = localName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof QName && Objects.equals(m_namespace, ((QName)o).m_namespace)
        && Objects.equals(m_localName, ((QName)o).m_localName);
  }

  @Override
  public int hashCode() { return Objects.hash(m_namespace, m_localName); }

  @Override
  public String toString() { return "{" + m_namespace + "}" + m_localName; }
}
