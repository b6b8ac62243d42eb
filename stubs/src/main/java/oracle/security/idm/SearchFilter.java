// Stand-in for oracle.security.idm.SearchFilter: a condition on identity attributes.
package oracle.security.idm;

public abstract class SearchFilter {
  /** Whether the identity satisfies the filter. */
  abstract boolean matches(Identity identity);
}
