// Stand-in for the documents of an instance matching path patterns ("/a/b/**" for a folder and
// below, "/a/b/*" for a folder, else an exact path).
package oracle.mds.transfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.DocumentName;

public class TransferUnitList implements Iterable<TransferUnit> {
  private final List<TransferUnit> units = new ArrayList<>();

  public static TransferUnitList create(MDSInstance instance, List<String> patterns, TransferOptions options,
                                        boolean excludeBase, boolean excludeCustomizations) {
    TransferUnitList l = new TransferUnitList();
    for (String p : instance.listPaths("/")) {
      for (String pat : patterns) {
        boolean m = pat.endsWith("/**") ? p.startsWith(pat.substring(0, pat.length() - 2))
          : pat.endsWith("/*") ? p.startsWith(pat.substring(0, pat.length() - 1))
            && p.indexOf('/', pat.length() - 1) < 0 : p.equals(pat);
        if (m) { l.units.add(new TransferUnit(DocumentName.create(p))); break; }
      }
    }
    return l;
  }

  public Iterator<TransferUnit> iterator() { return units.iterator(); }
}
