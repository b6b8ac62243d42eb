/*
 * Exposes the list of date and time pattern entries held by one element.
 */
package oracle.webcenter.webcenterapp.preference.beans;

import java.util.List;

public interface DateAndTimePatternsType
{

    public List getDateAndTimePattern();
}
