/*
 * Backing bean for saving a space as a template, confirming an override of an existing template,
 * choosing a template from a table of communities, and building the query that fills that table.
 * createTemplate either shows the override confirmation popup or runs the save binding through EL.
 * After a save it reads a request-scope error attribute and, on success, flags the template list
 * for refresh and hides the popup by queuing client-side script. overrideGSTemplate does the same
 * for the override binding. The selection methods keep the spaceName binding in step with the
 * chosen row, and setSearchCriteria drops the cached selection so it is rebuilt for the new
 * results.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXPopup;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions.SortOrder;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions.SpacesSortOptions;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class TemplateCreationBacker implements Serializable
{

  /**
   * Action listener for the save button. It either diverts to the override confirmation or invokes
   * the save binding and closes the enclosing popup only on success.
   */
  public void createTemplate(ActionEvent event)
  {
    final String METHOD_NAME = "createTemplate";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try
    {
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      Map requestMap = facesCtx.getExternalContext().getRequestMap();
      // The page flow scope carries the flag and scope name; when the flag is "true" the
      // confirmation popup is shown in place of saving, and the method returns early.
      String overrideFlag = String.valueOf(RequestContext.getCurrentInstance().getPageFlowScope().get("overrideTemplateFlag"));
      if (overrideFlag != null  &&overrideFlag.equals("true"))
      {
          if (_LOG.isFiner())
            _LOG.finer(CLASS_NAME,METHOD_NAME," Launching override template  popup " );
          String scopeName = String.valueOf(RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName"));
          // The scope name is copied onto the bean because both page flow entries are blanked just
          // below.
          setScopeName(scopeName);
          BackingBeanUtils.addShowPopupScript(mOverrideTemplateConfirmPopup, null, null);
          // Resetting both entries to empty strings makes the next call take the save path instead
          // of reopening the confirmation.
          RequestContext.getCurrentInstance().getPageFlowScope().put("overrideTemplateFlag", "");
          RequestContext.getCurrentInstance().getPageFlowScope().put("scopeName",	"");
          return;
      }
      
      ELContext elCtx = facesCtx.getELContext();
      // A no-argument method expression on the saveAsTemplate binding's execute; anything it
      // throws is handled by the catch below.
      MethodExpression method =
          facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx, 
                                                                                  _SAVE_TEMPLATE,
                                                                                  null,
                                                                                  new Class[]
                                                                                  {});
      method.invoke(elCtx, new Object[] {});

      // The binding reports failure through this request-scope attribute. Absence counts as
      // success; a Boolean false also counts as success. Boolean.TRUE or any non-Boolean value
      // leaves the popup open and skips the cache refresh.
      Object errorOccurred = ADFContext.getCurrent().getRequestScope().get(_ERR_CREATE_TEMPLATE);
      if (errorOccurred != null)
      {
        if (errorOccurred instanceof Boolean)
        {
          Boolean errOccured = Boolean.valueOf((Boolean)errorOccurred);
          if (!errOccured)
          {
            refreshTemplateCache();
            _closePopup(event);
          }
        }
      }
      else
      {
        refreshTemplateCache();
        _closePopup(event);
      }
    }
    catch (Exception ex)
    {
      // WebCenterException is shown as is; any other exception is wrapped in a SpacesException
      // carrying COULD_NOT_SAVE_AS_TEMPLATE so the user gets a bundle message.
      if (ex instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      }
      else
      {
        WCApplicationContext.getCurrentInstance().displayError(new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.COULD_NOT_SAVE_AS_TEMPLATE,
                                                null, ex, null));
      } 
    }
    finally
    {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Runs when the user confirms the override. It invokes the overrideTemplate binding, refreshes
   * the template cache whatever the error attribute says, then lets _closeAllPopups decide which
   * popups to hide.
   */
  public void overrideGSTemplate(ActionEvent event)
  {
    final String METHOD_NAME = "overrideGSTemplate";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try
    {
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      ELContext elCtx = facesCtx.getELContext();
      MethodExpression method =
          facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx, _OVERRIDE_TEMPLATE,
                                                                                  null,
                                                                                  new Class[]
                                                                                  {});
      method.invoke(elCtx, new Object[] {});
      refreshTemplateCache();
      _closeAllPopups(event);
    }
    catch (Exception ex)
    {
      if (ex instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      }
      else
      {
        // The override failure message is built with a one-element argument array holding null.
        WCApplicationContext.getCurrentInstance().displayError(new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNABLE_OVERRIDE_TEMPLATE,
                                                new Object[] { null }, ex, null));
      } 
    }
    finally
    {
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  public void closeCreatePopup(ActionEvent event)
  {

    _closePopup(event);
  }

  /**
   * Finds the nearest enclosing UIXPopup of the event's source component and queues a browser
   * script that hides it. For a popup with client id "p1" the script is
   * AdfPage.PAGE.findComponent('p1').hide(); it runs in the browser once the response is rendered.
   */
  private void _closePopup(ActionEvent event)
  {
    FacesContext ctx = FacesContext.getCurrentInstance();
    UIComponent component = BackingBeanUtils.getContainer(event.getComponent(), UIXPopup.class);
    String popupId = component.getClientId(ctx);
    // The script text is kept in a static field, shared by all instances, before being queued.
    _SAVE_AS_TEMPLATE_JS_METHOD = "AdfPage.PAGE.findComponent('" + popupId + "').hide();";
    ExtendedRenderKitService service =
      Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
    service.addScript(ctx, _SAVE_AS_TEMPLATE_JS_METHOD);
  }

  /**
   * Always hides the override confirmation popup. The popup that contains the confirmation is also
   * hidden when the request-scope error attribute is absent or Boolean false.
   * mOverrideTemplateConfirmPopup must already be bound by the page.
   */
  private void _closeAllPopups(ActionEvent event)
  {
    final String METHOD_NAME = "_closeAllPopups";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    boolean closeParentPopup = false;
    Object errorOccurred = ADFContext.getCurrent().getRequestScope().get(_ERR_CREATE_TEMPLATE);
    if (errorOccurred != null)
    {
      if (errorOccurred instanceof Boolean)
      {
        Boolean errOccured = Boolean.valueOf((Boolean)errorOccurred);
        if (!errOccured)
        {
          closeParentPopup = true;
        }
      }
    }
    else
    {
      closeParentPopup = true;
    }
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    String clientId = mOverrideTemplateConfirmPopup.getClientId(facesCtx);
    String overrideTemplatePopup = "AdfPage.PAGE.findComponent('" + clientId + "').hide();";
    String parentPopup = null;
    // parentPopup stays null unless the parent is to be closed, which is why its script is added
    // only under the same condition.
    if (closeParentPopup)
    {
      UIComponent component =
        BackingBeanUtils.getContainer(mOverrideTemplateConfirmPopup, UIXPopup.class);
      String parentPopupId = component.getClientId(facesCtx);
      parentPopup = "AdfPage.PAGE.findComponent('" + parentPopupId + "').hide();";
    }

    ExtendedRenderKitService erks =
      Service.getRenderKitService(facesCtx,
                                                            ExtendedRenderKitService.class);
    erks.addScript(facesCtx, overrideTemplatePopup);
    if (closeParentPopup)
    {
      erks.addScript(facesCtx, parentPopup);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  /**
   * Builds the selection lazily: on the first call, or after setSearchCriteria resets it, the
   * first row of the communities collection is selected by default and its "name" is written into
   * the spaceName binding, so a template counts as chosen without a click.
   */
  public RowKeySet getSelectedRowKeys()
  {
    final String METHOD_NAME = "getSelectedRowKeys";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    if (mSelectedRowKeys == null)
    {
      _LOG.fine(CLASS_NAME, METHOD_NAME, "cached SELECTED row key set is NULL, so preparing it");
      CollectionModel model = null;
      try
      {
        mSelectedRowKeys = new RowKeySetImpl();
          model =
              facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                               _GROUP_SPACE_COLLECTION,
                                                                               CollectionModel.class);
          mSelectedRowKeys.setCollectionModel(model);
          // The model's current row key is saved here and restored after the default row is read,
          // so the table's currency is left as it was.
          Object rowKeyBackup = model.getRowKey();
          model.setRowKey(null);

          // With no rows the set stays empty, and validateTemplateSelection will then report that
          // no template is selected.
          if (model.getRowCount() > 0)
          {
            model.setRowIndex(0);
            mSelectedRowKeys.add(model.getRowKey());
            Map currentSelectedRowData = (Map)model.getRowData();
            ELContext elCtx = facesCtx.getELContext();
            facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, 
                                                                                   "#{bindings.spaceName.inputValue}",
                                                                                   String.class).setValue(elCtx,
                                                                                                          (String)currentSelectedRowData.get("name"));

          }
          model.setRowKey(rowKeyBackup);
      }
      catch (Exception e)
      {
        SpacesConstants.LOGGER.warning("Error occurred while setting default template");
        if (SpacesConstants.LOGGER.isFinest())
        {
          SpacesConstants.LOGGER.finest(e);
        }
      }
    }
    return mSelectedRowKeys;
  }

  /**
   * Handles a table selection change. Only the first key of the added set is used: it is made
   * current on the table, the row data is read as a Map, and its "name" goes into the spaceName
   * binding before the previous row key is restored. A null or empty added set changes nothing.
   */
  public void processResourceSelection(SelectionEvent selectionEvent)
  {
    try
    {
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    RowKeySet keySet = selectionEvent.getAddedSet();
    UIXTable spaceTable = (UIXTable)selectionEvent.getComponent();
    if (keySet == null)
    {
      return;
    }
    Iterator iterator = keySet.iterator();
    if (!iterator.hasNext())
    {
      return;
    }
    Object rowKey = iterator.next();
    Object rowKeyBackup = spaceTable.getRowKey();
    spaceTable.setRowKey(rowKey);
    Map currentSelectedRowData = (Map)spaceTable.getRowData();   
    ELContext elCtx = facesCtx.getELContext();
    facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, 
                                                                           "#{bindings.spaceName.inputValue}",
                                                                           String.class).setValue(elCtx,
                                                                                                  (String)currentSelectedRowData.get("name"));
    spaceTable.setRowKey(rowKeyBackup);
    }
    catch (Exception e)
    {
      SpacesConstants.LOGGER.warning("Error occurred while selecting template");
      if (SpacesConstants.LOGGER.isFinest())
      {
        SpacesConstants.LOGGER.finest(e);
      }
    }
  }



  /**
   * Component binding for the override confirmation popup, which createTemplate shows and
   * _closeAllPopups hides.
   */
  public void setOverrideTemplateConfirmPopup(UIComponent param)
  {
    mOverrideTemplateConfirmPopup = param;
  }

  public UIComponent getOverrideTemplateConfirmPopup()
  {
    return mOverrideTemplateConfirmPopup;
  }

  /**
   * Filter condition setter.
   */
  public void setFilterCondition(String param)
  {
    // Null or empty input is ignored, so the field keeps its "moderated" default or its last
    // non-empty value.
    if (param != null && !param.equals(""))
    {
      filterCondition = param;
    }
  }

  /**
   * Filter condition getter.
   */
  public String getFilterCondition()
  {
    return filterCondition;
  }

  /**
   * clear the search criteria.
   */
  public void clearSearchCriteria()
  {
    // Sets the criteria directly, without the cache and binding reset that setSearchCriteria
    // performs.
    searchCriteria = "";
  }

  /**
   * Search criteria setter
   */
  public void setSearchCriteria(String param)
  {
    // A non-empty pattern discards the cached selection and clears spaceName, so the next
    // getSelectedRowKeys call selects the first row of the new results. Null or "" is still stored
    // but leaves the selection alone.
    if (param != null && !param.equals(""))
    {
      mSelectedRowKeys = null;
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      ELContext elCtx = facesCtx.getELContext();
      facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx, 
                                                                             "#{bindings.spaceName.inputValue}",
                                                                             String.class).setValue(elCtx,
                                                                                                    null);
    }
    searchCriteria = param;
  }

  /**
   * get search criteria
   */
  public String getSearchCriteria()
  {
    return searchCriteria;
  }

  /**
   * Checks that a template is selected and, if so, sets the "refreshServiceList"
   * request parameter to true.
   */
  public String validateTemplateSelection()
  {
    // A null or empty selection queues the SELECT_ONE_GS error and returns the outcome "failure".
    // Otherwise the request attribute is set and "continue" is returned.
    if (mSelectedRowKeys == null || (mSelectedRowKeys != null && mSelectedRowKeys.getSize() == 0))
    {
      BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                                       SpacesErrorBundle.class.getName(),
                                       SpacesErrorBundle.SELECT_ONE_GS, null);
      return "failure";
    }
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    facesCtx.getExternalContext().getRequestMap().put("o_w_gs_refreshServiceList",
                                                      true);
    return "continue";
  }

  public void setScopeName(String scopeName)
  {
    this.scopeName = scopeName;
  }

  public String getScopeName()
  {
    return scopeName;
  }

  /**
   * Builds fresh query options on each call. Null criteria become "", so the search pattern is
   * never null. Joined, moderated communities are requested with children "*", no parent GUID,
   * non-admin, sorted ascending by display name, with batch size and start index both 0.
   */
  public SpacesQueryOptions getQueryOption()
  {

    Map requestScopeMap = RequestContext.getCurrentInstance().getPageFlowScope();
    SpacesQueryOptions sqo = new SpacesQueryOptions();
    String condition = getFilterCondition();
    String queryPattern = getSearchCriteria();
    if (condition == null)
    {
      condition = "";
    }
    if (queryPattern == null)
    {
      queryPattern = "";
    }
    sqo.setShowJoined(true);
    sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_MODERATED);
    sqo.setParentGuid(null);
    sqo.setShowChildren("*");
    sqo.setSearchPattern(queryPattern);
    sqo.setAdmin(false);

    List<SpacesSortOptions> sortOption = new ArrayList<SpacesSortOptions>();
    SortOrder sortOrder = SortOrder.Ascending;
    sortOrder = SpacesQueryOptions.SortOrder.Ascending;
    sortOption.add(SpacesSortOptions.DISPLAY_NAME);
    sqo.setSortOptions(sortOption);
    sqo.setSortOrder(sortOrder);
    sqo.setBatchSize(0);
    sqo.setStartIndex(0);
    return sqo;
  }

  /**
  * Sets a requestScope attribute to refresh the cached list of group space templates.
  */
  private void refreshTemplateCache()
  {
  // A request-map entry, so the refresh flag lasts only for the current request.
  FacesContext facesCtx = FacesContext.getCurrentInstance();
  facesCtx.getExternalContext().getRequestMap().put("o_w_gs_refreshGroupSpaceTemplates",
                                                          true);
  }


  /** Search criteria for the community query */
  private String searchCriteria = "";
  /** Filter condition for quick search box */
  private String filterCondition = "moderated";
  /**
   * Null means the default selection has not been built yet. getSelectedRowKeys fills it and
   * setSearchCriteria clears it.
   */
  private RowKeySet mSelectedRowKeys;
  /**
   * Transient, so after the bean is deserialized it is null until the page sets the binding again.
   */
  private transient UIComponent mOverrideTemplateConfirmPopup;
  /**
   * Written only on createTemplate's override path, from the page flow scope.
   */
  private String scopeName;



  private static final String _SAVE_TEMPLATE = "#{bindings.saveAsTemplate.execute}";
  /**
   * Request-scope key that the save and override bindings use to report failure; read by
   * createTemplate and _closeAllPopups.
   */
  private static String _ERR_CREATE_TEMPLATE = "createTemplateError";
  private static final String _OVERRIDE_TEMPLATE = "#{bindings.overrideTemplate.execute}";
  private static String _SAVE_AS_TEMPLATE_JS_METHOD;
  private static final String _GROUP_SPACE_COLLECTION =
    "#{bindings.allCommunities.collectionModel}";
  private static final int DEFAULT_GRID_SIZE = 16;
  private static final int DEFAULT_PAGES_PER_FETCH = 4;
  private static final String _GROUP_SPACE_ROW_COUNT =
    "#{bindings.allCommunities.collectionModel.rowCount}";
  private static final long serialVersionUID = 110101L; // Serial Version UID
  private static ADFLogger _LOG = ADFLogger.createADFLogger(TemplateCreationBacker.class.getPackage());
  private static final String CLASS_NAME = TemplateCreationBacker.class.getName();
}
