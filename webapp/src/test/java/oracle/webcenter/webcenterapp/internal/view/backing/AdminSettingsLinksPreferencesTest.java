package oracle.webcenter.webcenterapp.internal.view.backing;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;
import oracle.webcenter.webcenterapp.serviceusages.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;


/** Application settings, links and preferences over HTTP as admin: a change made in one session is seen by a new one. */
public class AdminSettingsLinksPreferencesTest {
  private static final String PAGES = "/faces/oracle/webcenter/webcenterapp/view/pages/";
  private static TestServer sServer;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
  }

  /** A new logged-in session of admin that has been through the first-visit redirect. */
  private static String[] session() throws Exception {
    return session("admin");
  }

  private static String[] session(String user) throws Exception {
    String cookie = sServer.login(user, "welcome1");
    return new String[] { TestServer.cookies(sServer.send("GET", PAGES + "Language.xhtml", cookie, null), cookie) };
  }

  /** Gets the page, once more after a redirect that sets cookies (a language change). */
  private static String get(String[] session, String page) throws Exception {
    HttpURLConnection c = sServer.send("GET", page, session[0], null);
    if (c.getResponseCode() == 302) {
      // the new language cookie replaces the old one
      java.util.Map<String, String> jar = new java.util.LinkedHashMap<>();
      for (String kv : TestServer.cookies(c, session[0]).split(";\\s*"))
        if (kv.contains("=")) jar.put(kv.substring(0, kv.indexOf('=')), kv);
      session[0] = String.join("; ", jar.values());
      c = sServer.send("GET", page, session[0], null);
    }
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body;
  }

  /** Posts the form of the page (got first) as a browser does, with the fields, as the button with that id does. */
  private static String submit(String[] session, String page, String button, String fields) throws Exception {
    List<String> named = new java.util.ArrayList<>();
    for (String field : fields.split("&"))
      named.addAll(List.of(URLDecoder.decode(field.substring(0, field.indexOf('=')), "UTF-8"),
                           URLDecoder.decode(field.substring(field.indexOf('=') + 1), "UTF-8")));
    HttpURLConnection c = FacesPages.ofSession(sServer, session[0]).post(get(session, page), "f", button,
                                                                         named.toArray(new String[0]));
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body;
  }

  /** Rows of the shared links table (the favorites on the database) with the name. */
  private static int sharedLinks(String name) throws Exception {
    try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:h2:mem:webcenter", "sa", "");
         java.sql.PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM WC_APP_LINKS WHERE NAME = ?")) {
      s.setString(1, name);
      try (java.sql.ResultSet r = s.executeQuery()) {
        r.next();
        return r.getInt(1);
      }
    }
  }

  @Test
  public void generalSettingAppliedIsSeenByANewSession() throws Exception {
    String page = PAGES + "admin/WebCenterAdmin-General.jspx";
    String copyright = "Copyright " + System.nanoTime();
    String[] first = session();
    String form = get(first, page);
    String title = form.replaceFirst("(?s).*id=\"title\" name=\"title\"[^>]*value=\"([^\"]*)\".*", "$1");
    submit(first, page, "apply", "title=" + URLEncoder.encode(title, "UTF-8") + "&defaultLanguage=en&copyright=" +
           URLEncoder.encode(copyright, "UTF-8") + "&footer=t&defaultHelp=t");
    String attribute = "a" + System.nanoTime();
    String body = submit(first, page, "addAttribute", "custName=" + attribute + "&custValue=v1");
    assertEquals(body, "v1", attribute(body, attribute)[1]);
    body = submit(first, page, "addAttribute", "custName=" + attribute + "&custValue=v9");
    assertTrue(body, body.contains("An attribute named " + attribute + " already exists."));
    body = get(session(), page);
    assertTrue(body, body.contains("value=\"" + copyright + "\""));
    assertEquals(body, "v1", attribute(body, attribute)[1]);
    // the attribute's row is selected, its value edited in the row, then it is deleted
    String row = attribute(body, attribute)[0];
    submit(first, page, "editAttribute", "custAttrs:selected=" + row + "&custAttrs:" + row + ":value=v2");
    body = get(session(), page);
    assertEquals(body, "v2", attribute(body, attribute)[1]);
    submit(first, page, "deleteAttribute", "custAttrs:selected=" + row);
    body = get(session(), page);
    assertEquals(body, null, attribute(body, attribute));
  }

  /** The row of the custom attributes table that names the attribute, and its value; null if none does. */
  private static String[] attribute(String body, String attribute) {
    Matcher m = Pattern.compile("(?s)>" + attribute + "</td><td[^>]*>.*?<input id=\"custAttrs:(\\d+):value\"[^>]*value=\"([^\"]*)\"")
      .matcher(body);
    return m.find() ? new String[] { m.group(1), m.group(2) } : null;
  }

  /** A service of the registry with a configuration view (test resource META-INF/service-definitions). */
  public static class ConfiguredService extends oracle.webcenter.framework.internal.service.DefaultService {
    static volatile Object sAppliedInRegion;

    public boolean isConfigured() { return true; }

    public java.util.Map getMetadata(oracle.webcenter.framework.service.Scope scope) { return null; }

    public void apply(javax.faces.event.ActionEvent event) {
      sAppliedInRegion = javax.faces.context.FacesContext.getCurrentInstance().getExternalContext().getRequestMap()
        .get(oracle.adf.view.rich.model.RegionModel.CURRENT_KEY);
    }
  }

  @Test
  public void configurableServiceIsListedAndApplied() throws Exception {
    // the service becomes configurable in services-usages.xml, written through its MO
    oracle.webcenter.webcenterapp.context.WCApplicationContext ctx =
      oracle.webcenter.webcenterapp.context.WCApplicationContext.getCurrentInstance();
    oracle.mds.core.MDSSession mds = ctx.createMDSSession();
    oracle.mds.core.MetadataObject mo = mds.getMutableMO(mds.getMOReference("/oracle/webcenter/webcenterapp/metadata/services-usages.xml"));
    ServiceRefsType.ServiceRefType ref = ObjectFactory.create((oracle.mds.core.BeanMetadataObject)mo).createServiceRefsTypeServiceRefType();
    ref.setId("test.configured");
    List<Object> refs = ((ServiceConfig)mo.getBean()).getWebCenterConfigurableServices().getServiceRef();
    if (refs.stream().noneMatch(r -> "test.configured".equals(((ServiceRefsType.ServiceRefType)r).getId()))) {
      refs.add(ref);
      mds.flushChanges();
    }
    String page = PAGES + "admin/WebCenterAdmin-ServiceConfig.jspx";
    String[] admin = session();
    String body = get(admin, page);
    assertTrue(body, body.contains("service=test.configured;"));
    assertTrue(body, body.contains("taskFlow=/test/config.xml#config;"));
    ConfiguredService.sAppliedInRegion = null;
    submit(admin, page, "apply", "services:selected=0");
    assertTrue(ConfiguredService.sAppliedInRegion != null);
  }

  @Test
  public void linkAndFavoriteAreAddedAndRemoved() throws Exception {
    String page = PAGES + "applinks/AppLinks.jspx";
    String name = "n" + System.nanoTime();
    String[] first = session();
    submit(first, page, "addLink", "name=" + name + "&location=http://localhost/l&index=");
    submit(first, page, "addFavorite", "name=" + name + "&location=http://localhost/f&index=");
    String body = get(session(), page);
    String linkIndex = index(body, "links", name, "http://localhost/l"), favoriteIndex = index(body, "favorites", name, "http://localhost/f");
    assertTrue(body, linkIndex != null && favoriteIndex != null);
    assertEquals(1, sharedLinks(name));
    // favorites are the user's own; the application's links are everybody's
    String other = get(session("user1"), page);
    assertTrue(other, index(other, "links", name, "http://localhost/l") != null);
    assertFalse(other, other.contains(">" + name + "<") && index(other, "favorites", name, "http://localhost/f") != null);

    submit(first, page, "deleteLink", "name=&location=&index=" + linkIndex);
    submit(first, page, "deleteFavorite", "name=&location=&index=" + favoriteIndex);
    body = get(session(), page);
    assertFalse(body, body.contains(">" + name + "<"));
    assertEquals(0, sharedLinks(name));
  }

  /** The index that the links page's table (links or favorites) shows for the row of the name and location, or null. */
  private static String index(String body, String table, String name, String location) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<span id=\"" + table + ":\\d+:index\">(\\d+)</span></td><td[^>]*><span id=\""
      + table + ":\\d+:name\">" + name + "</span></td><td[^>]*><span id=\"" + table + ":\\d+:location\">" + location + "<").matcher(body);
    return m.find() ? m.group(1) : null;
  }

  /** The options of the page's list (select) with the id. */
  private static String options(String body, String list) {
    return body.replaceFirst("(?s).*<select id=\"" + list + "\"(.*?)</select>.*", "$1");
  }

  /** The value a browser posts for the first option of the list whose label matches, else "". */
  private static String option(String body, String list, String label) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<option value=\"([^\"]*)\"[^>]*>" + label + "<")
      .matcher(options(body, list));
    return m.find() ? m.group(1) : "";
  }

  @Test
  public void languagePickedAppliesToTheNextPageAndToANewSession() throws Exception {
    String page = PAGES + "preference/PreferenceTaskflowViewer.jsff";
    String[] first = session();
    try {
      // the language menu (ChooseLanguageBean), then the preferences form
      submit(first, page, "languages:2:choose", "language=&timeZone=&dateStyle=&skin=");
      String body = get(session(), PAGES + "Language.xhtml");
      assertTrue(body, body.contains("language=de;"));
      String skin = "skin" + System.nanoTime();
      String fr = option(get(first, page), "language", "French");
      submit(first, page, "save", "language=" + fr + "&timeZone=&dateStyle=&skin=" + skin);
      body = get(first, PAGES + "Language.xhtml");
      assertTrue(body, body.contains("language=fr;") && body.contains("lang=\"fr\""));
      body = get(session(), PAGES + "Language.xhtml");
      assertTrue(body, body.contains("language=fr;"));
      body = get(session(), page);
      assertTrue(body, body.contains("value=\"" + skin + "\""));
    } finally {
      submit(first, page, "save", "language=&timeZone=&dateStyle=&skin=");
    }
  }

  @Test
  public void languagePickerKeepsThePickedLanguageAsThePreference() throws Exception {
    String cookie = "ORA_WEBCENTERAPP_s8bba98ff_4cbb_40b8_beee_296c916a23ed_preferredLang";
    String[] first = session();
    try {
      String body = get(first, PAGES + "SpacesComponents.jspx");
      String german = body.replaceFirst("(?s).*<a title=\"German\"[^>]*source:\\\\?'([^'\\\\]*).*", "$1");
      // as the link's client listener (changeLanguage) does, the language cookie holds the picked language
      first[0] = first[0].replaceAll(cookie + "=[^;]*", cookie + "=de");
      HttpURLConnection c = FacesPages.ofSession(sServer, first[0]).post(body, "f", german);
      assertEquals(TestServer.body(c), 302, c.getResponseCode());
      body = get(first, TestServer.path(c));
      assertTrue(body, body.contains("lang=\"de\""));
      body = get(session(), PAGES + "Language.xhtml");
      assertTrue(body, body.contains("language=de;"));
    } finally {
      submit(first, PAGES + "preference/PreferenceTaskflowViewer.jsff", "save", "language=&timeZone=&dateStyle=&skin=");
    }
  }

  @Test
  public void timeZoneAndDateStyleArePickedFromTheirLists() throws Exception {
    String page = PAGES + "preference/PreferenceTaskflowViewer.jsff";
    String[] first = session();
    try {
      String body = get(first, page);
      String paris = option(body, "timeZone", "[^<]*Europe/Paris"), style = option(body, "dateStyle", "[^<]+");
      assertFalse(body, paris.isEmpty() || style.isEmpty());
      String fields = "language=&timeZone=" + paris + "&dateStyle=" + style + "&skin=";
      submit(first, page, "save", fields);
      // a value that its list does not offer is refused (the first of a field's values is read)
      for (String junk : new String[] { "language=xx&", "timeZone=Mars/Olympus&", "dateStyle=sideways&" }) {
        String state = get(first, page).replaceFirst("(?s).*name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\".*", "$1");
        TestServer.body(sServer.send("POST", page, first[0], junk + fields + "&source=save" +
          "&org.apache.myfaces.trinidad.faces.FORM=f&javax.faces.ViewState=" + URLEncoder.encode(state, "UTF-8")));
      }
      String[] second = session();
      body = get(second, page);
      assertTrue(body, options(body, "timeZone").contains("<option value=\"" + paris + "\" selected"));
      assertTrue(body, options(body, "dateStyle").contains("<option value=\"" + style + "\" selected"));
      body = get(second, PAGES + "Language.xhtml");
      assertFalse(body, body.contains("language=xx;"));
    } finally {
      submit(first, page, "save", "language=&timeZone=&dateStyle=&skin=");
    }
  }
}
