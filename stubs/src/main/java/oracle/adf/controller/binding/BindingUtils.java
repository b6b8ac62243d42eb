// Stand-in for the controller binding helpers.
package oracle.adf.controller.binding;

import java.util.Map;

import oracle.adf.model.BindingContext;

public final class BindingUtils {
  /** The binding context kept in the given session scope (created there when missing). */
  @SuppressWarnings("unchecked")
  public static BindingContext getBindingContext(Map sessionScope) {
    Object bc = sessionScope.get(BindingContext.CONTEXT_ID);
    if (!(bc instanceof BindingContext)) {
      bc = new BindingContext();
      sessionScope.put(BindingContext.CONTEXT_ID, bc);
    }
    return (BindingContext) bc;
  }
}
