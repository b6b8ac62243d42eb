/*
 * Backing bean for a table of space members, driven by ADF page-flow scope. initTaskFlow writes
 * display defaults, derived grid sizes and page counters into page-flow scope. The table's
 * selection is kept in mSelectedRowKeys and is turned into WebCenterMember objects only when the
 * region output value is resolved. changeRole and removeMember act on the "currentMember" entry
 * through the space's security manager and send notifications. They then clear that state and
 * raise a one-shot refresh flag that re-renders the panel through a partial target.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.layout.RichPanelStretchLayout;
import oracle.adf.view.rich.component.rich.output.RichOutputText;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.view.RegionOutputValueHolder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterMember;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

/**
 * Backing bean for the table of members in a space.
 */
public class TableOfMembersBean implements Serializable
{
  public TableOfMembersBean()
  {
    super();
  }

  /**
   * Each display setting is read from page-flow scope and normalised by _toIntegerOrNegative. Any
   * value that is not positive is replaced by its default, and the result is written back, so
   * later EL always sees an Integer. For example, an unset iconic row count becomes -1, then 3.
   */
  public void initTaskFlow()
  {
    //apply defaults for unset display settings

    RequestContext requestCtx = RequestContext.getCurrentInstance();
    Map pageFlowScope = requestCtx.getPageFlowScope();

    String displayFormat = (String)pageFlowScope.get("display_format");
    // A null or empty format falls back to "iconic". A non-String value would fail the cast above.
    if ( displayFormat == null || displayFormat.length() <= 0 )
      displayFormat = "iconic";
    pageFlowScope.put("display_format", displayFormat);

    // Zero counts as unset just like a missing or unparsable value. "0" and "abc" both end up as
    // the default of 3.
    int numberOfRows_iconicView = _toIntegerOrNegative(pageFlowScope.get("display_numberOfRows_iconicView"));
    if ( numberOfRows_iconicView <= 0 )
      numberOfRows_iconicView = TableOfMembersBean._ICONIC_VIEW_DEFAULT_ROWS;
    pageFlowScope.put("display_numberOfRows_iconicView", numberOfRows_iconicView);

    int numberOfRows_listView = _toIntegerOrNegative(pageFlowScope.get("display_numberOfRows_listView"));
    if ( numberOfRows_listView <= 0 )
      numberOfRows_listView = TableOfMembersBean._LIST_VIEW_DEFAULT_ROWS;
    pageFlowScope.put("display_numberOfRows_listView", numberOfRows_listView);

    int numberOfColumns_iconicView = _toIntegerOrNegative(pageFlowScope.get("display_numberOfColumns_iconicView"));
    if ( numberOfColumns_iconicView <= 0 )
      numberOfColumns_iconicView = TableOfMembersBean._ICONIC_VIEW_DEFAULT_COLUMNS;
    pageFlowScope.put("display_numberOfColumns_iconicView", numberOfColumns_iconicView);

    int numberOfColumns_listView = _toIntegerOrNegative(pageFlowScope.get("display_numberOfColumns_listView"));
    if ( numberOfColumns_listView <= 0 )
      numberOfColumns_listView = TableOfMembersBean._LIST_VIEW_DEFAULT_COLUMNS;
    pageFlowScope.put("display_numberOfColumns_listView", numberOfColumns_listView);

    //compute view-specific gridsizes for internal use
    int gridsize_iconicView = (numberOfRows_iconicView * numberOfColumns_iconicView);
    // The grid size is rows times columns. With the defaults, the iconic view gets 3 * 8 = 24
    // cells and the list view gets 4 * 3 = 12.
    pageFlowScope.put("internal_gridsize_iconicView", gridsize_iconicView);
    int gridsize_listView = (numberOfRows_listView * numberOfColumns_listView);
    pageFlowScope.put("internal_gridsize_listView", gridsize_listView);

    //initialize page number counters for internal use
    pageFlowScope.put("internal_pageNumber_iconicView", Integer.valueOf(0));
    // Both page counters are reset to 0 every time the task flow is initialised, so paging
    // restarts from the first grid page.
    pageFlowScope.put("internal_pageNumber_listView", Integer.valueOf(0));
    //the number of grid-pages to fetch at a time
    pageFlowScope.put("PAGES_PER_FETCH", Integer.valueOf(2));
  }

  /**
   * The resolver runs when the holder's value is requested, not here. It reflects whatever rows
   * are selected at that moment.
   */
  public void setSelectedMembersHolder(RegionOutputValueHolder<List<WebCenterMember>> rovh)
  {
    rovh.setValueResolver(
      new RegionOutputValueHolder.ValueResolver<List<WebCenterMember>>()
      {
        public List<WebCenterMember> resolveValue()
        {
          final String CLASS_NAME = this.getClass().getName();
          final String METHOD_NAME = "resolveValue";
          _LOG.entering(CLASS_NAME, METHOD_NAME);

          // The list is sized to the selection count. It may end up shorter, because rows with no
          // data are skipped below.
          final List<WebCenterMember> members = new ArrayList<WebCenterMember>(mSelectedRowKeys.size());

          final FacesContext facesCtx = FacesContext.getCurrentInstance();
          // The collection model is looked up afresh through the EL expression on each resolve
          // rather than being cached in the bean.
          final CollectionModel cm = (CollectionModel) facesCtx.getApplication()
            .evaluateExpressionGet(facesCtx, _MEMBERS_EXPRESSION, CollectionModel.class);
          // setRowKey moves the model's current row. The original key is saved and restored in the
          // finally block so that the table is not left positioned on the last selected row, even
          // if a cast or lookup throws.
          final Object rowKeyBackup = cm.getRowKey();
          try
          {
            for ( Object rk : mSelectedRowKeys )
            {
              cm.setRowKey(rk);
              Map row = (Map)cm.getRowData();
              // A null or empty row map adds nothing. A row without a "dataProvider" entry adds
              // null to the list.
              if (row != null && row.size() > 0 )
              {
                WebCenterMember member = (WebCenterMember)row.get("dataProvider");
                if ( _LOG.isFinest() )
                  _LOG.finest(CLASS_NAME, METHOD_NAME, "Adding member {0} found in row key {1}", new Object[]{member, rk});
                members.add(member);
              }
            }
          }
          finally
          {
            //restore row key
            cm.setRowKey(rowKeyBackup);
          }

          _LOG.exiting(CLASS_NAME, METHOD_NAME, members);
          return members;
        }
      }
    );
  }

  /**
   * Returns the live set held by the bean, which is the same set the resolver iterates. Changes
   * made through it are seen by the next resolve.
   */
  public RowKeySet getSelectedRowKeys()
  {
    return mSelectedRowKeys;
  }

  /**
   * Needs "currentMember" and "scopeId" in page-flow scope. When the chosen role equals the
   * current one, the method returns before any change, and fields are not cleared. A
   * WebCenterException is shown as is; any other failure is wrapped in a membership-change error.
   * In both cases the popup stays open and the fields are kept.
   */
  @Deprecated
  public void changeRole(ActionEvent event)
  {
    final String METHOD_NAME = "changeRole";
    _LOG.entering(CLASS_NAME,METHOD_NAME);

    WebCenterMember currentMember = null;
    try
    {
      Map pageFlowScope = getPageFlowScope();
      currentMember = getCurrentMember();
      String oldRoleName = currentMember.getRoleName();
      String newRoleName = getUpdatedRoleName();
      // getUpdatedRoleName defaults to the member's current role. If the user never picked another
      // role, this comparison is true and nothing is modified. oldRoleName must be non-null.
      if ( oldRoleName.equals(newRoleName) )
        return; //nothing to do
      String scopeId = (String)pageFlowScope.get("scopeId");
      WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
      String notificationMessage = null;

      if (_LOG.isFine())
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Modifying role for scope : " + scopeId + ", Old " + "Role:" + oldRoleName + ", New Role:" + newRoleName);

      // The role is changed first, and the popup-close script is added only after that succeeds. A
      // failure skips it and leaves the popup open with the error.
      secMgr.modifyRole(currentMember.getName(), oldRoleName, newRoleName, currentMember.isEnterpriseRole());
      BackingBeanUtils.addClosePopupScript(CHANGE_ROLE_POPUP_ID, event);

      //Send notification to this user if any
      if ( !currentMember.isEnterpriseRole() && CommunityWorkflowUtil.isSpacesWorkflowConfigured() )
      {
        notificationMessage = WebCenterUtils.getTranslatedMessage
        (SpacesResourceBundle.class.getCanonicalName(), SpacesResourceBundle.GROUP_SPACE_PWC_CHANGE_ROLE_MSG, new String[] { newRoleName, scopeId });
        List<String> sendNotificationTo = new ArrayList<String>();
        sendNotificationTo.add(currentMember.getName());
        CommunityWorkflowUtil.sendNotificationInThread(sendNotificationTo, scopeId, notificationMessage);
      }

      // Clearing before the refresh makes the next edit start from the newly selected member's own
      // role.
      clearFields();
      setRefreshMembersList(true);
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
        return;
      }
      WCApplicationContext.getCurrentInstance().displayError
        (new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                SpacesErrorBundle.COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON,
                                new Object[] { null }, e, null));
    }
    finally
    {
      _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }
  }

  /**
   * The items are cached in a transient field. They are built once per bean instance and again
   * after deserialisation, when the field is null. Either way, an "All members" entry with a null
   * value sits at index 0.
   */
  public List<SelectItem> getRoleChooserItems()
  {
    final String METHOD_NAME = "getRoleChooserItems";
    _LOG.entering(CLASS_NAME,METHOD_NAME);

    if ( mRoleChooserItems == null )
    {
      if (_LOG.isFine())
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Initializing role chooser items");

      final String scopeId = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeId");
      //NOTE: without a scope, "All members" is the only option in the role chooser.
      if ( scopeId == null )
      {
        mRoleChooserItems = new ArrayList<SelectItem>();
        mRoleChooserItems.add(0,new SelectItem(null,
                                               WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, SpacesResourceBundle.ALL_MEMBERS, null)));
        return mRoleChooserItems;
      }

      //Init all the role options
      mRoleChooserItems = SpaceMembersBean.createRoleSelectItems(scopeId);
      // Index 0 is used so that the null-valued "All members" choice precedes the role items
      // returned for the scope.
      mRoleChooserItems.add(0,new SelectItem(null,
                                             WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, SpacesResourceBundle.ALL_MEMBERS, null)));
    }

    _LOG.exiting(CLASS_NAME,METHOD_NAME, mRoleChooserItems);
    return mRoleChooserItems;
  }

  /**
   * Returns role names for the scope, sorted and without the two non-member roles. If any step
   * throws, the exception is logged and the names gathered so far are returned, possibly an empty
   * list. The exit log records the role wrappers, not the returned strings.
   */
  public List<String> getAllRoles()
  {
    String METHOD_NAME = "getAllRoles";
    _LOG.entering(CLASS_NAME,METHOD_NAME);

    RequestContext reqCtx = RequestContext.getCurrentInstance();
    Map pageFlowScope = reqCtx.getPageFlowScope();
    String scopeId = (String)pageFlowScope.get("scopeId");

    List<WebCenterApplicationRoleWrapper> roles = new ArrayList<WebCenterApplicationRoleWrapper>();
    List<String> rolesStr = new ArrayList<String>();
    try
    {
      WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
      roles = (List)secMgr.getRoles((Principal)null);
      if ( roles.size() > 0 )
        Collections.sort(roles, new WebCenterApplicationRoleWrapper(roles.get(0).getApplicationRole(),""));
      for ( WebCenterApplicationRoleWrapper role :roles )
      {
        // Don't add Public-User or Spaces-User: they are not member roles.
        if ( !"Public-User".equals(role.getName()) && !"Spaces-User".equals(role.getName()) )
          rolesStr.add(role.getName());
      }
    }
    catch (Exception ex)
    {
      _LOG.severe(ex);
    }
    finally
    {
      _LOG.exiting(CLASS_NAME,METHOD_NAME, roles);
    }
    return rolesStr;
  }

  public void setUpdatedRoleName(String mUpdatedRoleName)
  {
    this.mUpdatedRoleName = mUpdatedRoleName;
  }

  /**
   * Lazily defaults to the current member's role, so a "currentMember" must be in scope whenever
   * the field is null. clearFields sets it back to null.
   */
  public String getUpdatedRoleName()
  {
    if (mUpdatedRoleName == null)
      mUpdatedRoleName = getCurrentMember().getRoleName();
    return mUpdatedRoleName;
  }

  /**
   * There are three cases. A non-invited member other than the signed-in user has the role revoked
   * and gets a revoked message. An invited member has the invitation cleaned up and gets a
   * cancelled message. A non-invited member who is the signed-in user has no change made and
   * notificationMessage stays null.
   */
  @Deprecated
  public void removeMember(ActionEvent event)
  {
    final String METHOD_NAME = "removeMember";
    WebCenterMember currentMember = null;
    try
    {
      Map pageFlowScope = getPageFlowScope();
      currentMember = getCurrentMember();
      String scopeId = (String)pageFlowScope.get("scopeId");
      WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
      String notificationMessage = null;
      if (!currentMember.isInvited() && !currentMember.getName().equals(WebCenterSecurityUtils.getUserName()))
      {
        secMgr.revokeRole(currentMember.getName(),
                          currentMember.getRoleName(),
                          currentMember.isEnterpriseRole());
        notificationMessage = WebCenterUtils.getTranslatedMessage
          (SpacesResourceBundle.class.getCanonicalName(), SpacesResourceBundle.GROUP_SPACE_MEMBER_REVOKED_MSG, new String[] { scopeId });
      }
      else if (currentMember.isInvited())
      {
        SpacesSecurityUtils.cleanupInvitedMembers(getSpace(scopeId), currentMember.getName());
        notificationMessage = WebCenterUtils.getTranslatedMessage
          (SpacesResourceBundle.class.getCanonicalName(), SpacesResourceBundle.GROUP_SPACE_CANCELLED_INVITE, new String[] { scopeId });
      }

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Sending notification to revoked list of users");
      // The notification step depends only on the enterprise-role check, not on which of the
      // branches above ran.
      if ( !currentMember.isEnterpriseRole() )
      {
        List<String> sendNotificationUsers = new ArrayList<String>();
        sendNotificationUsers.add(currentMember.getName());
        CommunityWorkflowUtil.sendNotificationInThread(sendNotificationUsers, scopeId, notificationMessage);
      }

      clearFields();
      setRefreshMembersList(true);
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
        return;
      }
      // currentMember is null here if the failure happened before it was read.
      WCApplicationContext.getCurrentInstance().displayError
        (new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                WebCenterErrorBundle.CANNOT_REVOKE_ROLE,
                                new Object[] { "" , currentMember }, e, null));
    }
    finally
    {
      _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }
  }

  /**
   * Setting true also registers the panel as a partial target, so it is re-rendered in the current
   * request. Setting false only clears the flag.
   */
  public void setRefreshMembersList(boolean refreshMembersList)
  {
    this.mRefreshMembersList = refreshMembersList;

    if ( mRefreshMembersList )
    {
      RequestContext.getCurrentInstance().addPartialTarget(getPanelStretchLayout());
    }
  }

  /**
   * The flag is read once. The first read after it is set returns true and resets it, and later
   * reads return false until it is set again.
   */
  public boolean isRefreshMembersList()
  {
    if (mRefreshMembersList)
    {
      mRefreshMembersList = false;
      return true;
    }
    return false;
  }

  public void setPanelStretchLayout(RichPanelStretchLayout panelStretchLayout)
  {
    this.mPanelStretchLayout = panelStretchLayout;
  }

  public RichPanelStretchLayout getPanelStretchLayout()
  {
    return mPanelStretchLayout;
  }

  /**
   * The map is filled in order: space name and GUID, then user name and GUID from scope. If the
   * space lookup throws, the map comes back empty. The exception is logged as a warning rather
   * than rethrown.
   */
  public Map<String,String> getSelectedUserDetails()
  {
    final String METHOD_NAME = "getSelectedUserDetails";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    Map<String,String> details = new HashMap<String,String>(4);
    try
    {
      final Map pageFlowScope = getPageFlowScope();
      final String scopeId = (String)pageFlowScope.get("scopeId");
      final Space space = getSpace(scopeId);
      final MDSSession mdsSession = getMDSSession();
      details.put("SpaceName", space.getName(mdsSession));
      details.put("SpaceGUID", space.getGUID(mdsSession));

      final String memberName = (String)pageFlowScope.get("profileUserID");
      final String memberGUID = (String)pageFlowScope.get("profileUserGUID");
      details.put("UserName", memberName);
      details.put("UserGUID", memberGUID);
    }
    catch (Exception e)
    {
      _LOG.warning(e.getLocalizedMessage());
      if ( _LOG.isFine() )
        _LOG.fine(e);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, details);
    return details;
  }

  /**
   * Returns -1 for null, an empty string, an unparsable string or any other type. Numbers are
   * narrowed with intValue, so "12" gives 12 and 2.7 gives 2.
   */
  private int _toIntegerOrNegative( final Object obj )
  {
    int value = -1;
    if ( obj instanceof String )
    {
      final String s = (String)obj;
      if ( s.length() > 0 )
      {
        try
        {
          value = Integer.parseInt(s);
        }
        catch ( NumberFormatException nfex )
        {
          _LOG.fine(nfex);
        }
      }
    }
    else if ( obj instanceof Number )
    {
      value = ((Number)obj).intValue();
    }
    return value;
  }

  /**
   * Returns null when no member has been placed in page-flow scope.
   */
  private WebCenterMember getCurrentMember()
  {
    return (WebCenterMember) RequestContext.getCurrentInstance().getPageFlowScope().get("currentMember");
  }

  private MDSSession getMDSSession()
  {
    return WCApplicationContext.getCurrentInstance().getMDSSession();
  }

  /**
   * Callers pass the page-flow "scopeId" as the space name. The space is fetched through the
   * factory on every call.
   */
  private static Space getSpace(String spaceName) throws SpacesException
  {
    final SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
    final SpacesManager manager = managerFactory.getSpacesManager();
    return manager.getSpace(spaceName);
  }

  /**
   * The security manager is fetched on every call and not cached in the bean.
   */
  private WCSecurityManager getSecurityManagerFromScope(String scopeId) throws WebCenterException
  {
    Space space = getSpace(scopeId);
    return space.getSecurityManager();
  }

  private Map getPageFlowScope()
  {
    return RequestContext.getCurrentInstance().getPageFlowScope();
  }

  /**
   * Used after a successful change or removal so the next popup starts from fresh state.
   */
  private void clearFields()
  {
    getPageFlowScope().put("currentMember", null);
    mUpdatedRoleName = null;
  }

  private final static String ERROR_BUNDLE_CLASS_NAME = WebCenterErrorBundle.class.getName();
  private final static String _RESOURCE_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesResourceBundle";
  private final static ADFLogger _LOG = ADFLogger.createADFLogger(TableOfMembersBean.class, ERROR_BUNDLE_CLASS_NAME);
  private final static String CLASS_NAME = TableOfMembersBean.class.getName();
  /**
   * Evaluated by the selection resolver. It has to match the page's binding for the members
   * collection.
   */
  private final static String _MEMBERS_EXPRESSION = "#{bindings.Member.collectionModel}";
  /**
   * Id of the popup closed after a successful role change.
   */
  private static final String CHANGE_ROLE_POPUP_ID = "EditMembership";

  /**
   * Defaults applied by initTaskFlow whenever the matching page-flow value is missing or not
   * positive.
   */
  private static final int _ICONIC_VIEW_DEFAULT_COLUMNS = 8; //initial default
  private static final int _ICONIC_VIEW_DEFAULT_ROWS = 3;
  private static final int _LIST_VIEW_DEFAULT_COLUMNS = 3;
  private static final int _LIST_VIEW_DEFAULT_ROWS = 4;
  private static final long serialVersionUID = 110101L;

  /**
   * The UI binding is transient and so is not serialised with the bean. The page sets it through
   * the setter.
   */
  private transient RichPanelStretchLayout mPanelStretchLayout = null;
  private transient RichOutputText mRoleName = null;
  private transient List<SelectItem> mRoleChooserItems;
  /*
   * Holds the role name chosen for the current member until it is applied.
   */
  private String mUpdatedRoleName = null;
  /**
   * Raised by setRefreshMembersList and consumed by isRefreshMembersList.
   */
  private boolean mRefreshMembersList = false;
  /**
   * The selection set is non-transient, so it is serialised with the bean. It is exposed by
   * getSelectedRowKeys and read when the selected members are resolved.
   */
  private RowKeySet mSelectedRowKeys = new RowKeySetImpl();
}
