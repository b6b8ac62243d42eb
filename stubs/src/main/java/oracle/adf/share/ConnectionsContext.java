// Stand-in for the framework's connections context: named connections kept in memory.
package oracle.adf.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class ConnectionsContext extends InitialContext {
  private final Map<String, Object> mBindings = new ConcurrentHashMap<>();

  public ConnectionsContext() throws NamingException {
    super(true); // lazy: no naming provider is ever consulted
  }

  @Override public Object lookup(String name) throws NamingException {
    Object o = mBindings.get(name);
    if (o == null) throw new NameNotFoundException(name);
    return o;
  }

  @Override public void bind(String name, Object obj) { mBindings.put(name, obj); }

  @Override public void rebind(String name, Object obj) { mBindings.put(name, obj); }

  @Override public void unbind(String name) { mBindings.remove(name); }
}
