package oracle.webcenter.portal.dt.propagation.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;

/**
 * Controller class that updates the state of the dialog when content of the contained panel changes.
 */
public class DownloadController  {
    
    private DownloadPanel mPanel;
    private JEWTDialog m_containerDialog;


    /**
     *
     * @param dialog dialog that contains the panel of interest. Won't be null.
     */
    public DownloadController(JEWTDialog dialog) {
        // Asserts only run when assertions are enabled; otherwise a null dialog is kept and OK
        // updates are silently skipped.
        assert(dialog != null);
        m_containerDialog = dialog;
    }

    
    /**
     * Register panel with the controller.
     * @param panel panel whose resource selection drives the OK button
     */
    public void registerPanel(DownloadPanel panel) {
        
        assert(panel != null);
        mPanel = panel;
        
        // Update the OK button whenever the resource name selection changes.
        final OKButtonUpdater updater = new OKButtonUpdater();
        // OK state is recomputed only on action events from the resource name combo, so changes in
        // other fields do not touch it until that combo fires.
        updater.attach(mPanel.getResourceNameField());

    }
    
    /**
     * Update state of OK Button.
     */
    private void updateButtonState() {
        
        // Null when the combo is empty; the blank first entry added by the panel has an empty
        // GUID, so it also leaves OK disabled.
        final SiteResource resource = mPanel.getResource();

        if (resource != null) {
            final String guid = resource.getGUID();
            
            // OK is only enabled for a resource with a GUID.
            setOKButtonEnabled(guid != null && !guid.isEmpty());
        } else {
            setOKButtonEnabled(false);    
        }

    }
    

    /**
     * Enable OK button.
     * @param enabled whether the OK button should be enabled
     */
    private void setOKButtonEnabled(boolean enabled) {

        if (m_containerDialog != null) {
            final boolean okEnabled = enabled;
            /* Defer  enablement/disablement of OK button */
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_containerDialog.setOKButtonEnabled(okEnabled);
                }
            });
        }

    }


    private class OKButtonUpdater implements ActionListener {
        
        public void actionPerformed(ActionEvent event) {
            updateButtonState();
        }
        
        void attach(JComboBox cb) {
            cb.addActionListener(this);
        }
    }
}
