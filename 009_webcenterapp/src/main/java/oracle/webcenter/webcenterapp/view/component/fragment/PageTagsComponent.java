/*
 * Tells the page's tags row whether to render, as "true" or "false". It takes the focused tab from
 * the shell manager's menu model. The row renders only when the tab allows VIEWTAGS, the focus
 * depth is above zero and the tab has path info. The value is cached after the first successful
 * evaluation.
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
 * Declarative component for the tags row of a page.
 */
public class PageTagsComponent extends SpacesDeclarativeComponent {
    public PageTagsComponent() {
        super();
    }

    /**
     * Not cached: it reads the showLabel attribute on each call, so the attribute must hold a
     * String or null.
     */
    public String getShowLabel() {
        return (String) getAttributes().get("showLabel");
    }

    public String getRenderedTag() {
        String METHOD_NAME = "getRenderedTag";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (renderedTag == null) {
            // Fetched outside the try, as is the focus row, so failures in either lookup reach the
            // caller.
            WebCenterShellMenuModel menuModel =
                WebCenterShellManager.getInstance().getShellMenuModel();

            WebCenterShellTabModel tabModel = menuModel.getFocusRowData();
            if (tabModel != null) {
                try {
                    // All three conditions must hold. For example, VIEWTAGS allowed at depth 1
                    // with null path info gives "false"; adding path info makes it "true".
                    if (tabModel.getAllowedOperations().containsKey("VIEWTAGS") &&
                        menuModel.getFocusDepth() > 0 && tabModel.getPathInfo() != null) {
                        renderedTag = "true";
                    } else {
                        renderedTag = "false";
                    }
                } catch (Exception e) {
                    // Failures are shown through displayError and leave renderedTag null. The
                    // method then returns null and retries on its next call.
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
                renderedTag = "false";
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, renderedTag);
        return renderedTag;
    }

    private static ADFLogger _LOG = ADFLogger.createADFLogger(PageTagsComponent.class.getPackage());
    private static final String CLASS_NAME = PageTagsComponent.class.getName();
    private String renderedTag = null;
}
