// Stand-in for the framework's resource icon: an image path (painted by the browser, not by Swing).
package oracle.adf.share.services;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

public class ResourceIcon implements Icon, Serializable {
  private final String mPath;

  public ResourceIcon(String path) { mPath = path; }

  @Override public void paintIcon(Component c, Graphics g, int x, int y) {
  }

  @Override public int getIconWidth() { return 16; }

  @Override public int getIconHeight() { return 16; }

  @Override public String toString() { return mPath; }
}
