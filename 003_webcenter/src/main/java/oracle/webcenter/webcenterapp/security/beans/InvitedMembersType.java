/*
 * Gives read access to the member children of an invited-members element as a raw List.
 */
package oracle.webcenter.webcenterapp.security.beans;

import java.util.List;

public interface InvitedMembersType
{
    List getMember();
}
