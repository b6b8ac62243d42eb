// Stand-in for the IDE deployment listener condition: whether a listener fires for an event.
package oracle.jdeveloper.deploy;

public interface ListenerCondition {
  boolean shouldFire(DeployEvent event);
}
