/*
 * Supplies callers with a template manager that each factory instance creates once and then
 * returns on every call.
 */
package oracle.webcenter.spaces.internal.model.template;

import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;

public class SpacesTemplateManagerFactoryImpl implements SpacesTemplateManagerFactory
{

  public SpacesTemplateManager  getSpacesTemplateManager()
  {
    return cachedTemplateManager;
  }

  /**
   * Created when the factory is constructed and never replaced afterwards.
   */
  private SpacesTemplateManager cachedTemplateManager = new SpacesTemplateManagerImpl();
}
