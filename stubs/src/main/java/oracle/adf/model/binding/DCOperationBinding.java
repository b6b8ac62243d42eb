// Stand-in for the operation binding: runs the data control method of its name (or of the method it
// binds); a parameter value written as an EL expression is evaluated when the binding runs. Its result
// is also offered as a collection model, as a method iterator's table binding offers it.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.binding.OperationBinding;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;

public class DCOperationBinding implements OperationBinding {
  private final DCBindingContainer mContainer;
  private final String mName;
  private final Map<String, Object> mParams = new LinkedHashMap<>();
  private final List<Exception> mErrors = new ArrayList<>();
  private Object mResult;
  private boolean mExecuted;

  public DCOperationBinding(DCBindingContainer container, String name) {
    mContainer = container;
    mName = name;
  }

  public Map<String, Object> getParamsMap() { return mParams; }

  /** Runs the data control method named like this binding, the parameter values in insertion order. */
  @Override
  public Object execute() {
    mErrors.clear();
    mExecuted = true;
    List<Object> args = new ArrayList<>();
    FacesContext fc = FacesContext.getCurrentInstance();
    for (Object v : mParams.values()) {
      args.add(v instanceof String && ((String) v).startsWith("#{") && fc != null
               ? fc.getApplication().evaluateExpressionGet(fc, (String) v, Object.class) : v);
    }
    try {
      mResult = mContainer.getDataControl().invokeOperation(mName, args.toArray());
    } catch (RuntimeException e) {
      mErrors.add(e);
      if (mContainer.getErrorHandler() != null) mContainer.getErrorHandler().reportException(mContainer, e);
      else mContainer.reportException(e);
      mResult = null;
    }
    return mResult;
  }

  public List<Exception> getErrors() { return mErrors; }

  /** The last result, running the binding first when it has not run yet. */
  public Object getResult() {
    if (!mExecuted) execute();
    return mResult;
  }

  public CollectionModel getCollectionModel() {
    Object r = getResult();
    return ModelUtils.toCollectionModel(r instanceof java.util.Collection && !(r instanceof List)
                                        ? new ArrayList<Object>((java.util.Collection<?>) r) : r);
  }
}
