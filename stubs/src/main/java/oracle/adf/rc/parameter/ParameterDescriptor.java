// Stand-in for the description of a parameter a catalog factory accepts.
package oracle.adf.rc.parameter;

public class ParameterDescriptor {
}
