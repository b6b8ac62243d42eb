// Stand-in for a metadata session: reads documents of its instance, keeps the objects it changes,
// creates or deletes, and writes the changed ones on flushChanges (failing if another session wrote
// one of them meanwhile).
package oracle.mds.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.mds.persistence.PTransaction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MDSSession {
  private final MDSInstance mInstance;
  private final SessionOptions mOptions;
  private final Map<String, MetadataObject> mChanged = new LinkedHashMap<>();
  private final Set<String> mDeleted = new LinkedHashSet<>();
  private PTransaction mTransaction;

  MDSSession(MDSInstance instance, SessionOptions options) {
    mInstance = instance;
    // A session opened without options reads committed documents with no customization.
    mOptions = options != null ? options : new SessionOptions(IsolationLevel.READ_COMMITTED, null, null);
  }

  public MDSInstance getMDSInstance() { return mInstance; }

  public SessionOptions getSessionOptions() { return mOptions; }

  public java.util.Locale getLocale() {
    return mOptions == null || mOptions.getLocale() == null ? java.util.Locale.getDefault() : mOptions.getLocale();
  }

  /** Persistence context of the session (the session itself in this store). */
  public Object getPContext() { return this; }

  public oracle.mds.persistence.PManager getPersistenceManager() { return mInstance.getPersistenceManager(); }

  public synchronized PTransaction getPTransaction() {
    if (mTransaction == null) mTransaction = new oracle.mds.internal.persistence.InternalPTransaction(this);
    return mTransaction;
  }

  public MOReference getMOReference(String absoluteName) {
    if (!exists(absoluteName))
      throw new MetadataNotFoundException("No metadata object at " + absoluteName);
    return MOReference.create(absoluteName);
  }

  public MetadataObject getMetadataObject(String absoluteName) {
    MetadataObject mo = mChanged.get(absoluteName);
    return mo != null ? mo : load(absoluteName, false);
  }

  public MetadataObject getMetadataObject(MOReference ref) {
    return getMetadataObject(ref.getAbsoluteName());
  }

  public MetadataObject getMutableMO(MOReference ref) {
    String path = ref.getAbsoluteName();
    MetadataObject mo = mChanged.get(path);
    if (mo == null) {
      mo = load(path, true);
      mChanged.put(path, mo);
    }
    return mo;
  }

  /** Through a per-user layer of the classes: the base document with the user's changes kept in that layer. */
  public MetadataObject getMetadataObject(String absoluteName, oracle.mds.cust.CustClassList custClasses,
                                          java.util.Locale locale) {
    String layer = custClasses == null ? absoluteName : custClasses.layerPath(absoluteName);
    if (layer.equals(absoluteName) || mChanged.containsKey(layer) || !exists(layer))
      return getMetadataObject(mChanged.containsKey(layer) ? layer : absoluteName);
    return layered(absoluteName, layer, false);
  }

  public MetadataObject getMetadataObject(MOReference ref, oracle.mds.cust.CustClassList custClasses,
                                          java.util.Locale locale) {
    return getMetadataObject(ref.getAbsoluteName(), custClasses, locale);
  }

  /**
   * For update in the per-user layer of the classes: the current base document with the user's changes applied; on
   * flush the layer keeps only what then differs from the base.
   */
  public MetadataObject getMutableMO(MOReference ref, oracle.mds.cust.CustClassList custClasses,
                                     java.util.Locale locale) {
    String path = ref.getAbsoluteName();
    String layer = custClasses == null ? path : custClasses.layerPath(path);
    if (layer.equals(path) || mChanged.containsKey(layer)) return getMutableMO(MOReference.create(layer));
    MetadataObject mo = layered(path, layer, true);
    mChanged.put(layer, mo);
    return mo;
  }

  /** The base document with the changes kept in the layer applied, as the layer's object. */
  private MetadataObject layered(String path, String layer, boolean mutable) {
    MetadataObject mo = load(path, mutable);
    if (exists(layer)) Customization.apply(mInstance.readDocument(layer), mo.mDocument);
    mo.init(this, layer, mo.mDocument, mInstance.version(layer), mutable);
    mo.mBase = path;
    return mo;
  }

  public MetadataObject getMutableMO(String absoluteName) {
    return getMutableMO(MOReference.create(absoluteName));
  }

  /** Creates a document-only object at the path from the given document. */
  public MetadataObject createMetadataObject(String absoluteName, Document document) {
    MetadataObject mo = newObject(document);
    addNew(absoluteName, mo);
    mo.mDocument = document;
    return mo;
  }

  void addNew(String path, MetadataObject mo) {
    if (exists(path)) throw new MetadataExistsException("Metadata object exists: " + path);
    mo.init(this, path, null, mInstance.version(path), true);
    mDeleted.remove(path);
    mChanged.put(path, mo);
  }

  public void deleteMetadataObject(MOReference ref) {
    String path = ref.getAbsoluteName();
    mChanged.remove(path);
    mDeleted.add(path);
  }

  /** Customizations are not layered in this store: the base document stays as it is. */
  public void deleteAllCustomizations(MOReference ref) {
  }

  public void deleteAllCustomizations(MOReference ref, Object customizationClass) {
  }

  public void deleteCustomization(MOReference ref, Object customizationClass) {
  }

  /** Objects taken for update count only once they differ from what was read. */
  public boolean hasChanges() {
    if (!mDeleted.isEmpty()) return true;
    for (MetadataObject mo : mChanged.values())
      if (mo.isChanged()) return true;
    return false;
  }

  /** Writes the changed objects; unchanged ones are dropped, so the next read sees the store. */
  public synchronized void flushChanges() {
    for (String p : mDeleted) mInstance.delete(p);
    for (Map.Entry<String, MetadataObject> e : mChanged.entrySet()) {
      MetadataObject mo = e.getValue();
      if (!mo.isChanged()) continue;
      Document doc = mo.mBase == null ? mo.toDocument() : Customization.of(mInstance.readDocument(mo.mBase), mo.toDocument());
      mInstance.writeDocument(e.getKey(), doc, mo.mVersion);
      mo.mVersion = mInstance.version(e.getKey());
    }
    mChanged.clear();
    mDeleted.clear();
    if (mTransaction != null) mTransaction.getVersionSupport().releaseLocks();
  }

  public void flushChanges(boolean validate, ValidationType[] validations) {
    flushChanges();
  }

  /** Ends the session: its unsaved changes and locks go. */
  public void release() {
    cancelChanges();
  }

  public void cancelChanges() {
    mChanged.clear();
    mDeleted.clear();
    if (mTransaction != null) mTransaction.getVersionSupport().releaseLocks();
  }

  boolean exists(String path) {
    if (mDeleted.contains(path)) return false;
    return mChanged.containsKey(path) || mInstance.exists(path);
  }

  boolean isDeleted(String path) { return mDeleted.contains(path); }

  void writeStream(String path, byte[] data) { mInstance.writeStream(path, data); }

  private MetadataObject load(String path, boolean mutable) {
    Document doc = mDeleted.contains(path) ? null : mInstance.readDocument(path);
    if (doc == null) throw new MetadataNotFoundException("No metadata object at " + path);
    MetadataObject mo = newObject(doc);
    mo.init(this, path, doc, mInstance.version(path), mutable);
    return mo;
  }

  private static MetadataObject newObject(Document doc) {
    Element root = doc == null ? null : doc.getDocumentElement();
    if (root != null) {
      Class<?> c = MDSInstance.getMOClass(new QName(root.getNamespaceURI() == null ? "" : root.getNamespaceURI(),
                                                    root.getLocalName() == null ? root.getNodeName() : root.getLocalName()));
      if (c != null) {
        try {
          return (MetadataObject) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new oracle.mds.exception.MDSException("Cannot create " + c.getName(), e);
        }
      }
    }
    return new MetadataObject();
  }
}
