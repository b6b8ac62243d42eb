/*
 * Contract for the security element's five child elements (seeded users, seeded roles, invited
 * members, subscription messages, group-space members), each read and replaced through a getter
 * and setter pair.
 */
package oracle.webcenter.webcenterapp.security.beans;

public interface SecurityType
{
  void setSeededUsers(SeededUsersType value);
  SeededUsersType getSeededUsers();

  void setSeededRoles(SeededRolesType value);
  SeededRolesType getSeededRoles();

  void setInvitedMembers(InvitedMembersType value);
  InvitedMembersType getInvitedMembers();

  void setSubscriptionMessages(SubscriptionMessagesType value);
  SubscriptionMessagesType getSubscriptionMessages();

  void setGroupSpaceMembers(GroupSpaceMembersType value);
  GroupSpaceMembersType getGroupSpaceMembers();
}
