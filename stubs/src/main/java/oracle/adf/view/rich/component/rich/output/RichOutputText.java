// Stand-in for the rich RichOutputText component, over Trinidad's CoreOutputText.
package oracle.adf.view.rich.component.rich.output;

import org.apache.myfaces.trinidad.component.core.output.CoreOutputText;

public class RichOutputText extends CoreOutputText {
  public RichOutputText() {
  }

  protected RichOutputText(String rendererType) {
    super(rendererType);
  }
}
