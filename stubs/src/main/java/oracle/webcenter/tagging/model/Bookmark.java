// Stand-in for oracle.webcenter.tagging.model.Bookmark: a user's tags (space separated) on a resource.
package oracle.webcenter.tagging.model;

import java.io.Serializable;

public class Bookmark implements Serializable {
  private final Resource mResource;
  private final String mName;
  private final String mDescription;
  private final String mUser;
  private boolean mShared;
  private String mTagWords;

  Bookmark(Resource resource, String name, String description, String user) {
    mResource = resource;
    mName = name;
    mDescription = description;
    mUser = user;
  }

  public Resource getResource() { return mResource; }

  public boolean isShared() { return mShared; }

  public void setShared(boolean shared) { mShared = shared; }

  public String getTagWords() { return mTagWords; }

  public void setTagWords(String tagWords) { mTagWords = tagWords; }
}
