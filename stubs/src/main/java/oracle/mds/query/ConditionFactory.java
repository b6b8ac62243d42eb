// Stand-in for the metadata store's query API: factory of conditions.
package oracle.mds.query;

import org.w3c.dom.Element;

public final class ConditionFactory {
  public static NameCondition createNameCondition(String folder, String namePattern, boolean recursive) {
    return new NameCondition(folder, namePattern, recursive);
  }

  public static ElementCondition createElementCondition(QueryItem element) {
    return new ElementCondition(element);
  }

  public static MOTypeCondition createMOTypeCondition(QueryItem rootElement) {
    return new MOTypeCondition(rootElement);
  }

  public static AttributeCondition createAttributeCondition(QueryItem attribute, String op, String value) {
    return new AttributeCondition(attribute, op, value);
  }

  public static AttributeCondition createAttributeCondition(QueryItem attribute, String[] values) {
    return new AttributeCondition(attribute, "=", values == null ? new String[0] : values);
  }

  static boolean named(Element e, QueryItem item) {
    String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
    String local = e.getLocalName() == null ? e.getNodeName() : e.getLocalName();
    return local.equals(item.getName()) && (item.getNamespace().isEmpty() || item.getNamespace().equals(ns));
  }
}
