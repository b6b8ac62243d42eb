/*
 * Backs the subscription-messages element with an MDS element bean holding three MessageType
 * children, add-member, invite-member and invite-non-member, at slots 0, 1 and 2. All three share
 * one type, so only the element name and slot index tell them apart. A setter's index, its name,
 * its position in _SubscriptionMessagesType and its branch in _populateNodeArray must agree.
 * Setters attach and record, getters search by name, and _populateNodeArray refills the slots from
 * existing children.
 */
package oracle.webcenter.webcenterapp.security.beans;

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
 * Implementation class for the "subscriptionMessagesType" element.
 */
public class SubscriptionMessagesTypeImpl extends MElementBeanImpl implements SubscriptionMessagesType
{

  /**
   * Built and interned once per class load and shared by all instances made with the two-argument
   * constructor.
   */
  private static TypeKey
    sTypeKey =
    initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/security",
                                                   "subscriptionMessagesType"));

    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/security", "subscriptionMessagesType", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  /**
   * Creates a standalone subscriptionMessagesType element in the security namespace, using the
   * shared key.
   */
  public SubscriptionMessagesTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef ,
          "http://xmlns.oracle.com/webcenter/webcenterapp/security" , "subscriptionMessagesType" , 
          instance , _getStaticTypeKey());
  }

  public SubscriptionMessagesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey,
                                      ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public SubscriptionMessagesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                                      oracle.mds.type.TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * Slot 0 matches "add-member", the first entry of _SubscriptionMessagesType. The value must be
   * an MElementBeanImpl, or the cast throws ClassCastException.
   */
  public void setAddMember(MessageType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "add-member", 0);
    super._setNodeArrayValue(0 , value);
  }

  /**
   * Searches children by local name and namespace; because every slot holds a MessageType, the
   * cast cannot tell slots apart, only the name does.
   */
  public MessageType getAddMember()
  {
    MessageType obj =
      (MessageType) super._getChildByName("add-member", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  /**
   * Slot 1 pairs with "invite-member", the second entry of _SubscriptionMessagesType.
   */
  public void setInviteMember(MessageType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "invite-member", 1);
    super._setNodeArrayValue(1 , value);
  }

  public MessageType getInviteMember()
  {
    MessageType obj =
      (MessageType) super._getChildByName("invite-member", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  /**
   * Slot 2 pairs with "invite-non-member", the third entry; passing 1 here instead would make it
   * share the invite-member slot.
   */
  public void setInviteNonMember(MessageType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "invite-non-member",
                    2);
    super._setNodeArrayValue(2 , value);
  }

  public MessageType getInviteNonMember()
  {
    MessageType obj =
      (MessageType) super._getChildByName("invite-non-member", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  /**
   * Walks the current children and records each recognised message element in its slot, then
   * delegates to the superclass so it sees the filled slots.
   */
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();
    if (children != null)
    {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; i++)
      {
        MNode child = children.item(i);
        // Only type-1 nodes are examined, since only they are cast to MElementBase below.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase) child)._getLocalName();
          String namespace = ((MElementBase) child)._getNamespaceURI();
          // An absent namespace becomes the empty string, so the equals checks cannot throw and
          // unqualified children never match.
          if (namespace == null)
          {
            namespace = "";
          }
          // The three names differ, so a child fills at most one slot. A repeated name sets the
          // same slot again, with the later child last.
          if (name != null)
          {
            if (name.equals("add-member") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(0 , child);
            }
            if (name.equals("invite-member") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(1 , child);
            }
            if (name.equals("invite-non-member") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(2 , child);
            }
          }
        }
      }
    }
    super._populateNodeArray();
  }

  /**
   * Child names in slot order, position n for index n; adding a message child means extending this
   * array, the interface and _populateNodeArray together.
   */
  static final Object[] _SubscriptionMessagesType = new Object[] { "add-member", "invite-member", "invite-non-member" };

  protected Object[] _getSchemaObject()
  {
    return _SubscriptionMessagesType;
  }
}
