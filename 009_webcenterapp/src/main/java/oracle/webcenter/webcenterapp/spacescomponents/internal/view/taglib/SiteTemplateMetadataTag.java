/*
 * Tag handler for the site template metadata component. It stores the type expression, creates a
 * SiteTemplateMetadataComponent rendered from the jspx at getViewId, and passes the type to the
 * FacesBean when set.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.internal.view.taglib.SpacesDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SiteTemplateMetadataTag extends SpacesDeclarativeComponentTag {
    private ValueExpression _type;
    public SiteTemplateMetadataTag() {
        super();
    }

    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/siteTemplateMetadata.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SiteTemplateMetadataComponent();
    }

    public void setType(ValueExpression type) {
        _type = type;
    }

    /**
     * The type key is written only when the page supplied it, so the component's getType returns
     * null otherwise.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_type !=null)
          bean.setValueExpression(_TYPE_KEY, _type);
    }

    public void release() {
        super.release();
        _type = null;
    }

    private static final PropertyKey _TYPE_KEY =
        PropertyKey.createPropertyKey("type");
}
