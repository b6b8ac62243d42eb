package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.JoinSpaceComponent;

/**
 * The tag class used by the JSP framework to render join space link.
 *
 * <br/>
 */
public class JoinSpaceTag
    extends ScopedCommandTag {
    /**
    * Returns the viewId of this declarative component.
    *
    * @return The viewId.
    */
    protected String getViewId() {
        // The join space link is rendered from this page, and the tag also accepts scopeName
        // through ScopedCommandTag.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/joinSpace.jspx";
    }

    /**
     * Creates JoinSpaceComponent.
     *
     * @return JoinSpaceComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new JoinSpaceComponent();
    }
}
