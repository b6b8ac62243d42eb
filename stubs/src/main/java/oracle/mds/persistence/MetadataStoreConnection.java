// Stand-in for a connection to a metadata store.
package oracle.mds.persistence;

public interface MetadataStoreConnection {
}
