/*
 * Lets the user choose a site resource to download. A pair of radio buttons picks application or
 * scope level, one combo picks a resource type, and a second combo lists resources that RESTClient
 * fetches for the current scope and type. The scope is set either by the browse button, which
 * shows the server's scopes in ScopeListPanel, or by typing a display name that is matched
 * case-insensitively against the server's scope list. The fields mSelectedLevel and mCurrentScope
 * carry state between the listeners, and each change of level, scope or type clears or refills the
 * resource combo. REST failures are reported in an error dialog and logged.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Ide;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.webcenter.portal.dt.propagation.rest.RESTClient;
import oracle.webcenter.portal.dt.propagation.rest.RESTProperties;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.PortalUtils;

/**
 * 1. Its folder icon button based on IconicButtonUI to match the look of button with "LOV" button
 * 2. Uses 'lov' icon for folder button
 */
public class DownloadPanel extends JPanel implements ActionListener, FocusListener
{

    private static final String CLASS_NAME = DownloadPanel.class.getName();

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(CLASS_NAME);




    private JLabel mInstructionText    = new JLabel();


    /**
     * The buttons are not in a ButtonGroup; each button's listener deselects the other to keep
     * them exclusive.
     */
    private JRadioButton mAppLevelButton = new JRadioButton();
    private JRadioButton mScopeLevelButton = new JRadioButton();

    private JLabel mResourceNameLabel        = new JLabel();
    /**
     * Receives only SiteResource items from populateResourceNames; getResource casts its
     * selection.
     */
    private JComboBox mResourceNameField = new JComboBox();

    private JLabel mResourceTypeLabel        = new JLabel();
    private JComboBox mResourceTypeCBField   = new JComboBox();

    private JLabel mScopeLabel          = new JLabel();
    private JTextField  mScopeField     = new JTextField(30);
    private JLabel mScopeNameInvalidLabel= new JLabel();

    /**
     * Enabled only at scope level, through resetPanelForResLevel.
     */
    protected final JButton mBrowseIconButton  = new JButton();

    /**
     * Passed to every RESTClient that this panel creates, one client per server call.
     */
    private RESTProperties mRESTProperties = null;
    /**
     * Null means no scope is resolved. It is set by a browse selection or by a successful name
     * match, and populateResourceNames passes it to getResources.
     */
    private transient Scope mCurrentScope = null;
    private  String RES_LEVEL_APP = "application";
    private  String RES_LEVEL_SPACE = "scope";
    private  String RES_TYPE_ALL =  "";
    /**
     * Starts at application level to match the initially selected radio button;
     * populateResourceNames compares it case-insensitively.
     */
    private String mSelectedLevel =  RES_LEVEL_APP;


    public DownloadPanel(RESTProperties restProps) {
        mRESTProperties = restProps;
        init();
    }

    private void init(){

        mInstructionText.setText(sResourceBundle.getString("DWNLD_INSTRUCTIONS"));
        // Replaced with the localized text before the type combo is filled, so getResourceType can
        // recognise the "all" entry by its text.
        RES_TYPE_ALL =  sResourceBundle.getString("RES_TYPE_ALL");
        ResourceUtils.resLabel(mResourceNameLabel, mResourceNameField, sResourceBundle.getString("RES_NAME_LABEL"));
        ResourceUtils.resLabel(mResourceTypeLabel, mResourceTypeCBField, sResourceBundle.getString("RES_TYPE_LABEL"));
        ResourceUtils.resLabel(mScopeLabel, mScopeField, sResourceBundle.getString("SPACE_NAME_LABEL"));

        //set as empty
        mScopeNameInvalidLabel.setText("");

        mAppLevelButton.setText(sResourceBundle.getString("APPLICATION_LEVEL_RADIO_BUTTON_LABEL"));
        mAppLevelButton.setSelected(true);
        // Clearing the scope text also drops the scope: the next populateResourceNames call sees
        // an empty field and sets mCurrentScope to null.
        mAppLevelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == mAppLevelButton) {
                        mScopeLevelButton.setSelected(false);
                        mScopeField.setText("");
                        resetPanelForResLevel(false, false, RES_LEVEL_APP);
                    }
                }
            });

        mScopeLevelButton.setText(sResourceBundle.getString("SPACE_LEVEL_RADIO_BUTTON_LABEL"));
        mScopeLevelButton.setSelected(false);
        mScopeLevelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == mScopeLevelButton) {
                        mAppLevelButton.setSelected(false);
                        resetPanelForResLevel(true, true, RES_LEVEL_SPACE);
                    }
                }
            });



        // Pressing Enter in the scope field forgets the resolved scope and resets the type to the
        // blank entry, which makes the type listener empty the resource list.
        mScopeField.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == mScopeField) {
                        mCurrentScope = null;
                        mResourceTypeCBField.setSelectedIndex(0);
                    }
                }
            });

        mScopeField.setEnabled(false);
        mScopeField.addFocusListener(this);

        // Index 0 is a blank "no type" entry; the type listener treats it as a signal to clear the
        // resource names instead of fetching.
        mResourceTypeCBField.addItem("");
        mResourceTypeCBField.addItem(sResourceBundle.getString("RES_TYPE_ALL"));
        mResourceTypeCBField.addItem(PortalUtils.SITE_TEMPLATE_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.CONT_PRES_TEMPLATE_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.NAVIGATION_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.RES_CAT_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.PAGE_STYLE_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.SKIN_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.TASKFLOW_STYLE_DISP_NAME);
        mResourceTypeCBField.addItem(PortalUtils.TASKFLOW_DISP_NAME);


        // Any non-blank type triggers a new fetch for the current scope.
        mResourceTypeCBField.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == mResourceTypeCBField) {
                        if (mResourceTypeCBField.getSelectedIndex() != 0) {
                            populateResourceNames(false);
                        }
                    }
                    if (mResourceTypeCBField.getSelectedIndex() == 0) {
                        mResourceNameField.removeAllItems();
                    }
                }
            });

        // Runs a server call during construction. The blank type is selected and no scope is set,
        // so the fetch runs with a null scope and a null type, and errors show a dialog at that
        // point.
        populateResourceNames(false);

        IconicButtonUI.install(mBrowseIconButton);
        mBrowseIconButton.setContentAreaFilled(false);
        mBrowseIconButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mBrowseIconButton.setToolTipText(sResourceBundle.getString("SITE_RESOURCE_ICON_BROWSE"));
        // Uses the IDE's "lov" icon so the button looks like an LOV button.
        mBrowseIconButton.setIcon(oracle.javatools.icons.OracleIcons.getIcon("lov.png"));
        mBrowseIconButton.addActionListener(this);
        mBrowseIconButton.setEnabled(false);

        setLayout(new GridBagLayout());

        // Grid rows from top to bottom: 0 instructions, 1 and 2 radio buttons, 3 scope, 4
        // validation message, 5 type, 6 resource name. The -70 left insets on the column-1 fields
        // shift them 70 pixels toward their labels.
        add(mInstructionText, new GridBagConstraints(0, 0, 2, 1, 1.0D, 1.0D, 18, 0, new Insets(10, 8, 0, 10), 0, 0));

        add(mResourceTypeLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
        add(mResourceTypeCBField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, -70, 0, 10), 0, 0));
        add(mResourceNameLabel, new GridBagConstraints(0, 6, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
        add(mResourceNameField, new GridBagConstraints(1, 6, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(10, -70, 0, 10), 0, 0));

        add(mScopeLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, 18, 2, new Insets(10, 25, 0, 0), 0, 0));
        add(mScopeField, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, 18, 2, new Insets(10, -70, 0, 10), 0, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the browse button ends row 3.
        add(mBrowseIconButton, new GridBagConstraints(3, 3, 0, 1, 0.0, 1.0, 18, 0, new Insets(10, 2, 0, 10), 0, 0));

        add(mAppLevelButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
        add(mScopeLevelButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 1.0D, 18, 2, new Insets(10, 8, 0, 0), 0, 0));
        add(mScopeNameInvalidLabel, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0, 18, 2, new Insets(10, 25, 6, 0), 10, 1));


    }

    public Component getInitialFocusComp(){
        return mResourceTypeCBField;
    }

    /**
     * Only mBrowseIconButton registers this panel as its listener. If fetching the scopes fails,
     * scopeList stays null and is still handed to ScopeListPanel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == mBrowseIconButton) {
            //get the scopes list
            List<Scope> scopeList = null;
            try {
                RESTClient client = new RESTClient(mRESTProperties);
                scopeList = client.getScopes();
            } catch (Exception ex) {
                MessageDialog.error(Ide.getMainWindow(), sResourceBundle.getString("ERROR_GET_SCOPES") + ex.getMessage(), sResourceBundle.getString("DWNLD_RESOURCE_TITLE"), "NEED_A_HELP_TOPIC");
                sLogger.warning(CLASS_NAME, "actionPerformed", sResourceBundle.getString("ERROR_GET_SCOPES"), ex);
            }

            //show scopes in dialog
            ScopeListPanel scopesPanel = new ScopeListPanel(scopeList, mScopeField.getText());
            // The field text is passed along with the scopes; a selection is applied only when OK
            // was clicked and a scope was chosen.
            boolean isOkClicked = scopesPanel.browseScopeList(sResourceBundle.getString("BROWSE_SPACES"), null);
            Scope scope = scopesPanel.getSelectedScope();
            if (scope != null && isOkClicked) {
                mScopeField.setText(scope.getDisplayName());
                mCurrentScope = scope;
                populateResourceNames(false);
            }
            // Returning focus here fires focusGained; because the class-name check there skips
            // components whose class is exactly JButton, focus coming back from mBrowseIconButton
            // keeps the list just filled.
            mScopeField.requestFocusInWindow();
        }
    }

    public JComboBox getResourceNameField() {

        return mResourceNameField;
    }

    public JTextField getScopeField() {
        return mScopeField;
    }


    /**
     * Maps the selection to a REST type: blank gives null, the "all" entry (case-insensitive)
     * gives the localized RES_TYPE_ALL text itself, and any other display name goes through
     * PortalUtils.getResType.
     */
    public String getResourceType() {

        if ( String.valueOf(mResourceTypeCBField.getSelectedItem()) == null || String.valueOf(mResourceTypeCBField.getSelectedItem()).isEmpty())
            return null;
        if (mResourceTypeCBField.getSelectedItem().toString().equalsIgnoreCase(RES_TYPE_ALL) )
            return RES_TYPE_ALL ;
        return PortalUtils.getResType(mResourceTypeCBField.getSelectedItem().toString());

    }

    /**
     * Returns null when the combo is empty.
     */
    public SiteResource getResource() {
        return (SiteResource)mResourceNameField.getSelectedItem();
    }

    public Scope getScope() {
        return mCurrentScope;
    }

    public String getScopeDisplayName() {
        return mScopeField.getText().trim();
    }


    /**
     * When fromFocusLost is true, focusLost has just validated the scope, so validation is skipped
     * and isScopeValid stays true. The combo is always emptied but refilled only under the level
     * rule below. For example, at scope level a typed name that matches no server scope leaves
     * mCurrentScope null and isScopeValid false; the fetch still runs, but the combo stays empty.
     */
    private void populateResourceNames(boolean fromFocusLost) {

        boolean isScopeValid = true;
        String scopeDisplayName = getScopeDisplayName();

        if(!fromFocusLost) {
            if (scopeDisplayName != null && !scopeDisplayName.isEmpty()) {
                // May replace or clear mCurrentScope and may fetch the scope list from the server.
                isScopeValid = checkForValidScope(scopeDisplayName);
            }
            else { //if scope field is empty in site scope mode - so reset current scope to null
                mCurrentScope = null;
            }
        }

        List<SiteResource> resourcesList = null;
        try {
            RESTClient client = new RESTClient(mRESTProperties);
            resourcesList = client.getResources(mCurrentScope, getResourceType());
        } catch (Exception ex) {
            MessageDialog.error(Ide.getMainWindow(), sResourceBundle.getString("ERROR_GET_RESOURCES") + ex.getMessage(), sResourceBundle.getString("DWNLD_RESOURCE_TITLE"), "NEED_A_HELP_TOPIC");
            sLogger.warning(CLASS_NAME, "populateResourceNames", sResourceBundle.getString("ERROR_GET_RESOURCES"), ex);
        }

        // Runs even after a failed fetch, so stale entries never survive an error.
        mResourceNameField.removeAllItems();

        // At application level any non-empty result is shown; at scope level the typed name must
        // also be non-blank and valid.
        if( (mSelectedLevel.equalsIgnoreCase(RES_LEVEL_APP) || (mSelectedLevel.equalsIgnoreCase(RES_LEVEL_SPACE) && isScopeValid == true && scopeDisplayName != null &&
              !scopeDisplayName.isEmpty() )) && resourcesList != null && !resourcesList.isEmpty() ) {

            // JComboBox selects the first item added to an empty model, so the blank entry keeps a
            // real resource from being preselected.
            mResourceNameField.addItem(new SiteResource("", "", ""));
            for (int i = 0; i < resourcesList.size(); i++) {
                mResourceNameField.addItem(resourcesList.get(i));
            }
        }

    }

    /**
     * Keeps mCurrentScope only if its display name equals the typed name ignoring case; otherwise
     * it looks for the first server scope with that name. Returns false when the fetch throws, or
     * when a non-empty list has no match. A null or empty list without an exception returns true
     * and leaves mCurrentScope null.
     */
    private boolean checkForValidScope(String scopeDisplayName) {

        boolean isInputValid = true;

        if(mCurrentScope!= null && !mCurrentScope.getDisplayName().equalsIgnoreCase(scopeDisplayName)) {
                mCurrentScope = null;
            }

        //if space is not a current selected one , get the scope list from server and match the space name
        if(mCurrentScope == null) {

            List<Scope> scopeList = null;
            try {
                RESTClient client = new RESTClient(mRESTProperties);
                scopeList = client.getScopes();
            } catch (Exception ex) {
                MessageDialog.error(Ide.getMainWindow(), sResourceBundle.getString("ERROR_GET_SCOPES") + ex.getMessage(), sResourceBundle.getString("DWNLD_RESOURCE_TITLE"), "NEED_A_HELP_TOPIC");
                sLogger.warning(CLASS_NAME, "actionPerformed", sResourceBundle.getString("ERROR_GET_SCOPES"), ex);
                isInputValid = false;
            }

            if (scopeList != null && !scopeList.isEmpty()) {
                for (int i = 0; i < scopeList.size(); i++) {
                    Scope scope = scopeList.get(i);
                    if (scope.getDisplayName().equalsIgnoreCase(scopeDisplayName)) {
                        mCurrentScope = scope;
                        break;
                    }
                }
                if (mCurrentScope == null) {
                   isInputValid = false;
                }
            }
        }

        return isInputValid;

    }

    /**
     * Validates only when focus moves to a component whose class is exactly JComboBox, such as
     * either combo; focus moving anywhere else does nothing. An invalid name shows a red message
     * and clears the type, the names and the text. A valid name refetches with fromFocusLost true,
     * so the name is not checked a second time.
     */
    public void focusLost(FocusEvent e) {
        boolean checkForValidScope = true;

        if(e.getOppositeComponent() != null && e.getOppositeComponent().getClass().getName().equalsIgnoreCase("javax.swing.JComboBox")) {
            String scopeDisplayName = getScopeDisplayName();
            if(scopeDisplayName != null && !scopeDisplayName.isEmpty() ) {
                checkForValidScope = checkForValidScope(scopeDisplayName);
                if(checkForValidScope == false) {
                    mScopeNameInvalidLabel.setForeground(Color.RED);
                    mScopeNameInvalidLabel.setText(sResourceBundle.getString("ERROR_INVALID_SCOPE"));
                    mResourceTypeCBField.setSelectedIndex(0);
                    mResourceNameField.removeAllItems();
                    mScopeField.setText("");
                }
                else {
                    mScopeNameInvalidLabel.setText("");
                    populateResourceNames(true);
                }
            }
        }
    }

    /**
     * Entering the scope field empties the resource list unless focus came from a plain JButton; a
     * null opposite component, for example one in another window, also empties it.
     */
    public void focusGained(FocusEvent e) {
        //when user starts typing in scope textbox, reset the error message to blank
        mScopeNameInvalidLabel.setText("");
        Component component = e.getOppositeComponent();
        if(component == null || (component != null && !component.getClass().getName().equalsIgnoreCase("javax.swing.JButton")))
            mResourceNameField.removeAllItems();
    }

    /**
     * The Boolean arguments are unboxed for setEnabled, so null would throw a
     * NullPointerException. Selecting the blank type at index 0 makes the type listener skip the
     * fetch, and the resource list is then emptied directly.
     */
    private void resetPanelForResLevel(Boolean browseButton, Boolean scopeField,  String resLevel) {
        mSelectedLevel = resLevel;
        mBrowseIconButton.setEnabled(browseButton);
        mScopeField.setEnabled(scopeField);

        //reset components
        mScopeNameInvalidLabel.setText("");
        mResourceTypeCBField.setSelectedIndex(0);
        mResourceNameField.removeAllItems();
    }


}
