/*
 * Orders name–date pairs by date, then by name; equals follows that order, and hashCode uses only
 * the name, which equal beans always share.
 */
package oracle.webcenter.community.internal.model;

import java.util.Date;

/**
 * A name with a date, ordered by date (oldest first, then by name).
 */
public class DateComparatorBean implements Comparable<DateComparatorBean> {
  private final String mName;
  private final Date mDate;

  public DateComparatorBean(String name, Date date) {
    mName = name;
    mDate = date;
  }

  public String getName() {
    return mName;
  }

  public Date getDate() {
    return mDate;
  }

  public int compareTo(DateComparatorBean other) {
    // A null date sorts after any date: this null and other set gives 1; both null gives 0 and
    // leaves the order to the name.
    int c = mDate == null ? (other.mDate == null ? 0 : 1) : other.mDate == null ? -1 : mDate.compareTo(other.mDate);
    // String.valueOf makes a null name compare as the text "null".
    return c != 0 ? c : String.valueOf(mName).compareTo(String.valueOf(other.mName));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DateComparatorBean && compareTo((DateComparatorBean)o) == 0;
  }

  @Override
  public int hashCode() {
    return String.valueOf(mName).hashCode();
  }
}
