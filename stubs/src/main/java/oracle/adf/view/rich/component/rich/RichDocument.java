// Stand-in for the rich RichDocument component, over Trinidad's CoreDocument.
package oracle.adf.view.rich.component.rich;

import org.apache.myfaces.trinidad.component.core.CoreDocument;

public class RichDocument extends CoreDocument {
}
