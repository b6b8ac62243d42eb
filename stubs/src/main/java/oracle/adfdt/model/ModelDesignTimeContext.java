// Stand-in for the framework's model design-time context: the data bindings (.cpx) it edits.
package oracle.adfdt.model;

import oracle.adfdt.model.objects.Application;

public abstract class ModelDesignTimeContext {
  public abstract Application getApplication();
}
