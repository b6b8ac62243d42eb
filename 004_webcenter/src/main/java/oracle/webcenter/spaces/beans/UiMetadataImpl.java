/*
 * Exposes a uiMetadata element in the spaces namespace as a typed bean with fifteen child
 * elements: thirteen String properties, one boolean property and one nested
 * SelfRegistrationMetadata bean. Each property owns a fixed slot index from 0 to 14. That index
 * equals the position of its element name in _UiMetadata, which _getSchemaObject hands to the base
 * class. Setters write the child and then record it in its slot, while getters find the child by
 * local name and namespace rather than by slot. _populateNodeArray fills the same slots from the
 * children already present in the element.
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

public class UiMetadataImpl extends MElementBeanImpl implements UiMetadata {
  /**
   * Slot 0, and the pattern every String setter below follows: _setSimpleChild gets the child for
   * this name and index, the value is stored on it, and that child is then recorded in node array
   * slot 0. The index passed twice must match the name's position in _UiMetadata.
   */
  @Override
  public void setGsSiteTemplateId(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "gsSiteTemplateId", _getStaticTypeKey(),
                            0);
    // A null value is passed through unchanged, and the child is still obtained from
    // _setSimpleChild and recorded.
    Object bVal = value;
    child._setValue(bVal);
    // Recording comes after the value is set, so the slot holds a child that already carries the
    // new value.
    super._setNodeArrayValue(0, child);
  }

  /**
   * Looks the child up by local name and namespace, not by slot, and returns null when no such
   * child exists. The cast throws ClassCastException if the element value is not a String. Every
   * String getter below works the same way.
   */
  @Override
  public String getGsSiteTemplateId() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("gsSiteTemplateId", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  /**
   * Slot 1 for rcForGSPages, matching index 1 in _UiMetadata.
   */
  @Override
  public void setRcForGSPages(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "rcForGSPages", _getStaticTypeKey(),
                            1);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(1, child);
  }

  @Override
  public String getRcForGSPages() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("rcForGSPages", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setRcForGSSiteTemplates(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "rcForGSSiteTemplates",
                            _getStaticTypeKey(), 2);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(2, child);
  }

  @Override
  public String getRcForGSSiteTemplates() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("rcForGSSiteTemplates", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setGsSiteStructureId(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "gsSiteStructureId",
                            _getStaticTypeKey(), 3);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(3, child);
  }

  @Override
  public String getGsSiteStructureId() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("gsSiteStructureId", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  /**
   * The element name is the hyphenated shell-chrome-type, not the camel-case property name. The
   * getter must use the identical string, and slot 4 is its position in _UiMetadata.
   */
  @Override
  public void setShellChromeType(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "shell-chrome-type",
                            _getStaticTypeKey(), 4);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(4, child);
  }

  @Override
  public String getShellChromeType() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("shell-chrome-type", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setSkin(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "skin", _getStaticTypeKey(), 5);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(5, child);
  }

  @Override
  public String getSkin() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("skin", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setLoginPage(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "login-page", _getStaticTypeKey(), 6);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(6, child);
  }

  @Override
  public String getLoginPage() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("login-page", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setLoginFailedPage(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "login-failed-page",
                            _getStaticTypeKey(), 7);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(7, child);
  }

  @Override
  public String getLoginFailedPage() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("login-failed-page", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setOfflinePage(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "offline-page", _getStaticTypeKey(), 8);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(8, child);
  }

  @Override
  public String getOfflinePage() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("offline-page", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  /**
   * Boxes the primitive into a Boolean so it can be stored as the element value in slot 9.
   * isFooterHidden casts it back to Boolean.
   */
  @Override
  public void setFooterHidden(boolean value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "footer-hidden", _getStaticTypeKey(),
                            9);
    Object bVal = new Boolean(value);
    child._setValue(bVal);
    super._setNodeArrayValue(9, child);
  }

  /**
   * Returns false both when the footer-hidden child is absent and when its value is null, so
   * callers cannot tell an unset flag from an explicit false. A stored value that is not a Boolean
   * makes the cast throw ClassCastException.
   */
  @Override
  public boolean isFooterHidden() {
    MElementBase child = null;
    Boolean retVal = (Boolean)null;
    child = super._getChildByName("footer-hidden", NAME_SPACE);
    if (child != null) {
      retVal = (Boolean)child._getElementValue();
    }
    if (retVal != null) {
      // Auto-unboxing converts the Boolean to the primitive return value.
      return retVal;
    } else {
      return false;
    }
  }

  @Override
  public void setCopyrightMessage(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "copyright-message",
                            _getStaticTypeKey(), 10);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(10, child);
  }

  @Override
  public String getCopyrightMessage() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("copyright-message", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setPrivacyPolicyUrl(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "privacy-policy-url",
                            _getStaticTypeKey(), 11);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(11, child);
  }

  @Override
  public String getPrivacyPolicyUrl() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("privacy-policy-url", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  @Override
  public void setHelpPage(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "help-page", _getStaticTypeKey(), 12);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(12, child);
  }

  @Override
  public String getHelpPage() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("help-page", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  /**
   * Attaches a whole bean rather than a simple value. The argument is cast to MElementBeanImpl, so
   * an implementation of SelfRegistrationMetadata that does not extend it throws
   * ClassCastException. It is then recorded in slot 13.
   */
  @Override
  public void setSelfRegistration(SelfRegistrationMetadata value) {
    super._setChild((MElementBeanImpl)value, NAME_SPACE, "self-registration",
                    13);
    super._setNodeArrayValue(13, value);
  }

  /**
   * Returns the child found by name cast to SelfRegistrationMetadata, or null when absent. A child
   * of another type under that name throws ClassCastException.
   */
  @Override
  public SelfRegistrationMetadata getSelfRegistration() {
    SelfRegistrationMetadata retVal =
      (SelfRegistrationMetadata)super._getChildByName("self-registration",
                                                      NAME_SPACE);
    return retVal;
  }

  @Override
  public void setSideBar(String value) {
    MElementBeanImpl child =
      super._setSimpleChild(NAME_SPACE, "side-bar", _getStaticTypeKey(), 14);
    Object bVal = value;
    child._setValue(bVal);
    super._setNodeArrayValue(14, child);
  }

  @Override
  public String getSideBar() {
    MElementBase child = null;
    String retVal = (String)null;
    child = super._getChildByName("side-bar", NAME_SPACE);
    if (child != null) {
      retVal = (String)child._getElementValue();
    }
    return retVal;
  }

  /**
   * Type key shared by every uiMetadata element, built once when the class is initialized. The
   * root constructor uses it, and every simple setter passes it to _setSimpleChild.
   */
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }

  /**
   * Creates a root uiMetadata element in the spaces namespace with the shared static type key.
   */
  public UiMetadataImpl(MDSReference baseDocRef, MDSInstance inst) {
    super(baseDocRef, NAME_SPACE, "uiMetadata", inst, _getStaticTypeKey());
  }

  /**
   * Pass-through constructors let the base class build the element either from a grammar
   * definition or from an explicit name, instance and type key.
   */
  public UiMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                        ElementDef type, XmlKey xmlKey,
                        ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public UiMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                        MDSInstance inst, TypeKey typekey) {
    super(baseDocRef, namespace, qname, inst, typekey);
  }

  /**
   * Walks the current children, records each recognised element in the same slot its setter uses,
   * then lets the base class finish. When _getChildren returns null, only the base call runs.
   */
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
        // Only nodes of type 1 are treated as elements and cast to MElementBase; other node kinds
        // are skipped.
        if (node.getNodeType() == 1) {
          child = (MElementBase)node;
          String localname = child._getLocalName();
          String ns = child._getNamespaceURI();
          // A missing namespace becomes the empty string, so the equals calls below do not throw
          // and simply fail to match NAME_SPACE. Children outside the spaces namespace are
          // therefore never slotted.
          if (ns == null) {
            ns = "";
          }
          // The checks are independent ifs, but the fifteen names are distinct, so a child matches
          // at most one. If two children share a name, the later one is passed to that slot after
          // the earlier one. Example: a footer-hidden child in NAME_SPACE at list position 3 goes
          // to slot 9.
          if (localname != null) {
            if (localname.equals("gsSiteTemplateId") &&
                ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(0, node);
            }
            if (localname.equals("rcForGSPages") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(1, node);
            }
            if (localname.equals("rcForGSSiteTemplates") &&
                ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(2, node);
            }
            if (localname.equals("gsSiteStructureId") &&
                ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(3, node);
            }
            if (localname.equals("shell-chrome-type") &&
                ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(4, node);
            }
            if (localname.equals("skin") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(5, node);
            }
            if (localname.equals("login-page") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(6, node);
            }
            if (localname.equals("login-failed-page") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(7, node);
            }
            if (localname.equals("offline-page") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(8, node);
            }
            if (localname.equals("footer-hidden") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(9, node);
            }
            if (localname.equals("copyright-message") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(10, node);
            }
            if (localname.equals("privacy-policy-url") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(11, node);
            }
            if (localname.equals("help-page") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(12, node);
            }
            if (localname.equals("self-registration") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(13, node);
            }
            if (localname.equals("side-bar") && ns.equals(NAME_SPACE)) {
              super._setNodeArrayValue(14, node);
            }

          }
        }
      }
    }
    // Called only after this class has set its slots.
    super._populateNodeArray();
  }

  /**
   * Builds the key from the namespace, the local name uiMetadata and a one-element path holding
   * that same qualified name.
   */
  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName(NAME_SPACE, "uiMetadata"));
    TypeKey typeKey =
      TypeKey.createTypeKey(NAME_SPACE, "uiMetadata", elmNamePath);
    return typeKey;
  }

  /**
   * Static initializers run in text order, yet initTypeKey can read NAME_SPACE, which is declared
   * later. This works because a static final String initialized with a literal is a compile-time
   * constant inlined at each use. The key is interned once and reused by all instances.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * Returns the shared static array itself, not a copy.
   */
  protected Object[] _getSchemaObject() {
    return _UiMetadata;
  }

  private static final String NAME_SPACE =
    "http://xmlns.oracle.com/webcenter/spaces";
  /**
   * Element names in slot order: index n here is the slot used by the matching setter and by
   * _populateNodeArray, for example skin at index 5. Reordering or inserting a name means changing
   * every hard-coded index in this class.
   */
  static final Object[] _UiMetadata =
  { "gsSiteTemplateId", "rcForGSPages", "rcForGSSiteTemplates",
    "gsSiteStructureId", "shell-chrome-type", "skin", "login-page",
    "login-failed-page", "offline-page", "footer-hidden", "copyright-message",
    "privacy-policy-url", "help-page", "self-registration", "side-bar" };

}
