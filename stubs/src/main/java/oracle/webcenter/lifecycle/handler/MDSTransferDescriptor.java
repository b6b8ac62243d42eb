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

  /** Whether a document path is carried: it matches an included path and no excluded one ("**" any folders, "*" one name). */
  public boolean matches(String path) {
    return matchesAny(mInclude, path) && !matchesAny(mExclude, path);
  }

  private static boolean matchesAny(Collection<String> patterns, String path) {
    for (String p : patterns) {
      StringBuilder regex = new StringBuilder();
      for (String part : p.split("\\*\\*", -1)) {
        if (regex.length() > 0) regex.append(".*");
        String[] names = part.split("\\*", -1);
        for (int i = 0; i < names.length; i++) regex.append(i > 0 ? "[^/]*" : "").append(java.util.regex.Pattern.quote(names[i]));
      }
      if (path.matches(regex.toString())) return true;
    }
    return false;
  }
}
