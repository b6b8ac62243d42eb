// Stand-in for the navigation definition design editor: an editor on a navigation node.
package oracle.webcenter.rc.dt.editor.navigation;

import oracle.ide.Context;
import oracle.ide.editor.Editor;

public class NavigationEditor extends Editor {
  public NavigationEditor(Context context) {
    super(context);
  }
}
