// Stand-in for the binding container: the named bindings of a page over one data control.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;

public class DCBindingContainer extends HashMap<String, Object> implements BindingContainer {
  private final DCDataControl mDataControl;
  private final List<Exception> mExceptions = new ArrayList<>();

  public DCBindingContainer(DCDataControl dataControl) {
    mDataControl = dataControl;
  }

  public DCDataControl getDataControl() { return mDataControl; }

  @Override
  public Object get(Object name) { return super.get(name); }

  /** The registered binding of that name, or one that runs the data control method of that name. */
  @Override
  public OperationBinding getOperationBinding(String name) {
    Object b = super.get(name);
    if (b instanceof OperationBinding) return (OperationBinding) b;
    if (mDataControl == null) return null;
    DCOperationBinding op = new DCOperationBinding(this, name);
    put(name, op);
    return op;
  }

  public void reportException(Exception ex) { mExceptions.add(ex); }

  /** A binding's failure goes to the application's error handler (META-INF/services), which reports it here. */
  public void processException(Exception ex) {
    for (DCErrorHandlerImpl h : java.util.ServiceLoader.load(DCErrorHandlerImpl.class,
                                                             Thread.currentThread().getContextClassLoader())) {
      h.reportException(this, ex);
      return;
    }
    reportException(ex);
  }
}
