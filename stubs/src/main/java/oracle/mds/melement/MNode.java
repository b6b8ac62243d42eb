// Stand-in for a node of a metadata bean tree (1 = element, as in DOM).
package oracle.mds.melement;

public interface MNode {
  short ELEMENT_NODE = 1;

  short getNodeType();
}
