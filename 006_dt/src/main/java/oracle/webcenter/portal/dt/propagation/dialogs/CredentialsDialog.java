/*
 * Builds a dialog around a panel with user-name and password fields. When dlg.runDialog() returns
 * true, it wraps the two values in a Credentials object and passes them, with the IDE context, to
 * CredentialsManager. Any failure in that step is logged and shown in an error dialog instead of
 * being thrown. The title, labels and messages come from the shared portal resource bundle.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.webcenter.portal.dt.propagation.security.Credentials;
import oracle.webcenter.portal.dt.propagation.security.CredentialsManager;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

/**
 * Obtains WebCenter Portal server user credentials and registers them
 * with the CredentialsManager, so that we can reuse them.
 */
public class CredentialsDialog
{

    /**
     * Used both as the logger name and as the source class in log records.
     */
    private static final String CLASS_NAME =
        CredentialsDialog.class.getName();

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(CLASS_NAME);


    /**
     * A new panel is built on every call, and the dialog is disposed before the method returns.
     */
    public void runDialog( Context context )   {

        final String METHOD_NAME = "runDialog";


        JEWTDialog dlg = JEWTDialog.createDialog(Ide.getMainWindow(),
                                                 sResourceBundle.getString("USER_CRED_TITLE"),
                                                 3);
        CredentialsPanel credPanel = new CredentialsPanel();
        dlg.setContent(credPanel);
        dlg.setInitialFocus(credPanel.getInitialFocusComp());
        if (dlg.runDialog()) {

            //obtain new credentials
            try {
                // The user name arrives trimmed but the password keeps its surrounding spaces;
                // String.getBytes() encodes it with the platform default charset.
                Credentials credentials = new Credentials(credPanel.getUsername(), credPanel.getPassword().getBytes());
                // The returned value is discarded here.
                CredentialsManager.getOrCreateCredentialsManager(context, credentials);
            } catch (Exception e) {
                // Any exception from building or registering the credentials is logged as a
                // warning with its stack trace, then shown with its message appended after a
                // colon; it never leaves runDialog.
                final String msg = sResourceBundle.getString("ERROR_SAVING_CREDENTIALS");
                sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, msg, e);
                MessageDialog.error(Ide.getMainWindow(),
                                    msg + ":" + e.getMessage(),
                                    sResourceBundle.getString("USER_CRED_TITLE"), null);
            }

        }
        // Disposal runs whether the user confirmed or cancelled.
        if (dlg != null) {
            dlg.dispose();
        }

    }

    /**
     * Only holds widgets; runDialog reads the entered values through the getters after the dialog
     * closes.
     */
    private static class CredentialsPanel extends JPanel  {
        private JLabel m_instructionText    = new JLabel();
        private JLabel m_userNameLabel      = new JLabel();
        private JTextField m_userNameField  = new JTextField(30);
        private JLabel m_passwordLabel      = new JLabel();
        private JPasswordField m_passwordField  = new JPasswordField(30);


        private CredentialsPanel() {
            init();
        }

        private void init(){

            m_instructionText.setText(sResourceBundle.getString("USER_CRED_INSTRUCTIONS"));
            ResourceUtils.resLabel(m_userNameLabel, m_userNameField, sResourceBundle.getString("USERNAME_LABEL"));
            ResourceUtils.resLabel(m_passwordLabel, m_passwordField, sResourceBundle.getString("PASSWORD_LABEL"));

            setLayout(new GridBagLayout());

            // Anchor 18 is GridBagConstraints.NORTHWEST. Fill 0 (NONE) keeps the instruction text
            // at its own size across both columns, and fill 2 (HORIZONTAL) stretches the label and
            // field rows.
            add(m_instructionText, new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D, 18, 0, new Insets(10, 8, 0, 10), 0, 0));
            add(m_userNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
            add(m_userNameField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 10), 0, 0));
            add(m_passwordLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
            add(m_passwordField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 10), 0, 0));
        }

        public Component getInitialFocusComp(){
            return m_userNameField;
        }

        public String getUsername() {
            return m_userNameField.getText().trim();
        }

        public String getPassword() {
            return new String(m_passwordField.getPassword());
        }


    }

}
