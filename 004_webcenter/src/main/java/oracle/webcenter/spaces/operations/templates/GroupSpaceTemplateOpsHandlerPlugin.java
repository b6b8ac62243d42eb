package oracle.webcenter.spaces.operations.templates;

import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.template.SpaceTemplate;

/**
 * A step of the template operations: called before and after a template is created from a space
 * or deleted; the rollbacks run in reverse order when a step fails.
 */
public interface GroupSpaceTemplateOpsHandlerPlugin {
  boolean preCreateGroupSpaceTemplate(Space baseSpace,
                                      SpaceTemplate template) throws GroupSpaceOpsException;

  boolean postCreateGroupSpaceTemplate(Space baseSpace,
                                       SpaceTemplate template) throws GroupSpaceOpsException;

  boolean rollbackCreateGroupSpaceTemplate(Space baseSpace,
                                           SpaceTemplate template) throws GroupSpaceOpsRollbackException;

  boolean preDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsException;

  boolean postDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsException;

  boolean rollbackDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsRollbackException;
}
