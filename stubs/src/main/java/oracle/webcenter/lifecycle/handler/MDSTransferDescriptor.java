// Stand-in for oracle.webcenter.lifecycle.handler.MDSTransferDescriptor: which metadata documents an
// export or import carries (included and excluded paths, customizations, base documents).
package oracle.webcenter.lifecycle.handler;

import java.util.ArrayList;
import java.util.Collection;

public class MDSTransferDescriptor {
  public enum IncludeSystemCustomizations {
    YES
  }

  public enum IncludeBaseDocuments {
    YES, NO
  }

  private final Collection<String> mInclude;
  private final Collection<String> mExclude;
  private final Collection<String> mCustomizationClasses;
  private final IncludeSystemCustomizations mCustomizations;
  private final IncludeBaseDocuments mBaseDocuments;

  public MDSTransferDescriptor(Collection<String> includePaths, Collection<String> excludePaths,
                               Collection<String> customizationClasses,
                               IncludeSystemCustomizations customizations, IncludeBaseDocuments baseDocuments) {
    mInclude = includePaths == null ? new ArrayList<String>() : includePaths;
    mExclude = excludePaths == null ? new ArrayList<String>() : excludePaths;
    mCustomizationClasses = customizationClasses;
    mCustomizations = customizations;
    mBaseDocuments = baseDocuments;
  }
}
