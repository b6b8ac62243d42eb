// Stand-in for the design-time framework context helper: the context name of an application is its workspace name.
package oracle.adf.share.dt.jdev;

import oracle.ide.model.Workspace;

public final class ADFContextUtils {
  public static String getADFContextName(Workspace workspace) {
    String name = workspace.getShortLabel();
    return name.endsWith(".jws") ? name.substring(0, name.length() - 4) : name;
  }
}
