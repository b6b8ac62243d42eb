// Stand-in for oracle.webcenter.search.EstimatedCountUnavailable: marks a result whose total count is not
// estimated.
package oracle.webcenter.search;

public interface EstimatedCountUnavailable {
}
