// Stand-in for oracle.webcenter.security.extension.ExtensionMetadata: how a service is secured (by a
// permission or by role mapping).
package oracle.webcenter.security.extension;

public abstract class ExtensionMetadata {
}
