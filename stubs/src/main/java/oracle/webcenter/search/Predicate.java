// Stand-in for oracle.webcenter.search.Predicate: a condition of a search query.
package oracle.webcenter.search;

public interface Predicate {
}
