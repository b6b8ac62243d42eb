package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The application starts in Jetty, registers its two MXBeans, and drops them when stopped. */
public class WebCenterAppContextListenerTest {
  private static final MBeanServer MBS = ManagementFactory.getPlatformMBeanServer();

  private static int appBeans() throws Exception {
    return MBS.queryNames(new ObjectName("oracle.webcenter.community:*,Application=webcenter"), null).size();
  }

  @Test
  public void startRegistersBothMXBeansAndStopRemovesThem() throws Exception {
    TestServer server = new TestServer().start();
    try {
      assertEquals(2, appBeans());
    } finally {
      server.stop();
    }
    assertEquals(0, appBeans());
  }
}
