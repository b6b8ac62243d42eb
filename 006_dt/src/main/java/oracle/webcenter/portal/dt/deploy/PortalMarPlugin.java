package oracle.webcenter.portal.dt.deploy;

import java.util.Arrays;
import java.util.List;

import oracle.ide.model.Workspace;
import oracle.mds.dt.packaging.MarPlugin;
import oracle.webcenter.portal.dt.config.PortalConfigurator;

/**
 * Adds the portal's runtime metadata namespaces (scoped site resources, their security, shared
 * resources and quick links) to the metadata archive of a portal application.
 */
public class PortalMarPlugin implements MarPlugin {

  public PortalMarPlugin() {
  }

  public List<String> getNamespaces(Workspace workspace) {
    return Arrays.asList(PortalConfigurator.RT_SITE_RESOURCES_NAMESPACE,
                         PortalConfigurator.SITE_RESOURCE_SECURITY_NAMESPACE,
                         PortalConfigurator.RT_SITE_RESOURCE_SHARED_NAMESPACE,
                         PortalConfigurator.QUICK_LINKS_NAMESPACE);
  }
}
