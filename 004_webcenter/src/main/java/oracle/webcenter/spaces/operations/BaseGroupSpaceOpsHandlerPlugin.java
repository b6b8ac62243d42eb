/*
 * No-op implementation of GroupSpaceOpsHandlerPlugin. Each of its nine pre, post and rollback
 * hooks for creating, deleting and renaming a space returns true and throws nothing. A subclass
 * overrides only the hooks it needs and inherits a true result for the rest.
 */
package oracle.webcenter.spaces.operations;

import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.template.SpaceTemplate;

/**
 * Plug-in that does nothing at every step; plug-ins extend it and override the steps they need.
 */
public class BaseGroupSpaceOpsHandlerPlugin implements GroupSpaceOpsHandlerPlugin {
  public BaseGroupSpaceOpsHandlerPlugin() {
  }

  public boolean preCreateGroupSpace(SpaceTemplate baseTemplate, Space newSpace) throws GroupSpaceOpsException {
    return true;
  }

  public boolean postCreateGroupSpace(SpaceTemplate baseTemplate, Space newSpace) throws GroupSpaceOpsException {
    return true;
  }

  /**
   * Undoes nothing. A subclass whose create hooks change state must override this to reverse those
   * changes.
   */
  public boolean rollbackCreateGroupSpace(SpaceTemplate baseTemplate,
                                          Space space) throws GroupSpaceOpsRollbackException {
    return true;
  }

  public boolean preDeleteGroupSpace(Space space) throws GroupSpaceOpsException {
    return true;
  }

  public boolean postDeleteGroupSpace(Space space) throws GroupSpaceOpsException {
    return true;
  }

  public boolean rollbackDeleteGroupSpace(Space space) throws GroupSpaceOpsRollbackException {
    return true;
  }

  public boolean preRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException {
    return true;
  }

  public boolean postRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException {
    return true;
  }

  /**
   * Declared to throw GroupSpaceOpsException, while the other two rollback hooks declare
   * GroupSpaceOpsRollbackException.
   */
  public boolean rollbackRenameGroupSpace(String oldSpaceName,
                                          String newSpaceName) throws GroupSpaceOpsException {
    return true;
  }
}
