// Stand-in for the framework's service extension.
package oracle.webcenter.framework.service;

public interface Extension {
  String getId();
  String getServiceId();
  String getVersion();
}
