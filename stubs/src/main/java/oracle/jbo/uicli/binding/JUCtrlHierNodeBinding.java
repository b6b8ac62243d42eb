// Stand-in for the tree node binding: a row in a tree of rows.
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;

public class JUCtrlHierNodeBinding {
  private final JUCtrlHierNodeBinding mParent;
  private final Row mRow;
  private final List<JUCtrlHierNodeBinding> mChildren = new ArrayList<>();

  public JUCtrlHierNodeBinding(JUCtrlHierNodeBinding parent, Row row) {
    mParent = parent;
    mRow = row;
    if (parent != null) parent.mChildren.add(this);
  }

  public JUCtrlHierNodeBinding getParent() { return mParent; }

  public Row getRow() { return mRow; }

  public List<JUCtrlHierNodeBinding> getChildren() { return mChildren; }

  public boolean hasChildren() { return !mChildren.isEmpty(); }
}
