/*
 * Reads and replaces the three MessageType children of a subscription-messages element:
 * add-member, invite-member and invite-non-member.
 */
package oracle.webcenter.webcenterapp.security.beans;

public interface SubscriptionMessagesType
{
  void setAddMember(MessageType value);
  MessageType getAddMember();

  void setInviteMember(MessageType value);
  MessageType getInviteMember();

  void setInviteNonMember(MessageType value);
  MessageType getInviteNonMember();
}
