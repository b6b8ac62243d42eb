// Stand-in for oracle.webcenter.peopleconnections.preference.PreferenceException: failure of the
// preferences store.
package oracle.webcenter.peopleconnections.preference;

public class PreferenceException extends RuntimeException {
}
