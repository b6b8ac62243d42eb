package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.ShareResourceComponent;

/**
 * The tag class used by the JSP framework to render share resource link.
 *
 * <br/>
 */
public class ShareResourceTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The share resource link is rendered from this page, and it accepts scopeName through
        // ScopedCommandTag.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/shareResource.jspx";
    }

    /**
     * Creates ShareResourceComponent.
     *
     * @return ShareResourceComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new ShareResourceComponent();
    }
}
