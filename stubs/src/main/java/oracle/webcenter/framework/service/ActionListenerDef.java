// Stand-in for the framework's action listener definition of a service view.
package oracle.webcenter.framework.service;

public class ActionListenerDef {
  public enum Action { APPLY, REVERT }
  private final String mListener;
  public ActionListenerDef(String listener) { mListener = listener; }
  /** The EL method expression of the listener. */
  public String getListener() { return mListener; }
}
