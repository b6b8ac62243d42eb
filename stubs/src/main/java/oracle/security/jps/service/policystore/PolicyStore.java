// Stand-in for oracle.security.jps.service.policystore.PolicyStore: application policies kept in memory;
// a store with a file location is read from and saved to that file.
package oracle.security.jps.service.policystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Permission;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.security.auth.Subject;

public class PolicyStore implements Serializable {
  private static PolicyStore sDefault;

  private final Map<String, ApplicationPolicy> mPolicies = new LinkedHashMap<String, ApplicationPolicy>();
  private transient File mLocation;

  /** The store of the process. */
  public static synchronized PolicyStore getDefault() {
    if (sDefault == null) {
      sDefault = new PolicyStore();
    }
    return sDefault;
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
