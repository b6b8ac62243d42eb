// Stand-in for the IDE editor add-in base: names the editor class it contributes.
package oracle.ide.editor;

import oracle.ide.Addin;

public abstract class EditorAddin implements Addin {
  public void initialize() {
  }

  public abstract Class getEditorClass();
}
