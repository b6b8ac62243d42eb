package oracle.webcenter.spaces;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application-wide set of space listeners; an event for any space reaches every listener.
 */
public final class GroupSpaceListenerSet {
  private static final List<GroupSpaceListener> sListeners =
    new CopyOnWriteArrayList<GroupSpaceListener>();

  private GroupSpaceListenerSet() {
  }

  public static void add(GroupSpaceListener listener) {
    if (listener != null && !sListeners.contains(listener)) {
      sListeners.add(listener);
    }
  }

  public static void remove(GroupSpaceListener listener) {
    sListeners.remove(listener);
  }

  /**
   * Sends the event for the named space to every listener; a failing listener does not stop the
   * others.
   */
  public static void dispatch(String spaceName, GroupSpaceEvent.EventType type) {
    GroupSpaceEvent event = new GroupSpaceEvent(spaceName, type);
    for (GroupSpaceListener listener : sListeners) {
      try {
        switch (type) {
          case CREATE:
            listener.spaceAdded(event);
            break;
          case DELETE:
            listener.spaceRemoved(event);
            break;
          case MODIFIED:
            listener.spaceChanged(event);
            break;
          default:
            listener.spacePageChanged(event);
        }
      } catch (RuntimeException e) {
        SpacesConstants.LOGGER.fine("Space listener failed: " + e);
      }
    }
  }
}
