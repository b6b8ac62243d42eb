/*
 * Get and set pairs for a state's mode, its last change date, and who last changed it.
 */
package oracle.webcenter.spaces.beans;

import java.util.Calendar;

public interface StateMetadata
{
  public void setMode(String value);

  public String getMode();

  public void setStateChangeDate(Calendar value);

  public Calendar getStateChangeDate();

  public void setStateLastChangedBy(String value);

  public String getStateLastChangedBy();
}
