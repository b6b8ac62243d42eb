package oracle.webcenter.spaces;

/**
 * Factory of the spaces manager, registered with the FactoryFinder under
 * {@link SpacesConstants#SPACES_MANAGER_FACTORY}.
 */
public interface SpacesManagerFactory {
  SpacesManager getSpacesManager();
}
