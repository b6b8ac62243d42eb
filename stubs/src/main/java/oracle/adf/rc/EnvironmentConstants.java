// Stand-in for the resource catalog's JNDI environment keys.
package oracle.adf.rc;

public interface EnvironmentConstants {
}
