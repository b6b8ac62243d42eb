// Stand-in for the IDE extension entry point: the host calls initialize once when it loads the add-in.
package oracle.ide;

public interface Addin {
  void initialize();
}
