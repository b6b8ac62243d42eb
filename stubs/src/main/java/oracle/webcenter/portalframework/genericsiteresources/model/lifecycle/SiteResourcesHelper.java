// Stand-in for the site resources lifecycle helper, over the site resources manager.
package oracle.webcenter.portalframework.genericsiteresources.model.lifecycle;

import java.util.ArrayList;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;

public class SiteResourcesHelper {
  /** Which resources getSiteResources returns: all, or those with a JSPX page. */
  public enum QueryOptions { JSPX }

  // Manager failures are reported as lifecycle failures, as the import/export callers expect.

  public GenericSiteResource addSiteResource(MDSSession session, GenericSiteResource resource, String resourceType)
    throws LifecycleException {
    if (resourceType != null) resource.setResourceType(resourceType);
    try {
      return manager().addResource(session, resource);
    } catch (GenericSiteResourcesException e) {
      throw new LifecycleException(e.getMessage(), e);
    }
  }

  public GenericSiteResource updateResource(MDSSession session, GenericSiteResource resource) throws LifecycleException {
    try {
      manager().updateResource(session, resource);
    } catch (GenericSiteResourcesException e) {
      throw new LifecycleException(e.getMessage(), e);
    }
    return resource;
  }

  public List<GenericSiteResource> getSiteResources(MDSSession session, Scope scope, QueryOptions option, String resourceType)
    throws LifecycleException {
    GenericSiteResourceQueryOptions q = new GenericSiteResourceQueryOptions();
    q.setResourceScope(scope);
    q.setResourceType(resourceType);
    List<GenericSiteResource> l = new ArrayList<GenericSiteResource>();
    for (GenericSiteResource r : query(session, q))
      if (option != QueryOptions.JSPX || r.getJspx() != null) l.add(r);
    return l;
  }

  public List<GenericSiteResource> getSiteResourceById(MDSSession session, Scope scope, String id)
    throws LifecycleException {
    GenericSiteResourceQueryOptions q = new GenericSiteResourceQueryOptions();
    q.setResourceScope(scope);
    q.setId(id);
    return query(session, q);
  }

  private static List<GenericSiteResource> query(MDSSession session, GenericSiteResourceQueryOptions q)
    throws LifecycleException {
    try {
      return manager().getResources(session, q);
    } catch (GenericSiteResourcesException e) {
      throw new LifecycleException(e.getMessage(), e);
    }
  }

  private static GenericSiteResourcesManager manager() throws GenericSiteResourcesException {
    return GenericSiteResourcesManagerFactory.getInstance().getManager();
  }
}
