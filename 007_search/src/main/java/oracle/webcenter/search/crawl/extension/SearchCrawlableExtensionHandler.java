/*
 * Reads crawlable extension entries from service configuration XML and registers them, and offers
 * static lookups over the same registry. For each element, processElement builds a
 * SearchCrawlableExtension from its id, version and scoped attributes. It then instantiates the
 * class named in the first crawlable-class child through Utility.loadClass and adds the result to
 * the context's registry. The static finders fetch the registry by
 * SEARCH_CRAWLABLE_EXTENSION_REGISTRY_ID from the current ServiceContext. When that lookup throws
 * ServiceException, they log it through handleException and return null.
 */
package oracle.webcenter.search.crawl.extension;

import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Extension;
import oracle.webcenter.framework.service.ExtensionContext;
import oracle.webcenter.framework.service.ExtensionHandler;
import oracle.webcenter.framework.service.ExtensionHandlerException;
import oracle.webcenter.framework.service.ExtensionRegistry;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.search.crawl.spi.Crawlable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SearchCrawlableExtensionHandler
  implements ExtensionHandler
{
    private static final String ATTR_EXTENSION_ID="id";
    private static final String ATTR_EXTENSION_VERSION="version";
    private static final String ATTR_SCOPED="scoped";
    public static final String NS_WPSAPI = "http://xmlns.oracle.com/webcenter/search";
    private static final String SSC_SEARCH_EXT_REG_LOAD_ERROR =
        "Search Extension Registry loading failed, encountering {0} with message {1}.";
        private static final String LOADING_CRAWLABLE =
          "Loading Crawlable class {0}...";
        private static final String LOADING_CRAWLABLE_DONE =
          "Loading Crawlable class {0} done.";
        private static final String SEARCH_EXT_CRAWLABLE_INIT_ERROR =
          "Encountered {2} with message {3} when loading Crawlable Class {0} for service {1} in Extension Handler.";

    private static final String TAG_CRAWLABLE_CLASS = "crawlable-class";
    private static ADFLogger ms_logger =
        ADFLogger.createADFLogger(SearchCrawlableExtensionHandler.class);


  public void processElement(ExtensionContext ctx, Element el)
    throws ExtensionHandlerException
  {
    SearchCrawlableExtension extension = null;
    String serviceId = ctx.getServiceId();
    String id = el.getAttribute(ATTR_EXTENSION_ID);
    String version=el.getAttribute(ATTR_EXTENSION_VERSION);
    String scoped = el.getAttribute(ATTR_SCOPED);
    boolean isScoped = false;
    // Only the exact lowercase string "true" turns scoping on; "TRUE", "yes" or a missing
    // attribute all leave it false.
    if (scoped != null && scoped.equals("true")) {
      isScoped = true;
    }
    // a missing attribute comes back as an empty string
    if (version!=null && version.length() > 0)
      extension = new SearchCrawlableExtension(serviceId, id, version, isScoped);
    else
      extension = new SearchCrawlableExtension(serviceId, id, isScoped);
    
    
    // The literals equal NS_WPSAPI and TAG_CRAWLABLE_CLASS. With no matching child, the extension
    // is built but never registered.
    NodeList nl = el.getElementsByTagNameNS("http://xmlns.oracle.com/webcenter/search", "crawlable-class");

    // only the first crawlable-class element is used
    int i = 0;
    if (i < nl.getLength())
    {
      Element elem = (Element)nl.item(i);
      // The class name must be the element's first child and a text node; any other kind of first
      // child fails this cast, which sits outside the try block.
      Text val = (Text)elem.getFirstChild();
      String crawlerClassName = val.getData();

      try
      {
        ms_logger.finer("Loading Crawlable class {0}...", crawlerClassName);
        Class crawlerClass = Utility.loadClass(crawlerClassName);
        
        // newInstance needs a public no-argument constructor, and the cast requires the class to
        // implement Crawlable. Registration happens only after both succeed, so a failing class
        // leaves nothing in the registry.
        extension.setCrawlable((Crawlable)crawlerClass.newInstance());
        ms_logger.finer("Loading Crawlable class {0} done.", crawlerClassName);
        ExtensionRegistry registry = ctx.getExtensionRegistry();
        registry.addExtension(extension);
      }
      catch (Exception e)
      {
        // Any load, instantiation or registry failure is logged with the service id, class name,
        // exception type and message, then rethrown wrapped so the caller sees the configuration
        // error.
        handleException(ms_logger, e, SEARCH_EXT_CRAWLABLE_INIT_ERROR,
                        new Object[] { serviceId, crawlerClassName , e.getClass().getName(), e.getMessage() });
        throw new ExtensionHandlerException(ctx, e);
      }

     
    }
  }
  
  
  public static List<Extension> findAllConfiguredExtensions()
  {
    ServiceContext svcCtx  = ServiceContext.getContext();
    ExtensionRegistry extReg = null;
    List<Extension> configuredExtensions = null;
    try
    {
      extReg = svcCtx.getExtensionRegistry(SearchCrawlableExtension.SEARCH_CRAWLABLE_EXTENSION_REGISTRY_ID);

      // The registry's list is fetched once to log each entry and again for the returned value.
      for(Extension extension:extReg.findAllConfiguredExtensions()){
        ms_logger.info("DEBUGC: findAllConfiguredExtensions extension found with ID {0}, Service ID {1}, and Version {2}", new Object[] {extension.getId(), extension.getServiceId(), extension.getVersion()});
      }
      configuredExtensions = extReg.findAllConfiguredExtensions();
      
    }
    catch (ServiceException e)
    {
      handleException(ms_logger, e, SSC_SEARCH_EXT_REG_LOAD_ERROR,
      new Object[] { e.getClass().getName(), e.getMessage() });
      // Null, not an empty list, signals that the registry could not be loaded; RootCrawlable
      // treats null as no extensions.
      return null;
    }
    
    ms_logger.info("DEBUGC findAllConfiguredExtensions configuredExtensions size {0}", configuredExtensions.size());
    
    return configuredExtensions;
  }
  
  public static SearchCrawlableExtension getSearchCrawlableExtension(String serviceId)
  {
  
    ServiceContext svcCtx  = ServiceContext.getContext();
    ExtensionRegistry extReg = null;

    try
    {
      extReg = svcCtx.getExtensionRegistry(SearchCrawlableExtension.SEARCH_CRAWLABLE_EXTENSION_REGISTRY_ID);
    }
    catch (ServiceException e)
    {
      handleException(ms_logger, e, SSC_SEARCH_EXT_REG_LOAD_ERROR,
      new Object[] { e.getClass().getName(), e.getMessage() });
      return null;
    }
    // Returns whatever the registry holds for serviceId, cast to SearchCrawlableExtension.
    return (SearchCrawlableExtension)extReg.findExtension(serviceId);
  }


  /**
   * Logs the formatted message at severe and the full exception only at fine.
   */
  public static final void handleException(ADFLogger logger, Exception exception,
                                           String resourceKey, Object... args)
  {
    logger.severe(resourceKey, args);
    logger.fine(exception);
  }

  }
