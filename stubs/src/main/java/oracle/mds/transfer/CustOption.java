// Stand-in for the transfer option naming the customization layers to include.
package oracle.mds.transfer;

import java.util.List;

public class CustOption extends TransferOption {
  private final List<CustLayerUsage> layers;

  public CustOption(List<CustLayerUsage> layers) { this.layers = layers; }

  public List<CustLayerUsage> getCustLayerUsages() { return layers; }
}
