package oracle.webcenter.spaces.template;

import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.SpacesException;

/**
 * A space template: a space kept under the template root, from which new spaces are created.
 */
public abstract class SpaceTemplate extends BaseSpace {

  protected SpaceTemplate(String templateName) {
    super(templateName);
  }

  public abstract SpaceTemplate clone(MDSSession session, String newTemplateName, String GUID,
                                      String description, String displayName, String keywords,
                                      boolean closed) throws SpacesException;

  /** Scope name of the template, "spacetemplate/" followed by the template name. */
  public abstract String getScopedNameForTemplate();
}
