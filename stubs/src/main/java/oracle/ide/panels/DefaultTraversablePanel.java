// Stand-in for the IDE wizard page base panel.
package oracle.ide.panels;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel {
}
