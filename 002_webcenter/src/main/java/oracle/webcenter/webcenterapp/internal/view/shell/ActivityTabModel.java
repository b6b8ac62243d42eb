package oracle.webcenter.webcenterapp.internal.view.shell;

import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * The WebCenter shell tab-model
 */
public final class ActivityTabModel extends WebCenterShellTabModel {
  /**
   * Null until setActivity is called.
   */
  public String getActivity() {
    return mActivityExpression;
  }

  /**
   * Stored as given. Nothing here evaluates the expression.
   */
  public void setActivity(String activityExpression) {
    this.mActivityExpression = activityExpression;
  }

  // EL expression giving the flow to launch
  private String mActivityExpression = null;

  // serial ID - increment value when breaking changes come about
  private static final long serialVersionUID = 110101L;
}
