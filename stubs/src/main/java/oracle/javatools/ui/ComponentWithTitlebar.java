// Stand-in for the IDE titled component: a label and control bar above a component.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A new component replaces the old one in the center.
 */
public class ComponentWithTitlebar<T extends Component> extends JPanel {
  private final JPanel mTitlebar = new JPanel(new BorderLayout());
  private T mComponent;

  public ComponentWithTitlebar() {
    super(new BorderLayout());
    add(mTitlebar, BorderLayout.NORTH);
  }

  public void setLabel(JLabel label) {
    mTitlebar.add(label, BorderLayout.WEST);
  }

  public void setControlBar(ControlBar bar) {
    mTitlebar.add(bar, BorderLayout.EAST);
  }

  public void setComponent(T component) {
    if (mComponent != null) {
      remove(mComponent);
    }
    mComponent = component;
    add(component, BorderLayout.CENTER);
  }
}
