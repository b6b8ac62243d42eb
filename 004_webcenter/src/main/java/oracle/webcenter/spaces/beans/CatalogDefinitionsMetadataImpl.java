/*
 * Binds the catalogDefinitionsMetadata element of the spaces namespace to the
 * CatalogDefinitionsMetadata interface, with the MElementBeanImpl base class doing the storage.
 * Each class builds its TypeKey once when it loads, and its two-argument constructor passes that
 * key to the base. The outer bean exposes its catalog children as a list. Its _populateNodeArray
 * scans loaded children before handing off to the base. The nested CatalogTypeImpl reads and
 * writes the selected, name and displayName attributes, none of them namespaced, on one catalog
 * element.
 */
package oracle.webcenter.spaces.beans;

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

public class CatalogDefinitionsMetadataImpl extends MElementBeanImpl implements CatalogDefinitionsMetadata
{

  /**
   * Built once when the class loads and then interned, so every instance made with the
   * two-argument constructor passes the same key object to the base.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();


  private static TypeKey initTypeKey()
  {
    // Path of qualified names from the root down to this element; for the root bean it holds only
    // the one root name.
    List elmNamePath = new ArrayList();

    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                    "catalogDefinitionsMetadata"));

    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                        "catalogDefinitionsMetadata", elmNamePath);


    return key;
  }


  /**
   * Static so that constructors can pass the key to super before any instance state exists.
   */
  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }


  public CatalogDefinitionsMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "catalogDefinitionsMetadata",
          instance, _getStaticTypeKey());
  }


  /**
   * Lets the caller supply its own namespace, name and type info instead of the fixed root values.
   */
  public CatalogDefinitionsMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                                        ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }


  public CatalogDefinitionsMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                                        MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  public List getCatalog()
  {
    // Catalog children in the spaces namespace; the trailing 0 is the same index that
    // _populateNodeArray passes to _setNodeVectorValue for catalog elements.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/spaces", "catalog", 0);
  }


  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();


    if (children != null)
    {
      int numChildren = children.length();


      for (int i = 0; i < numChildren; i++)
      {
        MNode child = children.item(i);


        // Only nodes of type 1 go further, since the next lines cast them to MElementBase; text
        // and other nodes are skipped.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();


          // A child with no namespace gets the empty string, so the equals check below cannot
          // throw on null and the child simply fails to match.
          if (namespace == null)
          {
            namespace = "";
          }


          if ((name != null) && (name.equals("catalog")) &&
              (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
          {
            // Each matching catalog child, however many there are, makes this same call for index
            // 0.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/spaces", "catalog", 0);
          }
        }
      }
    }


    // The base pass runs only after this class has marked its own children.
    super._populateNodeArray();
  }

  static final Object[] _Catalog = new Object[0];

  /**
   * One entry, the empty _Catalog array, which stands at index 0 like the catalog list.
   */
  static final Object[] _CatalogDefinitionsMetadata = new Object[] { _Catalog };


  protected Object[] _getSchemaObject()
  {
    return _CatalogDefinitionsMetadata;
  }

  public static class CatalogTypeImpl extends MElementBeanImpl implements CatalogDefinitionsMetadata.CatalogType
  {

    /**
     * Two-step path, root and then catalog, so this key differs from the outer bean's one-step
     * key.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();


    private static TypeKey initTypeKey()
    {
      List elmNamePath = new ArrayList();

      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                      "catalogDefinitionsMetadata"));

      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                      "catalog"));

      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                          "catalogDefinitionsMetadata", elmNamePath);


      return key;
    }


    public static TypeKey _getStaticTypeKey()
    {
      return sTypeKey;
    }


    public CatalogTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "catalog", instance,
            _getStaticTypeKey());
    }


    public CatalogTypeImpl(MDSReference baseDocRef, String namespace, String qname,
                           ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
      super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }


    public CatalogTypeImpl(MDSReference baseDocRef, String namespace, String qname,
                           MDSInstance instance, TypeKey typeKey)
    {
      super(baseDocRef, namespace, qname, instance, typeKey);
    }


    public void setSelected(boolean value)
    {
      // Stored as a Boolean object under selected, with no namespace.
      super._setAttribute("", "selected", new Boolean(value));
    }


    public boolean isSelected()
    {
      // An absent attribute gives null and so false below, so a caller cannot tell unset from
      // false.
      Object value = super._getAttributeValue("", "selected", null);


      if (value != null)
      {
        return ((Boolean)value).booleanValue();
      }
      else
      {
        return false;
      }
    }


    public void setName(String value)
    {
      super._setAttribute("", "name", value);
    }


    public String getName()
    {
      // Null when the attribute is absent; the cast assumes the stored value is a String.
      String value = ((String)super._getAttributeValue("", "name", null));


      return value;
    }


    public void setDisplayName(String value)
    {
      super._setAttribute("", "displayName", value);
    }


    public String getDisplayName()
    {
      String value = ((String)super._getAttributeValue("", "displayName", null));


      return value;
    }

    static final Object[] _CatalogType = new Object[0];


    protected Object[] _getSchemaObject()
    {
      return _CatalogType;
    }

  }
}
