// Stand-in for the IDE editor manager: editor add-ins registered per node class, and the open editors.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

  public Collection<Editor> getAllEditors() {
    return new ArrayList<>(mEditors);
  }
}
