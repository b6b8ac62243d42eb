// Stand-in for a named parameter given to a catalog factory.
package oracle.adf.rc.parameter;

public class Parameter {
  private final String mName, mValue;
  public Parameter(String name, String value) { mName = name; mValue = value; }
  public String getName() { return mName; }
  public String getValue() { return mValue; }
}
