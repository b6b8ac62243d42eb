// Stand-in for the framework's default service: plain fields behind the Service interface.
package oracle.webcenter.framework.internal.service;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceObjectTypeSet;
import oracle.webcenter.framework.service.ViewDef;

public abstract class DefaultService implements Service {
  private String mId, mNameKey, mDescKey, mIcon, mBundle;
  private final Map<ViewDef.ViewType, ViewDef> mViews = new EnumMap<ViewDef.ViewType, ViewDef>(ViewDef.ViewType.class);
  private final ServiceObjectTypeSet mObjectTypes = new ServiceObjectTypeSet();

  public DefaultService() { }
  public String getId() { return mId; }
  /** Set by the service registry from the application's service definition. */
  public void setId(String id) { mId = id; }
  /** Set by the service registry from the application's service definition (without a bundle, the text itself). */
  public void setDescription(String description) { mDescKey = description; }
  /** Set by the service registry from the application's service definition. */
  public void setView(ViewDef.ViewType type, ViewDef view) { mViews.put(type, view); }
  public String getServiceId() { return mId; }
  public String getName() { return getName(Locale.getDefault()); }
  public String getName(Locale locale) { return _text(mNameKey, locale); }
  public String getNameKey() { return mNameKey; }
  public String getDescription(Locale locale) { return _text(mDescKey, locale); }
  public String getIcon() { return mIcon; }
  public String getResourceBundleClass() { return mBundle; }
  public boolean hasView(ViewDef.ViewType type) { return mViews.containsKey(type); }
  public ViewDef getView(ViewDef.ViewType type) { return mViews.get(type); }
  public ViewDef getConfigView() { return getView(ViewDef.ViewType.CONFIG_VIEW); }
  public ViewDef getScopedConfigView() { return getView(ViewDef.ViewType.SCOPED_CONFIG_VIEW); }
  public ServiceObjectTypeSet getObjectTypes() { return mObjectTypes; }

  private String _text(String key, Locale locale) {
    if (key == null || mBundle == null) return key != null ? key : mId;
    try { return ResourceBundle.getBundle(mBundle, locale).getString(key); }
    catch (RuntimeException e) { return key; }
  }
}
