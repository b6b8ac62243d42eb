// Stand-in for the page editor mode: view or edit, per session.
package oracle.adf.view.page.editor.mode;

import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;

public class ModeContext implements Serializable {
  private static final String KEY = ModeContext.class.getName();

  private boolean mEditMode;

  /** The page editor mode of the current user, kept in the session (a fresh one when there is none). */
  public static ModeContext getCurrent() {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return new ModeContext();
    Map<String, Object> session = fc.getExternalContext().getSessionMap();
    return (ModeContext) session.computeIfAbsent(KEY, k -> new ModeContext());
  }

  public boolean isInEditMode() { return mEditMode; }

  public boolean isInViewMode() { return !mEditMode; }

  public void setEditMode() { mEditMode = true; }

  public void unsetEditMode() { mEditMode = false; }
}
