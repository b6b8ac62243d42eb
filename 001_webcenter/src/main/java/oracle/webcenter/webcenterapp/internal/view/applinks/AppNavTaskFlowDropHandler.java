/*
 * Accepts drags of library resources that describe task flows and turns each one into a link to
 * the shared task flow viewer page. isDropOk scans ACCEPTABLE_FLAVORS and stores the first
 * supported one in mChosen. handleDrop then fetches a ResourceServiceDataInfo with that flavor,
 * reads the TaskFlowDescriptor's id and path, and passes them to dropTaskflowObject. That method
 * builds the link map and appends it to the session-scoped "WCLinksNewLinkList", the same list the
 * external application handler uses.
 */
package oracle.webcenter.webcenterapp.internal.view.applinks;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.controller.rc.TaskFlowDescriptor;
import oracle.adf.library.rc.ResourceServiceConstants;
import oracle.adf.library.rc.ResourceServiceDataInfo;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Handles the library resource data flavor for task flows.
 */
public class AppNavTaskFlowDropHandler implements AppNavDropHandler {
    private static final String CLASS_NAME = AppNavTaskFlowDropHandler.class.getName();
    private static final ADFLogger sLogger = ADFLogger.createADFLogger("oracle.webcenter.webceterapp.applinks");
    /**
     * Prefix of every task flow link; the document path and the task flow id are appended after it
     * as query parameters.
     */
    private  static final String ATTR_TASKFLOW_VIEWID ="/oracle/webcenter/webcenterapp/view/pages/shared/TaskFlowViewer.jspx?wc.taskFlowPath=";
    private  static final String ATTR_TASKFLOW_ID ="&wc.taskFlowId=";
    
    private  static final DataFlavor[] ACCEPTABLE_FLAVORS =
        new DataFlavor[] { ResourceServiceConstants.LIBRARY_RESOURCE_FLAVOR};
    private DataFlavor mChosen;
    public AppNavTaskFlowDropHandler()
    {
    }
    /**
     * Appends a link with type "TASKFLOW" and target "_tab"; the session list is created on first
     * use and stored, so later drops extend it.
     */
    public void dropTaskflowObject(String mTaskflowId, String mTaskflowPath, Map mTaskflowParameter, String name) throws WebCenterException {
        List<Map> newLinksList = (List<Map>)ADFContext.getCurrent().getSessionScope().get("WCLinksNewLinkList");

        Map<String, String> newLink = new HashMap();
        newLink.put("name", name);
        newLink.put("location", getTaskFlowLocation(mTaskflowId, mTaskflowPath));
        newLink.put("urlType","TASKFLOW");
        newLink.put("target","_tab");
        if(newLinksList == null){
            newLinksList =  new ArrayList();
            ADFContext.getCurrent().getSessionScope().put("WCLinksNewLinkList", newLinksList);
        }
        newLinksList.add(newLink);
    }
    /**
     * Cuts the path at its first ".xml" and joins it with the id: id "tf1" and path
     * "/a/b/flow.xml" give the prefix followed by "/a/b/flow&wc.taskFlowId=tf1". A path without
     * ".xml" makes indexOf return -1, so substring throws and handleDrop reports false.
     */
    private String getTaskFlowLocation(String taskflowId, String docPath){
        StringBuilder location = new StringBuilder(ATTR_TASKFLOW_VIEWID);
        docPath = docPath.substring(0, docPath.indexOf(".xml"));
        location.append(docPath);
        location.append(ATTR_TASKFLOW_ID);
        location.append(taskflowId);
        return location.toString();
    }


    public boolean isDropOk(Transferable transferable) {
        final String METHOD_NAME = "isDropOk";
        sLogger.entering(CLASS_NAME, METHOD_NAME);
        DataFlavor[] flavors = ACCEPTABLE_FLAVORS;
        mChosen = null;
        boolean dropOk = false;
        // Only the first supported flavor in array order is kept; with a single entry this is one
        // check.
        for (int i = 0; i < flavors.length; i++) {
            if (transferable.isDataFlavorSupported(flavors[i]))
            {
                mChosen = flavors[i];
                break;
            }
        }
        if (mChosen != null)
        {
            dropOk = true;
        }
        sLogger.exiting(CLASS_NAME, METHOD_NAME);
        return dropOk;
    }

    public boolean handleDrop(Transferable transferable, String name) {
        Object data = null;
        final String METHOD_NAME = "handleDrop";
        boolean dropComplete = false;
        
        try
        {
            data = transferable.getTransferData(mChosen);
            // instanceof also rejects null, so an empty payload ends here with false.
            if (!(data instanceof ResourceServiceDataInfo)) {
                sLogger.info(CLASS_NAME, METHOD_NAME, AppNavDropHandler.NO_DATA_IN_TRANSFERABLE);
                dropComplete = false;
                sLogger.exiting(CLASS_NAME, METHOD_NAME, "false");
                return dropComplete;
            }
            ResourceServiceDataInfo resServInfo = (ResourceServiceDataInfo)transferable.getTransferData(mChosen);
            // A URL descriptor that is not a TaskFlowDescriptor throws ClassCastException, which
            // is caught below.
            TaskFlowDescriptor urlDesc = (TaskFlowDescriptor)resServInfo.getURLDescriptor();
            String mTaskflowId = urlDesc.getId();
            // The descriptor path is prefixed with "/" so the link's taskFlowPath starts at the
            // root.
            String mTaskflowPath = "/" + urlDesc.getPath();
            Map mTaskflowParameter = urlDesc.getInputParameters();
            
             dropTaskflowObject(mTaskflowId, mTaskflowPath, mTaskflowParameter, name);
        }
        catch (Throwable e) {
                sLogger.info(e.toString());
                dropComplete = false;
                sLogger.exiting(CLASS_NAME, METHOD_NAME, "false");
                return dropComplete;
            }
            dropComplete = true;
        sLogger.exiting(CLASS_NAME, METHOD_NAME, "true");
        return dropComplete;
        
        
    }

}
