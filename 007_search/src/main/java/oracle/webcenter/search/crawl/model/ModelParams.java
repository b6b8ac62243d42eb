/*
 * Reads crawl request parameters and converts timestamps between text and Calendar. The start
 * index and command come from a parameter map and fall back to 0 and GetConfig when a value is
 * missing, empty or unparseable. Timestamps pass through one shared date format, with
 * parseCalendar reading text and getCalendarString writing it.
 */
package oracle.webcenter.search.crawl.model;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import oracle.webcenter.search.crawl.spi.CrawlContext;

public class ModelParams {

  public static final String URL_PARAM_EXCLUDED_SERVICES = "excludedServiceIds";
  public static final String URL_PARAM_SERVICE = "serviceId";
  public static final String URL_PARAM_TABLE_ID = "tableId";
  public static final String URL_PARAM_TITLE = "title";
  public static final String URL_PARAM_ID = "id";
  public static final String URL_PARAM_GUID = "guid";
  public static final String URL_PARAM_SCOPE = "scope";
  public static final String URL_PARAM_SCOPED = "scoped";
  public static final String URL_PARAM_COMMAND = "command";
  public static final String URL_PARAM_CONTEXT = "context";
  public static final String URL_PARAM_START_INDEX = "startIndex";
  public static final String URL_PARAM_LAST_CRAWL_TIME = "lastCrawlTime";
  public static final char URL_EQL = '=';
  /**
   * This pattern and the shared SimpleDateFormat are used by both parsing and formatting; that
   * format object is not thread-safe, so each use holds its lock.
   */
  private static String XML_CALENDAR_DATE_FORMAT =
    "yyyy-MM-dd'T'HH:mm:ss z";
  private static DateFormat ms_xmlCalendarDateFormat = new SimpleDateFormat(XML_CALENDAR_DATE_FORMAT);


  public enum Command {
    GetConfig, GetControl, GetData, GetContent, PostError
  };

  public ModelParams() {
    super();
  }

  /**
   * Only a missing, empty or non-integer value gives 0, so "abc" gives 0 while "12" gives 12;
   * negative numbers pass through unchanged.
   */
  public static int getStartIndex(final CrawlContext contextMap) {
    String valueA = contextMap.get(URL_PARAM_START_INDEX);
    if (valueA == null || valueA.equals("")) {
      return 0;
    } else {
      try {
        return Integer.parseInt(valueA);
      } catch (NumberFormatException e) {
        return 0;
      }
    }
  }

  /**
   * The enum lookup is case-sensitive, so "getdata" falls back to GetConfig just like an unknown
   * name.
   */
  public static Command getCommand(final Map<String, String> contextMap) {
    String value = contextMap.get(URL_PARAM_COMMAND);
    if (value == null || value.equals("")) {
      return Command.GetConfig;
    } else {
      try {
        return Command.valueOf(Command.class, value);
      } catch (IllegalArgumentException e) {
        return Command.GetConfig;
      }
    }
  }



  public static final Calendar parseCalendar(final String text) {
    Date date = parseDate(text);
    if (date == null) {
      return null;
    }
    return getCalendarByDate(date);
  }

  private static final Date parseDate(final String text) {
    if (text == null || text.equals("")) {
      return null;
    }
    Date date;
    synchronized (ms_xmlCalendarDateFormat) {
      // Parsing with a ParsePosition returns null on failure instead of throwing, and it reads
      // only a leading match, so text after the time zone is ignored.
      date = ms_xmlCalendarDateFormat.parse(text, new ParsePosition(0));
    }
    return date;
  }
  private static final Calendar getCalendarByDate(Date date) {

    // The calendar keeps the parsed instant, but its fields follow the default time zone and
    // locale.
    Calendar cal = Calendar.getInstance();

    cal.setTime(date);
    return cal;
  }


  /**
   * The zone written is the format's default zone, not the calendar's own, because only the
   * instant from getTime reaches the formatter.
   */
  public static String getCalendarString(final Calendar cal) {
    if (cal == null) {
      return null;
    }
    synchronized (ms_xmlCalendarDateFormat) {
      return ms_xmlCalendarDateFormat.format(cal.getTime());
    }
  }

}
