// Stand-in for a resource type of the resource catalog.
package oracle.adf.rc.resource;

import java.util.Locale;

import javax.swing.Icon;

public interface ResourceType {
  String getId();
  String getDisplayName(Locale locale);
  String getDescription(Locale locale);
  Icon getSmallIcon(Resource resource, Locale l);
  Icon getLargeIcon(Resource resource, Locale l);
  boolean isInstanceOf(Resource res);
  String getMimeType(Resource res);
}
