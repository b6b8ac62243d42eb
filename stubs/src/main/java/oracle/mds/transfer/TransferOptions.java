// Stand-in for the options of a metadata transfer.
package oracle.mds.transfer;

public class TransferOptions {
  public TransferOptions(TransferOption[] options) { }
}
