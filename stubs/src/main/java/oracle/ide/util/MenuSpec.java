// Stand-in for the IDE editor tab description.
package oracle.ide.util;

import javax.swing.Icon;

public class MenuSpec {
  public MenuSpec(String label, Icon icon) {
  }
}
