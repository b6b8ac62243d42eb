// Stand-in for the page hierarchy design-time helper: writes the root pages.xml of a new application.
package oracle.webcenter.page.internal.dt.editor.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.ide.net.URLFileSystem;

public final class PageHierarchyModelUtils {
  private PageHierarchyModelUtils() {
  }

  public static void createPageHierarchyRootPage(Context context) throws Exception {
    File root = URLFileSystem.toFile(J2eeSettings.getInstance(context.getProject()).getHtmlRootDirectory());
    File pages = new File(root, "oracle/webcenter/portalapp/pagehierarchy/pages.xml");
    if (!pages.exists()) {
      pages.getParentFile().mkdirs();
      Files.write(pages.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adf/rcs/catalog\" id=\"pages\"/>\n")
        .getBytes(StandardCharsets.UTF_8));
    }
  }
}
