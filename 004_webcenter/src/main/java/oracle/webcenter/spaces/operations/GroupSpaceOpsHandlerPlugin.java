package oracle.webcenter.spaces.operations;

import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.template.SpaceTemplate;

/**
 * A step of the space operations: the spaces manager calls every plug-in before and after it
 * creates, deletes or renames a space, and calls the rollbacks in reverse order when a step fails.
 * A custom plug-in class can be named by the "custom.groupspace.handler.plugin" property.
 */
public interface GroupSpaceOpsHandlerPlugin {
  boolean preCreateGroupSpace(SpaceTemplate baseTemplate, Space newSpace) throws GroupSpaceOpsException;

  boolean postCreateGroupSpace(SpaceTemplate baseTemplate, Space newSpace) throws GroupSpaceOpsException;

  boolean rollbackCreateGroupSpace(SpaceTemplate baseTemplate,
                                   Space space) throws GroupSpaceOpsRollbackException;

  boolean preDeleteGroupSpace(Space space) throws GroupSpaceOpsException;

  boolean postDeleteGroupSpace(Space space) throws GroupSpaceOpsException;

  boolean rollbackDeleteGroupSpace(Space space) throws GroupSpaceOpsRollbackException;

  boolean preRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException;

  boolean postRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException;

  boolean rollbackRenameGroupSpace(String oldSpaceName,
                                   String newSpaceName) throws GroupSpaceOpsException;
}
