// Stand-in for an executor task invoking a method on a target with arguments.
package oracle.webcenter.concurrent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodTask<V> extends Task<V> {
  private final Method method;
  private final Object target;
  private final Object[] args;

  public MethodTask(String serviceId, Method method, Object target, Object[] args) {
    this(serviceId, null, method, target, args);
  }

  public MethodTask(String serviceId, String resourceKey, Method method, Object target, Object[] args) {
    super(serviceId, resourceKey);
    this.method = method;
    this.target = target;
    this.args = args;
  }

  @SuppressWarnings("unchecked")
  public V call() throws Exception {
    try {
      method.setAccessible(true);
      return (V) method.invoke(target, args);
    } catch (InvocationTargetException e) {
      Throwable c = e.getCause();
      if (c instanceof Exception ex) throw ex;
      throw e;
    }
  }
}
