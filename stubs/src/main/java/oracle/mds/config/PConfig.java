// Stand-in for the persistence configuration of a metadata instance: the store it reads.
package oracle.mds.config;

public class PConfig {
  private final Object metadataStore;

  public PConfig(Object metadataStore) { this.metadataStore = metadataStore; }

  public Object getMetadataStore() { return metadataStore; }
}
