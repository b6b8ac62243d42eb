// Stand-in for the options of a metadata transfer.
package oracle.mds.transfer;

public class TransferOptions {
  private final TransferOption[] options;

  public TransferOptions(TransferOption[] options) { this.options = options; }

  public TransferOption[] getOptions() { return options; }
}
