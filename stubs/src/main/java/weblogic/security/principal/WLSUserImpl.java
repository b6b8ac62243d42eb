// Stand-in for weblogic.security.principal.WLSUserImpl: the principal of a user of the server's realm.
package weblogic.security.principal;

public class WLSUserImpl extends WLSAbstractPrincipal {
  public WLSUserImpl(String name) {
    super(name);
  }
}
