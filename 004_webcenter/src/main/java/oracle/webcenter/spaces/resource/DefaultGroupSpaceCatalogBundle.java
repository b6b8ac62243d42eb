package oracle.webcenter.spaces.resource;

import java.util.ListResourceBundle;

/**
 * Resource catalog messages of the spaces folder, keyed by the constants below.
 */
public class DefaultGroupSpaceCatalogBundle extends ListResourceBundle {
  public static final String GROUP_SPACE_FOLDER_DESC = "GROUP_SPACE_FOLDER_DESC";

  private static final Object[][] CONTENTS = {
    { GROUP_SPACE_FOLDER_DESC, "Resources of the space {0}" },
    // titles and tool tips of the resources in GroupSpaceResourceList.xml
    { "SPACE_MEMBERS", "Members" },
    { "SPACE_MEMBERS_DESC", "The members of the space and their roles" },
  };

  @Override
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
