// Stand-in for the rich RichTree component, over Trinidad's CoreTree.
package oracle.adf.view.rich.component.rich.data;

import org.apache.myfaces.trinidad.component.core.data.CoreTree;

public class RichTree extends CoreTree {
}
