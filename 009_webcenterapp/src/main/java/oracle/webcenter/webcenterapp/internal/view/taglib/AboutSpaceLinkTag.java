package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.AboutSpaceLinkComponent;

/**
 * The tag class used by the JSP framework to render About space link.
 *
 * <br/>
 */
public class AboutSpaceLinkTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The component's layout lives in this .jspx page, so renaming or moving the page means
        // changing this path too; it is resolved from the web application root.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/aboutSpaceLink.jspx";
    }

    /**
     * Creates AboutSpaceLinkComponent.
     *
     * @return AboutSpaceLinkComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // Each tag instance yields a fresh component of this type, which the page named by
        // getViewId renders.
        return new AboutSpaceLinkComponent();
    }
}
