package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The application's logo and a space's logo and icon, uploaded through their multipart forms. */
public class UploadsTest {
  private static final String GENERAL = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx";
  private static final String SPACE_GENERAL =
    "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/team";
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void theAdministratorUploadsTheApplicationLogo() throws Exception {
    String[] cookie = { server.login("admin", "welcome1") };
    String name = "Logo" + System.nanoTime();
    HttpURLConnection c = postMultipart(cookie, open(cookie, GENERAL), "logo",
                                       "logo:apply", "logo:file", name + ".PNG");
    assertEquals(200, c.getResponseCode());
    // the new path is saved in the background: a new session reads the stored settings
    String expected = "<span id=\"more:logo\">/oracle/webcenter/webcenterapp/metadata/images/" + name + ".png</span>", page = "";
    for (int i = 0; i < 20 && !page.contains(expected); i++, Thread.sleep(100))
      page = new FacesPages(server, "admin").open(GENERAL);
    assertTrue(page, page.contains(expected));
    assertFalse(new FacesPages(server, "user1").open(GENERAL).contains("id=\"logo\""));
  }

  @Test
  public void theSpaceAdministratorUploadsTheSpaceLogoAndIcon() throws Exception {
    String[] cookie = { server.login("admin", "welcome1") };
    String name = "Icon" + System.nanoTime();
    // the form's action carries no context: the space comes from the form's own wc.contextURL field
    assertEquals(200, postMultipart(cookie, open(cookie, SPACE_GENERAL), "images", "images:save", "images:icon",
                                    name + ".png").getResponseCode());
    String page = open(cookie, SPACE_GENERAL);
    assertTrue(page, page.contains("<span id=\"settings:icon\">/oracle/webcenter/space/metadata/spaces/team/images/" + name + ".png</span>"));
    assertFalse(new FacesPages(server, "user1").open(SPACE_GENERAL).contains("id=\"images\""));
  }

  /** The page at the path after its redirects; the cookies that the replies set are kept. */
  private static String open(String[] cookie, String path) throws Exception {
    HttpURLConnection c = server.send("GET", path, cookie[0], null);
    for (int i = 0; i < 3 && c.getResponseCode() == 302; i++) {
      cookie[0] = TestServer.cookies(c, cookie[0]);
      c = server.send("GET", TestServer.path(c), cookie[0], null);
    }
    cookie[0] = TestServer.cookies(c, cookie[0]);
    return TestServer.body(c);
  }

  /** Posts the form of the page as a browser does (multipart): its fields, the file given, the other file fields empty. */
  private static HttpURLConnection postMultipart(String[] cookie, String body, String form, String source, String fileField,
                                                 String fileName) throws Exception {
    Matcher a = Pattern.compile("<form id=\"" + form + "\"[^>]*action=\"([^\"]*)\"").matcher(body);
    assertTrue(body, a.find());
    String html = body.substring(a.start(), body.indexOf("</form>", a.start()));
    String boundary = "----b" + System.nanoTime();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    StringBuilder parts = new StringBuilder();
    Matcher h = Pattern.compile("<input\\b([^>]*)>").matcher(html);
    while (h.find()) {
      String name = attribute(h.group(1), "name"), type = attribute(h.group(1), "type");
      if (name == null || "submit".equals(type))
        continue;
      boolean file = "file".equals(type), chosen = name.equals(fileField);
      parts.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(name).append('"');
      if (file)
        parts.append("; filename=\"").append(chosen ? fileName : "").append("\"\r\nContent-Type: ")
             .append(chosen ? "image/png" : "application/octet-stream");
      String value = attribute(h.group(1), "value");
      parts.append("\r\n\r\n").append(file ? (chosen ? "PNG image bytes" : "") : value == null ? "" : value).append("\r\n");
    }
    parts.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"source\"\r\n\r\n")
         .append(source).append("\r\n--").append(boundary).append("--\r\n");
    out.write(parts.toString().getBytes(StandardCharsets.UTF_8));
    HttpURLConnection c = (HttpURLConnection)new java.net.URL(server.url(a.group(1).replace("&amp;", "&"))).openConnection();
    c.setInstanceFollowRedirects(false);
    c.setRequestMethod("POST");
    c.setRequestProperty("Cookie", cookie[0]);
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    c.setDoOutput(true);
    try (OutputStream o = c.getOutputStream()) {
      out.writeTo(o);
    }
    cookie[0] = TestServer.cookies(c, cookie[0]);
    return c;
  }

  private static String attribute(String tag, String name) {
    Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
    return m.find() ? m.group(1) : null;
  }
}
