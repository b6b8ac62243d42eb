// Stand-in for a customization layer and the layer values a transfer includes.
package oracle.mds.transfer;

import java.util.List;

public class CustLayerUsage {
  private final String layerName;
  private final List<String> layerValues;

  public CustLayerUsage(String layerName, List<String> layerValues) {
    this.layerName = layerName;
    this.layerValues = layerValues;
  }

  public String getLayerName() { return layerName; }

  public List<String> getLayerValues() { return layerValues; }
}
