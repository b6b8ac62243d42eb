// Stand-in for the resource catalog element types.
package oracle.webcenter.rc.dt.model;

public enum ElementType {
  navigationDefinition
}
