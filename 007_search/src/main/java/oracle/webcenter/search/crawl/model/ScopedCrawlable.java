/*
 * Splits a service's crawl into one child context per scope where that service is provisioned, or
 * a single unscoped child when the context is not marked scoped. Scopes are read once from
 * ServiceContext at construction. It reports no rows or content itself, so ContainerList turns its
 * output into container nodes only. The service id it checks comes from the incoming context's
 * serviceId entry.
 */
package oracle.webcenter.search.crawl.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.crawl.spi.CrawlContext;
import oracle.webcenter.search.crawl.spi.HierarchicalCrawlable;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

public class ScopedCrawlable implements HierarchicalCrawlable {

  private final static ADFLogger ms_logger =
    ADFLogger.createADFLogger(ScopedCrawlable.class);

  private Collection<Scope> m_scopes;
  private Scope m_defaultScope;

  public ScopedCrawlable() {
    final ServiceContext svcCtx =
      ServiceContext.getContext();
    m_scopes = svcCtx.findAllScopes();
    
    m_defaultScope = svcCtx.getDefaultScope(); 

  }

  public int getTotalNumRows(CrawlContext contextMap) {
    return 0;
  }

  public List<CrawlContext> getContainersContextList(CrawlContext contextMap) {
    if (m_scopes != null) {
      List<CrawlContext> map = new ArrayList<CrawlContext>();
      String isScoped = (String)contextMap.get(ModelParams.URL_PARAM_SCOPED);
      String serviceId =
        (String)contextMap.get(ModelParams.URL_PARAM_SERVICE);
      // Only the exact string "true" selects the per-scope branch.
      if (isScoped != null && isScoped.equals("true")) {
        for (Scope scope : m_scopes) {
          if (isProvisioned(scope, serviceId)) {
            addGuid(contextMap, map, scope.getGUID());
          }
        }
      } else {
        // The unscoped child is built with null where the scoped children get a GUID.
        map.add(new CrawlContext(contextMap,"",null));
      }
      // Removes the flag from the caller's context after the children are built, so calling again
      // on the same context takes the unscoped branch.
      contextMap.remove(ModelParams.URL_PARAM_SCOPED);
      return map;
    } else {
      return Collections.emptyList();
    }
  }

  private void addGuid(CrawlContext contextMap, List<CrawlContext> map,
                       String guid) {
    CrawlContext childMap =
      new CrawlContext(contextMap,"",guid);

    // Copies the child's scope GUID into the guid parameter so it travels with the node's access
    // parameters.
    childMap.put(ModelParams.URL_PARAM_GUID, childMap.getScopeGUID());
    map.add(childMap);
  }

  public QueryResult<Row> getRows(CrawlContext contextMap, int startIndex,
                                  int size) {
    return null;
  }


  public InputStream getContent(CrawlContext context) {
    return null;
  }

  /**
   * Returns false when no ScopeAPI exists for the service or when the check throws
   * CommandException, which is logged, so a failing scope is skipped rather than fatal. The check
   * uses the scope's name, while the log shows its GUID.
   */
  private static boolean isProvisioned(Scope scope, String serviceId) {
    boolean provisioned = false;
    try {
      ms_logger.fine("ScopedCrawlable isProvisioned {0} {1}",
                     new Object[] { scope.getGUID(), serviceId });
      ScopeAPI api =
        CommandService.getScopeAPI(serviceId);
      if (api != null) {
        provisioned =
            api.isProvisioned(scope.getName());
      }
    } catch (CommandException e) {
      ms_logger.severe(e.getMessage());
      ms_logger.fine(e);

    }
    ms_logger.fine("ScopedCrawlable isProvisioned returns {0}",
                   provisioned);
    return provisioned;
  }

  public ServicePermissionEvaluator getServicePermissionEvaluator()
  {
    return null;
  }

  public ServicePermissionEvaluator getCustomPermissionEvaluator()
  {
    return null;
  }
  public ServicePermissionEvaluator getSimplifiedPermissionEvaluator()
  {
    return null;
  }
}
