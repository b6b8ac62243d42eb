/*
 * Holds the page-settings metadata element, whose single child, page-creation-settings, carries a
 * PageCreationType. The schema list names that child at index 0. Both the setter and
 * _populateNodeArray record the child in node array slot 0, so the slot index and the list order
 * must stay in step. The getter does not use the slot; it looks the child up by name and
 * namespace.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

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

public class PageSettingsMetadataImpl extends MElementBeanImpl implements PageSettingsMetadata
{

  /**
   * Created once at class load. PageSettingsImpl inherits the accessor, so both classes report
   * this key.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();


  private static TypeKey initTypeKey() 
  {
    List elmNamePath = new ArrayList();

    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageSettingsMetadata"));

    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageSettingsMetadata", elmNamePath);

    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

    
  public PageSettingsMetadataImpl(MDSReference baseDocRef, 
                       MDSInstance instance)
                       {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "pageSettingsMetadata", 
         instance, _getStaticTypeKey());
  }
    
  public PageSettingsMetadataImpl(MDSReference baseDocRef,
                                String namespace,
                                String qname, 
                                ElementDef type, 
                                XmlKey xmlKey, 
                                ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }
    
  public PageSettingsMetadataImpl(MDSReference baseDocRef, 
                              String namespace, 
                              String qname, 
                              MDSInstance instance,
                              TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  
  public void setPageCreationSettings(PageCreationType value)
  {
    // The cast requires a bean built on MElementBeanImpl, such as PageCreationTypeImpl; any other
    // implementation throws ClassCastException.
    super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "page-creation-settings", 0);
    // Mirrors the child in node array slot 0, the position of page-creation-settings in the schema
    // list.
    super._setNodeArrayValue(0, value);

  }

  
  public PageCreationType getPageCreationSettings()
  {
    PageCreationType obj = (PageCreationType) super._getChildByName("page-creation-settings", "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings");
    return obj;
  }


    
  @Override
  public void _populateNodeArray()
  {
    // Rebuilds slot 0 from the element's current children before the base class fills in the rest.
    MNodeList children = super._getChildren();
    if (children != null) {
      int numChildren = children.length();
      for ( int i=0; i < numChildren; i++) {
        MNode child = children.item(i);
        // 1 is the element node type
        if (child.getNodeType() == 1) {
          String name = ((MElementBase) child)._getLocalName();
          String namespace = ((MElementBase) child)._getNamespaceURI();
          // A child without a namespace is compared as the empty string, so it never matches the
          // pagesettings namespace.
          if (namespace == null) {
            namespace = "";
          }

          // If several children match, each one overwrites slot 0, so the last match wins.
          if ((name != null) && (name.equals("page-creation-settings")) && (namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings"))) {
            super._setNodeArrayValue(0, child);
          }
        }
      }
    }
    super._populateNodeArray();
  }

  
  /**
   * Index 0 here is the slot that both the setter and _populateNodeArray use.
   */
  static final Object[] _PageSettingsMetadata =     new Object[] {"page-creation-settings"};

  protected Object[] _getSchemaObject()
  {
    return _PageSettingsMetadata;
  }

}
