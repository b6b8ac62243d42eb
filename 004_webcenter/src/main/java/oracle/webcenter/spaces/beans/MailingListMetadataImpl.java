/*
 * Binds the mailingListMetadata element of the spaces namespace to MailingListMetadata through
 * MElementBeanImpl, with all and admin held as text child elements in slots 0 and 1. Setters get
 * the child from _setSimpleChild, set its value and record it in its slot. Getters find the child
 * by name and return its text, or null when it is absent. _populateNodeArray refills both slots
 * from loaded children, then runs the base pass.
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

public class MailingListMetadataImpl extends MElementBeanImpl implements MailingListMetadata 
{
  
  /**
   * Computed once at class load and interned; the two-argument constructor passes this shared key
   * to the base.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                    "mailingListMetadata"));
    
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                        "mailingListMetadata", elmNamePath);


    return key;
  }


  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }
  
  
  public MailingListMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "mailingListMetadata", instance,
          _getStaticTypeKey());
  }
  
  
  public MailingListMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                                 ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }


  public MailingListMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                                 MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  
  public void setAll(String value)
  {
    // Index 0 is all; the same index is used below, in _populateNodeArray and as the position of
    // all in _MailingListMetadata.
    MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces",
                                                   "all", _getStaticTypeKey(), 0);


    child._setValue(value);
    // Keeps slot 0 the same as a reload through _populateNodeArray would leave it.
    super._setNodeArrayValue(0, child);
  }
  

  public String getAll()
  {
    String value = ((String)null);
    // Argument order is name, then namespace; with no all child the method returns null.
    MElementBase namedChild = super._getChildByName("all", 
                                                    "http://xmlns.oracle.com/webcenter/spaces");


    if (namedChild != null)
    {
      value = ((String)namedChild._getElementValue());
    }


    return value;
  }
  
  
  public void setAdmin(String value)
  {
    // Index 1 is admin, matching its position in _MailingListMetadata.
    MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces",
                                                   "admin", _getStaticTypeKey(), 1);


    child._setValue(value);
    super._setNodeArrayValue(1, child);
  }
  

  public String getAdmin()
  {
    String value = ((String)null);
    MElementBase namedChild = super._getChildByName("admin", 
                                                    "http://xmlns.oracle.com/webcenter/spaces");


    if (namedChild != null)
    {
      value = ((String)namedChild._getElementValue());
    }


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


        // Only nodes of type 1 are cast to MElementBase and matched.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();


          // Turns a missing namespace into the empty string so the equals calls below never see
          // null.
          if (namespace == null)
          {
            namespace = "";
          }


          // A child without a local name fills no slot.
          if (name != null)
          {
            if ((name.equals("all")) && 
                (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
            {
              super._setNodeArrayValue(0, child);
            }

            
            // A separate if rather than else-if, so every child is tested against both names.
            if ((name.equals("admin")) && 
                (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
            {
              super._setNodeArrayValue(1, child);
            }
          }
        }
      }
    }


    // Base pass runs after both slots are filled.
    super._populateNodeArray();
  }

  /**
   * Slot order: all at position 0 and admin at position 1, the indexes the setters and
   * _populateNodeArray use.
   */
  static final Object[] _MailingListMetadata = new Object[] { "all", "admin" };


  protected Object[] _getSchemaObject()
  {
    return _MailingListMetadata;
  }
}
