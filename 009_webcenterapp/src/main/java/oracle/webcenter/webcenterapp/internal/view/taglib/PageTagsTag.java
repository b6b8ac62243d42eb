package oracle.webcenter.webcenterapp.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.PageTagsComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * The tag class used by the JSP framework to render page tags component.
 *
 * <br/>
 */
public class PageTagsTag
    extends SpacesDeclarativeComponentTag {
    /**
     * This tag extends SpacesDeclarativeComponentTag directly, so it takes only showLabel and
     * __taskFlowId, without any command attributes.
     */
    public void setShowLabel(ValueExpression __p) {
        _showLabel = __p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(FacesBean bean) {
        // The parent runs first to set __taskFlowId; when showLabel is absent it is skipped and
        // the component default applies.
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
        // The field is cleared after the parent's release, so a reused handler does not carry over
        // the earlier showLabel.
        super.release();

        _showLabel = null;
    }

    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/pageTags.jspx";
    }

    /**
     * Creates a PageTagsComponent.
     *
     * @return PageTagsComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        return new PageTagsComponent();
    }

    private ValueExpression _showLabel;

    /**
     * The key must match the component's showLabel attribute name exactly, or the value never
     * arrives.
     */
    private static final PropertyKey _SHOW_LABEL_KEY =
        PropertyKey.createPropertyKey("showLabel");
}
