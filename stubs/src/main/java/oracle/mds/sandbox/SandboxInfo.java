// Stand-in for the description of a sandbox.
package oracle.mds.sandbox;

public class SandboxInfo {
}
