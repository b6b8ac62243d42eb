package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render print preview link.
 *
 * <br/>
 */
public class PrintPreviewTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The print preview link is rendered from this page, and the path must match the file's
        // location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/printPreview.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic command component is enough, since only the attributes CommandTag supplies
        // are used.
        return new CommandComponent();
    }
}
