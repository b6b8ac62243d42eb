// Stand-in for oracle.security.idm.SearchResponse: the identities found by a search.
package oracle.security.idm;

import java.util.Iterator;
import java.util.List;

public class SearchResponse {
  private final Iterator<? extends Identity> mIterator;

  public SearchResponse(List<? extends Identity> identities) {
    mIterator = identities.iterator();
  }

  public boolean hasNext() { return mIterator.hasNext(); }

  public Identity next() { return mIterator.next(); }

  public void close() { }
}
