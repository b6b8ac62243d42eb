// Stand-in for an element of a catalog definition (a folder or a resource entry).
package oracle.adf.rc.catalog;

public class CatalogElement {
  private final String mId;
  private final ElementAttributes mAttributes = new ElementAttributes();
  public CatalogElement(String id) { mId = id; }
  public String getId() { return mId; }
  public ElementAttributes getLocalAttributes() { return mAttributes; }
}
