// Stand-in for the page editor deletion listener.
package oracle.adf.view.page.editor.event;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesListener;

public interface DeletionListener extends FacesListener {
  void processDeletion(DeletionEvent event) throws AbortProcessingException;
}
