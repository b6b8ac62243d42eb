package oracle.webcenter.webcenterapp.model.security;

import javax.security.auth.Subject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.security.jps.util.SubjectUtil;

import org.junit.Test;

import weblogic.security.principal.WLSUserImpl;

/** W3: the shipped identity and policy seed make the administrator, and only him, an application administrator. */
public class WebCenterSecurityUtilsTest {
  private static boolean canManage(String user) {
    Subject s = new Subject();
    s.getPrincipals().add(new WLSUserImpl(user));
    SubjectUtil.setCurrentSubject(s);
    try {
      return WebCenterSecurityUtils.hasPermission(new WebCenterPermission("webcenter", "manage"));
    } finally {
      SubjectUtil.setCurrentSubject(null);
    }
  }

  @Test
  public void onlyTheAdministratorManagesWebCenter() {
    assertTrue(canManage("admin"));
    assertFalse(canManage("user1"));
  }
}
