package oracle.webcenter.spaces;

/**
 * Event sent to the {@link GroupSpaceListener}s when a space is created, deleted, modified or when
 * one of its pages changes.
 */
public class GroupSpaceEvent {

  /** What happened to the space. */
  public enum EventType {
    CREATE, DELETE, MODIFIED, PAGEOPERATION
  }

  private final String mSpaceName;
  private final EventType mEvent;

  public GroupSpaceEvent(String spaceName, EventType event) {
    mSpaceName = spaceName;
    mEvent = event;
  }

  public String getSpaceName() {
    return mSpaceName;
  }

  public EventType getEvent() {
    return mEvent;
  }
}
