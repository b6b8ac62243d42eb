/*
 * Supplies the expression builder with a named group of space-related EL expressions: properties
 * of the current space or of a space picked by name, their metadata, parent and child links, and
 * checks for the user's role in the current scope. Display labels come from PGUIBundle keys. The
 * group name is read when an instance is created, while the entry labels are read on the first
 * getValues call and cached on the instance.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.page.editor.elbuilder.ELParameter;
import oracle.adf.view.page.editor.elbuilder.ELParameterValue;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.view.resource.PGUIBundle;

public class GroupSpaceInfoELParameter implements ELParameter {
    public GroupSpaceInfoELParameter() {
        super();
    }

    public String getName() {
        return mName;
    }

    /**
     * The first time it runs, turns the 44-row table into ELParameterValue objects, looking up
     * each label with PageUtils.getMessageB against the PGUIBundle class name and keeping the
     * expression unchanged. For example, the row for GROUPSPACEINFO_EL_PARAM_CURRENTSPACE yields
     * the bundle text for that key paired with #{spaceContext.currentSpace}. The list is kept in
     * mValues, and the same object is returned in table order on every later call, so edits made
     * by a caller persist.
     */
    public List<ELParameterValue> getValues() {
        if(mValues == null) {
            mValues = new ArrayList<ELParameterValue>();
            for (String[] args : mValueList) {
                mValues.add(new ELParameterValue(PageUtils.getMessageB(VIEW_BUNDLE_CLASS, args[0]), args[1]));
            }
        }
        return mValues;
    }

    /**
     * Bundle name used for every label lookup in this class, both for the group name and for each
     * entry label.
     */
    private static final String VIEW_BUNDLE_CLASS = PGUIBundle.class.getName();
    /**
     * Each row pairs a bundle key with the expression it labels. Most rows come in pairs: one
     * reads from a space selected by name through spaceContext.space[...] and the other from
     * spaceContext.currentSpace. The role rows instead ask WCSecurityContext.userInScopedRole
     * whether the user holds the given role. Strings such as 'spaceName' and 'attributeName'
     * appear literally in the expression that is handed over.
     */
    private static String[][] mValueList = {
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACE", "#{spaceContext.space['spaceName']}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACE", "#{spaceContext.currentSpace}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACENAME","#{spaceContext.currentSpaceName}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATAPATH", "#{spaceContext.space['spaceName'].metadataPath}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAPATH", "#{spaceContext.currentSpace.metadataPath}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATA","#{spaceContext.space['spaceName'].metadata}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATA","#{spaceContext.currentSpace.metadata}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATADISPLAYNAME", "#{spaceContext.space['spaceName'].metadata.displayName}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATADISPLAYNAME", "#{spaceContext.currentSpace.GSMetadata.displayName}"},    
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATAICON","#{spaceContext.space['spaceName'].metadata.icon}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAICON","#{spaceContext.currentSpace.metadata.icon}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATADESCRIPTION", "#{spaceContext.space['spaceName'].metadata.description}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATADESCRIPTION", "#{spaceContext.currentSpace.GSMetadata.description}"},            
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATACREATIONDATE", "#{spaceContext.space['spaceName'].metadata.creationDate}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATACREATIONDATE", "#{spaceContext.currentSpace.metadata.creationDate}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATACREATEDBY","#{spaceContext.space['spaceName'].metadata.createdBy}"},        
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATAKEYWORDS","#{spaceContext.space['spaceName'].metadata.keywords}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAKEYWORDS","#{spaceContext.currentSpace.metadata.keywords}"},        
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATAOFFLINE", "#{spaceContext.space['spaceName'].metadata.offline}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAOFFLINE","#{spaceContext.currentSpace.metadata.offline}"},                    
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATACLOSED", "#{spaceContext.space['spaceName'].metadata.closed}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATACLOSED","#{spaceContext.currentSpace.metadata.closed}"},                                
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATASELFREGISTRATION","#{spaceContext.space['spaceName'].metadata.selfRegistration}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATASELFREGISTRATION", "#{spaceContext.currentSpace.metadata.selfRegistration}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATADISCOVERABLE","#{spaceContext.space['spaceName'].metadata.discoverable}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATADISCOVERABLE", "#{spaceContext.currentSpace.metadata.discoverable}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATAPUBLISHRSS","#{spaceContext.space['spaceName'].metadata.publishRSS}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAPUBLISHRSS", "#{spaceContext.currentSpace.metadata.publishRSS}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEDISTRIBUTIONLIST","#{spaceContext.space[spaceName].distributionList}"},        
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEDISTRIBUTIONLIST", "#{spaceContext.currentSpace.distributionList}"},        
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEMETADATACUSTOMATTRIBUTES", "#{spaceContext.space['spaceName'].metadata.customAttributes['attributeName']}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATACUSTOMATTRIBUTES","#{spaceContext.currentSpace.metadata.customAttributes['attributeName']}"},        
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATAMAILINGLIST", "#{spaceContext.currentSpace.metadata.mailingList}" },
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEMETADATALOGO", "#{WCAppContext.spacesResourcesPath}/{spaceContext.currentSpace.metadata.logo}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACESECURITYROLEMODERATOR","#{WCSecurityContext.userInScopedRole['Moderator']}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACESECURITYROLEPARTICIPANT","#{WCSecurityContext.userInScopedRole['Participant']}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACESECURITYROLEVIEWER","#{WCSecurityContext.userInScopedRole['Viewer']}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACESECURITYROLECUSTOM","#{WCSecurityContext.userInScopedRole['CustomRole']}"},
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACECHILDREN","#{spaceContext.space[spaceName].children}"},        
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACECHILDREN", "#{spaceContext.currentSpace.children}"},        
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACEPARENT","#{spaceContext.space[spaceName].parent}"},        
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACEPARENT", "#{spaceContext.currentSpace.parent}"},        
        {"GROUPSPACEINFO_EL_PARAM_NAMEDSPACESECURITYPARENT","#{spaceContext.space[spaceName].securityParent}"},
        {"GROUPSPACEINFO_EL_PARAM_CURRENTSPACESECURITYPARENT", "#{spaceContext.currentSpace.securityParent}"}
    };    
    /**
     * Group heading, looked up once when the instance is constructed rather than on each getName
     * call.
     */
    private String mName = PageUtils.getMessageB(VIEW_BUNDLE_CLASS, "GROUPSPACEINFO_EL_PARAM");
    /**
     * Null until the first getValues call; after that it holds the cached list that every later
     * call returns.
     */
    private List<ELParameterValue> mValues;
}
