/*
 * Builds the rows of a table that lists the child spaces of the current space. The space name is
 * read from the spaceContext EL bean and resolved through SpacesManager. That space's GUID then
 * limits a space query to its children, and each result's metadata is copied into a
 * CommunityTableRow. A template scope, an unknown space or any failure produces an empty or
 * partial list instead of an exception.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

public class CommunityHierarchyBean implements Serializable {
    private static final String CLASS_NAME=CommunityCreationBacker.class.getName();
    private static final ADFLogger _LOG =  ADFLogger.createADFLogger(CommunityHierarchyBean.class.getPackage());
    
    public List<CommunityTableRow> getChildren()
    {
        final String METHOD_NAME="getChildren";
        _LOG.entering(CommunityHierarchyBean.CLASS_NAME, "getChildren");
        List<CommunityTableRow> childRows = new ArrayList<CommunityTableRow>();
        try
        {
            FacesContext facesCtx =
                FacesContext.getCurrentInstance();

        String spaceName =
            facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                    "#{spaceContext.currentSpaceName}",
                                                                    String.class);
        // Template scopes have no child spaces to list, so an empty list is returned before any
        // MDS or manager work.
        if (SpacesUtils.isTemplateScope(spaceName))
            return childRows;

        // A fresh MDS session is used only to read the current space's GUID for the query.
        MDSSession session = MDSUtils.createDefaultMDSSession();

        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

        SpacesManager manager = managerFactory.getSpacesManager();

        Space currentSpace = manager.getSpace(spaceName);
        // An unknown name is not an error here: it is logged at finest level and yields an empty
        // list.
        if (currentSpace == null)
        {
            if (_LOG.isFinest())
                _LOG.finest(CommunityHierarchyBean.CLASS_NAME, "getChildren", "Space with the name {0} not found",
                            spaceName);
            return childRows;
        }

        // Non-admin query restricted to children of the current GUID. It includes joined and
        // public spaces and spaces for the current user.
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        sqo.setAdmin(false);
        sqo.setShowChildren(currentSpace.getGUID(session));
        sqo.setShowJoined(true);
        sqo.setShowPublic(true);
        sqo.setShowSpacesUser(true);


        List<GSMetadata> children = manager.getSpaces(sqo);

        for (GSMetadata met : children)
        {
            // The dates are converted with getTime(), so a child with a null created or updated
            // date throws here. That exception is then caught below.
            CommunityTableRow spaceRow =
                new CommunityTableRow(met.getName(), met.getDisplayName(), met.getCreatedBy(),
                                      met.getCreatedDate().getTime(), met.getLastUpdatedDate().getTime(),
                                      met.getDescription(), met.getLogoURI(), met.getIconURI(), met.isDiscoverable(),
                                      met.isOffline(), met.isClosed(), false, met.isSelfSubEnabled(), met.isSeeded(),
                                      met.getGuid(),met.getKeywords(), met.getChildGSCount(),
                                      met.getMemberCount(), met.getLastActivityTime()!=null?met.getLastActivityTime():null ,
                                      met.isPublic());

            childRows.add(spaceRow);
            }
        } catch (Exception ex)
        {
            // Logged but not rethrown. Rows added before the failure stay in the returned list, so
            // the caller may receive a partial set of children.
            _LOG.severe(CommunityHierarchyBean.CLASS_NAME, "getChildren", 
                        WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(), SpacesErrorBundle.FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES, null), ex);
        }
        _LOG.exiting(CommunityHierarchyBean.CLASS_NAME, "getChildren");
        return childRows;
    }
}
