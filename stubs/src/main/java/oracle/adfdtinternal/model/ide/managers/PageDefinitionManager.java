// Stand-in for the page definition lookup: the page of the context node, mapped through the project's data bindings.
package oracle.adfdtinternal.model.ide.managers;

import java.net.URL;
import java.util.HashMap;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdtinternal.model.ide.settings.ADFMSettings;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

public final class PageDefinitionManager {
  /** The page definition of the context's page, or null when it has none (or there is no project). */
  public static PageDefinition findPageDefinition(Context context) {
    if (context.getNode() == null || context.getProject() == null) {
      return null;
    }
    try {
      String html = J2eeSettings.getInstance(context.getProject()).getHtmlRootDirectory().getPath();
      String page = context.getNode().getURL().getPath();
      if (!page.startsWith(html)) {
        return null;
      }
      Application app = ApplicationManager.findOrCreateApplication(context.getProject());
      String usageId = app.findPageMapEntry(page.substring(html.length() - 1));
      HashMap<String, PageDefinitionUsage> usages = app.getPageDefinitionUsages();
      if (usageId == null || !usages.containsKey(usageId)) {
        return null;
      }
      URL url = URLFactory.newURL(ADFMSettings.getDefaultPath(context.getProject()),
                                  usages.get(usageId).getPath().replace('.', '/') + ".xml");
      if (!URLFileSystem.exists(url)) {
        return null;
      }
      XMLSourceNode node = NodeFactory.findOrCreate(XMLSourceNode.class, url);
      return new PageDefinition(XMLSourceNode.getXmlContext(new Context(node)).getModel());
    } catch (Exception e) {
      return null;
    }
  }
}
