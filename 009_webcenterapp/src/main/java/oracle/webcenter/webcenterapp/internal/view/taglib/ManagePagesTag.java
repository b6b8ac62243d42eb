package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.ManagePagesComponent;

/**
 * The tag class used by the JSP framework to render manage pages link.
 *
 * <br/>
 */
public class ManagePagesTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The manage pages link is rendered from this page, and this tag does not accept scopeName
        // because it extends CommandTag.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/managePages.jspx";
    }

    /**
     * Creates ManagePagesComponent.
     *
     * @return ManagePagesComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, not the generic CommandComponent.
        return new ManagePagesComponent();
    }
}
