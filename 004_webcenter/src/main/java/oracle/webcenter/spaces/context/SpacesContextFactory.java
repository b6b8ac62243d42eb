package oracle.webcenter.spaces.context;

/**
 * Factory of the spaces context, registered with the FactoryFinder under this interface's name.
 */
public interface SpacesContextFactory {
  SpacesContext getSpacesContext();
}
