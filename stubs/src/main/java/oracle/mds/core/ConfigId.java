// Stand-in for the metadata store's configured-id information of an element; carries the id
// attribute name, if any.
package oracle.mds.core;

public class ConfigId {
  public ConfigId() { this(null); }

  public ConfigId(String idAttribute) { }
}
