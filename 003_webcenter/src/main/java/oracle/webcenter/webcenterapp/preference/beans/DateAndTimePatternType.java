/*
 * Defines string getters and setters for a date and time pattern's id, display key and date
 * formatter string.
 */
package oracle.webcenter.webcenterapp.preference.beans;

public interface DateAndTimePatternType
{

    public void setId(String value);

    public String getId();

    public void setDisplayKey(String value);

    public String getDisplayKey();

    public void setDateFormatterString(String value);

    public String getDateFormatterString();
}
