package oracle.webcenter.webcenterapp.links.beans;

import javax.xml.bind.Element;

/**
 * Root element type that joins the link attributes with the JAXB Element marker.
 */
public interface WCLinks extends WCLinkType, Element {}
