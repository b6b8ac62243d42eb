// Stand-in for how widely a customization layer value is shared.
package oracle.mds.cust;

public enum CacheHint {
  ALL_USERS, MULTI_USER, USER, REQUEST
}
