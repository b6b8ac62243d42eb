// Stand-in for what a filter mapping targets.
package oracle.webcenter.dt.config.war;

public enum FilterMappingType {
  SERVLET, URL_PATTERN
}
