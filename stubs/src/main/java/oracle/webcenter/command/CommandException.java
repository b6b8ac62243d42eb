// Stand-in for oracle.webcenter.command.CommandException: failure of service commands.
package oracle.webcenter.command;

public class CommandException extends RuntimeException {
  public CommandException(Throwable cause) {
    super(cause);
  }
}
