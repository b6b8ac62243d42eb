package oracle.webcenter.collab.rtc.internal.config;

import java.util.ArrayList;
import java.util.List;

/**
 * This class stores a service/group id, its version and its actions. <br/>
 *
 */

public class Group
{
  /*
   * Constructor
   */
  public Group()
  {
    // Starts empty and non-null, so addAction and getActions need no null check.
    mActions = new ArrayList<ActionNode>();
  }

  /*
   * Get Service/Group id.
   * 
   * @return String id.
   */
  public String getServiceId()
  {
    return mId;
  }

  /*
   * Set Service/Group id.
   *  
   * @param serviceId 
   */
  public void setServiceId(final String serviceId)
  {
    mId = serviceId;
  }

  /*
   * Get Version
   * 
   * @return - String version of the Service/Group 
   */
  public String getVersion()
  {
    return mVersion;
  }

  /*
   * Set the version of the service/Group.<br/> 
   * 
   * @param version the current version of the service/Group
   */
  public void setVersion(final String version)
  {
    mVersion = version;
  }

  /*
   * Get list of ActionNodes.<br/>
   * 
   * @return List of the actionNodes
   * @see oracle.webcenter.collab.rtc.internal.config.ActionNode
   */
  public List<ActionNode> getActions()
  {
    // Returns the live list, so callers that change it change this group's actions.
    return mActions;
  }

  /*
   * Add new Action to current list of Actions<br/>
   * 
   * @param ActionNode Action that must be added.
   */
  public void addAction(final ActionNode actionNode)
  {
    // Keeps insertion order and accepts duplicates and nulls.
    mActions.add(actionNode);

  }

  private String mId;
  private String mVersion;
  private List<ActionNode> mActions = null;
}
