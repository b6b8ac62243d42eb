// Stand-in for the resource catalog's checked exception.
package oracle.adf.rc.exception;

public class CatalogException extends Exception {
  public CatalogException() { }
  public CatalogException(String message) { super(message); }
  public CatalogException(String message, Throwable cause) { super(message, cause); }
  public CatalogException(Throwable cause) { super(cause); }
}
