/*
 * Marks the top-level space element as both a SpaceType and a JAXB Element.
 */
package oracle.webcenter.spaces.beans;

import javax.xml.bind.Element;

public interface SpaceMetadata extends SpaceType, Element
{
}
