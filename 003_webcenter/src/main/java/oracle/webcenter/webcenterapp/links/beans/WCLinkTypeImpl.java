/*
 * Implements a link entry as an MDS element bean, with each property stored as an attribute in the
 * empty namespace. Setters box primitive values before storing them. Getters cast the stored value
 * back, and boolean and long getters turn a missing attribute into false or 0. Nested "links"
 * children are reached through list slot 0, which _populateNodeArray registers while scanning the
 * element's children. The same slot matches position 0 of the schema array returned by
 * _getSchemaObject.
 */
package oracle.webcenter.webcenterapp.links.beans;

import java.util.ArrayList;
import java.util.Calendar;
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

public class WCLinkTypeImpl extends MElementBeanImpl implements WCLinkType {

  /**
   * Built once when the class loads and interned, so every instance and subclass shares one
   * canonical key.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * The name path has a single entry, the WCLinkType name in the wclinks namespace.
   */
  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();

    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "WCLinkType"));
    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "WCLinkType", elmNamePath);
    return key;
  }
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }
  /**
   * Creates a new, empty element named WCLinkType that is bound to the given MDS instance.
   */
  public WCLinkTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "WCLinkType", instance, _getStaticTypeKey());
  }
  /**
   * Used when a bean is read from a document, with the name, grammar definition and key taken from
   * the parsed element.
   */
  public WCLinkTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey,
                        ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  /**
   * Lets subclasses give their own element name and type key, as WCLinksImpl does.
   */
  public WCLinkTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                        TypeKey typeKey) {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  public void setShared(boolean value) {
    // Booleans are stored boxed, which the cast in isShared depends on.
    super._setAttribute("", "shared", new Boolean(value));
  }

  public boolean isShared() {
    // An absent attribute reads as false, so an unset value can't be told apart from an explicit
    // false.
    Boolean value = (Boolean)super._getAttributeValue("", "shared", null);

    if (value != null) {
      return value.booleanValue();
    } else {
      return false;
    }
  }
  public void setIcon(String value) {
    super._setAttribute("", "icon", value);
  }

  public String getIcon() {
    String value = (String)super._getAttributeValue("", "icon", null);
    return value;
  }
  public void setOrderBy(String value) {
    super._setAttribute("", "orderBy", value);
  }

  public String getOrderBy() {
    String value = (String)super._getAttributeValue("", "orderBy", null);
    return value;
  }
  public void setLocation(String value) {
    super._setAttribute("", "location", value);
  }

  public String getLocation() {
    String value = (String)super._getAttributeValue("", "location", null);
    return value;
  }
  public void setLock(boolean value) {
    super._setAttribute("", "lock", new Boolean(value));
  }

  public boolean isLock() {
    Boolean value = (Boolean)super._getAttributeValue("", "lock", null);

    if (value != null) {
      return value.booleanValue();
    } else {
      return false;
    }
  }
  public void setUrlType(String value) {
    super._setAttribute("", "urlType", value);
  }

  public String getUrlType() {
    String value = (String)super._getAttributeValue("", "urlType", null);
    return value;
  }
  public void setRender(boolean value) {
    super._setAttribute("", "render", new Boolean(value));
  }

  public boolean isRender() {
    Boolean value = (Boolean)super._getAttributeValue("", "render", null);

    if (value != null) {
      return value.booleanValue();
    } else {
      return false;
    }
  }
  public void setId(String value) {
    super._setAttribute("", "id", value);
  }

  public String getId() {
    String value = (String)super._getAttributeValue("", "id", null);
    return value;
  }
  public void setFolder(boolean value) {
    super._setAttribute("", "folder", new Boolean(value));
  }

  public boolean isFolder() {
    Boolean value = (Boolean)super._getAttributeValue("", "folder", null);

    if (value != null) {
      return value.booleanValue();
    } else {
      return false;
    }
  }
  public void setCreatedOn(Calendar value) {
    // The Calendar is stored as given, and getCreatedOn casts the stored value straight back.
    super._setAttribute("", "createdOn", value);
  }

  public Calendar getCreatedOn() {
    Calendar value = (Calendar)super._getAttributeValue("", "createdOn", null);
    return value;
  }
  public void setLastVisitedOn(Calendar value) {
    super._setAttribute("", "lastVisitedOn", value);
  }

  public Calendar getLastVisitedOn() {
    Calendar value = (Calendar)super._getAttributeValue("", "lastVisitedOn", null);
    return value;
  }
  public void setName(String value) {
    super._setAttribute("", "name", value);
  }

  public String getName() {
    String value = (String)super._getAttributeValue("", "name", null);
    return value;
  }
  public void setFolderState(boolean value) {
    super._setAttribute("", "folderState", new Boolean(value));
  }

  public boolean isFolderState() {
    Boolean value = (Boolean)super._getAttributeValue("", "folderState", null);

    if (value != null) {
      return value.booleanValue();
    } else {
      return false;
    }
  }
  public void setTarget(String value) {
    super._setAttribute("", "target", value);
  }

  public String getTarget() {
    String value = (String)super._getAttributeValue("", "target", null);
    return value;
  }
  public void setVisitCount(long value) {
    // Stored boxed as a Long, which the cast in getVisitCount depends on.
    super._setAttribute("", "visitCount", new Long(value));
  }

  public long getVisitCount() {
    // An absent attribute reads as 0.
    Long value = (Long)super._getAttributeValue("", "visitCount", null);

    if (value != null) {
      return value.longValue();
    } else {
      return 0L;
    }
  }
  public List getLinks() {
    // Index 0 is the slot that _populateNodeArray registers for "links" children.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "links", 0);
  }


  /**
   * Registers list slot 0 for each "links" element child in the wclinks namespace, then lets the
   * base class build its node array. The registration has to run before the super call so that the
   * slot exists when the array is filled.
   */
  public void _populateNodeArray() {
    MNodeList children = super._getChildren();
    MNode child;

    if (children != null) {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; i++) {
        child = children.item(i);
        // 1 is the element node type
        if (child.getNodeType() == 1) {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();

          // Treating a null namespace as empty keeps the equals check below from throwing and
          // rules out children with no namespace.
          if (namespace == null) {
            namespace = "";
          }

          if (name != null && name.equals("links") &&
              namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "links", 0);
          }
        }
      }
    }
    super._populateNodeArray();
  }

  /**
   * Schema entry for the "links" child list, and it holds no further entries.
   */
  static final Object[] _Links = { };

  /**
   * Its only entry, _Links, sits at position 0 to line up with list index 0.
   */
  static final Object[] _WCLinkType = { _Links };

  protected Object[] _getSchemaObject() {
    return _WCLinkType;
  }


}
