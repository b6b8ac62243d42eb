/*
 * Exposes the user child elements of a seeded-users element as one list.
 */
package oracle.webcenter.webcenterapp.security.beans;

import java.util.List;

public interface SeededUsersType
{
  List getUser();
}
