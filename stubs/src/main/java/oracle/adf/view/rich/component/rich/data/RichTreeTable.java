// Stand-in for the rich RichTreeTable component, over Trinidad's CoreTreeTable.
package oracle.adf.view.rich.component.rich.data;

import org.apache.myfaces.trinidad.component.core.data.CoreTreeTable;

public class RichTreeTable extends CoreTreeTable {
}
