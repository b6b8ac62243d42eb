/*
 * Builds a two-tab Swing panel for editing a generic site resource, with a properties tab backed
 * by ResourceAttributesPanel and a security tab backed by AccessPolicyPanel. The public getters
 * pass straight through to whichever tab holds the value, so callers read the user's current
 * edits. A tab-change listener keeps the security table in step with the resource type chosen on
 * the properties tab. Any failure while building the tabs is logged and reported in an IDE error
 * dialog instead of being thrown.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.BorderLayout;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.RolePermissionSet;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;

public class SiteResourcePanel
  extends JPanel
{
  private static final String CLASS_NAME = SiteResourcePanel.class.getName();
  private static final ADFLogger sLogger = ADFLogger.createADFLogger(CLASS_NAME);

  /** Resource for the message strings */
  private static final ResourceBundle sResourceBundle = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

  /**
   * The fields are assigned before init() because init() hands them to both sub-panels. The field
   * initializers further down run right after super() returns, so they do not overwrite these
   * values.
   */
  public SiteResourcePanel(Context context, GenericSiteResource res, boolean usesCustomSecurity)
  {
    super();
    mContext = context;
    mSiteRes = res;
    mUsesCustomSecurity = usesCustomSecurity;
    init();
  }

  public Context getContext()
  {
    return mContext;
  }

  /**
   * This getter and the ones after it read live values from the properties tab, not from the
   * resource passed to the constructor.
   */
  public String getResGUID()
  {
    return mResAttrPanel.getResGUID();
  }

  public String getDisplayName()
  {
    return mResAttrPanel.getDisplayName();
  }

  public String getResType()
  {
    return mResAttrPanel.getResType();
  }

  public String getIconUrl()
  {
    return mResAttrPanel.getIconUrl();
  }

  public String getContDir()
  {
    return mResAttrPanel.getContDir();
  }

  public String getDesc()
  {
    return mResAttrPanel.getDesc();
  }

  public String getCPTemplType()
  {
    return mResAttrPanel.getCPTemplType();
  }

  public String getCPRepos()
  {
    return mResAttrPanel.getCPRepos();
  }

  public String getCPType()
  {
    return mResAttrPanel.getCPType();
  }

  public String getCPTypeDefVw()
  {
    return mResAttrPanel.getCPTypeDefVw();
  }

  public String getCPCtgName()
  {
    return mResAttrPanel.getCPCtgName();
  }

  public String getCPCtgId()
  {
    return mResAttrPanel.getCPCtgId();
  }

  public String getCPCtgDefVw()
  {
    return mResAttrPanel.getCPCtgDefVw();
  }

  public String getCPViewId()
  {
    return mResAttrPanel.getCPViewId();
  }

  public String getSkinId()
  {
    return mResAttrPanel.getSkinId();
  }

  public String getSkinFamily()
  {
    return mResAttrPanel.getSkinFamily();
  }

  public String getSkinExtends()
  {
    return mResAttrPanel.getSkinExtends();
  }

  /**
   * The access-policy getters read from the security tab in the same pass-through way.
   */
  public boolean isOverrideDefaultAccessPolicy()
  {
    return mAccessPolicyPanel.isOverrideDefaultPolicy();
  }

  public List<RolePermissionSet> getCustomAccessPermissions()
  {
    return mAccessPolicyPanel.getCustomRolePermissions();
  }

  protected void init()
  {
    try
    {
      // The properties tab is built first so its starting type can be stored before the security
      // tab builds its table for the same resource.
      mResAttrPanel = new ResourceAttributesPanel(this, mContext, mSiteRes);
      mCurrentResType = mResAttrPanel.getResType();
      mAccessPolicyPanel = new AccessPolicyPanel(this, mContext, mSiteRes, mUsesCustomSecurity);
      mTabbedPane = new JTabbedPane();
      mTabbedPane.addTab(sResourceBundle.getString("PROPERTIES_TAB_LABEL"), mResAttrPanel);
      mTabbedPane.addTab(sResourceBundle.getString("SECURITY_TAB_LABEL"), mAccessPolicyPanel);
      // This fires on every tab switch. The comparison treats null safely: null then "X" counts as
      // a change, but null then null does not.
      mTabbedPane.addChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          String resType = mResAttrPanel.getResType();
          // The type shown at start is recorded in init(), because the table was already built
          // for it.
          if (mCurrentResType == null ? resType != null : !mCurrentResType.equals(resType))
          {
            mCurrentResType = resType;
            mAccessPolicyPanel.refreshPolicyTable();
          }
        }
      });
      setLayout(new BorderLayout());
      this.add(mTabbedPane, BorderLayout.CENTER);
    }
    catch (Exception e)
    {
      sLogger.logp(Level.WARNING, CLASS_NAME, "init", sResourceBundle.getString("ERROR_SITE_RES_DIALOG_INIT"), e);
      MessageDialog.error(Ide.getMainWindow(), sResourceBundle.getString("ERROR_SITE_RES_DIALOG_TITLE"),
                          sResourceBundle.getString("ERROR_SITE_RES_DIALOG_INIT"), null);
    }
  }

  /**
   * Transient fields are skipped if the Swing panel is ever serialized.
   */
  private transient Context mContext = null;
  private JTabbedPane mTabbedPane = null;
  private ResourceAttributesPanel mResAttrPanel = null;
  private AccessPolicyPanel mAccessPolicyPanel = null;
  private transient GenericSiteResource mSiteRes = null;
  private boolean mUsesCustomSecurity = false;
  /**
   * This holds the resource type the security table was last built or refreshed for.
   */
  private String mCurrentResType = null;
}
