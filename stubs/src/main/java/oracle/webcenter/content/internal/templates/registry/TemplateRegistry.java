// Stand-in for the content template registry: categories of list templates read from
// REGISTRY_PATH in the metadata session (category elements with id, name and default attributes),
// else the one default category.
package oracle.webcenter.content.internal.templates.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.mds.core.MDSSession;
import oracle.webcenter.content.templates.DisplayTemplateResources;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TemplateRegistry {
  public static final String REGISTRY_PATH = "/oracle/webcenter/content/templates/registry.xml";
  public static final String DEFAULT_CATEGORY_ID = "default";
  private final Map<String, String> mCategories = new LinkedHashMap<>();
  private String mDefaultId = DEFAULT_CATEGORY_ID;

  public TemplateRegistry(MDSSession session) {
    try {
      NodeList l = session.getMetadataObject(REGISTRY_PATH).getDocument().getElementsByTagNameNS("*", "category");
      for (int i = 0; i < l.getLength(); i++) {
        Element c = (Element) l.item(i);
        mCategories.put(c.getAttribute("id"), c.getAttribute("name"));
        if (Boolean.parseBoolean(c.getAttribute("default"))) {
          mDefaultId = c.getAttribute("id");
        }
      }
    } catch (RuntimeException e) {
      // no registry document yet
    }
    if (mCategories.isEmpty()) {
      mCategories.put(DEFAULT_CATEGORY_ID,
                      ResourceBundle.getBundle(DisplayTemplateResources.class.getName()).getString("DEFAULT_LIST_CATEGORY_NAME"));
    }
  }

  public Set<String> getTemplateCategoryIds() {
    return mCategories.keySet();
  }

  public String getTemplateCategoryName(String id) {
    return mCategories.get(id);
  }

  public String getDefaultCategoryName() {
    return mCategories.get(mDefaultId);
  }
}
