// Stand-in for oracle.webcenter.lifecycle.LifecycleImportContext: the context of an import (the archive
// read); the context of the import running on the thread can be set and read.
package oracle.webcenter.lifecycle;

public class LifecycleImportContext extends LifecycleContext {
  private static final ThreadLocal<LifecycleImportContext> sCurrent = new ThreadLocal<LifecycleImportContext>();

  private String mInputArchivePath;

  public String getInputArchivePath() { return mInputArchivePath; }

  public void setInputArchivePath(String path) { mInputArchivePath = path; }

  public static void setLifecycleContext(LifecycleImportContext context) {
    if (context == null) {
      sCurrent.remove();
    } else {
      sCurrent.set(context);
    }
  }
}
