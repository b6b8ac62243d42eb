// Stand-in for the rich drag-and-drop action.
package oracle.adf.view.rich.dnd;

public enum DnDAction {
  NONE, MOVE
}
