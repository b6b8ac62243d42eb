// Stand-in for one EL builder choice: a label and its EL expression.
package oracle.adf.view.page.editor.elbuilder;

import java.io.Serializable;

public class ELParameterValue implements Serializable {
  private final String mName;
  private final String mValue;

  public ELParameterValue(String name, String value) {
    mName = name;
    mValue = value;
  }

  public String getName() { return mName; }

  public String getValue() { return mValue; }
}
