/*
 * Cleans up page-definition bindings when a component is deleted in the page editor. Only
 * SpacesDeclarativeComponent instances carrying a non-empty __taskFlowId attribute are handled.
 * For those, the design-time page definition of the current resource URI is fetched and the
 * control binding stored under that task flow id is removed. Exceptions are wrapped and shown
 * through the application context and are not rethrown.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.event.AbortProcessingException;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.customize.ComposerPageResolver;
import oracle.adf.view.page.editor.event.DeletionEvent;
import oracle.adf.view.page.editor.event.DeletionListener;
import oracle.adf.view.rich.component.rich.fragment.RichRegion;
import oracle.adf.view.rich.dt.Page;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

public class PageComposerDeleteHandler implements DeletionListener {

    public void processDeletion(DeletionEvent compDelEvent) throws AbortProcessingException {

        final String METHOD_NAME = "processDeletion";
        _LOG.entering(CLASS_NAME, METHOD_NAME, compDelEvent);
        try {
            UIComponent compToDelete = compDelEvent.getComponent();
            // Other component types are ignored, so deleting them leaves the page definition
            // untouched.
            if (compToDelete != null && compToDelete instanceof SpacesDeclarativeComponent) {
                String taskFlowId =
                    (String)compToDelete.getAttributes().get("__taskFlowId");
                if (taskFlowId != null && taskFlowId.length() > 0) {
                    List<UIComponent> resultList =
                        BackingBeanUtils.findComponentByClass(compToDelete, RichRegion.class);
                    // The removal step runs once per RichRegion found beneath the component; an
                    // empty result list removes nothing, so a component without a region keeps its
                    // binding.
                    if (resultList != null) {
                        String viewId =
                            WebCenterShellManager.getInstance().getCurrentResourceURI();
                        Page page = ComposerPageResolver.getPageObject(viewId);
                        PageDefinition pageDef = page.getDesignTimePageDefinition();
                        for (UIComponent tempUiComp : resultList) {
                            RichRegion regionComponent = (RichRegion)tempUiComp;
                            // The binding is looked up by the task flow id rather than by the
                            // region, and is removed only when present.
                            ControlBinding binding = (ControlBinding)pageDef.get(taskFlowId);
                            if (binding != null) {
                                pageDef.removeControlBinding(binding, 2, false);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Non-WebCenter exceptions get the unexpected-exception message with the original as
            // cause; the exiting log call below runs in both cases.
            WebCenterException webException = null;
            if (ex instanceof WebCenterException) {
                webException = (WebCenterException)ex;
            } else {
                webException =  new WebCenterException(_WP_ERROR_BUNDLE,
                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,null,ex);
            }
            WCApplicationContext.getCurrentInstance().displayError(webException);
        }        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String CLASS_NAME = PageComposerDeleteHandler.class.getName();
    private static final ADFLogger _LOG = WCConstants.LOGGER;
}
