package oracle.webcenter.spaces.user.beans;

/**
 * This object contains the definition of a user space.
 */
public interface UserSpace {


  /**
   * Attribute show-in-nav
   */
  void setShowInNav(boolean param);

  /**
   * Attribute show-in-nav
   */
  boolean isShowInNav();


  /**
   * Attribute name
   */
  void setName(String param);

  /**
   * Attribute name
   */
  String getName();

}
