/*
 * Backing bean for a space's members task flow. It builds role drop-down lists from the roles that
 * the space's security manager reports for the space named by the page-flow "scopeName" entry. It
 * caches those lists per bean instance, seeds a default role choice in page flow scope, and turns
 * selected members into the recipient string for a notification. createRoleSelectItems is the
 * shared builder: the change list is used as built, and the chooser list gets an extra leading
 * entry.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import oracle.webcenter.framework.view.RegionOutputValueHolder;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterMember;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.context.RequestContext;

public class SpaceMembersBean implements Serializable
{
  /**
   * Seeds "internal_newRoleName" with the value of the first role-change item, but only while that
   * entry is still null, so a role the user already chose survives re-entry.
   */
  public void initTaskFlow()
  {
    final String METHOD_NAME = "initTaskFlow";
    WCConstants.LOGGER.entering(CLASS_NAME, "initTaskFlow");
    
    // Get the current page flow scope.
    @SuppressWarnings("unchecked")
    Map pfs = RequestContext.getCurrentInstance().getPageFlowScope();
    
    // If the "newRoleName" entry is not initialized...
    Object newRoleName = pfs.get("internal_newRoleName");
    if (newRoleName == null)
    {
      // Copy the default selection into page flow scope.
      List<SelectItem> items = getRoleChangeItems();
      // With no roles, null is stored, so the next call will try again to seed a default.
      if (items != null && !(items.isEmpty()))
        newRoleName = items.get(0).getValue();
      
      pfs.put("internal_newRoleName", newRoleName);
    }
    
    WCConstants.LOGGER.exiting(CLASS_NAME, "initTaskFlow");
  }
  
  /**
   * Joins each non-blank member email with ", " into the single "toList" notification parameter.
   * The map is returned even when collecting fails, possibly with an empty string.
   */
  public Map getEmailMembersParams()
  {
    final String METHOD_NAME = "getEmailMembersParams";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    // Get selected email addresses.
    @SuppressWarnings("unchecked")
    RegionOutputValueHolder<List<WebCenterMember>> addressesHolder =
      (RegionOutputValueHolder<List<WebCenterMember>>)RequestContext.getCurrentInstance().getPageFlowScope().get("selectedMembersHolder");
    StringBuilder listBuilder = new StringBuilder(1024);
    try
    {
      // A missing holder or a null value throws NullPointerException,
      // which is logged as a warning. The result keeps any addresses added before the failure.
      Iterator<WebCenterMember> it = addressesHolder.getValue().iterator();
      if (it.hasNext())
      {
        String email = it.next().getEmail();
        if (email != null && email.trim().length() > 0)
          listBuilder.append(email);
        
        // The first address is appended before this loop so that the separator goes only between
        // entries.
        while (it.hasNext())
        {
          email = it.next().getEmail();
          if (email != null && email.trim().length() > 0)
            listBuilder.append(", ").append(email);
        }
      }
    }
    catch (NullPointerException npe)
    {
      WCConstants.LOGGER.warning(npe);
    }
    catch (Exception e)
    {
      // Exceptions other than NullPointerException are logged only at finest level, so in normal
      // logging they pass silently.
      if (WCConstants.LOGGER.isFinest())
        WCConstants.LOGGER.finest(e);
    }

    // Build the notification parameters.
    Map params = new HashMap();
    params.put("oracle.webcenter.notification.toList", listBuilder.toString());
    
    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, params);
    return params;
  }
  
  /**
   * Builds the list lazily on first call and reuses it afterwards. Because the field is transient,
   * a deserialized bean rebuilds it here.
   */
  public List<SelectItem> getRoleChangeItems()
  {
    final String METHOD_NAME = "getRoleChangeItems";
    WCConstants.LOGGER.entering(CLASS_NAME, "getRoleChangeItems");
    
    if (mRoleChangeItems == null)
    {
      if (WCConstants.LOGGER.isFine())
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Initializing role change items");
      
      // Get the scope name from page flow scope.
      String scopeName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName");
      
      // Create the role select items
      mRoleChangeItems = createRoleSelectItems(scopeName);
    }
    
    WCConstants.LOGGER.exiting(CLASS_NAME, "getRoleChangeItems", mRoleChangeItems);
    return mRoleChangeItems;
  }
  
  /**
   * Uses its own list from createRoleSelectItems, so inserting the "All Members" entry does not
   * alter the role-change list. That entry has a null value, which stands for no role filter.
   */
  public List<SelectItem> getRoleChooserItems()
  {
    final String METHOD_NAME = "getRoleChooserItems";
    WCConstants.LOGGER.entering(CLASS_NAME, "getRoleChooserItems");
    
    if (mRoleChooserItems == null)
    {
      if (WCConstants.LOGGER.isFine())
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Initializing role chooser items");
      
      // Get the scope name from page flow scope.
      String scopeName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName");
      
      // Create the role select items
      mRoleChooserItems = createRoleSelectItems(scopeName);
      
      // Add "All Members" role option.
      if (mRoleChooserItems != null)
        mRoleChooserItems.add(0, new SelectItem(null,
                                              WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                                                  SpacesResourceBundle.ALL_MEMBERS,
                                                                                  null)));
    }
    
    WCConstants.LOGGER.exiting(CLASS_NAME, "getRoleChooserItems", mRoleChooserItems);
    return mRoleChooserItems;
  }
  
  /**
   * Returns null when reading the space's roles fails before the list exists. A failure partway
   * through the loop returns the items added so far. Each failure is reported to the user through
   * displayError rather than thrown.
   */
  public static List<SelectItem> createRoleSelectItems(String scopeName)
  {
    List<SelectItem> items = null;
    try
    {
      Collection<WebCenterApplicationRoleWrapper> roles =
        SpacesContext.getCurrentInstance().getSpacesManager().getSpace(scopeName).getSecurityManager().getRoles("");
      // The extra slot of capacity fits the "All Members" item that getRoleChooserItems inserts.
      items = new ArrayList<SelectItem>(roles.size()+1);
      for (WebCenterApplicationRoleWrapper role : roles)
      {
        // Don't add Public-User or Spaces-User.
        if ("Public-User".equals(role.getName()) ||
            "Spaces-User".equals(role.getName()))
          continue;
        
        String roleName = role.getName();
        String roleLabel;
        // Names up to 15 characters are shown whole. A 20-character name is cut to its first 12
        // characters and passed through the ellipsis message format.
        if (roleName.length() <= 15)
        {
          roleLabel = roleName;
        }
        else
        {
          String truncatedName = roleName.substring(0, 12);
          roleLabel = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                          WebCenterResourceBundle.FORMAT_ELLIPSATED_STRING,
                                                          new Object[] {truncatedName});
        }
        // The value and description keep the full role name, so truncation affects only the
        // displayed label.
        items.add(new SelectItem(roleName, roleLabel, roleName));
      }
    }
    catch (WebCenterException ex)
    {
      // Display specific exception.
      WCApplicationContext.getCurrentInstance().displayError(ex);
    }
    catch (Exception ex)
    {
      // Display unexpected exception.
      WebCenterException presentableEx =
        new WebCenterException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, ex);
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);
    }
    
    return items;
  }
  
  private static final String CLASS_NAME = SpaceMembersBean.class.getName();
  private static final long serialVersionUID = 1101_01L;
  
  /**
   * Transient caches hold no state across serialization and are refilled lazily by their getters.
   */
  private transient List<SelectItem> mRoleChangeItems;
  private transient List<SelectItem> mRoleChooserItems;
}
