package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.layout.RichPanelGroupLayout;
import oracle.adf.view.rich.component.rich.layout.RichToolbar;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Backing bean for the space navigation panels and their popups. The panel bindings and the
 * current navigation resource are transient, so they are not kept when the bean is serialized;
 * only the excluded-page proxy is.
 */
public class SpacesNavigationBean implements Serializable {
    /**
     * Each popup id is found by walking up through the naming containers around the command that
     * fired the event. The process* listeners pick which id is used, so an id here has to match
     * the popup id in the page.
     */
    private static final String POPUP_MENU_COMPONENT_ID = "navItemTaskFlowPopup";
    private static final String POPUP_SIDE_STRETCH_COMPONENT_ID = "navItemTaskFlowPopup01";
    private static final String POPUP_SIDE_FLOW_COMPONENT_ID = "navItemTaskFlowPopup02";
    private static final String POPUP_TOP_FLOW_COMPONENT_ID = "navItemTaskFlowPopup03";
    private static final String POPUP_TOP_STRETCH_COMPONENT_ID = "navItemTaskFlowPopup04";

    /**
     * Request attribute that will hold a reference to the component
     * that displays the scope level navigation panel.
     */
    private static final String SCOPETABS_REQUEST_ATTR =
        "o_w_wa_scopeLevelTabs";

    // Sorted list of page paths excluded from the top navigation (searched with binarySearch)
    private static String[] topLevelExcludedPages = new String[] {
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AnnouncementsMainView.jspx",
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/EventsMainView.jspx",
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ForumMainView.jspx",
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceDocLibMainView.jspx",
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ListsMainView.jspx" };

    /**
     * Variable binding to the panelGroupLayout that
     * displays the side scope level navigation panel.
     */
    private transient RichPanelGroupLayout sideNavigationPanel;
    /**
     * The stretch and flow panel variants only take over the request attribute when both the
     * orientation and the navigationStyle parameters match them.
     */
    private transient RichPanelGroupLayout sideNavStretchPanel;
    private transient RichPanelGroupLayout sideNavFlowPanel;
    /**
     * Variable binding to the toolbar that
     * displays the top scope level navigation panel.
     */
    private transient RichToolbar topNavigationPanel;
    private transient RichToolbar topNavStretchPanel;
    private transient RichToolbar topNavFlowPanel;
    /**
     * Set from the "node" attribute of the command that opened a popup, so the popup can bind to
     * the node that was clicked.
     */
    private transient Object navigationResource;
    private ResourceParameterMapProxy mResourceParameterMapProxy =
        new ResourceParameterMapProxy();

    /**
     * Current navigation resource. Used to source popup bindings.
     */
    public void setNavigationResource(Object navigationResource) {
        this.navigationResource = navigationResource;
    }

    /**
     * Binding to side scope tabs page fragment as panelGroupLayout component.
     */
    public void setSideNavigationPanel(RichPanelGroupLayout sideNavigationPanel) {
        // The field is always stored. The request attribute is only replaced when navigationLayout
        // is "vertical".
        this.sideNavigationPanel = sideNavigationPanel;
        if (isVerticalOrientation()) {
            setInternalNavigationPanelComponent(sideNavigationPanel);
        }
    }

    public RichPanelGroupLayout getSideNavigationPanel() {
        return sideNavigationPanel;
    }

    /**
     * Binding to top scope tab page fragment as toolbar component.
     */
    public void setTopNavigationPanel(RichToolbar topNavigationPanel) {
        this.topNavigationPanel = topNavigationPanel;
        if (isHorizontalOrientation()) {
            setInternalNavigationPanelComponent(topNavigationPanel);
        }
    }

    public RichToolbar getTopNavigationPanel() {
        return topNavigationPanel;
    }
    
    public void setSideNavStretchPanel(RichPanelGroupLayout sideNavStretchPanel) {
        this.sideNavStretchPanel = sideNavStretchPanel;
        // Several setters may run in one request. Whichever matching setter runs last decides
        // which panel is left in the request attribute.
        if (isVerticalOrientation() && isStretchLayout()) {
            setInternalNavigationPanelComponent(sideNavStretchPanel);
        }
    }

    public RichPanelGroupLayout getSideNavStretchPanel() {
        return sideNavStretchPanel;
    }
    
    public void setSideNavFlowPanel(RichPanelGroupLayout sideNavFlowPanel) {
        this.sideNavFlowPanel = sideNavFlowPanel;
        if (isVerticalOrientation() && isFlowLayout()) {
            setInternalNavigationPanelComponent(sideNavFlowPanel);
        }
    }

    public RichPanelGroupLayout getSideNavFlowPanel() {
        return sideNavFlowPanel;
    }
    
    public void setTopNavStretchPanel(RichToolbar topNavStretchPanel) {
        this.topNavStretchPanel = topNavStretchPanel;
        if (isHorizontalOrientation() && isStretchLayout()) {
            setInternalNavigationPanelComponent(topNavStretchPanel);
        }
    }

    public RichToolbar getTopNavStretchPanel() {
        return topNavStretchPanel;
    }

    public void setTopNavFlowPanel(RichToolbar topNavFlowPanel) {
        this.topNavFlowPanel = topNavFlowPanel;
        if (isHorizontalOrientation() && isFlowLayout()) {
            setInternalNavigationPanelComponent(topNavFlowPanel);
        }
    }

    public RichToolbar getTopNavFlowPanel() {
        return topNavFlowPanel;
    }

    /**
     * Returns the current navigation resource as an Object.
     */
    public Object getNavigationResource() {
        return navigationResource;
    }

    /**
     * Context menu action processing
     */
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
     * Exposed as a Map so EL can ask whether a path is excluded by indexing with it. The path goes
     * through get(), and the answer is TRUE only for a String found in topLevelExcludedPages.
     */
    public ResourceParameterMapProxy getExcludedPage() {
        return mResourceParameterMapProxy;
    }

    /**
     * Return the popup component from within a named container, relative to
     * the page where the command component that fired an event is located.
     *
     * @param event The event which will execute on the command component that
     * has a popup launch action defined.
     * @param popupCompId The component id of the popup to return.
     *
     * @return The component defined by the binding expression. Null is returned
     * if no id is found.
     */
    private RichPopup getInternalPopupComponent(FacesEvent event,
            String popupCompId) {
        UIComponent eventComponent = event.getComponent();
        UIComponent pageComponent = null;

        /**
         * Determine the named container of the event component and then find
         * the popup relative to it, if the component is not on a page fragment,
         * the page is the naming container.
         */
        pageComponent = eventComponent.findComponent(popupCompId);
        // The search starts from the event component itself and then from each enclosing
        // NamingContainer in turn. It stops at the first match, or at the root if no match is
        // found.
        UIComponent parent = eventComponent;
        while (pageComponent == null) {
            do {
                parent = parent.getParent();
                if (parent == null) {
                    break;
                }
            } while (!(parent instanceof NamingContainer));
            if (parent == null) {
                break;
            }
            pageComponent = parent.findComponent(popupCompId);
        }
        // A component that has the id but is not a RichPopup is treated the same as no match.
        if (pageComponent instanceof RichPopup) {
            return (RichPopup)pageComponent;
        }

        return null;
    }
    
    /**
     * Stores the navigation panel component in the request map so that the
     * parent page can render it, based upon the user's choice for
     * navigationLayout orientation (horizontal or vertical).
     *
     * @param panelComponent
     */
    private void setInternalNavigationPanelComponent(UIComponent panelComponent) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext extContext = facesContext.getExternalContext();
        Map requestScope = extContext.getRequestMap();
        // The attribute is cleared first, so a null panel leaves no stale component from an
        // earlier setter in this request.
        requestScope.put(SCOPETABS_REQUEST_ATTR, null);
        if (panelComponent != null) {
            requestScope.put(SCOPETABS_REQUEST_ATTR, panelComponent);
        }
    }

    private void openPopupTaskFlowListener(ActionEvent actionEvent,
            String popupCompId) {
        // Records the clicked node before the popup is shown, so the popup content reads the new
        // resource.
        setNavigationResource(actionEvent.getComponent().getAttributes().get("node"));
        RichPopup popup = getInternalPopupComponent(actionEvent, popupCompId);

        /**
         * Show the popup on the client if it is not already visible.
         */
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        // If getInternalPopupComponent finds nothing, popup is null and this line throws.
        String popupId = popup.getClientId(facesCtx);

        StringBuilder script = new StringBuilder();

        // The client script only calls show() when the popup is hidden, so a repeated click does
        // not open it again.
        script.append("var popup = AdfPage.PAGE.findComponent('").
            append(popupId).append("'); ").
            append("if (!popup.isPopupVisible()) { ").
            append("var hints = {}; ").
            append("popup.show(hints);").
            append("}");

        ExtendedRenderKitService erks =
            ((ExtendedRenderKitService)Service.getService(facesCtx.getRenderKit(),
                                                          ExtendedRenderKitService.class));
        erks.addScript(facesCtx, script.toString());
    }

    /**
     * Returns true if the navigationLayout pageFlowScope parameter is "vertical".
     */
    private boolean isVerticalOrientation() {
        String navigationLayout = null;
        Map<String, Object> parameterMap = getPageFlowScopeMap();
        if (parameterMap != null) {
            // The value is cast to String, so a navigationLayout parameter of any other type
            // throws ClassCastException. A missing parameter or scope gives false.
            navigationLayout = (String)parameterMap.get("navigationLayout");
        }
        return (navigationLayout != null &&
                navigationLayout.equals("vertical"));
    }

    private boolean isHorizontalOrientation() {
        String navigationLayout = null;
        Map<String, Object> parameterMap = getPageFlowScopeMap();
        if (parameterMap != null) {
            navigationLayout = (String)parameterMap.get("navigationLayout");
        }
        return (navigationLayout != null &&
                navigationLayout.equals("horizontal"));
    }
    
    /**
     * Reads navigationStyle, not navigationLayout. "stretch" and "flow" are exclusive, and any
     * other value matches neither.
     */
    private boolean isStretchLayout() {
        String navigationLayout = null;
        Map<String, Object> parameterMap = getPageFlowScopeMap();
        if (parameterMap != null) {
            navigationLayout = (String)parameterMap.get("navigationStyle");
        }
        return (navigationLayout != null &&
                navigationLayout.equals("stretch"));
    }

    private boolean isFlowLayout() {
        String navigationLayout = null;
        Map<String, Object> parameterMap = getPageFlowScopeMap();
        if (parameterMap != null) {
            navigationLayout = (String)parameterMap.get("navigationStyle");
        }
        return (navigationLayout != null &&
                navigationLayout.equals("flow"));
    }

    /**
     * Return a reference to a Map containing the contents of the ADF
     * Faces pageFlowScope binding.
     *
     * @return A map containing the ADF Faces RequestContext pageFlowScope
     * contents. If the RequestContext cannot be accessed null is returned.
     */
    public static final Map<String, Object> getPageFlowScopeMap() {
        // Returns null when there is no RequestContext; every caller in this class checks for
        // that.
        final RequestContext afContext = RequestContext.getCurrentInstance();
        if (afContext != null) {
            return afContext.getPageFlowScope();
        }
        return null;
    }

    /**
     * Map view used from EL to look up page(s) to exclude from the top
     * navigation. The entrySet() is empty; get() returns TRUE when the given
     * page name is in the excluded pages array.
     */
    class ResourceParameterMapProxy extends AbstractMap implements Serializable {
        /**
         * entrySet() is empty, so size(), iteration and containsKey() behave as an empty map. Only
         * get() reflects the excluded pages.
         */
        public Set entrySet() {
            return Collections.emptySet();
        }

        public Boolean get(Object resourceObject) {
            if (resourceObject == null) {
                return false;
            } else {
                if (resourceObject instanceof String) {
                    // binarySearch is only correct when topLevelExcludedPages stays sorted in
                    // natural String order; a new entry must keep that order. A non-negative index
                    // means the path was found.
                    int isMatch = Arrays.binarySearch(topLevelExcludedPages, resourceObject);
                    return (isMatch >= 0);
                } else {
                    return false;
                }
            }
        }
    }
}
