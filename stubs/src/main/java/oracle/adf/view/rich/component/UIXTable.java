// Stand-in for the rich table base, over Trinidad's table (a UIXTable).
package oracle.adf.view.rich.component;

import org.apache.myfaces.trinidad.component.core.data.CoreTable;

public class UIXTable extends CoreTable {
}
