// Stand-in for the portlet design-time helper: a project uses portlets when its setting "portletsConfigured" is on.
package oracle.adfdtinternal.model.portlet.utils;

import oracle.ide.model.Project;

public final class PortletUtil {
  public static boolean isConfiguredForPortlets(Project project) {
    return project != null && project.getProperties().getBoolean("portletsConfigured", false);
  }
}
