// Stand-in for the EL builder's parameter groups: the ELParameter classes registered in META-INF/services.
package oracle.adf.view.page.editor.elbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ELParameters {
  private ELParameters() { }

  public static List<ELParameter> getParameterGroups() {
    List<ELParameter> out = new ArrayList<ELParameter>();
    for (ELParameter p : ServiceLoader.load(ELParameter.class, Thread.currentThread().getContextClassLoader())) out.add(p);
    return out;
  }
}
