/*
 * Tells the page's links row whether to render, as the text "true" or "false". It takes the
 * focused tab from the shell manager's menu model. The row renders only when that tab allows the
 * VIEWLINKS operation and the focus depth is above zero. The result is cached on the component
 * after the first success.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Declarative component for the links row of a page.
 */
public class PageLinksComponent extends SpacesDeclarativeComponent {
    public PageLinksComponent() {
        super();
    }

    /**
     * Read fresh from the showLabel attribute on each call; the cast requires a String or null.
     */
    public String getShowLabel() {
        return (String) getAttributes().get("showLabel");
    }

    public String getRenderedLink() {
        String METHOD_NAME = "getRenderedLink";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (renderedLink == null) {
            // Obtained outside the try, as is the focus row, so a failure in either lookup
            // propagates to the caller.
            WebCenterShellMenuModel menuModel =
                WebCenterShellManager.getInstance().getShellMenuModel();

            WebCenterShellTabModel tabModel = menuModel.getFocusRowData();

            if (tabModel != null) {
                try {
                    // Both conditions are needed. For example, VIEWLINKS allowed at depth 0 gives
                    // "false", while at depth 1 it gives "true".
                    if (tabModel.getAllowedOperations().containsKey("VIEWLINKS") &&
                        menuModel.getFocusDepth() > 0) {
                        renderedLink = "true";
                    } else {
                        renderedLink = "false";
                    }
                } catch (Exception e) {
                    // On failure the error is displayed and renderedLink stays null. Null is
                    // returned now, and the check runs again on the next call.
                    WebCenterException ex;

                    if ((e instanceof WebCenterException))
                        ex = (WebCenterException) e;
                    else
                        ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                    SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                    null, e, null);

                    WCApplicationContext.getCurrentInstance().displayError(ex);
                }
            } else {
                renderedLink = "false";
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, renderedLink);
        return renderedLink;
    }

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(PageLinksComponent.class.getPackage());
    private static final String CLASS_NAME = PageLinksComponent.class.getName();
    private String renderedLink = null;
}
