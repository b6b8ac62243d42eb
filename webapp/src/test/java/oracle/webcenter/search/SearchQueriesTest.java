package oracle.webcenter.search;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.internal.model.query.SpacesServiceQueryManager;
import oracle.webcenter.webcenterapp.internal.model.applinks.query.WCAppLinksQueryManager;
import oracle.webcenter.webcenterapp.links.WCSharedLink;
import oracle.webcenter.webcenterapp.links.WCSharedLinkManager;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.Assume;
import org.junit.ClassRule;
import org.junit.Test;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The search service's queries over the spaces and the application's links. */
public class SearchQueriesTest {
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A discoverable space in the metadata store, as space creation writes it. */
  private static void addSpace(String name) throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element space = doc.createElementNS("http://xmlns.oracle.com/webcenter/spaces", "space");
    String[][] attrs = { { "name", name }, { "guid", "s" + name }, { "display-name", name }, { "description", "found" },
                         { "discoverable", "true" }, { "closed", "false" }, { "offline", "false" }, { "created-by", "admin" },
                         { "creation-date", "2024-01-02T03:04:05" }, { "last-updated-date", "2024-01-02T03:04:05" } };
    for (String[] a : attrs)
      space.setAttribute(a[0], a[1]);
    doc.appendChild(space);
    MDSSession session = ((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject()).createSession(null, null);
    session.createMetadataObject("/oracle/webcenter/space/metadata/spaces/" + name + "/space.xml", doc);
    session.flushChanges();
  }

  @Test
  public void spacesQueryFindsSpacesBySearchTerm() throws Exception {
    String name = "query" + System.nanoTime();
    addSpace(name);
    addSpace("other" + System.nanoTime());
    Query query = new Query(new ComplexPredicate(List.of(new TextPredicate(name.substring(3)))), null);
    QueryExecutor<Row> ex = new SpacesServiceQueryManager().createRowQueryHandler(query, List.of(AttributeConstants.DCMI_IDENTIFIER));
    ex.setResultStart(0);
    ex.setResultLimit(10);
    List<Object> ids = new ArrayList<Object>();
    for (QueryResult<Row> r = ex.execute(); r.hasNext();)
      ids.add(r.next().getObject(AttributeConstants.DCMI_IDENTIFIER));
    assertEquals(List.of(name), ids);
  }

  @Test
  public void appLinksQueryFindsSharedLinks() throws Exception {
    // The shared links live in the database of the links session.
    Assume.assumeNotNull(getClass().getClassLoader().getResource(WCSharedLinkManager.TOPLINK_SESSION_FILENAME));
    String name = "Handbook" + System.nanoTime();
    addSharedLink(name, "admin", "/webcenter/spaces/handbook");
    Query query = new Query(new ComplexPredicate(List.of(new TextPredicate(name.toLowerCase()))), null);
    QueryResult<Row> result = new WCAppLinksQueryManager().createRowQueryHandler(query, List.of()).execute();
    assertEquals("1", result.getProperties().get("query.result.properties.result.count"));
    Row row = result.next();
    assertEquals(name, row.getObject(AttributeConstants.DCMI_TITLE));
    assertEquals("/spaces/handbook", row.getObject(AttributeConstants.DCMI_IDENTIFIER));
    assertEquals("/adf/webcenter/favorites_qualifier.png", row.getObject(AttributeConstants.WPSAPI_ICON_PATH));
  }

  @Test
  public void appLinksQueryFindsLinksByCreatorStart() throws Exception {
    Assume.assumeNotNull(getClass().getClassLoader().getResource(WCSharedLinkManager.TOPLINK_SESSION_FILENAME));
    String name = "Guide" + System.nanoTime();
    addSharedLink(name, "ann" + name, "/webcenter/spaces/guide");
    Query query = new Query(new ComplexPredicate(List.of(new TextPredicate(name),
        new AttributePredicate(AttributeConstants.DCMI_CREATOR, "starts.with", "ann"))), null);
    QueryResult<Row> result = new WCAppLinksQueryManager().createRowQueryHandler(query, List.of()).execute();
    assertEquals("1", result.getProperties().get("query.result.properties.result.count"));
  }

  /** Adds a shared link named (and keyed) by the name to the database of the links session. */
  private static void addSharedLink(String name, String owner, String location) throws Exception {
    Timestamp now = new Timestamp(System.currentTimeMillis());
    WCSharedLink link = new WCSharedLink();
    link.setGuid(name);
    link.setName(name);
    link.setOwner(owner);
    link.setLocation(location);
    link.setShared(true);
    link.setCreatedOn(now);
    link.setUpdatedOn(now);
    new WCSharedLinkManager().addLink(link);
  }
}
