/*
 * Exposes the current ModeContext's view-mode and edit-mode flags as read-only boolean properties.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import oracle.adf.view.page.editor.mode.ModeContext;

public class PageModeBean
{
    public boolean isViewMode() {
           return ModeContext.getCurrent().isInViewMode();
    }
    public boolean isEditMode() {
           return ModeContext.getCurrent().isInEditMode();
    }
}
