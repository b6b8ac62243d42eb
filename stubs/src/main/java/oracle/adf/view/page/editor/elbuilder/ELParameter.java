// Stand-in for the page editor EL builder parameter group.
package oracle.adf.view.page.editor.elbuilder;

import java.util.List;

public interface ELParameter {
  String getName();

  List<ELParameterValue> getValues();
}
