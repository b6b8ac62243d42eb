/*
 * Passes grants and revokes on space template security policies on to the template's provisioned
 * services and to the space membership repository. Both handlers derive the template name from the
 * policy scope name and load the template through the template manager factory. Then, for each
 * policy entry in order, they map the entry's first action to an application role, prefix it with
 * the scope GUID, and use the principal type to decide whether the identity is an enterprise role.
 * Grants map the role on the services and refresh the member record; revokes unmap it and remove
 * the identity from the space. Any exception is rethrown as a SecurityHandlerException tagged with
 * this handler's service ID.
 */
package oracle.webcenter.spaces.internal.model.security;

import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.resource.WebCenterResource;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.security.common.IdentityWrapper;
import oracle.webcenter.security.common.PrincipalType;
import oracle.webcenter.security.model.AccessType;
import oracle.webcenter.security.model.DefaultAppRoleSecurityHandler;
import oracle.webcenter.security.model.SecurityPolicy;
import oracle.webcenter.security.model.SecurityPolicyEntry;
import oracle.webcenter.security.model.exception.InvalidSecurityHandlerException;
import oracle.webcenter.security.model.exception.SecExtensionNotFoundException;
import oracle.webcenter.security.model.exception.SecurityHandlerException;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * PT security handler for Group Space templates.
 */
 public class GSTemplateSecurityHandler extends DefaultAppRoleSecurityHandler {

    public GSTemplateSecurityHandler() throws SecExtensionNotFoundException,
                                               InvalidSecurityHandlerException,
                                               SecurityHandlerException {
        super();
    }

    /**
     * Entries are applied one at a time with no rollback: if one entry fails, earlier entries stay
     * granted and later ones are not processed.
     */
    @Override
    public void handleGrantAccess(SecurityPolicy grantedPolicy) throws SecurityHandlerException {
        final String METHOD_NAME = "handleGrantAccess";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            Scope scope = grantedPolicy.getScope();
            AccessType accessType = grantedPolicy.getAccessType();
            WebCenterResource resource = grantedPolicy.getResource();
            String templateName = SpacesUtils.getTemplateNameFromScope(scope.getName());
        
            SpaceTemplate template = _getTemplate(templateName);
            List<Service> services = template.getProvisionedServices();
            WCSecurityManager wcSecurityManager = template.getSecurityManager();
            List<SecurityPolicyEntry> entries = grantedPolicy.getEntries();
          
            for (SecurityPolicyEntry entry : entries) {
                List<String> actions = entry.getActions();
                IdentityWrapper identity = entry.getIdentity();
                // Only the first action of an entry is used; an entry with no actions throws here,
                // and that aborts the rest of the grant.
                String actionName = actions.get(0);
            
                // getAppRole is inherited from DefaultAppRoleSecurityHandler. Its plain role name
                // is needed for the permission lookup below, while the GUID-scoped name is the one
                // granted on the services and stored for the member.
                String jpsRoleName = getAppRole(actionName, accessType, scope, resource);
                String roleName =  WebCenterSecurityUtils.getScopedRoleName(scope.getGUID(), jpsRoleName);
                // The permission action stored for the member is the one the template's security
                // manager associates with this role for the view permission on the space named by
                // the scope.
                CommunityPermission p = new CommunityPermission(scope.getName(), "view");
                String permissionAction = wcSecurityManager.getPermissionActionForRole(p, jpsRoleName);
                boolean isEntrRole = false;
                // Enterprise roles and individual users go through the same calls and are told
                // apart only by this flag.
                if(identity.getTypeOfPrincipal().equals(PrincipalType.ENTERPRISE_ROLE)){
                    isEntrRole = true;
                }
                
                // Services are granted first and the repository is updated second, so a repository
                // failure leaves the service grants for this entry in place before the error is
                // wrapped.
                wcSecurityManager.grantRoleForRoleMappedServices(identity.getIdentityUniqueName(), roleName, isEntrRole, services);
                SpaceRepositoryUtils.refreshMember(scope.getGUID(), templateName, identity.getIdentityUniqueName(), roleName, isEntrRole, true, permissionAction);
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                            "Sucessfully added membersto tables and performed role mapping calls" + identity.getIdentityUniqueName());
                }
                
            }
            // Reached only when every entry succeeds; the catch path rethrows without this exit
            // log.
            _LOG.exiting(CLASS_NAME, METHOD_NAME);

        } catch (Exception e) {
            // The original exception is kept as the cause, and the service ID string matches
            // getServiceID.
            throw new SecurityHandlerException("oracle.webcenter.community.template", null,
                                               new Object[] { null }, e);
        }

    }

    /**
     * Follows handleGrantAccess in lookup order and failure behaviour. It computes no permission
     * action, and removeIdentityFromSpace receives no role name, only the GUID, the identity and
     * the enterprise-role flag.
     */
    @Override
    public void handleRevokeAccess(SecurityPolicy revokedPolicy) throws SecurityHandlerException {
        final String METHOD_NAME = "handleRevokeAccess";
        _LOG.entering(CLASS_NAME, METHOD_NAME);;

        try {
          AccessType accessType = revokedPolicy.getAccessType();
          Scope scope = revokedPolicy.getScope();
          WebCenterResource resource = revokedPolicy.getResource();
          String templateName = SpacesUtils.getTemplateNameFromScope(scope.getName());
          SpaceTemplate template = _getTemplate(templateName);
          List<Service> services = template.getProvisionedServices();
          WCSecurityManager wcSecurityManager = template.getSecurityManager();
          List<SecurityPolicyEntry> entries = revokedPolicy.getEntries();
        
          for (SecurityPolicyEntry entry : entries) {
              List<String> actions = entry.getActions();
              IdentityWrapper identity = entry.getIdentity();
              // As in the grant path, an entry with no actions throws here and stops the remaining
              // revokes.
              String actionName = actions.get(0);
            
              String jpsRoleName = getAppRole(actionName, accessType, scope, resource);
              String roleName =  WebCenterSecurityUtils.getScopedRoleName(scope.getGUID(), jpsRoleName);
              boolean isEntrRole = false;
              if(identity.getTypeOfPrincipal().equals(PrincipalType.ENTERPRISE_ROLE)){
                  isEntrRole = true;
              }
                        
              // Role mappings on the services are removed before the repository entry, so a
              // repository failure leaves those mappings already revoked.
              wcSecurityManager.revokeRoleFromRoleMappedServices(identity.getIdentityUniqueName(), roleName, isEntrRole, services);
              SpaceRepositoryUtils.removeIdentityFromSpace(scope.getGUID(), identity.getIdentityUniqueName(), isEntrRole);
              if (_LOG.isFiner()) {
                  _LOG.finer(CLASS_NAME, METHOD_NAME,
                          "Sucessfully removed members from  tables and sucessfully revoked role mapping for user" + identity.getIdentityUniqueName());
              }
                  
          }
      } catch (Exception e) {
          throw new SecurityHandlerException("oracle.webcenter.community.template", null, new Object[] { null}, e);
      }

    }

    @Override
    public String getServiceID() {
        // The same ID is used as the message key of both wrapped exceptions above.
        return "oracle.webcenter.community.template";
    }
    
    //  ----------------------------------------------------------------------------------------
    //  Utility Methods
    //  ----------------------------------------------------------------------------------------
    
    private SpaceTemplate _getTemplate(String templateName) throws SpacesException {
        // The factory and manager are looked up again on every call rather than kept in a field.
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateName);
    }
    
    private static final String CLASS_NAME =
                                   GSTemplateSecurityHandler.class.getCanonicalName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(GSTemplateSecurityHandler.class);
}
