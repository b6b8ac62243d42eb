// Stand-in for the framework's scope (a space or the default scope): a plain value object.
package oracle.webcenter.framework.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Scope implements Serializable {
  public static final String DEFAULT_SCOPE_NAME = "defaultScope";

  private String mName;
  private String mGUID;
  private String mParentGUID;
  private String mSecurityParentGUID;
  private String mVersion;
  private boolean mCustom;
  private Map<String, String> mProperties = new HashMap<String, String>();

  /** GUID of the default scope, as used in the seeded metadata paths. */
  public static final String DEFAULT_SCOPE_GUID = "s8bba98ff_4cbb_40b8_beee_296c916a23ed";

  /** A scope by name: the registered scope's GUID when there is one. */
  public Scope(String name) {
    this(name, DEFAULT_SCOPE_NAME.equals(name) ? DEFAULT_SCOPE_GUID : registeredGUID(name));
  }

  private static String registeredGUID(String name) {
    Scope s = ServiceContext.isInitialized() ? ServiceContext.getContext().findScope(name) : null;
    return s == null ? null : s.getGUID();
  }

  public Scope(String name, String guid) {
    this(name, guid, null, null, null, false, null);
  }

  public Scope(String name, String guid, String parentGUID, String securityParentGUID,
               String version, boolean custom, Map<String, String> properties) {
    mName = name;
    mGUID = guid != null ? guid : (name == null ? null : "s" + Integer.toHexString(name.hashCode()));
    mParentGUID = parentGUID;
    mSecurityParentGUID = securityParentGUID;
    mVersion = version;
    mCustom = custom;
    if (properties != null) mProperties.putAll(properties);
  }

  public String getName() { return mName; }
  public String getGUID() { return mGUID; }
  public String getParentGUID() { return mParentGUID; }
  /** Null for a scope that holds its own security. */
  public String getSecurityParentGUID() { return mSecurityParentGUID; }
  public void setSecurityParentGUID(String guid) { mSecurityParentGUID = guid; }
  public void setParentGUID(String guid) { mParentGUID = guid; }
  public String getVersion() { return mVersion; }
  public boolean isCustom() { return mCustom; }
  public boolean isDefault() { return DEFAULT_SCOPE_NAME.equals(mName); }
  public Map<String, String> getProperties() { return mProperties; }

  public Scope getSecurityParentScope() {
    String sp = getSecurityParentGUID();
    if (sp == null || sp.equals(mGUID)) return this;
    Scope s = ServiceContext.getContext().findScopeByGUID(sp);
    return s != null ? s : this;
  }

  @Override public boolean equals(Object o) {
    return o instanceof Scope && String.valueOf(mGUID).equals(String.valueOf(((Scope)o).mGUID));
  }
  @Override public int hashCode() { return String.valueOf(mGUID).hashCode(); }
  @Override public String toString() { return mName; }
}
