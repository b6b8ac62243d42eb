// Stand-in for oracle.webcenter.security.model.AccessType: whether a policy is on a whole scope or on one
// resource of it.
package oracle.webcenter.security.model;

public enum AccessType {}
