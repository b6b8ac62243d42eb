// Stand-in for a binding factory entry of the data bindings: a namespace and its factory class.
package oracle.adfdt.model.objects;

public class Factory {
  private String mNameSpace;
  private String mClassName;

  public String getNameSpace() {
    return mNameSpace;
  }

  public void setNameSpace(String nameSpace) {
    mNameSpace = nameSpace;
  }

  public String getClassName() {
    return mClassName;
  }

  public void setClassName(String className) {
    mClassName = className;
  }
}
