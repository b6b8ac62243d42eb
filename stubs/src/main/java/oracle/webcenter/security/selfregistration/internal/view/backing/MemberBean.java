// Stand-in for the self-registration member row: a user or e-mail address invited with a role.
package oracle.webcenter.security.selfregistration.internal.view.backing;

public class MemberBean {
  private final String mIdentity;
  private final int mColumns;
  private final int mRows;
  private final String mRoleName;

  public MemberBean(String identity, int columns, int rows, String roleName) {
    mIdentity = identity;
    mColumns = columns;
    mRows = rows;
    mRoleName = roleName;
  }

  public String getIdentity() { return mIdentity; }

  public String getRoleName() { return mRoleName; }
}
