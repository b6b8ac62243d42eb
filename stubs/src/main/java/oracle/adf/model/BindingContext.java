// Stand-in for the binding context: the application's data controls and page bindings. Both are
// declared in the class path resources "META-INF/page-definitions.properties": lines
// "datacontrol.<name>=<class>" (a bean whose public methods the bindings run), "<view id>=<data control>"
// and "<view id>#<binding>=[<data control>.]<method>|<argument expression>|..." (arguments are EL,
// evaluated when the binding runs) or "<view id>#<binding>=@[<data control>.]<property>" (an attribute
// binding); "errorhandler=<class>" names the application's handler of binding errors.
package oracle.adf.model;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adf.model.binding.DCOperationBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;

public class BindingContext implements Serializable {
  /** Session attribute under which the application keeps its binding context. */
  public static final String CONTEXT_ID = "data";

  private static Properties sDefinitions;

  private final Map<String, DCDataControl> mDataControls = new ConcurrentHashMap<>();
  private final Map<String, DCBindingContainerDef> mDefs = new ConcurrentHashMap<>();
  private final Map<String, DCBindingContainer> mContainers = new ConcurrentHashMap<>();

  private static synchronized Properties definitions() {
    if (sDefinitions == null) {
      Properties p = new Properties();
      try {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Enumeration<URL> urls = cl.getResources("META-INF/page-definitions.properties");
        while (urls.hasMoreElements()) {
          try (InputStream in = urls.nextElement().openStream()) {
            p.load(in);
          }
        }
      } catch (java.io.IOException e) {
        throw new IllegalStateException("Cannot read the page definitions: " + e);
      }
      sDefinitions = p;
    }
    return sDefinitions;
  }

  /** The data control of that name, made on first use from its declared class. */
  public DCDataControl findDataControl(String name) {
    String cls = name == null ? null : definitions().getProperty("datacontrol." + name);
    if (cls == null) return mDataControls.get(name);
    return mDataControls.computeIfAbsent(name, n -> {
      try {
        return new DCDataControl(n, Class.forName(cls, true, Thread.currentThread().getContextClassLoader())
                                          .getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot make the data control " + n + ": " + e);
      }
    });
  }

  public DCBindingContainerDef findBindingContainerDefByPath(String pagePath) {
    return pagePath == null ? null : mDefs.get(pagePath);
  }

  /** New bindings of the page of that view id (their results not yet read), or null when it declares none. */
  public DCBindingContainer findBindingContainerByPath(String pagePath) {
    String dc = pagePath == null ? null : definitions().getProperty(pagePath);
    if (dc == null) return pagePath == null ? null : mContainers.get(pagePath);
    DCBindingContainer bc = new DCBindingContainer(findDataControl(dc));
    String eh = definitions().getProperty("errorhandler");
    try {
      bc.setErrorHandler(eh == null ? new DCErrorHandlerImpl(false) : (DCErrorHandlerImpl)Class.forName(
        eh, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the error handler " + eh + ": " + e);
    }
    String prefix = pagePath + "#";
    for (String key : definitions().stringPropertyNames()) {
      if (key.startsWith(prefix)) {
        String def = definitions().getProperty(key);
        boolean attribute = def.startsWith("@");
        String[] m = def.substring(attribute ? 1 : 0).split("\\|");
        int dot = m[0].indexOf('.');
        DCDataControl control = dot < 0 ? bc.getDataControl() : findDataControl(m[0].substring(0, dot));
        String name = m[0].substring(dot + 1);
        if (attribute) {
          bc.put(key.substring(prefix.length()), new JUCtrlAttrsBinding(control.getDataProvider(), name));
          continue;
        }
        DCOperationBinding op = new DCOperationBinding(bc, control, name);
        for (int i = 1; i < m.length; i++) op.getParamsMap().put("arg" + i, m[i]);
        bc.put(key.substring(prefix.length()), op);
      }
    }
    return bc;
  }
}
