// Stand-in for a customization layer and the layer values a transfer includes.
package oracle.mds.transfer;

import java.util.List;

public class CustLayerUsage {
  public CustLayerUsage(String layerName, List<String> layerValues) {
  }
}
