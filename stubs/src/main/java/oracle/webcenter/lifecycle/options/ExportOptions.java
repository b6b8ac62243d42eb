// Stand-in for oracle.webcenter.lifecycle.options.ExportOptions: what an export takes (scopes or the whole
// application, security, data, connections, customizations) and the scope hierarchy exported.
package oracle.webcenter.lifecycle.options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.webcenter.framework.service.Scope;

public class ExportOptions implements Serializable {
  /** An exported root scope and the scope it hangs under in the source application. */
  public static class Hierarchy implements Serializable {
    private final Scope mScope;
    private final Scope mParent;

    public Hierarchy(Scope scope, Scope parent) {
      mScope = scope;
      mParent = parent;
    }

    public Scope getParent() { return mParent; }
  }

  private final ArchiveDetails mArchive = new ArchiveDetails();
  private List<Scope> mScopes;
  private List<String> mScopeNames;
  private List<Scope> mArchiveScopes;
  private final List<Hierarchy> mRoots = new ArrayList<Hierarchy>();
  private Collection<String> mCustomizationClasses;
  private boolean mSecurity = true;
  private boolean mData = true;
  private boolean mExternalData;
  private boolean mHierarchical;
  private boolean mCustomizations = true;
  private boolean mConnections;
  private boolean mCredentials;

  public ArchiveDetails getArchiveOptions() { return mArchive; }

  /** The scopes exported; null or empty for the whole application. */
  public List<Scope> getScopes() { return mScopes; }

  public void setScopes(List<Scope> scopes) { mScopes = scopes; }

  /** The scopes of these names (space names, "spacetemplate/" + template names) in the application. */
  public void setScopesByName(List<String> names) {
    mScopeNames = names;
    mScopes = new ArrayList<Scope>();
    for (String name : names) {
      Scope s = oracle.webcenter.framework.service.ServiceContext.getContext().findScope(name);
      if (s != null) mScopes.add(s);
    }
  }

  /** The scopes an archive of the whole application holds. */
  public List<Scope> getArchiveScopes() { return mArchiveScopes; }

  public void setArchiveScopes(List<Scope> scopes) { mArchiveScopes = scopes; }

  public void addParentScope(Scope scope, Scope parent) { mRoots.add(new Hierarchy(scope, parent)); }

  public List<Hierarchy> getRootList() { return mRoots; }

  /** No scope given or named (an export with nothing selected): the whole application. */
  public boolean isFullApplicationExport() {
    return (mScopes == null || mScopes.isEmpty()) && (mScopeNames == null || mScopeNames.isEmpty());
  }

  public boolean isSecurityExport() { return mSecurity; }

  public void setExportSecurity(boolean b) { mSecurity = b; }

  public void setExportData(boolean b) { mData = b; }

  public void setExternalDataExport(boolean b) { mExternalData = b; }

  public boolean isHierarchicalExport() { return mHierarchical; }

  public void setHierarchicalExport(boolean b) { mHierarchical = b; }

  public void setIncludeMetadataCustomizations(boolean b) { mCustomizations = b; }

  public void setCustomizationClassesByName(Collection<String> names) { mCustomizationClasses = names; }

  public void setExportConnections(boolean b) { mConnections = b; }

  public void setExportCredentialStore(boolean b) { mCredentials = b; }
}
