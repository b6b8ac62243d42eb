/*
 * Supplies and refreshes the menu of the collapsed application navigator. The getter builds the
 * menu lazily through BackingBeanUtils.buildWCLinksMenu, passing a new RichMenu, a sidebar-links
 * EL method expression and a JavaScript function name. refreshAppNavMenu reuses that same menu
 * instance: it clears the items, rebuilds them in place and queues the menu for partial rendering.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.io.Serializable;

import oracle.adf.view.rich.component.rich.RichMenu;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Backing bean for the collapsed application navigator menu.
 */
public class AppNavCollapsedViewBean implements Serializable {
    @SuppressWarnings("compatibility:-8720005182232769507")
    private static final long serialVersionUID = 110101L;
    // menu popup
    private transient RichMenu mAppNavCollapsedViewMenu;
    private static final String GOTO_LINK_JS_FUNCTION_NAME = "launchLink";
    
    private static final String _SIDEBAR_LINKS_EL_METHOD = "#{bindings.getSidebarTreeLinks.execute}";

    public AppNavCollapsedViewBean() {
        super();
    }

    /**
     * Binds the ApplicationLinks popup menu.
     * @param menu
     */
    public void setAppNavCollapsedViewMenu(RichMenu menu) {
        mAppNavCollapsedViewMenu = menu;
    }
 
    public RichMenu getAppNavCollapsedViewMenu() {
        // the menu is built programmatically on first access
        if(mAppNavCollapsedViewMenu == null) {
            mAppNavCollapsedViewMenu = 
                BackingBeanUtils.buildWCLinksMenu(new RichMenu(), "#{bindings.getSidebarTreeLinks.execute}",
                    GOTO_LINK_JS_FUNCTION_NAME);
        }
        return mAppNavCollapsedViewMenu;
    }


    /**
     * Rebuilds the menu items and refreshes the menu.
     * @param ce
     */
    public void refreshAppNavMenu(ClientEvent ce) {
        RichMenu menu = getAppNavCollapsedViewMenu();
        // The same menu instance is reused, so its old children are removed before the rebuild
        // fills it again.
        menu.getChildren().clear();
        BackingBeanUtils.buildWCLinksMenu(menu, "#{bindings.getSidebarTreeLinks.execute}",
                    GOTO_LINK_JS_FUNCTION_NAME);        
        
        // Queues the menu for a partial page refresh so the client gets the rebuilt items without
        // a full page reload.
        RequestContext.getCurrentInstance().addPartialTarget(menu);
    }
}
