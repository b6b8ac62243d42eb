// Stand-in for oracle.webcenter.note.model.security.NotePermission: the permission of the note service on a scope.
package oracle.webcenter.note.model.security;

import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class NotePermission extends WebCenterResourcePermission {
  public NotePermission(String name, String actions) {
    super(name, actions);
  }
}
