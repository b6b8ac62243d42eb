// Stand-in for the resource catalog's in-memory folder: a JNDI directory context whose entries
// (objects and their attributes) are cached in a map, filled once by the subclass's loadCache.
package oracle.adf.rc.spi.jndi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;

public abstract class InMemoryContext implements CatalogContext {
  private CatalogReference mCatalogRef;
  private final Hashtable mEnv;
  private final Map<String, Object> mObjects = new LinkedHashMap<String, Object>();
  private final Map<String, Attributes> mAttributes = new LinkedHashMap<String, Attributes>();
  private boolean mLoaded;

  protected InMemoryContext(CatalogContext parent, CatalogReference catalogRef, Hashtable env) throws NamingException {
    mCatalogRef = catalogRef;
    mEnv = env == null ? new Hashtable() : (Hashtable)env.clone();
  }

  protected abstract DirContext getLocalSchema();
  protected abstract Attributes getLocalAttributes(String[] attrIds);
  protected abstract void loadCache();

  /** Stores an entry of this folder with its attributes (none given: a resource's own). */
  protected void cacheObject(String name, Object obj, Attributes attrs) {
    mObjects.put(name, obj);
    if (attrs == null && obj instanceof oracle.adf.rc.resource.Resource)
      try { attrs = ((oracle.adf.rc.resource.Resource)obj).getAttributes(); } catch (Exception e) { }
    mAttributes.put(name, attrs != null ? attrs : new BasicAttributes());
  }

  private synchronized void ensureLoaded() {
    if (!mLoaded) { mLoaded = true; loadCache(); }
  }

  /** Drops the cached entries; the next lookup loads them again. */
  public synchronized void invalidateCache() { mObjects.clear(); mAttributes.clear(); mLoaded = false; }

  protected Hashtable getEnvInternal() { return mEnv; }
  public CatalogReference getCatalogReference() { return mCatalogRef; }
  public Attributes getAttributes() { return getLocalAttributes(null); }
  public void setCatalogReference(CatalogReference ref) { mCatalogRef = ref; }

  private String attr(String id) {
    try { javax.naming.directory.Attribute a = getAttributes().get(id); return a == null ? null : String.valueOf(a.get()); }
    catch (Exception e) { return null; }
  }
  /** Labels of a folder shown as a resource: its "Title" attribute, else its name. */
  public String getShortLabel() { String t = attr("Title"); return t != null ? t : (mCatalogRef == null ? null : mCatalogRef.getName()); }
  public String getLongLabel() { return getShortLabel(); }
  public String getToolTipText() { return attr("Description"); }
  public javax.swing.Icon getIcon() { return null; }

  private static final class Enum<T> implements NamingEnumeration<T> {
    private final Iterator<T> mIt;
    Enum(List<T> l) { mIt = l.iterator(); }
    public T next() { return mIt.next(); }
    public boolean hasMore() { return mIt.hasNext(); }
    public void close() { }
    public boolean hasMoreElements() { return mIt.hasNext(); }
    public T nextElement() { return mIt.next(); }
  }

  private Object find(String name) throws NamingException {
    ensureLoaded();
    // An empty name gives back this same folder object, whereas the JNDI Context contract has a
    // lookup of an empty name return a new instance of the context whose environment can be
    // changed on its own.
    if (name == null || name.isEmpty()) return this;
    int i = name.indexOf('/');
    String head = i < 0 ? name : name.substring(0, i);
    Object o = mObjects.get(head);
    if (o == null) throw new NameNotFoundException(name);
    if (i < 0) return o;
    if (o instanceof Context) return ((Context)o).lookup(name.substring(i + 1));
    throw new NameNotFoundException(name);
  }

  public Object lookup(String name) throws NamingException { return find(name); }
  public Object lookup(Name name) throws NamingException { return find(name.toString()); }
  public Object lookupLink(String name) throws NamingException { return find(name); }
  public Object lookupLink(Name name) throws NamingException { return find(name.toString()); }
  /**
   * Binding a name that is already in use replaces that entry, just as rebind does, whereas the
   * JNDI Context contract has bind throw NameAlreadyBoundException.
   */
  public void bind(String name, Object obj) throws NamingException { cacheObject(name, obj, null); }
  public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
  public void rebind(String name, Object obj) throws NamingException { cacheObject(name, obj, null); }
  public void rebind(Name name, Object obj) throws NamingException { rebind(name.toString(), obj); }
  public void unbind(String name) throws NamingException { mObjects.remove(name); mAttributes.remove(name); }
  public void unbind(Name name) throws NamingException { unbind(name.toString()); }
  /**
   * Renaming onto a name that is already in use overwrites that entry, whereas the JNDI Context
   * contract has rename throw NameAlreadyBoundException.
   */
  public void rename(String oldName, String newName) throws NamingException {
    Object o = find(oldName);
    Attributes a = mAttributes.get(oldName);
    unbind(oldName);
    cacheObject(newName, o, a);
  }
  public void rename(Name oldName, Name newName) throws NamingException { rename(oldName.toString(), newName.toString()); }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
    Object o = find(name);
    if (o != this) return ((Context)o).list("");
    List<NameClassPair> l = new ArrayList<NameClassPair>();
    for (Map.Entry<String, Object> e : mObjects.entrySet()) l.add(new NameClassPair(e.getKey(), e.getValue().getClass().getName()));
    return new Enum<NameClassPair>(l);
  }
  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { return list(name.toString()); }
  public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
    Object o = find(name);
    if (o != this) return ((Context)o).listBindings("");
    List<Binding> l = new ArrayList<Binding>();
    for (Map.Entry<String, Object> e : mObjects.entrySet()) l.add(new Binding(e.getKey(), e.getValue()));
    return new Enum<Binding>(l);
  }
  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { return listBindings(name.toString()); }

  public void destroySubcontext(String name) throws NamingException { unbind(name); }
  public void destroySubcontext(Name name) throws NamingException { unbind(name); }
  public Context createSubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }
  public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
  public NameParser getNameParser(String name) { return n -> new CompositeName(n); }
  public NameParser getNameParser(Name name) { return getNameParser(""); }
  public Name composeName(Name name, Name prefix) throws NamingException { return ((Name)prefix.clone()).addAll(name); }
  public String composeName(String name, String prefix) { return prefix == null || prefix.isEmpty() ? name : prefix + "/" + name; }
  public Object addToEnvironment(String prop, Object val) { return mEnv.put(prop, val); }
  public Object removeFromEnvironment(String prop) { return mEnv.remove(prop); }
  public Hashtable<?, ?> getEnvironment() { return (Hashtable<?, ?>)mEnv.clone(); }
  public void close() throws NamingException { }
  public String getNameInNamespace() { return mCatalogRef == null ? "" : mCatalogRef.toString(); }

  public Attributes getAttributes(String name) throws NamingException { return getAttributes(name, null); }
  public Attributes getAttributes(Name name) throws NamingException { return getAttributes(name.toString(), null); }
  public Attributes getAttributes(Name name, String[] ids) throws NamingException { return getAttributes(name.toString(), ids); }
  public Attributes getAttributes(String name, String[] ids) throws NamingException {
    if (name == null || name.isEmpty()) return getLocalAttributes(ids);
    if (name.indexOf('/') < 0) { find(name); Attributes a = mAttributes.get(name); return a != null ? a : new BasicAttributes(); }
    Object o = find(name.substring(0, name.lastIndexOf('/')));
    return ((DirContext)o).getAttributes(name.substring(name.lastIndexOf('/') + 1), ids);
  }
  public void modifyAttributes(Name name, int op, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
  public void modifyAttributes(String name, int op, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
  public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException { throw new OperationNotSupportedException(); }
  public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException { throw new OperationNotSupportedException(); }
  /**
   * Like the two-argument bind, this replaces an existing entry instead of throwing
   * NameAlreadyBoundException as the DirContext contract specifies.
   */
  public void bind(Name name, Object obj, Attributes attrs) throws NamingException { cacheObject(name.toString(), obj, attrs); }
  public void bind(String name, Object obj, Attributes attrs) throws NamingException { cacheObject(name, obj, attrs); }
  public void rebind(Name name, Object obj, Attributes attrs) throws NamingException { cacheObject(name.toString(), obj, attrs); }
  public void rebind(String name, Object obj, Attributes attrs) throws NamingException { cacheObject(name, obj, attrs); }
  public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
  public DirContext createSubcontext(String name, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
  public DirContext getSchema(Name name) { return getLocalSchema(); }
  public DirContext getSchema(String name) { return getLocalSchema(); }
  public DirContext getSchemaClassDefinition(Name name) throws NamingException { throw new OperationNotSupportedException(); }
  public DirContext getSchemaClassDefinition(String name) throws NamingException { throw new OperationNotSupportedException(); }
  public NamingEnumeration<SearchResult> search(Name n, Attributes a, String[] r) throws NamingException { return search(n.toString(), a, r); }
  public NamingEnumeration<SearchResult> search(String n, Attributes a) throws NamingException { return search(n, a, null); }
  public NamingEnumeration<SearchResult> search(Name n, Attributes a) throws NamingException { return search(n.toString(), a, null); }
  /** Entries of the folder holding all the given attribute values. */
  public NamingEnumeration<SearchResult> search(String n, Attributes match, String[] ret) throws NamingException {
    Object o = find(n);
    if (o != this) return ((DirContext)o).search("", match, ret);
    List<SearchResult> l = new ArrayList<SearchResult>();
    for (Map.Entry<String, Object> e : mObjects.entrySet()) {
      Attributes a = mAttributes.get(e.getKey());
      boolean ok = true;
      if (match != null) {
        NamingEnumeration<? extends javax.naming.directory.Attribute> all = match.getAll();
        while (ok && all.hasMore()) {
          javax.naming.directory.Attribute m = all.next();
          javax.naming.directory.Attribute have = a.get(m.getID());
          ok = have != null && (m.size() == 0 || have.contains(m.get()));
        }
      }
      if (ok) l.add(new SearchResult(e.getKey(), e.getValue(), a));
    }
    return new Enum<SearchResult>(l);
  }
  public NamingEnumeration<SearchResult> search(Name n, String f, SearchControls c) throws NamingException { throw new OperationNotSupportedException(); }
  public NamingEnumeration<SearchResult> search(String n, String f, SearchControls c) throws NamingException { throw new OperationNotSupportedException(); }
  public NamingEnumeration<SearchResult> search(Name n, String f, Object[] a, SearchControls c) throws NamingException { throw new OperationNotSupportedException(); }
  public NamingEnumeration<SearchResult> search(String n, String f, Object[] a, SearchControls c) throws NamingException { throw new OperationNotSupportedException(); }
}
