// Stand-in for the binding authorization handler.
package oracle.adf.model;

import java.io.IOException;

import javax.faces.context.FacesContext;

public class AuthorizationHandlerImpl {
  /** Called when a page's permission check fails: answers 403 on the current response. */
  public void handleAuthorizationFailure() {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return;
    try {
      fc.getExternalContext().responseSendError(403, "Not authorized");
      fc.responseComplete();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
