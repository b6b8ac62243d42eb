/*
 * Exposes the role child elements of a seeded-roles element as one list.
 */
package oracle.webcenter.webcenterapp.security.beans;

import java.util.List;

public interface SeededRolesType
{
  List getRole();
}
