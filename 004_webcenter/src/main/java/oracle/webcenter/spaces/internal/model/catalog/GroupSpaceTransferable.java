package oracle.webcenter.spaces.internal.model.catalog;

import java.awt.datatransfer.DataFlavor;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.rc.TaskFlowDescriptor;
import oracle.adf.library.rc.ResourceServiceConstants;
import oracle.adf.library.rc.ResourceServiceDataInfo;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.transfer.LazyTransferable;

/**
 * Lazily transferred data for a group space resource; only the library resource flavor is offered.
 */
public class GroupSpaceTransferable extends LazyTransferable{
    /**
     * @param resource
     */
     public GroupSpaceTransferable(GroupSpaceResource resource) throws CatalogException {
        super();
          mResource = resource;

        // The flavor is registered in the constructor so it is offered before any data is asked
        // for.
        populateDataFlavors();
    }


    /**
     * Generates data of the specified flavor for the resource.
     * @param flavor the flavor to obtain the data for
     * @return the data or <b>null</b> if data could not be generated
     */
    @Override
    protected Object generateTransferData(DataFlavor flavor) {
         Object data = null;

            if (ResourceServiceConstants.LIBRARY_RESOURCE_FLAVOR.equals(flavor)) {
                // Add the parameters
                Map params = new HashMap();
                // Wraps the scope id as an EL string literal, for example s1 becomes ${'s1'}; a
                // quote in the id would break the expression.
                StringBuilder elParamValue = new StringBuilder("${'");
                       elParamValue.append(mResource.getScopeId()).append("'}");
                       params.put(SCOPE_ID_PARAM, elParamValue.toString());
                // The task flow of the resource, its document path without the leading slash.
                TaskFlowDescriptor descriptor =
                    new TaskFlowDescriptor(mResource.getTaskFlowPath().replaceFirst("^/", ""), mResource.getTaskFlowId());
                descriptor.getInputParameters().putAll(params);
                data = new ResourceServiceDataInfo(descriptor);
            }

        return data;

    }


    @Override
    protected boolean isCachable(DataFlavor flavor) {
        // Results may be cached for every flavor, so generation runs at most once per flavor when
        // the base class honours this.
        return true;
    }


    public void populateDataFlavors() throws CatalogException {

        addDataFlavor(ResourceServiceConstants.LIBRARY_RESOURCE_FLAVOR);

    }
    private GroupSpaceResource mResource;

    private static final String SCOPE_ID_PARAM = "scopeId";

}
