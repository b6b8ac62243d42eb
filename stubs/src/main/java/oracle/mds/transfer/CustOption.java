// Stand-in for the transfer option naming the customization layers to include.
package oracle.mds.transfer;

import java.util.List;

public class CustOption extends TransferOption {
  public CustOption(List<CustLayerUsage> layers) { }
}
