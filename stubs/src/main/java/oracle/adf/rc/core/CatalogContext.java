// Stand-in for a folder of the resource catalog: a JNDI directory context with references.
package oracle.adf.rc.core;

import javax.naming.directory.DirContext;

public interface CatalogContext extends DirContext {
  CatalogReference getCatalogReference();
  RepositoryReference getRepositoryReference();
}
