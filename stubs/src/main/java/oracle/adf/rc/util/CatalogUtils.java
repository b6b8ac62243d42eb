// Stand-in for the resource catalog's argument checks and schema context.
package oracle.adf.rc.util;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.spi.jndi.InMemoryContext;

public final class CatalogUtils {
  public static void checkNotNull(String cls, String method, String name, Object value) throws CatalogException {
    if (value == null) throw new CatalogException(cls + "." + method + ": " + name + " is null");
  }

  public static void checkRequiredString(String cls, String method, String name, String value) throws CatalogException {
    if (value == null || value.trim().isEmpty()) throw new CatalogException(cls + "." + method + ": " + name + " is empty");
  }

  /** Returns an empty in-memory directory context for schema entries. */
  public static DirContext getSchemaContext(Hashtable env) {
    try {
      return new InMemoryContext(null, new CatalogReference("schema"), env) {
        protected DirContext getLocalSchema() { return null; }
        protected Attributes getLocalAttributes(String[] ids) { return new BasicAttributes(); }
        protected void loadCache() { }
        public RepositoryReference getRepositoryReference() { return null; }
      };
    } catch (NamingException e) {
      throw new IllegalStateException(e);
    }
  }
}
