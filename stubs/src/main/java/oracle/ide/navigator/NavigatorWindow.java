// Stand-in for the IDE navigator window: holds the current selection context.
package oracle.ide.navigator;

import oracle.ide.Context;

public class NavigatorWindow {
  private Context mContext = new Context(null, null);

  public Context getContext() {
    return mContext;
  }

  public void setContext(Context context) {
    mContext = context;
  }
}
