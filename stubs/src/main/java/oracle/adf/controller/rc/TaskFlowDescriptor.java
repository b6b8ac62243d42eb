// Stand-in for a task flow resource descriptor in a library catalog.
package oracle.adf.controller.rc;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaskFlowDescriptor implements Serializable {
  private final String mId;
  private final String mPath;
  private final Map<String, Object> mInputParameters = new LinkedHashMap<>();

  public TaskFlowDescriptor(String path, String id) {
    mPath = path;
    mId = id;
  }

  public String getId() { return mId; }

  /** The task flow document path, without a leading slash. */
  public String getPath() { return mPath; }

  public Map<String, Object> getInputParameters() { return mInputParameters; }
}
