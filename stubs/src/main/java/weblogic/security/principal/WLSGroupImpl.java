// Stand-in for weblogic.security.principal.WLSGroupImpl: the principal of a group of the server's realm.
package weblogic.security.principal;

import weblogic.security.spi.WLSGroup;

public class WLSGroupImpl extends WLSAbstractPrincipal implements WLSGroup {
  public WLSGroupImpl(String name) {
    super(name);
  }
}
