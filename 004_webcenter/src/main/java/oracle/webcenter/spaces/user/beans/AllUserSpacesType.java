package oracle.webcenter.spaces.user.beans;

import java.util.List;

/**
 * This class contains the definition of information concerning all user spaces.
 */
public interface AllUserSpacesType {


  /**
   * This object contains the definition of a user space.
   */
  List /*<UserSpace>*/ getUserSpace();

}
