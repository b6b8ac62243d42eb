// Stand-in for the framework's service description.
package oracle.webcenter.framework.service;

import java.util.Locale;
import java.util.Map;

public interface Service {
  String getId();
  String getServiceId();
  String getName();
  String getName(Locale locale);
  String getNameKey();
  String getDescription(Locale locale);
  String getIcon();
  String getResourceBundleClass();
  boolean isConfigured();
  boolean hasView(ViewDef.ViewType type);
  ViewDef getView(ViewDef.ViewType type);
  ViewDef getConfigView();
  ViewDef getScopedConfigView();
  Map getMetadata(Scope scope);
  ServiceObjectTypeSet getObjectTypes();
}
