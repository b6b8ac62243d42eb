// Stand-in for the resource catalog's JNDI environment keys.
package oracle.adf.rc;

public interface EnvironmentConstants {
  String CATALOG_REFERENCE = "oracle.adf.rc.catalogReference";
  String PARAMETERS = "oracle.adf.rc.parameters";
}
