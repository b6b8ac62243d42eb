// Stand-in for the tree node binding: a row in a tree of rows; as a map, the row's bean ("dataProvider") and its
// properties by name, besides the node's row, parent and children.
package oracle.jbo.uicli.binding;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.adf.model.bean.DCDataRow;
import oracle.jbo.Row;

/**
 * Keys row, parent and children come first; other keys read the named property of the row's
 * DCDataRow bean, or give null without a bean. entrySet lists only row and children, and equality
 * is identity.
 */
public class JUCtrlHierNodeBinding extends AbstractMap<String, Object> {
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

  @Override
  public Object get(Object key) {
    if ("row".equals(key)) return mRow;
    if ("parent".equals(key)) return mParent;
    if ("children".equals(key)) return mChildren;
    Object bean = mRow instanceof DCDataRow ? ((DCDataRow)mRow).getDataProvider() : null;
    if ("dataProvider".equals(key) || bean == null) return bean;
    try {
      for (java.beans.PropertyDescriptor d : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
        if (d.getName().equals(key) && d.getReadMethod() != null) return d.getReadMethod().invoke(bean);
    } catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
      throw new IllegalStateException(e);
    }
    return null;
  }

  @Override
  public boolean containsKey(Object key) { return get(key) != null; }

  @Override
  public Set<Entry<String, Object>> entrySet() {
    java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
    m.put("row", mRow);
    m.put("children", mChildren);
    return m.entrySet();
  }

  @Override
  public boolean equals(Object o) { return o == this; }

  @Override
  public int hashCode() { return System.identityHashCode(this); }
}
