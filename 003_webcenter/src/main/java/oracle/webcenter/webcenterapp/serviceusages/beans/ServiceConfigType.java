package oracle.webcenter.webcenterapp.serviceusages.beans;

import java.util.List;

/**
 * <p>Java interface complexType serviceConfigType</p>
 *
 * Java content interface for complexType:
 * oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfigType
 */
public interface ServiceConfigType {
  /** 
   * set value for attribute resourceBundleClassName
   * of type xsd:string
   *
   * @param resourceBundleClassName
   */
  public void setResourceBundleClassName(String resourceBundleClassName);

  /** 
   * get value for attribute resourceBundleClassName
   * of type xsd:string
   *
   * @return
   *    return value for attribute resourceBundleClassName
   */
  public String getResourceBundleClassName();

  /** 
   * set value for element sidebarServices
   *
   * @param sidebarServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setSidebarServices(ServiceRefsType sidebarServices);

  /** 
   * get value for element sidebarServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getSidebarServices();

  /** 
   * set value for element webCenterConfigurableServices
   *
   * @param webCenterConfigurableServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setWebCenterConfigurableServices(ServiceRefsType webCenterConfigurableServices);

  /** 
   * get value for element webCenterConfigurableServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getWebCenterConfigurableServices();

  /** 
   * set value for element groupSpaceMandatoryServices
   *
   * @param groupSpaceMandatoryServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceMandatoryServices(ServiceRefsType groupSpaceMandatoryServices);

  /** 
   * get value for element groupSpaceMandatoryServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceMandatoryServices();

  /** 
   * set value for element groupSpaceOptionalServices
   *
   * @param groupSpaceOptionalServices
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceOptionalServices(ServiceRefsType groupSpaceOptionalServices);

  /** 
   * get value for element groupSpaceOptionalServices
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceOptionalServices();

  /** 
   * set value for element securityEnabledServicesInPersonalSpace
   *
   * @param securityEnabledServicesInPersonalSpace
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setSecurityEnabledServicesInPersonalSpace(ServiceRefsType securityEnabledServicesInPersonalSpace);

  /** 
   * get value for element securityEnabledServicesInPersonalSpace
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getSecurityEnabledServicesInPersonalSpace();

  /** 
   * set value for element servicesDisplayedInWCSecurity
   *
   * @param servicesDisplayedInWCSecurity
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setServicesDisplayedInWCSecurity(ServiceRefsType servicesDisplayedInWCSecurity);

  /** 
   * get value for element servicesDisplayedInWCSecurity
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getServicesDisplayedInWCSecurity();

  /** 
   * get collection of elements servicesDisplayedInGSSecurity
   *
   * @return
   *    collection of servicesDisplayedInGSSecurity elements
   */
  public List getServicesDisplayedInGSSecurity();

  /** 
   * set value for element groupSpaceCopyServicesData
   *
   * @param groupSpaceCopyServicesData
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public void setGroupSpaceCopyServicesData(ServiceRefsType groupSpaceCopyServicesData);

  /** 
   * get value for element groupSpaceCopyServicesData
   *
   * @return
   *    of type oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
   */
  public ServiceRefsType getGroupSpaceCopyServicesData();

}
