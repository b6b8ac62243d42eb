// Stand-in for the IDE help system: remembers the help topic of each component.
package oracle.ide.help;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

public class HelpSystem {
  private static final HelpSystem sInstance = new HelpSystem();
  private final Map<Component, String> mTopics = new WeakHashMap<>();

  public static HelpSystem getHelpSystem() {
    return sInstance;
  }

  public void registerTopic(Component component, String topicId) {
    mTopics.put(component, topicId);
  }
}
