/*
 * No-op implementation of GroupSpaceTemplateOpsHandlerPlugin, covering the creation of a template
 * from a base space and the deletion of a template. Each of its six hooks returns true without
 * side effects or exceptions, so a subclass overrides only the steps it needs.
 */
package oracle.webcenter.spaces.operations.templates;

import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.template.SpaceTemplate;

/**
 * Template plug-in that does nothing at every step; plug-ins override the steps they need.
 */
public class BaseGroupSpaceTemplateOpsHandlerPlugin implements GroupSpaceTemplateOpsHandlerPlugin {
  public BaseGroupSpaceTemplateOpsHandlerPlugin() {
  }

  public boolean preCreateGroupSpaceTemplate(Space baseSpace,
                                             SpaceTemplate template) throws GroupSpaceOpsException {
    return true;
  }

  public boolean postCreateGroupSpaceTemplate(Space baseSpace,
                                              SpaceTemplate template) throws GroupSpaceOpsException {
    return true;
  }

  /**
   * Undoes nothing. A subclass whose pre or post create hook changes state should override this to
   * reverse that change.
   */
  public boolean rollbackCreateGroupSpaceTemplate(Space baseSpace,
                                                  SpaceTemplate template) throws GroupSpaceOpsRollbackException {
    return true;
  }

  public boolean preDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsException {
    return true;
  }

  public boolean postDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsException {
    return true;
  }

  /**
   * Also a no-op, so a delete rollback restores nothing unless a subclass overrides it.
   */
  public boolean rollbackDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsRollbackException {
    return true;
  }
}
