/*
 * Implements WorkflowApprovalMetadata over a workflowApprovalMetadata element in the spaces
 * namespace that nests two bean children. subscription-approval lives in node array slot 0 and
 * unsubscription-approval in slot 1, matching their order in _WorkflowApprovalMetadata. Setters
 * attach the bean and record it in its slot, while getters find the child by name and cast it.
 * _populateNodeArray fills the same slots from existing children before delegating to the base
 * class.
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

public class WorkflowApprovalMetadataImpl extends MElementBeanImpl implements WorkflowApprovalMetadata {
  /**
   * The argument must be an MElementBeanImpl subclass, or the cast throws ClassCastException. It
   * is attached as subscription-approval and then recorded in slot 0.
   */
  @Override
  public void setSubscriptionApproval(SubscriptionApprovalMetadata value) {
    super._setChild((MElementBeanImpl)value, NAME_SPACE,
                    "subscription-approval", 0);
    super._setNodeArrayValue(0, value);    
  }

  /**
   * Returns null when no subscription-approval child exists. A child of another type under that
   * name throws ClassCastException on the cast.
   */
  @Override
  public SubscriptionApprovalMetadata getSubscriptionApproval() {
    SubscriptionApprovalMetadata retVal =
      (SubscriptionApprovalMetadata)super._getChildByName("subscription-approval",
                                                          NAME_SPACE);
    return retVal;
  }

  /**
   * Same steps as setSubscriptionApproval, but for unsubscription-approval in slot 1.
   */
  @Override
  public void setUnsubscriptionApproval(UnsubscriptionApprovalMetadata value) {
    super._setChild((MElementBeanImpl)value, NAME_SPACE,
                    "unsubscription-approval", 1);
    super._setNodeArrayValue(1, value);
  }

  @Override
  public UnsubscriptionApprovalMetadata getUnsubscriptionApproval() {
    UnsubscriptionApprovalMetadata retVal =
      (UnsubscriptionApprovalMetadata)super._getChildByName("unsubscription-approval",
                                                            NAME_SPACE);
    return retVal;
  }

  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }

  /**
   * Creates a root workflowApprovalMetadata element in the spaces namespace with the shared static
   * type key.
   */
  public WorkflowApprovalMetadataImpl(MDSReference baseDocRef,
                                      MDSInstance inst) {
    super(baseDocRef, NAME_SPACE, "workflowApprovalMetadata", inst,
          _getStaticTypeKey());
  }

  public WorkflowApprovalMetadataImpl(MDSReference baseDocRef,
                                      String namespace, String qname,
                                      ElementDef type, XmlKey xmlKey,
                                      ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public WorkflowApprovalMetadataImpl(MDSReference baseDocRef,
                                      String namespace, String qname,
                                      MDSInstance inst, TypeKey typekey) {
    super(baseDocRef, namespace, qname, inst, typekey);
  }

  @Override
  public void _populateNodeArray() {
    MElementBase child;
    int numChildren;
    MNode node;
    MNodeList childList;
    childList = super._getChildren();
    if (childList != null) {
      numChildren = childList.length();
      for (int i = 0; i < numChildren; i++) {
        node = childList.item(i);
        // Only type 1 nodes are cast to MElementBase. A null namespace becomes the empty string,
        // so it never matches NAME_SPACE.
        if (node.getNodeType() == 1) {
          child = (MElementBase)node;
          String localname = child._getLocalName();
          String ns = child._getNamespaceURI();
          if (ns == null) {
            ns = "";
          }
          if (localname != null) {
            // Slots follow names, not document order. Example: a list holding
            // unsubscription-approval and then subscription-approval, both in NAME_SPACE, puts the
            // second node into slot 0 and the first into slot 1.
            if (localname.equals("subscription-approval") &&
                ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(0, node);
            }  
            if (localname.equals("unsubscription-approval") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(1, node);
            }  
          }
        }
      }
    }
    super._populateNodeArray();
  }

  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName(NAME_SPACE,
                                                   "workflowApprovalMetadata"));
    TypeKey typeKey =
      TypeKey.createTypeKey(NAME_SPACE, "workflowApprovalMetadata",
                            elmNamePath);
    return typeKey;
  }

  /**
   * Interned once and shared by all instances; NAME_SPACE is inlined as a compile-time constant,
   * so it is available here despite being declared below.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  protected Object[] _getSchemaObject() {
    return _WorkflowApprovalMetadata;
  }

  private static final String NAME_SPACE =
    "http://xmlns.oracle.com/webcenter/spaces";
  /**
   * Slot order for the two children. Indexes 0 and 1 here must stay in step with the hard-coded
   * indexes in the setters and in _populateNodeArray.
   */
  static final Object[] _WorkflowApprovalMetadata =
  { "subscription-approval", "unsubscription-approval" };

}
