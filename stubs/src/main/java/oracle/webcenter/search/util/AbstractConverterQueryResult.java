// Stand-in for oracle.webcenter.search.util.AbstractConverterQueryResult: a result made by converting the
// objects of an iterator one by one.
package oracle.webcenter.search.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.webcenter.search.QueryResult;

public abstract class AbstractConverterQueryResult<S, T> implements QueryResult<T> {
  private final Iterator<S> mSource;
  private final Map<String, String> mProperties = new HashMap<String, String>();

  protected AbstractConverterQueryResult(Iterator<S> source) {
    mSource = source;
  }

  protected abstract T convert(S object);

  public boolean hasNext() { return mSource.hasNext(); }

  public T next() { return convert(mSource.next()); }

  public Map<String, String> getProperties() { return mProperties; }
}
