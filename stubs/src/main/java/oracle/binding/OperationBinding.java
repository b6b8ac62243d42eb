// Stand-in for the operation binding interface: a named data control method with its parameters.
package oracle.binding;

import java.util.List;
import java.util.Map;

public interface OperationBinding {
  Object execute();

  Map getParamsMap();

  List getErrors();

  Object getResult();
}
