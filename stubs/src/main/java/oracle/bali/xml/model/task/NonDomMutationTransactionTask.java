// Stand-in for an XML model transaction that only reads the document.
package oracle.bali.xml.model.task;

public abstract class NonDomMutationTransactionTask extends TransactionTask {
  public NonDomMutationTransactionTask() {
    super("read");
  }

  protected boolean isMutation() {
    return false;
  }
}
