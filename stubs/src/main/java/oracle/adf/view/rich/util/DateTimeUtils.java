// Stand-in for the rich date/time helpers: time zone choices from the JDK.
package oracle.adf.view.rich.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.faces.model.SelectItem;

public final class DateTimeUtils {
  /** One select item per time zone id known to the JDK, labelled with its name and offset. */
  public static List<SelectItem> getCommonTimeZoneSelectItems() {
    List<SelectItem> items = new ArrayList<>();
    String[] ids = TimeZone.getAvailableIDs();
    Arrays.sort(ids);
    for (String id : ids) {
      if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
      TimeZone tz = TimeZone.getTimeZone(id);
      int min = tz.getRawOffset() / 60000;
      String label = String.format("(UTC%s%02d:%02d) %s", min < 0 ? "-" : "+", Math.abs(min) / 60, Math.abs(min) % 60, id);
      items.add(new SelectItem(id, label));
    }
    return items;
  }
}
