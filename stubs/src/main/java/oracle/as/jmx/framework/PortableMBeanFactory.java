// Stand-in for the portable MBean factory: the JVM's platform MBean server and standard MXBeans.
// As in the application server, an MBean made by an application runs its operations with that
// application's class loader (and so its naming context), whichever thread a JMX client calls on.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ReflectionException;
import javax.management.StandardMBean;

public class PortableMBeanFactory {
  public MBeanServer getMBeanServer() { return ManagementFactory.getPlatformMBeanServer(); }

  /**
   * Wraps the implementation as an MXBean of the given interface, ready to register; its operations
   * run with the context class loader of the thread that makes it (the application's, at start).
   */
  public <T> Object createMBean(T impl, Class<T> mxbeanInterface) {
    final ClassLoader application = Thread.currentThread().getContextClassLoader();
    return new StandardMBean(impl, mxbeanInterface, true) {
      @Override
      public Object invoke(String operation, Object[] params, String[] signature)
        throws MBeanException, ReflectionException {
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(application);
        try {
          return super.invoke(operation, params, signature);
        } finally {
          t.setContextClassLoader(old);
        }
      }
    };
  }
}
