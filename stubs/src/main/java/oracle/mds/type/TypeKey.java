// Stand-in for the metadata type key: a type's namespace, name and element path. Interning
// records which bean class owns the key, so documents read back get the right bean classes.
package oracle.mds.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import oracle.bali.xml.grammar.QualifiedName;

public final class TypeKey {
  private static final Map<TypeKey, TypeKey> INTERNED = new ConcurrentHashMap<>();
  private static final Map<TypeKey, List<Class<?>>> OWNERS = new ConcurrentHashMap<>();
  private static final StackWalker WALKER =
    StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  private final String namespace;
  private final String name;
  private final List<QualifiedName> path;

  private TypeKey(String namespace, String name, List<QualifiedName> path) {
    this.namespace = namespace == null ? "" : namespace;
    this.name = name;
    this.path = Collections.unmodifiableList(new ArrayList<>(path == null ? List.of() : path));
  }

  public static TypeKey createTypeKey(String namespace, String name, List path) {
    @SuppressWarnings("unchecked") List<QualifiedName> p = path;
    return new TypeKey(namespace, name, p);
  }

  /** Canonical instance; the calling class (a bean's static initialiser) is recorded as an owner. */
  public TypeKey intern() {
    TypeKey k = INTERNED.computeIfAbsent(this, x -> x);
    Class<?> caller = WALKER.getCallerClass();
    OWNERS.computeIfAbsent(k, x -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(caller);
    return k;
  }

  /** Bean classes that interned this key. */
  public static List<Class<?>> getOwners(TypeKey key) {
    return OWNERS.getOrDefault(key, List.of());
  }

  /** Every interned key with its owners. */
  public static Map<TypeKey, List<Class<?>>> getRegistry() {
    return Collections.unmodifiableMap(OWNERS);
  }

  public String getName() { return name; }

  public List<QualifiedName> getElementPath() { return path; }

  public boolean equals(Object o) {
    return o instanceof TypeKey k && namespace.equals(k.namespace) && Objects.equals(name, k.name)
      && path.equals(k.path);
  }

  public int hashCode() { return Objects.hash(namespace, name, path); }

  public String toString() { return "{" + namespace + "}" + name + path; }
}
