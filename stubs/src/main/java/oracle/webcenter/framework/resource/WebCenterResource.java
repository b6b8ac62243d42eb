// Stand-in for a WebCenter resource reference (the resource a security policy is on).
package oracle.webcenter.framework.resource;

public class WebCenterResource {
}
