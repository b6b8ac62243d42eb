// Stand-in for the IDE control bar: a floatless tool bar with aligned buttons.
package oracle.javatools.ui;

import java.awt.FlowLayout;

import javax.swing.JToolBar;

public class ControlBar extends JToolBar {
  public ControlBar() {
    setFloatable(false);
  }

  public void setAlignment(int alignment) {
    setLayout(new FlowLayout(alignment, 0, 0));
  }
}
