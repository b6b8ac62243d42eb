package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.EditPageComponent;

/**
 * The tag class used by the JSP framework to render edit page link.
 *
 * <br/>
 */
public class EditPageTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The edit page link is rendered from this page, so the path must match where the file
        // actually sits.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/editPage.jspx";
    }

    /**
     * Creates EditPageComponent.
     *
     * @return EditPageComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, not the generic CommandComponent.
        return new EditPageComponent();
    }
}
