// Stand-in for the framework's page (region) permission: a page definition name pattern and actions (e.g. view).
package oracle.adf.share.security.authorization;

public class RegionPermission extends ADFPermission {
  public RegionPermission(String name, String actions) {
    super(name, actions);
  }
}
