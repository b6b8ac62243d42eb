/*
 * Types the page-settings root as both the metadata settings and a JAXB element.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

import javax.xml.bind.Element;

public interface PageSettings extends PageSettingsMetadata, Element
{
}
