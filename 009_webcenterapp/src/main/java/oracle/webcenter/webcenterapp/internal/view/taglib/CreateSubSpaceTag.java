package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

/**
 * The tag class used by the JSP framework to render create sub space link.
 *
 * <br/>
 */
public class CreateSubSpaceTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // This page renders the sub space link, and the scoped tag lets a scopeName reach it.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/createSubSpace.jspx";
    }

    /**
     * Creates ScopedCommandComponent.
     *
     * @return ScopedCommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // ScopedCommandComponent is created so that the scopeName attribute set by
        // ScopedCommandTag has a matching component type.
        return new ScopedCommandComponent();
    }
}
