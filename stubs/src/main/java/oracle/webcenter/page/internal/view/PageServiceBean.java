// Stand-in for the page service's view bean: the pages of a scope and the page templates.
package oracle.webcenter.page.internal.view;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;

public class PageServiceBean implements java.io.Serializable {
  private static final String[][] TEMPLATES = {
    { "templates/blank.jspx", "Blank" }, { "templates/leftNarrow.jspx", "Left Narrow Column" },
    { "templates/rightNarrow.jspx", "Right Narrow Column" }, { "templates/threeColumn.jspx", "Three Columns" },
    { "templates/stretch.jspx", "Stretch" }, { "templates/web.jspx", "Web Page" } };
  private final Scope mScope;

  public PageServiceBean() { this(null); }
  public PageServiceBean(Scope scope) { mScope = scope; }

  public List<PageDef> getPages() {
    return PageServiceFactory.createInstance(new PageServiceConfig(null, mScope == null ? "defaultScope" : mScope.getName()))
      .getAllPages();
  }

  public List<PageTemplate> getTemplates() {
    List<PageTemplate> l = new ArrayList<PageTemplate>();
    for (int i = 0; i < TEMPLATES.length; i++) l.add(new PageTemplate(TEMPLATES[i][0], TEMPLATES[i][1], i == 0));
    return l;
  }
}
