package oracle.webcenter.webcenterapp.sitetemplates.beans;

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

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateMetaDataImpl Java content class.
 * This class is a description of a complex type.
 * This class implements oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateMetaData.
 * 
 */
public class SiteTemplateMetaDataImpl extends MElementBeanImpl
  implements SiteTemplateMetaData
{
  /**
   * Built once when the class loads. intern() makes every instance of this class share one
   * canonical key.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    // The element path has one step, the complex type name itself in the sitetemplates namespace.
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                                                   "siteTemplateMetaData"));
    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                            "siteTemplateMetaData", elmNamePath);
    return key;
  }
  /**
   * Access the type key that represents the generated bean's type metadata
   */
  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }
  /**
   * Constructor used by reflection to instantiate the object
   */
  public SiteTemplateMetaDataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // Reflective instances get the type name "siteTemplateMetaData" as their element name and use
    // the static type key.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates","siteTemplateMetaData",
          instance, _getStaticTypeKey());
  }
  /**
   * Constructor used internally by the schema runtime.
   */
  public SiteTemplateMetaDataImpl(MDSReference baseDocRef, String namespace,
                                      String qname, ElementDef type,
                                      XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type,
          xmlKey, configuredIdInfo);
  }

  public SiteTemplateMetaDataImpl(MDSReference baseDocRef, String namespace,
                                     String qname, MDSInstance instance,
                                     TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }
  /**
   * Gets the java.util.List value of the siteTemplate property.
   * This method returns an java.util.List of element type oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateType,
   * providing access to the corresponding elements in the XML document instance.
   */
  public List getSiteTemplate()
  {
    // The list holds the "site-template" children in the sitetemplates namespace. Slot 0 must
    // match the slot that _populateNodeArray registers.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                                        "site-template", 0);
  }

  /*
   *  Used by the MElement runtime to populate the internal datastructure.
   */
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();
    // A node with no children registers no list slot before the superclass populates it.
    if (children != null)
    {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; i++)
      {
        MNode child = children.item(i);
        // 1 is the element node type
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();
          // A missing namespace is treated as "" so equals() below cannot throw. A child with no
          // namespace then never matches.
          if (namespace == null)
            namespace = "";

          if (name != null && name.equals("site-template") &&
              namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates"))
          {
            // The slot is registered again for each matching child, using the same namespace, name
            // and index 0 that getSiteTemplate reads.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                                      "site-template", 0);
          }

        }

      }

    }

    // Runs after the child slots are registered so the superclass sees them.
    super._populateNodeArray();
  }

  /**
   * Empty schema entry for the siteTemplate child.
   */
  static final Object[] _SiteTemplate = new Object[] { };    
    /**
     * Schema description returned by _getSchemaObject. It has one entry per child, here only the
     * siteTemplate slot.
     */
    static final Object[] _SiteTemplateMetaData = new Object[] 
    {
        SiteTemplateMetaDataImpl._SiteTemplate, 
    };

  /*
   *  Protected method used internally to obtain schema information.
   */
  protected Object[] _getSchemaObject()
  {
    return _SiteTemplateMetaData;
  }
  
}
