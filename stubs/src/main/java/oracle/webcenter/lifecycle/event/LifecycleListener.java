// Stand-in for a listener to the progress of an export or import: messages, progress (0..1) and events.
package oracle.webcenter.lifecycle.event;

public interface LifecycleListener {
  void appendMessage(String message);

  void processProgress(Float progress);

  void processEvent(LifecycleEvent event);
}
