package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render favorites menu link.
 *
 * <br/>
 */
public class FavoritesMenuTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The file is named with the spelling "favourites" while the class uses "favorites"; the
        // path must keep the spelling of the actual file.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/favouritesMenu.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic command component is enough, since the menu link takes only the attributes
        // CommandTag supplies.
        return new CommandComponent();
    }
}
