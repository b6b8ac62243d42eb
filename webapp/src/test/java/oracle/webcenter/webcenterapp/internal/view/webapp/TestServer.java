package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs the web application of src/main/webapp in Jetty inside the test JVM, on a free port, the way
 * the start command runs it. As a class rule it runs once for the test class: the faces libraries keep state in
 * statics that a second run in the same JVM reads.
 */
public class TestServer extends org.junit.rules.ExternalResource {
  private final Server server = new Server(0);
  private final WebAppContext context = new WebAppContext();

  public TestServer start() throws Exception {
    // Trinidad's own asserts (surefire enables them) expect a context path other than the root one.
    getClass().getClassLoader().setPackageAssertionStatus("org.apache.myfaces.trinidadinternal", false);
    // Nor those of its components (a handler may leave a table on another row, as the started server allows).
    getClass().getClassLoader().setPackageAssertionStatus("org.apache.myfaces.trinidad", false);
    context.setContextPath("/");
    context.setResourceBase("src/main/webapp");
    context.setParentLoaderPriority(true);
    // The tag libraries of the faces and tag jars on the class path, as the start command finds them.
    context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                         ".*/(myfaces-impl|trinidad-impl|taglibs-standard-impl)-[^/]*\\.jar$");
    context.setConfigurationClasses(new String[] {
      "org.eclipse.jetty.webapp.WebInfConfiguration", "org.eclipse.jetty.webapp.WebXmlConfiguration",
      "org.eclipse.jetty.webapp.MetaInfConfiguration", "org.eclipse.jetty.plus.webapp.EnvConfiguration",
      "org.eclipse.jetty.plus.webapp.PlusConfiguration", "org.eclipse.jetty.webapp.JettyWebXmlConfiguration" });
    context.setAttribute("org.eclipse.jetty.containerInitializers",
                         java.util.List.of(new ContainerInitializer(new JettyJasperInitializer(), null)));
    context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
    context.addBean(new org.eclipse.jetty.annotations.ServletContainerInitializersStarter(context), true);
    // the servlets' annotations, as the start command applies them (the faces servlet's multipart configuration)
    context.getObjectFactory().addDecorator(new org.eclipse.jetty.annotations.AnnotationDecorator(context));
    context.setThrowUnavailableOnStartupException(true);
    server.setHandler(context);
    server.start();
    return this;
  }

  public void stop() throws Exception {
    server.stop();
  }

  @Override
  protected void before() throws Exception {
    start();
  }

  @Override
  protected void after() {
    try {
      stop();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The application's session of the given session cookie value (JSESSIONID), or null. */
  public javax.servlet.http.HttpSession session(String cookieValue) {
    org.eclipse.jetty.server.session.SessionHandler sh = context.getSessionHandler();
    return sh.getSession(sh.getSessionIdManager().getId(cookieValue));
  }

  public String url(String path) {
    return "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + path;
  }

  /** Sends a request without following redirects; cookie is the session cookie to send, or null. */
  public HttpURLConnection send(String method, String path, String cookie, String form) throws IOException {
    HttpURLConnection c = (HttpURLConnection)new URL(url(path)).openConnection();
    c.setInstanceFollowRedirects(false);
    c.setRequestMethod(method);
    if (cookie != null)
      c.setRequestProperty("Cookie", cookie);
    if (form != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    return c;
  }

  /** Posts a call of an operation of the spaces web service (its arguments as XML), in the session of the cookie. */
  public HttpURLConnection callSpacesWebService(String cookie, String operation, String args) throws IOException {
    HttpURLConnection c = send("POST", "/SpacesWebService", cookie, null);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    String env = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>" +
      "<ns:" + operation + " xmlns:ns=\"http://oracle.webcenter.spaces.internal.view.ws/\">" + args + "</ns:" +
      operation + "></S:Body></S:Envelope>";
    c.getOutputStream().write(env.getBytes(StandardCharsets.UTF_8));
    return c;
  }

  /** Logs the user in through the security check servlet; returns the session cookie to send. */
  public String login(String user, String password) throws IOException {
    return cookies(send("POST", "/wcAuthentication", null, "j_username=" + user + "&j_password=" + password +
                        "&success_url=/spaces"), null);
  }

  /** The path of the redirect's Location. */
  public static String path(HttpURLConnection c) {
    return c.getHeaderField("Location").replaceFirst("^http://[^/]+", "");
  }

  /** The cookies that the reply sets, after the old ones (or null). */
  public static String cookies(HttpURLConnection c, String old) {
    java.util.List<String> set = c.getHeaderFields().get("Set-Cookie");
    String add = set == null ? "" : String.join("; ", set).replaceAll(";\\s*(Path|Expires|Max-Age|Comment)=[^;]*", "");
    return old == null ? add : old + "; " + add;
  }

  // Code that the application runs inside a page request.
  /** Sends GET path and runs task in that request's render phase, as the page's own code would; the reply. */
  public HttpURLConnection inPageRequest(String path, String cookie, java.util.concurrent.Callable<?> task) throws Exception {
    ClassLoader old = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(context.getClassLoader());
    javax.faces.lifecycle.Lifecycle lifecycle;
    try {
      lifecycle = ((javax.faces.lifecycle.LifecycleFactory)javax.faces.FactoryFinder.getFactory(
        javax.faces.FactoryFinder.LIFECYCLE_FACTORY)).getLifecycle(javax.faces.lifecycle.LifecycleFactory.DEFAULT_LIFECYCLE);
    } finally {
      Thread.currentThread().setContextClassLoader(old);
    }
    Object[] result = new Object[2];
    javax.faces.event.PhaseListener listener = new javax.faces.event.PhaseListener() {
      public javax.faces.event.PhaseId getPhaseId() { return javax.faces.event.PhaseId.RENDER_RESPONSE; }
      public void afterPhase(javax.faces.event.PhaseEvent e) { }
      public void beforePhase(javax.faces.event.PhaseEvent e) {
        result[0] = path;
        try { task.call(); } catch (Exception x) { result[1] = x; }
      }
    };
    lifecycle.addPhaseListener(listener);
    HttpURLConnection c = send("GET", path, cookie, null);
    try {
      int code = c.getResponseCode();
      if (result[0] == null) throw new IllegalStateException(path + ": " + code + " " + body(c));
    } finally {
      lifecycle.removePhaseListener(listener);
    }
    if (result[1] != null) throw (Exception)result[1];
    return c;
  }

  public static String body(HttpURLConnection c) throws IOException {
    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
    return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
  }
}
