/*
 * Marks the security element as a SecurityType that is also a javax.xml.bind Element.
 */
package oracle.webcenter.webcenterapp.security.beans;

import javax.xml.bind.Element;

public interface Security
    extends SecurityType, Element
{

}
