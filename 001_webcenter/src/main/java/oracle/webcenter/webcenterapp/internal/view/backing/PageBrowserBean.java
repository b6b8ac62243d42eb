/*
 * Backing bean whose one listener reacts to a popup being canceled. It climbs from the popup
 * through two enclosing regions, marks the outer one for partial-page refresh, and sets a
 * request-scoped flag under WCConstants.REFRESH_TABS_ATTR.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.event.PopupCanceledEvent;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * This class implements a backing bean for the page browser page
 */

public final class PageBrowserBean
{

	public PageBrowserBean()
	{        
    }

    /**
     * This is called when the popup is canceled or closed; refreshes the
     * enclosing tab bar region.
     * @param event the popup canceled event
     */
    public void serverPopupClosedListener(PopupCanceledEvent event)
    {      
        final String METHOD_NAME = "serverPopupClosedListener";
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Refreshing the secondary tabs");
        try {
            UIComponent pageMenuPopup = event.getComponent();          
            // BackingBeanUtils.getContainer is asked for a UIXRegion above the popup. The lookup
            // is then repeated from that region to reach a region one level further out, which is
            // the one refreshed.
            UIComponent pagesMenuRegion = BackingBeanUtils.getContainer(pageMenuPopup, UIXRegion.class);
            // If either lookup yields null, no partial target is added and the request flag is not
            // set.
            if (pagesMenuRegion != null) {
                UIComponent tabBarRegion = BackingBeanUtils.getContainer(pagesMenuRegion, UIXRegion.class);
                if (tabBarRegion != null) {
                    RequestContext.getCurrentInstance().addPartialTarget(tabBarRegion);
                    FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(WCConstants.REFRESH_TABS_ATTR, true);
                }                           
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, not propagated out of the listener.
            _LOG.severe(e);
        }
    }

    private static final String CLASS_NAME = PageBrowserBean.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(PageBrowserBean.class.getPackage());
}
