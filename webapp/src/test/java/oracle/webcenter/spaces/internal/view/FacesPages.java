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
class FacesPages {
  private final TestServer mServer;
  private String mCookie;

  FacesPages(TestServer server, String user) throws IOException {
    mServer = server;
    mCookie = server.login(user, "welcome1");
  }

  /** The reply to a GET of the path, without following its redirect. */
  HttpURLConnection get(String path) throws IOException {
    HttpURLConnection c = mServer.send("GET", path, mCookie, null);
    mCookie = TestServer.cookies(c, mCookie);
    return c;
  }

  /** The page at the path after its redirects. */
  String open(String path) throws IOException {
    HttpURLConnection c = get(path);
    for (int i = 0; i < 3 && c.getResponseCode() == 302; i++)
      c = get(TestServer.path(c));
    return TestServer.body(c);
  }

  /** Opens the page (query parameters are sent with the form too) and presses the button of the form. */
  HttpURLConnection submit(String page, String form, String button, String... fields) throws IOException {
    return submitShown(page, open(page), form, button, fields);
  }

  /** Presses the button of the form of a page already shown (its body). */
  HttpURLConnection submitShown(String page, String body, String form, String button, String... fields)
    throws IOException {
    Matcher a = Pattern.compile("<form id=\"" + form + "\"[^>]*action=\"([^\"]*)\"").matcher(body);
    Matcher v = Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\"").matcher(body);
    if (!a.find() || !v.find())
      throw new AssertionError("no form " + form + " in " + body);
    String action = a.group(1).replace("&amp;", "&");
    if (page.contains("?"))
      action += (action.contains("?") ? "&" : "?") + page.substring(page.indexOf('?') + 1);
    StringBuilder f = new StringBuilder("org.apache.myfaces.trinidad.faces.FORM=" + form);
    f.append("&source=").append(enc(form + ":" + button)).append("&javax.faces.ViewState=").append(enc(v.group(1)));
    for (int i = 0; i < fields.length; i += 2)
      f.append('&').append(enc(form + ":" + fields[i])).append('=').append(enc(fields[i + 1]));
    HttpURLConnection c = mServer.send("POST", action, mCookie, f.toString());
    mCookie = TestServer.cookies(c, mCookie);
    return c;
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
