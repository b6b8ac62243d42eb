package oracle.webcenter.spaces.beans;

/**
 * Bean view of lifecycleMetadata, which holds a single optional state child.
 */
public interface LifecycleMetadata
{


  /**
   * Sets the value of 'state' property.
   * @param value allowed object is {@link StateMetadata}
   */
  public void setState(StateMetadata value);


  /**
   * Gets the value of 'state' property.
   * @return a value of type oracle.webcenter.spaces.beans.StateMetadata. may be <code>null</code>
   */
  public StateMetadata getState();
}
