// Stand-in for the portlet MAR plug-in: exports the data of portlet instances as a list file in a folder.
package oracle.adfdtinternal.model.portlet.mds;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import oracle.ide.Context;

public final class PortletMarPlugin {
  public static final String PORTLET_DATA_FILE = "portlet-instances.txt";

  public static void exportPortletData(Context context, List<String> portletInstanceIds, String targetDir)
    throws Exception {
    File dir = new File(targetDir);
    dir.mkdirs();
    Files.write(new File(dir, PORTLET_DATA_FILE).toPath(), portletInstanceIds);
  }
}
