// Stand-in for the metadata store's bean-type matching, used by generated ObjectFactory classes.
// Without a schema, an element matches a bean type when the type key's element path is the
// element's own path, when a bean class owning the key is what the parent's getter returns, or
// (for repeated elements) when the named type carries the element's name, or its plural
// ("membersType" for <member>), and is not the type enclosing the element.
package oracle.mds.internal.util;

import java.lang.reflect.Method;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.type.TypeKey;
import oracle.mds.type.TypeManager;

public final class TypeUtil {
  public static boolean isCorrectBeanType(XmlKey xmlKey, ElementDef elementDef, TypeKey key,
                                          TypeManager typeMgr) {
    if (key == null || elementDef == null) return false;
    if (key.getElementPath().equals(elementDef.getPath())) return true;
    String local = elementDef.getQualifiedName().getName();
    Method getter = findGetter(elementDef.getParentClass(), local);
    if (getter != null && getter.getReturnType().isInterface()
        && !java.util.Collection.class.isAssignableFrom(getter.getReturnType())) {
      for (Class<?> owner : TypeKey.getOwners(key))
        if (getter.getReturnType().isAssignableFrom(owner)) return true;
      return false;
    }
    List<?> path = key.getElementPath();
    if (path.size() != 1) return false;
    if (elementDef.getPath().contains(path.get(0))) return false;
    return nameMatches(key.getName(), local);
  }

  /**
   * True when a type name fits an element name: "links" fits "link", "LinkType" and
   * "WCLinkType"; "MembersType" fits "member" (but "GroupSpaceMembersType" does not).
   */
  public static boolean nameMatches(String typeName, String elementName) {
    String t = typeName.toLowerCase();
    String j = javaName(elementName).toLowerCase();
    String one = j.endsWith("s") && j.length() > 1 ? j.substring(0, j.length() - 1) : j;
    return t.equals(j) || t.equals(one) || t.endsWith(j + "type") || t.endsWith(one + "type") || t.equals(j + "metadata")
      || t.equals(j + "stype");
  }

  /** "page-creation-settings" becomes "PageCreationSettings". */
  public static String javaName(String xmlName) {
    StringBuilder sb = new StringBuilder();
    boolean up = true;
    for (char c : xmlName.toCharArray()) {
      if (c == '-' || c == '_' || c == '.') { up = true; continue; }
      sb.append(up ? Character.toUpperCase(c) : c);
      up = false;
    }
    return sb.toString();
  }

  /** The public no-argument getter of the class for an element or attribute name, or null. */
  public static Method findGetter(Class<?> cls, String xmlName) {
    if (cls == null || xmlName == null) return null;
    String j = javaName(xmlName);
    for (String n : new String[] { "get" + j, "is" + j }) {
      try {
        Method m = cls.getMethod(n);
        if (m.getReturnType() != void.class) return m;
      } catch (NoSuchMethodException e) {
        // try the next form
      }
    }
    return null;
  }
}
