// Stand-in for a page definition usage of the data bindings: an id and the dotted path of the page definition.
package oracle.adfdt.model.objects;

public class PageDefinitionUsage {
  private String mId;
  private String mPath;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getPath() {
    return mPath;
  }

  public void setPath(String path) {
    mPath = path;
  }
}
