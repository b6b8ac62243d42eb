/*
 * Backing bean for a resource catalog viewer that keeps the search text, the selected catalog
 * item, the bound tree and popup components, and a one-shot data control refresh flag. search
 * switches search mode and repaints the tree. addResource offers the selected item's transferable
 * to the static drop handlers, queues a Faces message with the outcome and scripts the
 * confirmation popup open. isContextChanged records locale switches and raises the refresh flag,
 * which getRefreshDC hands out once. Every instance field is transient, so none of this state
 * survives serialization.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.awt.datatransfer.Transferable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.rc.model.dc.Item;
import oracle.adf.rc.model.dc.RCVContext;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.applinks.AppNavDropHandler;
import oracle.webcenter.webcenterapp.internal.view.applinks.AppNavExtAppDropHandler;
import oracle.webcenter.webcenterapp.internal.view.applinks.AppNavTaskFlowDropHandler;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.component.UIXTree;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Backing bean to handle UI events in Reource catalog viewer.
 */
public class RCViewerBean implements Serializable {
    private static final ADFLogger _LOGGER = ADFLogger.createADFLogger(RCViewerBean.class);

    /**
     * True while a non-empty search criteria is applied; search uses it to tell whether clearing
     * the text needs a repaint.
     */
    private transient boolean mSearchActive = false;
    private transient Item mCurrentItem = null;
    private transient String mSearchCriteria = null;
    private transient UIXTree mAppNavRCVTree;
    private transient boolean mRefreshDC = false;
    private transient Locale currentLocale = null;

    // RCVContext = new RCViewer context
    private transient RCVContext mRcvContext = null;

    /**
     * Handlers are tried in list order, so the task flow handler gets the first chance to accept
     * an item before the external application handler.
     */
    private static final List<AppNavDropHandler> sRegisteredDropHandlers;

    static {
        sRegisteredDropHandlers = new ArrayList<AppNavDropHandler>();
        sRegisteredDropHandlers.add(new AppNavTaskFlowDropHandler());
        sRegisteredDropHandlers.add(new AppNavExtAppDropHandler());
    }
    
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _WP_RESOURCE_BUNDLE = WebCenterResourceBundle.class.getName();
    private static final String _APPNAV_ADDLINK_SUCCESS_MESSAGE = "APPNAV_ADDLINK_SUCCESS_MESSAGE";
    private static final String _APPNAV_ADDLINK_FAIL_MESSAGE = "APPNAV_ADDLINK_FAIL_MESSAGE";
    private static final String _APPNAV_ADDLINK_NO_HANDLER_MESSAGE = 
        "APPNAV_ADDLINK_NO_HANDLER_MESSAGE";
    // attribute names for getAttributes
    private static final String _ATTR_VALUE = "value";
    @SuppressWarnings("compatibility:-4883399526371473511")
    private static final long serialVersionUID = 110101L;

    private transient RichPopup mConfirmationPopup;

    /**
     * Joined around a popup client id to form a call such as showTheWCPopup('id'); that
     * addResource sends to the browser.
     */
    static final String SHOW_POPUP = "showTheWCPopup('";
    static final String SHOW_POPUP_END = "');";

    public RCViewerBean() throws WebCenterException {
        _LOGGER.fine("Instantiating Webcenter RCViewerBean class");
    }

    public void setCurrentItem(Item currentItem) {
        this.mCurrentItem = currentItem;
    }

    /**
     * Three cases: non-empty criteria turns search on; empty criteria while search is on turns it
     * off; empty criteria while search is off returns without a repaint. For example, criteria ""
     * with search on sets the flag to false and refreshes the tree.
     */
    public void search(ActionEvent ae) {
        if (mSearchCriteria != null && mSearchCriteria.length() >= 1) {
            mSearchActive = true;
        } else if (mSearchActive) {
            mSearchActive = false;
        } else {
            return;
        }
        // The tree is only refreshed when a component has been bound through setAppNavRCVTree.
        if (mAppNavRCVTree != null) {
            RequestContext.getCurrentInstance().addPartialTarget(mAppNavRCVTree);
        }
    }

    public void addResource(ActionEvent ae) throws WebCenterException {
        // find the matching add handler

        _LOGGER.fine("Adding the resource");
        // setCurrentItem must have been called first, since the transferable is taken from the
        // current item.
        Transferable transferable = mCurrentItem.getTransferable();
        Iterator<AppNavDropHandler> itr = sRegisteredDropHandlers.iterator();
        boolean dropHandlerNotFound = true;
        String addStatusMessage = "";
        // The link text is read from the value attribute of the first child of the action
        // component's parent, so the page must place that input first in the same container as the
        // button.
        String addedLink =
            (String)((UIComponent)ae.getComponent().getParent().getChildren().get(0)).getAttributes()
                .get(_ATTR_VALUE);
        FacesMessage.Severity messageSeverity = FacesMessage.SEVERITY_INFO;
        // The loop stops at the first handler that accepts and succeeds; a handler that accepts
        // but fails records an error message and the loop moves on to the next handler.
        while (itr.hasNext()) {
            AppNavDropHandler handler = itr.next();
            if (handler.isDropOk(transferable)) {
                if (handler.handleDrop(transferable, addedLink)) {
                    addStatusMessage =
                            WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE, _APPNAV_ADDLINK_SUCCESS_MESSAGE,
                                                                new Object[] { addedLink });
                    dropHandlerNotFound = false;
                    _LOGGER.fine(addStatusMessage);
                    break;
                } else {
                    addStatusMessage =
                            WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE, _APPNAV_ADDLINK_FAIL_MESSAGE,
                                                                new Object[] { addedLink });
                    messageSeverity = FacesMessage.SEVERITY_ERROR;
                    
                    _LOGGER.severe(addStatusMessage);
                    
                }
            }
        }
        // Still true when no handler succeeded, which includes handlers that accepted the item and
        // then failed. With one failing handler the final text is the fail message, a newline,
        // then the no-handler message; when no handler accepted, the text starts with the newline
        // because the prior message is empty.
        if (dropHandlerNotFound) {
            messageSeverity = FacesMessage.SEVERITY_ERROR;
            // build upon previous error messages and finally there should 
            // one unique message
            StringBuilder tmpMsg = new StringBuilder(addStatusMessage);
            tmpMsg.append("\n");
            tmpMsg.append(WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE, 
                                                              _APPNAV_ADDLINK_NO_HANDLER_MESSAGE, 
                                                              new Object[] { addedLink }));
            addStatusMessage = tmpMsg.toString();
            
            _LOGGER.severe(addStatusMessage);
        }
        // A null client id queues the message globally rather than against one component.
        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(messageSeverity, addStatusMessage, null));
        // show the confirmation popup
        if (mConfirmationPopup != null) {
            // using ADF render kit service to add script block to render
            FacesContext ctx = FacesContext.getCurrentInstance();
            ExtendedRenderKitService service =
                Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
            // Uses the popup's client id for the current context so the script targets the
            // rendered popup element.
            String jsMethod = SHOW_POPUP + mConfirmationPopup.getClientId(ctx) + SHOW_POPUP_END;
            service.addScript(ctx, jsMethod);
        }
    }

    public void setSearchCriteria(String searchCriteria) {
        this.mSearchCriteria = searchCriteria;
    }

    public String getSearchCriteria() {
        return mSearchCriteria;
    }

    public void setAppNavRCVTree(UIXTree appNavRCVTree) {
        this.mAppNavRCVTree = appNavRCVTree;
    }

    public UIXTree getAppNavRCVTree() {
        return mAppNavRCVTree;
    }

    public void setRefreshDC(boolean refreshDC) {
        this.mRefreshDC = refreshDC;
    }

    /**
     * One-shot read: a raised flag returns true once and is cleared, so the next read returns
     * false until setRefreshDC(true) or a locale change raises it again.
     */
    public boolean getRefreshDC() {
        if (mRefreshDC) {
            setRefreshDC(false);
            return true;
        } else {
            return mRefreshDC;
        }
    }

    public void setConfirmationPopup(RichPopup confirmationDialog) {
        this.mConfirmationPopup = confirmationDialog;
    }

    public RichPopup getConfirmationPopup() {
        return mConfirmationPopup;
    }

    /**
     * Returns whether the locale changed since the last call; a change
     * also requests a data control refresh.
     * @return true when the context changed
     */
    public boolean isContextChanged() {
        // Returns false only when the locale is unchanged or both locales are null. On the first
        // call with a non-null locale it records the locale and returns true. Any exception is
        // logged and the method still returns true.
        try {
            Locale newLocale = ADFContext.getCurrent().getLocale();
            if (currentLocale == null) {
                if (newLocale == null)
                    return false;
            } else {
                if (newLocale.equals(currentLocale))
                    return false;
            }
            currentLocale = newLocale;
            // Raising the flag here makes the next getRefreshDC call report a needed refresh.
            setRefreshDC(true);
        } catch (Exception e) {
            _LOGGER.warning(e.getLocalizedMessage());
            if (_LOGGER.isFinest())
                _LOGGER.finest(e);
        }

        return true;
    }

    /**
     * The context is created lazily on first access and reused afterwards. Its locale is set from
     * the current ADF locale on every call, so a user's locale switch reaches the viewer without
     * building a new context.
     */
    public RCVContext getRcvContext() {
        if (mRcvContext == null) {
            mRcvContext = new RCVContext();
        }
        Locale newLocale = ADFContext.getCurrent().getLocale();
        mRcvContext.setLocale(newLocale); // explicitly telling Reosurce catalog viewer to use user selected locale
        return mRcvContext;
    }

    public void handleClearRCVDC(ActionEvent ae) {
        ADFContext adfCtx = ADFContext.getCurrent();
        // The binding context is looked up under the "data" key of session scope, and the named
        // data control is reset only if it is found there.
        BindingContext bindingCtx = (BindingContext)adfCtx.getSessionScope().get("data");
        DCDataControl dc = bindingCtx.findDataControl("ResourceCatalogDataControl");
        if (dc != null) {
            dc.resetState(); // resets the state of the data control
        }
    }
}
