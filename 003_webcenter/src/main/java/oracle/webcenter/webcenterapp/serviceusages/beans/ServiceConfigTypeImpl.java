/*
 * Backs the serviceConfigType XML type with typed accessors over an MDS element tree: one string
 * attribute, seven single ServiceRefsType children and one repeating child list. Each child name
 * has a fixed slot number from 0 to 7, with the list at 6. Setters attach a child and record it in
 * its slot, _populateNodeArray fills the same slots from existing children, and _ServiceConfigType
 * lists the names in slot order. Getters look children up by name and namespace, not by slot. A
 * static type key, built once, is passed to the superclass constructors and tested by
 * ObjectFactory.unmarshal.
 */
package oracle.webcenter.webcenterapp.serviceusages.beans;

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
 * <p>Java content class for serviceConfigType</p>
 */
public class ServiceConfigTypeImpl extends MElementBeanImpl implements ServiceConfigType 
{
    /**
     * Computed once at class load; every instance built by the short constructor, and every
     * subclass that does not redefine _getStaticTypeKey, uses this same key object.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey() 
    {
        // The name path holds a single entry, the type's own qualified name in the config
        // namespace; createTypeKey receives the same namespace and name again.
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceConfigType"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceConfigType", elmNamePath);
        return key;
    }
    /**
     * Static, so a call made through ServiceConfigImpl returns this same key.
     */
    public static TypeKey _getStaticTypeKey() 
    {
        return sTypeKey;
    }
    /**
     * Used by ObjectFactory's create methods and newInstance to make a new element that does not
     * come from a document; it is named serviceConfigType, whereas ServiceConfigImpl passes
     * serviceConfig.
     */
    public ServiceConfigTypeImpl(MDSReference baseDocRef, MDSInstance instance) 
    {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceConfigType", instance, _getStaticTypeKey());
        
    }
    /**
     * Used by ObjectFactory.unmarshal to wrap an element read from a document; its name,
     * definition and key come from the caller rather than from this class.
     */
    public ServiceConfigTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) 
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }
    /**
     * Lets a subclass choose its own element name and type key, as ServiceConfigImpl's short
     * constructor does.
     */
    public ServiceConfigTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) 
    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }
    
      
  
  /** 
   * set value for attribute resourceBundleClassName
   * of type xsd:string
   *
   * @param resourceBundleClassName
   */
  public void setResourceBundleClassName(String resourceBundleClassName) 
  {
    // Stored as an attribute of this element, so it takes no numbered child slot.
    super._setAttribute("", "resourceBundleClassName", resourceBundleClassName);
  }

  /** 
   * get value for attribute resourceBundleClassName
   * of type xsd:string
   *
   * @return
   *    return value for attribute resourceBundleClassName
   */
  public String getResourceBundleClassName() 
  {
    // The result is cast to String, so whatever the superclass returns for this attribute must be
    // a String or null.
    String resourceBundleClassName = 
      (String)super._getAttributeValue("", "resourceBundleClassName", null);
    return resourceBundleClassName;
  }

  /** 
   * set value for element sidebarServices
   *
   * @param sidebarServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setSidebarServices(ServiceRefsType sidebarServices) 
  {
    // The cast means any ServiceRefsType that does not extend MElementBeanImpl fails with
    // ClassCastException. Slot 0 here must match the index given to _setNodeArrayValue, the
    // sidebarServices branch of _populateNodeArray, and the name's position in _ServiceConfigType.
    super._setChild((MElementBeanImpl)sidebarServices, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "sidebarServices", 0);
    // Records the same object in slot 0 right after attaching it, keeping the slot table and the
    // child tree in step.
    super._setNodeArrayValue(0, sidebarServices);
  }

  /** 
   * get value for element sidebarServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getSidebarServices() 
  {
    // Reads by local name and then namespace rather than by slot 0; this argument order is the
    // reverse of the setter's namespace-then-name order.
    ServiceRefsType sidebarServices = 
      (ServiceRefsType)super._getChildByName("sidebarServices", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return sidebarServices;
  }

  /** 
   * set value for element webCenterConfigurableServices
   *
   * @param webCenterConfigurableServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setWebCenterConfigurableServices(ServiceRefsType webCenterConfigurableServices) 
  {
    // Same pattern as the sidebar setter, using slot 1; the later setters use 2, 3, 4, 5 and 7 and
    // skip 6, which belongs to the repeating servicesDisplayedInGSSecurity list.
    super._setChild((MElementBeanImpl)webCenterConfigurableServices, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "webCenterConfigurableServices", 1);
    super._setNodeArrayValue(1, webCenterConfigurableServices);
  }

  /** 
   * get value for element webCenterConfigurableServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getWebCenterConfigurableServices() 
  {
    ServiceRefsType webCenterConfigurableServices = (ServiceRefsType)super._getChildByName("webCenterConfigurableServices", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return webCenterConfigurableServices;
  }

  /** 
   * set value for element groupSpaceMandatoryServices
   *
   * @param groupSpaceMandatoryServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceMandatoryServices(ServiceRefsType groupSpaceMandatoryServices) 
  {
    super._setChild((MElementBeanImpl)groupSpaceMandatoryServices, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "groupSpaceMandatoryServices", 2);
    super._setNodeArrayValue(2, groupSpaceMandatoryServices);
  }

  /** 
   * get value for element groupSpaceMandatoryServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceMandatoryServices() 
  {
    ServiceRefsType groupSpaceMandatoryServices = (ServiceRefsType)super._getChildByName("groupSpaceMandatoryServices", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return groupSpaceMandatoryServices;
  }

  /** 
   * set value for element groupSpaceOptionalServices
   *
   * @param groupSpaceOptionalServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceOptionalServices(ServiceRefsType groupSpaceOptionalServices) 
  {
    super._setChild((MElementBeanImpl)groupSpaceOptionalServices, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "groupSpaceOptionalServices", 3);
    super._setNodeArrayValue(3, groupSpaceOptionalServices);
  }

  /** 
   * get value for element groupSpaceOptionalServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceOptionalServices() 
  {
    ServiceRefsType groupSpaceOptionalServices = (ServiceRefsType)super._getChildByName("groupSpaceOptionalServices", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return groupSpaceOptionalServices;
  }

  /** 
   * set value for element securityEnabledServicesInPersonalSpace
   *
   * @param securityEnabledServicesInPersonalSpace
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setSecurityEnabledServicesInPersonalSpace(ServiceRefsType securityEnabledServicesInPersonalSpace) 
  {
    // Slot 4 must agree with the securityEnabledServicesInPersonalSpace branch of
    // _populateNodeArray.
    super._setChild((MElementBeanImpl)securityEnabledServicesInPersonalSpace, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "securityEnabledServicesInPersonalSpace", 4);
    super._setNodeArrayValue(4, securityEnabledServicesInPersonalSpace);
  }

  /** 
   * get value for element securityEnabledServicesInPersonalSpace
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getSecurityEnabledServicesInPersonalSpace() 
  {
    ServiceRefsType securityEnabledServicesInPersonalSpace = (ServiceRefsType)super._getChildByName("securityEnabledServicesInPersonalSpace", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return securityEnabledServicesInPersonalSpace;
  }

  /** 
   * set value for element servicesDisplayedInWCSecurity
   *
   * @param servicesDisplayedInWCSecurity
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setServicesDisplayedInWCSecurity(ServiceRefsType servicesDisplayedInWCSecurity) 
  {
    super._setChild((MElementBeanImpl)servicesDisplayedInWCSecurity, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "servicesDisplayedInWCSecurity", 5);
    super._setNodeArrayValue(5, servicesDisplayedInWCSecurity);
  }

  /** 
   * get value for element servicesDisplayedInWCSecurity
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getServicesDisplayedInWCSecurity() 
  {
    ServiceRefsType servicesDisplayedInWCSecurity = (ServiceRefsType)super._getChildByName("servicesDisplayedInWCSecurity", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return servicesDisplayedInWCSecurity;
  }

  /** 
   * get collection of elements servicesDisplayedInGSSecurity
   *
   * @return
   *    collection of servicesDisplayedInGSSecurity elements
   */
  public List getServicesDisplayedInGSSecurity() 
  {
    // The only multi-valued child of this type: there is no setter, and the returned List is the
    // only accessor for these children. Slot 6 identifies the list, and here the namespace comes
    // before the name, unlike _getChildByName.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "servicesDisplayedInGSSecurity", 6);
  }

  /** 
   * set value for element groupSpaceCopyServicesData
   *
   * @param groupSpaceCopyServicesData
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceCopyServicesData(ServiceRefsType groupSpaceCopyServicesData) 
  {
    // Slot 7 is the last one and follows the list at 6, matching the final position in
    // _ServiceConfigType.
    super._setChild((MElementBeanImpl)groupSpaceCopyServicesData, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "groupSpaceCopyServicesData", 7);
    super._setNodeArrayValue(7, groupSpaceCopyServicesData);
  }

  /** 
   * get value for element groupSpaceCopyServicesData
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceCopyServicesData() 
  {
    ServiceRefsType groupSpaceCopyServicesData = (ServiceRefsType)super._getChildByName("groupSpaceCopyServicesData", "http://xmlns.oracle.com/webcenter/wpcentral/services/config");
    return groupSpaceCopyServicesData;
  }
        
    /**
     * Rebuilds the slot table from the element's current children. Each element child whose local
     * name and namespace match one of the eight names is recorded under its slot number, and the
     * superclass pass runs afterwards.
     */
    public void _populateNodeArray() {
      MNodeList children = super._getChildren();
      // A null child list means there is nothing to record, and only the superclass pass runs.
      if(children != null) {
        int numChildren = children.length();
        for(int i = 0; i < numChildren; ++i) {
          MNode child = children.item(i);
          // 1 = element node
          if (child.getNodeType() == 1) {
            String name = ((MElementBase)child)._getLocalName();
            String namespace = ((MElementBase)child)._getNamespaceURI();
            // A null namespace becomes an empty string so the equals calls below cannot throw;
            // such a child never matches, because every branch requires the config namespace.
            if(namespace == null) {
              namespace = "";
            }
            // The branches are independent ifs, so each child is compared with all eight names,
            // and it can match at most one because the names differ. If a single-valued name
            // appears twice, both children are passed to the same slot in document order, the
            // second one last.
            if(name != null) {
              if(name.equals("sidebarServices") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(0, child);
              }
              if(name.equals("webCenterConfigurableServices") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(1, child);
              }
              if(name.equals("groupSpaceMandatoryServices") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(2, child);
              }
              if(name.equals("groupSpaceOptionalServices") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(3, child);
              }
              if(name.equals("securityEnabledServicesInPersonalSpace") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(4, child);
              }
              if(name.equals("servicesDisplayedInWCSecurity") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(5, child);
              }
              if(name.equals("servicesDisplayedInGSSecurity") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                // Unlike the other branches, the child itself is not passed; the call names the
                // list and its slot 6. It runs once for each matching child, so three
                // servicesDisplayedInGSSecurity children make three identical calls.
                super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "servicesDisplayedInGSSecurity", 6);
              }
              if(name.equals("groupSpaceCopyServicesData") && 
                  namespace.equals("http://xmlns.oracle.com/webcenter/wpcentral/services/config")) {
                super._setNodeArrayValue(7, child);
              }
            }
          }
        }
      }
      // Runs after the scan whether or not any children were found.
      super._populateNodeArray();
    }

  /**
   * This empty nested array sits at position 6 of _ServiceConfigType, so the list entry differs in
   * kind from the plain name strings used for the single children.
   */
  static final Object[] _ServicesDisplayedInGSSecurity = new Object[] {
    
  };
  /**
   * Entries are in slot order, from index 0, sidebarServices, to index 7,
   * groupSpaceCopyServicesData. Inserting or reordering a name here requires renumbering the
   * setters and _populateNodeArray to match.
   */
  static final Object[] _ServiceConfigType = new Object[] {
    "sidebarServices", 
    "webCenterConfigurableServices", 
    "groupSpaceMandatoryServices", 
    "groupSpaceOptionalServices", 
    "securityEnabledServicesInPersonalSpace", 
    "servicesDisplayedInWCSecurity", 
    _ServicesDisplayedInGSSecurity, 
    "groupSpaceCopyServicesData"
  };
  /**
   * Returns the shared static array itself, so ServiceConfigImpl, which does not override this
   * method, reports the same schema.
   */
  protected Object[] _getSchemaObject() 
  {
    return _ServiceConfigType;
  }
}
