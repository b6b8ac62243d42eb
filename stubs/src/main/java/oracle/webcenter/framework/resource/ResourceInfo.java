// Stand-in for what a resource authorizer tells about one resource.
package oracle.webcenter.framework.resource;

public interface ResourceInfo {
  enum ResourceStatus { RESOURCE_IS_AVAILABLE, RESOURCE_DOES_NOT_EXIST, USER_DOES_NOT_HAVE_ACCESS }
  ResourceStatus getResourceStatus();
}
