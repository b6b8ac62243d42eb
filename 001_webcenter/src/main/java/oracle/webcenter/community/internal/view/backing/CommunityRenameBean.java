/*
 * Backing bean for a popup that renames a community row, changing its internal name, its display
 * name or both. Two value-change listeners record which field was edited, and
 * processReturnFromRenameCommunity then acts on those flags. It renames through the SpacesManager,
 * stores the display name in translations and space metadata, and updates any open shell tab for
 * the space. Afterwards it resets its state, hides the popup with client script and refreshes the
 * communities dashboard. The listeners must fire before the action listener in the same submit,
 * since the flags and the two edited values are the only state shared between the steps.
 */
package oracle.webcenter.community.internal.view.backing;

import java.sql.Timestamp;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.TableOfCommunitiesBean;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class CommunityRenameBean {

  /**
   * The value being edited: null means getNewName falls back to the row's current name, and
   * resetValues sets it to the empty string.
   */
  private String newName;
  private String newDisplayName;
  /**
   * Set by the value-change listeners and cleared only by resetValues, these flags decide which
   * branches of processReturnFromRenameCommunity run.
   */
  private boolean nameChanged = false;
  private boolean displayNameChanged = false;

  private static final String SPACES_ERROR_BUNDLE = SpacesErrorBundle.class.getName();

  private static ADFLogger _LOG = ADFLogger.createADFLogger(CommunityRenameBean.class.getPackage());

  private static final String _CLASS_NAME = CommunityRenameBean.class.getName();

  /**
   * The component id is resolved relative to the action event's source in _closePopup, so it must
   * be reachable from the button that fires the action.
   */
  private static final String _EDIT_POPUP = "RenamePopup";

  public CommunityRenameBean() {
    super();
  }

  /**
   * Compares the submitted value with the row's current name before any trimming, so typing the
   * original name back clears the flag. For example, for row "sales", the value "sales" gives
   * false, while "sales2" or " sales" gives true.
   */
  public void communityNameChanged(ValueChangeEvent valueChangeEvent) {
    final String METHOD_NAME = "communityNameChanged";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);

    FacesContext fc = FacesContext.getCurrentInstance();
    Application app = fc.getApplication();
    String origSpaceName = (String)app.evaluateExpressionGet(fc, "#{row.name}", String.class);

    String newValue = (String)valueChangeEvent.getNewValue();
    if (origSpaceName.equals(newValue)) {
      nameChanged = false;
    } else {
      nameChanged = true;
    }
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);

  }

  /**
   * Any change event sets the flag, even one whose new value equals the stored display name, and
   * nothing here ever sets it back to false.
   */
  public void communityDisplayNameChanged(ValueChangeEvent valueChangeEvent) {
      displayNameChanged = true;
  }

  /**
   * Action listener that applies the edits, closes the popup and refreshes the list. Every failure
   * is caught at the end and displayed as an error rather than thrown.
   */
  public void processReturnFromRenameCommunity(ActionEvent ae) {

    final String METHOD_NAME = "processReturnFromRenameCommunity";
    _LOG.fine(_CLASS_NAME, METHOD_NAME, "Rename Group Space called");

    try {
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
      FacesContext fc = FacesContext.getCurrentInstance();

      // With nothing changed, no rename or metadata work is done, but the popup is still closed
      // and the dashboard refreshed below.
      if (!nameChanged && !displayNameChanged) {
        if (_LOG.isFiner()) {
          _LOG.finer(_CLASS_NAME, METHOD_NAME,
                     "Neither Name Nor Display Name Changed.");
        }

      } else {
        Application app = fc.getApplication();
        String origSpaceName = (String)app.evaluateExpressionGet(fc, "#{row.name}", String.class);

        String newSpaceName = getNewName();
        _LOG.fine(_CLASS_NAME, METHOD_NAME,
                  "Rename Group Spaces called Internal Name changed from " + origSpaceName + " to " +
                  newSpaceName);

        // Only literal space characters are replaced, so " my team " becomes "my_team" while tabs
        // inside the name are kept.
        if (nameChanged == true) {
            //private names cant have spaces
          newSpaceName = newSpaceName.trim().replace(" ", "_");

          SpacesManagerFactory managerFactory =
              (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
          SpacesManager manager = managerFactory.getSpacesManager();
          // The rename happens before the display-name step, so that step looks the space up under
          // spaceName, which is the new name when one was given.
          manager.renameGroupSpace(origSpaceName, newSpaceName);
        }

          String spaceName = (nameChanged) ? newSpaceName : origSpaceName;
          if(displayNameChanged) {
              _LOG.fine(_CLASS_NAME,
                        METHOD_NAME,
                        "Display Name changed to "+getNewDisplayName());

              // Metadata edits go through this session and are written by flushChanges. The
              // repository is then updated from metadata read again through the same session.
              MDSSession session = appCtx.createMDSSession();
              Space space = getSpace(spaceName);
              // The translations entry is keyed from the scope's GUID, so the localized display
              // name follows the new value as well as the metadata does.
              Scope scope = ServiceContext.getContext().findScopeByGUID(space.getGSMetadata().getGuid());
              String displayNameKey =
                  SpacesUtils.getSpaceMetadataDisplayNameString(scope.getGUID());
              TranslationsManager transMgr = new TranslationsManager(scope);
              transMgr.updateEntry(displayNameKey, getNewDisplayName());
              space.getMetadata(session, false).setDisplayName(getNewDisplayName());
              // also update the display name used in open tabs/menu items
              space.setDisplayName(getNewDisplayName());
              session.flushChanges();

              SpaceRepositoryUtils.updateSpace(space.getMetadata(session, true));
          }

          // Re-Tab - Replace the open tabs corresponding to the renamed group space, with the new names.
          try {
            if (_LOG.isFiner()) {
              _LOG.finer(_CLASS_NAME, METHOD_NAME, "Going to update tabs with name change");
            }
            // and update the open tabs
            if (!nameChanged) newSpaceName = origSpaceName;
            updateTabModelWithRename(origSpaceName, newSpaceName);
          } catch (Exception ex) {
            //could not rename the corresponding opened tabs
            _LOG.severe(ex);
            WCApplicationContext.getCurrentInstance().displayWarning(
                SpacesResourceBundle.class.getCanonicalName(),
                SpacesResourceBundle.COULD_NOT_REFRESH_OPEN_TABS_AFTER_RENAME, null);
          }
          // Runs only when something changed, which clears both flags and both values for the next
          // use of the popup.
          resetValues();
      }

      _LOG.fine(_CLASS_NAME, METHOD_NAME, "Rename Group Space completed sucessfully.");

      if (_LOG.isFiner()) {
        _LOG.finer(_CLASS_NAME, METHOD_NAME, "Closing the popup Rename popup after succesfful validation");
      }
      _closePopup(ae);

      // A request attribute set to true, so that other request-scoped code can see that the
      // communities list needs a refresh.
      fc.getExternalContext().getRequestMap().put("o_w_gs_refreshGroupSpaces", true);

        Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        
        // The communities table bean is read from the page-flow scope under a fixed key, and its
        // dashboard panel is refreshed directly.
        TableOfCommunitiesBean tableOfCommunitiesBean =(TableOfCommunitiesBean)pageFlowScope.get("tableOfCommunitiesBean");
        tableOfCommunitiesBean.refreshPanelDashBoard();
        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
    } catch (Exception ex) {
      // WebCenterExceptions are shown as they are. Anything else is wrapped in a SpacesException
      // with UNKNOWN_ERROR_IN_RENAME_GS and shown.
      if (ex instanceof WebCenterException) {
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        appCtx.displayError((WebCenterException)ex);
      } else {
        SpacesException se =
          new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.UNKNOWN_ERROR_IN_RENAME_GS , null, ex, null);
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        appCtx.displayError(se);
      }
    }
  }

  /**
   * Does nothing unless a tab for oldName is open (index at least 0). On a rename, it builds a new
   * root tab at the new context URL, copies visibility, label and lock state from the old tab, and
   * replaces it at the same index.
   */
  private void updateTabModelWithRename(String oldName, String newName) throws WebCenterException {
    String oldContextURL = WebCenterUtils.getContextURL(oldName);
    String newContextURL = WebCenterUtils.getContextURL(newName);

    WCApplicationContext wcCtx = WCApplicationContext.getCurrentInstance();
    WebCenterTabManager tabManager = wcCtx.getApplication().getPagesManager().getTabManager();

    int tabIndex = ShellUtils.indexOfGroupSpaceTabByName(oldName);
    if (tabIndex >= 0) {
      if (nameChanged) {
          WebCenterShellTabModel oldTab =
              (WebCenterShellTabModel)tabManager.findPrimaryTab(oldContextURL);
          // The old context URL's entries are removed from the shell's flat map before the
          // replacement tab is built.
          ShellUtils.removeContextEntriesFromMMFlatMap(oldContextURL);

          WCShellTabModel newTab = new GroupSpaceRootTabModel(newContextURL);
          newTab.setVisible(oldTab.isVisible());
          newTab.setLabel(oldTab.getLabel());
          ((WebCenterShellTabModel)newTab).setLocked(oldTab.isLocked());
          // The replacement tab is stamped with the current time as its accessed time.
          newTab.setAccessedTime(new java.sql.Timestamp(System.currentTimeMillis()));

          // Children are prepared before replaceTab, so the tab is put in place fully built.
          newTab.prepareChildren();
          tabManager.replaceTab(newTab, null, tabIndex);
      }
        // Cannot rerender heading, replace tab with new Label so shell can detect change
        if(displayNameChanged) {
            // When both names changed, this index now holds the replacement tab, so the label
            // copied from the old tab is overwritten with the new display name.
            WCShellTabModel tab =
                (WCShellTabModel)tabManager.getTabs().get(tabIndex);
            tab.setLabel(getNewDisplayName());
        }


      // Marking the manager dirty and refreshing the top-level tabs makes the shell redraw the
      // replaced or relabelled tab.
      tabManager.markAsDirty();
      ShellUtils.refreshTopLevelTabs();
    }
  }

  public void setNewName(String name) {
    newName = name;
  }

  /**
   * Lazily defaults to the row's current name, so the input opens showing the existing value.
   */
  public String getNewName() {
    final String METHOD_NAME = "getNewName";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);

    if (newName == null) {
      FacesContext fc = FacesContext.getCurrentInstance();
      Application app = fc.getApplication();
      newName = (String)app.evaluateExpressionGet(fc, "#{row.name}", String.class);
    }
      
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
    return newName;
  }
    
    public void setNewDisplayName(String displayName) {
        newDisplayName = displayName;
    }

    /**
     * Lazily defaults to the row's current display name, in the same way as getNewName.
     */
    public String getNewDisplayName() {
        final String METHOD_NAME = "getNewDisplayName";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        if (newDisplayName == null) {
          FacesContext fc = FacesContext.getCurrentInstance();
          Application app = fc.getApplication();
          newDisplayName = (String)app.evaluateExpressionGet(fc, "#{row.displayName}", String.class);
        }

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return newDisplayName;
    }

  /**
   * Builds the display prefix for a space URL. For host "myhost01" on port 8888, "myhost01:8888"
   * becomes "myhost...", any query string from the first "?" is dropped, and a "/" is appended.
   */
  public String getTruncatedSpaceURL() {
    String spacesURL = null;

      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
      spacesURL = appCtx.getNavigableURL("/spaces");

    HttpServletRequest request =
      (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
    // The server name is cut to at most six characters. A shorter one is kept whole.
    String toReplace = request.getServerName().substring(0, Math.min(6, request.getServerName().length())) + "...";

    // replace the combination serverName:Port with the truncated server name
    String hostPort = request.getServerName() + ":" + request.getServerPort();
    // replaceAll reads hostPort as a regular expression, so a dot in the host name matches any
    // character.
    spacesURL = spacesURL.replaceAll(hostPort, toReplace);

      if(spacesURL.contains("?")) {
        spacesURL = spacesURL.substring(0, spacesURL.indexOf("?"));
      }

    spacesURL = spacesURL + "/";

    return spacesURL;
  }

  /**
   * Looks the space up by its internal name through the spaces manager obtained from the factory.
   */
  private static Space getSpace(String spaceName) throws SpacesException {
    SpacesManagerFactory managerFactory =
      (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
    SpacesManager manager = managerFactory.getSpacesManager();
    return manager.getSpace(spaceName);
  }

  private static SpaceTemplate getTemplate(String templateName) throws SpacesException {
    SpacesTemplateManagerFactory templateManagerFactory =
      (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
    SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
    return manager.getTemplate(templateName);
  }

  /**
   * Uses empty strings rather than null, so the getters do not read the row values again for this
   * bean instance.
   */
  private void resetValues() {

    newName = "";
      newDisplayName = "";
    nameChanged = false;
      displayNameChanged = false;
  }

  /**
   * Closes the popup on the client: it resolves the popup relative to the event source, takes its
   * client id and adds a hide script to the response.
   */
  private void _closePopup(ActionEvent ae) throws SpacesException {
    final String METHOD_NAME = "_closePopup";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    FacesContext fc = FacesContext.getCurrentInstance();
    UIComponent popup = ae.getComponent().findComponent(_EDIT_POPUP);
    String popupId = popup.getClientId(fc);
    if (_LOG.isFiner()) {
      _LOG.finer(_CLASS_NAME, METHOD_NAME, "Closing the popup whose ID={0}", new Object[] { _EDIT_POPUP });
    }

    ExtendedRenderKitService service =
      Service.getRenderKitService(fc, ExtendedRenderKitService.class);
    // The script runs in the browser once the response is rendered, so the popup is hidden only
    // after this request completes.
    service.addScript(fc, "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }

}
