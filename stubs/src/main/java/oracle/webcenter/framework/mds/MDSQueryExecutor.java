// Stand-in for a unit of metadata query work returning R or throwing E.
package oracle.webcenter.framework.mds;

public abstract class MDSQueryExecutor<R, E extends Exception> {
  public abstract R execute() throws E;
}
