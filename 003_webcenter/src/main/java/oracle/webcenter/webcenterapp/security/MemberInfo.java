/*
 * Serializable holder for one scope member, filled by either constructor or by the setters. The
 * group flag defaults to false until setGroup is called.
 */
package oracle.webcenter.webcenterapp.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member of a scope (user or group): name, identity GUID and the roles it holds.
 */
public class MemberInfo implements Serializable
{
    private String mName;
    private String mGUID;
    private List<RoleInfo> mRoles;
    private boolean mGroup;

    public MemberInfo()
    {
        // A default-built member starts with an empty role list rather than null; setRoles can
        // still store null later.
        mRoles = new ArrayList<RoleInfo>();
    }

    public MemberInfo(String name, String guid, List<RoleInfo> roles)
    {
        mName = name;
        mGUID = guid;
        // A null argument becomes an empty list, while a non-null list is kept as given, so later
        // changes to the caller's list show here.
        mRoles = roles == null ? new ArrayList<RoleInfo>() : roles;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getGUID()
    {
        return mGUID;
    }

    public void setGUID(String guid)
    {
        mGUID = guid;
    }

    public List<RoleInfo> getRoles()
    {
        return mRoles;
    }

    public void setRoles(List<RoleInfo> roles)
    {
        mRoles = roles;
    }

    public boolean isGroup()
    {
        return mGroup;
    }

    public void setGroup(boolean group)
    {
        mGroup = group;
    }

    public String toString()
    {
        // Name followed by the list text, e.g. member1[Moderator, Viewer], since RoleInfo.toString
        // gives only the role name.
        return mName + mRoles;
    }

    private static final long serialVersionUID = 1L;
}
