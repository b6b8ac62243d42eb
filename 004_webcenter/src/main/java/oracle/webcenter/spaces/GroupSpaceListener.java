package oracle.webcenter.spaces;

/**
 * Listener told of space changes through {@link GroupSpaceListenerSet#dispatch}.
 */
public interface GroupSpaceListener {
  void spaceAdded(GroupSpaceEvent event);

  void spaceRemoved(GroupSpaceEvent event);

  void spaceChanged(GroupSpaceEvent event);

  void spacePageChanged(GroupSpaceEvent event);
}
