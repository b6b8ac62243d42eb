package oracle.webcenter.webcenterapp.security;

import java.io.Serializable;

/**
 * A role of a scope: its name and the name of the role in the policy store.
 */
public class RoleInfo implements Serializable
{
    private String mName;
    private String mPolicyRoleName;

    public RoleInfo()
    {
    }

    public RoleInfo(String name, String policyRoleName)
    {
        mName = name;
        mPolicyRoleName = policyRoleName;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getPolicyRoleName()
    {
        return mPolicyRoleName;
    }

    public void setPolicyRoleName(String policyRoleName)
    {
        mPolicyRoleName = policyRoleName;
    }

    public String toString()
    {
        return mName;
    }

    private static final long serialVersionUID = 1L;
}
