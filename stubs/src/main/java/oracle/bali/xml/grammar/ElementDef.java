// Stand-in for the XML grammar's element definition: the element's name and its path from the type
// that holds it, which is all the metadata beans need to pick their Java class.
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElementDef {
  private final QualifiedName name;
  private final List<QualifiedName> path;
  private final Class<?> parentClass;

  public ElementDef(QualifiedName name, List<QualifiedName> parentPath, Class<?> parentClass) {
    this.name = name;
    List<QualifiedName> p = new ArrayList<>();
    if (parentPath != null) p.addAll(parentPath);
    p.add(name);
    this.path = Collections.unmodifiableList(p);
    this.parentClass = parentClass;
  }

  public QualifiedName getQualifiedName() { return name; }

  /** Names from the enclosing type down to this element. */
  public List<QualifiedName> getPath() { return path; }

  /** Bean class of the parent element (or the metadata object class for a root), may be null. */
  public Class<?> getParentClass() { return parentClass; }
}
