package oracle.webcenter.webcenterapp.internal.view;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.prefs.ADFPreferences;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.component.rich.RichMenu;
import oracle.adf.view.rich.component.rich.nav.RichCommandMenuItem;
import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadata;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.applinks.AppNavType;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.component.UIXCollection;
import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.component.UIXTree;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Provides public utility methods for webcenter view related code in the
 * backing beans.
 */
public final class BackingBeanUtils {
    // Attribute on the event component that holds the EL method to invoke per selected row
    public static final String OPERATION_ATTRIBUTE_NAME = "operation";

    /**
     * MessageFormat treats '' as one literal quote, so the popup client id comes out
     * single-quoted. The aligner and hints arguments are inserted as written. For example, ids
     * "p1" and "b1" with no hints give showPopupByClientId('p1', 'b1', null);
     */
    private static final String _SHOW_POPUP_BY_CLIENT_ID =
        "showPopupByClientId(''{0}'', {1}, {2});";

    // Used for escaping html special characters for preformatted text
    private static final String _HTML_AMPERSAND  = "&amp;";
    private static final String _HTML_LESS_THAN  = "&lt;";
    private static final String _HTML_GREATER_THAN  = "&gt;";

    /**
     * Calls refresh() on the first UIxRegion encountered traversing the UI
     * components parent tree. 
     * 
     * @param component
     */
    public static void refreshRegionContaining(UIComponent component) {
        final String METHOD_NAME = "refreshRegionContaining"; 
        // The search starts at the parent, so a region passed in directly is not refreshed.
        for (UIComponent parent = component.getParent(); null != parent; parent =
                                                                       parent.getParent()) {
            if (parent instanceof UIXRegion) {
                FacesContext facesCtx =
                    FacesContext.getCurrentInstance();
                _LOG.finest(CLASS_NAME, METHOD_NAME, 
                            "Found region with client id {0}; now going to refresh it",
                            parent.getClientId(facesCtx));
                // The region's current child components are cleared before refresh is called.
                parent.getChildren().clear();
                ((UIXRegion)parent).refresh(facesCtx);
                // Only the nearest enclosing region is refreshed. If none is found, nothing
                // happens apart from the exit log.
                break;
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Helper to display translatable messages to end user. 
     * 
     * @param severity - the severity of the message (FacesMessage.Severity)
     * @param bundleName - the resource bundle of the message
     * @param summaryKey - the translatable summary message
     * @param summaryArgs - arguments to go in to the summary message
     */
    public static void addFacesMessage(FacesMessage.Severity severity,
                                       String bundleName,
                                       String summaryKey,
                                       Object[] summaryArgs) {
        // Messages are added with a null client id, so they are global rather than attached to a
        // component. The detail text is left null.
        String summary = 
            WebCenterUtils.getTranslatedMessage(bundleName, summaryKey, summaryArgs);
        FacesContext.getCurrentInstance().
        addMessage(null, new FacesMessage(severity, summary, null));
    }

    /**
     * Retrieves the desired container of a UIComponent. The <code>UIComponent</code>
     * might be e.g. an <code>UIXRegion</code>.
     * <p>
     * Returns null if no ancestor of the desired type exists.
     * 
     * @param component - whose parent container with the <code>containerType</code>
     *                    must be retrieved
     * @param containerType - Java class object of the desired container
     */
    public static UIComponent getContainer(UIComponent component, Class containerType) {
        final String METHOD_NAME = "getContainer";
        UIComponent container = null;

        // The component itself is never tested; only its ancestors are. When nothing matches, the
        // loop ends with container set to null, which is returned.
        for (container = component.getParent(); container != null; 
             container = container.getParent()) {
            
            if (containerType.isInstance(container)) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                _LOG.finest(CLASS_NAME, METHOD_NAME, "Found container with client id {0}",
                          container.getClientId(facesCtx));
                break;
            }
        }
        return container;
    }
    
    /**
     * Escape text for html preformatted text: '&amp;', '&lt;' and '&gt;' are
     * replaced by their html entities.
     * 
     * @param text
     * @return Escaped Text
     */
    public static String escapeForOutputFormatted(String text){
        // A null input returns null rather than an empty string.
        if(text==null){
            return null;
        }
        StringBuilder escapedText = new StringBuilder(text.length());
        // Each '&' is replaced with its entity, so text already written as an entity is escaped
        // twice. For example, "a<b&c" gives "a&lt;b&amp;c", and "&lt;" gives "&amp;lt;". Quote
        // characters pass through unchanged.
        for (int iChar = 0; iChar < text.length(); iChar++) {
            char c = text.charAt(iChar);
            switch (c) {
            case '&':
                escapedText.append(_HTML_AMPERSAND);
                break;

            case '<':
                escapedText.append(_HTML_LESS_THAN);
                break;

            case '>':
                escapedText.append(_HTML_GREATER_THAN);
                break;

            default:
                escapedText.append(c);
                break;
            }
        }
        return escapedText.toString();
    }
    
    
    /**
     * Adds a script that shows a popup component, aligned to the aligner
     * component, for example a command button. 
     * 
     * @param popupComp - the popup component to show
     * @param alignerComp - the component the popup is aligned to; may be null
     * @param strHints - String containing specific alignment hints. Must be null
     *                    if not required. This information is passed to the popup's
     *                    show method. An empty String is equivalent to null here. 
     */
    public static void addShowPopupScript(UIComponent popupComp, UIComponent alignerComp,
                                          String strHints) {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        String popupClientId = popupComp.getClientId(facesCtx);
        String alignerClientId = null;
        // "null" is inserted unquoted, so the script passes a JavaScript null rather than a
        // string.
        if (alignerComp == null) { 
            alignerClientId = "null";
        }
        else {
            // The aligner client id is wrapped in single quotes so it becomes a JavaScript string
            // literal.
            alignerClientId = new StringBuilder("'").
                append(alignerComp.getClientId(facesCtx)).append("'").toString(); 
        }
        // Blank hints are treated like null and are passed as JavaScript null. Non-blank hints are
        // inserted verbatim, so they must already be valid JavaScript.
        if (strHints == null || strHints.trim().length() == 0) {
            strHints = "null";
        }
        String strPopupScript = 
            MessageFormat.format(_SHOW_POPUP_BY_CLIENT_ID,
                                 popupClientId, alignerClientId, strHints);
        ExtendedRenderKitService rks = 
            Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
        rks.addScript(facesCtx, strPopupScript);
    }

    /**
     * Adds a script that hides the popup if it is visible.
     * 
     * @param popupId - the popup to close, specified by id.
     * @param event - The event source is used to search the popup by id.
     * 
     */
    public static void addClosePopupScript(String popupId, ActionEvent event) {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        // The popup id is resolved relative to the event's source component. If it is not found,
        // getClientId is called on null.
        String popupClientId = 
            event.getComponent().findComponent(popupId).getClientId(facesCtx);
       
        StringBuilder s = new StringBuilder();
        s.append("var popup = AdfPage.PAGE.findComponent('");
        // The ":popup" suffix is appended to the resolved client id, so the page lookup targets
        // that child component.
        s.append(popupClientId).append(":popup');");
        // The hide call is guarded, so the script does nothing when the popup is not showing.
        s.append("if (popup.isPopupVisible()) { ").append("popup.hide(); }");    
        ExtendedRenderKitService erks = 
            Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
        erks.addScript(facesCtx, s.toString());
    }
    
    /**
     * perform the operation on UIxTree's selected rows
     * @param event
     * @param tree
     */
    public static void operateOnTreeSelection(ActionEvent event, 
                                              UIXTree tree) {

        _operateOnRowKeySet(event, tree, tree.getSelectedRowKeys());
    }

    /**
     * Perform the operation on UIxTable's selected rows.
     * @param event
     * @param table
     */
    public static void operateOnTableSelection(ActionEvent event, 
                                               UIXTable table) {
        
        _operateOnRowKeySet(event, table, table.getSelectedRowKeys());
    }

    // If the "instantCreate" user preference is set, returns its value;
    // otherwise defaults to the "instantCreate" in the application metadata.
    public static boolean getPersonalPageCreationMode() throws WebCenterException {
        Preferences userPreference = ADFPreferences.userRoot().node("/oracle/webcenter/webcenterapp/pagesettings");
        // The empty string default means an unset preference falls through to the application
        // setting. A blank value is treated the same as unset.
        String createMode = userPreference.get("instantCreate","");
        if ( createMode == null ||  createMode.trim().length() == 0 ) {
            return getAppPageCreationMode();     
        } 
        else {
            // Boolean.valueOf is case-insensitive and gives false for anything other than "true".
            // For example, "TRUE" gives true and "yes" gives false.
            return Boolean.valueOf(createMode);
        }
    }
    
    /**
     * Search for components that is Instance of <code>searchClass</code>. 
     * @param parentComponent
     * @param searchClass
     * @return List<UIComponent>
     */
    public static List<UIComponent> findComponentByClass(UIComponent parentComponent, Class searchClass) {
        final String METHOD_NAME = "findComponentByClass";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {parentComponent, searchClass});
        List<UIComponent> resultList = new ArrayList<UIComponent>();
        List<UIComponent> searchList = new ArrayList<UIComponent>();
        try{
            // If the starting component itself matches, the result holds only that component and
            // its children are never searched.
            if( searchClass.isInstance(parentComponent)) {
                resultList.add(parentComponent);
            }
            else {
                searchList.add(parentComponent);
            }
            ListIterator<UIComponent> searchIterator = searchList.listIterator();
            // Matches are never searched further, so a match nested inside another match is not
            // returned. Children added through the iterator go in before the cursor, so the loop
            // must also pull from the previous side. It ends only when the list is empty in both
            // directions.
            while (searchIterator.hasNext() || searchIterator.hasPrevious()) {
                UIComponent currentComp = null;
                if ( searchIterator.hasNext()){
                    currentComp = searchIterator.next();
                }
                // This is reached when the cursor is at the end of the list but components added
                // earlier are still behind it. Without this branch, currentComp would stay null
                // below.
                if ( currentComp == null && searchIterator.hasPrevious() ){
                    currentComp = searchIterator.previous();
                }
                // remove() is legal here because next() or previous() was just called. Each
                // component is searched once and then dropped from the list.
                searchIterator.remove();
                for (UIComponent childComp : currentComp.getChildren()) {
                    if( searchClass.isInstance(childComp)) {
                        resultList.add(childComp);
                    }
                    else {
                        // add() puts the child just before the cursor. This is why hasPrevious()
                        // must be checked in the loop condition.
                        searchIterator.add(childComp);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the matches found so far are still returned.
            _LOG.severe(e);
        }
        return resultList;
    }
    
    // Gets the page creation mode specified on the Webcenter application.
    private static boolean getAppPageCreationMode() throws WebCenterException {
        WebCenterMetadata wpMetadata =
            WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
        String createMode =
            wpMetadata.getPageSettings().getPageCreationSettings().getInstantCreate();
        
        // A null or missing instantCreate value gives false here.
        return Boolean.valueOf(createMode);
    }
    
       
    // If the space preferences define "instantCreate", returns its value;
    // otherwise defaults to the "instantCreate" in the space metadata.
    public static boolean getGroupSpacePageCreationMode(String spaceName) throws SpacesException {
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        String createMode = null;
        
        SpacesManager manager = SpacesContext.getCurrentInstance().getSpacesManager();
        Space currSpace = manager.getSpace(spaceName);
        SpacePreferencesMetadata spm = currSpace.getPreferenceMetadata(mdsSession,true);
        PageSettingsMetadata spSetData = null;
        // The space preferences are read first. If there are no page settings or the value is
        // blank, the space metadata is used instead.
        if ( (spSetData = spm.getPageSettings()) != null){
            createMode = spSetData.getPageCreationSettings().getInstantCreate();
        }
        if ( createMode == null ||  createMode.trim().length() == 0 ) {
            return getDefaultGroupSpacePageCreationMode(spaceName);     
        } 
        else {
            return Boolean.valueOf(createMode);
        }
    }    
    
    private static boolean getDefaultGroupSpacePageCreationMode(String spaceName) throws SpacesException {
        String createMode = null;
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        SpacesManager manager = SpacesContext.getCurrentInstance().getSpacesManager();
        Space currSpace = manager.getSpace(spaceName);        
        SpaceMetadata spaceMetadata = currSpace.getMetadata(mdsSession,true);
        PageSettingsMetadata spSetData = null;
        if ( (spSetData = spaceMetadata.getPageSettings()) != null){
            createMode = spSetData.getPageCreationSettings().getInstantCreate();
        }
        // If the space metadata has no page settings, createMode stays null and the result is
        // false.
        return Boolean.valueOf(createMode);
    }
    
    private static void _operateOnRowKeySet(ActionEvent event, 
                                            UIXCollection collection, 
                                            RowKeySet rksLocal) {
        final String METHOD_NAME = "_operateOnRowKeySet";
        // The collection's current row key is saved so the finally block can put it back. The loop
        // moves the row cursor to each selected key, and the component must keep its original row
        // after the operation.
        Object curRowKey = collection.getRowKey();
        
        String attributeName = OPERATION_ATTRIBUTE_NAME;
        UIComponent parent = event.getComponent();
        String operation = 
            (String)parent.getAttributes().get(attributeName);
        // If the attribute is null or empty, the method only logs; no rows are visited and no
        // refresh is queued.
        if (operation != null && operation.length() != 0) {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = facesCtx.getELContext();
            Application app = facesCtx.getApplication();
            ExpressionFactory elFactory = app.getExpressionFactory();
            // The attribute value is wrapped in #{...}, so it must be a bare expression such as
            // bean.method. The method must accept one argument of the event's runtime class.
            MethodExpression me =
                elFactory.createMethodExpression(elCtx, "#{" + operation + "}", null,
                                                 new Class[] { event.getClass() });

            try {
                if (rksLocal != null) {
                    for(Iterator rksIt = rksLocal.iterator(); rksIt.hasNext(); ) {
                        Object setKey = rksIt.next();
                        // The row is made current before each call, so the operation's EL can
                        // resolve the row data for that key.
                        collection.setRowKey(setKey);
                        _LOG.finest(CLASS_NAME, METHOD_NAME, 
                                    "Performing operation #{ {0} }, for row key = {1}",
                                    new Object[] { operation, setKey });
                        me.invoke(elCtx, new Object[] { event });
                    }
                }
                
            }
            finally {
                // This runs even if an invocation throws, so a failed operation still restores the
                // original row key.
                collection.setRowKey(curRowKey);
            }
            
            // Need to do a partial refresh of collection
            _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "Refreshing the collection-UIcomponent {0}",  collection);
            // The collection is added as a partial target only after the loop finishes normally.
            // On an exception the finally block runs and the exception propagates, so no refresh
            // is queued.
            RequestContext.getCurrentInstance().
            addPartialTarget(collection);
        }
        else {
            _LOG.fine(CLASS_NAME, METHOD_NAME, 
                      "No operation to be performed");
        }
    }

    /****************************************************************************/
    /******       Creating Custom Menu based on WC Metadata               *******/
    /****************************************************************************/
    
    /**
     * Builds the menu entries for the links returned by the given EL method.
     * 
     * @param parentMenuComp - the menu the entries are added to
     * @param dcMethod - EL method expression returning the list of links
     * @param jsFunction - client listener for links launched on the client
     * @return the populated menu, or null if there are no links
     */
    public static RichMenu buildWCLinksMenu(RichMenu parentMenuComp, 
                                            final String dcMethod,
                                            final String jsFunction) {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ELContext elCtx = facesCtx.getELContext();
        ExpressionFactory expFactory = facesCtx.getApplication().getExpressionFactory();
        try {
            MethodExpression methodEx = 
                    expFactory.createMethodExpression(elCtx, dcMethod,
                                                      null, new Class[] { });
            // The EL method must return a List of AppNavType; any other result type fails the
            // cast. That failure is caught below, logged, and the menu is returned unchanged.
            List<AppNavType> allLinks = (List<AppNavType>)methodEx.invoke(elCtx, new Object[] { });
            // There should be atleast one associated applink
            if (allLinks == null || allLinks.size() < 1) {
                // Null is returned only when the method yields no links. After an exception, the
                // menu that was passed in is returned instead.
                return null;
            }
            populateWCLinkMenu(parentMenuComp, allLinks, jsFunction);
        } catch (Exception e) {
            _LOG.severe(e);
        }
        // The caller gets back the same menu instance, now holding the added children.
        return parentMenuComp;
    }
    
    private static void populateWCLinkMenu(RichMenu parentMenuComp, 
                                     List<AppNavType> metadataTree, 
                                     String jsFunction) {
        List childMenuComps = parentMenuComp.getChildren();
        FacesContext fctx = FacesContext.getCurrentInstance();
        Application app = fctx.getApplication();
        // One binding is created per call and shared by every item at this level. Nested folders
        // create their own binding in the recursive call.
        MethodBinding clickAppMethod = 
            app.createMethodBinding(_LAUNCH_TAB_ACTION_METHOD, 
                                    new Class[] { ActionEvent.class });

        for (AppNavType child : metadataTree) {
            // Folders become submenus and are filled in recursively. Folders with no children
            // still appear, as empty submenus.
            if (child.isFolder()) {
                RichMenu containerMenuComp = getWCLinkMenuComp(child);
                childMenuComps.add(containerMenuComp);
                // recurse here to build a deep-tree
                List<AppNavType> childrenOfChild = child.getAppLink();
                if (childrenOfChild != null && childrenOfChild.size() > 0) {
                    populateWCLinkMenu(containerMenuComp, childrenOfChild, jsFunction);
                }
            }
            else {
                childMenuComps.add(getWCLinkMenuItemComp(child, clickAppMethod, 
                                                         jsFunction));
            }
        }
    }
    
    private static RichMenu getWCLinkMenuComp(AppNavType rowMetadata) {
        RichMenu menuComp = new RichMenu();
        menuComp.setText(rowMetadata.getName());
        if (rowMetadata.getIcon() != null) {
            menuComp.setIcon(rowMetadata.getIcon());
        }
        return menuComp;
    }
    
    private static RichCommandMenuItem getWCLinkMenuItemComp(AppNavType rowMetadata,
                                                            MethodBinding clickApplinkAction,
                                                            String jsFunction) {
        RichCommandMenuItem menuItemComp = new RichCommandMenuItem();
        String location = rowMetadata.getLocation();
        String target = rowMetadata.getTarget();
        String urlType = rowMetadata.getUrlType();
        String name = rowMetadata.getName();
        // Boolean flag that tells whether the applink should be launched from
        // the client side or not. 
        // TASKFLOW => client side
        // Opening applink within _blank or _self => client side
        // Everything else => server side.
        boolean addClientAttrs = false;
        // Locations starting with '/' are treated as application-relative. charAt(0) requires a
        // non-empty location, and a null or empty location fails here.
        boolean webcenterLink = (location.charAt(0) == '/');
        menuItemComp.setText(name);
        if (rowMetadata.getIcon() != null) {
            menuItemComp.setIcon(rowMetadata.getIcon());
        }
        if ("TASKFLOW".equals(urlType)){
            // TASKFLOW locations get the request context path in front. For example, context
            // "/webcenter" and "/tf/x" give "/webcenter/tf/x".
            location = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath() + location;
            addClientAttrs = true;
        }
        else if ("_blank".equals(target) || "_self".equals(target)) {
            // Only application-relative locations are turned into navigable URLs. Other locations
            // are passed to the client unchanged.
            if (webcenterLink)
                location = WCApplicationContext.getCurrentInstance().getNavigableURL(location);
            addClientAttrs = true;
        }
        // Client-launched items send location and target as client attributes to the JS listener.
        // All other items post back to the server action bean instead.
        if(addClientAttrs) {
            Set clientAttrNameSet = new HashSet();
            clientAttrNameSet.add("location");
            clientAttrNameSet.add("target");
            menuItemComp.setClientAttributes(clientAttrNameSet);
            ClientListenerSet clientLstnr = new ClientListenerSet();
            clientLstnr.addListener("action", jsFunction);
            menuItemComp.setClientListeners(clientLstnr);
        }
        else {
            // Server-side launch: the action listener reads location, target and urlType from the
            // component attributes set below.
            menuItemComp.setActionListener(clickApplinkAction);
        }
        // Partial submit is set for both client and server launch modes.
        menuItemComp.setPartialSubmit(true);
        Map menuItemAttrsMap = menuItemComp.getAttributes();
        menuItemAttrsMap.put("location", location);
        menuItemAttrsMap.put("target", target);
        menuItemAttrsMap.put("urlType", urlType);
        return menuItemComp;
    }

    /**
     * These fields are declared last but are static finals with constant initializers, so they are
     * set before any of the methods above can run.
     */
    private static final String CLASS_NAME = BackingBeanUtils.class.getName();
    private static final String _LAUNCH_TAB_ACTION_METHOD =         
        "#{o_w_w_i_v_b_webCenterViewUtilsBean.clickAppLink}";
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(BackingBeanUtils.class.getPackage(), 
                                  WebCenterErrorBundle.class.getName());
}
