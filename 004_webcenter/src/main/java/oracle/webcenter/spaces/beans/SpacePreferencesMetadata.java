/*
 * Marks the top-level space-preferences element as both a SpacePreferencesType and a JAXB Element.
 */
package oracle.webcenter.spaces.beans;

import javax.xml.bind.Element;

public interface SpacePreferencesMetadata extends SpacePreferencesType, Element
{
}
