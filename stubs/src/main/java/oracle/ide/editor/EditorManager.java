// Stand-in for the IDE editor manager: editor add-ins registered per node class, and the open editors.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;

public class EditorManager {
  private static final EditorManager sInstance = new EditorManager();
  private final Map<Class, EditorAddin> mAddins = new HashMap<>();
  private final List<Editor> mEditors = new ArrayList<>();

  public static EditorManager getEditorManager() {
    return sInstance;
  }

  public void register(EditorAddin addin, Class[] nodeClasses) {
    for (Class c : nodeClasses) {
      mAddins.put(c, addin);
    }
  }

  /** Opens an editor on the context's node and keeps it among the open editors. */
  public Editor openEditor(Context context) {
    Editor editor = new Editor(context);
    mEditors.add(editor);
    return editor;
  }

  public Collection<Editor> getAllEditors() {
    return new ArrayList<>(mEditors);
  }
}
