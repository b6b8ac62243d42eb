// Stand-in for a reference to where a catalog resource is stored: repository id and path.
package oracle.adf.rc.core;

import java.io.Serializable;

public class RepositoryReference implements Serializable {
  private final String mRepositoryId, mPath;
  public RepositoryReference(String repositoryId, String path) { mRepositoryId = repositoryId; mPath = path; }
  public String toString() { return mRepositoryId + ":" + mPath; }
}
