// Stand-in for the rich RichCommandMenuItem component, a link as RichCommandImageLink is (client listeners too).
package oracle.adf.view.rich.component.rich.nav;

public class RichCommandMenuItem extends RichCommandImageLink {
  public RichCommandMenuItem() {
  }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
