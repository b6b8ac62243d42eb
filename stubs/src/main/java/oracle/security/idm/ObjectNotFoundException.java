// Stand-in for oracle.security.idm.ObjectNotFoundException: no identity of the name searched.
package oracle.security.idm;

public class ObjectNotFoundException extends IMException {
  public ObjectNotFoundException(String message) {
    super(message);
  }
  public ObjectNotFoundException() {
  }
}
