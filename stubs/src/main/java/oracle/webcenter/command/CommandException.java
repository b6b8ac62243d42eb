// Stand-in for oracle.webcenter.command.CommandException: failure of service commands, with the cause per
// service.
package oracle.webcenter.command;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandException extends RuntimeException {
  private final Map<String, Throwable> mCauses = new LinkedHashMap<String, Throwable>();

  public CommandException(Throwable cause) {
    super(cause);
  }
}
