package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.ParentSpaceComponent;

/**
 * The tag class used by the JSP framework to render parent space link.
 *
 * <br/>
 */
public class ParentSpaceTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The parent space link is rendered from this page, and it accepts scopeName through
        // ScopedCommandTag.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/parentSpace.jspx";
    }

    /**
     * Creates ParentSpaceComponent.
     *
     * @return ParentSpaceComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new ParentSpaceComponent();
    }
}
