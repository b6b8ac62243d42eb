// Stand-in for the server platform support factory: a plain servlet container, named by the
// system property "oracle.jrf.appName".
package oracle.jrf;

public final class ServerPlatformSupportFactory {
  private static final ServerPlatformSupport sInstance = new ServerPlatformSupport() {
    public ApplicationIdentifier getApplicationIdentifier() {
      return () -> System.getProperty("oracle.jrf.appName", "webcenter");
    }
    public boolean isWebLogic() { return false; }
  };
  public static ServerPlatformSupport getInstance() { return sInstance; }
}
