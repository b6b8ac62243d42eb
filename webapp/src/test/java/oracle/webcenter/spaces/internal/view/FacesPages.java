package oracle.webcenter.spaces.internal.view;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

/** A logged-in user's pages: opens a page (following its redirects) and submits one of its forms. */
public class FacesPages {
  private final TestServer mServer;
  private String mCookie;

  public FacesPages(TestServer server, String user) throws IOException {
    mServer = server;
    mCookie = server.login(user, "welcome1");
  }

  private FacesPages(TestServer server) {
    mServer = server;
  }

  /** The pages of a session already logged in, given its cookie. */
  public static FacesPages ofSession(TestServer server, String cookie) {
    FacesPages pages = new FacesPages(server);
    pages.mCookie = cookie;
    return pages;
  }

  /** The reply to a GET of the path, without following its redirect. */
  public HttpURLConnection get(String path) throws IOException {
    HttpURLConnection c = mServer.send("GET", path, mCookie, null);
    mCookie = TestServer.cookies(c, mCookie);
    return c;
  }

  /** The page at the path after its redirects. */
  public String open(String path) throws IOException {
    HttpURLConnection c = get(path);
    for (int i = 0; i < 3 && c.getResponseCode() == 302; i++)
      c = get(TestServer.path(c));
    return TestServer.body(c);
  }

  /** Opens the page and presses the button of one of its forms. */
  HttpURLConnection submit(String page, String form, String button, String... fields) throws IOException {
    return submitShown(page, open(page), form, button, fields);
  }

  /** Presses the button of the form of a page already shown (its body); button and fields are named in the form. */
  public HttpURLConnection submitShown(String page, String body, String form, String button, String... fields)
    throws IOException {
    String[] named = fields.clone();
    for (int i = 0; i < named.length; i += 2)
      named[i] = form + ":" + named[i];
    return post(body, form, form + ":" + button, named);
  }

  /**
   * Posts the form of a page shown (its body) as a browser does, to its action: every field it renders with its value
   * (empty ones too; checkboxes and radios when checked, a list's selected option; a name as often as it is rendered),
   * the given fields in place of those of the same name (a null value drops the field), and the source.
   */
  public HttpURLConnection post(String body, String form, String source, String... fields) throws IOException {
    Matcher a = Pattern.compile("<form id=\"" + form + "\"[^>]*action=\"([^\"]*)\"").matcher(body);
    if (!a.find())
      throw new AssertionError("no form " + form + " in " + body);
    String html = body.substring(a.start(), body.indexOf("</form>", a.start()));
    java.util.List<String[]> values = new java.util.ArrayList<>();
    Matcher h = Pattern.compile("<(input|textarea|select)\\b([^>]*)>(?:((?s).*?)</\\1>)?").matcher(html);
    while (h.find()) {
      String name = attribute(h.group(2), "name"), type = attribute(h.group(2), "type");
      if (name == null || h.group(2).contains(" disabled") || "submit button image reset".contains(String.valueOf(type)) ||
          ("checkbox".equals(type) || "radio".equals(type)) && !h.group(2).contains(" checked"))
        continue;
      String value = h.group(1).equals("textarea") ? h.group(3) : attribute(h.group(2), "value");
      if (h.group(1).equals("select")) {
        Matcher o = Pattern.compile("<option([^>]*)>").matcher(h.group(3));
        for (value = null; o.find(); )
          if (value == null || o.group(1).contains(" selected"))
            value = attribute(o.group(1), "value");
      }
      values.add(new String[] { name, value == null ? "" : value.replace("&amp;", "&") });
    }
    java.util.List<String> given = new java.util.ArrayList<>();
    for (int i = 0; i < fields.length; i += 2)
      given.add(fields[i]);
    values.removeIf(v -> given.contains(v[0]));
    for (int i = 0; i < fields.length; i += 2)
      if (fields[i + 1] != null) // a null value leaves the field out, as an unticked checkbox
        values.add(new String[] { fields[i], fields[i + 1] });
    StringBuilder f = new StringBuilder("source=").append(enc(source));
    for (String[] v : values)
      f.append('&').append(enc(v[0])).append('=').append(enc(v[1]));
    String action = a.group(1).replace("&amp;", "&");
    HttpURLConnection c = mServer.send("POST", action, mCookie, f.toString());
    mCookie = TestServer.cookies(c, mCookie);
    return c;
  }

  private static String attribute(String tag, String name) {
    Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
    return m.find() ? m.group(1) : null;
  }

  private static String enc(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  /** The first column of the repository query's first row, or null. */
  static String query(String sql, String arg) throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:h2:mem:webcenter;DB_CLOSE_DELAY=-1", "sa", "");
         PreparedStatement s = c.prepareStatement(sql)) {
      s.setString(1, arg);
      try (ResultSet r = s.executeQuery()) {
        return r.next() ? r.getString(1) : null;
      }
    }
  }
}
