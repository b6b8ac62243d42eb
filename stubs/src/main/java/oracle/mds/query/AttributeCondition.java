// Stand-in for the metadata store's query API: an attribute compared with a value (=, ~= ignoring case, <>, <, <=, >, >=, LIKE, ~LIKE) or one of several values.
package oracle.mds.query;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Matches when the element has the attribute and any non-null value passes the operator. A leading
 * ~ ignores case, and LIKE maps % and _ to regex wildcards.
 */
public class AttributeCondition extends Condition {
  private final QueryItem item;
  private final String op;
  private final String[] values;

  AttributeCondition(QueryItem item, String op, String... values) {
    this.item = item;
    this.op = op.trim().toUpperCase();
    this.values = values;
  }

  public boolean matches(String path, Element e) {
    if (!e.hasAttributeNS(item.getNamespace().isEmpty() ? null : item.getNamespace(), item.getName())) return false;
    String a = e.getAttributeNS(item.getNamespace().isEmpty() ? null : item.getNamespace(), item.getName());
    for (String v : values)
      if (v != null && test(a, v)) return true;
    return false;
  }

  private boolean test(String a, String v) {
    boolean ic = op.startsWith("~");
    String o = ic ? op.substring(1) : op;
    if (o.equals("LIKE")) return like(a, v, ic);
    int c = ic ? a.compareToIgnoreCase(v) : a.compareTo(v);
    switch (o) {
      case "=": return c == 0;
      case "<>": case "!=": return c != 0;
      case "<": return c < 0;
      case "<=": return c <= 0;
      case ">": return c > 0;
      case ">=": return c >= 0;
      default: throw new IllegalArgumentException("Unknown comparison " + op);
    }
  }

  static boolean like(String s, String pattern, boolean ignoreCase) {
    StringBuilder re = new StringBuilder();
    for (char ch : pattern.toCharArray()) {
      if (ch == '%') re.append(".*");
      else if (ch == '_') re.append('.');
      else re.append(Pattern.quote(String.valueOf(ch)));
    }
    return Pattern.compile(re.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.DOTALL : Pattern.DOTALL)
      .matcher(s).matches();
  }

  public String toString() { return item + " " + op + " " + Arrays.toString(values); }
}
