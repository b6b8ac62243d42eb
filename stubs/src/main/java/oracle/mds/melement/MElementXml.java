// Stand-in helper of the metadata store: reads a DOM element into generated metadata beans and
// writes beans back to DOM. Bean classes are found from the parent bean's getters, then through
// the package's generated ObjectFactory; typed values follow the getters' return types.
package oracle.mds.melement;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.internal.util.TypeUtil;
import oracle.mds.type.TypeKey;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Builds a bean tree from a DOM element recursively and writes one back. For each element whose
 * class is not yet known, a same-named getter on the parent bean class decides. An interface
 * return type gets its Impl class through implFor, and another non-collection type makes the
 * element a typed value. Otherwise the package's ObjectFactory is tried, and any failure gives a
 * plain MElementBeanImpl. Namespace declarations are skipped, and attributes and text are
 * converted by the getter's return type. Text is kept only when there are no child elements.
 * convert gives null when parsing fails, and write emits attributes, then text, then children.
 */
public final class MElementXml {
  /** Reads the root element of a document held by an object of the given metadata object class. */
  public static MElementBeanImpl readRoot(Element root, Class<?> moClass, MDSReference ref,
                                          MDSInstance instance) {
    Class<?> beanIf = null;
    if (moClass != null) {
      for (Method m : moClass.getDeclaredMethods()) {
        if (m.getParameterCount() == 0 && m.getName().startsWith("get") && m.getReturnType().isInterface()
            && Modifier.isPublic(m.getModifiers())) { beanIf = m.getReturnType(); break; }
      }
    }
    Class<?> cls = beanIf == null ? null : implFor(beanIf);
    return read(root, moClass, List.of(), ref, instance, cls, null);
  }

  private static MElementBeanImpl read(Element e, Class<?> parentClass, List<QualifiedName> parentPath,
                                       MDSReference ref, MDSInstance instance, Class<?> cls,
                                       Class<?> valueType) {
    String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
    String local = e.getLocalName() == null ? e.getNodeName() : e.getLocalName();
    QualifiedName qn = QualifiedName.getQualifiedName(ns, local);
    ElementDef def = new ElementDef(qn, parentPath, parentClass);
    XmlKey key = new XmlKey(qn);
    MElementBeanImpl bean = null;
    if (cls == null && valueType == null) {
      Method g = TypeUtil.findGetter(parentClass, local);
      Class<?> r = g == null ? null : g.getReturnType();
      if (r != null && r.isInterface() && !java.util.Collection.class.isAssignableFrom(r)) cls = implFor(r);
      else if (r != null && !java.util.Collection.class.isAssignableFrom(r)) valueType = r;
      else bean = fromObjectFactory(parentClass, ref, ns, local, def, key, instance);
    }
    if (bean == null && cls != null) {
      try {
        bean = (MElementBeanImpl) cls.getConstructor(MDSReference.class, String.class, String.class,
            ElementDef.class, XmlKey.class, ConfigId.class).newInstance(ref, ns, local, def, key, new ConfigId());
      } catch (ReflectiveOperationException | ClassCastException ex) {
        bean = null;
      }
    }
    if (bean == null) bean = new MElementBeanImpl(ref, ns, local, instance, null);
    Class<?> beanClass = bean.getClass() == MElementBeanImpl.class ? null : bean.getClass();
    List<QualifiedName> path = new ArrayList<>(pathOf(beanClass, def));

    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String ans = a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
      if ("http://www.w3.org/2000/xmlns/".equals(ans) || a.getName().startsWith("xmlns")) continue;
      String aname = a.getLocalName() == null ? a.getName() : a.getLocalName();
      Method g = TypeUtil.findGetter(beanClass, aname);
      bean.mAttributes.put(new QName(ans, aname), convert(a.getValue(), g == null ? String.class : g.getReturnType()));
    }
    boolean hasElements = false;
    StringBuilder text = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element ce) {
        hasElements = true;
        MElementBeanImpl child = read(ce, beanClass, path, ref, instance, null, beanClass == null ? String.class : null);
        child.mParent = bean;
        bean.mChildren.add(child);
      } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(n.getNodeValue());
      }
    }
    if (!hasElements && text.toString().trim().length() > 0)
      bean.mValue = convert(text.toString().trim(), valueType == null ? String.class : valueType);
    bean._populateNodeArray();
    return bean;
  }

  private static List<QualifiedName> pathOf(Class<?> beanClass, ElementDef def) {
    if (beanClass != null) {
      try {
        Object k = beanClass.getMethod("_getStaticTypeKey").invoke(null);
        if (k instanceof TypeKey tk) return tk.getElementPath();
      } catch (ReflectiveOperationException | RuntimeException ex) {
        // fall back to the element's own path
      }
    }
    return def.getPath();
  }

  private static MElementBeanImpl fromObjectFactory(Class<?> parentClass, MDSReference ref, String ns,
                                                    String local, ElementDef def, XmlKey key,
                                                    MDSInstance instance) {
    if (parentClass == null) return null;
    Class<?> top = parentClass;
    while (top.getEnclosingClass() != null) top = top.getEnclosingClass();
    try {
      Class<?> of = Class.forName(top.getPackageName() + ".ObjectFactory", true, top.getClassLoader());
      for (Method m : of.getMethods()) {
        if (m.getName().equals("unmarshal") && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 7) {
          Object o = m.invoke(null, ref, ns, local, def, key,
                              instance == null ? null : instance.getTypeManager(), new ConfigId());
          if (o instanceof MElementBeanImpl b) return b;
        }
      }
      // A repeated element of a named type the factory does not unmarshal: its create method, the
      // closest fit first ("createLinkType" before "createWCLinkType"), in a fixed order.
      Method[] creates = of.getMethods();
      java.util.Arrays.sort(creates, java.util.Comparator.comparingInt((Method m) -> m.getName().length())
                                       .thenComparing(Method::getName));
      for (Method m : creates) {
        if (m.getName().startsWith("create") && m.getParameterCount() == 0 && m.getReturnType().isInterface()
            && TypeUtil.nameMatches(m.getName().substring(6), local)) {
          Class<?> c = implFor(m.getReturnType());
          if (c != null)
            return (MElementBeanImpl) c.getConstructor(MDSReference.class, String.class, String.class,
                ElementDef.class, XmlKey.class, ConfigId.class).newInstance(ref, ns, local, def, key, new ConfigId());
        }
      }
    } catch (ReflectiveOperationException | LinkageError ex) {
      // no generated factory: a plain element
    }
    return null;
  }

  /** The generated bean class implementing a bean interface. */
  public static Class<?> implFor(Class<?> beanInterface) {
    ClassLoader cl = beanInterface.getClassLoader();
    List<String> names = new ArrayList<>();
    names.add(beanInterface.getName() + "Impl");
    Class<?> outer = beanInterface.getEnclosingClass();
    if (outer != null) {
      StringBuilder chain = new StringBuilder(beanInterface.getSimpleName()).append("Impl");
      for (Class<?> o = outer; o != null; o = o.getEnclosingClass())
        chain.insert(0, (o.getEnclosingClass() == null ? o.getName() : o.getSimpleName()) + "Impl$");
      names.add(chain.toString());
      names.add(outer.getName() + "Impl$" + beanInterface.getSimpleName() + "Impl");
      names.add(outer.getName() + "$" + beanInterface.getSimpleName() + "Impl");
    }
    for (String n : names) {
      try {
        Class<?> c = Class.forName(n, true, cl);
        if (beanInterface.isAssignableFrom(c) && MElementBeanImpl.class.isAssignableFrom(c)) return c;
      } catch (ClassNotFoundException | LinkageError ex) {
        // try the next name
      }
    }
    for (Map.Entry<TypeKey, List<Class<?>>> en : TypeKey.getRegistry().entrySet())
      for (Class<?> c : en.getValue())
        if (beanInterface.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) return c;
    return null;
  }

  static Object convert(String s, Class<?> t) {
    try {
      if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(s.trim());
      if (t == int.class || t == Integer.class) return Integer.valueOf(s.trim());
      if (t == long.class || t == Long.class) return Long.valueOf(s.trim());
      if (t == short.class || t == Short.class) return Short.valueOf(s.trim());
      if (t == double.class || t == Double.class) return Double.valueOf(s.trim());
      if (t == float.class || t == Float.class) return Float.valueOf(s.trim());
      if (t == BigInteger.class) return new BigInteger(s.trim());
      if (t == BigDecimal.class) return new BigDecimal(s.trim());
      if (t == Calendar.class || t == GregorianCalendar.class)
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(s.trim()).toGregorianCalendar();
      if (t == Date.class)
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(s.trim()).toGregorianCalendar().getTime();
    } catch (Exception ex) {
      return null;
    }
    return s;
  }

  static String format(Object v) {
    try {
      if (v instanceof GregorianCalendar c)
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(c).toXMLFormat();
      if (v instanceof Date d) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(d);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(c).toXMLFormat();
      }
    } catch (Exception ex) {
      // fall through to the plain form
    }
    return String.valueOf(v);
  }

  /** Writes a bean tree as a DOM element of the document. */
  public static Element write(MElementBase b, Document doc) {
    Element el = doc.createElementNS(b.mNamespace.isEmpty() ? null : b.mNamespace, b.mLocalName);
    for (Map.Entry<QName, Object> a : b.mAttributes.entrySet()) {
      String ans = a.getKey().getNamespaceURI();
      el.setAttributeNS(ans == null || ans.isEmpty() ? null : ans, a.getKey().getLocalPart(), format(a.getValue()));
    }
    if (b.mValue != null) el.appendChild(doc.createTextNode(format(b.mValue)));
    for (MElementBase c : b.mChildren) el.appendChild(write(c, doc));
    return el;
  }
}
