// Stand-in for the persistence configuration of a metadata instance: the store it reads.
package oracle.mds.config;

public class PConfig {
  public PConfig(Object metadataStore) { }
}
