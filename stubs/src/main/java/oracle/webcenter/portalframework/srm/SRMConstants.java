// Stand-in for the site resources constants.
package oracle.webcenter.portalframework.srm;

public final class SRMConstants {
  private SRMConstants() { }
  public enum ResourceVisibility { TRUE, FALSE, NEVER }
  public static final String SRM_SERVICE_PREFIX = "oracle.webcenter.siteresources";
}
