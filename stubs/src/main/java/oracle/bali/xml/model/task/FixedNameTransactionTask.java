// Stand-in for a named XML model transaction that changes the document.
package oracle.bali.xml.model.task;

public abstract class FixedNameTransactionTask extends TransactionTask {
  public FixedNameTransactionTask(String name) {
    super(name);
  }

  protected boolean isMutation() {
    return true;
  }
}
