// Stand-in for what part of a metadata namespace applies (base documents or customizations).
package oracle.mds.naming;

public enum NamespaceRestriction {
  CUSTOMIZATIONS
}
