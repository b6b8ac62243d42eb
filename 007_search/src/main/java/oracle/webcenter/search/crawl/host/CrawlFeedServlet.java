/*
 * Serves the search server's crawl requests over HTTP GET. doGet flattens the request parameters
 * into a CrawlContext and looks up the service's extension. It then dispatches to config, control
 * or data, or streams content directly. The control and data feeds page through ContainerList or a
 * QueryResult, sized by pageSize(), which reads the request's pageSize before falling back to
 * mPageSize. A missing extension gives a 404 before any output, and a RuntimeException in a feed
 * becomes a logged 500. The only per-servlet state is mPageSize, written once in init and
 * afterwards only read.
 */
package oracle.webcenter.search.crawl.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webcenter.search.QName;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.crawl.extension.SearchCrawlableExtension;
import oracle.webcenter.search.crawl.extension.SearchCrawlableExtensionHandler;
import oracle.webcenter.search.crawl.model.Container;
import oracle.webcenter.search.crawl.model.ContainerList;
import oracle.webcenter.search.crawl.model.ModelParams;
import oracle.webcenter.search.crawl.model.RootCrawlable;
import oracle.webcenter.search.crawl.model.ScopedCrawlable;
import oracle.webcenter.search.crawl.model.util.CrawlMdsUtils;
import oracle.webcenter.search.crawl.model.util.ServicePermissionUtils;
import oracle.webcenter.search.crawl.spi.CrawlContext;
import oracle.webcenter.search.crawl.spi.Crawlable;
import oracle.webcenter.search.internal.crawl.model.CrawlModelMessages;

/**
 * The crawl endpoint that the search server calls: answers the commands of ModelParams by walking the crawl
 * tree (RootCrawlable, ScopedCrawlable, the service's Crawlable) through ContainerList, one plain-text feed
 * per request. Feeds, one entry a line, fields split by tabs:
 * GetConfig: "service id scoped lastFullCrawlTime" and "principals key map" per service; without
 * lastCrawlTime it starts a full crawl and records its time for the search instance
 * (parameter sesInstanceId);
 * GetControl: "link query" per container (the root without serviceId; context "service" lists a
 * service's scopes; context "scope" the pages of the service's crawlable);
 * GetData: "row column=value..." per row of the page at startIndex; GetContent: the content.
 * A request may set pageSize (init parameter pageSize, else 100; 0 for one page of all rows).
 */
public class CrawlFeedServlet extends HttpServlet {
  public static final String PARAM_SES_INSTANCE = "sesInstanceId";
  public static final String PARAM_PAGE_SIZE = "pageSize";
  static final String CONTEXT_SERVICE = "service";
  static final String CONTEXT_SCOPE = "scope";
  private static final Logger LOG = Logger.getLogger(CrawlFeedServlet.class.getName());
  /**
   * Default page size for requests without pageSize; init replaces it with the pageSize init
   * parameter, and a non-numeric value there throws NumberFormatException out of init.
   */
  private int mPageSize = 100;

  @Override
  public void init() throws ServletException {
    if (getInitParameter(PARAM_PAGE_SIZE) != null)
      mPageSize = Integer.parseInt(getInitParameter(PARAM_PAGE_SIZE));
  }

  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    Map<String, String> params = new HashMap<String, String>();
    // Only the first value of each parameter is kept, so pageSize=10&pageSize=20 yields 10.
    for (Map.Entry<String, String[]> e : req.getParameterMap().entrySet())
      params.put(e.getKey(), e.getValue()[0]);
    String context = params.get(ModelParams.URL_PARAM_CONTEXT);
    // A missing context becomes the empty string, so control can compare it with CONTEXT_SERVICE
    // directly; config treats a null last crawl time as a full crawl.
    CrawlContext ctx = new CrawlContext(params, context == null ? "" : context, params.get(ModelParams.URL_PARAM_GUID),
                                        ModelParams.parseCalendar(params.get(ModelParams.URL_PARAM_LAST_CRAWL_TIME)));
    String serviceId = ctx.get(ModelParams.URL_PARAM_SERVICE);
    ModelParams.Command command = ModelParams.getCommand(params);
    // PostError is only logged, and the response is left without a body.
    if (command == ModelParams.Command.PostError) {
      LOG.warning("Search server reports an error: " + params);
      return;
    }
    SearchCrawlableExtension ext = null;
    // Without serviceId, ext stays null, and control reads that as a request for the root list.
    // GetData and GetContent dereference ext, and the resulting exception is answered by the catch
    // below with a 500.
    if (serviceId != null) {
      ext = SearchCrawlableExtensionHandler.getSearchCrawlableExtension(serviceId);
      if (ext == null) {
        resp.sendError(HttpServletResponse.SC_NOT_FOUND, message(CrawlModelMessages.CRAWL_EXTENSION_NOT_FOUND, serviceId));
        return;
      }
    }
    // Only RuntimeException is caught here; an IOException from the response streams propagates
    // out of doGet.
    try {
      if (command == ModelParams.Command.GetContent) {
        // Content goes out as raw bytes with no content type set. Both streams are closed on exit,
        // and a null stream from the crawlable gives an empty body.
        try (InputStream in = ext.getCrawlable().getContent(ctx); OutputStream out = resp.getOutputStream()) {
          if (in != null)
            in.transferTo(out);
        }
        return;
      }
      // The content type is set before getWriter so that the writer encodes in UTF-8.
      resp.setContentType("text/plain;charset=UTF-8");
      PrintWriter out = resp.getWriter();
      // Any command other than GetConfig and GetControl that reaches this point is served as a
      // data feed.
      if (command == ModelParams.Command.GetConfig)
        config(ctx, out);
      else if (command == ModelParams.Command.GetControl)
        control(ctx, ext, out);
      else
        data(ctx, ext, out);
      out.flush();
    } catch (RuntimeException e) {
      // The message names the data feed only for GetData; config and content failures also report
      // the control feed message.
      String key = command == ModelParams.Command.GetData ? CrawlModelMessages.DATA_FEED_PROCESSING_FAILED
        : CrawlModelMessages.CONTROL_FEED_PROCESSING_FAILED;
      LOG.log(Level.SEVERE, message(key, serviceId), e);
      resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, message(key, serviceId));
    }
  }

  /** The services the root lists, their last full crawl time and the principals that may view. */
  private void config(CrawlContext ctx, PrintWriter out) {
    String sesInstanceId = ctx.get(PARAM_SES_INSTANCE);
    // A request without lastCrawlTime is a full crawl. Each listed service then records now as its
    // last full crawl time, but only after its service line has printed the previous value.
    boolean full = ctx.getLastCrawlTime() == null;
    // Taken once before the loop, so every service in one full crawl records the same time.
    Calendar now = Calendar.getInstance();
    for (CrawlContext child : new RootCrawlable().getContainersContextList(ctx)) {
      String serviceId = child.get(ModelParams.URL_PARAM_SERVICE);
      // The extension is used without a null check, so each service the root lists must resolve to
      // one.
      SearchCrawlableExtension ext = SearchCrawlableExtensionHandler.getSearchCrawlableExtension(serviceId);
      out.println("service\t" + serviceId + "\t" + ext.isScoped() + "\t" +
                  ModelParams.getCalendarString(CrawlMdsUtils.getLastFullCrawlTime(serviceId, sesInstanceId)));
      // A TreeMap keeps principal keys sorted, and the inner maps are copied into TreeMaps when
      // printed, so the feed order is stable between crawls. Each line ends with the map's
      // toString form, {name=values}.
      Map<String, Map<String, Set<String>>> principals = new TreeMap<String, Map<String, Set<String>>>();
      ServicePermissionUtils.load(principals, serviceId, ext.getCrawlable());
      for (Map.Entry<String, Map<String, Set<String>>> e : principals.entrySet())
        out.println("principals\t" + e.getKey() + "\t" + new TreeMap<String, Set<String>>(e.getValue()));
      if (full)
        CrawlMdsUtils.setLastFullCrawlTime(serviceId, sesInstanceId, now);
    }
  }

  /**
   * Picks the Crawlable that lists the children and the context their links carry. No extension
   * means the root, linking with context service. Context service means ScopedCrawlable, linking
   * with context scope. Any other context, empty included, means the extension's own Crawlable,
   * also linking with scope.
   */
  private void control(CrawlContext ctx, SearchCrawlableExtension ext, PrintWriter out) {
    Crawlable spi;
    String next = CONTEXT_SCOPE;
    if (ext == null) {
      spi = new RootCrawlable();
      next = CONTEXT_SERVICE;
    } else if (CONTEXT_SERVICE.equals(ctx.getContext())) {
      // Put into ctx before ContainerList is built, so the scoped flag is part of the context the
      // list is built from.
      ctx.put(ModelParams.URL_PARAM_SCOPED, String.valueOf(ext.isScoped()));
      spi = new ScopedCrawlable();
    } else {
      spi = ext.getCrawlable();
    }
    ContainerList list = new ContainerList(ctx, spi, pageSize(ctx));
    while (list.hasNext()) {
      Container c = list.next();
      // Copied into a TreeMap so parameters come out in key order, and so the puts below leave the
      // container's own map unchanged.
      Map<String, String> p = new TreeMap<String, String>(c.getAccessParams());
      // A container with children links to GetControl plus the next context; a leaf links to
      // GetData with no context added. For example, a service under the root gets command
      // GetControl and context service.
      p.put(ModelParams.URL_PARAM_COMMAND,
            (c.hasContainerChildren() ? ModelParams.Command.GetControl : ModelParams.Command.GetData).name());
      if (c.hasContainerChildren())
        p.put(ModelParams.URL_PARAM_CONTEXT, next);
      StringJoiner q = new StringJoiner("&");
      for (Map.Entry<String, String> e : p.entrySet()) {
        // Null values are dropped entirely rather than sent as empty parameters.
        if (e.getValue() != null)
          q.add(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" +
                URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
      }
      out.println("link\t" + q);
    }
  }

  private void data(CrawlContext ctx, SearchCrawlableExtension ext, PrintWriter out) {
    // A page size of 0 asks the crawlable for Crawlable.ALL_ELEMENTS instead of a row count.
    int pageSize = pageSize(ctx);
    QueryResult<Row> rows = ext.getCrawlable().getRows(ctx, ModelParams.getStartIndex(ctx),
                                                        pageSize == 0 ? Crawlable.ALL_ELEMENTS : pageSize);
    while (rows.hasNext()) {
      Row row = rows.next();
      StringBuilder line = new StringBuilder("row");
      for (Iterator<QName> it = row.getColumns(); it.hasNext();) {
        QName col = it.next();
        // Each whitespace character becomes one space, so "a\tb\nc" prints as "a b c" and cannot
        // break the tab fields or the one-row-per-line format. A null value prints as null.
        line.append('\t').append(col).append('=').append(String.valueOf(row.getObject(col)).replaceAll("\\s", " "));
      }
      out.println(line);
    }
  }

  private int pageSize(CrawlContext ctx) {
    String s = ctx.get(PARAM_PAGE_SIZE);
    // A request's pageSize overrides the servlet default. A non-numeric value throws
    // NumberFormatException, which doGet turns into a 500.
    return s == null ? mPageSize : Integer.parseInt(s);
  }

  private static String message(String key, String arg) {
    // The bundle is looked up on every call with the default locale, and arg fills {0} of the
    // key's pattern; a null serviceId formats as null.
    return MessageFormat.format(ResourceBundle.getBundle(CrawlModelMessages.class.getName()).getString(key), arg);
  }
}
