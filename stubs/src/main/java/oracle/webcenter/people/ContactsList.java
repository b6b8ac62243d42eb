// Stand-in for oracle.webcenter.people.ContactsList: a provider of contacts (for example the members of a
// space) with the contact properties it can fill.
package oracle.webcenter.people;

import java.util.EnumSet;
import java.util.List;

import oracle.security.idm.User;
import oracle.webcenter.people.model.PeopleServiceException;

public interface ContactsList {
  enum Property {
    displayName, presenceStatus, roleName
  }

  List getContactsList(String listName, boolean allowNonEnterpriseUser) throws PeopleServiceException;

  EnumSet<Property> getSupportedProperties();

  List<User> searchContacts(String listName, String searchString, int resultStart,
                            int resultLimit) throws PeopleServiceException;
}
