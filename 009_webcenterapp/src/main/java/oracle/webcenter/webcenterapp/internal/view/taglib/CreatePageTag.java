package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.CreatePageComponent;

/**
 * The tag class used by the JSP framework to render create page link.
 *
 * <br/>
 */
public class CreatePageTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The framework renders the create page link from this page, so the path must stay in step
        // with the file's location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/createPage.jspx";
    }

    /**
     * Creates CreatePageComponent.
     *
     * @return CreatePageComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here rather than the generic CommandComponent.
        return new CreatePageComponent();
    }
}
