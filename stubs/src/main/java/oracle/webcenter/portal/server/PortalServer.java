// Stand-in for a portal server's REST API on loopback (JDK HTTP server, Basic auth): the resource
// index, the spaces list, the site resources of the application or of a space (filtered by type),
// and the export archive of each site resource.
package oracle.webcenter.portal.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PortalServer {
  private static final String SPACES_URN = "urn:oracle:webcenter:spaces";
  private static final String SITE_RESOURCES_URN = "urn:oracle:webcenter:spaces:siteresources";

  private final HttpServer mServer;
  private final String mAuthorization;
  /** Space name to display name. */
  private final Map<String, String> mSpaces = new LinkedHashMap<>();
  /** Site resources: {guid, displayName, type, space name or null for the application, archive}. */
  private final List<Object[]> mResources = new ArrayList<>();

  /** A server on 127.0.0.1 at the port (0: any free port) that lets the one user in. */
  public PortalServer(int port, String user, String password) throws IOException {
    mAuthorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    mServer.createContext("/rest/api", this::handle);
    mServer.start();
  }

  public void addSpace(String name, String displayName) {
    mSpaces.put(name, displayName);
  }

  /** Adds a site resource of the application (space null) or of a space, served with its archive. */
  public void addResource(String guid, String displayName, String type, String space, Path archive) {
    mResources.add(new Object[] { guid, displayName, type, space, archive });
  }

  /** The resource index address the IDE is pointed at. */
  public String getResourceIndexURL() {
    return base() + "/resourceIndex";
  }

  public void stop() {
    mServer.stop(0);
  }

  private String base() {
    return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/rest/api";
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      if (!mAuthorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
        ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"portal\"");
        send(ex, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
        return;
      }
      // The clients append their query to the link with '&', so the path ends at the first '?' or '&'.
      String raw = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? ""
                                                       : "?" + ex.getRequestURI().getRawQuery());
      String path = raw.split("[?&]", 2)[0].substring("/rest/api".length());
      String query = raw.contains("q=") ? URLDecoder.decode(raw.substring(raw.indexOf("q=") + 2), "UTF-8") : "";
      String[] parts = path.split("/");
      if (path.equals("/resourceIndex")) {
        sendXml(ex, "<resourceIndex>" + link(SPACES_URN, base() + "/spaces?projection=summary")
                + link(SITE_RESOURCES_URN, base() + "/siteresources?projection=summary") + "</resourceIndex>");
      } else if (path.equals("/spaces")) {
        StringBuilder xml = new StringBuilder("<spaces>");
        for (Map.Entry<String, String> s : mSpaces.entrySet()) {
          xml.append("<space>").append(tag("name", s.getKey())).append(tag("displayName", s.getValue()))
             .append(tag("guid", "space-" + s.getKey()))
             .append(link(SITE_RESOURCES_URN, base() + "/spaces/" + s.getKey() + "/siteresources?projection=summary"))
             .append("</space>");
        }
        sendXml(ex, xml.append("</spaces>").toString());
      } else if (path.equals("/siteresources") || (parts.length == 4 && parts[1].equals("spaces"))) {
        sendXml(ex, resources(parts.length == 4 ? parts[2] : null, query));
      } else if (parts.length == 5 && parts[2].equals("siteresources") && parts[4].equals("archive")) {
        for (Object[] r : mResources) {
          if (r[0].equals(parts[3])) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes((Path) r[4]));
            return;
          }
        }
        send(ex, 404, "text/plain", new byte[0]);
      } else {
        send(ex, 404, "text/plain", new byte[0]);
      }
    } finally {
      ex.close();
    }
  }

  /** The resources of the space (null: the application) matching "siteResourceType:equals:T;..." (empty T: any). */
  private String resources(String space, String query) {
    String type = null;
    for (String cond : query.split(";")) {
      if (cond.startsWith("siteResourceType:equals:")) {
        type = cond.substring("siteResourceType:equals:".length());
      }
    }
    StringBuilder xml = new StringBuilder("<siteresources>");
    for (Object[] r : mResources) {
      boolean inScope = space == null ? r[3] == null : space.equals(r[3]);
      if (inScope && type != null && (type.isEmpty() || type.equals(r[2]))) {
        xml.append("<siteresource>").append(tag("guid", (String) r[0])).append(tag("displayName", (String) r[1]))
           .append(tag("siteResourceType", (String) r[2])).append("</siteresource>");
      }
    }
    return xml.append("</siteresources>").toString();
  }

  private static String link(String type, String href) {
    return "<link resourceType=\"" + type + "\" href=\"" + href.replace("&", "&amp;") + "\"/>";
  }

  private static String tag(String name, String value) {
    return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
  }

  private static void sendXml(HttpExchange ex, String xml) throws IOException {
    send(ex, 200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().add("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
  }
}
