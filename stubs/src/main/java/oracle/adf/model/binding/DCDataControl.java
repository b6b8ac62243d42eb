// Stand-in for the data control: a named bean whose methods operation bindings run.
package oracle.adf.model.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.el.ExpressionFactory;

import oracle.jbo.JboException;

public class DCDataControl {
  private final String mName;
  private Object mDataProvider;

  public DCDataControl(String name, Object dataProvider) {
    mName = name;
    mDataProvider = dataProvider;
  }

  public Object getDataProvider() { return mDataProvider; }

  /** Runs the named public method of the data provider with the given arguments (coerced as EL does). */
  public Object invokeOperation(String method, Object[] args) {
    Object[] a = args == null ? new Object[0] : args.clone();
    for (Method m : mDataProvider.getClass().getMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == a.length) {
        try {
          for (int i = 0; i < a.length; i++) {
            Class<?> t = m.getParameterTypes()[i];
            if (a[i] != null ? !t.isInstance(a[i]) : t.isPrimitive())
              a[i] = ExpressionFactory.newInstance().coerceToType(a[i], t);
          }
          return m.invoke(mDataProvider, a);
        } catch (InvocationTargetException e) {
          Throwable t = e.getCause();
          throw t instanceof RuntimeException ? (RuntimeException) t : new JboException(t);
        } catch (IllegalAccessException | IllegalArgumentException e) {
          throw new JboException(e);
        }
      }
    }
    throw new JboException("No operation " + method + " on data control " + mName);
  }

  /** Drops cached state: a data provider with a public resetState() method gets it called. */
  public void resetState() {
    try {
      mDataProvider.getClass().getMethod("resetState").invoke(mDataProvider);
    } catch (NoSuchMethodException e) {
      // nothing cached
    } catch (ReflectiveOperationException e) {
      throw new JboException(e);
    }
  }
}
