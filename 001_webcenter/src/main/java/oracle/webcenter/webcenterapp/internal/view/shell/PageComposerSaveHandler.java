/*
 * Marks a system page as changed when the page editor commits a save. For a committed save of a
 * system page, it opens an MDS session suited to the scope, loads the page definition through the
 * page service, sets the PAGE_EDITED or PAGE_CUSTOMIZED custom attribute to true, and persists it.
 * Non-commit saves and non-system pages are ignored, and exceptions are shown through the
 * application context rather than thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.event.SaveEvent;
import oracle.adf.view.page.editor.event.SaveListener;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.SystemPageTreeNode;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

public class PageComposerSaveHandler implements SaveListener {

    public void processSave(SaveEvent saveEvent) throws AbortProcessingException {

        final String METHOD_NAME = "processSave";
        try {
            // Without a commit nothing is written, but the exiting log call below still runs.
            if (saveEvent.isCommit()) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                HttpServletRequest hReq = (HttpServletRequest)facesCtx.getExternalContext().getRequest();
                //Check if current page is a system page
                String viewId = WebCenterShellManager.getInstance().getViewId(hReq);
                if (SystemPageTreeNode.isSystemPage(viewId)) {
                    //Set flag for this page in that it has been edited
                    Scope currScope = appCtx.getCurrentScope();
                    MDSSession mdsSession = null;
                    // The scope check is read once and reused, so the session mode and the
                    // attribute name always match: the default scope pairs an edit-mode session
                    // with PAGE_EDITED, and any other scope pairs a customize-mode session with
                    // PAGE_CUSTOMIZED.
                    boolean isDefaultScope = currScope.isDefault();
                    if (isDefaultScope) {
                        mdsSession = appCtx.createEditModeMDSSession();
                    } else {
                        mdsSession = appCtx.createCustomizeModeMDSSession();
                    }
                    //Get PageService instance
                    PageService pageService =
                        ShellUtils.getPageServiceInstance(currScope.getName(), mdsSession);
                    // A null pagedef fails on the next dereference and lands in the catch,
                    // surfacing as an unexpected-exception error.
                    PageDef pagedef = pageService.getPageByContentMRef(viewId);
                    if (isDefaultScope) {
                        pagedef.getCustomAttributeValueMap().put("PAGE_EDITED", "true");
                    } else {
                        pagedef.getCustomAttributeValueMap().put("PAGE_CUSTOMIZED", "true");
                    }
                    // Attributes are pushed to the page service first, and saveChanges then
                    // persists them through the session created above.
                    pageService.updatePageDefAttributes(pagedef);
                    pageService.saveChanges();
                } 
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception ex) {
            // Non-WebCenter exceptions are wrapped with the unexpected-exception message and the
            // original as cause.
            WebCenterException webException = null;
            if (ex instanceof WebCenterException) {
                webException = (WebCenterException)ex;
            } else {
                webException =  new WebCenterException(_WP_ERROR_BUNDLE,
                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,null,ex);
            }
            WCApplicationContext.getCurrentInstance().displayError(webException);
        }  
    }
    
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String CLASS_NAME = PageComposerSaveHandler.class.getName();
    private static final ADFLogger _LOG = WCConstants.LOGGER;
}
