// Stand-in for the data control: a named bean whose methods operation bindings run.
package oracle.adf.model.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jbo.JboException;

public class DCDataControl {
  private final String mName;
  private Object mDataProvider;

  public DCDataControl(String name, Object dataProvider) {
    mName = name;
    mDataProvider = dataProvider;
  }

  /** Runs the named public method of the data provider with the given arguments. */
  public Object invokeOperation(String method, Object[] args) {
    Object[] a = args == null ? new Object[0] : args;
    for (Method m : mDataProvider.getClass().getMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == a.length) {
        try {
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
