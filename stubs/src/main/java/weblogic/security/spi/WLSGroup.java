// Stand-in for weblogic.security.spi.WLSGroup: marks a principal that names a group of the server's realm.
package weblogic.security.spi;

import java.security.Principal;

public interface WLSGroup extends Principal {
}
