// Stand-in for the framework's multi-tenant switch (system property "oracle.multitenant.enabled").
package oracle.webcenter.framework.service;

public final class MultiTenantUtils {
  private MultiTenantUtils() { }
  public static boolean isMultiTenantModeEnabled() { return Boolean.getBoolean("oracle.multitenant.enabled"); }
}
