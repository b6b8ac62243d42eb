// Stand-in for a metadata store connection that wraps another.
package oracle.mds.persistence;

public class DelegatingMetadataStoreConnection implements MetadataStoreConnection {
  private final MetadataStoreConnection delegatee;

  public DelegatingMetadataStoreConnection(MetadataStoreConnection delegatee) { this.delegatee = delegatee; }

  public MetadataStoreConnection getDelegatee() { return delegatee; }
}
