// Stand-in for lifecycle logging helpers.
package oracle.webcenter.lifecycle.util;

import oracle.adf.share.logging.ADFLogger;

public final class LogUtil {
  private LogUtil() {
  }

  public static ADFLogger getLogger(Class<?> cls) {
    return ADFLogger.createADFLogger(cls);
  }

  public static Object[] toArray(Object[] params) {
    return params == null ? new Object[0] : params;
  }
}
