// Stand-in for the feature-aware query executor: runs the wrapped executor.
package oracle.webcenter.framework.mds;

public class MDSFCFQueryExecutor<R, E extends Exception> extends MDSQueryExecutor<R, E> {
  private final MDSQueryExecutor<R, E> mExecutor;
  public MDSFCFQueryExecutor(MDSQueryExecutor<R, E> executor) { mExecutor = executor; }
  public R execute() throws E { return mExecutor.execute(); }
}
