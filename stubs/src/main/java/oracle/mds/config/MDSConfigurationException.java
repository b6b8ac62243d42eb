// Stand-in for the metadata store's MDSConfigurationException.
package oracle.mds.config;

public class MDSConfigurationException extends oracle.mds.exception.MDSException {
  public MDSConfigurationException(String msg) { super(msg); }
}
