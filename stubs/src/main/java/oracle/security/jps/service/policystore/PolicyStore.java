// Stand-in for oracle.security.jps.service.policystore.PolicyStore: application policies kept in memory;
// a store with a file location is read from and saved to that file. The default store starts with the seed
// of the properties file given by the system property "webcenter.policy.file", else the class path resource
// "/policy-store.properties": lines "role.<application>.<role>=<member>,..." (members "user:<name>",
// "group:<name>" or "role:<application role>") and "grant.<application>.<role>=<permission class>|<target>|
// <actions>;..." (the permission class has a (String target, String actions) constructor).
package oracle.security.jps.service.policystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Permission;
import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.security.auth.Subject;

import oracle.security.jps.principals.JpsApplicationRole;
import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;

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
      ApplicationPolicy ap = createApplicationPolicy(k[1]);
      if (ap.searchAppRoles(k[2]).isEmpty()) {
        ap.createAppRole(k[2], k[2], null, null);
      }
      if ("role".equals(k[0])) {
        for (String m : p.getProperty(key).split(",")) {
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

  /** A store kept in the given file; read from it when it exists. */
  public static PolicyStore open(File location, boolean create) {
    if (location.exists() && location.length() > 0) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(location))) {
        PolicyStore ps = (PolicyStore)in.readObject();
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
      if (this != sDefault) {
        throw new PolicyObjectNotFoundException("No application policy " + name);
      }
      ap = createApplicationPolicy(name);
    }
    return ap;
  }

  public synchronized ApplicationPolicy createApplicationPolicy(String name) {
    ApplicationPolicy ap = mPolicies.get(name);
    if (ap == null) {
      ap = new ApplicationPolicy(name);
      mPolicies.put(name, ap);
    }
    return ap;
  }

  /** Saves a file-based store; the default store lives in memory only. */
  public synchronized void persist() {
    if (mLocation != null) {
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mLocation))) {
        out.writeObject(this);
      } catch (Exception e) {
        throw new PolicyStoreException("Cannot save the policy store " + mLocation + ": " + e);
      }
    }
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
