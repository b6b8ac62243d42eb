// Stand-in for the page editor close listener.
package oracle.adf.view.page.editor.event;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesListener;

public interface CloseListener extends FacesListener {
  void processClose(CloseEvent event) throws AbortProcessingException;
}
