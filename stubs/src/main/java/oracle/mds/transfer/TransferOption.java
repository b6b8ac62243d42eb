// Stand-in for an option of a metadata transfer.
package oracle.mds.transfer;

public abstract class TransferOption {
}
