// Stand-in for the IDE icon-only button look: no focus ring, rollover on.
package oracle.javatools.ui.plaf;

import javax.swing.AbstractButton;

public final class IconicButtonUI {
  public static void install(AbstractButton button) {
    button.setFocusPainted(false);
    button.setRolloverEnabled(true);
  }
}
