/*
 * Builds a Swing panel where the user enters an export file name, with a browse button and a
 * content-directory check box. The browse button opens a file chooser filtered to ear and mar
 * files. The constructor stores the IDE context and calls init, which lays out the components.
 * actionPerformed writes an approved choice into the text field, and callers read the result
 * through getExportTextField and getCheckBox.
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
import javax.swing.JCheckBox;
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

public class ExportPanel extends JPanel implements ActionListener {
    /**
     * Reacts only to the browse button, which init registers this panel on. The filter is set
     * again on each click, and the field changes only when the user approves a file, so cancelling
     * keeps the current text.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == mBrowseIconButton) {
            mChooser.setFileFilter(mFilter);
            int returnVal = mChooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                mExportTextField.setText(mChooser.getSelectedFile().getPath());
            }
        }
    }

    /**
     * Returns the text exactly as it stands. It may have been typed by hand, so it can be empty or
     * name a file of any type.
     */
    public String getExportTextField() {
        return mExportTextField.getText();
    }

    /**
     * Field initializers run before the constructor body, so every component already exists when
     * init lays them out.
     */
    public ExportPanel(Context context) {
        mContext = context;
        init();
    }

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    protected final JTextField mExportTextField = new JTextField();
    protected final JLabel mExportLabel = new JLabel();
    protected final JButton mBrowseIconButton = new JButton();
    private JFileChooser mChooser = new JFileChooser();
    /**
     * The chooser lists only files ending in ear or mar, under a description read from the bundle.
     */
    private transient FileNameExtensionFilter mFilter =
        new FileNameExtensionFilter(sResourceBundle.getString("EXPORT_FILE_TYPES"), "ear", "mar");
    private transient Context mContext = null;
    protected JCheckBox mCheckBox = new JCheckBox();


    protected void init() {
        String label = sResourceBundle.getString("EXPORT_FILE_NAME");
        ResourceUtils.resLabel(mExportLabel, mExportTextField, label);

        // Set the browse button properties
        Border buttonBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        // The button is drawn as a bare icon: the iconic UI, no content fill and an empty border.
        IconicButtonUI.install(mBrowseIconButton);
        mBrowseIconButton.setContentAreaFilled(false);
        mBrowseIconButton.setBorder(buttonBorder);
        mBrowseIconButton.setToolTipText(sResourceBundle.getString("SITE_RESOURCE_ICON_BROWSE"));
        mBrowseIconButton.setIcon(OracleIcons.getIcon("lov.png"));
        mBrowseIconButton.addActionListener(this);

        // Pixel gaps: hGap separates the browse button from the text field, and vGap sits below
        // the label.
        final int hGap = 8;
        final int vGap = 6;
        final JCheckBox checkbox = mCheckBox;
        checkbox.setText(sResourceBundle.getString("INCLUDE_CONTENT_DIRECTORY"));
        // Row 0 holds the label across both columns. Row 1 holds the text field, which stretches
        // in column 0, and the fixed-size button in column 1. Row 2 holds the check box.
        setLayout(new GridBagLayout());

        int row = 0;

        // Label row
        add(mExportLabel, new GridBagConstraints(0, row++, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.HORIZONTAL, new Insets(0, 0, vGap, 0), 0, 0));

        // File name and browse button row
        add(mExportTextField, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(mBrowseIconButton, new GridBagConstraints(1, row, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                                                      GridBagConstraints.NONE, new Insets(0, hGap, 0, 0), 0, 0));

        // The label's row++ left row at 1, so ++row puts the check box on row 2, below the field.
        add(checkbox, new GridBagConstraints(0, ++row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Gives callers the check box so they can read its selection state after the panel is closed.
     */
    public JCheckBox getCheckBox() {
        return mCheckBox;
    }
}
