/*
 * Binds a metadata document of service references to typed beans: a root element holding a list of
 * serviceRef children, each serviceRef carrying string, boolean and BigInteger attributes plus a
 * list of permission children, and each permission carrying its own attributes. Every accessor
 * reads or writes an unqualified attribute through the MElementBeanImpl base, and each list getter
 * asks the base for children by namespace and local name. _populateNodeArray walks an element's
 * children and registers each matching child with the base before delegating upward. Each class
 * also exposes a static TypeKey built from its element name path, plus a schema object array.
 */
package oracle.webcenter.webcenterapp.serviceusages.beans;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.melement.MNode;
import oracle.mds.melement.MNodeList;
import oracle.mds.type.TypeKey;

public class ServiceRefsTypeImpl extends MElementBeanImpl
  implements ServiceRefsType
{
  /**
   * Builds a new element with the fixed config namespace and the local name serviceRefsType,
   * tagged with the static type key, so it relies on _Schema_TypeKey having been set during class
   * initialization.
   */
  public ServiceRefsTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType", instance, _getStaticTypeKey());
  }

  /**
   * Wraps an element described by an existing element definition and XML key; the namespace and
   * name come from the caller instead of being fixed.
   */
  public ServiceRefsTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public ServiceRefsTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  public void setVersion(String value)
  {
    // The empty string is the attribute namespace, so version is an unqualified attribute;
    // getVersion reads the same pair.
    super._setAttribute("", "version", value);
  }

  public String getVersion()
  {
    // The stored value is cast to String, so anything else stored under version would throw
    // ClassCastException here.
    String obj = (String)super._getAttributeValue("", "version", null);
    return obj;
  }

  public List getServiceRef()
  {
    // Lists children named serviceRef in the config namespace; the trailing 0 is the same slot
    // that _populateNodeArray passes to _setNodeVectorValue for those children.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRef", 0);
  }

  public void _populateNodeArray()
  {
    // A null child list means there is nothing to scan, and control falls straight through to the
    // base call.
    MNodeList children = super._getChildren();
    if (children != null) {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; i++) {
        MNode child = children.item(i);
        // Only nodes of type 1 are cast to MElementBase, so other node kinds never reach the casts
        // below.
        if (child.getNodeType() == 1) {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();
          // A missing namespace becomes the empty string, so the equals check below cannot throw
          // and a serviceRef with no namespace simply fails to match.
          if (namespace == null) namespace = "";
          if ((name != null) && (name.equals("serviceRef")) && (namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config"))) {
            // Called once for each matching child with identical arguments; for example, three
            // serviceRef children give three calls for the same name and slot.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRef", 0); } 
        }
      }
    }
    // The base pass runs only after this class has registered its own list children.
    super._populateNodeArray();
  }

  /**
   * Declaration order matters: _ServiceRef must be initialized before _ServiceRefsType reads it,
   * otherwise the schema array would hold null.
   */
  static final Object[] _ServiceRef = new Object[0];
  static final Object[] _ServiceRefsType = { _ServiceRef };

  private static TypeKey _Schema_initTypeKey()
  {
    // The path holds one qualified name because this is the root element; the nested classes start
    // with the same name and append serviceRef, then permission.
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType", elmNamePath);
    return key;
  }
  public static TypeKey _getStaticTypeKey() { return _Schema_TypeKey; } 
  /**
   * Computed once when the class initializes; _getStaticTypeKey, and through it the two-argument
   * constructor, returns this shared key.
   */
  private static TypeKey _Schema_TypeKey = _Schema_initTypeKey().intern();

  protected Object[] _getSchemaObject()
  {
    // Gives the base the one-entry array whose slot describes the serviceRef list.
    return _ServiceRefsType;
  }

  /**
   * Bean for one serviceRef element, with text and resource-key attributes, a hidden flag, a
   * sequence number and a list of permission children.
   */
  public static class ServiceRefTypeImpl extends MElementBeanImpl
    implements ServiceRefsType.ServiceRefType
  {
    public ServiceRefTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRef", instance, _getStaticTypeKey());
    }

    public ServiceRefTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
      super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

    public ServiceRefTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
    {
      super(baseDocRef, namespace, qname, instance, typeKey);
    }

    public void setId(String value)
    {
      super._setAttribute("", "id", value);
    }

    public String getId()
    {
      String obj = (String)super._getAttributeValue("", "id", null);
      return obj;
    }

    public void setTitle(String value)
    {
      super._setAttribute("", "title", value);
    }

    public String getTitle()
    {
      String obj = (String)super._getAttributeValue("", "title", null);
      return obj;
    }

    public void setDesc(String value)
    {
      super._setAttribute("", "desc", value);
    }

    public String getDesc()
    {
      String obj = (String)super._getAttributeValue("", "desc", null);
      return obj;
    }

    public void setHidden(boolean value)
    {
      // The flag is stored as a boxed Boolean, which matches the cast in isHidden.
      super._setAttribute("", "hidden", new Boolean(value));
    }

    public boolean isHidden()
    {
      // An absent hidden attribute reads as false, so callers cannot tell an unset flag from an
      // explicit false.
      Boolean obj = (Boolean)super._getAttributeValue("", "hidden", null);
      if (obj != null) {
        return obj.booleanValue();
      }
      return false;
    }

    public void setDescKey(String value)
    {
      super._setAttribute("", "descKey", value);
    }

    public String getDescKey()
    {
      String obj = (String)super._getAttributeValue("", "descKey", null);
      return obj;
    }

    public void setSequence(BigInteger value)
    {
      // BigInteger keeps sequence unbounded, so large values never overflow; getSequence casts the
      // stored object back to BigInteger.
      super._setAttribute("", "sequence", value);
    }

    public BigInteger getSequence()
    {
      BigInteger obj = (BigInteger)super._getAttributeValue("", "sequence", null);
      return obj;
    }

    public void setHintTextKey(String value)
    {
      super._setAttribute("", "hintTextKey", value);
    }

    public String getHintTextKey()
    {
      String obj = (String)super._getAttributeValue("", "hintTextKey", null);
      return obj;
    }

    public void setTitleKey(String value)
    {
      super._setAttribute("", "titleKey", value);
    }

    public String getTitleKey()
    {
      String obj = (String)super._getAttributeValue("", "titleKey", null);
      return obj;
    }

    public List getPermission()
    {
      // Same lookup as getServiceRef but for permission children, using slot 0 within this
      // element.
      return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "permission", 0);
    }

    public void _populateNodeArray()
    {
      MNodeList children = super._getChildren();
      if (children != null) {
        int numChildren = children.length();
        for (int i = 0; i < numChildren; i++) {
          MNode child = children.item(i);
          if (child.getNodeType() == 1) {
            String name = ((MElementBase)child)._getLocalName();
            String namespace = ((MElementBase)child)._getNamespaceURI();
            if (namespace == null) namespace = "";
            // Mirrors the root scan, matching permission in place of serviceRef.
            if ((name != null) && (name.equals("permission")) && (namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config"))) {
              super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "permission", 0); } 
          }
        }
      }
      super._populateNodeArray();
    }

    static final Object[] _Permission = new Object[0];
    static final Object[] _ServiceRefType = { _Permission };

    private static TypeKey _Schema_initTypeKey()
    {
      List elmNamePath = new ArrayList();
      // The path starts at the root and adds serviceRef, but the type name given to createTypeKey
      // stays serviceRefsType, so only the path separates this key from the root's.
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType"));
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRef"));
      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType", elmNamePath);
      return key;
    }
    public static TypeKey _getStaticTypeKey() { return _Schema_TypeKey; } 
    private static TypeKey _Schema_TypeKey = _Schema_initTypeKey().intern();

    protected Object[] _getSchemaObject()
    {
      return _ServiceRefType;
    }

    /**
     * Leaf bean for a permission element; it has attributes only and no child lists, so it does
     * not override _populateNodeArray.
     */
    public static class PermissionTypeImpl extends MElementBeanImpl
      implements ServiceRefsType.ServiceRefType.PermissionType
    {
      public PermissionTypeImpl(MDSReference baseDocRef, MDSInstance instance)
      {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "permission", instance, _getStaticTypeKey());
      }

      public PermissionTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
      {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
      }

      public PermissionTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
      {
        super(baseDocRef, namespace, qname, instance, typeKey);
      }

      public void setSupportedInPublic(boolean value)
      {
        super._setAttribute("", "supportedInPublic", new Boolean(value));
      }

      public boolean isSupportedInPublic()
      {
        // Defaults to false when supportedInPublic is absent, in the same way as isHidden.
        Boolean obj = (Boolean)super._getAttributeValue("", "supportedInPublic", null);
        if (obj != null) {
          return obj.booleanValue();
        }
        return false;
      }

      public void setDescKey(String value)
      {
        super._setAttribute("", "descKey", value);
      }

      public String getDescKey()
      {
        String obj = (String)super._getAttributeValue("", "descKey", null);
        return obj;
      }

      public void setAction(String value)
      {
        super._setAttribute("", "action", value);
      }

      public String getAction()
      {
        String obj = (String)super._getAttributeValue("", "action", null);
        return obj;
      }

      public void setTitleKey(String value)
      {
        super._setAttribute("", "titleKey", value);
      }

      public String getTitleKey()
      {
        String obj = (String)super._getAttributeValue("", "titleKey", null);
        return obj;
      }

      private static TypeKey _Schema_initTypeKey()
      {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRef"));
        // The three-level path ending at permission identifies this leaf type.
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "permission"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceRefsType", elmNamePath);
        return key;
      }
      public static TypeKey _getStaticTypeKey() { return _Schema_TypeKey; } 
      private static TypeKey _Schema_TypeKey = _Schema_initTypeKey().intern();
      /**
       * Empty because the permission element has no child lists to describe; _getSchemaObject
       * returns it.
       */
      static final Object[] _PermissionType = new Object[0];

      protected Object[] _getSchemaObject()
      {
        return _PermissionType;
      }
    }
  }
}
