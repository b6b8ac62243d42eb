// Stand-in for project-level configuration: libraries, JSP tag libraries and technology scopes, kept in the project settings.
package oracle.webcenter.dt.config.war;

import oracle.webcenter.dt.config.ConfigurationContext;

public class ProjectModel {
  public static final String LIBRARIES = "libraries";
  public static final String JSP_TAG_LIBRARIES = "jspTagLibraries";
  public static final String TECHNOLOGY_SCOPES = "technologyScopes";

  public void addLibrary(ConfigurationContext ctx, String[] libraries) {
    add(ctx, LIBRARIES, libraries);
  }

  public void addJspTagLibrary(ConfigurationContext ctx, String[] tagLibraries) {
    add(ctx, JSP_TAG_LIBRARIES, tagLibraries);
  }

  public void addTechScope(ConfigurationContext ctx, String scope) {
    add(ctx, TECHNOLOGY_SCOPES, new String[] { scope });
  }

  private static void add(ConfigurationContext ctx, String list, String[] names) {
    for (String n : names) {
      ctx.getProject().getProperties().getOrCreateHashStructure(list).putBoolean(n, true);
    }
  }
}
