// Stand-in for the metadata store's MDSConfigurationException.
package oracle.mds.config;

public class MDSConfigurationException extends oracle.mds.exception.MDSException {
  public MDSConfigurationException() { super(); }
  public MDSConfigurationException(String msg) { super(msg); }
  public MDSConfigurationException(Throwable cause) { super(cause); }
  public MDSConfigurationException(String msg, Throwable cause) { super(msg, cause); }
}
