// Stand-in for the rich RichShowDetailHeader component, over Trinidad's CoreShowDetailHeader.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.core.layout.CoreShowDetailHeader;

public class RichShowDetailHeader extends CoreShowDetailHeader {
}
