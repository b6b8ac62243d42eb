// Stand-in for the IDE label helper: text with an '&' mnemonic marker, and label-for binding.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Strips only the first '&'; the character after it becomes the mnemonic.
 */
public final class ResourceUtils {
  public static void resLabel(JLabel label, Component target, String text) {
    int amp = text.indexOf('&');
    label.setText(text.replaceFirst("&", ""));
    if (amp >= 0 && amp + 1 < text.length()) {
      label.setDisplayedMnemonic(text.charAt(amp + 1));
    }
    label.setLabelFor(target);
  }

  public static void resButton(AbstractButton button, String text) {
    int amp = text.indexOf('&');
    button.setText(text.replaceFirst("&", ""));
    if (amp >= 0 && amp + 1 < text.length()) {
      button.setMnemonic(text.charAt(amp + 1));
    }
  }
}
