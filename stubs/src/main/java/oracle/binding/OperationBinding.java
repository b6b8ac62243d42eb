// Stand-in for the operation binding interface: a named data control method with its parameters.
package oracle.binding;

public interface OperationBinding {
  Object execute();
}
