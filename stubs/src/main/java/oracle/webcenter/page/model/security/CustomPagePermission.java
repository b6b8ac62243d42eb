// Stand-in for the custom (per page) permission.
package oracle.webcenter.page.model.security;

public class CustomPagePermission extends PagePermission {
  public CustomPagePermission(String target, String actions) { super(target, actions); }
}
