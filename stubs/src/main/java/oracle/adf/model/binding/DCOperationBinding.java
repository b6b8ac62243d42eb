// Stand-in for the operation binding: runs the data control method of its name (or of the method it
// binds); a parameter value written as an EL expression is evaluated when the binding runs. Its result
// is also offered as a collection model whose rows are maps of the result beans' properties, as a method
// iterator's table binding offers it.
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

  private final DCDataControl mDataControl;

  public DCOperationBinding(DCBindingContainer container, String name) {
    this(container, container.getDataControl(), name);
  }

  /** A binding of a method of another data control than the page's. */
  public DCOperationBinding(DCBindingContainer container, DCDataControl dataControl, String name) {
    mContainer = container;
    mDataControl = dataControl;
    mName = name;
  }

  public Map<String, Object> getParamsMap() { return mParams; }

  /** Runs the data control method named like this binding, the parameter values in insertion order. */
  @Override
  public Object execute() {
    mErrors.clear();
    mExecuted = true;
    mModel = null;
    List<Object> args = new ArrayList<>();
    FacesContext fc = FacesContext.getCurrentInstance();
    for (Object v : mParams.values()) {
      args.add(v instanceof String && ((String) v).startsWith("#{") && fc != null
               ? fc.getApplication().evaluateExpressionGet(fc, (String) v, Object.class) : v);
    }
    try {
      mResult = mDataControl.invokeOperation(mName, args.toArray());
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

  /** Runs the binding as an action listener does. */
  public void execute(javax.faces.event.ActionEvent event) {
    execute();
  }

  private CollectionModel mModel;

  /** The rows of the result; the same model (and current row) until the binding runs again. */
  public CollectionModel getCollectionModel() {
    Object r = getResult();
    if (mModel == null) {
      List<Object> rows = new ArrayList<>();
      if (r instanceof java.util.Collection)
        for (Object o : (java.util.Collection<?>) r) rows.add(new RowMap(o));
      mModel = ModelUtils.toCollectionModel(rows);
    }
    return mModel;
  }

  /** A row: the bean's readable properties by name, and the bean itself as "dataProvider". */
  private static class RowMap extends java.util.AbstractMap<String, Object> {
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    RowMap(Object bean) {
      mValues.put("dataProvider", bean);
      try {
        for (java.beans.PropertyDescriptor d : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
          if (d.getReadMethod() == null || "class".equals(d.getName())) continue;
          try {
            mValues.put(d.getName(), d.getReadMethod().invoke(bean));
          } catch (ReflectiveOperationException e) {
            mValues.put(d.getName(), null);
          }
        }
      } catch (java.beans.IntrospectionException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public java.util.Set<Map.Entry<String, Object>> entrySet() { return mValues.entrySet(); }
  }
}
