package oracle.webcenter.spaces.internal.view.ws;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W16: SpacesWebService answers SOAP at /SpacesWebService. */
public class SpacesWebServiceTest {
  private static TestServer server;
  private static String admin;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    admin = server.login("admin", "welcome1");
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  private static String call(String cookie, String operation, String args) throws Exception {
    HttpURLConnection c = server.send("POST", "/SpacesWebService", cookie, null);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    String env = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>" +
      "<ns:" + operation + " xmlns:ns=\"http://oracle.webcenter.spaces.internal.view.ws/\">" + args + "</ns:" + operation +
      "></S:Body></S:Envelope>";
    c.getOutputStream().write(env.getBytes("UTF-8"));
    return c.getResponseCode() + " " + TestServer.body(c);
  }

  @Test
  public void wsdl() throws Exception {
    HttpURLConnection c = server.send("GET", "/SpacesWebService?wsdl", null, null);
    String body = TestServer.body(c);
    System.out.println(body);
    assertEquals(200, c.getResponseCode());
    System.out.println(call(admin, "getGroupSpaceMetadata", "<arg0>team</arg0>"));
    System.out.println(call(admin, "getGroupSpaceTemplates", "<arg0>%</arg0>"));
  }
}
