// Stand-in for the binding error handler: reports binding exceptions as faces messages.
package oracle.adf.model.binding;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;
import oracle.jbo.JboException;

public class DCErrorHandlerImpl {
  private static final Logger LOG = Logger.getLogger(DCErrorHandlerImpl.class.getName());

  private final boolean mSetToThrow;

  public DCErrorHandlerImpl(boolean setToThrow) { mSetToThrow = setToThrow; }

  /** Logs the exception and shows its message on the page (or rethrows it when so set). */
  public void reportException(DCBindingContainer bc, Exception ex) {
    LOG.log(Level.FINE, "binding error", ex);
    if (bc != null) bc.reportException(ex);
    if (mSetToThrow) throw ex instanceof RuntimeException ? (RuntimeException) ex : new JboException(ex);
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc != null) {
      String msg = getDisplayMessage(null, ex);
      if (msg != null) fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, null));
    }
  }

  public String getDisplayMessage(BindingContext ctx, Exception ex) { return ex.getLocalizedMessage(); }
}
