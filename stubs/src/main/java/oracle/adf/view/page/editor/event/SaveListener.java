// Stand-in for the page editor save listener.
package oracle.adf.view.page.editor.event;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesListener;

public interface SaveListener extends FacesListener {
  void processSave(SaveEvent event) throws AbortProcessingException;
}
