/*
 * JSP tag handler for a presence-data component. It keeps the tag's pollInterval expression and,
 * when the component is built, copies it into the component's FacesBean under
 * RtcPresenceData.POLLINTERVAL_KEY. release clears the field so a reused handler starts empty.
 */
package oracle.webcenter.collab.rtc.internal.faces.taglib;

import javax.el.ValueExpression;

import oracle.webcenter.collab.rtc.internal.faces.component.RtcPresenceData;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class RtcPresenceDataTag extends UIXComponentELTag {

	public final void setPollInterval(ValueExpression pollInterval) {
		this.mPollInterval = pollInterval;
	}

	@Override
	public String getComponentType() {
		// This component type and the renderer type below pair the tag with the component and
		// renderer registered under these exact strings. Changing either one breaks that link.
		return "oracle.webcenter.RtcPresenceData";
	}

	@Override
	public String getRendererType() {
		return "oracle.webcenter.rich.rtc.presencedata";
	}

	@Override
	protected void setProperties(FacesBean facesBean) {
		// The superclass properties are applied first, and the poll interval is added after them.
		super.setProperties(facesBean);
		setProperty(facesBean, RtcPresenceData.POLLINTERVAL_KEY,
				mPollInterval);
	}

	@Override
	public void release() {
		super.release();
		this.mPollInterval = null;
	}

	private ValueExpression mPollInterval;
}
