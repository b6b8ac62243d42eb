/*
 * Adds the javax.xml.bind Element marker to the ShellConfigType accessors.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import javax.xml.bind.Element;

public interface ShellConfig
  extends ShellConfigType, Element 
{

}
