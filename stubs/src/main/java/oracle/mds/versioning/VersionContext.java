// Stand-in for the version (sandbox or label) a metadata session reads.
package oracle.mds.versioning;

public class VersionContext {
}
