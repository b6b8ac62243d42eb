// Stand-in for the workflow server: a loopback HTTP server started with the application. It answers the
// workflow services' WSDL (GET ...?WSDL), keeps each posted request, and is bound as a BPELConnection under
// the name of the context parameter "workflow.connection".
package oracle.adf.mbean.share.connection.webcenter.bpel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.adf.share.ADFContext;

public class WorkflowServer implements ServletContextListener {
  /** Namespace of the workflow services' WSDL, where the callers look for it: the service named by the path. */
  private static final String NAMESPACE = "http://xmlns.oracle.com/WebCenterWorkflows/CommunityWorkflows/";
  private static HttpServer sServer;
  private static final List<String> sReceived = new CopyOnWriteArrayList<String>();

  /** The requests posted so far: "<path> <body>". */
  public static List<String> getReceived() {
    return sReceived;
  }

  public void contextInitialized(ServletContextEvent event) {
    String name = event.getServletContext().getInitParameter("workflow.connection");
    try {
      ADFContext.getCurrent().getConnectionsContext().rebind(name, new BPELConnection(start(), null));
    } catch (IOException | NamingException e) {
      throw new IllegalStateException("The workflow server did not start", e);
    }
  }

  public void contextDestroyed(ServletContextEvent event) {
  }

  /** One server for the JVM: its clients keep the connection they looked up first. */
  private static synchronized String start() throws IOException {
    if (sServer == null) {
      sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      sServer.createContext("/", WorkflowServer::handle);
      Thread t = new Thread(sServer::start);
      t.setDaemon(true);
      t.start();
    }
    return "http://" + sServer.getAddress().getHostString() + ":" + sServer.getAddress().getPort();
  }

  private static void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    byte[] out;
    if ("POST".equals(ex.getRequestMethod())) {
      sReceived.add(path + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      out = "<ok/>".getBytes(StandardCharsets.UTF_8);
    } else {
      String service = path.substring(path.lastIndexOf('/') + 1);
      out = ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\"\n targetNamespace=\"" + NAMESPACE +
             ("Message".equals(service) ? "GenericMessage" : service) + "\"/>\n").getBytes(StandardCharsets.UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }
}
