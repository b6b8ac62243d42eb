/*
 * Acts as the top of the crawl tree, with one child per configured search crawlable extension. The
 * extension list is read once at construction, so extensions registered later are not seen by this
 * instance. It reports no rows, content or permission evaluators, so ContainerList builds only
 * child container nodes from it.
 */
package oracle.webcenter.search.crawl.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.webcenter.framework.service.Extension;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.crawl.extension.SearchCrawlableExtensionHandler;
import oracle.webcenter.search.crawl.spi.CrawlContext;
import oracle.webcenter.search.crawl.spi.HierarchicalCrawlable;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

public class RootCrawlable implements HierarchicalCrawlable
{
  private List<Extension> m_ext;
  
  public RootCrawlable()
  {
    List<Extension> ext = SearchCrawlableExtensionHandler.findAllConfiguredExtensions();
    this.m_ext = ext;
  }

  @Override
  public ServicePermissionEvaluator getServicePermissionEvaluator()
  {
    return null;
  }

  @Override
  public ServicePermissionEvaluator getCustomPermissionEvaluator()
  {
    return null;
  }
  @Override
  public ServicePermissionEvaluator getSimplifiedPermissionEvaluator()
  {
    return null;
  }
  /**
   * Zero rows keeps this level purely navigational.
   */
  @Override
  public int getTotalNumRows(CrawlContext contextMap)
  {
    return 0;
  }

  public List<CrawlContext> getContainersContextList(CrawlContext contextMap)
  {
    if (m_ext != null) {
      List<String> excludedServiceIdList = Collections.emptyList();
      
      // A comma-separated list, split without trimming: "a,b" excludes services a and b.
      String excludedServiceIds  = (String)contextMap.get(ModelParams.URL_PARAM_EXCLUDED_SERVICES);
      if(excludedServiceIds != null){
        excludedServiceIdList = Arrays.asList(excludedServiceIds.split(","));
      }
      
      List<CrawlContext> map = new ArrayList<CrawlContext>();
      for (Extension extension : m_ext)
      {
        String serviceId = extension.getServiceId();
        // An extension with a null service id is never excluded and still gets a child context.
        if(serviceId != null && excludedServiceIdList != null
           && excludedServiceIdList.contains(serviceId)){
          continue;
        }
        // Each child starts from the parent context and gains only the serviceId entry.
        CrawlContext childMap =
          new CrawlContext(contextMap, "","");
        
        childMap.put(ModelParams.URL_PARAM_SERVICE, serviceId);
        map.add(childMap);
      }
      return map;
    }
    else {
      // A null list means the registry lookup failed when this instance was built.
      return Collections.emptyList();
    }
  }

  public QueryResult<Row> getRows(CrawlContext contextMap, int startIndex,
                                  int size)
  {
    return null;
  }

  public InputStream getContent(CrawlContext context)
  {
    return null;
  }


}
