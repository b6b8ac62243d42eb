// Stand-in for the metadata store's configured-id information of an element.
package oracle.mds.core;

public class ConfigId {
}
