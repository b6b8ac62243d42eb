// Stand-in for the page service's message bundle (page style titles).
package oracle.webcenter.page.model.resource;

import java.util.ListResourceBundle;

public class PageBundle extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] {
      { "TEMPLATETITLE_BLANK", "Blank" },
      { "TEMPLATETITLE_NARROWLEFT", "Left Narrow Column" },
      { "TEMPLATETITLE_NARROWRIGHT", "Right Narrow Column" },
      { "TEMPLATETITLE_THREECOLUMN", "Three Columns" },
      { "TEMPLATETITLE_STRETCH", "Stretch" },
      { "TEMPLATETITLE_TEXT", "Text" },
      { "TEMPLATETITLE_WEB", "Web Page" },
    };
  }
}
