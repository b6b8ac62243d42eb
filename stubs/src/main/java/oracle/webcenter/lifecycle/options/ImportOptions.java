// Stand-in for oracle.webcenter.lifecycle.options.ImportOptions: how an archive is imported (the export
// options it was made with, the scopes it holds, the security parent for imported spaces).
package oracle.webcenter.lifecycle.options;

import java.util.Collection;

import oracle.webcenter.framework.service.Scope;

public class ImportOptions {
  private ExportOptions mExportOptions = new ExportOptions();
  private String mSecurityParent;

  public ExportOptions getExportOptions() { return mExportOptions; }

  public void setExportOptions(ExportOptions options) { mExportOptions = options; }

  public boolean isFullApplicationImport() { return mExportOptions.isFullApplicationExport(); }

  /** Name of the space the imported root spaces are put under; null for none. */
  public String getSecurityParent() { return mSecurityParent; }

  public void setSecurityParent(String name) { mSecurityParent = name; }

  /** The scopes of the archive. */
  public Collection<Scope> getScopes() {
    return mExportOptions.isFullApplicationExport() ? mExportOptions.getArchiveScopes() : mExportOptions.getScopes();
  }
}
