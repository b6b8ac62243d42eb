// Stand-in for oracle.webcenter.peopleconnections.profile.ProfileException: a profile could not be read.
package oracle.webcenter.peopleconnections.profile;

public class ProfileException extends RuntimeException {
  public ProfileException(String message) {
    super(message);
  }
}
