// Stand-in for the site resources manager: add, update, remove and query site resources.
package oracle.webcenter.portalframework.genericsiteresources;

import java.util.List;

import oracle.mds.core.MDSSession;

public interface GenericSiteResourcesManager {
  List<GenericSiteResource> getResources(MDSSession session, GenericSiteResourceQueryOptions options)
    throws GenericSiteResourcesException;
  GenericSiteResource addResource(MDSSession session, GenericSiteResource resource) throws GenericSiteResourcesException;
  void updateResource(MDSSession session, GenericSiteResource resource) throws GenericSiteResourcesException;
  void removeResource(MDSSession session, GenericSiteResource resource) throws GenericSiteResourcesException;
}
