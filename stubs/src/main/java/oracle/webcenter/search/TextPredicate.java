// Stand-in for oracle.webcenter.search.TextPredicate: the keywords of a search.
package oracle.webcenter.search;

public class TextPredicate implements Predicate {
  private final String mText;

  public TextPredicate(String text) {
    mText = text;
  }

  public String getTextQueryString() { return mText; }
}
