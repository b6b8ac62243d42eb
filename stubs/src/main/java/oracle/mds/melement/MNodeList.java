// Stand-in for a list of metadata bean nodes.
package oracle.mds.melement;

public interface MNodeList {
  int length();

  MNode item(int index);
}
