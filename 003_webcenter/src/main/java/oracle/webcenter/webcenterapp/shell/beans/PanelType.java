/*
 * Declares the accessors for a shell panel: an id and a name, locked, expanded and rendered
 * settings all held as strings, and one view definition for the expanded state and another for the
 * collapsed state.
 */
package oracle.webcenter.webcenterapp.shell.beans;

public abstract interface PanelType
{
  public abstract void setId(String id);

  public abstract String getId();

  public abstract void setName(String name);

  public abstract String getName();

  public abstract void setLocked(String locked);

  public abstract String getLocked();

  public abstract void setExpanded(String expanded);

  public abstract String getExpanded();

  public abstract void setRendered(String rendered);

  public abstract String getRendered();

  public abstract void setExpandedView(ViewDefinitionType view);

  public abstract ViewDefinitionType getExpandedView();

  public abstract void setCollapsedView(ViewDefinitionType view);

  public abstract ViewDefinitionType getCollapsedView();
}
