package oracle.webcenter.webcenterapp.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.PageLinksComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * The tag class used by the JSP framework to render page Links component.
 *
 * <br/>
 */
public class PageLinksTag
    extends SpacesDeclarativeComponentTag {
    /**
     * This tag extends SpacesDeclarativeComponentTag directly, so it takes showLabel and
     * __taskFlowId but none of the command attributes.
     */
    public void setShowLabel(ValueExpression __p) {
        _showLabel = __p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(FacesBean bean) {
        // The parent runs first so that __taskFlowId is set, and showLabel is added only when the
        // tag supplies it.
        super.setProperties(bean);
        if (_showLabel != null) {
            bean.setValueExpression(_SHOW_LABEL_KEY, _showLabel);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // The field is cleared after the parent's release, so a reused handler does not keep the
        // previous showLabel.
        super.release();

        _showLabel = null;
    }

    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/pageLinks.jspx";
    }

    /**
     * Creates a PageLinksComponent.
     *
     * @return PageLinksComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        return new PageLinksComponent();
    }

    private ValueExpression _showLabel;

    /**
     * The key name must match the component's showLabel attribute, or the value is silently
     * dropped.
     */
    private static final PropertyKey _SHOW_LABEL_KEY =
        PropertyKey.createPropertyKey("showLabel");
}
