// Stand-in for a named parameter given to a catalog factory.
package oracle.adf.rc.parameter;

public class Parameter {
  private final String mValue;
  public Parameter(String value) { mValue = value; }
  public String getValue() { return mValue; }
}
