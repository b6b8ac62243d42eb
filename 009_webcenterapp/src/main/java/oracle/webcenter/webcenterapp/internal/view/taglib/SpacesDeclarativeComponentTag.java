/*
 * Base for the tags here: holds the __taskFlowId attribute, puts it on the FacesBean after the
 * declarative component tag's own properties, and clears it on release. Each subclass shown calls
 * super first in both methods, so this value is set before any subclass property.
 */
package oracle.webcenter.webcenterapp.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Abstract tag class for all component implementing SpacesDeclarativeComponent
 *
 * <br/>
 */
public abstract class SpacesDeclarativeComponentTag
    extends RichDeclarativeComponentTag {
    public void set__taskFlowId(ValueExpression __p) {
        _taskFlowId = __p;
    }

    @Override
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_taskFlowId != null) {
            bean.setValueExpression(_TASKFLOW_ID_KEY, _taskFlowId);
        }
    }

    @Override
    public void release() {
        super.release();
        _taskFlowId = null;
    }

    private ValueExpression _taskFlowId;

    /**
     * The key string matches the setter's attribute name, including the double underscore.
     */
    private static final PropertyKey _TASKFLOW_ID_KEY =
        PropertyKey.createPropertyKey("__taskFlowId");
}
