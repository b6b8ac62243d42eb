// Stand-in for the framework's service context: scopes, the current scope of the thread,
// the service registry and the extension registries, all kept in memory; scopes seeded from META-INF/scopes.
package oracle.webcenter.framework.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceContext {
  private static final ServiceContext sInstance = new ServiceContext();
  private final Map<String, Scope> mScopes = new ConcurrentHashMap<String, Scope>();
  private final Map<String, ExtensionRegistry> mExtRegs = new ConcurrentHashMap<String, ExtensionRegistry>();
  private final ServiceRegistry mServices = new ServiceRegistry();
  private final ThreadLocal<Scope> mCurrent = new ThreadLocal<Scope>();
  private final Scope mDefault;

  private ServiceContext() {
    mDefault = new Scope(Scope.DEFAULT_SCOPE_NAME);
    mScopes.put(mDefault.getName(), mDefault);
    seedScopes();
  }
  /** Scopes kept by the application's store: class path files META-INF/scopes, lines "name guid version". */
  private void seedScopes() {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      java.util.Enumeration<java.net.URL> urls = (cl != null ? cl : ServiceContext.class.getClassLoader()).getResources("META-INF/scopes");
      while (urls.hasMoreElements()) {
        try (java.io.InputStream in = urls.nextElement().openStream()) {
          for (String line : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\\R")) {
            String[] p = line.trim().split("\\s+");
            if (p.length == 3 && !p[0].startsWith("#"))
              mScopes.putIfAbsent(p[0], new Scope(p[0], p[1], null, null, p[2], false, null));
          }
        }
      }
    } catch (java.io.IOException e) {
      // no seeded scopes
    }
  }

  public static ServiceContext getContext() { return sInstance; }
  static boolean isInitialized() { return sInstance != null; }

  public Scope getDefaultScope() { return mDefault; }
  public Scope getScope() { Scope s = mCurrent.get(); return s != null ? s : mDefault; }
  public void setScope(Scope scope) { mCurrent.set(scope); }
  public ScopeHandler getScopeHandler() { return new ScopeHandler(this); }
  public ServiceRegistry getServiceRegistry() throws ServiceException { return mServices; }

  public ExtensionRegistry getExtensionRegistry(String registryId) throws ServiceException {
    return mExtRegs.computeIfAbsent(registryId, ExtensionRegistry::load);
  }

  public Scope findScope(String name) { return name == null ? null : mScopes.get(name); }

  public Scope findScopeByGUID(String guid) {
    for (Scope s : mScopes.values()) if (s.getGUID() != null && s.getGUID().equals(guid)) return s;
    return null;
  }

  public List<Scope> findAllScopes() { return new ArrayList<Scope>(mScopes.values()); }

  public Scope createScope(String name, Map<String, String> properties) throws ServiceException {
    return createScope(name, null, null, properties);
  }

  public Scope createScope(String name, String parentGUID, String securityParentGUID,
                           Map<String, String> properties) throws ServiceException {
    if (mScopes.containsKey(name)) throw new ScopeAlreadyExistsException("Scope exists: " + name);
    Scope s = new Scope(name, "s" + UUID.randomUUID().toString().replace("-", ""), parentGUID,
                        securityParentGUID, getRepositoryVersion(), false, properties);
    mScopes.put(name, s);
    writeScopeDocument(name, s.getGUID());
    return s;
  }

  /** The scope's scope.xml in the application's metadata store, which locks on a scope are taken on. */
  private static void writeScopeDocument(String name, String guid) {
    oracle.mds.core.MDSSession ms = session();
    org.w3c.dom.Document d;
    try {
      d = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
    org.w3c.dom.Element e = d.createElementNS("http://xmlns.oracle.com/webcenter/framework/scope", "scope");
    e.setAttribute("name", name);
    e.setAttribute("guid", guid);
    d.appendChild(e);
    ms.createMetadataObject(scopeDocumentPath(name), d);
    ms.flushChanges();
  }

  /** Drops the scope's scope.xml, so that the name may be taken again. */
  private static void deleteScopeDocument(String name) {
    oracle.mds.core.MDSSession ms = session();
    ms.deleteMetadataObject(oracle.mds.core.MOReference.create(scopeDocumentPath(name)));
    ms.flushChanges();
  }

  private static oracle.mds.core.MDSSession session() {
    return ((oracle.mds.core.MDSInstance)oracle.adf.share.ADFContext.getCurrent().getMDSInstanceAsObject())
      .createSession(null, null);
  }

  private static String scopeDocumentPath(String name) {
    return NamespacePolicy.constructMOName("oracle.webcenter.framework.scope", name, "scope.xml", NamespacePolicy.MOType.FILE);
  }

  private final Map<String, String> mAttributes = new ConcurrentHashMap<String, String>();
  public void setAttribute(String name, String value) { if (value == null) mAttributes.remove(name); else mAttributes.put(name, value); }
  /** Version of the scope repository (used in export archives). */
  public String getRepositoryVersion() { return "11.1.1.4.0"; }

  public void setScopeParent(String scopeGUID, String parentGUID) throws ServiceException {
    Scope s = findScopeByGUID(scopeGUID);
    if (s == null) throw new ServiceNotFoundException("No scope " + scopeGUID);
    s.setParentGUID(parentGUID);
  }

  public void setScopeProperties(String scopeGUID, Map<String, String> properties) throws ServiceException {
    Scope s = findScopeByGUID(scopeGUID);
    if (s == null) throw new ServiceNotFoundException("No scope " + scopeGUID);
    if (properties != null) s.getProperties().putAll(properties);
  }

  public void deleteScope(String name) throws ServiceException {
    mScopes.remove(name);
    deleteScopeDocument(name);
  }

  /** Registers a scope imported from an archive (name and GUID kept) unless one of that name exists. */
  public void addScope(Scope scope) {
    if (mScopes.putIfAbsent(scope.getName(), scope) == null)
      writeScopeDocument(scope.getName(), scope.getGUID());
  }

  public void renameScope(String oldName, String newName) throws ServiceException {
    Scope s = mScopes.remove(oldName);
    if (s == null) throw new ServiceNotFoundException("No scope " + oldName);
    mScopes.put(newName, new Scope(newName, s.getGUID(), s.getParentGUID(), s.getSecurityParentGUID(),
                                   s.getVersion(), s.isCustom(), s.getProperties()));
    deleteScopeDocument(oldName);
    writeScopeDocument(newName, s.getGUID());
  }

  public void setScopeSecurityParent(String scopeGUID, String securityParentGUID) throws ServiceException {
    Scope s = findScopeByGUID(scopeGUID);
    if (s == null) throw new ServiceNotFoundException("No scope " + scopeGUID);
    s.setSecurityParentGUID(securityParentGUID);
  }
}
