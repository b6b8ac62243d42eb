package oracle.webcenter.webcenterapp.serviceusages.beans;

import java.math.BigInteger;
import java.util.List;

/**
 * <p>Java interface complexType serviceRefsType</p>
 *
 * Java content interface for complexType:
 * oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType
 */
public interface ServiceRefsType {
  /** 
   * set value for attribute version
   * of type xsd:string
   *
   * @param version
   */
  public void setVersion(String version);

  /** 
   * get value for attribute version
   * of type xsd:string
   *
   * @return
   *    return value for attribute version
   */
  public String getVersion();

  /** 
   * get collection of elements serviceRef
   *
   * @return
   *    collection of serviceRef elements
   */
  public List getServiceRef();


  /**
   * One service reference inside a serviceRefs list; its permission children are returned as a
   * list by getPermission.
   */
  public interface ServiceRefType {
  /** 
   * set value for attribute id
   * of type xsd:string
   *
   * @param id
   */
  public void setId(String id);

  /** 
   * get value for attribute id
   * of type xsd:string
   *
   * @return
   *    return value for attribute id
   */
  public String getId();

  /** 
   * set value for attribute title
   * of type xsd:string
   *
   * @param title
   */
  public void setTitle(String title);

  /** 
   * get value for attribute title
   * of type xsd:string
   *
   * @return
   *    return value for attribute title
   */
  public String getTitle();

  /** 
   * set value for attribute desc
   * of type xsd:string
   *
   * @param desc
   */
  public void setDesc(String desc);

  /** 
   * get value for attribute desc
   * of type xsd:string
   *
   * @return
   *    return value for attribute desc
   */
  public String getDesc();

  /** 
   * set value for attribute hidden
   * of type xsd:boolean
   *
   * @param hidden
   */
  public void setHidden(boolean hidden);

  /** 
   * get value for attribute hidden
   * of type xsd:boolean
   *
   * @return
   *    return value for attribute hidden
   */
  public boolean isHidden();

  /** 
   * set value for attribute descKey
   * of type xsd:string
   *
   * @param descKey
   */
  public void setDescKey(String descKey);

  /** 
   * get value for attribute descKey
   * of type xsd:string
   *
   * @return
   *    return value for attribute descKey
   */
  public String getDescKey();

  /** 
   * set value for attribute sequence
   *
   * @param sequence
   */
  public void setSequence(BigInteger sequence);

  /** 
   * get value for attribute sequence
   *
   * @return
   *    return value for attribute sequence
   */
  public BigInteger getSequence();

  /** 
   * set value for attribute hintTextKey
   * of type xsd:string
   *
   * @param hintTextKey
   */
  public void setHintTextKey(String hintTextKey);

  /** 
   * get value for attribute hintTextKey
   * of type xsd:string
   *
   * @return
   *    return value for attribute hintTextKey
   */
  public String getHintTextKey();

  /** 
   * set value for attribute titleKey
   * of type xsd:string
   *
   * @param titleKey
   */
  public void setTitleKey(String titleKey);

  /** 
   * get value for attribute titleKey
   * of type xsd:string
   *
   * @return
   *    return value for attribute titleKey
   */
  public String getTitleKey();

  /** 
   * get collection of elements permission
   *
   * @return
   *    collection of permission elements
   */
  public List getPermission();


  /**
   * One permission entry of a service reference; supportedInPublic is a primitive boolean, so
   * absence cannot be told apart from a stored value through this interface.
   */
  public interface PermissionType {
  /** 
   * set value for attribute supportedInPublic
   * of type xsd:boolean
   *
   * @param supportedInPublic
   */
  public void setSupportedInPublic(boolean supportedInPublic);

  /** 
   * get value for attribute supportedInPublic
   * of type xsd:boolean
   *
   * @return
   *    return value for attribute supportedInPublic
   */
  public boolean isSupportedInPublic();

  /** 
   * set value for attribute descKey
   * of type xsd:string
   *
   * @param descKey
   */
  public void setDescKey(String descKey);

  /** 
   * get value for attribute descKey
   * of type xsd:string
   *
   * @return
   *    return value for attribute descKey
   */
  public String getDescKey();

  /** 
   * set value for attribute action
   * of type xsd:string
   *
   * @param action
   */
  public void setAction(String action);

  /** 
   * get value for attribute action
   * of type xsd:string
   *
   * @return
   *    return value for attribute action
   */
  public String getAction();

  /** 
   * set value for attribute titleKey
   * of type xsd:string
   *
   * @param titleKey
   */
  public void setTitleKey(String titleKey);

  /** 
   * get value for attribute titleKey
   * of type xsd:string
   *
   * @return
   *    return value for attribute titleKey
   */
  public String getTitleKey();

  }
  }
}
