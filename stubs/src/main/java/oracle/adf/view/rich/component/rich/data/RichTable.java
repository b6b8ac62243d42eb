// Stand-in for the rich RichTable component, over Trinidad's UIXTable.
package oracle.adf.view.rich.component.rich.data;

import oracle.adf.view.rich.component.UIXTable;

public class RichTable extends UIXTable {
}
