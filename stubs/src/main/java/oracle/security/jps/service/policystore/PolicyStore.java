// Stand-in for oracle.security.jps.service.policystore.PolicyStore: application policies kept in memory;
// a store with a file location is read from that file (the XML policy store format) and writes each change
// of its policies to it, as the file-based store keeps what is written to it. The
// default store starts with the seed of the properties file given by the system property
// "webcenter.policy.file", else the class path resource "/policy-store.properties": lines
// "role.<application>.<role>=<member>,..." (members "user:<name>", "group:<name>" or
// "role:<application role>") and "grant.<application>.<role>=<permission class>|<target>|<actions>;..."
// (the permission class has a (String target, String actions) constructor); "grant.<application>.<role>.<n>"
// adds more grants to the role.
package oracle.security.jps.service.policystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.Permission;
import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PolicyStore implements Serializable {
  private static PolicyStore sDefault;

  private final Map<String, ApplicationPolicy> mPolicies = new LinkedHashMap<String, ApplicationPolicy>();
  private transient File mLocation;

  /** The store of the process. */
  public static synchronized PolicyStore getDefault() {
    if (sDefault == null) {
      sDefault = new PolicyStore();
      sDefault.seed();
    }
    return sDefault;
  }

  private void seed() {
    Properties p = new Properties();
    String file = System.getProperty("webcenter.policy.file");
    try (InputStream in = file != null ? new FileInputStream(file)
                                       : PolicyStore.class.getResourceAsStream("/policy-store.properties")) {
      if (in != null) {
        p.load(in);
      }
    } catch (Exception e) {
      throw new PolicyStoreException("Cannot read the policy seed: " + e);
    }
    for (String key : new TreeSet<String>(p.stringPropertyNames())) {
      String[] k = key.split("\\.", 3);
      if (k.length < 3 || !("role".equals(k[0]) || "grant".equals(k[0]))) {
        continue;
      }
      if ("grant".equals(k[0])) {
        k[2] = k[2].replaceFirst("\\.[^.]*$", "");
      }
      ApplicationPolicy ap = createApplicationPolicy(k[1]);
      if (ap.searchAppRoles(k[2]).isEmpty()) {
        ap.createAppRole(k[2], k[2], null, null);
      }
      if ("role".equals(k[0])) {
        for (String m : p.getProperty(key).split(",")) {
          if (m.isBlank()) continue;
          String[] t = m.trim().split(":", 2);
          ap.addPrincipalToAppRole("group".equals(t[0]) ? new WLSGroupImpl(t[1])
                                   : "role".equals(t[0]) ? new JpsApplicationRole(t[1], k[1], t[1], null)
                                   : new WLSUserImpl(t[1]), k[2]);
        }
        continue;
      }
      JpsApplicationRole role = new JpsApplicationRole(k[2], k[1], k[2], null);
      for (String g : p.getProperty(key).split(";")) {
        String[] t = g.trim().split("\\|", 3);
        try {
          Permission perm = (Permission)Class.forName(t[0], true, Thread.currentThread().getContextClassLoader())
                                             .getConstructor(String.class, String.class).newInstance(t[1], t[2]);
          ap.grant(new Principal[] { role }, null, new Permission[] { perm });
        } catch (ReflectiveOperationException e) {
          throw new PolicyStoreException("Cannot grant " + g + ": " + e);
        }
      }
    }
  }

  /** A store kept in the given file (the XML policy store format); read from it when it exists. */
  public static PolicyStore open(File location, boolean create) {
    if (location.exists() && location.length() > 0) {
      try {
        PolicyStore ps = read(location);
        ps.mLocation = location;
        return ps;
      } catch (Exception e) {
        throw new PolicyStoreException("Cannot read the policy store " + location + ": " + e);
      }
    }
    if (!create) {
      throw new PolicyStoreException("No policy store at " + location);
    }
    PolicyStore ps = new PolicyStore();
    ps.mLocation = location;
    return ps;
  }

  public synchronized ApplicationPolicy getApplicationPolicy(String name) {
    ApplicationPolicy ap = mPolicies.get(name);
    if (ap == null) {
      // The default store creates a missing application policy on request, but any other store
      // throws; the OPSS getApplicationPolicy throws PolicyObjectNotFoundException for a missing
      // policy in every store.
      if (this != sDefault) {
        throw new PolicyObjectNotFoundException("No application policy " + name);
      }
      ap = createApplicationPolicy(name);
    }
    return ap;
  }

  public synchronized ApplicationPolicy createApplicationPolicy(String name) {
    ApplicationPolicy ap = mPolicies.get(name);
    // An existing policy of that name is returned here, not rejected, and seed() relies on that
    // when it calls this once for each key. The OPSS createApplicationPolicy throws
    // PolicyObjectAlreadyExistsException when the application policy already exists.
    if (ap == null) {
      ap = new ApplicationPolicy(name);
      ap.mStore = this;
      mPolicies.put(name, ap);
      persist();
    }
    return ap;
  }

  /**
   * Saves a file-based store (also on each change of its policies; not while it is read, as its location is set
   * after); the default store lives in memory only.
   */
  public synchronized void persist() {
    if (mLocation != null) {
      try {
        write(mLocation);
      } catch (Exception e) {
        throw new PolicyStoreException("Cannot save the policy store " + mLocation + ": " + e);
      }
    }
  }

  // jazn-data/policy-store/applications/application: name, app-roles/app-role (name, display-name, description,
  // members/member: class, name), jazn-policy/grant (grantee/principals/principal: class, name;
  // permissions/permission: class, name, actions); an empty top-level jazn-policy.
  private void write(File f) throws Exception {
    Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = (Element)d.appendChild(d.createElement("jazn-data"));
    Element apps = add(add(root, "policy-store"), "applications");
    add(root, "jazn-policy");
    for (Map.Entry<String, ApplicationPolicy> e : mPolicies.entrySet()) {
      ApplicationPolicy ap = e.getValue();
      Element app = add(apps, "application");
      text(app, "name", e.getKey());
      Element roles = add(app, "app-roles");
      for (AppRoleEntry r : ap.getAllAppRoleEntries()) {
        Element role = add(roles, "app-role");
        text(role, "name", r.getName());
        text(role, "display-name", r.getDisplayName());
        text(role, "description", r.getDescription());
        Element members = add(role, "members");
        for (Principal m : ap.getAppRolesMembers(r.getName())) principal(add(members, "member"), m);
      }
      Element policy = add(app, "jazn-policy");
      for (GrantEntry g : ap.getGrantEntries()) {
        Element grant = add(policy, "grant");
        Element principals = add(add(grant, "grantee"), "principals");
        for (PrincipalEntry pe : g.getGranteeEntry().getPrincipalEntries()) principal(add(principals, "principal"), pe.getPrincipal());
        Element perms = add(grant, "permissions");
        for (PermissionEntry pe : g.getPermissionEntries()) {
          Element perm = add(perms, "permission");
          text(perm, "class", pe.getClassName());
          text(perm, "name", pe.getTargetName());
          text(perm, "actions", pe.getActions());
        }
      }
    }
    javax.xml.transform.TransformerFactory.newInstance().newTransformer()
      .transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(f));
  }

  private static PolicyStore read(File f) throws Exception {
    PolicyStore ps = new PolicyStore();
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    for (Element app : all(root, "application")) {
      String name = value(app, "name");
      ApplicationPolicy ap = ps.createApplicationPolicy(name);
      for (Element role : all(app, "app-role")) {
        String roleName = value(role, "name");
        ap.createAppRole(roleName, value(role, "display-name"), value(role, "description"), null);
        for (Element m : all(role, "member")) ap.addPrincipalToAppRole(principal(m, name, cl), roleName);
      }
      for (Element grant : all(app, "grant")) {
        java.util.List<Principal> principals = new java.util.ArrayList<Principal>();
        for (Element pe : all(grant, "principal")) principals.add(principal(pe, name, cl));
        java.util.List<Permission> perms = new java.util.ArrayList<Permission>();
        for (Element pe : all(grant, "permission"))
          perms.add((Permission)Class.forName(value(pe, "class"), true, cl).getConstructor(String.class, String.class)
                                     .newInstance(value(pe, "name"), value(pe, "actions")));
        ap.grant(principals.toArray(new Principal[0]), null, perms.toArray(new Permission[0]));
      }
    }
    return ps;
  }

  private static Element add(Element parent, String name) {
    return (Element)parent.appendChild(parent.getOwnerDocument().createElement(name));
  }

  private static void text(Element parent, String name, String value) {
    if (value != null) add(parent, name).setTextContent(value);
  }

  private static void principal(Element e, Principal p) {
    text(e, "class", p.getClass().getName());
    text(e, "name", p.getName());
  }

  private static Principal principal(Element e, String app, ClassLoader cl) throws Exception {
    String cls = value(e, "class");
    if (JpsApplicationRole.class.getName().equals(cls)) return new JpsApplicationRole(value(e, "name"), app, value(e, "name"), null);
    Class<?> c = Class.forName(cls, true, cl);
    try {
      return (Principal)c.getConstructor(String.class).newInstance(value(e, "name"));
    } catch (NoSuchMethodException fixedName) {
      // the anonymous and authenticated roles
      return (Principal)c.getConstructor().newInstance();
    }
  }

  private static java.util.List<Element> all(Element e, String name) {
    java.util.List<Element> out = new java.util.ArrayList<Element>();
    org.w3c.dom.NodeList l = e.getElementsByTagName(name);
    for (int i = 0; i < l.getLength(); i++) out.add((Element)l.item(i));
    return out;
  }

  private static String value(Element e, String child) {
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && child.equals(n.getNodeName())) return n.getTextContent();
    return null;
  }

  /** Whether some application policy grants the permission to the subject. */
  public synchronized boolean implies(Subject subject, Permission permission) {
    for (ApplicationPolicy ap : mPolicies.values()) {
      if (ap.hasPermission(subject, permission)) {
        return true;
      }
    }
    return false;
  }
}
