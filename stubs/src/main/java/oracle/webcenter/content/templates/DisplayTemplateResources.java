// Stand-in for the content presenter template message bundle (names and descriptions of the seeded templates).
package oracle.webcenter.content.templates;

import java.util.ListResourceBundle;

public class DisplayTemplateResources extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] {
      { "DEFAULT_LIST_CATEGORY_NAME", "Default Category" },
      { "DEFAULT_LIST_CATEGORY_DESC", "Default category of content list templates" },
      { "DEFAULT_DETAIL_TEMPLATE_NAME", "Default Document Details View" },
      { "DEFAULT_DETAIL_TEMPLATE_DESC", "Shows the details of a single content item" },
      { "FOLDER_LIST_ITEM_TEMPLATE_NAME", "Folder List Item View" },
      { "FOLDER_LIST_ITEM_TEMPLATE_DESC", "Shows a folder as an item of a list" },
      { "DEFAULT_LIST_ITEM_TEMPLATE_NAME", "Default List Item View" },
      { "DEFAULT_LIST_ITEM_TEMPLATE_DESC", "Shows a content item as an item of a list" },
      { "DEFAULT_DOCUMENT_DETAILS_TEMPLATE_NAME", "Document Details View" },
      { "DEFAULT_DOCUMENT_DETAILS_TEMPLATE_DESC", "Shows the properties and preview of a document" },
      { "DEFAULT_BULLETED_TEMPLATE_NAME", "Bulleted List View" },
      { "DEFAULT_BULLETED_TEMPLATE_DESC", "Shows content items as a bulleted list" },
      { "DEFAULT_TABBED_TEMPLATE_NAME", "Tabbed List View" },
      { "DEFAULT_TABBED_TEMPLATE_DESC", "Shows content items in tabs" },
      { "DEFAULT_CAROUSEL_TEMPLATE_NAME", "Carousel View" },
      { "DEFAULT_CAROUSEL_TEMPLATE_DESC", "Shows content items in a carousel" },
      { "DEFAULT_SIMPLE_LIST_TEMPLATE_NAME", "Simple List View" },
      { "DEFAULT_SIMPLE_LIST_TEMPLATE_DESC", "Shows content items as a simple list" },
      { "DEFAULT_TABULAR_LIST_TEMPLATE_NAME", "Tabular List View" },
      { "DEFAULT_TABULAR_LIST_TEMPLATE_DESC", "Shows content items in a table" },
      { "DEFAULT_TILE_LIST_TEMPLATE_NAME", "Summary Tile View" },
      { "DEFAULT_TILE_LIST_TEMPLATE_DESC", "Shows content items as tiles with a summary" },
      { "DEFAULT_LIST_DETAILS_PANEL_TEMPLATE_NAME", "List with Details Panel" },
      { "DEFAULT_LIST_DETAILS_PANEL_TEMPLATE_DESC", "Shows a list with the details of the selected item" },
      { "DEFAULT_BULLETED_LABEL_TEMPLATE_NAME", "Bulleted Label List View" },
      { "DEFAULT_BULLETED_LABEL_TEMPLATE_DESC", "Shows content item labels as a bulleted list" },
      { "DEFAULT_ACCORDION_TEMPLATE_NAME", "Accordion View" },
      { "DEFAULT_ACCORDION_TEMPLATE_DESC", "Shows content items in an accordion" },
    };
  }
}
