// Stand-in for the XML context setup of navigation definitions: marks contexts whose document is one.
package oracle.webcenter.rc.dt.editor.navigation;

import oracle.bali.xml.model.XmlContext;

public class NavigationEditorSetupHook implements XmlContext.SetupHook {
  public void setup(XmlContext context) {
  }
}
