/*
 * Remembers the Admin-mode sub tab of the current space between visits by storing it in the
 * space's preference metadata through the application's MDS session. setFocusOnSubTab fills a null
 * sub tab id from the value stored earlier. Both setFocusOnSubTab and clickNavigationTab call the
 * superclass first and only then call _persistLastSubTab, so what gets saved is the inherited
 * mSubTabViewId as it stands after that call. clickNavigationTab also leaves a request-scope flag
 * saying the admin tab was clicked.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterAdminNavigationBean;

/**
 * Backing bean that backs the Admin mode navigation components.
 *
 */
public final class GroupSpaceAdminNavigationBean extends WebCenterAdminNavigationBean
    implements Serializable
{
  /**
   * Default constructor
   */
  public GroupSpaceAdminNavigationBean()
  {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setFocusOnSubTab(String subTabViewId)
  {
    final String METHOD_NAME = "setFocusOnSubTab";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    _LOG.fine(CLASS_NAME, METHOD_NAME,
              WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                  SpacesResourceBundle.SET_FOCUS_SUB_TAB,
                                                  new Object[]{subTabViewId}));

    // If no sub tab view id is provided, check the preference metadata to see if there is
    // one in there

    if (subTabViewId == null)
    {
      MDSSession appMdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      SpacesContext spacesCtx = SpacesContext.getCurrentInstance();
      try
      {
        // A null argument is replaced by the last admin sub tab recorded in the preference
        // metadata of the space named by the current space name.
        subTabViewId = spacesCtx.getSpacesManager().getSpace(spacesCtx.getCurrentSpaceName())
          .getPreferenceMetadata(appMdsSession, true).getLastAdminSubTab();
      }
      catch (SpacesException ex)
      {
        // A failed lookup is only logged, and subTabViewId stays null and is still passed to the
        // superclass below.
        _LOG.severe(ex);
      }
    }

    super.setFocusOnSubTab(subTabViewId);
    // Runs after the superclass call, so it saves mSubTabViewId as that call left it; each focus
    // change therefore writes and flushes the preference.
    _persistLastSubTab();
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void clickNavigationTab(ActionEvent event)
  {
    final String METHOD_NAME = "clickNavigationTab";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    super.clickNavigationTab(event);
    _persistLastSubTab();
    // Request-scoped marker, so it is visible only for the rest of this request.
    WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_gs_gsAdminTabClicked",
                                                                       true);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  private void _persistLastSubTab()
  {
    // Store the last visited sub tab in the preferences

    MDSSession appMdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
    SpacesContext spacesCtx = SpacesContext.getCurrentInstance();
    try
    {
      // Writes mSubTabViewId into the current space's preference metadata, then flushes the MDS
      // session so the change is written out at once.
      spacesCtx.getSpacesManager().getSpace(spacesCtx.getCurrentSpaceName())
        .getPreferenceMetadata(appMdsSession, false).setLastAdminSubTab(mSubTabViewId);
      appMdsSession.flushChanges();
    }
    catch (Exception ex)
    {
      // Any failure, including one in flushChanges, is only logged, so navigation goes on even
      // when the preference cannot be saved.
      _LOG.severe(ex);
    }
  }

  private static String CLASS_NAME = GroupSpaceAdminNavigationBean.class.getName();
  private static ADFLogger _LOG = SpacesConstants.LOGGER;

  private static final long serialVersionUID = 110101L; // Serial Version UID
}
