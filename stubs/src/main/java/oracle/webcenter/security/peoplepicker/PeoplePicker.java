// Stand-in for the suite's people picker (a task flow under oracle.webcenter.security.peoplepicker): it takes its
// input from page flow scope (PeoplePicker_initSearchString), searches the identity store for the users whose name
// holds it, and gives back those picked as PeoplePicker_selectedUsers (WCUser) in page flow scope.
package oracle.webcenter.security.peoplepicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.webcenter.security.common.WCUser;

import org.apache.myfaces.trinidad.context.RequestContext;

public class PeoplePicker {
  /** The users whose name holds the search string (none before a search). */
  public List<SelectItem> getUserItems() {
    List<SelectItem> items = new ArrayList<SelectItem>();
    Object s = scope().get("PeoplePicker_initSearchString");
    if (s == null)
      return items;
    IdentityStore store = IdentityStore.getDefault();
    SearchResponse r = store.searchUsers(new SearchParameters(
      store.getSimpleSearchFilter("USER_NAME", 0, "*" + s.toString().trim() + "*"), SearchParameters.SEARCH_USERS_ONLY));
    while (r.hasNext()) {
      Identity i = r.next();
      items.add(new SelectItem(i.getName(), i.getName()));
    }
    return items;
  }

  public String[] getSelectedNames() { return new String[0]; }

  /** The users picked, for the caller in page flow scope. */
  public void setSelectedNames(String[] names) {
    List<WCUser> users = new ArrayList<WCUser>();
    for (String n : names)
      users.add(new WCUser(IdentityStore.getDefault().searchUser(n).getName()));
    scope().put("PeoplePicker_selectedUsers", users);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> scope() {
    return RequestContext.getCurrentInstance().getPageFlowScope();
  }
}
