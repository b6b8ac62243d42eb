package oracle.webcenter.spaces.internal.model.crawler;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.search.crawl.extension.SearchCrawlableExtension;
import oracle.webcenter.search.crawl.extension.SearchCrawlableExtensionHandler;
import oracle.webcenter.search.crawl.model.ModelParams;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.security.principal.WLSUserImpl;

/**
 * The search server (played by this test over HTTP) crawls the spaces of the repository
 * through the application's crawl endpoint, which walks the crawl tree down to GroupSpaceCrawler.
 */
public class SpacesCrawlTest {
  private static final String SERVICE = "oracle.webcenter.community";
  private static final String ID = "{http://purl.org/dc/elements/1.1/}identifier=";
  private static final String ANONYMOUS = "{http://xmlns.oracle.com/webcenter/search/crawl}auth_type=anonymous";
  private static final String PREFIX = "crawl" + System.nanoTime();
  /** An incremental crawl: of the changes since 2021. */
  private static final String SINCE =
    "lastCrawlTime=" + URLEncoder.encode(ModelParams.getCalendarString(new GregorianCalendar(2021, 0, 1)), StandardCharsets.UTF_8);
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    EntityManager em = Persistence.createEntityManagerFactory("SpacesReposPUnit").createEntityManager();
    em.getTransaction().begin();
    em.persist(space(PREFIX + "a", "Y", new GregorianCalendar(2020, 0, 1).getTime()));
    em.persist(space(PREFIX + "b", "N", new GregorianCalendar(2020, 0, 2).getTime()));
    em.persist(space(PREFIX + "c", "N", new GregorianCalendar(2022, 0, 1).getTime()));
    em.getTransaction().commit();
    em.close();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  private static WcSpaceHeader space(String name, String discoverable, Date updated) {
    WcSpaceHeader h = new WcSpaceHeader();
    h.setApplicationId(Utility.getAppOrTenantID());
    h.setSpaceGuid("s" + name);
    h.setSpaceId(name);
    h.setDisplayName(name);
    h.setDescription("crawled space");
    h.setDiscoverable(discoverable);
    h.setSpacesType("Y");
    h.setCreatedBy("admin");
    h.setCreateDate(updated);
    h.setLastUpdateDate(updated);
    return h;
  }

  private static List<String> feed(String query) throws Exception {
    HttpURLConnection c = server.send("GET", "/crawl?" + query, null, null);
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(body.split("\r?\n")));
  }

  /** Follows every link from the root feed; returns the rows, then the data links taken. */
  private static List<List<String>> crawl(String query) throws Exception {
    List<String> rows = new ArrayList<String>(), data = new ArrayList<String>();
    Deque<String> todo = new ArrayDeque<String>(List.of("command=GetControl&" + query));
    while (!todo.isEmpty()) {
      String next = todo.pop();
      if (next.contains("command=GetData"))
        data.add(next);
      for (String line : feed(next)) {
        if (line.startsWith("link\t"))
          todo.add(line.substring(5));
        else if (line.startsWith("row\t"))
          rows.add(line);
      }
    }
    return List.of(rows, data);
  }

  private static List<String> rowsOf(List<String> rows, String id) {
    List<String> l = new ArrayList<String>();
    for (String r : rows)
      if (r.contains("\t" + ID + id + "\t") || r.endsWith("\t" + ID + id))
        l.add(r);
    return l;
  }

  @Test
  public void crawlReturnsTheSpacesPaged() throws Exception {
    SearchCrawlableExtension ext = SearchCrawlableExtensionHandler.getSearchCrawlableExtension(SERVICE);
    assertTrue(ext.getCrawlable() instanceof GroupSpaceCrawler);
    assertEquals("11.1.1.0.0", ext.getVersion());
    assertTrue(SearchCrawlableExtensionHandler.findAllConfiguredExtensions().contains(ext));

    List<List<String>> crawl = crawl("pageSize=2");
    List<String> rows = crawl.get(0);
    for (String s : new String[] { "a", "b", "c" }) {
      List<String> row = rowsOf(rows, PREFIX + s);
      assertEquals(rows.toString(), 1, row.size());
      // Only the discoverable space is open to anonymous users.
      assertEquals(row.get(0), s.equals("a"), row.get(0).contains(ANONYMOUS));
      // Its address is on the server that serves the crawl.
      assertTrue(row.get(0), row.get(0).contains(server.url("/spaces/" + PREFIX + s)));
    }
    // Pages of two rows, each at its start index.
    assertEquals((rows.size() + 1) / 2, crawl.get(1).size());
    assertTrue(crawl.get(1).toString(), crawl.get(1).get(crawl.get(1).size() - 1).contains("startIndex=" + (rows.size() - 1) / 2 * 2));

    // Page size 0: one page of all the rows (ALL_ELEMENTS).
    List<List<String>> all = crawl("pageSize=0");
    assertEquals(1, all.get(1).size());
    assertFalse(all.get(1).get(0).contains("startIndex"));
    assertEquals(rows.size(), all.get(0).size());
    assertEquals(1, rowsOf(all.get(0), PREFIX + "c").size());
  }

  @Test
  public void pageStartingPastTheEndIsEmpty() throws Exception {
    assertTrue(feed("command=GetData&serviceId=" + SERVICE + "&pageSize=2&startIndex=100000").isEmpty());
  }

  @Test
  public void excludedServiceIsNotCrawled() throws Exception {
    String link = "link\tcommand=GetControl&context=service&serviceId=" + SERVICE;
    assertTrue(feed("command=GetControl").contains(link));
    assertFalse(feed("command=GetControl&excludedServiceIds=other," + SERVICE).contains(link));
    assertFalse(feed("command=GetConfig&excludedServiceIds=" + SERVICE).toString().contains(SERVICE));
  }

  @Test
  public void incrementalCrawlReturnsSpacesChangedSince() throws Exception {
    List<String> rows = crawl("pageSize=0&" + SINCE).get(0);
    assertEquals(1, rowsOf(rows, PREFIX + "c").size());
    assertTrue(rowsOf(rows, PREFIX + "a").isEmpty());
    assertTrue(rowsOf(rows, PREFIX + "b").isEmpty());
  }

  /** A full crawl records its time per search instance and service in the metadata store. */
  @Test
  public void fullCrawlTimeIsKeptPerSearchInstance() throws Exception {
    String ses1 = PREFIX + "ses1", ses2 = PREFIX + "ses2";
    assertEquals("service\t" + SERVICE + "\tfalse\tnull", serviceLine(feed("command=GetConfig&sesInstanceId=" + ses1)));
    Calendar first = lastFullCrawlTime(ses1);
    assertNotNull(first);
    assertTrue(Math.abs(first.getTimeInMillis() - System.currentTimeMillis()) < 60000);
    // Another instance gets its own entry; an incremental crawl leaves the time as it is.
    assertTrue(serviceLine(feed("command=GetConfig&sesInstanceId=" + ses2)).endsWith("\tnull"));
    feed("command=GetConfig&sesInstanceId=" + ses1 + "&" + SINCE);
    assertEquals(first, lastFullCrawlTime(ses1));
    assertNotNull(lastFullCrawlTime(ses2));
  }

  private static Calendar lastFullCrawlTime(String ses) throws Exception {
    String line = serviceLine(feed("command=GetConfig&sesInstanceId=" + ses + "&" + SINCE));
    return ModelParams.parseCalendar(line.substring(line.lastIndexOf('\t') + 1));
  }

  private static String serviceLine(List<String> config) {
    return config.stream().filter(l -> l.startsWith("service\t" + SERVICE + "\t")).findFirst().get();
  }

  /** The principals that may view each space, from the grants on the spaces. */
  @Test
  public void configListsWhoMayViewTheSpaces() throws Exception {
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy(Utility.getApplicationName());
    Principal[] user = { new WLSUserImpl("user1") };
    Permission[] perms = { new CommunityPermission("s" + PREFIX + "b", "manage"),
                           new CommunityPermission("s" + PREFIX + "c", "delete") };
    policy.grant(user, null, perms);
    try {
      List<String> config = feed("command=GetConfig&" + SINCE);
      assertTrue(config.toString(), config.contains("principals\tCustom" + SERVICE + "\t{}"));
      assertTrue(config.toString(), config.contains("principals\tSimplified" + SERVICE + "\t{}"));
      String service = config.stream().filter(l -> l.startsWith("principals\t" + SERVICE + "\t")).findFirst().get();
      assertTrue(service, service.contains("s" + PREFIX + "b=[user1]"));
      // delete does not imply view.
      assertFalse(service, service.contains("s" + PREFIX + "c="));
    } finally {
      policy.revoke(user, null, perms);
    }
  }
}
