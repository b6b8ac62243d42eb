/*
 * Extends the command link tags with a scopeName attribute. Its setter stores the expression, and
 * setProperties copies it onto the FacesBean only when it is non-null, after all the command
 * properties.
 */
package oracle.webcenter.webcenterapp.internal.view.taglib;

import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Abstract tag class for all component implementing ScopedCommmandComponent
 *
 * <br/>
 */
public abstract class ScopedCommandTag
    extends CommandTag {
    public void setScopeName(ValueExpression __p) {
        _scopeName = __p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        // When the page gives no scopeName, nothing is put on the bean and the component's own
        // value stays.
        if (_scopeName != null) {
            bean.setValueExpression(_SCOPE_NAME_KEY, _scopeName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        super.release();

        _scopeName = null;
    }

    private ValueExpression _scopeName;

    private static final PropertyKey _SCOPE_NAME_KEY =
        PropertyKey.createPropertyKey("scopeName");
}
