// Stand-in for oracle.webcenter.command.CopyOptions: what copying a scope's service data takes.
package oracle.webcenter.command;

public class CopyOptions {
  public enum CopyMode {
    ALL
  }

  private final CopyMode mMode;

  public CopyOptions(CopyMode mode) {
    mMode = mode;
  }
}
