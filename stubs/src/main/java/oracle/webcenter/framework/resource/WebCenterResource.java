// Stand-in for an application resource reference (the resource a security policy is on).
package oracle.webcenter.framework.resource;

public class WebCenterResource {
}
