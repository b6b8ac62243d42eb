/*
 * Backs a community general-settings screen: change listeners record what the user altered, and
 * the save action compares the edited community bean against the stored metadata before persisting
 * through a bound save method. Listeners such as siteSkinChanged and communityDisplayNameChanged
 * raise mPageRefreshRequired and mTabRefreshRequired, and JSF broadcasts value-change events
 * before the action event of the same request, so saveGeneralSettings sees the flags and clears
 * them after acting. A second path opens, copies for editing, or restores four special community
 * pages, writing the chosen page into the community's UI metadata. Getters for public, inherited,
 * access and registration state cache their first backend read in nullable fields until a form
 * setter replaces them.
 */
package oracle.webcenter.community.internal.view.backing;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.generalsettings.model.DateFormatSetting;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceException;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.spaces.GroupSpaceEvent;
import oracle.webcenter.spaces.GroupSpaceListenerSet;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.UiMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterViewUtilsBean;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.ReturnEvent;

/**
 * Per-instance state is of two kinds: nullable caches (mPublicFlag, mInheritFromParent,
 * mChildSpaceFlag, mGSAccess, tags) filled from the backend on first read and then holding
 * whatever the form sets, and refresh flags that event listeners raise for the next
 * saveGeneralSettings call. Error handling follows one pattern across methods: a
 * WebCenterException is displayed as is, any other exception is wrapped with a bundle key naming
 * the operation and displayed, and getters then return whatever value they had reached.
 */
public class CommunityGeneralSettingsBacker {
    private UIComponent mIconComponent;

    /**
     * Records in page-flow scope under statusChanged whether the closed checkbox now differs from
     * the stored metadata. Example: metadata says closed=false and the new value is TRUE, so true
     * is stored; a new value of FALSE stores false. When the metadata is null the community counts
     * as open. A null new value fails unboxing and is reported through the catch like any other
     * error.
     */
    public void communityStatusChanged(ValueChangeEvent event) {
        final String METHOD_NAME = "communityStatusChanged";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME,
                  METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.COMM_STATUS_CHANGED,
                                                      null));

        String communityName = null;
        try {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            MDSSession mdsSession = appCtx.getMDSSession();
            communityName = SpacesUtils.getCurrentSpaceName();
            Space community = getSpace(communityName);
            // Metadata read with true is used for reading throughout; launchPage and restorePage
            // fetch it again with false to obtain the writable UiMetadata they change before
            // flushing.
            SpaceMetadata metaData = community.getMetadata(mdsSession, true);
            boolean status = false;
            if (metaData != null) {
                status = metaData.isClosed();
            }
            Boolean newValue = (Boolean) event.getNewValue();
            if (status == newValue.booleanValue()) {
                RequestContext.getCurrentInstance().getPageFlowScope().put(_COMMUNITY_STATUS_CHANGED,
                                                                           false);
            } else {
                RequestContext.getCurrentInstance().getPageFlowScope().put(_COMMUNITY_STATUS_CHANGED,
                                                                           true);
            }
        } catch (Exception e) {
            // communityName stays null if the failure happens before the current space name is
            // read, so the wrapped ERROR_CHECK_GS_STATUS message then carries a null argument.
            WebCenterException ex = null;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException) e;
            } else {
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.ERROR_CHECK_GS_STATUS,
                                               new Object[] { communityName }, e);
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Only raises hasPublicValueChanged; saveGeneralSettings clears it in its finally block
     * whether the save succeeds, fails or returns early on validation.
     */
    public void publicFlagChanged(ValueChangeEvent event) {
        final String METHOD_NAME = "publicFlagChanged";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        setHasPublicValueChanged(true);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);

    }

    /**
     * Re-navigates to the current URI so the whole page reloads and shows whatever the template
     * dialog changed; the returned event's value is not read.
     */
    public void returnFromTemplateDialog(ReturnEvent event) {
        final String METHOD_NAME = "returnFromTemplateDialog";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        WCApplicationContext.getCurrentInstance().navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Builds the list once per bean instance from the shell-wide map, keeping only the default and
     * gsDefault entries in that order; later calls return the same list object. A key absent from
     * the map puts a null entry in the list.
     */
    public List<SelectItem> getPossibleChromeLevels() {
        final String METHOD_NAME = "_GetCustAttrListFromMetadata";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(CLASS_NAME,
                  METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.FETCH_CHROME_LEVELS,
                                                      null));

        // Only the "default" and "gsDefault" chrome levels are offered for a community.
        if (mPossibleChromeLevels == null) {
            Map<String, SelectItem> allLevels = ShellUtils.getPossibleChromeLevels();
            mPossibleChromeLevels = new ArrayList<SelectItem>(2);
            mPossibleChromeLevels.add(allLevels.get("default"));
            mPossibleChromeLevels.add(allLevels.get("gsDefault"));
        }

        if (mPossibleChromeLevels != null) {
            _LOG.fine(CLASS_NAME,
                      METHOD_NAME,
                      WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                          SpacesResourceBundle.NUMBER_OF_CHROME,
                                                          new Object[] { mPossibleChromeLevels.size() }));
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return mPossibleChromeLevels;
    }

    /**
     * Opens the page of the requested type, in edit mode if asked.  A seeded
     * default page is first copied locally before it is edited.
     * @param event
     */
    public void launchPage(ActionEvent event) {
        // Expects the source component to carry a pageType attribute matching one of the
        // _PAGETYPE_ constants and a Boolean editMode attribute. The flow resolves the destination
        // from UiMetadata or a seeded default, then in edit mode either copies the seeded page,
        // grants permissions and records the copy in metadata, or edits the existing custom page;
        // outside edit mode it navigates to the destination. A null attribute map returns silently
        // without logging the exit.
        final String METHOD_NAME = "launchPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            Map attribMap = event.getComponent().getAttributes();
            if (attribMap == null) {
                return;
            }
            String pageType = (String) attribMap.get(_COMMUNITY_GENERAL_PAGE_TYPE);
            Boolean useEditMode = (Boolean) attribMap.get("editMode");
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            // A session is created here rather than taken from the context; the read below, the
            // writable metadata fetched later and the flushChanges call all go through it, so the
            // metadata update lands in this one session.
            MDSSession mdsSession = appCtx.createMDSSession();

            String communityName = SpacesUtils.getCurrentSpaceName();
            Space community = getSpace(communityName);
            UiMetadata uim = community.getMetadata(mdsSession, true).getUiMetadata();

            _LOG.finer(CLASS_NAME,
                       METHOD_NAME,
                       "pageType = {0}, editMode = {1}, now trying to figure out page",
                       new Object[] { pageType,
                                      useEditMode });

            String destination = null;
            boolean isDefaultPage = false;

            // Each page type first takes the custom page recorded in UiMetadata; only when none is
            // recorded is the seeded path used and isDefaultPage set. Example: pageType SIDEBAR
            // with getSideBar() returning null selects the seeded side-bar page and marks it
            // default. A pageType matching none of the four leaves destination null.
            if (_PAGETYPE_UNAUTHORIZED.equals(pageType)) {
                destination = uim.getLoginFailedPage();
                if (destination == null) {
                    destination = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx";
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_REGISTRATION.equals(pageType)) {
                destination = uim.getSelfRegistration().getPage();
                if (destination == null) {
                    destination = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx";
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_UNAVAILABLE.equals(pageType)) {
                destination = uim.getOfflinePage();
                if (destination == null) {
                    destination = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/OfflinePage.jspx";
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_SIDEBAR.equals(pageType)) {
                destination = uim.getSideBar();
                if (destination == null) {
                    destination = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceSideBar.jspx";
                    isDefaultPage = true;
                }
            }

            HttpServletRequest req =
                (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // The shell context URL is appended as wc.contextURL on both the edit path and the
            // navigate path.
            String shellContextURL = WebCenterShellManager.getInstance().getContextURL(req);

            // useEditMode is unboxed here, so a component without an editMode attribute ends in
            // the catch and shows CANNOT_OPEN_REQUESTED_PAGE.
            if (useEditMode) {
                // Only a seeded default is copied; a custom page already recorded in metadata is
                // edited in place, so repeated edits reuse the first copy instead of creating new
                // ones.
                if (isDefaultPage) {
                    _LOG.fine(CLASS_NAME,
                              METHOD_NAME,
                              "page to be edited is a seeded one, so creating copy ({0})",
                              destination);
                    PageDef newPageDef = _createLocalPageCopy(destination);
                    // destination is replaced by the view id of the copy; from here a null
                    // destination means the copy could not be resolved, which skips the grants and
                    // the metadata update and ends in the ERROR_COPYING_PAGE_FOR_EDIT message.
                    destination = appCtx.getApplication().getPagesManager().getPageViewId(newPageDef);

                    // grant view and manage permissions on the copied page
                    if (destination != null) {
                        // Two grants are made on the copy's permission target: view for
                        // Spaces-User through the application security manager obtained with the
                        // MDS session, and manage for Moderator through the community's own
                        // security manager, which is then saved.
                        String securityTarget =
                            WebCenterSecurityUtils.constructPermissionTargetForPage(appCtx.getCurrentScope().getName(),
                                                                                    newPageDef);

                        WCSecurityManager wcManager = WebCenterConfig.getInstance().getSecurityManager(mdsSession);
                        wcManager.setPermissionToRole("Spaces-User",
                                                      CustomPagePermission.class,
                                                      securityTarget,
                                                      "view",
                                                      null,
                                                      true);

                        WCSecurityManager spacesManager = community.getSecurityManager();
                        spacesManager.setPermissionToRole("Moderator",
                                                          CustomPagePermission.class,
                                                          securityTarget,
                                                          "manage",
                                                          null,
                                                          true);
                        spacesManager.save();
                    }

                    // if we were able to copy page, then update community metadata
                    if (destination != null) {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "updating community metadata to register created page");

                        // The setter chosen mirrors the getter used during resolution, so the
                        // copy's view id fills the empty slot for this page type; later launches
                        // then find it there and skip the copy.
                        UiMetadata writeableUim = community.getMetadata(mdsSession, false).getUiMetadata();
                        // create a writeable UiMetadata object for updating and commit to back-end
                        if (_PAGETYPE_UNAUTHORIZED.equals(pageType)) {
                            writeableUim.setLoginFailedPage(destination);
                        } else if (_PAGETYPE_REGISTRATION.equals(pageType)) {
                            writeableUim.getSelfRegistration().setPage(destination);
                        } else if (_PAGETYPE_UNAVAILABLE.equals(pageType)) {
                            writeableUim.setOfflinePage(destination);
                        } else if (_PAGETYPE_SIDEBAR.equals(pageType)) {
                            writeableUim.setSideBar(destination);
                        }
                        mdsSession.flushChanges(); // write back to MDS back-end

                        _LOG.fine(CLASS_NAME,
                                  METHOD_NAME,
                                  "community metadata updated with new page information");
                    }
                }
                // Reached with a null destination only when the copy failed or the page type was
                // unrecognised; the FacesMessage is added with a null client id, so it is a
                // page-level message rather than one tied to a component.
                if (destination != null) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "now opening page {0} in edit mode", destination);

                    String finalDestination =
                        WebCenterShellTabModel.appendParameter(destination, "wc.contextURL", shellContextURL);
                    WCApplicationContext.getCurrentInstance().launchInEditMode(finalDestination);
                } else {
                    String errorSummary =
                        WebCenterUtils.getTranslatedMessage(WP_ERROR_BUNDLE,
                                                            WebCenterErrorBundle.ERROR_COPYING_PAGE_FOR_EDIT_SUMMARY,
                                                            null);
                    String errorDetail =
                        WebCenterUtils.getTranslatedMessage(WP_ERROR_BUNDLE,
                                                            WebCenterErrorBundle.ERROR_COPYING_PAGE_FOR_EDIT_DETAIL,
                                                            null);
                    FacesContext.getCurrentInstance().addMessage(null,
                                                                 new FacesMessage(FacesMessage.SEVERITY_ERROR, errorSummary,
                                                                                  errorDetail));
                }
            } else { // navigate to page
                // Outside edit mode no copy is made; a seeded default path is navigated to
                // directly.
                String finalDestination =
                    WebCenterShellTabModel.appendParameter(destination, "wc.contextURL", shellContextURL);

                _LOG.finer(CLASS_NAME, METHOD_NAME, "navigating to {0}", finalDestination);
                WCApplicationContext.getCurrentInstance().navigateToURI(finalDestination);
            }
        } catch (Exception ex) {
            // Any exception in the whole flow, including one from the copy or the grants, is
            // displayed; work already committed before it, such as saved grants or a flushed
            // metadata change, stays in place.
            WebCenterException presentableEx = null;
            if (ex instanceof WebCenterException) {
                presentableEx = (WebCenterException) ex;
            } else {
                presentableEx =
                        new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.CANNOT_OPEN_REQUESTED_PAGE, null,
                                               ex);
            }
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
    }

    /**
     * The four restore actions each pass a fixed page type to restorePage; the event itself is not
     * read.
     */
    public void restoreUnauthorized(ActionEvent event) {
        final String METHOD_NAME = "restoreUnauthorized";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        restorePage(_PAGETYPE_UNAUTHORIZED);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    public void restoreUnavailable(ActionEvent event) {
        final String METHOD_NAME = "restoreUnavailable";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        restorePage(_PAGETYPE_UNAVAILABLE);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    public void restoreSubscription(ActionEvent event) {
        final String METHOD_NAME = "restoreSubscription";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        restorePage(_PAGETYPE_REGISTRATION);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    public void restoreSidebar(ActionEvent event) {
        final String METHOD_NAME = "restoreSidebar";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        restorePage(_PAGETYPE_SIDEBAR);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Undoes what launchPage's edit path created: when UiMetadata records a custom page for the
     * type, the entry is set to an empty string, the change is flushed, and the page is deleted
     * through the page service. When nothing is recorded the community already uses the seeded
     * default and nothing is written. Example: getOfflinePage() returning a copied view id clears
     * the offline slot and deletes that page.
     */
    private void restorePage(String pageType) {
        final String METHOD_NAME = "restorePage";
        _LOG.entering(CLASS_NAME, METHOD_NAME, pageType);

        try {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            MDSSession mdsSession = appCtx.createMDSSession();

            String communityName = SpacesUtils.getCurrentSpaceName();
            Space community = getSpace(communityName);

            UiMetadata uim = community.getMetadata(mdsSession, true).getUiMetadata();

            String destination = null;
            boolean isDefaultPage = false;

            if (_PAGETYPE_UNAUTHORIZED.equals(pageType)) {
                destination = uim.getLoginFailedPage();
                if (destination == null) {
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_REGISTRATION.equals(pageType)) {
                destination = uim.getSelfRegistration().getPage();
                if (destination == null) {
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_UNAVAILABLE.equals(pageType)) {
                destination = uim.getOfflinePage();
                if (destination == null) {
                    isDefaultPage = true;
                }
            } else if (_PAGETYPE_SIDEBAR.equals(pageType)) {
                destination = uim.getSideBar();
                if (destination == null) {
                    isDefaultPage = true;
                }
            }

            // isDefaultPage is set only when destination is null, so this test passes exactly when
            // a custom page is recorded.
            if (!isDefaultPage &&
                destination != null) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "updating group space metadata to remove page " + pageType);

                UiMetadata writeableUim = community.getMetadata(mdsSession, false).getUiMetadata();
                // create a writeable UiMetadata object for updating and commit to back-end
                if (_PAGETYPE_UNAUTHORIZED.equals(pageType)) {
                    writeableUim.setLoginFailedPage("");
                } else if (_PAGETYPE_REGISTRATION.equals(pageType)) {
                    writeableUim.getSelfRegistration().setPage("");
                } else if (_PAGETYPE_UNAVAILABLE.equals(pageType)) {
                    writeableUim.setOfflinePage("");
                } else if (_PAGETYPE_SIDEBAR.equals(pageType)) {
                    writeableUim.setSideBar("");
                }
                // The metadata entry is flushed before the page is deleted, so if deletion then
                // fails the community no longer points at the page, the error is displayed, and
                // the page itself remains.
                mdsSession.flushChanges();

                _LOG.fine(CLASS_NAME, METHOD_NAME, "group space metadata updated");

                // we've cleared the flag, now delete the physical page
                String scopeName = WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
                // The page service is bound to the same session and the current scope name;
                // invalidateScopeCache is called after deletion, matching _createLocalPageCopy,
                // which calls it before looking up a new view id.
                PageService pageService =
                    PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));
                PageDef pageDef = pageService.getPageByViewID(destination);
                pageService.deletePage(pageDef);
                pageService.invalidateScopeCache();

                _LOG.fine(CLASS_NAME, METHOD_NAME, pageType + " page deleted");
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.RESTORE_PAGE_UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Runs in a fixed order: validate the subscription-role choice without touching MDS, read
     * stored metadata and security state, detect logo, inheritance and site-template changes,
     * invoke the bound save method, apply the public flag, perform page, tab and footer refreshes,
     * then reload the Space object's cached fields, tags and tab status and announce a
     * display-name change. The listener flags it consumes must be set before it runs, and
     * hasPublicValueChanged is cleared on every exit through the finally block.
     */
    public void saveGeneralSettings(ActionEvent event) {

        final String METHOD_NAME = "saveGeneralSettings";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME,
                           METHOD_NAME,
                           "Checking if any role/workflow metadata is to be updated");
            }
            // spaceType is the bound community bean carrying the user's edits; it is compared
            // below with originalMetadata read from MDS, which still holds the stored values
            // because the bound save has not run yet.
            SpaceType spaceType =
                facesCtx.getApplication().evaluateExpressionGet(facesCtx, COMMUNITY_BEAN_RESULT,
                                                                            SpaceType.class);
            SubscriptionApprovalMetadata subscriptionMetadata =
                spaceType.getWorkflowApproval().getSubscriptionApproval();
            String groupSpaceName = spaceType.getName();
            String groupSpaceDisplayName = spaceType.getDisplayName();
            subscriptionMetadata.isApprovalRequired();
            // isCustomRoles is true when subscriptions are limited to chosen roles; disReg is true
            // when self-registration is off, as derived by getDisableReg.
            boolean isCustomRoles = !subscriptionMetadata.isEnableAllRoles();
            boolean disReg = getDisableReg();
            List<RoleWorkflowMetadata> currentRoleMetadataList = subscriptionMetadata.getRoleWorkflow();

            // With custom roles and self-registration enabled, at least one role
            // must be open for subscription; otherwise raise an error.
            if (isCustomRoles &&
                !disReg) {
                // Example: roles A and B both with canRequest false, custom roles on and
                // self-registration on, gives no chosen role, so the error message is queued and
                // the method returns before anything is saved. An empty role list fails the same
                // way. With self-registration off or all roles enabled, the loop is skipped.
                boolean subscriptionRoleChosen = false;
                for (RoleWorkflowMetadata current : currentRoleMetadataList) {
                    if (current.isCanRequest()) {
                        subscriptionRoleChosen = true;
                        break;
                    }
                }
                if (!subscriptionRoleChosen) {
                    String errorSummary =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.NO_ROLE_ENABLED_FOR_SUBSCRIPTION, null);
                    String errorDetail =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL,
                                                            null);
                    FacesMessage errMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, errorSummary, errorDetail);
                    FacesContext.getCurrentInstance().addMessage(null, errMessage);
                    // Returning from inside the try still runs the finally block, but the exit log
                    // line after it is skipped.
                    return;
                }
            }
            //:~ Now checks that do require that we hit the MDS

            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            MDSSession mdsSession = appCtx.getMDSSession();

            WCSecurityManager secMgr = currentSpace.getSecurityManager();
            SpaceType originalMetadata = currentSpace.getMetadata(mdsSession, true);
            // Both backend values are read before the bound save runs, so the later comparisons
            // reflect the state at the start of this request. publicInScreen comes from
            // getPublicFlag, which holds the form's value once a setter has run, or the backend
            // value otherwise.
            boolean publicInBackend = secMgr.isPublic();
            boolean publicInScreen = getPublicFlag();
            // Captured before the save so a display-name change can be detected at the end of the
            // method.
            String origDispName = originalMetadata.getDisplayName();

            // Refresh the page only if the logo has changed
            String originalLogoPath = originalMetadata.getLogo();
            String changedLogoPath = spaceType.getLogo();

            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME,
                            METHOD_NAME,
                            "originalLogoPath = {0}, changedLogoPath = {1}",
                            new Object[] { originalLogoPath,
                                           changedLogoPath });
            }
            // Null-safe inequality: stored a.png and edited b.png refreshes; stored null and
            // edited a.png refreshes; stored a.png and edited null refreshes, because equals(null)
            // is false; both null does not.
            if ((originalLogoPath != null &&
                 !originalLogoPath.equals(changedLogoPath)) ||
                ((originalLogoPath == null) &&
                 (changedLogoPath != null))) {
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Logo has been updated, so ensuring page is refreshed");
                }
                mPageRefreshRequired = true;
            }

            // Only breaking inheritance is applied here. Example: the space has a security parent
            // (backend true) and the form says false, so inheritance is broken and a page refresh
            // requested. Form true with backend false, or both equal, changes nothing in this
            // method.
            boolean inheritInBackend = (currentSpace.getSecurityParent() != null);
            boolean inheritInScreen = getInheritFromParent();

            if (!inheritInScreen && inheritInScreen != inheritInBackend) {
                currentSpace.setInheritFromParent(false); // false => break inheritance
                mPageRefreshRequired = true;
            }

            //Reset Dynamic chrome type if User changes the site template
            if (spaceType.getUiMetadata().getShellChromeType() != null) {
                // Same null-safe comparison as the logo check, applied to the site template id.
                // When it changed, the edited bean's chrome type is cleared before the bound save,
                // so the stored chrome override is dropped along with the new template. When no
                // chrome type is set, nothing is compared.
                String originalSiteTempId = originalMetadata.getUiMetadata().getGsSiteTemplateId();
                String changedSiteTempId = spaceType.getUiMetadata().getGsSiteTemplateId();
                if ((originalSiteTempId != null && !originalSiteTempId.equals(changedSiteTempId)) ||
                    (originalSiteTempId == null && changedSiteTempId != null)) {
                    spaceType.getUiMetadata().setShellChromeType(null);
                }
            }

            // Save the changes through the data control

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Calling DC's save method");
            }
            try {
                ELContext elCtx = facesCtx.getELContext();
                // The method expression takes no parameters and is invoked with an empty argument
                // array; everything edited in the bound bean is persisted through it.
                MethodExpression me =
                    facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx,
                                                                                            _GENERAL_SETTINGS_SAVE, null,
                                                                                            new Class[] {});
                me.invoke(elCtx, new Object[] {});
            } catch (RuntimeException re) {
                // A save failure is displayed but does not end the method: the public flag,
                // refreshes and Space reload below still run.
                WebCenterException ex =
                    new WebCenterException(SpacesErrorBundle.class.getName(),
                                           SpacesErrorBundle.UNABLE_TO_SAVE_GS_CHANGES, null, re);
                appCtx.displayError(ex);
            }

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME,
                           METHOD_NAME,
                           "Checking if group space needs to be made public/private");
            }

            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Calling the popup if the GS has been made public" + "and the value has been successfully set in the backend");
            }

            new CommunityPermission(originalMetadata.getGuid(), "view");
            // setPublic is called only when form and backend differ. Example: backend false, form
            // true calls setPublic(true); backend true, form false calls setPublic(false); equal
            // values make no call.
            if (publicInScreen &&
                (publicInScreen != publicInBackend)) {
                secMgr.setPublic(true);
            } else if ((!publicInScreen) &&
                       (publicInScreen != publicInBackend)) {
                secMgr.setPublic(false);
            }

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Making UI updates, if needed");
            }

            // Each refresh flag is cleared after use so a further save from the same bean instance
            // does not repeat the reload or relabel unless a listener raises it again.
            if (mPageRefreshRequired) {
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Refreshing whole document");
                }

                WCApplicationContext.getCurrentInstance().navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
                mPageRefreshRequired = false;
            }

            if (mTabRefreshRequired) {

                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Refreshing top-level tab");
                }

                mTabRefreshRequired = false;

                // Relabels the space's top-level tab with the display name taken from the edited
                // bean, since communityDisplayNameChanged raised the flag.
                updateTabModelWithDisplayName(groupSpaceName, groupSpaceDisplayName);

            }

            //remove footer from pageFlowScope
            Map<String, Object> pageflowScope = RequestContext.getCurrentInstance().getPageFlowScope();
            if (pageflowScope != null) {
                // remove both reads and clears the footer flag, so it is acted on once.
                // customFooterSwitchChanged toggles it, so two switches in one flow leave it false
                // and no refresh happens, while one switch leaves it true and the document and
                // chrome are refreshed.
                Boolean footerChanged = (Boolean) pageflowScope.remove(_DISPLAY_FOOTER_CHANGED);
                if (footerChanged != null &&
                    footerChanged) {
                    ShellUtils.refreshCurrentDocument();

                    //Notify to refresh so that chrome gets refreshed
                    facesCtx.getExternalContext().getRequestMap().put(WCConstants.REFRESH_CHROME_ATTR, true);
                }
            }

            //Have to refresh the space objects so changes done by tag dialog can be reflected
            Space obj = getSpace(groupSpaceName);

            // Copies display name, description, keywords and closed status from freshly read
            // metadata into the Space object so its cached fields match what was just saved; each
            // getter call here reads the metadata again.
            obj.setDisplayName(obj.getMetadata(mdsSession, true).getDisplayName());
            obj.setDescription(obj.getMetadata(mdsSession, true).getDescription());
            obj.setKeywords(obj.getMetadata(mdsSession, true).getKeywords());
            boolean gsClosedStatus = obj.getMetadata(mdsSession, true).isClosed();
            obj.setClosed(gsClosedStatus);

            //Also refresh the GroupSpaceRootTabModel, when gs status is changed
            WebCenterTabManager tabManager = appCtx.getApplication().getPagesManager().getTabManager();
            // The space's primary tab is looked up by its URL; only a GroupSpaceRootTabModel
            // receives the closed status, and other tab types are left as they are.
            WCShellTabModel currPrimaryTab = tabManager.findPrimaryTab(appCtx.getGroupSpaceURL(groupSpaceName));
            if (currPrimaryTab != null &&
                (currPrimaryTab instanceof GroupSpaceRootTabModel)) {
                GroupSpaceRootTabModel tabModel = (GroupSpaceRootTabModel) currPrimaryTab;
                tabModel.setGroupSpaceClosed(gsClosedStatus);
            }

            //When a community is updated delete the old tags and store the new tags as space property
            obj.createTags(getTags(), WebCenterSecurityUtils.getUserName(), true);

            // Case-insensitive, so renaming Team to team dispatches no MODIFIED event while Team
            // to Sales does.
            if (!origDispName.equalsIgnoreCase(groupSpaceDisplayName)) {
                GroupSpaceListenerSet.dispatch(groupSpaceName, GroupSpaceEvent.EventType.MODIFIED);
            }

        } catch (WebCenterException wex) {
            // WebCenterExceptions are shown unchanged; every other exception is wrapped as
            // UNABLE_TO_COMMIT_CHANGES. Work committed before the failure, such as the bound save
            // or the public flag, is not rolled back here.
            WCApplicationContext.getCurrentInstance().displayError(wex);

        } catch (Exception ex) {
            SpacesException presentableEx =
                new SpacesException(_GS_ERROR_BUNDLE, SpacesErrorBundle.UNABLE_TO_COMMIT_CHANGES, null, ex, null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        } finally {
            setHasPublicValueChanged(false);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Loads tags lazily: while the field is null it takes the current space's tag words, or an
     * empty string when the space has none. Once set, here or by setTags from the form, the field
     * is returned without reloading, which is how saveGeneralSettings receives the user's edited
     * tags. On failure the error is displayed and the field is returned as it stands, possibly
     * null.
     */
    public String getTags() {


        try {
            WCApplicationContext.getCurrentInstance();
            FacesContext.getCurrentInstance();
            String communityName = SpacesUtils.getCurrentSpaceName();
            Space obj = getSpace(communityName);

            if (tags == null) {
                if (obj.getTagWords() != null)
                    tags = obj.getTagWords();
                else
                    tags = "";
            }
        } catch (WebCenterException wex) {
            WCApplicationContext.getCurrentInstance().displayError(wex);

        } catch (Exception ex) {
            SpacesException presentableEx =
                new SpacesException(_GS_ERROR_BUNDLE, SpacesErrorBundle.UNABLE_TO_GET_TAGS, null, ex, null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }


        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Handler for the popup dialog launch action. Flags the task flow and the
     * data control to be refreshed.
     * @param event
     */
    public void handleDialogLaunch(PopupFetchEvent event) {
        // Marks the current request with refreshTaskFlow and refreshDC attributes as the popup
        // content is fetched; as request attributes they last only for this request. Any failure
        // is logged as a warning and not propagated.
        try {
            HttpServletRequest req =
                (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // Set the refresh Task flow call parameter
            req.setAttribute("refreshTaskFlow", true);
            req.setAttribute("refreshDC", true);
        } catch (Exception ex) {
            _LOG.warning("Error occured when setting the refresh create template Task Flow and refresh template DC flag before launching the createtemplate popup" +
                         ex.getLocalizedMessage());
            if (_LOG.isFiner()) {
                _LOG.finer(ex);
            }
        }
    }

    /**
     * Finds the space's top-level tab by name; -1 means the space has no tab and nothing changes.
     * Otherwise the menu model's row key is saved, cleared so the tab can be read by index, the
     * label set, the row key put back, and the top-level tabs refreshed.
     */
    private void updateTabModelWithDisplayName(String gsName, String gsDisplayName) {
        final String METHOD_NAME = "updateTabModelWithDisplayName";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { gsName,
                                                              gsDisplayName });

        // Update the corresponding top-level tab
        int tabIndex = ShellUtils.indexOfGroupSpaceTabByName(gsName);

        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "tabIndex for space tab = {0}",
                        tabIndex);
        }

        if (tabIndex == -1) {
            return;
        }

        WebCenterShellManager sm = WebCenterShellManager.getInstance();
        WebCenterShellMenuModel menuModel = sm.getShellMenuModel();

        // Reset the rowKey so that getRowData() works, and restore it afterwards
        Object rowKeyBackup = menuModel.getRowKey();
        menuModel.setRowKey(null);
        WebCenterShellTabModel currTab = (WebCenterShellTabModel) menuModel.getRowData(tabIndex);
        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "currTab for space = {0}",
                        currTab);
        }


        currTab.setLabel(gsDisplayName);

        menuModel.setRowKey(rowKeyBackup);
        // Refresh the top-level tabs so they pick up the new label
        ShellUtils.refreshTopLevelTabs();
        _LOG.exiting(CLASS_NAME, METHOD_NAME);

    }

    /**
     * Flags a full page refresh for the next save, marks the chrome for refresh in the request
     * map, and sets REFRESH_TABS_ATTR for the current request.
     */
    public void siteTemplateChanged(ValueChangeEvent event) {
        final String METHOD_NAME = "siteTemplateChanged";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _flagChromeToBeRefreshed();

        FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(WCConstants.REFRESH_TABS_ATTR,
                                                                                   true);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Only raises the page-refresh flag; the reload happens when saveGeneralSettings acts on it.
     */
    public void siteSkinChanged(ValueChangeEvent event) {
        mPageRefreshRequired = true;
    }

    /**
     * The skin picker is disabled when the skin is given as a value expression.
     */
    public boolean isSkinPickerDisabled() {
        // Reads the skin from the bound community bean, so the answer follows unsaved edits in the
        // form. A skin stored as an expression disables the picker; a plain skin name leaves it
        // enabled.
        final String METHOD_NAME = "isSkinPickerDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        FacesContext.getCurrentInstance();
        String skinName = getCurrentSpaceType().getUiMetadata().getSkin();
        boolean disableSkinPicker = WebCenterViewUtilsBean.isValueExpression(skinName);
        _LOG.exiting(CLASS_NAME,
                     METHOD_NAME,
                     disableSkinPicker);
        return disableSkinPicker;
    }

    /**
     * Resolves the same bound bean that saveGeneralSettings edits, so callers see the form's
     * current values rather than stored metadata.
     */
    private static SpaceType getCurrentSpaceType() {
        FacesContext fc = FacesContext.getCurrentInstance();
        SpaceType currentSpaceType =
            fc.getApplication().evaluateExpressionGet(fc, COMMUNITY_BEAN_RESULT, SpaceType.class);

        return currentSpaceType;
    }

    /**
     * Flips the footer flag in page-flow scope on each change: absent or false becomes true, true
     * becomes false. saveGeneralSettings removes the flag and refreshes only when it ends true.
     * With no page-flow scope nothing is recorded.
     */
    public void customFooterSwitchChanged(ValueChangeEvent event) {
        final String METHOD_NAME = "customFooterSwitchChanged";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        Map<String, Object> pageflowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        if (pageflowScope != null) {
            Boolean footerChanged = (Boolean) pageflowScope.get(_DISPLAY_FOOTER_CHANGED);
            if (footerChanged != null &&
                footerChanged) {
                pageflowScope.put(_DISPLAY_FOOTER_CHANGED, new Boolean(false));
            } else {
                pageflowScope.put(_DISPLAY_FOOTER_CHANGED, new Boolean(true));
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Requests a full page refresh only when the chrome level in the bound bean is gsDefault,
     * compared case-insensitively; any other or a null chrome level leaves it off. The tab refresh
     * flag is raised in every case, even after an error.
     */
    public void communityDisplayNameChanged(ValueChangeEvent event) {
        final String METHOD_NAME = "communityDisplayNameChanged";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            String currentChromeLvl =
                app.evaluateExpressionGet(facesCtx, _CURRENT_CHROME_LEVEL_EXPR, String.class);

            //Refresh window so new headline gets correctly picked up if the chrome type is not overridden
            if (currentChromeLvl != null &&
                currentChromeLvl.equalsIgnoreCase("gsDefault")) {
                mPageRefreshRequired = true;
            }


        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }

        // The tabs show the display name, so they need to be refreshed
        mTabRefreshRequired = true;


    }

    /**
     * Formats the stored creation date with DateFormatSetting; returns null when no date is stored
     * or reading fails, and the exit is logged only on the success path.
     */
    public String getCreationDate() {
        final String METHOD_NAME = "getCreationDate";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String fDate = null;
        String communityName = null;
        try {
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            communityName = SpacesUtils.getCurrentSpaceName();
            Space space = getSpace(communityName);

            Calendar creationDate = space.getMetadata(mdsSession, true).getCreationDate();
            if (creationDate != null) {
                fDate = DateFormatSetting.getFormattedDateTime(creationDate.getTime());
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception e) {
            WebCenterException ex = null;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException) e;
            } else {
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.ERROR_GET_CREATION_DATE,
                                               new Object[] { communityName }, e);
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return fDate;
    }

    /**
     * Follows the lifecycle metadata to the current state's change date and formats it like
     * getCreationDate; null when the state has no change date or the lookup fails.
     */
    public String getStateChangedDate() {
        final String METHOD_NAME = "getStateChangedDate";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String fDate = null;
        String communityName = null;
        try {
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            communityName = SpacesUtils.getCurrentSpaceName();
            Space space = getSpace(communityName);
            Calendar stateChangedDate =
                space.getMetadata(mdsSession, true).getLifecycleMetadata().getState().getStateChangeDate();
            if (stateChangedDate != null) {
                fDate = DateFormatSetting.getFormattedDateTime(stateChangedDate.getTime());
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception e) {
            WebCenterException ex = null;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException) e;
            } else {
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.ERROR_GET_STATUS_CHANGE_DATE,
                                               new Object[] { communityName }, e);
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return fDate;
    }

    public String getCopyrightMessage() {
        final String METHOD_NAME = "getCopyrightMessage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String copyrightMessage = null;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            copyrightMessage =
                    app.evaluateExpressionGet(facesCtx, _COPYRIGHT_METADATA_EXPRESSION, String.class);

            // DEFAULT_MESSAGE tells us to fall back to the default shell handler's value
            if (copyrightMessage != null &&
                copyrightMessage.equals(DEFAULT_MESSAGE)) {
                copyrightMessage = _getDefaultShellHandler().getCopyrightMessage();
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_COPYRIGHT_MESG,
                                                                                              null, e));
            }

        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return copyrightMessage;
    }

    /**
     * Writes into the bound bean only; nothing reaches MDS until the bound save method runs in
     * saveGeneralSettings. The chrome and page are then flagged for refresh.
     */
    public void setCopyrightMessage(String copyrightMessage) {
        final String METHOD_NAME = "setCopyrightMessage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = facesCtx.getELContext();

            facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                   _COPYRIGHT_METADATA_EXPRESSION,
                                                                                   String.class).setValue(elCtx,
                                                                                                          copyrightMessage);

            _flagChromeToBeRefreshed();
        } catch (Exception e) {

            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_COPYRIGHT_MESG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Same pattern as getCopyrightMessage for the privacy-policy URL: the sentinel is swapped for
     * the default shell handler's URL.
     */
    public String getPrivacyURL() {
        final String METHOD_NAME = "getPrivacyURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String privacyURL = null;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            privacyURL = app.evaluateExpressionGet(facesCtx, _PRIVACYURL_METADATA_EXPRESSION, String.class);

            // DEFAULT_MESSAGE tells us to fall back to the default shell handler's value
            if (privacyURL != null &&
                privacyURL.equals(DEFAULT_MESSAGE)) {
                privacyURL = _getDefaultShellHandler().getPrivacyPolicyURL();
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PRIVACY_URL_MSG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return privacyURL;
    }

    /**
     * Same as setCopyrightMessage for the privacy-policy URL: bound bean only, then chrome and
     * page flagged for refresh.
     */
    public void setPrivacyURL(String privacyURL) {
        final String METHOD_NAME = "setPrivacyURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = facesCtx.getELContext();

            facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                   _PRIVACYURL_METADATA_EXPRESSION,
                                                                                   String.class).setValue(elCtx,
                                                                                                          privacyURL);
            _flagChromeToBeRefreshed();
        } catch (Exception e) {

            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PRIVACY_URL_MSG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    public void setIconComponent(UIComponent iconComponent) {
        this.mIconComponent = iconComponent;
    }

    public UIComponent getIconComponent() {
        return mIconComponent;
    }

    public void setLogo(UIComponent logo) {
        this.logo = logo;
    }

    public UIComponent getLogo() {
        return logo;
    }

    /**
     * Lazy tri-state: while mPublicFlag is null it is filled from the current space's security
     * manager; after that the cached value, or one set by setPublicFlag, setGsAccess or the access
     * setters, is returned. That is how saveGeneralSettings compares the form's choice with the
     * backend. If loading fails, the error is displayed and the field stays null.
     */
    public boolean getPublicFlag() {

        final String METHOD_NAME = "getPublicFlag";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mPublicFlag == null) {

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME,
                           METHOD_NAME,
                           "Determining whether current group space is public");
            }

            try {
                Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
                WCApplicationContext.getCurrentInstance().getMDSSession();
                boolean publicFlag = currentSpace.getSecurityManager().isPublic();
                setPublicFlag(publicFlag);
            } catch (WebCenterException wex) {
                WCApplicationContext.getCurrentInstance().displayError(wex);
            } catch (Exception ex) {
                WebCenterException presentableEx =
                    new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.ERRORS_IN_PAGE, null,
                                           ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mPublicFlag);
        return mPublicFlag;
    }

    /**
     * Inheritance means the space has a security parent. The first successful read is cached;
     * setInheritFromParent from the form replaces it, and saveGeneralSettings compares it with the
     * backend.
     */
    public boolean getInheritFromParent() {

        final String METHOD_NAME = "getInheritFromParent";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mInheritFromParent == null) {

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME,
                           METHOD_NAME,
                           "Determining whether current group space inherits security");
            }

            try {
                Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
                boolean inheritFlag = currentSpace.getSecurityParent() != null;
                setInheritFromParent(inheritFlag);
            } catch (WebCenterException wex) {
                WCApplicationContext.getCurrentInstance().displayError(wex);
            } catch (Exception ex) {
                WebCenterException presentableEx =
                    new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.ERRORS_IN_PAGE, null,
                                           ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mInheritFromParent);
        return mInheritFromParent;
    }

    public void setInheritFromParent(boolean flag) {
        mInheritFromParent = flag;
    }

    /**
     * Cached on first read: true when the current space has a parent space.
     */
    public boolean getIsChildSpace() {

        final String METHOD_NAME = "getPublicFlag";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mChildSpaceFlag == null) {

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME,
                           METHOD_NAME,
                           "Determining whether current group space is a child group space");
            }

            try {
                Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
                mChildSpaceFlag = currentSpace.getParent() != null;
            } catch (WebCenterException wex) {
                WCApplicationContext.getCurrentInstance().displayError(wex);
            } catch (Exception ex) {
                WebCenterException presentableEx =
                    new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.ERRORS_IN_PAGE, null,
                                           ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mChildSpaceFlag);
        return mChildSpaceFlag;
    }

    /**
     * Holds the form's choice; it reaches the backend only when saveGeneralSettings finds it
     * differs from the stored flag.
     */
    public void setPublicFlag(boolean publicFlag) {
        mPublicFlag = publicFlag;
    }

    /**
     * The registration options map onto two bound flags: disabled is selfRegistration false with
     * enableAllRoles false, customized is true and false, all roles is true and true. Checking
     * customize writes the customized pair; unchecking writes nothing, leaving the pair to
     * whichever option is checked.
     */
    public void setCustomize(boolean customize) {
        final String METHOD_NAME = "setCustomize";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            if (customize) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, SELF_REG_EXPRESSION,
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               true);
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, ENABLE_ALL_ROLES,
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               false);
            }

        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    /**
     * Checking disable writes selfRegistration false and enableAllRoles false; unchecking writes
     * nothing.
     */
    public void setDisableReg(boolean disableReg) {
        final String METHOD_NAME = "setDisableReg";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            if (disableReg) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, SELF_REG_EXPRESSION,
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               false);
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, ENABLE_ALL_ROLES,
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               false);
            }

        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    /**
     * True exactly when selfRegistration is false, whatever enableAllRoles holds. Example:
     * false/false gives true, true/false gives false. On error the message is shown and false is
     * returned.
     */
    public boolean getDisableReg() {
        final String METHOD_NAME = "getDisableReg";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            boolean selfReg = app.evaluateExpressionGet(facesCtx, SELF_REG_EXPRESSION, Boolean.class);
            boolean allRoles = app.evaluateExpressionGet(facesCtx, ENABLE_ALL_ROLES, Boolean.class);
            if (!selfReg)
                reg = true;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }

    /**
     * True only for selfRegistration true with enableAllRoles false, the customized pair;
     * true/true and false with anything give false.
     */
    public boolean getCustomize() {
        final String METHOD_NAME = "getCustomize";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            boolean selfReg = app.evaluateExpressionGet(facesCtx, SELF_REG_EXPRESSION, Boolean.class);
            boolean allRoles = app.evaluateExpressionGet(facesCtx, ENABLE_ALL_ROLES, Boolean.class);
            if (selfReg && !allRoles)
                reg = true;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }


    /**
     * Membership means the current user holds at least one role in the current space. The default
     * scope returns false before any lookup; on error the message is shown and false is returned.
     */
    public boolean getIsGroupSpaceMember() {
        final String METHOD_NAME = "isGroupSpaceMember";
        boolean isMember = false;

        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

            // Don't bother checking if we're not trying to look up a space
            if (appCtx.getCurrentScope().isDefault()) {
                return false;
            }

            String userName = WebCenterSecurityUtils.getUserName();
            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            appCtx.getMDSSession();
            WCSecurityManager secMgr = currentSpace.getSecurityManager();

            isMember = secMgr.getRoles(userName).size() > 0;
        } catch (Exception ex) {
            WebCenterException presentableEx;

            if (ex instanceof WebCenterException) {
                presentableEx = (WebCenterException) ex;
            } else {
                presentableEx =
                        new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                               null, ex);
            }
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return isMember;
    }

    /**
     * The field is refreshed from CommunityWorkflowUtil on every read, so a value passed to the
     * setter lasts only until the next read.
     */
    public boolean isSpacesWorkflowsConfigured() {
        spacesWorkflowsConfigured = CommunityWorkflowUtil.isSpacesWorkflowConfigured();
        return spacesWorkflowsConfigured;
    }

    public void setSpacesWorkflowsConfigured(boolean spacesWorkflowsConfigured) {
        this.spacesWorkflowsConfigured = spacesWorkflowsConfigured;
    }

    /**
     * Maps the access choice onto the public flag and the bound discoverable field: Public gives
     * public and discoverable, Private gives not public but discoverable, and any other value,
     * such as Hidden, gives neither. A null choice writes nothing but clears mGSAccess, so the
     * next getGsAccess recomputes it from the backend.
     */
    public void setGsAccess(String mGSAccess) {
        if (mGSAccess != null) {
            FacesContext fc = FacesContext.getCurrentInstance();
            ELContext elCtx = fc.getELContext();
            if (mGSAccess.equals("Public")) {


                fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                                 "#{bindings.getCommunityBean.result.discoverable}",
                                                                                 Boolean.class).setValue(elCtx,
                                                                                                         true);
                setPublicFlag(true);
            } else if (mGSAccess.equals("Private")) {
                setPublicFlag(false);
                fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                                 "#{bindings.getCommunityBean.result.discoverable}",
                                                                                 Boolean.class).setValue(elCtx,
                                                                                                         true);
            } else {
                setPublicFlag(false);
                fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                                 "#{bindings.getCommunityBean.result.discoverable}",
                                                                                 Boolean.class).setValue(elCtx,
                                                                                                         false);
            }
        }
        this.mGSAccess = mGSAccess;
    }

    /**
     * Derived once from backend state and cached: public and discoverable gives Public,
     * discoverable alone gives Private, and anything else gives Hidden, including a public space
     * that is not discoverable. On error a warning is logged and the cached value, possibly null,
     * is returned.
     */
    public String getGsAccess() {
        try {
            if (mGSAccess == null) {
                Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
                MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
                boolean publicFlag = currentSpace.getSecurityManager().isPublic();
                boolean discoverable = currentSpace.getMetadata(mdsSession, true).isDiscoverable();
                if (publicFlag && discoverable) {
                    mGSAccess = "Public";
                    return mGSAccess;
                } else if (discoverable) {
                    mGSAccess = "Private";
                    return mGSAccess;
                } else {
                    mGSAccess = "Hidden";
                    return mGSAccess;
                }
            }
        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, "getGsAccess", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return this.mGSAccess;
    }

    /**
     * Checking private writes public false and discoverable true; unchecking writes nothing. The
     * mPrivateAccess field itself is not updated here.
     */
    public void setPrivateAccess(boolean mPrivateAccess) {
        if (mPrivateAccess) {
            FacesContext fc = FacesContext.getCurrentInstance();
            ELContext elCtx = fc.getELContext();
            setPublicFlag(false);
            fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                             "#{bindings.getCommunityBean.result.discoverable}",
                                                                             Boolean.class).setValue(elCtx, true);
        }
    }

    /**
     * Reads backend state on every call. When the space is not public but discoverable, all three
     * access fields are set with only private true; otherwise the last stored value is returned.
     * Example: after getPublicAccess has matched a public space, mPrivateAccess is false, so this
     * returns false; before any access getter matches, it returns the field's initial false.
     */
    public boolean getPrivateAccess() {
        try {

            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            boolean publicFlag = currentSpace.getSecurityManager().isPublic();
            boolean discoverable = currentSpace.getMetadata(mdsSession, true).isDiscoverable();
            if (!publicFlag && discoverable) {
                mPrivateAccess = true;
                mPublicAccess = false;
                mHiddenAccess = false;
                return mPrivateAccess;
            }

        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, "getGsAccess", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return mPrivateAccess;
    }

    /**
     * Checking public writes discoverable true and public true; unchecking writes nothing.
     */
    public void setPublicAccess(boolean mPublicAccess) {
        if (mPublicAccess) {
            FacesContext fc = FacesContext.getCurrentInstance();
            ELContext elCtx = fc.getELContext();
            fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                             "#{bindings.getCommunityBean.result.discoverable}",
                                                                             Boolean.class).setValue(elCtx, true);
            setPublicFlag(true);
        }
    }

    /**
     * Same as getPrivateAccess for the public case: public and discoverable in the backend sets
     * only mPublicAccess true; otherwise the stored value is returned.
     */
    public boolean getPublicAccess() {
        try {

            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            boolean publicFlag = currentSpace.getSecurityManager().isPublic();
            boolean discoverable = currentSpace.getMetadata(mdsSession, true).isDiscoverable();
            if (publicFlag && discoverable) {
                mPublicAccess = true;
                mPrivateAccess = false;
                mHiddenAccess = false;
                return mPublicAccess;
            }

        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, "getGsAccess", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return mPublicAccess;
    }

    /**
     * Checking hidden writes public false and discoverable false; unchecking writes nothing.
     */
    public void setHiddenAccess(boolean mHiddenAccess) {
        if (mHiddenAccess) {
            FacesContext fc = FacesContext.getCurrentInstance();
            ELContext elCtx = fc.getELContext();
            setPublicFlag(false);
            fc.getApplication().getExpressionFactory().createValueExpression(elCtx,

                                                                             "#{bindings.getCommunityBean.result.discoverable}",
                                                                             Boolean.class).setValue(elCtx, false);
        }
    }

    /**
     * Matches a space that is neither public nor discoverable; otherwise the stored mHiddenAccess
     * is returned.
     */
    public boolean getHiddenAccess() {
        try {
            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            boolean publicFlag = currentSpace.getSecurityManager().isPublic();
            boolean discoverable = currentSpace.getMetadata(mdsSession, true).isDiscoverable();
            if (!publicFlag && !discoverable) {
                mHiddenAccess = true;
                mPrivateAccess = false;
                mPublicAccess = false;
                return mHiddenAccess;
            }

        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, "getGsAccess", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return mHiddenAccess;
    }

    public String getGroupSpacURL() {
        String gsURL = null;
        try {
            // A null pretty URL, returned when its lookup fails, makes replaceAll throw; the catch
            // logs a warning and null is returned.
            String prettyURL = getGroupSpacePrettyURL();
            HttpServletRequest request =
                (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // The host:port text is used as a regex in replaceAll. The server name is cut to at
            // most 6 characters; a shorter one is kept whole. For example
            // "intranet.example:80" in the URL becomes "intran...".
            String toReplace = request.getServerName().substring(0, Math.min(6, request.getServerName().length())) + "...";
            String hostPort = request.getServerName() + ":" + request.getServerPort();
            // The replacement applies only where the URL contains the exact host:port text.
            // Example: request server h.example on port 80 and a pretty URL with no port gives
            // hostPort h.example:80, which does not occur, so the URL is returned unchanged.
            gsURL = prettyURL.replaceAll(hostPort, toReplace);
        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, "getGroupSpacURL", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return gsURL;
    }

    /**
     * Builds the space's URL from its name, turns it into a navigable URL through the application
     * context, and trims the query string. On error a warning is logged and null is returned.
     */
    public String getGroupSpacePrettyURL() {
        String gsPrettyURL = null;

        try {
            Space currentSpace = SpacesContext.getCurrentInstance().getCurrentSpace();
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            MDSSession mdsSession = appCtx.getMDSSession();
            String spaceName = currentSpace.getName(mdsSession);
            String communityURL = appCtx.getGroupSpaceURL(spaceName);

            // Strip any query string from the navigable URL
            gsPrettyURL = appCtx.getNavigableURL(communityURL);
            // Example: a navigable URL ending /spaces/team?x=1 becomes /spaces/team; a URL without
            // ? is left as is.
            if (gsPrettyURL.contains("?"))
                gsPrettyURL = gsPrettyURL.substring(0, gsPrettyURL.indexOf("?"));
        } catch (Exception e) {

            _LOG.warning(CLASS_NAME, "getGroupSpacePrettyURL", "Unexpected error getting gs access", e.getMessage());
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
        return gsPrettyURL;
    }


    /**
     * Null means not yet read from the backend; the matching getter loads and caches a value, and
     * form setters overwrite it.
     */
    private Boolean mPublicFlag = null;
    private Boolean mChildSpaceFlag = null;
    private Boolean mInheritFromParent = null;

    private UIComponent logo;
    private List<SelectItem> mPossibleChromeLevels;
    private WebCenterShellHandler mDefaultShellHandler;
    /**
     * Raised by change listeners and setters during the request, consumed and cleared by
     * saveGeneralSettings.
     */
    private boolean mPageRefreshRequired = false;

    /**
     * Bound path for one of the two registration flags read and written by the customize, disable
     * and all-roles accessors; SELF_REG_EXPRESSION below is the other.
     */
    private static final String ENABLE_ALL_ROLES =
        "#{bindings.getCommunityBean.result.workflowApproval.subscriptionApproval.enableAllRoles}";
    private static final String SELF_REG_EXPRESSION = "#{bindings.getCommunityBean.result.selfRegistration}";
    /**
     * Raised by communityDisplayNameChanged; saveGeneralSettings clears it and relabels the
     * space's tab.
     */
    private boolean mTabRefreshRequired = false;
    /**
     * Set by publicFlagChanged and cleared in the finally block of saveGeneralSettings; exposed
     * through isHasPublicValueChanged.
     */
    private boolean hasPublicValueChanged = false;

    /**
     * Cached access choice, one of Public, Private or Hidden when derived from the backend; null
     * makes getGsAccess recompute it.
     */
    private String mGSAccess = null;
    /**
     * Last matches recorded by the three access getters; a getter that matches sets its own field
     * true and the other two false.
     */
    private boolean mPublicAccess = false;
    private boolean mPrivateAccess = false;
    private boolean mHiddenAccess = false;

    /**
     * The bound community bean edited by the form; saveGeneralSettings and getCurrentSpaceType
     * read it as a SpaceType.
     */
    private static final String COMMUNITY_BEAN_RESULT = "#{bindings.getCommunityBean.result}";
    /**
     * Method binding invoked by saveGeneralSettings to persist the bound bean.
     */
    private static final String _GENERAL_SETTINGS_SAVE = "#{bindings.saveCommunityGeneralSettings.execute}";
    private static final String _COPYRIGHT_METADATA_EXPRESSION =
        "#{bindings.getCommunityBean.result.uiMetadata.copyrightMessage}";
    private static final String _PRIVACYURL_METADATA_EXPRESSION =
        "#{bindings.getCommunityBean.result.uiMetadata.privacyPolicyUrl}";
    private static final String _CURRENT_CHROME_LEVEL_EXPR =
        "#{bindings.getCommunityBean.result.uiMetadata.shellChromeType}";

    /**
     * These values must match the pageType attribute on the launch components and select the same
     * UiMetadata slot in launchPage and restorePage.
     */
    private static final String _PAGETYPE_UNAUTHORIZED = "UNAUTHORIZED";
    private static final String _PAGETYPE_UNAVAILABLE = "UNAVAILABLE";
    private static final String _PAGETYPE_REGISTRATION = "REGISTRATION";
    private static final String _PAGETYPE_SIDEBAR = "SIDEBAR";

    private static final String DEFAULT_MESSAGE = "DeFaUlT-MeSsAgE";
    private static String _COMMUNITY_GENERAL_PAGE_TYPE = "pageType";
    /**
     * Prefix joined to the source page name to form the name format passed to copyPage; for a
     * source page Unauthorised.jspx the format is spaceLocal{0}Unauthorised.jspx.
     */
    private static final String _LOCALPAGE_NAME_PREFIX_TEMPLATE = "spaceLocal{0}";

    /**
     * Page-flow scope key written by communityStatusChanged.
     */
    private static final String _COMMUNITY_STATUS_CHANGED = "statusChanged";
    /**
     * Page-flow scope key toggled by customFooterSwitchChanged and removed by saveGeneralSettings.
     */
    private static final String _DISPLAY_FOOTER_CHANGED = "o_w_c_i_v_b_displayFooter";

    @SuppressWarnings("unused")
    private static final String _COMMUNITY_PUBLIC_FLAG_CHECKED = "publicFlagChecked";

    // Logging-related constants
    private static ADFLogger _LOG = ADFLogger.createADFLogger(CommunityGeneralSettingsBacker.class.getPackage());
    private static final String CLASS_NAME = CommunityGeneralSettingsBacker.class.getName();

    private static final String WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _GS_ERROR_BUNDLE = SpacesErrorBundle.class.getName();
    private static final String _GS_RESOURCE_BUNDLE = SpacesResourceBundle.class.getName();

    private String tags;
    private boolean spacesWorkflowsConfigured = false;

    
    /**
     * Looks the space up by name through the spaces manager factory registered under
     * SPACES_MANAGER_FACTORY; the factory is fetched again on every call, and lookup failures
     * reach the caller's catch as SpacesException.
     */
    private static Space getSpace(String spaceName) throws SpacesException {
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        // Get single space.
        return manager.getSpace(spaceName);
    }


    /**
     * Copies a page from a scoped MD location to a unique local MD location, which is made hidden.
     * @param pagepath the copy's source page path
     * @return the PageDef of the created copy
     */
    private static PageDef _createLocalPageCopy(String pagepath) {

        // The copy is made in a separate edit-mode session, not the caller's, and committed by
        // that session's flush. A null path is rejected with IllegalArgumentException, which
        // launchPage's catch would display; launchPage passes only seeded paths here. When the
        // source page is not found, or the copy fails with PageServiceException, the failure is
        // logged and null returned.
        final String METHOD_NAME = "_createLocalPageCopy";

        if (pagepath == null)
            throw new IllegalArgumentException("'pagepath' must not be NULL");

        String currentScope = ServiceContext.getContext().getScope().getName();
        // setup MDS edit session to handle the temp page's metadata
        MDSSession editModeSession = MDSUtils.createEditModeSession();

        PageService pageService =
            PageServiceFactory.createInstance(new PageServiceConfig(editModeSession, currentScope));

        String newViewId = null;
        PageDef newPageDef = null;

        PageDef srcPageDef = pageService.getPageDefAttributes(pagepath);
        if (srcPageDef != null) {

            // extract page name and path from PageDef content_ref to get source page metadata
            String contentMRef = srcPageDef.getContentMRef();
            _LOG.finest(CLASS_NAME, METHOD_NAME, "contentMRef is {0}", contentMRef);
            // The content reference is split at its last slash. Example: /a/b/Page.jspx gives
            // folder /a/b/ and name Page.jspx; with no slash the index is -1, the folder is empty
            // and the name is the whole reference.
            int iLastSlash = contentMRef.lastIndexOf('/');
            String srcFolderPath = contentMRef.substring(0, iLastSlash + 1);
            String srcPageName = contentMRef.substring(iLastSlash + 1);
            String destFolderPath = PageUtils.constructScopedMDSPath(currentScope).toString();
            String destPageNameFormat = _LOCALPAGE_NAME_PREFIX_TEMPLATE + srcPageName;

            try {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "calling page service to copy {0}", srcPageName);
                // The copy goes into the current scope's MDS folder under the source page's title,
                // and is hidden only when copyPage returns a PageDef.
                newPageDef =
                        pageService.copyPage(srcPageName, srcFolderPath, destPageNameFormat, destFolderPath,
                                             srcPageDef.getTitle());
                // if copy operation succeeded, hide the page
                if (newPageDef != null) {
                    pageService.hidePage(newPageDef.getContentMRef());
                }
            } catch (PageServiceException ex) {
                WCConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                 WebCenterErrorBundle.CANNOT_COPY_PAGE_TO_EDIT_EXCEPTION,
                                                 new Object[] { srcPageName,
                                                                srcFolderPath,
                                                                ex.getLocalizedMessage() });
                if (_LOG.isFinest()) {
                    _LOG.finest(ex);
                }
            }

            // now update metadata to set shared to false
            if (newPageDef != null) {
                _LOG.finer(CLASS_NAME, METHOD_NAME,
                           "done copying, now updating 'shared' attribute in metadata");
                // The copy is marked not shared and the edit session flushed. A flush failure is
                // only logged and the PageDef is still returned; the view id computed here serves
                // logging, while launchPage looks it up again.
                newPageDef.setShared(false);
                try {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "committing changes");
                    editModeSession.flushChanges();

                    // invalidate scope cache to get latest view-ids
                    pageService.invalidateScopeCache();

                    // get new viewId
                    newViewId =
                            WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getPageViewId(newPageDef);
                    _LOG.fine(CLASS_NAME, METHOD_NAME,
                              "page local copy operation successful, new view-id = {0}",
                              newViewId);
                } catch (MDSException ex) {
                    WCConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                     WebCenterErrorBundle.CANNOT_UPDATE_PAGE_TO_EDIT_EXCEPTION,
                                                     new Object[] { newPageDef.getContentMRef(),
                                                                    ex.getLocalizedMessage() });
                    if (_LOG.isFinest()) {
                        _LOG.finest(ex);
                    }
                }
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, newViewId);

        return newPageDef;
    }

    /**
     * Raises both the bean's page-refresh flag, consumed by the next save, and the request
     * attribute that refreshes the chrome in the current request.
     */
    private void _flagChromeToBeRefreshed() {
        mPageRefreshRequired = true;
        FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(WCConstants.REFRESH_CHROME_ATTR,
                                                                                   true);
    }


    private WebCenterShellHandler _getDefaultShellHandler() {
        if (mDefaultShellHandler == null) {
            WebCenterShellHandlerFactory factory =
                (WebCenterShellHandlerFactory) FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
            mDefaultShellHandler = factory.getDefaultShellHandler();
        }
        return mDefaultShellHandler;
    }

    public void setHasPublicValueChanged(boolean hasPublicValueChanged) {
        this.hasPublicValueChanged = hasPublicValueChanged;
    }

    public boolean isHasPublicValueChanged() {
        return hasPublicValueChanged;
    }

    /**
     * Checking all roles writes selfRegistration true and enableAllRoles true; unchecking writes
     * nothing. The literal expressions equal SELF_REG_EXPRESSION and ENABLE_ALL_ROLES.
     */
    public void setAllRoles(boolean allRoles) {
        final String METHOD_NAME = "setAllRoles";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            if (allRoles) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                       "#{bindings.getCommunityBean.result.selfRegistration}",
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               true);
                facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                       "#{bindings.getCommunityBean.result.workflowApproval.subscriptionApproval.enableAllRoles}",
                                                                                       Boolean.class).setValue(elCtx,
                                                                                                               true);
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    /**
     * True only for the pair true/true; customized (true/false) and disabled (false with anything)
     * give false. On error the message is shown and false is returned.
     */
    public boolean getAllRoles() {
        final String METHOD_NAME = "getAllRoles";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            boolean selfReg =
                app.evaluateExpressionGet(facesCtx, "#{bindings.getCommunityBean.result.selfRegistration}",
                                                    Boolean.class);

            boolean allRoles =
                app.evaluateExpressionGet(facesCtx,
                                                    "#{bindings.getCommunityBean.result.workflowApproval.subscriptionApproval.enableAllRoles}",
                                                    Boolean.class);
            if (selfReg && allRoles)
                reg = true;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }

}
