// Stand-in for the metadata store's type manager: knows the bean type keys interned so far.
package oracle.mds.type;

public class TypeManager {
  private final Object typeConfig;

  public TypeManager(Object typeConfig) { this.typeConfig = typeConfig; }

  public Object getTypeConfig() { return typeConfig; }
}
