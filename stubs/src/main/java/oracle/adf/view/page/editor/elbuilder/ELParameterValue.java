// Stand-in for one EL builder choice: a label and its EL expression.
package oracle.adf.view.page.editor.elbuilder;

import java.io.Serializable;

public class ELParameterValue implements Serializable {
  public ELParameterValue(String name, String value) {
  }
}
