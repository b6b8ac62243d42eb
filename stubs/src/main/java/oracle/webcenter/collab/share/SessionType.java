// Stand-in for the collaboration session types: one per collaboration service.
package oracle.webcenter.collab.share;

public enum SessionType {
  IMP_SESSION
}
