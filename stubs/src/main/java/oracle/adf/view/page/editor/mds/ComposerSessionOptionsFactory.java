// Stand-in for the page editor session options factory: metadata session options per editor mode.
package oracle.adf.view.page.editor.mds;

import java.util.List;

import oracle.mds.core.SessionOptions;

public interface ComposerSessionOptionsFactory {
  List getCustomizationMappings(String mode);

  SessionOptions createSessionOptions(SessionOptions defaultOptions, String mode);
}
