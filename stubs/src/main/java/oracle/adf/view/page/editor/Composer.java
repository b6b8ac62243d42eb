// Stand-in for the page composer's toolbar in edit mode: Save, Close and removing a component,
// each handed as the composer's event to the listener classes that the application configures.
package oracle.adf.view.page.editor;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import oracle.adf.view.page.editor.event.CloseEvent;
import oracle.adf.view.page.editor.event.DeletionEvent;
import oracle.adf.view.page.editor.event.SaveEvent;
import oracle.adf.view.page.editor.mode.ModeContext;

public class Composer {
  private List<String> mListeners = new ArrayList<String>();

  public void setListeners(List<String> classNames) { mListeners = classNames; }

  /** Commits the page's changes. */
  public void save(ActionEvent event) { deliver(new SaveEvent(event.getComponent(), true)); }

  /** Leaves edit mode. */
  public void close(ActionEvent event) {
    ModeContext.getCurrent().unsetEditMode();
    deliver(new CloseEvent(event.getComponent()));
  }

  /** Removes the component that holds the pressed button from the page. */
  public void delete(ActionEvent event) {
    UIComponent removed = event.getComponent().getParent();
    deliver(new DeletionEvent(removed));
    removed.getParent().getChildren().remove(removed);
  }

  private void deliver(FacesEvent event) {
    for (String name : mListeners) {
      try {
        FacesListener listener = (FacesListener) Class.forName(name, true, Thread.currentThread().getContextClassLoader())
                                                      .getDeclaredConstructor().newInstance();
        if (event.isAppropriateListener(listener)) event.processListener(listener);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create composer listener " + name, e);
      }
    }
  }
}
