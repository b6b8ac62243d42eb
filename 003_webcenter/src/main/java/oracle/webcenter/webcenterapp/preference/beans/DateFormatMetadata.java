/*
 * Combines the pattern list with the JAXB Element marker for use as the root dateformat element.
 */
package oracle.webcenter.webcenterapp.preference.beans;

import javax.xml.bind.Element;

public interface DateFormatMetadata extends DateAndTimePatternsType, Element
{

}
