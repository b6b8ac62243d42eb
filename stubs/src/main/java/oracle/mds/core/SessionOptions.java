// Stand-in for the options a metadata session is created with.
package oracle.mds.core;

import java.util.Locale;

import oracle.mds.config.CustConfig;
import oracle.mds.versioning.VersionContext;

public class SessionOptions {
  private final IsolationLevel isolationLevel;
  private final Locale locale;
  private final CustConfig custConfig;
  private final VersionContext versionContext;
  private final String versionCreatorName;
  private final Object customizationPolicy;

  public SessionOptions(IsolationLevel isolationLevel, Locale locale, CustConfig custConfig) {
    this(isolationLevel, locale, custConfig, null, null, null);
  }

  public SessionOptions(IsolationLevel isolationLevel, Locale locale, CustConfig custConfig,
                        VersionContext versionContext, String versionCreatorName,
                        Object customizationPolicy) {
    this.isolationLevel = isolationLevel;
    this.locale = locale;
    this.custConfig = custConfig;
    this.versionContext = versionContext;
    this.versionCreatorName = versionCreatorName;
    this.customizationPolicy = customizationPolicy;
  }

  public IsolationLevel getIsolationLevel() { return isolationLevel; }

  public Locale getLocale() { return locale; }

  public CustConfig getCustConfig() { return custConfig; }

  public VersionContext getVersionContext() { return versionContext; }

  public String getVersionCreatorName() { return versionCreatorName; }

  public Object getCustomizationPolicy() { return customizationPolicy; }
}
