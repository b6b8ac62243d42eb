// Stand-in for the framework's extension registry: extensions kept by id in memory.
package oracle.webcenter.framework.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionRegistry {
  private final Map<String, Extension> mExtensions = new ConcurrentHashMap<String, Extension>();
  public void addExtension(Extension extension) { mExtensions.put(extension.getId(), extension); }
  public Extension findExtension(String id) { return id == null ? null : mExtensions.get(id); }
  public List<Extension> findAllConfiguredExtensions() { return new ArrayList<Extension>(mExtensions.values()); }
}
