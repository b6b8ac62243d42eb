// Stand-in for an open IDE editor: the context (node) it shows.
package oracle.ide.editor;

import oracle.ide.Context;

public class Editor {
  private final Context mContext;

  public Editor(Context context) {
    mContext = context;
  }

  public Context getContext() {
    return mContext;
  }
}
