// Stand-in for the framework's logger: plain java.util.logging underneath; a logger created with a
// resource bundle logs the bundle's text for a message that is one of its keys.
package oracle.adf.share.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ADFLogger extends Logger {
  public static final Level ERROR = Level.SEVERE;
  public static final Level WARNING = Level.WARNING;
  public static final Level TRACE = Level.FINE;

  private static final Map<String, ADFLogger> LOGGERS = new ConcurrentHashMap<>();

  protected ADFLogger(String name) {
    super(name, null);
  }

  public static ADFLogger createADFLogger(Class<?> cls) {
    return createADFLogger(cls.getName());
  }

  public static ADFLogger createADFLogger(Class<?> cls, String resourceBundleName) {
    return createADFLogger(cls.getName(), resourceBundleName);
  }

  public static synchronized ADFLogger createADFLogger(String name, String resourceBundleName) {
    ADFLogger l = createADFLogger(name);
    if (resourceBundleName != null && l.getResourceBundle() == null)
      l.setResourceBundle(java.util.ResourceBundle.getBundle(resourceBundleName));
    return l;
  }

  public static ADFLogger createADFLogger(Package pkg, String resourceBundleName) {
    return createADFLogger(pkg.getName(), resourceBundleName);
  }

  public static ADFLogger createADFLogger(Package pkg) {
    return createADFLogger(pkg.getName());
  }

  public static synchronized ADFLogger createADFLogger(String name) {
    ADFLogger l = LOGGERS.get(name);
    if (l == null) {
      l = new ADFLogger(name);
      if (!LogManager.getLogManager().addLogger(l)) {
        l.setParent(LogManager.getLogManager().getLogger(name));
      }
      LOGGERS.put(name, l);
    }
    return l;
  }

  public boolean isSevere() { return isLoggable(Level.SEVERE); }
  public boolean isWarning() { return isLoggable(Level.WARNING); }
  public boolean isInfo() { return isLoggable(Level.INFO); }
  public boolean isFine() { return isLoggable(Level.FINE); }
  public boolean isFiner() { return isLoggable(Level.FINER); }
  public boolean isFinest() { return isLoggable(Level.FINEST); }

  public void severe(String msg, Object param) { at(Level.SEVERE, null, null, msg, param); }
  public void severe(Throwable t) { at(Level.SEVERE, null, null, t == null ? null : t.getMessage(), t); }
  public void severe(String cls, String method, String msg) { logp(Level.SEVERE, cls, method, msg); }
  public void severe(String cls, String method, String msg, Object param) { at(Level.SEVERE, cls, method, msg, param); }
  public void warning(String msg, Object param) { at(Level.WARNING, null, null, msg, param); }
  public void warning(Throwable t) { at(Level.WARNING, null, null, t == null ? null : t.getMessage(), t); }
  public void warning(String cls, String method, String msg) { logp(Level.WARNING, cls, method, msg); }
  public void warning(String cls, String method, String msg, Object param) { at(Level.WARNING, cls, method, msg, param); }
  public void info(String msg, Object param) { at(Level.INFO, null, null, msg, param); }
  public void info(Throwable t) { at(Level.INFO, null, null, t == null ? null : t.getMessage(), t); }
  public void info(String cls, String method, String msg) { logp(Level.INFO, cls, method, msg); }
  public void info(String cls, String method, String msg, Object param) { at(Level.INFO, cls, method, msg, param); }
  public void fine(String msg, Object param) { at(Level.FINE, null, null, msg, param); }
  public void fine(Throwable t) { at(Level.FINE, null, null, t == null ? null : t.getMessage(), t); }
  public void fine(String cls, String method, String msg) { logp(Level.FINE, cls, method, msg); }
  public void fine(String cls, String method, String msg, Object param) { at(Level.FINE, cls, method, msg, param); }
  public void finer(String msg, Object param) { at(Level.FINER, null, null, msg, param); }
  public void finer(Throwable t) { at(Level.FINER, null, null, t == null ? null : t.getMessage(), t); }
  public void finer(String cls, String method, String msg) { logp(Level.FINER, cls, method, msg); }
  public void finer(String cls, String method, String msg, Object param) { at(Level.FINER, cls, method, msg, param); }
  public void finest(String msg, Object param) { at(Level.FINEST, null, null, msg, param); }
  public void finest(Throwable t) { at(Level.FINEST, null, null, t == null ? null : t.getMessage(), t); }
  public void finest(String cls, String method, String msg) { logp(Level.FINEST, cls, method, msg); }
  public void finest(String cls, String method, String msg, Object param) { at(Level.FINEST, cls, method, msg, param); }
  public void internal(String msg, Object param) { at(Level.FINEST, null, null, msg, param); }
  public void internal(Throwable t) { at(Level.FINEST, null, null, t == null ? null : t.getMessage(), t); }

  public void logp(Level level, String cls, String method, String msg, Object[] params, Throwable t) {
    if (!isLoggable(level)) return;
    LogRecord r = new LogRecord(level, msg);
    r.setSourceClassName(cls);
    r.setSourceMethodName(method);
    r.setParameters(params);
    r.setThrown(t);
    r.setResourceBundle(getResourceBundle());
    r.setResourceBundleName(getResourceBundleName());
    r.setLoggerName(getName());
    log(r);
  }

  /** Logs a thrown exception at the given level (THROW message, as Logger.throwing does at FINER). */
  public void throwing(Level level, String cls, String method, Throwable t) {
    logp(level, cls, method, "THROW", (Object[]) null, t);
  }

  /** A parameter may be one value, an array of values or the exception to log. */
  private void at(Level level, String cls, String method, String msg, Object param) {
    if (!isLoggable(level)) return;
    if (param instanceof Throwable) logp(level, cls, method, msg, (Object[]) null, (Throwable) param);
    else if (param instanceof Object[]) logp(level, cls, method, msg, (Object[]) param, null);
    else logp(level, cls, method, msg, new Object[] { param }, null);
  }

  /** Message key from the named bundle, formatted with the parameters, plus a throwable. */
  public void logrb(Level level, String cls, String method, String bundle, String msg, Object[] params, Throwable t) {
    if (!isLoggable(level)) return;
    java.util.logging.LogRecord r = new java.util.logging.LogRecord(level, msg);
    r.setSourceClassName(cls);
    r.setSourceMethodName(method);
    r.setParameters(params);
    r.setThrown(t);
    if (bundle != null) {
      try {
        r.setResourceBundle(java.util.ResourceBundle.getBundle(bundle));
        r.setResourceBundleName(bundle);
      } catch (java.util.MissingResourceException e) {
        // log the key itself
      }
    }
    r.setLoggerName(getName());
    log(r);
  }
}
