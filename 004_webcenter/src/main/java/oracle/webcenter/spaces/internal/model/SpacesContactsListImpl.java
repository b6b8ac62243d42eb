/*
 * Builds the contact list and user search for a space from that space's security manager.
 * getSecurityManager finds the space through the spaces manager factory and returns its security
 * manager, or null if the lookup fails. getContactsList reads the member-to-roles map from that
 * manager and keeps members with exactly one named role. For each kept member it resolves an
 * instant-messaging address, asks one shared presence session for a status, and builds a Contact.
 * searchContacts turns the manager's identities into users through getSpaceUserList, then filters
 * them by the search string.
 */
package oracle.webcenter.spaces.internal.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.share.logging.ADFLogger;
import oracle.security.idm.Identity;
import oracle.security.idm.User;
import oracle.webcenter.collab.rtc.IMPAddressResolver;
import oracle.webcenter.collab.rtc.IMPSession;
import oracle.webcenter.collab.rtc.Presence;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.people.Contact;
import oracle.webcenter.people.ContactsList;
import oracle.webcenter.people.model.PeopleServiceException;
import oracle.webcenter.people.model.utils.PeopleServiceUtils;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Implementation of the ContactsList interface that is based on the community.
 */
public class SpacesContactsListImpl implements ContactsList {
  
  /**
   * Class-wide logger; every method passes CLASS_NAME and its own METHOD_NAME so entries can be
   * traced to their method.
   */
  private static final ADFLogger LOG = 
     ADFLogger.createADFLogger(SpacesContactsListImpl.class);

  private static final String CLASS_NAME = 
      SpacesContactsListImpl.class.getName();

  private static final String ANONYMOUS_USER_NAME = "anonymous"; // NOI18N
  
  public SpacesContactsListImpl() {
    super();
  }
  
  /**
   * Retrieve list of all contacts for the specific community. This 
   * method returns a list of all contacts of a community, together with each
   * contact's presence status and role.
   * @param communityName       the community name from which to retrieve the 
   *                            contacts list
   * @param allowNonEnterpriseUser whether to allow non enterprise users
   * @return      a list of all contacts         
   * @throws PeopleServiceException    if an error occurs.
   */
  public List getContactsList(String communityName,
                              boolean allowNonEnterpriseUser) 
                              throws PeopleServiceException
  {
    // Used only as the method label in log calls.
    final String METHOD_NAME = "getContactsList";

    LOG.entering(CLASS_NAME, METHOD_NAME, 
                 new Object[] {communityName, allowNonEnterpriseUser});
      
    LOG.fine(CLASS_NAME, METHOD_NAME, 
      WebCenterUtils.getTranslatedMessage(
        WebCenterResourceBundle.class.getName(),
        WebCenterResourceBundle.GET_CONTACTS_INFO,
        new Object[] {communityName, allowNonEnterpriseUser}));
    
    // Created before the try so that an empty list, not null, comes back when the space has no
    // identities.
    List communityContacts = new ArrayList();
    
    try {
      // Get the security manager of the community.
      WCSecurityManager communitySecMgr = 
         getSecurityManager(communityName);
      
      // Keys are identity names and values are each identity's role collection; the loop below
      // visits each key once.
      Map<String, Collection> userRoles = communitySecMgr.getIdentities();
      
      Set<String> identities = userRoles.keySet();

      LOG.fine(CLASS_NAME, METHOD_NAME, 
      "Total Identities count :" + identities.size());


      if (identities == null)
        return communityContacts;

      String currMemberAddr;
      String currMemberRoleName, currMemberName, presenceStatus;
      WebCenterApplicationRoleWrapper currMemberRole; 
      
      
      // The presence session and address resolver are fetched once, before the loop, and reused
      // for every member rather than looked up per identity.
      IMPSession rtcSession = IMPSession.getSession(true);
      IMPAddressResolver addrResolver = IMPAddressResolver.getInstance();
      
      for (String currIdentityName : identities) {
        currMemberName = currIdentityName;
        LOG.fine(CLASS_NAME, METHOD_NAME, "Current User Name:"+currMemberName);
        
        // Reset on each pass so a member whose presence lookup is skipped or fails does not
        // inherit the previous member's address or status.
        currMemberAddr = null; presenceStatus = null;
        // Only a collection with exactly one element gets through the check below; for example, a
        // member holding two roles, or none, is logged and left out of the result entirely.
        Collection roles = userRoles.get(currIdentityName);
        
        //if user has no role or multiple roles, ignore.
       if (roles == null || roles.size() == 0 || roles.size() > 1){
            LOG.fine(CLASS_NAME, METHOD_NAME, 
                "Current User Name : "+currMemberName+" does not have " +
                "any role or he has more roles, "+ String.valueOf(roles));
         continue;
        }
       // Get role of this member.
        Iterator iterator = roles.iterator();
        
        // Starts empty so that if the iterator yields nothing, the blank-name check below skips
        // the member.
        currMemberRoleName ="";
        if( iterator.hasNext()){
          currMemberRole = (WebCenterApplicationRoleWrapper)iterator.next();
          currMemberRoleName = currMemberRole.getName();
        }
        // A role whose name is null or only whitespace also excludes the member, so every Contact
        // added carries a non-blank role name.
        if (currMemberRoleName == null || 
            currMemberRoleName.trim().equals(""))
          continue;

        // The resolved address is both the key sent to getPresence and the key used to read the
        // answer back out of the returned map.
        currMemberAddr = addrResolver.resolveAddress(currMemberName);

        // Get the presence status
           try {
            // The guard spares the logging call when fine logging is off.
            if (LOG.isFine())
              LOG.fine(CLASS_NAME, METHOD_NAME,
                "getting presence");
             
              // With no session, presenceStatus stays null and the member is still added, just
              // without a status.
              if (rtcSession != null){
                  Map<String,Presence> presence = 
                     rtcSession.getPresence(new String[] { currMemberAddr });
                  if (presence != null) {
                      Presence p = presence.get(currMemberAddr );
                       if ( p != null ) {
                          presenceStatus = p.getStatus().toString();
                      } else {
                        LOG.finest(CLASS_NAME, METHOD_NAME, 
                           "presense object is null");
                        // Both a missing map and a missing entry for this address are reported as
                        // "offline", so only an actual Presence object yields a real status
                        // string.
                        presenceStatus = "offline";
                      }
                  }
                  else {
                    LOG.finest(CLASS_NAME, METHOD_NAME, 
                       "presense object is null");
                    presenceStatus = "offline";
                  }
              }

            } catch (Exception e) {
              LOG.severe(CLASS_NAME, METHOD_NAME,
                 WebCenterUtils.getTranslatedMessage(
                    WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG_MSGID, 
                    null)
                 + ":" + 
                 WebCenterUtils.getTranslatedMessage(
                    WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, 
                    null), 
                 e);
            // A presence failure is logged and contained here, so one member's lookup error does
            // not abort the rest of the list; that member gets a null status.
            presenceStatus = null;
          }
        
        LOG.fine(CLASS_NAME, METHOD_NAME, "Current member name:{0}, " + 
                 "address:{1}, presence status:{2}", 
                 new Object[] {currMemberName, currMemberAddr, 
                               presenceStatus});
          
        // Finally add this member.
        User currMember = Utility.getUserFromUserName(currMemberName);
        // Each added Contact pairs the user looked up by name with the single role name and the
        // presence status found above.
        communityContacts.add(new Contact(currMember, 
                                          currMemberRoleName, 
                                          presenceStatus));
      }
    } catch(Exception e) {
      // If it is the exception we themselves throw, rethrow.
      // This handles our PeopleService exceptions for which we did not want 
      // to add a separate catch. Otherwise, wrap and throw.
      if (e instanceof PeopleServiceException)
        throw (PeopleServiceException) e;

      // Any other failure, including one from the security manager or the user lookup, is wrapped
      // under the CONTACT_LIST_ERR_SUMMARY key with the cause attached, while a
      // PeopleServiceException passes through unchanged.
      throw new PeopleServiceException("CONTACT_LIST_ERR_SUMMARY", null, e);
    }
      
    // Everything looks OK.
    LOG.exiting(CLASS_NAME, METHOD_NAME, communityContacts);
    return communityContacts;
  }

  /**
   * Names the three values getContactsList fills into each Contact: display name from the user,
   * presence status and role name.
   */
  public EnumSet<Property> getSupportedProperties() {
    return EnumSet.of(Property.displayName, Property.presenceStatus, 
                      Property.roleName);
  }
  
  /**
   * Collects every user of the space from its security manager, then hands the list and search
   * string to PeopleServiceUtils.searchContacts for filtering and returns that result as it is.
   */
  public List<User> searchContacts(String communityName, String searchString,
                                   int resultStart, int resultLimit) 
         throws PeopleServiceException
  {
    final String METHOD_NAME = "searchContacts";

    // Entry logging is built only when finer logging is on.
    if(LOG.isFiner()){
      LOG.entering(CLASS_NAME, METHOD_NAME, 
                    new Object[] {communityName, searchString});
    }
    
    try {
      // Get all users of the community.
      List<User> allSpaceUsers = 
        getSpaceUserList(communityName,
                         getSecurityManager(communityName));
      
      // Filter the users by the search string.
      List<User> searchRes = 
         PeopleServiceUtils.searchContacts(allSpaceUsers, 
                                           searchString);
      
      // The result size is computed only for finest logging; a null result is logged as the text
      // "null".
      if (LOG.isFinest()) {
        String cnt = 
           (searchRes != null) ? Integer.toString(searchRes.size()) : "null";
        LOG.finest(CLASS_NAME, METHOD_NAME, 
                   "No. of users in search result:{0}", cnt);
      }
      
       LOG.exiting(CLASS_NAME, METHOD_NAME);  
      return searchRes;
    } catch(Exception e) {
      // If it is the exception we themselves throw, rethrow.
      // This handles our PeopleService exceptions for which we did not want 
      // to add a separate catch. Otherwise, wrap and throw.
      if (e instanceof PeopleServiceException)
        throw (PeopleServiceException) e;

      // Wraps failures under SEARCH_ERR_SUMMARY, mirroring getContactsList, and rethrows
      // PeopleServiceException unwrapped.
      throw new PeopleServiceException("SEARCH_ERR_SUMMARY", null, e);
    }
  }
  
  /**
   * Get list of users that are members of a space.
   * @param spaceName
   * @return List of users that are members of the space
   */
  private List<User> getSpaceUserList(String spaceName, 
                                   WCSecurityManager communitySecMgr)
  {
    // Returns null in two cases, when no security manager is given and when reading its identities
    // throws WebCenterException; otherwise it returns the users extracted from those identities.
    final String METHOD_NAME = "getSpaceUserList";    
    if (LOG.isFinest()) {
      LOG.entering(CLASS_NAME, METHOD_NAME, spaceName);    
    }
    
    if (communitySecMgr == null) {
      return null;
    }
    
    Collection<Identity> allSpaceMembers = null;
    try {
        // The collection returned here is copied into a new ArrayList before user extraction.
        allSpaceMembers = communitySecMgr.getIdentities("");
        if (LOG.isFinest()) {
            String count =
                (allSpaceMembers != null) ? Integer.toString(allSpaceMembers.size())
                                          : "null";
            LOG.finest(CLASS_NAME, METHOD_NAME, 
                       "Got members of the group space:{0}, count:{1}",
                       new Object[] { spaceName, count });
        }
        
    } catch (WebCenterException e) {
        // The failure is logged and reported to the caller only as a null return value.
        LOG.severe(SpacesErrorBundle.UNAVAILABLE_COMMUNITY_ALL_MEMBERS, e);
        return null;
    }

    // Extract the user objects
    List<User> userList = 
      PeopleServiceUtils.getUserListFromIdentities(new ArrayList(allSpaceMembers));
    
    if (LOG.isFinest()) {
      String count = 
        (userList != null) ? Integer.toString(userList.size()) : "null";
      LOG.finest(CLASS_NAME, METHOD_NAME, "Returning User list " + 
                 "of size:{0}", count);
    }
    
    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return userList;
  }

  
  /**
   * Get security manager for the given community/space.
   * @param spaceName
   */
  private WCSecurityManager getSecurityManager(String spaceName) {
    // Looks up the spaces manager factory by its registered constant, asks it for the named space
    // and returns that space's security manager; a WebCenterException anywhere in that chain is
    // logged and turned into a null return.
    final String METHOD_NAME = "getSecurityManager";
    if (LOG.isFinest()) {
      LOG.entering(CLASS_NAME, METHOD_NAME, spaceName);
    }
    
    WCSecurityManager communitySecMgr = null;
    try {
      SpacesManagerFactory managerFactory = 
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      Space space = managerFactory.getSpacesManager().getSpace(spaceName);
      communitySecMgr = space.getSecurityManager();
    } catch(WebCenterException e) {
      LOG.severe(CLASS_NAME, METHOD_NAME, 
                 WebCenterUtils.getTranslatedMessage(
                     SpacesErrorBundle.class.getName(),
                     SpacesErrorBundle.ERROR_FETCHING_SPACE_MANAGER, 
                     new Object[] {spaceName}), e);
      return null;
    }

    if (LOG.isFinest()) {
      LOG.finest(CLASS_NAME, METHOD_NAME, 
                 "Returning security mgr:{0}", communitySecMgr);
    }
    
    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return communitySecMgr;
  }
  
}
