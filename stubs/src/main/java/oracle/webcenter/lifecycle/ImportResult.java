// Stand-in for the outcome of an import.
package oracle.webcenter.lifecycle;

public class ImportResult {
}
