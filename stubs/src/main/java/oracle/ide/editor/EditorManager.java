// Stand-in for the IDE editor manager: editor add-ins registered per node class, and the editors it opens.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Node;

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

  /** Opens the editor of the add-in registered for the node's class; null when there is none. */
  public Editor openEditor(Node node) throws ReflectiveOperationException {
    EditorAddin addin = mAddins.get(node.getClass());
    if (addin == null) {
      return null;
    }
    Editor editor = (Editor) addin.getEditorClass().getConstructor(Context.class).newInstance(new Context(node));
    mEditors.add(editor);
    return editor;
  }

  public Collection<Editor> getAllEditors() {
    return new ArrayList<>(mEditors);
  }
}
