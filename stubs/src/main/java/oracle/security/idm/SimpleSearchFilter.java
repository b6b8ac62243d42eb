// Stand-in for oracle.security.idm.SimpleSearchFilter: one attribute ("USER_NAME", "ROLE_NAME") compared to a value; "*" matches any text.
package oracle.security.idm;

/**
 * Ignores the type argument, the library's comparison operator: the whole name is matched
 * case-insensitively.
 */
public class SimpleSearchFilter extends SearchFilter {

  private final String mAttribute;
  private String mValue;

  public SimpleSearchFilter(String attribute, int type, String value) {
    mAttribute = attribute;
    mValue = value;
  }

  public String getWildCardChar() { return "*"; }

  public void setValue(String value) { mValue = value; }

  @Override
  boolean matches(Identity identity) {
    if ("USER_NAME".equals(mAttribute) && !(identity instanceof User)) {
      return false;
    }
    if ("ROLE_NAME".equals(mAttribute) && !(identity instanceof Role)) {
      return false;
    }
    if (mValue == null) {
      return false;
    }
    String regex = ("\\Q" + mValue + "\\E").replace("*", "\\E.*\\Q");
    return java.util.regex.Pattern.compile(regex, java.util.regex.Pattern.CASE_INSENSITIVE)
      .matcher(identity.getName()).matches();
  }
}
