/*
 * Provides a wizard page with two checkboxes, and when the wizard commits it configures the new
 * project for portal use. commitWizardChanges always adds the WebCenter libraries and two data
 * source references to web.xml and weblogic.xml. Only when the configure checkbox is selected does
 * it go on to enable ADF security, add the Portal tech scope, run the WebCenter configurator and
 * set default permissions, with an optional task flow grant. The checkbox states it reads come
 * from controls built in init, where a listener makes the auto-grant checkbox depend on the
 * configure checkbox.
 */
package oracle.webcenter.portal.dt.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ide.security.AdfSecurityUtil;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.template.wizard.WizardTraversable;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.dt.config.WebCenterConfigurator;
import oracle.webcenter.dt.config.war.ProjectModel;
import oracle.webcenter.dt.config.war.WebAppModel;
import oracle.webcenter.dt.config.war.WebAppResourceRef;
import oracle.webcenter.dt.config.war.WeblogicWebAppNodeUtil;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.internal.dt.config.common.CommonServiceConfigurator;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public class PortalTemplateWizardPanel extends DefaultTraversablePanel
  implements WizardTraversable {

  /**
   * Passed as the source-class argument on every log call in this class, so each message carries
   * the fully qualified class name.
   */
  private static final String SOURCE_CLASS =
    PortalTemplateWizardPanel.class.getName();

  /**
   * Supplies the header, label and checkbox texts that init reads by key.
   */
  private static final ResourceBundle sResourceBundle =
      ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

  /**
   * The logger is created with the same bundle, so message keys such as ERROR_CONFIGURE_APP in the
   * warning calls can be looked up in it.
   */
  private static final ADFLogger sLogger =
    ADFLogger.createADFLogger(SOURCE_CLASS, WebCenterPortalDTBundle.class.getName());

  /*
   *  Constructor
   */
  public PortalTemplateWizardPanel() {
    // Java runs the field initializers, which set the controls to null, before this constructor
    // body, so the controls that init assigns are not reset afterwards.
    init();
  }

  @Override
  public boolean mustCommitWizardChanges(TraversableContext traversableContext) {
    // Always true, so the panel reports changes to commit even if the user changed nothing;
    // commitWizardChanges then decides what to apply from the checkbox states.
    return true;
  }


  /**
   * Applies the panel's settings in two stages: libraries and data source references on every
   * commit, then the portal security and configuration steps only if the configure checkbox is
   * selected. Any exception is caught and logged as a warning, so the steps already done stay
   * applied, the later ones are skipped, and the method still returns normally.
   */
  @Override
  public void commitWizardChanges(Project project,
                                  Workspace workspace,
                                  TraversableContext traversableContext) {
    final String METHOD_NAME = "commitWizardChanges";
    try {
      // This one context ties the workspace and project to the "oracle.webcenter.portal" id and is
      // shared by the library, resource-reference, tech-scope and configurator calls below.
      ConfigurationContext configCtx = new ConfigurationContext(workspace, project, "oracle.webcenter.portal");
      //-----------------------------------------------------------------------------------------------
      // Update project and web app model
      //-----------------------------------------------------------------------------------------------
      ProjectModel projModel = new ProjectModel();
      projModel.addLibrary(configCtx, CommonServiceConfigurator.WEBCENTER_LIBS);
      // Update web.xml with Webcenter data source reference

      WebAppModel webAppModel = new WebAppModel();
      // The resource-ref names declared in web.xml here, jdbc/WebCenterDS and jdbc/ActivitiesDS,
      // are the same names that addDataSource maps to JNDI names in weblogic.xml below, so the two
      // sets of names must match.
      webAppModel.addResourceReference(configCtx,
                                       new WebAppResourceRef("jdbc/WebCenterDS",
                                         "javax.sql.DataSource", "Container"));
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "web.xml updated with WebCenter data source reference");
      // Update web.xml with Activities data source reference
      webAppModel.addResourceReference(configCtx,
                                       new WebAppResourceRef("jdbc/ActivitiesDS",
                                         "javax.sql.DataSource", "Container"));
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "web.xml updated with Activities data source reference");
      // Update weblogic.xml with WebCenter data source
      WeblogicWebAppNodeUtil.addDataSource(project, "jdbc/WebCenterDS",
                                           "jdbc/webcenter/CustomPortalDS");
      sLogger.finer(SOURCE_CLASS, METHOD_NAME,
                     "weblogic.xml updated with WebCenter data source jndi name and reference");
      // Update weblogic.xml with Activities data source
      WeblogicWebAppNodeUtil.addDataSource(project, "jdbc/ActivitiesDS",
                                           "jdbc/activities/CustomPortalDS");
      sLogger.finer(SOURCE_CLASS, METHOD_NAME,
                     "weblogic.xml updated with Activities data source jndi name and reference");

      // If this checkbox is not selected, skip the portal security and configuration
      if (!mConfigurePortalCheckbox.isSelected()) {
        // Returning here leaves the libraries and data source references in place but skips
        // security, the tech scope, the configurator and all permission setup.
        return;
      }

      // Enable ADF Security
      enableAdfSecurity(workspace, project);

      // Add scope
      projModel.addTechScope(configCtx, "Portal");
      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "Portal tech scope added to project");

      // Fix up app
      WebCenterConfigurator.getInstance().configure(configCtx);

      // Setup default security permissions
      SecurityUtil.configureDefaultPermissions(new Context(workspace, project));

      // Setup the auto grant permissions if an option has been selected
      if (mAutoGrantCheckbox.isSelected()) {
        Context context = new Context(workspace, project);
        String[] taskflowPaths = {"/oracle/webcenter/.*", "/oracle/adfinternal/.*"};
        // Each path is a pattern ending in .*, covering any task flow path under that prefix; view
        // permission on them is granted under the name test-all, after the default permissions
        // above are set.
        SecurityUtil.grantTaskFlowsViewPermission(taskflowPaths, "test-all", context);
      }

      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "Portal configuration applied to application");
    } catch (Exception e) {
      // Logs the message key with the exception; the caller gets no signal that configuration
      // stopped partway.
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_CONFIGURE_APP", e);
    }
  }

  /**
   * Writes jazn-data.xml, enables security with the login and error pages shown, then sets the
   * auto-grant option from the checkbox. It catches its own exceptions, so a failure here is only
   * logged and commitWizardChanges still adds the tech scope and runs the configurator.
   */
  private void enableAdfSecurity(Workspace workspace, Project project) {
    final String METHOD_NAME = "enableAdfSecurity";
    try {
      // Ensure jazn-data.xml is on disk
      JaznDataNode node =
        JaznDataNode.findOrCreateIn(workspace, "http://xmlns.oracle.com/oracleas/schema/jazn-data-11_0.xsd",
                                    false, false);
      node.save();

      // Enable security
      AdfSecurityUtil.enableAdfSecurity(workspace, project,
                                        2, // authentication type
                                        2, // authorization
      false,
      "/login/login.html", // login page
      "/login/error.html", // error page
      false,
      null);
      // Set the auto-grant option
      boolean isAutoGrant = mAutoGrantCheckbox.isSelected();
      // Reads the same checkbox that commitWizardChanges reads for the task flow grant, so the
      // auto-grant option and the grant step agree.
      AdfSecurityUtil.setAutoGrantOption(workspace, project, isAutoGrant,
                                         false);

      node.revert();

      sLogger.finer(SOURCE_CLASS, METHOD_NAME, "ADF Security enabled");
    } catch (Exception e) {
      sLogger.logp(Level.WARNING, SOURCE_CLASS, METHOD_NAME, "ERROR_ENABLING_SECURITY", e);
    }
  }

  /**
   * Creates the four controls, wires the configure checkbox to the auto-grant controls, and stacks
   * all four in a single GridBagLayout column. The controls start with configure selected and
   * auto-grant cleared.
   */
  private void init() {
    HelpUtils.setHelpID(this, "f1_newappwebcentersettings_html");
    mHeaderLabel = new JLabel();
    mHeaderLabel.setText(sResourceBundle.getString("PORTAL_TEMPLATE_PANEL_HEADER"));
    mConfigurePortalCheckbox = new JCheckBox();
    ResourceUtils.resButton(mConfigurePortalCheckbox, sResourceBundle.getString("PORTAL_TEMPLATE_PANEL_CONFIGURE_CHECKBOX"));
    // Selected by default, so committing without touching the page applies the full portal
    // configuration.
    mConfigurePortalCheckbox.setSelected(true);
    mConfigurePortalCheckbox.addActionListener(new ActionListener() {
        // Holds the auto-grant choice while configure is off. For example, the user ticks
        // auto-grant and then unticks configure: the cache becomes true and auto-grant is cleared
        // and disabled; ticking configure again restores auto-grant to ticked. It starts false,
        // matching the initial cleared checkbox.
        private boolean mCachedState = false;
        public void actionPerformed(ActionEvent e) {
          // The auto-grant label and checkbox are created further down in init; this works because
          // the listener only runs on a user action, after init has finished.
          if (mConfigurePortalCheckbox.isSelected()) {
            mAutoGrantLabel.setEnabled(true);
            mAutoGrantCheckbox.setEnabled(true);
            mAutoGrantCheckbox.setSelected(mCachedState);
          } else {
            // The state must be cached before the checkbox is cleared on the next line, or the
            // user's choice would be lost.
            mCachedState = mAutoGrantCheckbox.isSelected();
            mAutoGrantCheckbox.setSelected(false);
            mAutoGrantCheckbox.setEnabled(false);
            mAutoGrantLabel.setEnabled(false);
          }
        }
      });

    //--------- Auto grant section

    mAutoGrantLabel = new JTextArea();
    // A JTextArea styled to look like a label, unfocusable, transparent, read-only and borderless,
    // so the long grant text can wrap at word boundaries.
    mAutoGrantLabel.setRequestFocusEnabled(false);
    mAutoGrantLabel.setOpaque(false);
    // make it consistent with the labels and its parent panel
    mAutoGrantLabel.setEditable(false);
    mAutoGrantLabel.setBorder(new EmptyBorder(0,0,0,0));
    mAutoGrantLabel.setLineWrap(true);
    mAutoGrantLabel.setWrapStyleWord(true);
    mAutoGrantLabel.setText(sResourceBundle.getString("PORTAL_TEMPLATE_PANEL_GRANT_HEADER"));
    
    mAutoGrantCheckbox = new JCheckBox();
    ResourceUtils.resButton(mAutoGrantCheckbox, sResourceBundle.getString("PORTAL_TEMPLATE_PANEL_GRANT_CHECKBOX"));
    mAutoGrantCheckbox.setSelected(false);
  
    // The gaps are in pixels: 8 between a heading and its checkbox, 16 before the auto-grant
    // section, and a 16-pixel left indent for both checkboxes.
    final int ctrlVGap = 8;
    final int sectionVGap = 16;
    final int indentHGap = 16;
    // One column with rows 0 to 3; every row has weightx 1.0 and HORIZONTAL fill, so each control
    // stretches to the panel width.
    setLayout(new GridBagLayout());
    add(mHeaderLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.NORTHWEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 0), 0, 0));
   add(mConfigurePortalCheckbox, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(ctrlVGap, indentHGap, 0, 0), 0, 0));
   add(mAutoGrantLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(sectionVGap, 0, 0, 0), 0, 0));
    // weighty 1.0 on this last row alone gives it all spare vertical space, and the NORTHWEST
    // anchor keeps the checkbox just under its label, so the group stays at the top of the panel.
    add(mAutoGrantCheckbox, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(ctrlVGap, indentHGap, 0, 0), 0, 0));
  }

  // Controls
  private JLabel mHeaderLabel = null;
  /**
   * Together with the auto-grant fields below, these controls are read at commit time by
   * commitWizardChanges and enableAdfSecurity; init assigns all of them, so they are non-null
   * after construction.
   */
  private JCheckBox mConfigurePortalCheckbox = null;
  private JTextArea mAutoGrantLabel = null;
  private JCheckBox mAutoGrantCheckbox = null;
}
