// Stand-in for the people service's contacts providers: the ContactsList classes registered in META-INF/services.
package oracle.webcenter.people;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ContactsLists {
  private ContactsLists() { }

  public static List<ContactsList> getProviders() {
    List<ContactsList> out = new ArrayList<ContactsList>();
    for (ContactsList l : ServiceLoader.load(ContactsList.class, Thread.currentThread().getContextClassLoader())) out.add(l);
    return out;
  }
}
