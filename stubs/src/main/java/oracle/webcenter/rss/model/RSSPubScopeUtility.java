// Stand-in for oracle.webcenter.rss.model.RSSPubScopeUtility: what the application tells the RSS service
// about its scopes (which publish feeds, and who may read them).
package oracle.webcenter.rss.model;

import java.util.List;

public interface RSSPubScopeUtility {
  List<RSSPubScope> getEnabledScopes(String searchCriteria, String filter, String begin);

  List<RSSPubScope> getEnabledScopes();

  Boolean hasAccess(RSSPubScope scope);

  RSSPubScope getRSSPubScopeByScopeGUID(String scopeGuid);
}
