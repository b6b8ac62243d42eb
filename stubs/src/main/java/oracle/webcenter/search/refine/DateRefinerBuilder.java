// Stand-in for oracle.webcenter.search.refine.DateRefinerBuilder: counts dates by day in a time zone.
package oracle.webcenter.search.refine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import oracle.webcenter.search.QName;

public class DateRefinerBuilder extends RefinerBuilder {
  private final SimpleDateFormat mDay = new SimpleDateFormat("yyyy-MM-dd");

  public DateRefinerBuilder(QName column, TimeZone zone) {
    super(column);
    if (zone != null) {
      mDay.setTimeZone(zone);
    }
  }

  @Override
  public void visit(Calendar value) {
    count(value == null ? null : mDay.format(value.getTime()));
  }
}
