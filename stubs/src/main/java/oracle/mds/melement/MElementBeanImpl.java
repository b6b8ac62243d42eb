// Stand-in for the base of generated metadata beans: attribute, child, simple-child and list
// accessors over the plain element tree of MElementBase.
package oracle.mds.melement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

/**
 * Attributes are kept under namespace plus local name: a null value removes one, and a missing one
 * yields the caller's default. Children match by local name, and an empty namespace matches any.
 * _setChild replaces the first match or appends, and _setSimpleChild reuses or appends. The list
 * from _getListChildrenByName filters the children again on every call, so changes show through it
 * at once. A plain MElementBeanImpl with no children is handed out as its raw value.
 */
public class MElementBeanImpl extends MElementBase {
  private MDSInstance mInstance;
  private final Map<Integer, Object> mNodeArray = new HashMap<>();

  public MElementBeanImpl(MDSReference baseDocRef, String namespace, String qname,
                          MDSInstance instance, TypeKey typeKey) {
    super(baseDocRef, namespace, local(qname));
    mInstance = instance;
  }

  public MElementBeanImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                          XmlKey xmlKey, ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, local(qname));
  }

  private static String local(String qname) {
    return qname == null ? null : qname.substring(qname.indexOf(':') + 1);
  }

  public void _setAttribute(String namespace, String name, Object value) {
    QName key = new QName(namespace == null ? "" : namespace, name);
    if (value == null) mAttributes.remove(key);
    else mAttributes.put(key, value);
  }

  public Object _getAttributeValue(String namespace, String name, Object defaultValue) {
    Object v = mAttributes.get(new QName(namespace == null ? "" : namespace, name));
    return v == null ? defaultValue : v;
  }

  public MElementBase _getChildByName(String name, String namespace) {
    for (MElementBase c : mChildren)
      if (matches(c, namespace, name)) return c;
    return null;
  }

  /** Puts the child under the given element name, replacing a present one; null removes it. */
  public void _setChild(MElementBeanImpl child, String namespace, String name, int index) {
    int at = -1;
    for (int i = 0; i < mChildren.size(); i++) {
      if (matches(mChildren.get(i), namespace, name)) { at = i; break; }
    }
    if (child == null) {
      if (at >= 0) mChildren.remove(at).mParent = null;
      return;
    }
    child.rename(namespace, name);
    child.mParent = this;
    if (at >= 0) mChildren.set(at, child);
    else mChildren.add(child);
  }

  /** Returns the child element holding a simple value, creating it when absent. */
  public MElementBeanImpl _setSimpleChild(String namespace, String name, TypeKey typeKey, int index) {
    MElementBase c = _getChildByName(name, namespace);
    if (c instanceof MElementBeanImpl b) return b;
    MElementBeanImpl b = new MElementBeanImpl(mDocRef, namespace, name, mInstance, typeKey);
    b.mParent = this;
    mChildren.add(b);
    return b;
  }

  /** Live list of the children with this name (all element children when the name is empty). */
  public List _getListChildrenByName(final String namespace, final String name, int index) {
    return new AbstractList<Object>() {
      private List<MElementBase> items() {
        List<MElementBase> l = new ArrayList<>();
        for (MElementBase c : mChildren)
          if (name == null || name.isEmpty() || matches(c, namespace, name)) l.add(c);
        return l;
      }

      public Object get(int i) { return unwrap(items().get(i)); }

      public int size() { return items().size(); }

      public Object set(int i, Object o) {
        MElementBase old = items().get(i);
        MElementBeanImpl n = wrap(o, old);
        mChildren.set(mChildren.indexOf(old), n);
        n.mParent = MElementBeanImpl.this;
        old.mParent = null;
        return unwrap(old);
      }

      public void add(int i, Object o) {
        List<MElementBase> l = items();
        MElementBeanImpl n = wrap(o, l.isEmpty() ? null : l.get(0));
        int pos = i < l.size() ? mChildren.indexOf(l.get(i))
          : l.isEmpty() ? mChildren.size() : mChildren.indexOf(l.get(l.size() - 1)) + 1;
        mChildren.add(pos, n);
        n.mParent = MElementBeanImpl.this;
      }

      public Object remove(int i) {
        MElementBase old = items().get(i);
        mChildren.remove(old);
        old.mParent = null;
        return unwrap(old);
      }

      private MElementBeanImpl wrap(Object o, MElementBase like) {
        String ns = namespace, n = name;
        if (n == null || n.isEmpty()) {
          if (like != null) { ns = like.mNamespace; n = like.mLocalName; }
        }
        MElementBeanImpl b;
        if (o instanceof MElementBeanImpl e) {
          b = e;
          if (n != null && !n.isEmpty()) b.rename(ns, n);
        } else {
          b = new MElementBeanImpl(mDocRef, ns, n, mInstance, null);
          b._setValue(o);
        }
        return b;
      }
    };
  }

  private static Object unwrap(MElementBase c) {
    // A plain element (no generated bean class) stands for a simple value.
    return c.getClass() == MElementBeanImpl.class && c.mChildren.isEmpty() ? c.mValue : c;
  }

  private static boolean matches(MElementBase c, String namespace, String name) {
    String ns = namespace == null ? "" : namespace;
    return name.equals(c.mLocalName) && (ns.isEmpty() || ns.equals(c.mNamespace));
  }

  public void _setNodeArrayValue(int index, Object value) { mNodeArray.put(index, value); }

  public void _setNodeVectorValue(String namespace, String name, int index) {
    mNodeArray.put(index, new QName(namespace == null ? "" : namespace, name));
  }

  /** Called after the element was read; generated beans record their children's slots. */
  public void _populateNodeArray() {
  }

  protected Object[] _getSchemaObject() { return new Object[0]; }
}
