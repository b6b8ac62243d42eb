/*
 * Holds two strings, an action class name and an icon value, set by the two-argument constructor
 * or the setters and read back through the getters; after the default constructor both stay null.
 */
package oracle.webcenter.collab.rtc.internal.config;

/**
 * This class stores an action class and its icon.<br/>
 *
 */

public class ActionNode
{
  /**
   * Default Constructor 
   */
  public ActionNode()
  {
  }

  /**
   * The second argument is stored as the icon, so getIcon returns whatever is passed here as
   * action.
   */
  public ActionNode(final String actionClass,
                    final String action)
  {
    mActionClass = actionClass;
    mActionIcon = action;
  }

  public String getActionClass()
  {
    return mActionClass;
  }

  public String getIcon()
  {
    return mActionIcon;
  }

  public void setActionClass(final String actionClass)
  {
    mActionClass = actionClass;
  }

  public void setIcon(final String action)
  {
    mActionIcon = action;
  }

  private String mActionClass;
  private String mActionIcon;
}
