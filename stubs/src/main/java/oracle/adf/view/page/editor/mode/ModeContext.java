// Stand-in for the page editor mode: view or edit, per session, kept as the session's "adf_pe_mode" ("edit" or "view").
package oracle.adf.view.page.editor.mode;

import java.io.Serializable;

import oracle.adf.share.ADFContext;

public class ModeContext implements Serializable {
  private static final String KEY = "adf_pe_mode";

  /** The page editor mode of the current user, read from and written to the session. */
  public static ModeContext getCurrent() { return new ModeContext(); }

  public boolean isInEditMode() { return "edit".equals(ADFContext.getCurrent().getSessionScope().get(KEY)); }

  public boolean isInViewMode() { return !isInEditMode(); }

  public void setEditMode() { ADFContext.getCurrent().getSessionScope().put(KEY, "edit"); }

  public void unsetEditMode() { ADFContext.getCurrent().getSessionScope().put(KEY, "view"); }
}
