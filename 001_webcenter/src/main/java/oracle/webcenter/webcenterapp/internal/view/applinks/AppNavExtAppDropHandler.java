/*
 * Accepts drags that carry an external application and turns each one into a new link entry in the
 * session. isDropOk must run first: it records the accepted flavor in mChosen, which handleDrop
 * then uses to pull the ExtAppBean out of the transferable. The link is a map of name, automated
 * login URL, type "EXTAPP" and target "_blank". It is appended to the session-scoped list
 * "WCLinksNewLinkList", the same key the task flow handler writes to.
 */
package oracle.webcenter.webcenterapp.internal.view.applinks;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.extapp.model.ExtAppBean;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.extapp.rc.ExtAppTransferable;

/**
 * Handles the external application data flavor
 * <code>ExtAppTransferable.EXTERNAL_APP_FLAVOR</code>.
 */
public class AppNavExtAppDropHandler implements AppNavDropHandler {
    private static final String CLASS_NAME = AppNavExtAppDropHandler.class.getName();
    private static final ADFLogger sLogger = ADFLogger.createADFLogger("oracle.webcenter.webceterapp.applinks");
    /**
     * Flavor picked by the last isDropOk call, or null when that call rejected the drop;
     * handleDrop reads it, so both calls must be made on the same instance in that order.
     */
    private DataFlavor mChosen;

    /**
     * Accepts the drop if the transferable supports the external application flavor.
     * 
     * @see oracle.webcenter.webcenterapp.internal.view.applinks.AppNavDropHandler#isDropOk(java.awt.datatransfer.Transferable)
     * 
     * @return <code>true</code> on success <code>false</code> on failure
     * 
     */
    public boolean isDropOk(Transferable transferable) {
        final String METHOD_NAME = "isDropOk";
        sLogger.entering(CLASS_NAME, METHOD_NAME);
        // Cleared first so a rejected drop never leaves the flavor of an earlier accepted drop
        // behind.
        mChosen = null;
        boolean dropOk = false;
        if (transferable.isDataFlavorSupported(ExtAppTransferable.EXTERNAL_APP_FLAVOR)) {
            mChosen = ExtAppTransferable.EXTERNAL_APP_FLAVOR;
            dropOk = true;
        }
        sLogger.exiting(CLASS_NAME, METHOD_NAME);
        return dropOk;
    }

    @SuppressWarnings({ "unchecked", "null" })
    public boolean handleDrop(Transferable transferable, String name) {
        ExtAppBean data = null;
        final String METHOD_NAME = "handleDrop";
        boolean dropComplete = false;
        sLogger.entering(CLASS_NAME, "handleDrop");

        try {
            // A payload that is not an ExtAppBean throws ClassCastException here, which the catch
            // below turns into a false result.
            data = (ExtAppBean) transferable.getTransferData(mChosen);
            if (data == null) {
                sLogger.info(CLASS_NAME, METHOD_NAME, NO_DATA_IN_TRANSFERABLE);
                dropComplete = false;
                sLogger.exiting(CLASS_NAME, METHOD_NAME, NO_DATA_IN_TRANSFERABLE);
                return dropComplete;
            }
            List<Map> newLinksList = (List<Map>) ADFContext.getCurrent().getSessionScope().get("WCLinksNewLinkList");

            Map<String, String> newLink = new HashMap();
            newLink.put("name", name);
            newLink.put("location", data.getAutomatedLoginURL());
            newLink.put("urlType", "EXTAPP");
            newLink.put("target", "_blank");
            // The list is created on the first drop of the session and stored back, so later drops
            // from either handler append to the same instance.
            if (newLinksList == null) {
                newLinksList = new ArrayList();
                ADFContext.getCurrent().getSessionScope().put("WCLinksNewLinkList", newLinksList);
            }
            newLinksList.add(newLink);
        } catch (Throwable e) {
            sLogger.info(e.toString());
            dropComplete = false;
            sLogger.exiting(CLASS_NAME, "handleDrop", "false");
            return dropComplete;
        }
        dropComplete = true;
        sLogger.exiting(CLASS_NAME, "handleDrop", "true");
        return dropComplete;
    }
}
