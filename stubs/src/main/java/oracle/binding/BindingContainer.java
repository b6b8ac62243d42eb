// Stand-in for the binding container interface: named bindings of a page.
package oracle.binding;

public interface BindingContainer {
  /** The binding (or value) of the given name. */
  Object get(Object name);

  OperationBinding getOperationBinding(String name);
}
