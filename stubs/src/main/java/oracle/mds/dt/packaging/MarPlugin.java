// Stand-in for a MAR (metadata archive) plug-in: the metadata namespaces it adds to an application's MAR.
package oracle.mds.dt.packaging;

import java.util.List;

import oracle.ide.model.Workspace;

public interface MarPlugin {
  List<String> getNamespaces(Workspace workspace);
}
