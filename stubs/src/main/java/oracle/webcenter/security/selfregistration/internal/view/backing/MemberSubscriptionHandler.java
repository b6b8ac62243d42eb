// Stand-in for the self-registration hook the application implements: makes a user a member of a space.
package oracle.webcenter.security.selfregistration.internal.view.backing;

public interface MemberSubscriptionHandler {
  void communitySubscribe(String roleName, String userName, String spaceName) throws Exception;
}
