package oracle.webcenter.webcenterapp.internal.view.shell.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXPopup;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.component.rich.layout.RichShowDetailItem;
import oracle.adf.view.rich.model.RegionModel;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.ValidationException;
import oracle.mds.persistence.MDSIOException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.DisclosureEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Backing bean for the personal sidebar.  This is used to customize the
 * personal sidebar items at runtime.
 */
public class SideBarUIBean
  implements Serializable
{
  /**
   * Returns the list of sidebar items available for customization.
   * @return List
   */
  public List<SidebarItemBacker> getCustomizeSidebarItems()
  {
    final String METHOD_NAME = "getCustomizeSidebarItems";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // The list is cached in a static field, so it is shared by every bean instance and session and
    // is rebuilt only after a move clears it. If reading fails the field stays null, this method
    // returns null, and the next call tries again.
    if (mCustomizeSidebarItems == null)
    {
      try
      {
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Reading from metadata to retrieve items for customization");
        MDSSession session =
          WCApplicationContext.getCurrentInstance().getMDSSession();
        // Reads the unpersonalized, read-only view of the metadata, so personal changes such as
        // visibility or disclosure are not reflected here.
        NodeList sidebarItemTags = getItemTags(session, false, false);
        if (sidebarItemTags != null)
        {
          int numberOfItems = sidebarItemTags.getLength();
          List<SidebarItemBacker> items = new ArrayList<SidebarItemBacker>(numberOfItems);
          SidebarItemBacker itemBean = null;
          for (int i = 0; i < numberOfItems; i++)
          {
            itemBean = new SidebarItemBacker((Element)sidebarItemTags.item(i));
            items.add(itemBean);
          }
          mCustomizeSidebarItems = items;
        }
        else
        {
          mCustomizeSidebarItems = new ArrayList<SidebarItemBacker>(0);
        }
      }
      catch (WebCenterException wex)
      {
        WCApplicationContext.getCurrentInstance().displayError(wex);
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.COULD_NOT_RETRIEVE_SIDEBAR_ITEMS,
                                 (Object[])null, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);        
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, mCustomizeSidebarItems);
    return mCustomizeSidebarItems;
  }


  public boolean isDisabledAll()
  {
    final String METHOD_NAME = "isDisabledAll";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Returns true also when there are no items. Throws NullPointerException if the list could not
    // be loaded and is null.
    for (SidebarItemBacker item:getCustomizeSidebarItems())
    {
      if (item.isEnabled())
      {
        _LOG.exiting(CLASS_NAME, METHOD_NAME, false);
        return false;
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, true);
    return true;
  }

  /*
  * @return the NodeList of item tags representing the navigator items
  * @param session the MDS session
  * @param personalized whether to include personalized customizations
  * @param mutable whether to obtain editable MO
  */
  protected NodeList getItemTags(MDSSession session, boolean personalized, boolean mutable)
    throws WebCenterException
  {
    final String METHOD_NAME = "getItemTags";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { session,
                                                          personalized,
                                                          mutable });
    MetadataObject jspxMO;
    // The edit-mode object is the one whose DOM changes can be flushed; the view-mode object is
    // for reading.
    if (mutable)
      jspxMO = WCSessionOptionsFactoryImpl.getEditModeMO(session, _NAVIGATOR_JSPX_PATH, personalized);
    else
      jspxMO = WCSessionOptionsFactoryImpl.getViewModeMO(session, _NAVIGATOR_JSPX_PATH, personalized);

    NodeList nodeList =
      jspxMO.getDocument().getDocumentElement().getElementsByTagName(_SIDEBAR_ITEM_TAG);
    _LOG.exiting(CLASS_NAME, METHOD_NAME, nodeList);
    return nodeList;
  }


  /*
  * Append the given session hashcode to the list of sessions that have changed.
  * @param hashCode the session to append.
  */
  protected void appendSession(long hashCode)
  {
    // Writers lock on sUSLWriteLock, but forceRefresh reads the HashSet without that lock.
    synchronized (sUSLWriteLock)
    {
      sUserSessionList.add(hashCode);
    }
  }
  /*
   * Clears the list of sessions that have changed
   */
  private void clearSessions()
  {
    synchronized (sUSLWriteLock)
    {
      sUserSessionList.clear();
    }
  }
  /*
   * Indicates whether a page refresh is needed for a given session
   * @param hashCode the session hashcode to check
   * @return true if the session is not in the list
   */
  protected boolean forceRefresh(long hashCode)
  {
    // Returns true for any session not yet appended, including after clearSessions empties the
    // set.
    return !sUserSessionList.contains(hashCode);
  }
  /**
   * Removes the specified session hashcode from the list of session hashcodes
   * that needs to be refreshed.
   * @param hashCode the session to remove.
   */
  protected void removeSession(long hashCode)
  {
    synchronized (sUSLWriteLock)
    {
      sUserSessionList.remove(hashCode);
    }
  }

  /** A collection of SidebarItemBackers - one for each item of the navigator. */
  private static volatile List<SidebarItemBacker> mCustomizeSidebarItems = null;

  private static final String _WC_ERROR_BUNDLE =
    "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle";
  private static final String CLASS_NAME = SideBarUIBean.class.getName();
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(SideBarUIBean.class.getPackage(),
                              WebCenterErrorBundle.class.getName());
  private static final Object sUSLWriteLock = new Object();
  /**
   * Session hash codes whose page is current after the last metadata change; absence means a
   * refresh is due.
   */
  private static final Set sUserSessionList = new HashSet();
  private static final String _NAVIGATOR_JSPX_PATH =
    "/oracle/webcenter/webcenterapp/view/taskflows/personalSidebar/SidebarMetadata.jsff";
  private static final String _SIDEBAR_ITEM_TAG = "sidebarItem";
  private static final String _PANELACCORDIAN_ITEM_TAG = "panelAccordion";
  private static final long serialVersionUID = 110101L;

  public final class SidebarItemBacker
  {
    /*
     * @param jspTag the metadata item tag
     */
    SidebarItemBacker(Element jspTag)
    {
      mIconExpression = jspTag.getAttribute(RichShowDetailItem.ICON_KEY.getName());
      mTextExpression = jspTag.getAttribute(RichShowDetailItem.TEXT_KEY.getName());
      mMainPageURLExpression = jspTag.getAttribute(MAIN_PAGE_URL_PROPERTY);
      mMainPageTargetExpression = jspTag.getAttribute(MAIN_PAGE_TARGET_PROPERTY);
      mToolbarTooltipExpression = jspTag.getAttribute(TOOLBAR_TOOLTIP_PROPERTY);
      mMinimumHeight = jspTag.getAttribute(RichShowDetailItem.INFLEXIBLE_HEIGHT_KEY.getName());
      mWebcenterId = jspTag.getAttribute("webcenterId");
      mHelpTopicIdExpression = jspTag.getAttribute("wcHelpTopicId");
      mShortDescExpression = jspTag.getAttribute(RichShowDetailItem.SHORT_DESC_KEY.getName());
      mHoverIconExpression = jspTag.getAttribute("hoverIcon");
      mDepressedIconExpression = jspTag.getAttribute("depressedIcon");
      mPoppedUp = false;

      Object disclosed = _evaluateEL(jspTag.getAttribute(RichShowDetailItem.DISCLOSED_KEY.getName()));
      // A missing or blank attribute defaults to false; otherwise the evaluated value's text is
      // parsed, and anything but "true" (any case) gives false.
      mDisclosed = _isValueNonEmpty(disclosed) ? Boolean.valueOf(disclosed.toString()) : false;
      // Assume that if the item set to expand by default, it must have expanded, at least, once
      if (mDisclosed && !mExpandedOnce)
        mExpandedOnce = true;

      Object locked = _evaluateEL(jspTag.getAttribute("webcenterLock"));
      mLocked = _isValueNonEmpty(locked) ? Boolean.valueOf(locked.toString()) : false;

      Object enabled = _evaluateEL(jspTag.getAttribute("wcEnabled"));
      // Enabled and rendered default to true when the attribute is missing or blank, unlike
      // disclosed and locked.
      mEnabled = _isValueNonEmpty(enabled) ? Boolean.valueOf(enabled.toString()) : true;

      Object rendered = _evaluateEL(jspTag.getAttribute(RichShowDetailItem.RENDERED_KEY.getName()));
      mRendered = _isValueNonEmpty(rendered) ? Boolean.valueOf(rendered.toString()) : true;

      // Get custom views
      NodeList sdiChildren = jspTag.getChildNodes();
      for (int i = 0; i < sdiChildren.getLength(); i++)
      {
        Node node = sdiChildren.item(i);
        if (node instanceof Element)
        {
          Element sdiChild = (Element)node;
          // Only direct element children are checked here; a later region child overwrites an
          // earlier one.
          if (_REGION_TAG_NAME.equals(sdiChild.getLocalName()))
            mMiniViewRegionExpression = sdiChild.getAttribute(UIXRegion.VALUE_KEY.getName());
          else if (_FACET_TAG_NAME.equals(sdiChild.getLocalName()))
          {
            String facetName = sdiChild.getAttribute(_FACET_NAME_ATTRIBUTE);
            NodeList facetRegions = sdiChild.getElementsByTagName(_REGION_TAG_NAME);
            if (facetRegions.getLength() > 0)
            {
              // Only the first region inside a facet is used, and facets other than collapsedView
              // and hoverView are ignored.
              String regionExpression =
                ((Element)facetRegions.item(0)).getAttribute(UIXRegion.VALUE_KEY.getName());
              if (_COLLAPSED_VIEW_FACET_NAME.equals(facetName))
                mCollapsedViewRegionExpression = regionExpression;
              else if (_HOVER_VIEW_FACET_NAME.equals(facetName))
                mHoverViewRegionExpression = regionExpression;
            }
          }
        }
      }
    }

    /*
     * Gets the identifier used to represent this item in the sidebar model.
     * Note that webcenterId is for internal use only, used for identifying
     * items in the metadata like display order.
     * @return String
     */
    String getWebcenterId()
    {
      return mWebcenterId;
    }
    /**
     * Returns whether this item is currently expanded.
     * @return boolean
     */
    public boolean isDisclosed()
    {
      return mDisclosed;
    }

    /**
     * Returns whether this item has been expanded at least once.
     * @return boolean
     */
    public boolean isExpandedOnce()
    {
      return mExpandedOnce;
    }

    /**
     * Returns whether this item's popup is currently shown.
     * @return boolean
     */
    public boolean isPoppedUp()
    {
      return mPoppedUp;
    }

    /**
     * Return the url for the item icon
     * @return String
     */
    public String getIcon()
    {
      return (String)_evaluateEL(mIconExpression);
    }
    /**
     * Return the url for the item icon to use on hover
     * @return String
     */
    public String getHoverIcon()
    {
      return (String)_evaluateEL(mHoverIconExpression);
    }
    /**
     * Return the url for the item icon to use when depressed
     * @return String
     */
    public String getDepressedIcon()
    {
      return (String)_evaluateEL(mDepressedIconExpression);
    }
    /**
     * Return the item text to display
     * @return String
     */
    public String getText()
    {
      return (String)_evaluateEL(mTextExpression);
    }

    /**
     * Returns the url to display in toolbar frame when item is first selected
     * @return String
     */
    public String getMainPageURL()
    {
      String mainPageUrl = (String)_evaluateEL(mMainPageURLExpression);
      // Turn a non-empty URL into a navigable one
      if (mainPageUrl != null && !mainPageUrl.trim().equals(""))
        mainPageUrl =
          WCApplicationContext.getCurrentInstance().getNavigableURL(mainPageUrl);    
      return mainPageUrl;
    }

    /**
     * Returns the name of the frame to target when URL is retrieved
     * @return String
     */
    public String getTargetFrame()
    {
      return mMainPageTargetExpression;
    }

    /**
     * Return the toolbar tooltip string to display
     * @return String
     */
    public String getToolbarTooltip()
    {
      return (String)_evaluateEL(mToolbarTooltipExpression);
    }

    /**
     * Return the minimumHeight expression
     * @return String
     */
    public String getMinimumHeight()
    {
      return mMinimumHeight;
    }
    /**
     * Return the help topic id for the item
     * @return String
     */
    public String getHelpTopicId()
    {
      return (String)_evaluateEL(mHelpTopicIdExpression);
    }

    /**
     * Return the short description (or 'skin style')for the item
     * @return String
     */
    public String getShortDesc()
    {
      return (String)_evaluateEL(mShortDescExpression);
    }

    /**
     * Return whether the item is locked down by the admin
     * @return boolean
     */
    public boolean isLocked()
    {
      return mLocked;
    }

    /**
     * Return whether the item is enabled for the current user
     * @return boolean
     */
    public boolean isEnabled()
    {
      return mEnabled;
    }

    /**
     * Return whether item is initially  visible when user loads the page.
     * @return boolean
     */
    public boolean isRendered()
    {
      return mRendered;
    }

    /**
     * Moves the item downward in the metadata and persists
     * @param ae
     */
    public void moveElementDown(ActionEvent ae)
    {
      _moveElement(1);
    }

    /**
     * Moves the item upward in the metadata and persists
     * @param ae
     */
    public void moveElementUp(ActionEvent ae)
    {
      _moveElement(-1);
    }

    private void _moveElement(int moveTo)
    {
      final String METHOD_NAME = "_moveElement";
      _LOG.entering(CLASS_NAME, METHOD_NAME, moveTo);
      try
      {
        MDSSession sessionForUpdate =
          WCApplicationContext.getCurrentInstance().createMDSSession();
        Document jspxDoc =
          WCSessionOptionsFactoryImpl.getEditModeMO(sessionForUpdate, _NAVIGATOR_JSPX_PATH,
                                                    false).getDocument();
        NodeList panelAccordion = jspxDoc.getDocumentElement().getElementsByTagName(_PANELACCORDIAN_ITEM_TAG);
        if (panelAccordion != null)
        {
          // Only the first panelAccordion is used; getElementsByTagName never returns null, so an
          // empty list reaches item(0) as null and the next line throws, which lands in the catch
          // below.
          Node parentNode = panelAccordion.item(0);
          NodeList showDetailItems = parentNode.getChildNodes();
          Node insertBeforeSibling = null;
          int targetIndex = 0;
          int childCount = showDetailItems.getLength();
          for (int i = 0; i < childCount; i++)
          {
            Node node = showDetailItems.item(i);
            if (node instanceof Element)
            {
              Element tag = (Element)node;
              String wcidFromTag = tag.getAttribute("webcenterId");
              if (mWebcenterId.equals(wcidFromTag))
              {
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                          "Index i={0} matched current item's webcenterId {1}'",
                          new Object[] { i, mWebcenterId });
                if (moveTo == 1)
                {
                  // If moving item down one, look for the element after the next one:
                  insertBeforeSibling = null;
                  for (int j = i + 1; j < childCount; j++)
                  {
                    if (showDetailItems.item(j) instanceof Element)
                    {
                      insertBeforeSibling = showDetailItems.item(j);
                      targetIndex++;
                      // We've found 2 element children and can exit
                      if (targetIndex == 2)
                        break;
                    }
                  }
                }
                // With moveTo 1, a target count of exactly 1 means only one element follows this
                // item, so the item is already second to last; inserting that last element before
                // this item makes this item the bottom one.
                if (moveTo == 1 && targetIndex == 1)
                {
                  // Move to bottom:
                  parentNode.insertBefore(insertBeforeSibling, node);
                }
                else
                {
                  // Otherwise insert the item before the chosen sibling
                  parentNode.insertBefore(node, insertBeforeSibling);
                }
                sessionForUpdate.flushChanges();
                // Nudge shell to clear cached data, and refresh in each session
                clearSessions();
                // Drops the shared cached list so the next getCustomizeSidebarItems call reads the
                // new order from metadata.
                mCustomizeSidebarItems = null;
                ShellUtils.refreshCurrentDocument();
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Moved item with webcenterId {0}",
                          mWebcenterId);
                break;
              }
              else
                insertBeforeSibling = node;
            }
          }
        }
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.CANNOT_PERSIST_SIDEBAR_CUSTOMIZATION,
                                 new Object[] { mWebcenterId }, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }



    /**
     * Return the mini view RegionModel to use for this navigator item if one is defined,
     * or null if using the default view when this item is in 'mini' display mode.
     * @return A mini-view RegionModel
     */
    public RegionModel getMiniViewRegionModel()
    {
      return (RegionModel)_evaluateEL(mMiniViewRegionExpression);
    }

    /**
     * Return the collapsed view RegionModel to use for this navigator item if one is defined,
     * or null if using default view when the sidebar panel is collapsed.
     * @return A collapsed view RegionModel
     */
    public RegionModel getCollapsedViewRegionModel()
    {
      return (RegionModel)_evaluateEL(mCollapsedViewRegionExpression);
    }

    /**
     * Return the hover view RegionModel to use for this navigator item if one is defined,
     * or null if using the default view when this item is in 'hover' view mode.
     * @return A hover view RegionModel
     */
    public RegionModel getHoverViewRegionModel()
    {
      return (RegionModel)_evaluateEL(mHoverViewRegionExpression);
    }


    /**
     * Toggle the 'locked' status of the item, and persist this.
     * @param event
     */
    public void toggleLock(ActionEvent event)
    {
      final String METHOD_NAME = "toggleLock";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
        // The in-memory flag flips before the persist; if no tag is found or saving throws, it
        // stays flipped and no longer matches the metadata.
        mLocked = !mLocked;
        MDSSession session =
          WCApplicationContext.getCurrentInstance().getMDSSession();
        // Lock and enabled are written as unpersonalized changes through the request's MDS
        // session, so they affect all users.
        Element jspTag = _getMutableTagByWebcenterId(session, false);
        if (jspTag != null)
        {
          jspTag.setAttribute("webcenterLock", String.valueOf(mLocked));
          session.flushChanges();
          // Nudge shell to clear cached data, and refresh in each session
          clearSessions();
          ShellUtils.refreshCurrentDocument();
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Persisted lock={0} for tag with webcenterId {1}",
                    new Object[] { mLocked, mWebcenterId });
        }
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.CANNOT_PERSIST_SIDEBAR_CUSTOMIZATION,
                                 new Object[] { mWebcenterId }, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);

      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Toggles whether the item is enabled for the current user
     * @param event
     */
    public void toggleEnabled(ActionEvent event)
    {
      final String METHOD_NAME = "toggleEnabled";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
        mEnabled = !mEnabled;
        MDSSession session =
          WCApplicationContext.getCurrentInstance().getMDSSession();
        Element jspTag = _getMutableTagByWebcenterId(session, false);
        if (jspTag != null)
        {
          // Stored as "true" or "false", which the constructor parses back with Boolean.valueOf.
          jspTag.setAttribute("wcEnabled", String.valueOf(mEnabled));
          session.flushChanges();
          // Nudge shell to clear cached data, and refresh in each session
          clearSessions();
          ShellUtils.refreshCurrentDocument();
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Persisted 'enabled' attribute with value {0} for tag with webcenterId {1}",
                    new Object[] { mEnabled, mWebcenterId });
        }
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.CANNOT_PERSIST_SIDEBAR_CUSTOMIZATION,
                                 new Object[] { mWebcenterId }, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Toggle the visibility of the item, and persist this as a personalization.
     * @param event
     */
    public void toggleRender(ActionEvent event)
    {
      final String METHOD_NAME = "toggleRender";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
        // Visibility is saved as a personalization, so it applies only to the current user.
        boolean savedSuccessfully = _toggleRender(true);
        if (savedSuccessfully)
        {
          // Refresh the sidebar
          UIComponent sidebarRegion =
            BackingBeanUtils.getContainer(event.getComponent(), UIXRegion.class);
          // Only the enclosing region is re-rendered, not the whole document as with lock and
          // enabled changes.
          if (sidebarRegion != null)
            RequestContext.getCurrentInstance().addPartialTarget(sidebarRegion);
        }
        else
        {
          WebCenterException presentableEx =
            new WebCenterException(_WC_ERROR_BUNDLE,
                                   WebCenterErrorBundle.COULD_NOT_PERSIST_SIDEBAR_PERSONALIZATION,
                                   new Object[] { mWebcenterId });
          WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
      }
      catch (WebCenterException wex)
      {
        WCApplicationContext.getCurrentInstance().displayError(wex);        
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.COULD_NOT_PERSIST_SIDEBAR_PERSONALIZATION,
                                 new Object[] { mWebcenterId }, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

     private boolean _toggleRender(boolean isPersonalizeMode)
        throws WebCenterException, MDSIOException, ConcurrentMOChangeException,
               ValidationException
     {
        final String METHOD_NAME = "_toggleRender";
       _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Flips before the save; a false return or exception leaves mRendered flipped without a
        // persisted value.
        mRendered = !mRendered;
        boolean savedSuccessfully = false;
        MDSSession session =
          WCApplicationContext.getCurrentInstance().getMDSSession();
        Element jspTag = _getMutableTagByWebcenterId(session, isPersonalizeMode);
        if (jspTag != null)
        {
          jspTag.setAttribute(RichShowDetailItem.RENDERED_KEY.getName(),
                              String.valueOf(mRendered));
          session.flushChanges();
          // the user's sidebar reads its items again
          clearSessions();
          savedSuccessfully = true;
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Persisted visibility={0} for tag with webcenterId {1}",
                    new Object[] { mRendered, mWebcenterId });
        }
       _LOG.exiting(CLASS_NAME, METHOD_NAME, savedSuccessfully);
        return savedSuccessfully;
     }

    /**
     * Toggle the 'disclosed' status of the item, and persist this as a personalization.
     * @param event
     */
    public void toggleDisclosure(DisclosureEvent event)
    {
      final String METHOD_NAME = "toggleDisclosure";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
        mDisclosed = !mDisclosed;
        boolean savedSuccessfully = false;
        // Persist the change as a personalization
        MDSSession sessionForUpdate =
          WCApplicationContext.getCurrentInstance().createMDSSession();
        Element jspTag = _getMutableTagByWebcenterId(sessionForUpdate, true);
        if (jspTag != null)
        {
          jspTag.setAttribute(RichShowDetailItem.DISCLOSED_KEY.getName(),
                              String.valueOf(mDisclosed));
          // mExpandedOnce only ever changes from false to true, so collapsing never hides a mini
          // view once shown.
          if (mDisclosed && !mExpandedOnce)
            mExpandedOnce = true;
          sessionForUpdate.flushChanges();
          savedSuccessfully = true;
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Persisted disclosure={0} for tag with webcenterId {1}",
                    new Object[] { mDisclosed, mWebcenterId });
        }
        if (!savedSuccessfully)
        {
          WebCenterException presentableEx =
            new WebCenterException(_WC_ERROR_BUNDLE,
                                   WebCenterErrorBundle.COULD_NOT_PERSIST_SIDEBAR_PERSONALIZATION,
                                   new Object[] { mWebcenterId });
          WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
      }
      catch (WebCenterException wex)
      {
        WCApplicationContext.getCurrentInstance().displayError(wex);
        
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.COULD_NOT_PERSIST_SIDEBAR_PERSONALIZATION,
                                 new Object[] { mWebcenterId }, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }      
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Launch the item's popup.
     * @param event
     */
    public void launchPopup(ActionEvent event)
    {
      final String METHOD_NAME = "launchPopup";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try
      {
        // The popup should be a peer of the launcher
        UIComponent launcher = event.getComponent();
        UIXPopup popup = null;
        // Takes the first UIXPopup among the launcher's siblings; if none exists popup stays null
        // and is still passed on.
        Iterator iterator = launcher.getParent().getChildren().iterator();
        while (iterator.hasNext())
        {
          Object launcherPeer = iterator.next();
          if (launcherPeer instanceof UIXPopup)
          {
            popup = (UIXPopup)launcherPeer;
            break;
          }
        }
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Showing popup: {0}", popup);
        BackingBeanUtils.addShowPopupScript(popup, launcher, "AdfRichPopup.ALIGN_END_BEFORE");
        mPoppedUp = true;
        // mPoppedUpOnce stays true after closePopup, so the mini view stays displayable in the
        // collapsed sidebar.
        if (!mPoppedUpOnce)
          mPoppedUpOnce = true;
      }
      catch (Exception ex)
      {
        WebCenterException presentableEx =
          new WebCenterException(_WC_ERROR_BUNDLE,
                                 WebCenterErrorBundle.COULD_NOT_PERSIST_SIDEBAR_PERSONALIZATION,
                                 new Object[] { mWebcenterId });
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);

    }

    /**
     * Set the popped up flag to false when the popup is closed.
     * @param event
     */
    public void closePopup(ClientEvent event)
    {
      mPoppedUp = false;
    }
    /**
     * Returns whether the mini view of the item should be displayed.
     * It is only displayed for enabled items that are rendered or locked.
     * With the sidebar expanded it is displayed once the item has been
     * expanded; with the sidebar collapsed it is displayed if the item has a
     * custom collapsed view or its popup has been shown.
     * @return boolean
     */
    public boolean isMiniviewDisplayable()
    {
      final String METHOD_NAME = "isMiniviewDisplayable";
      _LOG.entering(CLASS_NAME, METHOD_NAME, mWebcenterId);
      // Read from page flow scope; a missing value counts as collapsed.
      Boolean sidebarExpanded =
        (Boolean)RequestContext.getCurrentInstance().getPageFlowScope().get("expanded");

      boolean miniviewDisplayed = false;
      // We don't attempt to render the miniView if not enabled, or
      // neither rendered nor locked.
      _LOG.finest(CLASS_NAME, METHOD_NAME, "enabled:{0}, rendered:{1}, locked:{2}", 
                  new Object[]{isEnabled(), isRendered(), isLocked()});
      // A locked item qualifies for a mini view even when not rendered, but a disabled item never
      // does.
      if (isEnabled() && (isRendered() || isLocked()))
      {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Whether sidebarExpanded = {0}", sidebarExpanded);
        // If the panelAccordion is in an expanded state, the mini view is
        // displayed once the item has been expanded.
        if (Boolean.TRUE.equals(sidebarExpanded))
        {
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Sidebar expanded, so checking if pane expandedOnce");
          miniviewDisplayed = isExpandedOnce();
        }
        else
        {
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Sidebar collapsed, so checking if uses custom view");
          // Which brings us to the presentation of the collapsed view:
          if (isCollapsedViewEnabled())
          {
            // If the collapsed view of the item is turned on, we clearly need to
            // differentiate it from the default view with a 'mini' view
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Custom collapsed view is used");
            miniviewDisplayed = true;
          }
          else
          {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Custom view not used, so checking if poppedUpOnce");
            // There's no custom collapsed view, so the default item is
            // rendered in the popup. The mini view is displayed once the
            // popup has been shown.
            miniviewDisplayed = mPoppedUpOnce;
          }
        }
      }
      else
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Miniview not enabled for current user");
      _LOG.exiting(CLASS_NAME, METHOD_NAME, miniviewDisplayed);
      return miniviewDisplayed;
    }

    private Object _evaluateEL(String expression)
    {
      // A null expression returns null; any other string is evaluated as EL, so plain text comes
      // back as itself.
      if (expression != null)
      {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        return
          facesCtx.getApplication().evaluateExpressionGet(facesCtx, expression, Object.class);
      }
      return expression;
    }

    private boolean _isValueNonEmpty(Object value)
    {
      if (value != null)
      {
        if (value instanceof String)
        {
          if (((String)value).trim().length() > 0)
            return true;
          else
            return false;
        }
        else
          return true;
      }
      return false;
    }

    private Element _getMutableTagByWebcenterId(MDSSession session,
                                                        boolean isPersonalized)
      throws WebCenterException
    {
      // Items without a webcenterId cannot be matched in metadata, so every persist step is
      // skipped for them.
      if (mWebcenterId == null)
        return null;

      // Matches on webcenterId and returns the first tag found, so duplicate ids update only the
      // first.
      NodeList tags = getItemTags(session, isPersonalized, true);
      for (int i = 0; i < tags.getLength(); i++)
      {
        Node node = tags.item(i);
        if (node instanceof Element)
        {
          Element tag = (Element)node;
          String wcidFromTag = tag.getAttribute("webcenterId");
          if (mWebcenterId.equals(wcidFromTag))
            return tag;
        }
      }
      return null;
    }

    public boolean isCollapsedViewEnabled()
    {
      return mCollapsedViewRegionExpression != null;
    }

    /**
     * Disclosed property of item.
     */
    private boolean mDisclosed;
    /**
     * Flag indicating whether the item has been disclosed at least once.
     */
    private boolean mExpandedOnce;

    /**
     * Flag indicating whether the item's popup is currently shown.
     */
    private boolean mPoppedUp;

    /**
     * Flag indicating whether the item's default view has ever been 'popped up'
     */
    private boolean mPoppedUpOnce;

    /**
     * Flag indicating whether item is selectable for the current user.
     */
    private boolean mEnabled;

    /**
     * Flag indicating whether item is initially visible when the user loads
     * the page.
     */
    private boolean mRendered;

    /**
     * Locked property of item.
     */
    private boolean mLocked;
    /**
     * A sidebar item may have a custom mini view defined.
     */
    private String mMiniViewRegionExpression = null;

    private String mCollapsedViewRegionExpression = null;

    private String mHoverViewRegionExpression = null;

    private final String mIconExpression;
    private final String mHoverIconExpression;
    private final String mDepressedIconExpression;
    private final String mTextExpression;
    private final String mMainPageURLExpression;
    private final String mMainPageTargetExpression;
    private final String mToolbarTooltipExpression;
    private final String mMinimumHeight;
    private final String mHelpTopicIdExpression;
    private final String mShortDescExpression;
    private final String mWebcenterId;
    private static final String _FACET_TAG_NAME = "facet";
    private static final String _REGION_TAG_NAME = "region";
    private static final String _FACET_NAME_ATTRIBUTE = "name";
    private static final String _COLLAPSED_VIEW_FACET_NAME = "collapsedView";
    private static final String _HOVER_VIEW_FACET_NAME = "hoverView";
    /**
     *  Name of item attribute that controls the URL displayed in the toolbar.
     */
    public static final String MAIN_PAGE_URL_PROPERTY = "mainPageURL";
    /**
     * Name of item attribute that controls the target of URL displayed in the toolbar.
     */
    public static final String MAIN_PAGE_TARGET_PROPERTY = "mainPageTargetFrame";
    /**
     * Name of item attribute that holds the toolbar tooltip.
     */
    public static final String TOOLBAR_TOOLTIP_PROPERTY = "toolbarTooltip";

    private final String CLASS_NAME = SidebarItemBacker.class.getName();
  }
}
