// Stand-in for the IDE wizard state shared between pages.
package oracle.ide.panels;

public class TraversableContext {
}
