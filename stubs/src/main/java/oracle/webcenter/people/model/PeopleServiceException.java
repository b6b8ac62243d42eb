// Stand-in for oracle.webcenter.people.model.PeopleServiceException: failure of a contacts list.
package oracle.webcenter.people.model;

public class PeopleServiceException extends Exception {
  public PeopleServiceException(String key, Object[] args, Throwable cause) {
    super(key, cause);
  }
}
