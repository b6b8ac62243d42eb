package oracle.webcenter.webcenterapp.view.shell;

import java.util.Map;

import javax.faces.event.ActionEvent;

import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;

/**
 * An interface implemented by instances of WebCenterShellHandler which naturally represent
 * shell panels (e.g the shell's top or side panels). The intent of this interface is to channel 
 * applicaton-code-initiated requests for shell resizings (ie width or height changes), expand 
 * /collapse operations, and other control ops.
 */
public interface WebCenterShellPanel {
  /**
   * Queries whether the panel is 'locked', meaning the user
   * can't expand/collapse it.
   * @return true if locked
   */
  boolean isLocked() throws ShellException;;

  /**
   * Queries whether the panel is to be rendered, meaning that the resource
   * content for the panel is to be displayed.
   * @return true if panel is rendered
   */
  boolean isRendered() throws ShellException;;

  /**
   * Queries whether the panel is expanded (ie open) or not.
   * @return true if the panel is expanded
   */
  boolean isExpanded() throws ShellException;;

  /**
   * Queries the calculated width for the panel, ie how many pixels
   * wide the panel is, regardless of whether it's expanded or not.
   * Expanded panels may have different widths than collapsed
   * panels.
   * @return the calculated with of the panel
   */
  int getCalculatedWidth() throws ShellException;;

  /**
   * Queries the calculated height for the panel, ie how many pixels
   * high the panel is, regardless of whether it's expanded or not.
   * Expanded panels may have different heights than collapsed
   * panels.
   * @return the calculated height of the panel
   */
  int getCalculatedHeight() throws ShellException;;

  /**
   * Queries the qualified Id of the taskflow resource managed by
   * this shell panel.
   * @return taskflow resource Id
   */
  String getTaskFlowId();

  /**
   * Parameters passed to the task flow hosted by this panel; the map keys are parameter names.
   */
  Map<String, Object> getTaskFlowParameters() throws ShellException;

  /**
   * Initiates panel expansion.  Does nothing if the panel is
   * already expanded.
   * @param ae action event
   */
  void expand(ActionEvent ae) throws ShellException;;

  /**
   * Initiates panel collapse.  Does nothing if the panel is
   * already collapsed.
   * @param ae action event
   */
  void collapse(ActionEvent ae) throws ShellException;;
}
