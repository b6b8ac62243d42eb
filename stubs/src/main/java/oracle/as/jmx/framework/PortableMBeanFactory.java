// Stand-in for the portable MBean factory: the JVM's platform MBean server and standard MXBeans.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.StandardMBean;

public class PortableMBeanFactory {
  public MBeanServer getMBeanServer() { return ManagementFactory.getPlatformMBeanServer(); }

  /** Wraps the implementation as an MXBean of the given interface, ready to register. */
  public <T> Object createMBean(T impl, Class<T> mxbeanInterface) {
    return new StandardMBean(impl, mxbeanInterface, true);
  }
}
