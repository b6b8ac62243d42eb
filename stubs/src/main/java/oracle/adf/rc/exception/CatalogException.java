// Stand-in for the resource catalog's checked exception.
package oracle.adf.rc.exception;

public class CatalogException extends Exception {
  public CatalogException(String message) { super(message); }
  public CatalogException(Throwable cause) { super(cause); }
}
