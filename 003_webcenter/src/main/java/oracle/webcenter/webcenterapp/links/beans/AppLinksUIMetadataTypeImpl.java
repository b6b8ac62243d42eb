/*
 * Maps one appLinksUIMetadata element of an MDS metadata document, in the wclinks namespace, onto
 * typed bean accessors: one resourceBundle attribute and 23 simple child elements, four holding
 * booleans and nineteen holding strings. Each child element owns a fixed slot from 0 to 22 in the
 * inherited node array. Three places share that numbering and must agree: the index each setter
 * passes, the name-to-slot tests in _populateNodeArray, and the order of names in
 * _AppLinksUIMetadataType. Setters write through _setSimpleChild and then store the child in its
 * slot, while getters find the child by local name and namespace and return false or null when it
 * is absent. Every constructor hands the element identity, either the fixed one or one given by
 * the caller, to MElementBeanImpl.
 */
package oracle.webcenter.webcenterapp.links.beans;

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
 * Adding a child element means taking the next free slot, 23, and updating the setter, a new
 * _populateNodeArray branch and the schema name array together. If they disagree, a child would
 * sit in one slot when loaded from a document and in another when set through its setter.
 */
public class AppLinksUIMetadataTypeImpl extends MElementBeanImpl
        implements AppLinksUIMetadataType {
    /**
     * Type key shared by every instance and built once when the class loads; the two-argument
     * constructor and every child setter pass this same key to the superclass.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * Builds the key from the element's namespace and local name plus a list of element names.
     * That list holds only this element's own qualified name, so the path has a single level
     * rather than naming a parent element.
     */
    private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();

        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks","appLinksUIMetadata"));


        TypeKey key =
            TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "appLinksUIMetadata", elmNamePath);

        return key;
    }

    /**
     * Returns the key stored at class load, so the constructors, the setters and any outside
     * caller all use one instance.
     */
    public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
    }


    /**
     * Creates the element with the fixed wclinks namespace, the appLinksUIMetadata name and the
     * static type key, so the caller supplies only the owning document reference and the MDS
     * instance.
     */
    public AppLinksUIMetadataTypeImpl(MDSReference baseDocRef,
                                      MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "appLinksUIMetadata", instance,
              _getStaticTypeKey());
    }

    /**
     * Passes a namespace, name, grammar definition, XML key and configured-id record given by the
     * caller straight to the superclass. This class adds no checks, so these values must already
     * describe this element.
     */
    public AppLinksUIMetadataTypeImpl(MDSReference baseDocRef,
                                      String namespace, String qname,
                                      ElementDef type, XmlKey xmlKey,
                                      ConfigId configuredIdInfo) {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

    /**
     * Lets the caller choose the namespace, name and type key instead of the fixed ones used by
     * the two-argument constructor; nothing here checks that they match appLinksUIMetadata.
     */
    public AppLinksUIMetadataTypeImpl(MDSReference baseDocRef,
                                      String namespace, String qname,
                                      MDSInstance instance, TypeKey typeKey) {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    /**
     * Stores resourceBundle as an attribute with an empty namespace, not as a child element. It
     * therefore takes no node-array slot, and _populateNodeArray never looks for it.
     */
    public void setResourceBundle(String value) {
        super._setAttribute("", "resourceBundle", value);
    }

    public String getResourceBundle() {
        // Null goes in as the third argument and the raw value is cast to String, so the attribute
        // must hold a String whenever it is present.
        String obj = (String)super._getAttributeValue("", "resourceBundle", null);

        return obj;
    }

    /**
     * Uses slot 0 for showRender, the index that _populateNodeArray also assigns and the position
     * of showRender first in _AppLinksUIMetadataType. After setShowRender(true), isShowRender()
     * returns true.
     */
    public void setShowRender(boolean value) {
        // The arguments here run namespace first, then local name, the reverse of _getChildByName
        // in the getters. The type key passed is this class's own static key, and the last
        // argument is the slot.
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "showRender",
                                                 _getStaticTypeKey(), 0);
        // The primitive is boxed because the child value is held as an Object; isShowRender casts
        // it back to Boolean.
        Object obj = new Boolean(value);
        child._setValue(obj);
        // Records the child in slot 0 so the slot matches what _populateNodeArray assigns when the
        // same element is read from a document.
        super._setNodeArrayValue(0, child);
    }

    /**
     * Finds the child by name and namespace rather than through slot 0, then unboxes its value. A
     * missing element and an element with no value both read as false, so false cannot tell an
     * unset flag from one explicitly set to false.
     */
    public boolean isShowRender() {
        Boolean obj = (Boolean)null;
        MElementBase namedChild =
            super._getChildByName("showRender", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            // Values stored by setShowRender are Boolean objects; any other stored type would make
            // this cast throw ClassCastException.
            obj = (Boolean)((Object)namedChild._getElementValue());
        }

        if (obj != null) {
            return obj.booleanValue();
        }

        // Default for an absent or valueless showRender element.
        return false;
    }

    /**
     * Same pattern as setShowRender, with showLock in slot 1.
     */
    public void setShowLock(boolean value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "showLock",
                                                 _getStaticTypeKey(), 1);
        Object obj = new Boolean(value);
        child._setValue(obj);
        super._setNodeArrayValue(1, child);
    }

    /**
     * Reads showLock by name. An absent or valueless element gives false, as in isShowRender.
     */
    public boolean isShowLock() {
        Boolean obj = (Boolean)null;
        MElementBase namedChild =
            super._getChildByName("showLock", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (Boolean)((Object)namedChild._getElementValue());
        }

        if (obj != null) {
            return obj.booleanValue();
        }

        return false;
    }

    /**
     * isPersonalized takes slot 2 and is boxed the same way as the other boolean children.
     */
    public void setIsPersonalized(boolean value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "isPersonalized",
                                                 _getStaticTypeKey(), 2);
        Object obj = new Boolean(value);
        child._setValue(obj);
        super._setNodeArrayValue(2, child);
    }

    /**
     * Returns false when isPersonalized is missing or has no value.
     */
    public boolean isIsPersonalized() {
        Boolean obj = (Boolean)null;
        MElementBase namedChild =
            super._getChildByName("isPersonalized", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (Boolean)((Object)namedChild._getElementValue());
        }

        if (obj != null) {
            return obj.booleanValue();
        }

        return false;
    }

    /**
     * showPopup takes slot 3, the last of the four boolean children; slots 4 through 22 all hold
     * strings.
     */
    public void setShowPopup(boolean value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "showPopup",
                                                 _getStaticTypeKey(), 3);
        Object obj = new Boolean(value);
        child._setValue(obj);
        super._setNodeArrayValue(3, child);
    }

    /**
     * Uses the same false default as the other boolean getters.
     */
    public boolean isShowPopup() {
        Boolean obj = (Boolean)null;
        MElementBase namedChild =
            super._getChildByName("showPopup", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (Boolean)((Object)namedChild._getElementValue());
        }

        if (obj != null) {
            return obj.booleanValue();
        }

        return false;
    }

    /**
     * String children start at slot 4. The value is stored as given with no boxing, and a null
     * argument is passed to _setValue as is.
     */
    public void setAddLinkPage(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "addLinkPage",
                                                 _getStaticTypeKey(), 4);
        child._setValue(value);
        super._setNodeArrayValue(4, child);
    }

    /**
     * Returns null when addLinkPage is absent; unlike the boolean getters, there is no default to
     * put in its place.
     */
    public String getAddLinkPage() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("addLinkPage", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            // The cast requires the element value to be a String or null.
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * newLinkNameLabel takes slot 5, matching the sixth entry of _AppLinksUIMetadataType.
     */
    public void setNewLinkNameLabel(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "newLinkNameLabel",
                                                 _getStaticTypeKey(), 5);
        child._setValue(value);
        super._setNodeArrayValue(5, child);
    }

    /**
     * Null when no newLinkNameLabel child exists.
     */
    public String getNewLinkNameLabel() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("newLinkNameLabel", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * newLinkLocationLabel takes slot 6, the seventh schema entry.
     */
    public void setNewLinkLocationLabel(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "newLinkLocationLabel",
                                                 _getStaticTypeKey(), 6);
        child._setValue(value);
        super._setNodeArrayValue(6, child);
    }

    /**
     * Null when no newLinkLocationLabel child exists.
     */
    public String getNewLinkLocationLabel() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("newLinkLocationLabel", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * addLinkPopupTitle takes slot 7.
     */
    public void setAddLinkPopupTitle(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "addLinkPopupTitle",
                                                 _getStaticTypeKey(), 7);
        child._setValue(value);
        super._setNodeArrayValue(7, child);
    }

    public String getAddLinkPopupTitle() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("addLinkPopupTitle", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * addLinkPopupIcon takes slot 8.
     */
    public void setAddLinkPopupIcon(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "addLinkPopupIcon",
                                                 _getStaticTypeKey(), 8);
        child._setValue(value);
        super._setNodeArrayValue(8, child);
    }

    public String getAddLinkPopupIcon() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("addLinkPopupIcon", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * noAppLinksFoundMessage takes slot 9, the tenth name in the schema array.
     */
    public void setNoAppLinksFoundMessage(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "noAppLinksFoundMessage",
                                                 _getStaticTypeKey(), 9);
        child._setValue(value);
        super._setNodeArrayValue(9, child);
    }

    /**
     * Null when the element is missing, so callers that display this message must handle a null
     * result.
     */
    public String getNoAppLinksFoundMessage() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("noAppLinksFoundMessage", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * currentSubjectStr takes slot 10; the three currentSubject children fill slots 10 to 12 in a
     * row.
     */
    public void setCurrentSubjectStr(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "currentSubjectStr",
                                                 _getStaticTypeKey(), 10);
        child._setValue(value);
        super._setNodeArrayValue(10, child);
    }

    public String getCurrentSubjectStr() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("currentSubjectStr", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * currentSubjectHeadingStr takes slot 11.
     */
    public void setCurrentSubjectHeadingStr(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "currentSubjectHeadingStr",
                                                 _getStaticTypeKey(), 11);
        child._setValue(value);
        super._setNodeArrayValue(11, child);
    }

    public String getCurrentSubjectHeadingStr() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("currentSubjectHeadingStr", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * currentSubjectMessageStr takes slot 12.
     */
    public void setCurrentSubjectMessageStr(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "currentSubjectMessageStr",
                                                 _getStaticTypeKey(), 12);
        child._setValue(value);
        super._setNodeArrayValue(12, child);
    }

    public String getCurrentSubjectMessageStr() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("currentSubjectMessageStr", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * helpTopicLinkInfo takes slot 13; the three helpTopic children fill slots 13 to 15.
     */
    public void setHelpTopicLinkInfo(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "helpTopicLinkInfo",
                                                 _getStaticTypeKey(), 13);
        child._setValue(value);
        super._setNodeArrayValue(13, child);
    }

    public String getHelpTopicLinkInfo() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("helpTopicLinkInfo", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * helpTopicNewFolder takes slot 14.
     */
    public void setHelpTopicNewFolder(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "helpTopicNewFolder",
                                                 _getStaticTypeKey(), 14);
        child._setValue(value);
        super._setNodeArrayValue(14, child);
    }

    public String getHelpTopicNewFolder() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("helpTopicNewFolder", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * helpTopicEditFolder takes slot 15.
     */
    public void setHelpTopicEditFolder(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "helpTopicEditFolder",
                                                 _getStaticTypeKey(), 15);
        child._setValue(value);
        super._setNodeArrayValue(15, child);
    }

    public String getHelpTopicEditFolder() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("helpTopicEditFolder", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * addLinkLabel takes slot 16; the three label children fill slots 16 to 18.
     */
    public void setAddLinkLabel(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "addLinkLabel",
                                                 _getStaticTypeKey(), 16);
        child._setValue(value);
        super._setNodeArrayValue(16, child);
    }

    public String getAddLinkLabel() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("addLinkLabel", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * editLinkLabel takes slot 17.
     */
    public void setEditLinkLabel(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "editLinkLabel",
                                                 _getStaticTypeKey(), 17);
        child._setValue(value);
        super._setNodeArrayValue(17, child);
    }

    public String getEditLinkLabel() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("editLinkLabel", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * deleteLinkLabel takes slot 18.
     */
    public void setDeleteLinkLabel(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "deleteLinkLabel",
                                                 _getStaticTypeKey(), 18);
        child._setValue(value);
        super._setNodeArrayValue(18, child);
    }

    public String getDeleteLinkLabel() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("deleteLinkLabel", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * addLinkDesc takes slot 19; the four description children fill slots 19 to 22.
     */
    public void setAddLinkDesc(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "addLinkDesc",
                                                 _getStaticTypeKey(), 19);
        child._setValue(value);
        super._setNodeArrayValue(19, child);
    }

    public String getAddLinkDesc() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("addLinkDesc", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * editLinkDesc takes slot 20.
     */
    public void setEditLinkDesc(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "editLinkDesc",
                                                 _getStaticTypeKey(), 20);
        child._setValue(value);
        super._setNodeArrayValue(20, child);
    }

    public String getEditLinkDesc() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("editLinkDesc", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * deleteLinkDesc takes slot 21.
     */
    public void setDeleteLinkDesc(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "deleteLinkDesc",
                                                 _getStaticTypeKey(), 21);
        child._setValue(value);
        super._setNodeArrayValue(21, child);
    }

    public String getDeleteLinkDesc() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("deleteLinkDesc", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * refreshLinkDesc takes slot 22, the highest slot and the last entry of
     * _AppLinksUIMetadataType.
     */
    public void setRefreshLinkDesc(String value) {
        MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks",
                                                 "refreshLinkDesc",
                                                 _getStaticTypeKey(), 22);
        child._setValue(value);
        super._setNodeArrayValue(22, child);
    }

    /**
     * Null when no refreshLinkDesc child exists, like every string getter here.
     */
    public String getRefreshLinkDesc() {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("refreshLinkDesc", "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks");

        if (namedChild != null) {
            obj = (String)namedChild._getElementValue();
        }

        return obj;
    }

    /**
     * Rebuilds the slot table from the element's existing child nodes, so a document read from
     * storage ends up with the same slots the setters would have filled. The superclass's own
     * population step runs last.
     */
    public void _populateNodeArray() {
        MNodeList children = super._getChildren();


        // A null child list skips the scan but still reaches the superclass call at the end.
        if (children != null) {
            int numChildren = children.length();

            for (int i = 0; i < numChildren; ++i) {
                MNode child = children.item(i);

                // Only element nodes, DOM node type 1, can fill a slot. Text, comment and other
                // node types are skipped, so whitespace between child elements never takes a slot.
                if (child.getNodeType() ==
                    0x1 /* org.w3c.dom.Node.ELEMENT_NODE */) {
                    String name = ((MElementBase)child)._getLocalName();
                    String namespace =
                        ((MElementBase)child)._getNamespaceURI();

                    // A child with no namespace becomes the empty string so the equals tests below
                    // cannot throw on null. Such a child then matches no slot, because every
                    // branch requires the wclinks namespace.
                    if (namespace == null) {
                        namespace = "";
                    }

                    // Element children without a local name are skipped.
                    if (name != null) {
                        // The tests are separate ifs, but the names are distinct, so at most one
                        // matches each child. If an element appears twice, each occurrence is
                        // written to its slot in document order and the last one wins: two
                        // showRender children leave slot 0 holding the second.
                        if (name.equals("showRender") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(0, child);
                        }

                        if (name.equals("showLock") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(1, child);
                        }

                        if (name.equals("isPersonalized") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(2, child);
                        }

                        if (name.equals("showPopup") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(3, child);
                        }

                        if (name.equals("addLinkPage") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(4, child);
                        }

                        if (name.equals("newLinkNameLabel") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(5, child);
                        }

                        if (name.equals("newLinkLocationLabel") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(6, child);
                        }

                        if (name.equals("addLinkPopupTitle") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(7, child);
                        }

                        if (name.equals("addLinkPopupIcon") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(8, child);
                        }

                        if (name.equals("noAppLinksFoundMessage") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(9, child);
                        }

                        if (name.equals("currentSubjectStr") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(10, child);
                        }

                        if (name.equals("currentSubjectHeadingStr") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(11, child);
                        }

                        if (name.equals("currentSubjectMessageStr") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(12, child);
                        }

                        if (name.equals("helpTopicLinkInfo") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(13, child);
                        }

                        if (name.equals("helpTopicNewFolder") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(14, child);
                        }

                        if (name.equals("helpTopicEditFolder") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(15, child);
                        }

                        if (name.equals("addLinkLabel") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(16, child);
                        }

                        if (name.equals("editLinkLabel") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(17, child);
                        }

                        if (name.equals("deleteLinkLabel") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(18, child);
                        }

                        if (name.equals("addLinkDesc") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(19, child);
                        }

                        if (name.equals("editLinkDesc") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(20, child);
                        }

                        if (name.equals("deleteLinkDesc") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            super._setNodeArrayValue(21, child);
                        }

                        if (name.equals("refreshLinkDesc") &&
                            namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks")) {
                            // A child whose name or namespace matches none of the 23 branches gets
                            // no slot and is only visible through the superclass's general child
                            // list.
                            super._setNodeArrayValue(22, child);
                        }
                    }
                }
            }
        }

        // Runs after the slots are filled, whether or not any matching children were found.
        super._populateNodeArray();
    }

    /**
     * Returns the shared name array itself rather than a copy; its order is the slot order.
     */
    protected Object[] _getSchemaObject() {
        return _AppLinksUIMetadataType;
    }


    /**
     * Child names in slot order, from index 0 for showRender to index 22 for refreshLinkDesc,
     * matching the indices used by the setters and _populateNodeArray. The resourceBundle
     * attribute has no entry because it is not a child element.
     */
    static final Object[] _AppLinksUIMetadataType =
        { "showRender", "showLock", "isPersonalized", "showPopup",
          "addLinkPage", "newLinkNameLabel",
          "newLinkLocationLabel", "addLinkPopupTitle",
          "addLinkPopupIcon", "noAppLinksFoundMessage",
          "currentSubjectStr", "currentSubjectHeadingStr",
          "currentSubjectMessageStr", "helpTopicLinkInfo",
          "helpTopicNewFolder", "helpTopicEditFolder", "addLinkLabel",
          "editLinkLabel", "deleteLinkLabel", "addLinkDesc",
          "editLinkDesc", "deleteLinkDesc", "refreshLinkDesc" };
}
