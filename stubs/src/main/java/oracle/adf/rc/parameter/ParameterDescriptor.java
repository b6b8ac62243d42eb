// Stand-in for the description of a parameter a catalog factory accepts.
package oracle.adf.rc.parameter;

public class ParameterDescriptor {
  private final String mName;
  private final boolean mRequired;
  public ParameterDescriptor(String name, boolean required) { mName = name; mRequired = required; }
  public String getName() { return mName; }
  public boolean isRequired() { return mRequired; }
}
