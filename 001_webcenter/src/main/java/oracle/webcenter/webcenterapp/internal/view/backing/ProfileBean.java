/*
 * Handles a dialog cancel by closing the current ADF dialog with no return value and no
 * navigation.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import oracle.adf.view.rich.context.AdfFacesContext;

public class ProfileBean {

    public ProfileBean() {
    }

    public String cancel() {
        AdfFacesContext.getCurrentInstance().returnFromDialog(null, null);
        return null;
    }
}
