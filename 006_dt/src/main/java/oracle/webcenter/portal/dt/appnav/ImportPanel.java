/*
 * Builds a Swing panel where the user names an import file, either by typing it or by picking it
 * with a browse button. The button's chooser is filtered to ear and mar files. The constructor
 * stores the IDE context and calls init, which puts a label above a text field and an icon button.
 * actionPerformed writes an approved choice into the field, and getImportTextField returns it.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public class ImportPanel extends JPanel implements ActionListener {
    /**
     * Reacts only to the browse button. The filter is applied again on each click, and the field
     * is updated only when the user approves a file, so cancelling leaves the text unchanged.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == mBrowseIconButton) {
            mChooser.setFileFilter(mFilter);
            int returnVal = mChooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                mImportTextField.setText(mChooser.getSelectedFile().getPath());
            }
        }
    }

    /**
     * Returns the raw field text, which may be typed by hand and can be empty or name any file.
     */
    public String getImportTextField() {
        return mImportTextField.getText();
    }

    /**
     * init runs after the field initializers, so all components exist when it adds them to the
     * layout.
     */
    public ImportPanel(Context context) {
        mContext = context;
        init();
    }

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    protected final JTextField mImportTextField = new JTextField();
    protected final JLabel mImportLabel = new JLabel();
    protected final JButton mBrowseIconButton = new JButton();
    private transient Context mContext = null;
    private JFileChooser mChooser = new JFileChooser();
    private transient FileNameExtensionFilter mFilter =
        new FileNameExtensionFilter(sResourceBundle.getString("IMPORT_FILE_TYPES"), "ear", "mar");


    protected void init() {
        String label = sResourceBundle.getString("IMPORT_FILE_NAME");
        ResourceUtils.resLabel(mImportLabel, mImportTextField, label);

        // Set the browse button properties
        Border buttonBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        // Makes the browse button a bare icon: the iconic UI, no fill and an empty border.
        IconicButtonUI.install(mBrowseIconButton);
        mBrowseIconButton.setContentAreaFilled(false);
        mBrowseIconButton.setBorder(buttonBorder);
        mBrowseIconButton.setToolTipText(sResourceBundle.getString("SITE_RESOURCE_ICON_BROWSE"));
        mBrowseIconButton.setIcon(OracleIcons.getIcon("lov.png"));
        mBrowseIconButton.addActionListener(this);

        // Pixel gaps: hGap between the field and the button, vGap below the label.
        final int hGap = 8;
        final int vGap = 6;
        // Row 0 holds the label across both columns. Row 1 holds the text field in column 0 and
        // the button in column 1.
        setLayout(new GridBagLayout());

        int row = 0;

        // Label row
        add(mImportLabel, new GridBagConstraints(0, row++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL, new Insets(0, 0, vGap, 0), 0, 0));

        // File name and browse button row
        add(mImportTextField, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Column 1 has zero weight and no fill, so only the text field grows when the panel is
        // resized.
        add(mBrowseIconButton, new GridBagConstraints(1, row, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                                                      GridBagConstraints.NONE, new Insets(0, hGap, 0, 0), 0, 0));
    }
}
