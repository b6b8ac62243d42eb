/*
 * Marks the webcenter root element as both a WebCenterType and a JAXB element.
 */
package oracle.webcenter.webcenterapp.beans;

public interface WebCenterMetadata extends oracle.webcenter.webcenterapp.beans.WebCenterType, javax.xml.bind.Element {
}
