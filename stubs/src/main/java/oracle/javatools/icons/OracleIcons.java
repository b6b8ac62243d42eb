// Stand-in for the IDE icon set: a blank 16x16 icon per name.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons {
  private static final Map<String, Icon> sIcons = new HashMap<>();

  public static synchronized Icon getIcon(String name) {
    return sIcons.computeIfAbsent(name, n -> new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), n));
  }
}
