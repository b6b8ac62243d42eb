// Stand-in for an IDE project content set: a root folder and its include/exclude filters.
package oracle.ide.model;

import java.net.URL;

import oracle.ide.util.PatternFilters;

public class ContentSet {
  private final URL mRoot;
  private final PatternFilters mFilters = new PatternFilters();

  public ContentSet(URL root) {
    mRoot = root;
  }

  public URL getRootURL() {
    return mRoot;
  }

  public PatternFilters getPatternFilters() {
    return mFilters;
  }
}
