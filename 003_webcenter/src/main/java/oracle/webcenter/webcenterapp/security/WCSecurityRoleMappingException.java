package oracle.webcenter.webcenterapp.security;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the failures of mapping a role (grant or revoke) to the services of a scope: the
 * causes by service id, and child exceptions for further roles or identities.
 */
public class WCSecurityRoleMappingException extends WCSecurityException
{
    private final String mRoleName;
    private final String mIdentity;
    private final boolean mGrant;
    private final boolean mUserOperation;
    private final Map<String, Exception> mCauses = new LinkedHashMap<String, Exception>();
    private final List<WCSecurityRoleMappingException> mChildren =
        new ArrayList<WCSecurityRoleMappingException>();

    public WCSecurityRoleMappingException(boolean grant, Object[] args)
    {
        this(null, null, grant, false, args);
    }

    public WCSecurityRoleMappingException(String roleName, String identity, boolean grant,
                                          boolean userOperation, Object[] args)
    {
        super(null, grant ? "Role mapping failed while granting role " + roleName + " to " + identity
                          : "Role mapping failed while revoking role " + roleName + " from " + identity,
              args);
        mRoleName = roleName;
        mIdentity = identity;
        mGrant = grant;
        mUserOperation = userOperation;
    }

    public String getRoleName()
    {
        return mRoleName;
    }

    public String getIdentity()
    {
        return mIdentity;
    }

    public boolean isGrant()
    {
        return mGrant;
    }

    public boolean isUserOperation()
    {
        return mUserOperation;
    }

    public void addCause(String serviceId, Exception cause)
    {
        mCauses.put(serviceId, cause);
    }

    /** Failures by service (or task) id. */
    public Map<String, Exception> getCauses()
    {
        return mCauses;
    }

    /** Ids of the services whose mapping failed, separated by commas. */
    public String getCommaSeparatedFailedServices()
    {
        return String.join(", ", mCauses.keySet());
    }

    public void addChild(WCSecurityRoleMappingException child)
    {
        mChildren.add(child);
    }

    public List<WCSecurityRoleMappingException> getChildren()
    {
        return mChildren;
    }

    private static final long serialVersionUID = 1L;
}
