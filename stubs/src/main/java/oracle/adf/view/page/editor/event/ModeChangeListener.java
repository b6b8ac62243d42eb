// Stand-in for the page editor modechange listener.
package oracle.adf.view.page.editor.event;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesListener;

public interface ModeChangeListener extends FacesListener {
  void processModeChange(ModeChangeEvent event) throws AbortProcessingException;
}
