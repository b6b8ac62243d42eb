/*
 * Gives the links UI metadata type an XML element marker.
 */
package oracle.webcenter.webcenterapp.links.beans;

import javax.xml.bind.Element;

public interface AppLinksUIMetadata  extends AppLinksUIMetadataType, Element
{
}
