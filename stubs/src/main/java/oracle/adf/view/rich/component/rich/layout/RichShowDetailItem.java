// Stand-in for the rich RichShowDetailItem component, over Trinidad's CoreShowDetailItem.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.core.layout.CoreShowDetailItem;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class RichShowDetailItem extends CoreShowDetailItem {
  public static final PropertyKey ICON_KEY = PropertyKey.createPropertyKey("icon");
  public static final PropertyKey INFLEXIBLE_HEIGHT_KEY = PropertyKey.createPropertyKey("inflexibleHeight");
}
