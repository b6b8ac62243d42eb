/*
 * Shows one message label, whose text comes from INCLUDE_CONTENT_DIRECTORY_MSG, in a grid bag
 * layout. The constructor keeps the IDE context and calls init to build it.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public class OverwriteContentdirPanel extends JPanel {
    public OverwriteContentdirPanel(Context context) {
        mContext = context;
        init();
    }

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    protected final JLabel mImportLabel = new JLabel();
    private transient Context mContext = null;

    protected void init() {
        final int vGap = 6;
        setLayout(new GridBagLayout());

        int row = 0;
        mImportLabel.setText(sResourceBundle.getString("INCLUDE_CONTENT_DIRECTORY_MSG"));
        // The label spans two columns and stretches horizontally. The internal padding adds 10
        // pixels to its width and 1 to its height.
        add(mImportLabel, new GridBagConstraints(0, row++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL, new Insets(0, 0, vGap, 0), 10, 1));


    }
}
