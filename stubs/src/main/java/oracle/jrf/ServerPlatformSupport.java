// Stand-in for the server platform support: which server runs the application and its name.
package oracle.jrf;

public interface ServerPlatformSupport {
  interface ApplicationIdentifier { String getRuntimeName(); }
  ApplicationIdentifier getApplicationIdentifier();
  boolean isWebLogic();
}
