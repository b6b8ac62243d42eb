// Stand-in for the framework's utility class: current user, locale, application name and
// multi-tenant naming, from the framework's context and plain system properties.
package oracle.webcenter.framework.service;

import java.security.Principal;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.faces.component.UIComponent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.ObjectNotFoundException;
import oracle.security.idm.RoleProfile;
import oracle.security.idm.User;
import oracle.security.idm.UserProfile;

public final class Utility {
  private static final Map<String, Object> sUserDetails = new ConcurrentHashMap<String, Object>();

  private Utility() { }

  public static String getApplicationName() { return System.getProperty("oracle.webcenter.appName", "webcenter"); }
  public static String getApplicationVersion() { return System.getProperty("oracle.webcenter.appVersion", "1.0"); }
  /** The application id, or the tenant id when running multi-tenant. */
  public static String getAppOrTenantID() { return getApplicationName(); }
  public static String prefixMultiTenantName(String name) { return name; }
  public static String getAnonymousUserName() { return "anonymous"; }
  public static long getUserRoleSearchNarrowTimeout() { return 30000L; }

  public static String getUserName() {
    ADFContext ctx = ADFContext.getCurrent();
    String user = ctx == null ? null : ctx.getSecurityContext().getUserName();
    return user != null ? user : getAnonymousUserName();
  }
  public static String getAuthUserUniqueId() { return getUserName(); }

  public static Locale getADFLocale() {
    ADFContext ctx = ADFContext.getCurrent();
    return ctx != null && ctx.getLocale() != null ? ctx.getLocale() : Locale.getDefault();
  }

  public static String getCanonicalUserName(Principal principal) { return principal == null ? null : principal.getName(); }
  public static String getUserNameFromUser(User user) { return user == null ? null : user.getName(); }
  public static String getUserLocaleDisplayName(UserProfile profile) { return profile == null ? null : profile.getDisplayName(); }
  public static String getRoleLocaleDisplayName(RoleProfile profile) { return profile == null ? null : profile.getDisplayName(); }

  /** The user of that name in the identity store, or null. */
  public static User getUserFromUserName(String userName) {
    try { return userName == null ? null : IdentityStore.getDefault().searchUser(userName); }
    catch (ObjectNotFoundException e) { return null; }
  }
  public static void removeUserFromStaticMap(String userName) { if (userName != null) sUserDetails.remove(userName); }
  public static void sendUserDetails(String userName, HttpServletRequest request) {
    if (userName != null) sUserDetails.put(userName, request.getRemoteAddr() == null ? "" : request.getRemoteAddr());
  }

  public static Class loadClass(String className) throws ClassNotFoundException {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return Class.forName(className, true, cl != null ? cl : Utility.class.getClassLoader());
  }

  public static UIComponent findChild(UIComponent component, String id) {
    if (component == null || id == null) return null;
    for (UIComponent child : component.getChildren()) {
      if (id.equals(child.getId())) return child;
      UIComponent found = findChild(child, id);
      if (found != null) return found;
    }
    return null;
  }
}
