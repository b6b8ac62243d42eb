/*
 * Grants a user a role in a space: it fills in defaults for a missing space or role, looks up the
 * space through the spaces manager factory, grants the role through that space's security manager
 * and saves it, and wraps any failure in a single security exception.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.security.internal.resources.SecurityUIBundle;
import oracle.webcenter.security.model.internal.WCSecurityException;
import oracle.webcenter.security.selfregistration.internal.view.backing.MemberSubscriptionHandler;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

public final class WebCenterMemberSubscriptionHandler implements MemberSubscriptionHandler
{
    public final void communitySubscribe(String roleName, String userName, String spaceName) throws WCSecurityException
    {
        // A null space name falls back to the current service context's scope name, but an empty
        // string is passed through unchanged.
        if (spaceName == null)
            spaceName = ServiceContext.getContext().getScope().getName();

        // if the role is not passed, assign as viewer
        if (roleName == null || roleName.equals(""))
            roleName = "Viewer";

        try
        {
            SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            Space space = manager.getSpace(spaceName);
            WCSecurityManager securityManager = space.getSecurityManager();
            // The grant and the save act on the same security manager instance, so the grant must
            // come before save.
            securityManager.grantRole(userName, roleName, false);
            securityManager.save();
        }
        catch (Exception e)
        {
            // Every exception in the lookup-grant-save chain is wrapped under the same message
            // key, including a NullPointerException if getSpace returns null.
            throw new WCSecurityException(SecurityUIBundle.class.getCanonicalName(), "ERR_MEMBER_SUBSCRIPTION", e);
        }
    }
}
