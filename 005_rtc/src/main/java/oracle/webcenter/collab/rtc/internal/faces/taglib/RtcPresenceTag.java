/*
 * JSP tag handler for a presence component. The container passes each tag attribute as an
 * unevaluated value expression to its setter. setProperties then copies all nine into the
 * component's FacesBean under the matching RichRtcPresence keys, and release nulls them all again.
 * The setters must run before setProperties. An attribute left off the tag keeps its field null.
 */
package oracle.webcenter.collab.rtc.internal.faces.taglib;

import javax.el.ValueExpression;

import oracle.webcenter.collab.rtc.internal.faces.component.RichRtcPresence;
import oracle.webcenter.collab.share.internal.view.taglib.UIXCommandTag;

import org.apache.myfaces.trinidad.bean.FacesBean;

public class RtcPresenceTag extends UIXCommandTag {
	
	public final void setUsername(ValueExpression username) {
		this.mUsername = username;
	}

	public final void setDisplayName(ValueExpression displayName) {
		this.mDisplayName = displayName;
	}

	public final void setDisplay(ValueExpression display) {
		this.mDisplay = display;
	}

	public final void setIconPosition(ValueExpression iconPosition) {
		this.mIconPosition = iconPosition;
	}

	public final void setControlsEnabled(ValueExpression controlsEnabled) {
		this.mControlsEnabled = controlsEnabled;
	}

	public final void setInlineStyle(ValueExpression inlineStyle) {
		this.mInlineStyle = inlineStyle;
	}

	public final void setStyleClass(ValueExpression styleClass) {
		this.mStyleClass = styleClass;
	}

	public final void setSmallIcon(ValueExpression smallIcon) {
		this.mSmallIcon = smallIcon;
	}

	public final void setResolveToAddress(ValueExpression resolveToAddress) {
		this.mResolveToAddress = resolveToAddress;
	}

	@Override
	public String getComponentType() {
		return "oracle.webcenter.RichRtcPresence";
	}

	@Override
	public String getRendererType() {
		return "oracle.webcenter.rich.rtc.presence";
	}

	@Override
	protected void setProperties(FacesBean facesBean) {
		// super.setProperties runs first so that UIXCommandTag applies its own attributes before
		// the presence-specific ones below.
		super.setProperties(facesBean);
		setProperty(facesBean, RichRtcPresence.USERNAME_KEY,
				mUsername);
		// The displayName attribute is stored under CUSTOM_DISPLAY_NAME, a key that does not share
		// the attribute's name. Renaming either one means updating this pairing.
		setProperty(facesBean, RichRtcPresence.CUSTOM_DISPLAY_NAME,
				mDisplayName);
		setProperty(facesBean, RichRtcPresence.DISPLAY, mDisplay);
		setProperty(facesBean, RichRtcPresence.ICON_POSITION_KEY,
				mIconPosition);
		setProperty(facesBean, RichRtcPresence.CONTROLS_ENABLED_KEY,
				mControlsEnabled);
		setProperty(facesBean, RichRtcPresence.INLINE_STYLE_KEY,
				mInlineStyle);
		setProperty(facesBean, RichRtcPresence.STYLE_CLASS_KEY,
				mStyleClass);
		setProperty(facesBean, RichRtcPresence.SMALL_ICON_KEY, mSmallIcon);
		setProperty(facesBean, RichRtcPresence.RESOLVE_TO_ADDRESS_KEY,
				mResolveToAddress);
	}

	@Override
	public void release() {
		// Clearing every field after super.release() keeps a reused handler from carrying one
		// tag's expressions into its next use.
		super.release();
		this.mUsername = null;
		this.mDisplayName = null;
		this.mDisplay = null;
		this.mIconPosition = null;
		this.mControlsEnabled = null;
		this.mInlineStyle = null;
		this.mStyleClass = null;
		this.mSmallIcon = null;
		this.mResolveToAddress = null;
	}

	/**
	 * Each field holds the expression as written on the page, not an evaluated value.
	 */
	private ValueExpression mUsername;
	private ValueExpression mDisplayName;
	private ValueExpression mDisplay;
	private ValueExpression mIconPosition;
	private ValueExpression mControlsEnabled;
	private ValueExpression mInlineStyle;
	private ValueExpression mStyleClass;
	private ValueExpression mSmallIcon;
	private ValueExpression mResolveToAddress;
}
