// Stand-in for the page editor modechange event.
package oracle.adf.view.page.editor.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class ModeChangeEvent extends FacesEvent {
  private final String mNewMode;

  public ModeChangeEvent(UIComponent source, String newMode) {
    super(source);
    mNewMode = newMode;
  }

  public String getNewMode() { return mNewMode; }

  @Override
  public boolean isAppropriateListener(FacesListener listener) { return listener instanceof ModeChangeListener; }

  @Override
  public void processListener(FacesListener listener) { ((ModeChangeListener) listener).processModeChange(this); }
}
