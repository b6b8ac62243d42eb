/*
 * Tells the lifecycle framework which database tables hold space data for the community service
 * id. getTableDescriptions always returns the space header table, keyed by application id and
 * space GUID. With no scopes it also returns the per-user detail table, tied to the header by
 * foreign keys. With scopes it returns only the header table, limited to the scopes' GUIDs.
 */
package oracle.webcenter.spaces.internal.model.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.data.common.TableDescription;
import oracle.webcenter.lifecycle.handler.ServiceLifecycleHandler;

public class SpacesLifecycleHandler extends ServiceLifecycleHandler {

    private static String CLASS_NAME = SpacesLifecycleHandler.class.getName();
    private static ADFLogger LOGGER = ADFLogger.createADFLogger(SpacesLifecycleHandler.class);
    /**
     * Passed to the superclass constructor to name the service that these table descriptions
     * belong to.
     */
    private static final String SERVICE_ID = "oracle.webcenter.community";

    public SpacesLifecycleHandler() {
        super(SERVICE_ID);
    }

    @Override
    protected List<TableDescription> getTableDescriptions(Collection<Scope> scopes) {
        final String METHOD_NAME = "getTableDescriptions";
        LOGGER.entering(CLASS_NAME, "getTableDescriptions");

        List<TableDescription> retVal = new ArrayList<TableDescription>();

        TableDescription spacesHeaderTable = new TableDescription("WC_SPACE_HEADER", new String[] { "APPLICATION_ID", "SPACE_GUID" });
        TableDescription spacesUserTable = null;
        
        // A null collection means no restriction, so the user detail table is added. An empty
        // collection goes to the else branch and yields a SPACE_GUID constraint with zero values.
        if (scopes == null) {
            spacesUserTable = new TableDescription("WC_SPACE_USR_DETAIL", new String[] { "APPLICATION_ID", "SPACE_GUID", "USER_GUID" });
            spacesUserTable.setFkDetails("WC_SPACE_HEADER",  new String[] {"APPLICATION_ID"});
            spacesUserTable.setFkDetails("WC_SPACE_HEADER",  new String[] {"SPACE_GUID"});
        } else {        
            Collection<String> scopeGUIDs = new ArrayList<String>();
            for (Scope scope : scopes) {
                scopeGUIDs.add(scope.getGUID());
            }
            // Example: scopes whose GUIDs are g1 and g2 set the SPACE_GUID constraint to the array
            // [g1, g2], in the collection's iteration order.
            spacesHeaderTable.setScopeConstraint("SPACE_GUID", scopeGUIDs.toArray(new String[0]));
        }
        
        retVal.add(spacesHeaderTable);
        if (scopes == null && spacesUserTable != null)
            retVal.add(spacesUserTable);        

        LOGGER.exiting(CLASS_NAME, "getTableDescriptions");
        return retVal;
    }
}
