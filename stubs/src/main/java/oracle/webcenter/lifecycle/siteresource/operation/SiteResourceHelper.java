// Stand-in for the site resource lifecycle operations (its class names the lifecycle logger).
package oracle.webcenter.lifecycle.siteresource.operation;

public class SiteResourceHelper {
}
