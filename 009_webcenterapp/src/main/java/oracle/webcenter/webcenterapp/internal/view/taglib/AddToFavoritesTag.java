package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render add to favorites link.
 *
 * <br/>
 */
public class AddToFavoritesTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The path must match an existing page, because the framework loads it to render the add
        // to favorites link.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/addToFavorites.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic CommandComponent is enough here, since this tag sets no attributes beyond
        // those CommandTag handles.
        return new CommandComponent();
    }
}
