// Stand-in for a customization layer a transfer includes.
package oracle.mds.transfer;

import java.util.List;

public class CustLayerUsage {
  public CustLayerUsage(String layerName, List<String> layerValues) {
  }
}
