/*
 * Implements UnsubscriptionApprovalMetadata over an unsubscriptionApprovalMetadata element in the
 * spaces namespace. The two flags are stored as attributes with no namespace rather than as child
 * elements. The role-workflow children form a repeated list kept at node vector index 0. That
 * index matches the position of _RoleWorkflow in the schema array returned by _getSchemaObject.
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

public class UnsubscriptionApprovalMetadataImpl extends MElementBeanImpl implements UnsubscriptionApprovalMetadata {
  /**
   * Stores the flag as a Boolean attribute named enableAllRoles in the empty namespace;
   * setApprovalRequired uses the same scheme with its own name.
   */
  @Override
  public void setEnableAllRoles(boolean value) {
    super._setAttribute("", "enableAllRoles", new Boolean(value));
  }

  /**
   * Passes null as the default, so an absent attribute yields null and then false. An attribute
   * value that is not a Boolean throws ClassCastException.
   */
  @Override
  public boolean isEnableAllRoles() {
    Boolean retVal = (Boolean)_getAttributeValue("", "enableAllRoles", null);
    if (retVal != null) {
      return retVal;
    } else {
      return false;
    }
  }

  @Override
  public void setApprovalRequired(boolean value) {
    super._setAttribute("", "approvalRequired", new Boolean(value));
  }

  /**
   * Same null-to-false rule as isEnableAllRoles, applied to the approvalRequired attribute.
   */
  @Override
  public boolean isApprovalRequired() {
    Boolean retVal = (Boolean)_getAttributeValue("", "approvalRequired", null);
    if (retVal != null) {
      return retVal;
    } else {
      return false;
    }
  }

  /**
   * Returns the children named role-workflow in NAME_SPACE from vector index 0. The raw List does
   * not fix the element type, so callers must cast each entry.
   */
  @Override
  public List getRoleWorkflow() {
    return _getListChildrenByName(NAME_SPACE, "role-workflow",0);    
  }
  
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }

  public UnsubscriptionApprovalMetadataImpl(MDSReference baseDocRef,
                                            MDSInstance inst) {
    super(baseDocRef, NAME_SPACE, "unsubscriptionApprovalMetadata", inst,
          _getStaticTypeKey());
  }

  public UnsubscriptionApprovalMetadataImpl(MDSReference baseDocRef,
                                            String namespace, String qname,
                                            ElementDef type, XmlKey xmlKey,
                                            ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public UnsubscriptionApprovalMetadataImpl(MDSReference baseDocRef,
                                            String namespace, String qname,
                                            MDSInstance inst, TypeKey typekey) {
    super(baseDocRef, namespace, qname, inst, typekey);
  }

  /**
   * Same walk as the other beans, but role-workflow is repeated. Each matching child calls
   * _setNodeVectorValue with the name and index 0 instead of recording the node itself, so two
   * such children make two identical calls.
   */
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
        if (node.getNodeType() == 1) {
          child = (MElementBase)node;
          String localname = child._getLocalName();
          String ns = child._getNamespaceURI();
          if (ns == null) {
            ns = "";
          }
          if (localname != null) {
            if (localname.equals("role-workflow") && ns.equals(NAME_SPACE)) {
              super._setNodeVectorValue(NAME_SPACE, "role-workflow", 0);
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
                                                   "unsubscriptionApprovalMetadata"));
    TypeKey typeKey =
      TypeKey.createTypeKey(NAME_SPACE, "unsubscriptionApprovalMetadata",
                            elmNamePath);
    return typeKey;
  }

  /**
   * Interned once; NAME_SPACE is a compile-time constant, so its later declaration does not affect
   * this initializer.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  protected Object[] _getSchemaObject() {
    return _UnsubscriptionApprovalMetadata;
  }

  private static final String NAME_SPACE =
    "http://xmlns.oracle.com/webcenter/spaces";
  /**
   * Empty entry standing for the repeated role-workflow child. Its position 0 in
   * _UnsubscriptionApprovalMetadata is the vector index used by getRoleWorkflow and
   * _populateNodeArray.
   */
  static final Object[] _RoleWorkflow = new Object[] { };

  static final Object[] _UnsubscriptionApprovalMetadata =
  { _RoleWorkflow };

}
