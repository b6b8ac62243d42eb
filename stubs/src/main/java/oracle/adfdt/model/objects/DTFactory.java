// Stand-in for a design-time binding factory entry of the data bindings.
package oracle.adfdt.model.objects;

public class DTFactory {
  private String mClassName;

  public String getClassName() {
    return mClassName;
  }

  public void setClassName(String className) {
    mClassName = className;
  }
}
