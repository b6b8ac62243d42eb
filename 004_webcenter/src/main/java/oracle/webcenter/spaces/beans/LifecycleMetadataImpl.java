/*
 * Binds the lifecycleMetadata element of the spaces namespace to LifecycleMetadata through
 * MElementBeanImpl, with a single state child held in slot 0. setState attaches a bean the caller
 * built and records it in that slot. getState finds the child by name. _populateNodeArray refills
 * the slot from loaded children before the base pass runs.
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

public class LifecycleMetadataImpl extends MElementBeanImpl implements LifecycleMetadata 
{
  
  /**
   * Computed once at class load and interned, then passed to the base by the two-argument
   * constructor.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();
  
  
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                    "lifecycleMetadata"));
    
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                        "lifecycleMetadata", elmNamePath);


    return key;
  }
  
  
  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }
  
  
  public LifecycleMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "lifecycleMetadata", instance,
          _getStaticTypeKey());
  }
  
  
  public LifecycleMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                               ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }


  public LifecycleMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                               MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  
  public void setState(StateMetadata value)
  {
    // The value is cast to MElementBeanImpl, so a StateMetadata of any other class throws
    // ClassCastException here; the bean is attached as the state child at index 0.
    super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "state", 0);
    // Records the same object in slot 0, as _populateNodeArray would on reload.
    super._setNodeArrayValue(0, value);
  }
  
  
  public StateMetadata getState()
  {
    // Casts whatever child is named state in the spaces namespace; null when there is none.
    StateMetadata value = ((StateMetadata)super._getChildByName("state",
                                                                "http://xmlns.oracle.com/webcenter/spaces"));


    return value;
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


        // Only nodes of type 1 are cast and checked.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();


          // A null namespace becomes empty so the comparison below cannot throw.
          if (namespace == null)
          {
            namespace = "";
          }


          if ((name != null) && (name.equals("state")) &&
              (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
          {
            super._setNodeArrayValue(0, child);
          }
        }
      }
    }


    // Runs after slot 0 has been filled.
    super._populateNodeArray();
  }

  /**
   * The single name state sits at position 0, the slot used by setState and _populateNodeArray.
   */
  static final Object[] _LifecycleMetadata = new Object[] { "state" };


  protected Object[] _getSchemaObject()
  {
    return _LifecycleMetadata;
  }
}
