package oracle.webcenter.spaces.template;

/**
 * Factory of the space templates manager, registered with the FactoryFinder under
 * {@link oracle.webcenter.spaces.SpacesConstants#SPACES_TEMPLATE_MANAGER_FACTORY}.
 */
public interface SpacesTemplateManagerFactory {
  SpacesTemplateManager getSpacesTemplateManager();
}
