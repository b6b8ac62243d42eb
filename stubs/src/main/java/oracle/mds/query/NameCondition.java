// Stand-in for the metadata store's query API: documents in a folder (and below it when recursive) whose name matches a pattern (% and _ wildcards).
package oracle.mds.query;

import org.w3c.dom.Element;

public class NameCondition extends Condition {
  private final String folder;
  private final String pattern;
  private final boolean recursive;

  NameCondition(String folder, String pattern, boolean recursive) {
    String f = folder == null ? "/" : folder;
    this.folder = f.endsWith("/") ? f : f + "/";
    this.pattern = pattern == null ? "%" : pattern;
    this.recursive = recursive;
  }

  public boolean matches(String path, Element element) {
    if (!path.startsWith(folder)) return false;
    String rest = path.substring(folder.length());
    if (!recursive && rest.indexOf('/') >= 0) return false;
    return AttributeCondition.like(rest.substring(rest.lastIndexOf('/') + 1), pattern, false);
  }

  public String toString() { return "name(" + folder + (recursive ? "**/" : "") + pattern + ")"; }
}
