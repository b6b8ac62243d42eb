package oracle.webcenter.webcenterapp.security;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Failure of granting a role to a group: the failures of the single grants (to each member of
 * the group, or to each group of a bulk grant) are collected as children, keyed by identity.
 */
public class WCSecurityGroupGrantFailedException extends WCSecurityException
{
    private final String mRoleName;
    private final String mGroupName;
    private final boolean mGrant;
    private final Map<String, Exception> mChildren = new LinkedHashMap<String, Exception>();

    public WCSecurityGroupGrantFailedException(String roleName, String groupName, boolean grant,
                                               Object[] args)
    {
        super(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.GROUP_GRANT_FAILED,
              args != null ? args : new Object[] { roleName, groupName });
        mRoleName = roleName;
        mGroupName = groupName;
        mGrant = grant;
    }

    public String getRoleName()
    {
        return mRoleName;
    }

    public String getGroupName()
    {
        return mGroupName;
    }

    public boolean isGrant()
    {
        return mGrant;
    }

    /** Records the failure of the grant to one identity. */
    public void addChild(String identity, Exception cause)
    {
        mChildren.put(identity, cause);
    }

    /** Records the failure of the grant to another group. */
    public void addException(WCSecurityGroupGrantFailedException child)
    {
        mChildren.put(child.getGroupName() != null ? child.getGroupName() : "#" + mChildren.size(), child);
    }

    public Map<String, Exception> getChildren()
    {
        return mChildren;
    }

    private static final long serialVersionUID = 1L;
}
