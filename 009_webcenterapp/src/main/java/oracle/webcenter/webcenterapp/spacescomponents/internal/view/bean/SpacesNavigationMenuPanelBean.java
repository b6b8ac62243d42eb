package oracle.webcenter.webcenterapp.spacescomponents.internal.view.bean;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

import oracle.adf.view.rich.component.rich.RichPopup;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Opens the navigation item popups and keeps the navigation resource being visited.
 */
public class SpacesNavigationMenuPanelBean implements Serializable {
  private static final String POPUP_MENU_COMPONENT_ID =
    "navItemTaskFlowPopup"; // NOI18N
  private static final String POPUP_SIDE_STRETCH_COMPONENT_ID =
    "navItemTaskFlowPopup01"; // NOI18N
  private static final String POPUP_SIDE_FLOW_COMPONENT_ID =
    "navItemTaskFlowPopup02"; // NOI18N
  private static final String POPUP_TOP_FLOW_COMPONENT_ID =
    "navItemTaskFlowPopup03"; // NOI18N
  private static final String POPUP_TOP_STRETCH_COMPONENT_ID =
    "navItemTaskFlowPopup04"; // NOI18N

  /** Sorted array of page paths that are excluded at the top level. */
  private static String[] topLevelExcludedPages =
    new String[] { "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AnnouncementsMainView.jspx",
                   "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ListsMainView.jspx" }; // NOI18N

  /**
   * Resource name of the navigation being visited
   */
  private transient Object navigationResource;

  private ResourceParameterMapProxy mResourceParameterMapProxy =
    new ResourceParameterMapProxy();

  public SpacesNavigationMenuPanelBean() {
  }

  /**
   * Use to update the bean with required navigation information.
   * @param navigationResource
   */
  public void setNavigationResource(Object navigationResource) {
    // The field is transient, so the value is lost when the bean is serialized.
    this.navigationResource = navigationResource;
  }

  /**
   * Returns resource name of Navigation being visted
   * @return
   */
  public Object getNavigationResource() {
    return navigationResource;
  }

  public void processPopupMenu(ActionEvent actionEvent) {
    openPopupTaskFlowListener(actionEvent, POPUP_MENU_COMPONENT_ID);
  }

  public void processPopupSideStretch(ActionEvent actionEvent) {
    openPopupTaskFlowListener(actionEvent, POPUP_SIDE_STRETCH_COMPONENT_ID);
  }

  public void processPopupSideFlow(ActionEvent actionEvent) {
    openPopupTaskFlowListener(actionEvent, POPUP_SIDE_FLOW_COMPONENT_ID);
  }

  public void processPopupTopStretch(ActionEvent actionEvent) {
    openPopupTaskFlowListener(actionEvent, POPUP_TOP_STRETCH_COMPONENT_ID);
  }

  public void processPopupTopFlow(ActionEvent actionEvent) {
    openPopupTaskFlowListener(actionEvent, POPUP_TOP_FLOW_COMPONENT_ID);
  }

  /**
   * Use to refer the resource which has to be excluded from displaying in top banner
   * Easy to use from EL expression
   * @return
   */
  public ResourceParameterMapProxy getExcludedPage() {
    // EL can use the returned map by key, e.g. excludedPage[path], to get TRUE for an excluded
    // path.
    return mResourceParameterMapProxy;
  }

  private RichPopup getInternalPopupComponent(FacesEvent event,
                                              String popupCompId) {
    UIComponent eventComponent = event.getComponent();

    UIComponent findComponent = eventComponent.findComponent(popupCompId);
    UIComponent parent = eventComponent;

    // Attempt to locate the popup using any potential Naming Container
    // scopes.  Traverse up every Naming Container until the popup is
    // found.  If the traversal hits the root, then the popup is not local
    // to any of the Naming Containers and unable to be located (should only
    // be the case for programmatically constructed components that dont have
    // a popup as part of their tree).

    // Go up until there is a NamingContainer
    while (findComponent == null) {
      // Climb ancestor by ancestor and search again only from the next NamingContainer; reaching
      // the root without finding the popup returns null.
      do {
        parent = parent.getParent();
        if (parent == null) {
          return null;
        }
      } while (!(parent instanceof NamingContainer));
      findComponent = parent.findComponent(popupCompId);
    }

    // A component found under the id that is not a RichPopup yields null; the search does not keep
    // climbing past it.
    if (findComponent instanceof RichPopup) {
      return (RichPopup)findComponent;
    }

    return null;
  }

  /**
   * Show the navigation popup with the given id
   *
   * @param actionEvent
   */
  private void openPopupTaskFlowListener(ActionEvent actionEvent,
                                         String popupCompId) {
    // The clicked component's "node" attribute is stored before the popup opens, so
    // getNavigationResource returns the item just clicked.
    setNavigationResource(actionEvent.getComponent().getAttributes().get("node"));
    RichPopup popup = getInternalPopupComponent(actionEvent, popupCompId);
    FacesContext context = FacesContext.getCurrentInstance();
    String popupId = popup.getClientId(context);
    StringBuilder script = new StringBuilder();
    // The script shows the popup only if it is not already visible, so repeated clicks do not
    // reopen it; an empty hints object is passed.
    script.append("var popup = AdfPage.PAGE.findComponent('").append(popupId).append("'); ").
      append("if (!popup.isPopupVisible()) { ").append("var hints = {}; ").append("popup.show(hints);}");

    ExtendedRenderKitService erks =
      (ExtendedRenderKitService)Service.getService(context.getRenderKit(),
                                                   ExtendedRenderKitService.class);
    erks.addScript(context, script.toString());
  }


  /**
   * Map view that answers whether a page path is excluded at the top level.
   */
  class ResourceParameterMapProxy extends AbstractMap
    implements Serializable {
    @Override
    public Set entrySet() {
      // The entry set is always empty, so iteration and size see no entries; only get answers
      // lookups.
      return Collections.emptySet();
    }

    @Override
    public Boolean get(Object resourceObject) {
      // Null and non-String keys always answer FALSE; only String page paths are looked up.
      if (resourceObject == null) {
        return Boolean.FALSE;
      }

      if (resourceObject instanceof String) {
        // Binary search only works because topLevelExcludedPages is kept in sorted order; a path
        // added out of order can be missed and reported as not excluded.
        return Arrays.binarySearch(topLevelExcludedPages,
                                   resourceObject) >= 0;
      } else {
        return Boolean.FALSE;
      }
    }
  }
}
