package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.LanguagePickerComponent;

/**
 * The tag class used by the JSP framework to render language picker link.
 *
 * <br/>
 */
public class LanguagePickerTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The language picker is rendered from this page, and the scoped tag lets the scopeName
        // attribute reach it.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/languagePicker.jspx";
    }

    /**
     * Creates LanguagePickerComponent.
     *
     * @return LanguagePickerComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new LanguagePickerComponent();
    }
}
