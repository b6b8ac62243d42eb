// Stand-in for the metadata store's type manager: knows the bean type keys interned so far.
package oracle.mds.type;

import java.util.List;

public class TypeManager {
  private final Object typeConfig;

  public TypeManager(Object typeConfig) { this.typeConfig = typeConfig; }

  public Object getTypeConfig() { return typeConfig; }

  public List<Class<?>> getBeanClasses(TypeKey key) { return TypeKey.getOwners(key); }
}
