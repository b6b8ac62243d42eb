/*
 * Adds WebCenter attributes to the unified showDetailItem JSP tag: setters store attribute values
 * in fields, setProperties copies them onto the component's FacesBean and fills in a default text
 * and icon, and release clears the fields. The setters must run before setProperties, because that
 * method writes whatever the fields hold at that moment, including nulls.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.layout.RichShowDetailItem;
import oracle.adfinternal.view.faces.unified.taglib.layout.UnifiedShowDetailItemTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public final class SidebarShowDetailItemTag extends UnifiedShowDetailItemTag {
    /**
     * Held only between the setter calls and setProperties, then written onto the bean.
     */
    private String mWebcenterId;
    private ValueExpression mWebcenterLock;
    private ValueExpression mWcEnabledExpression;
    private ValueExpression mHelpTopicId;
    private String mHoverIcon;
    private String mDepressedIcon;
    
    /**
     * Each of these strings serves both as the tag attribute name and as the bean property key
     * name passed to PropertyKey.createPropertyKey.
     */
    public static final String LOCK_PROPERTY = "webcenterLock";
    public static final String ENABLED_PROPERTY = "wcEnabled";
    public static final String WEBCENTER_ID_PROPERTY = "webcenterId";
    public static final String HELP_TOPIC_ID_PROPERTY = "wcHelpTopicId";
    public static final String HOVER_ICON = "hoverIcon";
    public static final String DEPRESSED_ICON = "depressedIcon";
  
    // Default sidebar icon when the icon is not specified
    private static final String _SIDEBAR_ITEM_DEFAULT_ICON =
      "/adf/webcenter/folderclosed_ena.png";

    @Override
    public void setProperties(FacesBean bean) {
        // The superclass runs first so the standard text and icon attributes are already on the
        // bean before the default checks below read them.
        super.setProperties(bean);        
        bean.setProperty(PropertyKey.createPropertyKey(WEBCENTER_ID_PROPERTY), mWebcenterId);
        bean.setProperty(PropertyKey.createPropertyKey(LOCK_PROPERTY), mWebcenterLock);
        bean.setProperty(PropertyKey.createPropertyKey(ENABLED_PROPERTY), mWcEnabledExpression);
        bean.setProperty(PropertyKey.createPropertyKey(HELP_TOPIC_ID_PROPERTY), mHelpTopicId);
        bean.setProperty(PropertyKey.createPropertyKey(HOVER_ICON), mHoverIcon);
        bean.setProperty(PropertyKey.createPropertyKey(DEPRESSED_ICON), mDepressedIcon);
        Object textValue = bean.getProperty(RichShowDetailItem.TEXT_KEY);
        // A missing or empty text falls back to the webcenter id, so text="" with webcenterId="x"
        // shows "x"; if the id is also unset, null is written.
        if(textValue == null || "".equals(textValue)){
            bean.setProperty(RichShowDetailItem.TEXT_KEY, mWebcenterId);
        }
        Object iconValue = bean.getProperty(RichShowDetailItem.ICON_KEY);
        // Without this default, an item with no icon attribute would get no icon.
        if(iconValue == null || "".equals(iconValue)){
            bean.setProperty(RichShowDetailItem.ICON_KEY, _SIDEBAR_ITEM_DEFAULT_ICON);
        }
    } 
    
    @Override
    public void release() {
        // Clears the stored attributes so a reused tag instance does not carry values into its
        // next use.
        super.release();
        mWebcenterId = null;
        mWebcenterLock = null;
        mHelpTopicId = null;
        mDepressedIcon = null;
        mHoverIcon = null;
  }

    public void setWebcenterLock(ValueExpression locked) {
        mWebcenterLock = locked;
    }
  
    /**
     * The stored expression is written to the bean in setProperties.
     */
    public void setWcEnabled(ValueExpression enabled) {
        mWcEnabledExpression = enabled;
    }
    
    public void setWebcenterId(String id) {
        mWebcenterId = id;
    }
    
    public void setHoverIcon(String hoverIcon){
        mHoverIcon = hoverIcon;
    }

    
    public void setDepressedIcon(String depresssedIcon){
        mDepressedIcon = depresssedIcon;
    }
    
        public void setWcHelpTopicId(ValueExpression wcHelpTopicId){
        mHelpTopicId = wcHelpTopicId;
    }
}
