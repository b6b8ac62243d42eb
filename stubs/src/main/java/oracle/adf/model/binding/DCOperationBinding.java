// Stand-in for the operation binding: runs the data control method of its name.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.binding.OperationBinding;

public class DCOperationBinding implements OperationBinding {
  private final DCBindingContainer mContainer;
  private final String mName;
  private final Map<String, Object> mParams = new LinkedHashMap<>();
  private final List<Exception> mErrors = new ArrayList<>();
  private Object mResult;

  public DCOperationBinding(DCBindingContainer container, String name) {
    mContainer = container;
    mName = name;
  }

  /** Runs the data control method named like this binding, the parameter values in insertion order. */
  @Override
  public Object execute() {
    mErrors.clear();
    try {
      mResult = mContainer.getDataControl().invokeOperation(mName, mParams.values().toArray());
    } catch (RuntimeException e) {
      mErrors.add(e);
      mContainer.processException(e);
      mResult = null;
    }
    return mResult;
  }
}
