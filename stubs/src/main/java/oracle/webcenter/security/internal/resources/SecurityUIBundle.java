// Stand-in for oracle.webcenter.security.internal.resources.SecurityUIBundle: messages of the security UI.
package oracle.webcenter.security.internal.resources;

import java.util.ListResourceBundle;

public class SecurityUIBundle extends ListResourceBundle {
  public static final String ERR_MEMBER_SUBSCRIPTION = "ERR_MEMBER_SUBSCRIPTION";

  private static final Object[][] CONTENTS = {
    { ERR_MEMBER_SUBSCRIPTION, "The membership could not be changed." },
  };

  @Override
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
