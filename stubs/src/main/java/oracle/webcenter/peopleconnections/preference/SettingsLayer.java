// Stand-in for oracle.webcenter.peopleconnections.preference.SettingsLayer: where a preference is set; a
// later layer in a lookup overrides an earlier one.
package oracle.webcenter.peopleconnections.preference;

public enum SettingsLayer {
  SYSTEM, SITE, USER
}
