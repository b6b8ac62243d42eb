// Stand-in for the rich RichSpacer component, over Trinidad's CoreSpacer.
package oracle.adf.view.rich.component.rich.output;

import org.apache.myfaces.trinidad.component.core.output.CoreSpacer;

public class RichSpacer extends CoreSpacer {
  public RichSpacer() {
  }
}
