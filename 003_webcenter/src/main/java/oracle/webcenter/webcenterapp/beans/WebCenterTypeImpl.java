package oracle.webcenter.webcenterapp.beans;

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
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.security.beans.SecurityType;

/**
 * Bean for the WebCenterType element itself. Its 44 child slots run from 0 for title to 43 for
 * include-skin, and every setter, every branch of _populateNodeArray and every entry of
 * _WebCenterType must agree on those numbers, or a child would land in different slots depending
 * on how it was reached.
 */
public class WebCenterTypeImpl
  extends MElementBeanImpl
  implements WebCenterType
{
  /**
   * Computed once while the class initializes, before any instance or static call can read it. The
   * interned key is handed out by _getStaticTypeKey to the two-argument constructor and to every
   * setter of a simple child, so all of them pass the same reference.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * Builds the key for the root: namespace, the type name WebCenterType and an element path with a
   * single step. The nested classes below reuse the same namespace and type name and only add
   * further steps to the path, so the path is the one part that differs between their keys.
   */
  private static TypeKey initTypeKey() {
    List elmNamePath = new ArrayList();
    // The single step names the root element in the webcenterapp namespace; nested classes start
    // their paths with this same step.
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
    return key;
  }
  /**
   * Read by the constructors and setters instead of touching sTypeKey directly; it cannot return
   * an unset key, because static initialization of sTypeKey finishes before any caller can reach
   * it.
   */
  public static TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }
  /**
   * Binds a new bean to the WebCenterType local name in the webcenterapp namespace and to this
   * class's own key, so the caller supplies only the document reference and the MDS instance.
   */
  public WebCenterTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", 
          instance, _getStaticTypeKey());
  }
  /**
   * Takes namespace, local name, an ElementDef, an XmlKey and a ConfigId from the caller and
   * passes them straight to the base class; nothing here checks that they describe a WebCenterType
   * element.
   */
  public WebCenterTypeImpl(MDSReference baseDocRef, String namespaceURI,
                           String localName, ElementDef type,
                           XmlKey xmlKey, ConfigId configuredIdInfo) {
    super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
  }
  /**
   * Like the two-argument constructor, but the namespace, local name and TypeKey come from the
   * caller, so this form does not tie the bean to the WebCenterType name or to sTypeKey.
   */
  public WebCenterTypeImpl(MDSReference baseDocRef, String namespaceURI,
                           String localName, MDSInstance instance,
                           TypeKey typeKey) {
    super(baseDocRef, namespaceURI, localName, instance, typeKey);
  }
  /**
   * Slot 0. The base class supplies the simple title child for this element's key and slot, the
   * string is stored in it, and the same child object is then recorded in node slot 0, which is
   * also the first entry of _WebCenterType and the first branch of _populateNodeArray. The other
   * string setters follow this three-step pattern with their own slot.
   */
  public void setTitle(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", "title", 
                                             _getStaticTypeKey(), 0);
    child._setValue(value);
    _setNodeArrayValue(0, child);
  }
  /**
   * Finds the child by local name and namespace, not by slot. The result is null when the lookup
   * yields no child, and also when the child holds a null value; a stored value that is not a
   * String makes the cast throw ClassCastException.
   */
  public String getTitle() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("title", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 1. Changing this number without changing branch 1 of _populateNodeArray and the order of
   * _WebCenterType would put the child in one slot when set here and in another when found by
   * walking the children.
   */
  public void setDefaultSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultSiteTemplateId", _getStaticTypeKey(), 1);
    child._setValue(value);
    _setNodeArrayValue(1, child);
  }
  /**
   * The getter keeps working even if slot numbers drift, because it matches on the name
   * defaultSiteTemplateId and the namespace alone.
   */
  public String getDefaultSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 2. There is no null check: _setSimpleChild is called regardless of the value, and
   * _setValue then receives whatever was passed, null included.
   */
  public void setDefaultBRPSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultBRPSiteTemplateId", _getStaticTypeKey(), 2);
    child._setValue(value);
    _setNodeArrayValue(2, child);
  }
  public String getDefaultBRPSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultBRPSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 3. Worked trace: setDefaultGSSiteTemplateId("x") calls _setSimpleChild with the
   * namespace, "defaultGSSiteTemplateId", the root key and 3, calls _setValue("x") on the returned
   * child, then calls _setNodeArrayValue(3, child).
   */
  public void setDefaultGSSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultGSSiteTemplateId", _getStaticTypeKey(), 3);
    child._setValue(value);
    _setNodeArrayValue(3, child);
  }
  public String getDefaultGSSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultGSSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 4, the fifth name in _WebCenterType.
   */
  public void setDefaultAdminSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultAdminSiteTemplateId", _getStaticTypeKey(), 4);
    child._setValue(value);
    _setNodeArrayValue(4, child);
  }
  public String getDefaultAdminSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultAdminSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 5; the local name defaultGSAdminSiteTemplateId must be spelled the same in this setter,
   * its getter, branch 5 of _populateNodeArray and the schema table, since all four compare exact
   * strings.
   */
  public void setDefaultGSAdminSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultGSAdminSiteTemplateId", _getStaticTypeKey(), 5);
    child._setValue(value);
    _setNodeArrayValue(5, child);
  }
  public String getDefaultGSAdminSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultGSAdminSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 6, the last of the site-template identifiers held at the root.
   */
  public void setDefaultOutlookSiteTemplateId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultOutlookSiteTemplateId", _getStaticTypeKey(), 6);
    child._setValue(value);
    _setNodeArrayValue(6, child);
  }
  public String getDefaultOutlookSiteTemplateId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultOutlookSiteTemplateId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 7. The rc names keep their mixed-case element spelling, unlike the hyphenated names from
   * ext-app-catalog onward; case matters in every equals comparison used to find these children.
   */
  public void setRcForPSPages(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rcForPSPages", _getStaticTypeKey(), 7);
    child._setValue(value);
    _setNodeArrayValue(7, child);
  }
  public String getRcForPSPages() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rcForPSPages", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 8, between rcForPSPages at 7 and rcForPSSiteTemplates at 9.
   */
  public void setRcForPSBRPages(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rcForPSBRPages", _getStaticTypeKey(), 8);
    child._setValue(value);
    _setNodeArrayValue(8, child);
  }
  public String getRcForPSBRPages() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rcForPSBRPages", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 9.
   */
  public void setRcForPSSiteTemplates(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rcForPSSiteTemplates", _getStaticTypeKey(), 9);
    child._setValue(value);
    _setNodeArrayValue(9, child);
  }
  public String getRcForPSSiteTemplates() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rcForPSSiteTemplates", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 10.
   */
  public void setRcForGSPages(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rcForGSPages", _getStaticTypeKey(), 10);
    child._setValue(value);
    _setNodeArrayValue(10, child);
  }
  public String getRcForGSPages() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rcForGSPages", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 11, the last of the rc children.
   */
  public void setRcForGSSiteTemplates(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rcForGSSiteTemplates", _getStaticTypeKey(), 11);
    child._setValue(value);
    _setNodeArrayValue(11, child);
  }
  public String getRcForGSSiteTemplates() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rcForGSSiteTemplates", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 12.
   */
  public void setDefaultSiteStructureId(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "defaultSiteStructureId", _getStaticTypeKey(), 12);
    child._setValue(value);
    _setNodeArrayValue(12, child);
  }
  public String getDefaultSiteStructureId() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("defaultSiteStructureId", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 13. psAdminSkin, gsAdminSkin, skin and include-skin are four separate elements with slots
   * 13, 14, 36 and 43; setting one leaves the others untouched.
   */
  public void setPsAdminSkin(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "psAdminSkin", _getStaticTypeKey(), 13);
    child._setValue(value);
    _setNodeArrayValue(13, child);
  }
  public String getPsAdminSkin() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("psAdminSkin", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 14.
   */
  public void setGsAdminSkin(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "gsAdminSkin", _getStaticTypeKey(), 14);
    child._setValue(value);
    _setNodeArrayValue(14, child);
  }
  public String getGsAdminSkin() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("gsAdminSkin", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 15. The value is stored as given; nothing here generates, checks or normalizes it.
   */
  public void setGuid(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "guid", _getStaticTypeKey(), 15);
    child._setValue(value);
    _setNodeArrayValue(15, child);
  }
  public String getGuid() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("guid", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 16. The Java name drops the hyphens, but the element name ext-app-catalog is what the
   * getter, branch 16 of _populateNodeArray and the schema table match on.
   */
  public void setExtAppCatalog(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "ext-app-catalog", _getStaticTypeKey(), 16);
    child._setValue(value);
    _setNodeArrayValue(16, child);
  }
  /**
   * Like every string getter here, returns null both when the child is absent and when its value
   * is null, so a caller cannot tell the two cases apart from the result.
   */
  public String getExtAppCatalog() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("ext-app-catalog", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 17.
   */
  public void setLogo(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "logo", _getStaticTypeKey(), 17);
    child._setValue(value);
    _setNodeArrayValue(17, child);
  }
  public String getLogo() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("logo", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 18.
   */
  public void setHelpPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "help-page", _getStaticTypeKey(), 18);
    child._setValue(value);
    _setNodeArrayValue(18, child);
  }
  public String getHelpPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("help-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 19.
   */
  public void setLandingPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "landing-page", _getStaticTypeKey(), 19);
    child._setValue(value);
    _setNodeArrayValue(19, child);
  }
  public String getLandingPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("landing-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 20; the element name uses camel case in the middle of the otherwise hyphenated run of
   * names.
   */
  public void setRememberLastAccessedPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "rememberLastAccessedPage", _getStaticTypeKey(), 
                                             20);
    child._setValue(value);
    _setNodeArrayValue(20, child);
  }
  public String getRememberLastAccessedPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("rememberLastAccessedPage", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 21. The option is kept as free text; no set of allowed values is enforced in this class.
   */
  public void setPostLoginOption(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "post-login-option", _getStaticTypeKey(), 21);
    child._setValue(value);
    _setNodeArrayValue(21, child);
  }
  public String getPostLoginOption() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("post-login-option", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 22. The URL is stored as a plain string with no parsing or format check.
   */
  public void setHomePageUrl(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "home-page-url", _getStaticTypeKey(), 22);
    child._setValue(value);
    _setNodeArrayValue(22, child);
  }
  public String getHomePageUrl() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("home-page-url", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 23.
   */
  public void setOhwUrl(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "ohw-url", _getStaticTypeKey(), 23);
    child._setValue(value);
    _setNodeArrayValue(23, child);
  }
  public String getOhwUrl() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("ohw-url", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 24. The sequence is one string value, not a repeated child, so it uses a fixed slot like
   * the other simple children.
   */
  public void setBrPagesSequence(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "br-pages-sequence", _getStaticTypeKey(), 24);
    child._setValue(value);
    _setNodeArrayValue(24, child);
  }
  public String getBrPagesSequence() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("br-pages-sequence", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 25; login-page, login-failed-page, unauthorized-page and offline-page occupy the
   * consecutive slots 25 to 28.
   */
  public void setLoginPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "login-page", _getStaticTypeKey(), 25);
    child._setValue(value);
    _setNodeArrayValue(25, child);
  }
  public String getLoginPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("login-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 26.
   */
  public void setLoginFailedPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "login-failed-page", _getStaticTypeKey(), 26);
    child._setValue(value);
    _setNodeArrayValue(26, child);
  }
  public String getLoginFailedPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("login-failed-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 27.
   */
  public void setUnauthorizedPage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "unauthorized-page", _getStaticTypeKey(), 27);
    child._setValue(value);
    _setNodeArrayValue(27, child);
  }
  public String getUnauthorizedPage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("unauthorized-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 28.
   */
  public void setOfflinePage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "offline-page", _getStaticTypeKey(), 28);
    child._setValue(value);
    _setNodeArrayValue(28, child);
  }
  public String getOfflinePage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("offline-page", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 29. The primitive is boxed into a Boolean before _setValue, so the child holds a Boolean
   * rather than text, which is what isFooterHidden casts the stored value back to.
   */
  public void setFooterHidden(boolean value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "footer-hidden", _getStaticTypeKey(), 29);
    Boolean obj = new Boolean(value);
    child._setValue(obj);
    _setNodeArrayValue(29, child);
  }
  /**
   * Defaults to false. If there is no footer-hidden child, or the child's value is null, the
   * result is false; only a stored Boolean true yields true. A stored value of another type makes
   * the Boolean cast throw ClassCastException.
   */
  public boolean isFooterHidden() {
    boolean obj = false;
    java.lang.Boolean elemValue = (Boolean)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("footer-hidden", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) elemValue = (Boolean)namedChild._getElementValue();
    if (elemValue != null) {
      obj = elemValue.booleanValue();
    }
    return obj;
  }
  public void setCopyrightMessage(CopyrightMessageType value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", "copyright-message", 
              30);
    _setNodeArrayValue(30, value);
  }
  /**
   * Returns the child bean object found by name, so later calls on it act on that same object. The
   * result is null when the lookup finds no child.
   */
  public CopyrightMessageType getCopyrightMessage() {
    CopyrightMessageType obj = (CopyrightMessageType)_getChildByName("copyright-message", "http://xmlns.oracle.com/webcenter/webcenterapp");
    return obj;
  }
  /**
   * Slot 31, a plain string child placed between two complex children.
   */
  public void setPrivacyPolicyUrl(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "privacy-policy-url", _getStaticTypeKey(), 31);
    child._setValue(value);
    _setNodeArrayValue(31, child);
  }
  public String getPrivacyPolicyUrl() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("privacy-policy-url", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 32. A SupportedLanguagesTypeImpl built with its two-argument constructor carries the
   * supported-languages name and namespace used here and by the getter.
   */
  public void setSupportedLanguages(SupportedLanguagesType value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", 
              "supported-languages", 32);
    _setNodeArrayValue(32, value);
  }
  /**
   * The cast requires the found child to implement SupportedLanguagesType; otherwise
   * ClassCastException is thrown.
   */
  public SupportedLanguagesType getSupportedLanguages() {
    SupportedLanguagesType obj = (SupportedLanguagesType)_getChildByName("supported-languages", "http://xmlns.oracle.com/webcenter/webcenterapp");
    return obj;
  }
  /**
   * Slot 33, the first child outside the webcenterapp namespace. It lives in the security
   * namespace, and the getter and branch 33 of _populateNodeArray use the same URI; using the
   * parent's namespace in any one of the three would stop that one from matching the child.
   */
  public void setSecurity(SecurityType value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", 
              "security", 33);
    _setNodeArrayValue(33, value);
  }
  /**
   * Looks the child up in the security namespace, not in this element's own namespace.
   */
  public SecurityType getSecurity() {
    SecurityType obj = (SecurityType)_getChildByName("security", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }
  /**
   * Slot 34, in the pagesettings namespace. The Java type is PageSettingsMetadata although the
   * element is named page-settings.
   */
  public void setPageSettings(PageSettingsMetadata value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", 
              "page-settings", 34);
    _setNodeArrayValue(34, value);
  }
  public PageSettingsMetadata getPageSettings() {
    PageSettingsMetadata obj = (PageSettingsMetadata)_getChildByName("page-settings", "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings");
    return obj;
  }
  /**
   * Slot 35. As with the other complex setters, the bean passed in is attached itself, and
   * CustomMetadata must be backed by an MElementBeanImpl for the cast to succeed.
   */
  public void setCustomAttributes(CustomMetadata value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", 
              "custom-attributes", 35);
    _setNodeArrayValue(35, value);
  }
  public CustomMetadata getCustomAttributes() {
    CustomMetadata obj = (CustomMetadata)_getChildByName("custom-attributes", "http://xmlns.oracle.com/webcenter/webcenterapp");
    return obj;
  }
  /**
   * Slot 36.
   */
  public void setSkin(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "skin", _getStaticTypeKey(), 36);
    child._setValue(value);
    _setNodeArrayValue(36, child);
  }
  public String getSkin() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("skin", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 37. The limit is kept as text; no number parsing or range check happens here, so a caller
   * needing a number must parse the string itself.
   */
  public void setInactivityLimit(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "inactivity-limit", _getStaticTypeKey(), 37);
    child._setValue(value);
    _setNodeArrayValue(37, child);
  }
  public String getInactivityLimit() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("inactivity-limit", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 38. This single string is stored apart from the supported-languages list in slot 32;
   * nothing here checks that it appears in that list.
   */
  public void setDefaultLanguage(String value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "default-language", _getStaticTypeKey(), 38);
    child._setValue(value);
    _setNodeArrayValue(38, child);
  }
  public String getDefaultLanguage() {
    String obj = (String)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("default-language", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) obj = (String)namedChild._getElementValue();
    return obj;
  }
  /**
   * Slot 39, boxed into a Boolean the same way as footer-hidden.
   */
  public void setMobileEnabled(boolean value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "mobile-enabled", _getStaticTypeKey(), 39);
    Boolean obj = new Boolean(value);
    child._setValue(obj);
    _setNodeArrayValue(39, child);
  }
  /**
   * Returns false unless a mobile-enabled child exists and holds Boolean true.
   */
  public boolean isMobileEnabled() {
    boolean obj = false;
    java.lang.Boolean elemValue = (Boolean)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("mobile-enabled", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) elemValue = (Boolean)namedChild._getElementValue();
    if (elemValue != null) {
      obj = elemValue.booleanValue();
    }
    return obj;
  }
  /**
   * Slot 40; the argument 40 is on the line after the key.
   */
  public void setSelfreginviteEnabled(boolean value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "selfreginvite-enabled", _getStaticTypeKey(), 
                                             40);
    Boolean obj = new Boolean(value);
    child._setValue(obj);
    _setNodeArrayValue(40, child);
  }
  /**
   * Returns false for a missing child or a null value, true only for a stored Boolean true.
   */
  public boolean isSelfreginviteEnabled() {
    boolean obj = false;
    java.lang.Boolean elemValue = (Boolean)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("selfreginvite-enabled", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) elemValue = (Boolean)namedChild._getElementValue();
    if (elemValue != null) {
      obj = elemValue.booleanValue();
    }
    return obj;
  }
  /**
   * Slot 41, the last of the three boolean children.
   */
  public void setPublicregistrationEnabled(boolean value) {
    MElementBeanImpl child = _setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp", 
                                             "publicregistration-enabled", _getStaticTypeKey(), 
                                             41);
    Boolean obj = new Boolean(value);
    child._setValue(obj);
    _setNodeArrayValue(41, child);
  }
  /**
   * Same default-false lookup as the other boolean getters.
   */
  public boolean isPublicregistrationEnabled() {
    boolean obj = false;
    java.lang.Boolean elemValue = (Boolean)null;
    MElementBase namedChild = ((MElementBase)_getChildByName("publicregistration-enabled", "http://xmlns.oracle.com/webcenter/webcenterapp"));
    if (namedChild != null) elemValue = (Boolean)namedChild._getElementValue();
    if (elemValue != null) {
      obj = elemValue.booleanValue();
    }
    return obj;
  }
  /**
   * Slot 42. The argument becomes the child itself and must be an MElementBeanImpl, such as
   * DefaultGroupSpaceCatalogTypeImpl.
   */
  public void setDefaultGroupSpaceCatalog(DefaultGroupSpaceCatalogType value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", 
              "default-group-space-catalog", 42);
    _setNodeArrayValue(42, value);
  }
  public DefaultGroupSpaceCatalogType getDefaultGroupSpaceCatalog() {
    DefaultGroupSpaceCatalogType obj = (DefaultGroupSpaceCatalogType)_getChildByName("default-group-space-catalog", "http://xmlns.oracle.com/webcenter/webcenterapp");
    return obj;
  }
  /**
   * Slot 43, the highest slot and the last name in _WebCenterType.
   */
  public void setIncludeSkin(IncludeSkinType value) {
    _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", 
              "include-skin", 43);
    _setNodeArrayValue(43, value);
  }
  public IncludeSkinType getIncludeSkin() {
    IncludeSkinType obj = (IncludeSkinType)_getChildByName("include-skin", "http://xmlns.oracle.com/webcenter/webcenterapp");
    return obj;
  }
  /**
   * Fills the slot table from the element's existing children. Each element child whose local name
   * and namespace match one of the 44 known pairs is stored at that pair's slot, using the same
   * numbers as the setters; unknown children, other node kinds and children with a null local name
   * are passed over. The base class's version then runs last.
   */
  public void _populateNodeArray() {
                 MNodeList children = _getChildren();
                 // A null child list skips the loop entirely, but the base class call at the end
                 // still runs.
                 if (children != null) {
                   int numChildren = children.length();
                   for(int i = 0; i < numChildren; i++) {
                     MNode child = children.item(i);
                     // Only nodes of type 1 reach the casts to MElementBase; testing first keeps
                     // other kinds of node away from them.
                     if (child.getNodeType() == 1) {
                       String name = ((MElementBase)child)._getLocalName();
                       String namespace = ((MElementBase)child)._getNamespaceURI();
                       // A child with no namespace gets the empty string so the equals calls below
                       // cannot throw; it then matches no branch, because every branch compares
                       // against a non-empty URI literal.
                       if (namespace == null) namespace = "";
                       // The tests are separate ifs, not else-ifs. No two branches share a name
                       // and namespace pair, so at most one fires per child; a second child with
                       // the same name reaches the same slot again, once per occurrence in
                       // child-list order.
                       if (name != null) {
                         if (name.equals("title") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           // Example: a child named title in the webcenterapp namespace goes to
                           // slot 0, the same slot setTitle uses.
                           _setNodeArrayValue(0, child);
                         }
                         if (name.equals("defaultSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(1, child);
                         }
                         if (name.equals("defaultBRPSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(2, child);
                         }
                         if (name.equals("defaultGSSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(3, child);
                         }
                         if (name.equals("defaultAdminSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(4, child);
                         }
                         if (name.equals("defaultGSAdminSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(5, child);
                         }
                         if (name.equals("defaultOutlookSiteTemplateId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(6, child);
                         }
                         if (name.equals("rcForPSPages") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(7, child);
                         }
                         if (name.equals("rcForPSBRPages") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(8, child);
                         }
                         if (name.equals("rcForPSSiteTemplates") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(9, child);
                         }
                         if (name.equals("rcForGSPages") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(10, child);
                         }
                         if (name.equals("rcForGSSiteTemplates") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(11, child);
                         }
                         if (name.equals("defaultSiteStructureId") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(12, child);
                         }
                         if (name.equals("psAdminSkin") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(13, child);
                         }
                         if (name.equals("gsAdminSkin") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(14, child);
                         }
                         if (name.equals("guid") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(15, child);
                         }
                         if (name.equals("ext-app-catalog") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(16, child);
                         }
                         if (name.equals("logo") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(17, child);
                         }
                         if (name.equals("help-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(18, child);
                         }
                         if (name.equals("landing-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(19, child);
                         }
                         if (name.equals("rememberLastAccessedPage") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(20, child);
                         }
                         if (name.equals("post-login-option") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(21, child);
                         }
                         if (name.equals("home-page-url") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(22, child);
                         }
                         if (name.equals("ohw-url") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(23, child);
                         }
                         if (name.equals("br-pages-sequence") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(24, child);
                         }
                         if (name.equals("login-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(25, child);
                         }
                         if (name.equals("login-failed-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(26, child);
                         }
                         if (name.equals("unauthorized-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(27, child);
                         }
                         if (name.equals("offline-page") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(28, child);
                         }
                         if (name.equals("footer-hidden") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           // footer-hidden lands in slot 29 like the string children; the
                           // conversion to a boolean happens only in isFooterHidden.
                           _setNodeArrayValue(29, child);
                         }
                         if (name.equals("copyright-message") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(30, child);
                         }
                         if (name.equals("privacy-policy-url") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(31, child);
                         }
                         if (name.equals("supported-languages") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(32, child);
                         }
                         // Matches only in the security namespace, the same URI setSecurity and
                         // getSecurity use.
                         if (name.equals("security") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security")) {
                           _setNodeArrayValue(33, child);
                         }
                         // Matches only in the pagesettings namespace, the same URI the
                         // page-settings setter and getter use.
                         if (name.equals("page-settings") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings")) {
                           _setNodeArrayValue(34, child);
                         }
                         if (name.equals("custom-attributes") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(35, child);
                         }
                         if (name.equals("skin") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(36, child);
                         }
                         if (name.equals("inactivity-limit") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(37, child);
                         }
                         if (name.equals("default-language") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(38, child);
                         }
                         if (name.equals("mobile-enabled") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(39, child);
                         }
                         if (name.equals("selfreginvite-enabled") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(40, child);
                         }
                         if (name.equals("publicregistration-enabled") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(41, child);
                         }
                         if (name.equals("default-group-space-catalog") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           _setNodeArrayValue(42, child);
                         }
                         if (name.equals("include-skin") &&
                             namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                           // Last branch, slot 43. A new child would need its own branch with the
                           // next free number, together with a setter using that number and a name
                           // appended at the end of _WebCenterType.
                           _setNodeArrayValue(43, child);
                         }
                       }
                     }
                   }
                 }
                 // Runs after the loop, so the base class sees the slots already set for the
                 // children found here.
                 super._populateNodeArray();
               }

  /**
   * Child local names in slot order, 44 entries from title at index 0 to include-skin at 43,
   * returned by _getSchemaObject. Only local names are listed, so security and page-settings
   * appear without their own namespaces.
   */
  static final Object[] _WebCenterType =
    { "title", "defaultSiteTemplateId", "defaultBRPSiteTemplateId", "defaultGSSiteTemplateId", 
      "defaultAdminSiteTemplateId", "defaultGSAdminSiteTemplateId", "defaultOutlookSiteTemplateId", 
      "rcForPSPages", "rcForPSBRPages", "rcForPSSiteTemplates", "rcForGSPages", 
      "rcForGSSiteTemplates", "defaultSiteStructureId", "psAdminSkin", "gsAdminSkin", 
      "guid", "ext-app-catalog", "logo", "help-page", "landing-page", "rememberLastAccessedPage", 
      "post-login-option", "home-page-url", "ohw-url", "br-pages-sequence", "login-page", 
      "login-failed-page", "unauthorized-page", "offline-page", "footer-hidden", "copyright-message", 
      "privacy-policy-url", "supported-languages", "security", "page-settings", "custom-attributes", 
      "skin", "inactivity-limit", "default-language", "mobile-enabled", "selfreginvite-enabled", 
      "publicregistration-enabled", "default-group-space-catalog", "include-skin" };
    
  /**
   * Gives the base class this element's slot-ordered name table; each nested class returns its own
   * table instead.
   */
  protected Object[] _getSchemaObject() {
    return _WebCenterType;
  }
  
  /**
   * Bean for the supported-languages child held in slot 32 of the root. Instead of fixed slots it
   * keeps one repeatable language list at list index 0.
   */
  public static class SupportedLanguagesTypeImpl
    extends MElementBeanImpl
    implements SupportedLanguagesType
  {
    /**
     * Interned key for the supported-languages element, built once at class initialization like
     * the root's key.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();
    
    /**
     * Two-step path, WebCenterType then supported-languages. The type name passed is still
     * WebCenterType, so the extra path step is what differs from the root's key.
     */
    private static TypeKey initTypeKey() {
      List elmNamePath = new ArrayList();
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "supported-languages"));
      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
      return key;
    }
    public static TypeKey _getStaticTypeKey() {
      return sTypeKey;
    }
    /**
     * Binds the bean to the supported-languages local name and this class's key, the same name the
     * root uses for slot 32.
     */
    public SupportedLanguagesTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "supported-languages", 
            instance, _getStaticTypeKey());
    }
    public SupportedLanguagesTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                      String localName, ElementDef type,
                                      XmlKey xmlKey, ConfigId configuredIdInfo) {
      super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
    }
    public SupportedLanguagesTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                      String localName, MDSInstance instance,
                                      TypeKey typeKey) {
      super(baseDocRef, namespaceURI, localName, instance, typeKey);
    }
    /**
     * Returns the language children as a List at list index 0, the same index _populateNodeArray
     * passes and the index of the single entry in _SupportedLanguagesType. This class defines no
     * setter for the list.
     */
    public List getLanguage() {
      return _getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp", "language", 
                                    0);
    }
    /**
     * Same walk as the root's version, but a matching language child is not stored itself:
     * _setNodeVectorValue receives only the namespace, the name and list index 0, once for each
     * matching child.
     */
    public void _populateNodeArray() {
                     MNodeList children = _getChildren();
                     if (children != null) {
                       int numChildren = children.length();
                       for(int i = 0; i < numChildren; i++) {
                         MNode child = children.item(i);
                         if (child.getNodeType() == 1) {
                           String name = ((MElementBase)child)._getLocalName();
                           String namespace = ((MElementBase)child)._getNamespaceURI();
                           // A missing namespace becomes the empty string, as in the root, so
                           // equals cannot throw on it.
                           if (namespace == null) namespace = "";
                           if (name != null) {
                             if (name.equals("language") &&
                                 namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                               _setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp", "language",
                                                   0);
                             }
                           }
                         }
                       }
                     }
                     super._populateNodeArray();
                   }
    
    /**
     * An empty array placed at index 0 of _SupportedLanguagesType, the list index getLanguage and
     * _populateNodeArray use; unlike the root's table, this entry is an array, not a name string.
     */
    static final Object[] _Language = {  };
        
    static final Object[] _SupportedLanguagesType =
      { _Language };
        
    /**
     * Returns the one-entry table for the language list.
     */
    protected Object[] _getSchemaObject() {
      return _SupportedLanguagesType;
    }
    
    /**
     * Bean for one language entry. It defines no child elements, only the locale and name
     * attributes, so its schema table is empty and it has no _populateNodeArray of its own.
     */
    public static class LanguageTypeImpl
      extends MElementBeanImpl
      implements LanguageType
    {
      private static TypeKey sTypeKey = initTypeKey().intern();
      
      /**
       * Three-step path from WebCenterType through supported-languages to language, again under
       * the WebCenterType type name.
       */
      private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "supported-languages"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "language"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
        return key;
      }
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
      }
      /**
       * Binds the bean to the language local name that the parent's list matches on.
       */
      public LanguageTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "language", 
              instance, _getStaticTypeKey());
      }
      public LanguageTypeImpl(MDSReference baseDocRef, String namespaceURI,
                              String localName, ElementDef type, XmlKey xmlKey,
                              ConfigId configuredIdInfo) {
        super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
      }
      public LanguageTypeImpl(MDSReference baseDocRef, String namespaceURI,
                              String localName, MDSInstance instance,
                              TypeKey typeKey) {
        super(baseDocRef, namespaceURI, localName, instance, typeKey);
      }
      /**
       * Kept as an attribute of this element via _setAttribute, not as a child element with a
       * slot.
       */
      public void setLocale(String value) {
        _setAttribute("", "locale", value);
      }
      /**
       * Reads the attribute back with the same namespace argument setLocale uses and casts the
       * result to String.
       */
      public String getLocale() {
        String obj = (String)_getAttributeValue("", "locale", null);
        return obj;
      }
      /**
       * Second attribute of the entry, set and read like locale.
       */
      public void setName(String value) {
        _setAttribute("", "name", value);
      }
      public String getName() {
        String obj = (String)_getAttributeValue("", "name", null);
        return obj;
      }
      /**
       * Empty because the class defines no child elements to place in slots.
       */
      static final Object[] _LanguageType =
        {  };
    
      protected Object[] _getSchemaObject() {
        return _LanguageType;
      }
    }
  }

  /**
   * Bean for the include-skin child held in slot 43 of the root. It keeps one repeatable
   * skinFamily list at list index 0, mirroring SupportedLanguagesTypeImpl.
   */
  public static class IncludeSkinTypeImpl
    extends MElementBeanImpl
    implements IncludeSkinType
  {
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * Two-step path, WebCenterType then include-skin.
     */
    private static TypeKey initTypeKey() {
      List elmNamePath = new ArrayList();
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "include-skin"));
      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
      return key;
    }
    public static TypeKey _getStaticTypeKey() {
      return sTypeKey;
    }
    /**
     * Binds the bean to the include-skin local name the root's slot 43 uses.
     */
    public IncludeSkinTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "include-skin", 
            instance, _getStaticTypeKey());
    }
    public IncludeSkinTypeImpl(MDSReference baseDocRef, String namespaceURI,
                               String localName, ElementDef type, XmlKey xmlKey,
                               ConfigId configuredIdInfo) {
      super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
    }
    public IncludeSkinTypeImpl(MDSReference baseDocRef, String namespaceURI,
                               String localName, MDSInstance instance,
                               TypeKey typeKey) {
      super(baseDocRef, namespaceURI, localName, instance, typeKey);
    }
    /**
     * Returns the skinFamily children as a List at list index 0, matching _populateNodeArray and
     * the single entry of _IncludeSkinType; this class defines no setter for the list.
     */
    public List getSkinFamily() {
      return _getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp", "skinFamily", 
                                    0);
    }
  /**
   * Member of IncludeSkinTypeImpl despite its indentation. Walks the children and registers list
   * index 0 for each skinFamily child in the webcenterapp namespace before the base class runs.
   */
  public void _populateNodeArray() {
                   MNodeList children = _getChildren();
                   if (children != null) {
                     int numChildren = children.length();
                     for(int i = 0; i < numChildren; i++) {
                       MNode child = children.item(i);
                       if (child.getNodeType() == 1) {
                         String name = ((MElementBase)child)._getLocalName();
                         String namespace = ((MElementBase)child)._getNamespaceURI();
                         if (namespace == null) namespace = "";
                         if (name != null) {
                           if (name.equals("skinFamily") &&
                               namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                             // Only the namespace, the name and index 0 are passed here; the child
                             // object itself is not.
                             _setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp", "skinFamily",
                                                 0);
                           }
                         }
                       }
                     }
                   }
                   super._populateNodeArray();
                 }
    
      /**
       * Empty array holding index 0 of _IncludeSkinType, the index the skinFamily list uses.
       */
      static final Object[] _SkinFamily = {  };
        
      static final Object[] _IncludeSkinType =
        { _SkinFamily };
        
      /**
       * Returns the one-entry table for the skinFamily list.
       */
      protected Object[] _getSchemaObject() {
        return _IncludeSkinType;
      }

    /**
     * Bean for one skinFamily entry, with a single name attribute and no child elements.
     */
    public static class SkinFamilyTypeImpl
      extends MElementBeanImpl
      implements SkinFamilyType
    {
      private static TypeKey sTypeKey = initTypeKey().intern();
      
      /**
       * Three-step path from WebCenterType through include-skin to skinFamily.
       */
      private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "include-skin"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "skinFamily"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
        return key;
      }
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
      }
      /**
       * Binds the bean to the skinFamily local name that the parent's list matches on.
       */
      public SkinFamilyTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "skinFamily", 
              instance, _getStaticTypeKey());
      }
      public SkinFamilyTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                String localName, ElementDef type,
                                XmlKey xmlKey, ConfigId configuredIdInfo) {
        super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
      }
      public SkinFamilyTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                String localName, MDSInstance instance,
                                TypeKey typeKey) {
        super(baseDocRef, namespaceURI, localName, instance, typeKey);
      }
      /**
       * Stored as an attribute through _setAttribute, so it takes no slot.
       */
      public void setName(String value) {
        _setAttribute("", "name", value);
      }
      public String getName() {
        String obj = (String)_getAttributeValue("", "name", null);
        return obj;
      }
      /**
       * Empty because this entry defines no child elements.
       */
      static final Object[] _SkinFamilyType =
        {  };
    
      protected Object[] _getSchemaObject() {
        return _SkinFamilyType;
      }
    }
  }

  /**
   * Bean for the default-group-space-catalog child held in slot 42 of the root. It has one complex
   * child, catalog, in its own slot 0.
   */
  public static class DefaultGroupSpaceCatalogTypeImpl
    extends MElementBeanImpl
    implements DefaultGroupSpaceCatalogType
  {
    private static TypeKey sTypeKey = initTypeKey().intern();

    /**
     * Two-step path, WebCenterType then default-group-space-catalog.
     */
    private static TypeKey initTypeKey() {
      List elmNamePath = new ArrayList();
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "default-group-space-catalog"));
      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
      return key;
    }
    public static TypeKey _getStaticTypeKey() {
      return sTypeKey;
    }
    /**
     * Binds the bean to the default-group-space-catalog local name the root's slot 42 uses.
     */
    public DefaultGroupSpaceCatalogTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "default-group-space-catalog", 
            instance, _getStaticTypeKey());
    }
    public DefaultGroupSpaceCatalogTypeImpl(MDSReference baseDocRef,
                                            String namespaceURI,
                                            String localName,
                                            ElementDef type, XmlKey xmlKey,
                                            ConfigId configuredIdInfo) {
      super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
    }
    public DefaultGroupSpaceCatalogTypeImpl(MDSReference baseDocRef,
                                            String namespaceURI,
                                            String localName,
                                            MDSInstance instance,
                                            TypeKey typeKey) {
      super(baseDocRef, namespaceURI, localName, instance, typeKey);
    }
    /**
     * Slot 0 of this element, unrelated to the root's slot 0, which holds title. The bean passed
     * in becomes the child, so it must be an MElementBeanImpl such as CatalogTypeImpl.
     */
    public void setCatalog(CatalogType value) {
      _setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp", "catalog", 
                0);
      _setNodeArrayValue(0, value);
    }
    /**
     * Returns the catalog child found by name, or null when the lookup finds none.
     */
    public CatalogType getCatalog() {
      CatalogType obj = (CatalogType)_getChildByName("catalog", "http://xmlns.oracle.com/webcenter/webcenterapp");
      return obj;
    }
  /**
   * Member of DefaultGroupSpaceCatalogTypeImpl despite its indentation. Places a matching catalog
   * child in slot 0, the slot setCatalog uses, then runs the base class version.
   */
  public void _populateNodeArray() {
                   MNodeList children = _getChildren();
                   if (children != null) {
                     int numChildren = children.length();
                     for(int i = 0; i < numChildren; i++) {
                       MNode child = children.item(i);
                       if (child.getNodeType() == 1) {
                         String name = ((MElementBase)child)._getLocalName();
                         String namespace = ((MElementBase)child)._getNamespaceURI();
                         if (namespace == null) namespace = "";
                         if (name != null) {
                           if (name.equals("catalog") &&
                               namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp")) {
                             // A second catalog child would reach slot 0 again, after the first
                             // one.
                             _setNodeArrayValue(0, child);
                           }
                         }
                       }
                     }
                   }
                   super._populateNodeArray();
                 }
    
      /**
       * One name string at index 0, matching the slot used by setCatalog and by
       * _populateNodeArray.
       */
      static final Object[] _DefaultGroupSpaceCatalogType =
        { "catalog" };

      protected Object[] _getSchemaObject() {
        return _DefaultGroupSpaceCatalogType;
      }

    /**
     * Bean for the catalog element under default-group-space-catalog, with a single name attribute
     * and no child elements.
     */
    public static class CatalogTypeImpl
      extends MElementBeanImpl
      implements CatalogType
    {
      private static TypeKey sTypeKey = initTypeKey().intern();
      
      /**
       * Three-step path from WebCenterType through default-group-space-catalog to catalog.
       */
      private static TypeKey initTypeKey() {
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "default-group-space-catalog"));
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "catalog"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
        return key;
      }
      public static TypeKey _getStaticTypeKey() {
        return sTypeKey;
      }
      /**
       * Binds the bean to the catalog local name the parent matches on.
       */
      public CatalogTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "catalog", 
              instance, _getStaticTypeKey());
      }
      public CatalogTypeImpl(MDSReference baseDocRef, String namespaceURI,
                             String localName, ElementDef type, XmlKey xmlKey,
                             ConfigId configuredIdInfo) {
        super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
      }
      public CatalogTypeImpl(MDSReference baseDocRef, String namespaceURI,
                             String localName, MDSInstance instance,
                             TypeKey typeKey) {
        super(baseDocRef, namespaceURI, localName, instance, typeKey);
      }
      /**
       * Stored as an attribute of the catalog element, so it takes no slot.
       */
      public void setName(String value) {
        _setAttribute("", "name", value);
      }
      public String getName() {
        String obj = (String)_getAttributeValue("", "name", null);
        return obj;
      }
      /**
       * Empty because the catalog element defines no child elements.
       */
      static final Object[] _CatalogType =
        {  };
    
      protected Object[] _getSchemaObject() {
        return _CatalogType;
      }
    }
  }

  public static class CopyrightMessageTypeImpl
    extends MElementBeanImpl
    implements CopyrightMessageType
  {
    private static TypeKey sTypeKey = initTypeKey().intern();
    
    private static TypeKey initTypeKey() {
      List elmNamePath = new ArrayList();
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType"));
      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp", "copyright-message"));
      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp", "WebCenterType", elmNamePath);
      return key;
    }
    public static TypeKey _getStaticTypeKey() {
      return sTypeKey;
    }
    public CopyrightMessageTypeImpl(MDSReference baseDocRef, MDSInstance instance) {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "copyright-message", 
            instance, _getStaticTypeKey());
    }
    public CopyrightMessageTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                    String localName, ElementDef type,
                                    XmlKey xmlKey, ConfigId configuredIdInfo) {
      super(baseDocRef, namespaceURI, localName, type, xmlKey, configuredIdInfo);
    }
    public CopyrightMessageTypeImpl(MDSReference baseDocRef, String namespaceURI,
                                    String localName, MDSInstance instance,
                                    TypeKey typeKey) {
      super(baseDocRef, namespaceURI, localName, instance, typeKey);
    }
    /**
     * Attribute set through _setAttribute; nothing here relates it to defaultResourceKey or
     * chooses between the two.
     */
    public void setCustomValue(String value) {
      _setAttribute("", "customValue", value);
    }
    /**
     * Casts the stored attribute value to String.
     */
    public String getCustomValue() {
      String obj = (String)_getAttributeValue("", "customValue", null);
      return obj;
    }
    /**
     * Second attribute, set independently of customValue.
     */
    public void setDefaultResourceKey(String value) {
      _setAttribute("", "defaultResourceKey", value);
    }
    /**
     * Read the same way as customValue, with the same namespace argument as its setter.
     */
    public String getDefaultResourceKey() {
      String obj = (String)_getAttributeValue("", "defaultResourceKey", null);
      return obj;
    }
    /**
     * Empty because this element defines no child elements to place in slots.
     */
    static final Object[] _CopyrightMessageType =
      {  };
    
    /**
     * Returns the empty table, so the base class is given no child names for this element.
     */
    protected Object[] _getSchemaObject() {
      return _CopyrightMessageType;
    }
  }
}
