// Stand-in for oracle.webcenter.lifecycle.handler.DefaultApplicationLifecycleHandler: the base of an
// application's lifecycle handler. It collects the metadata descriptors of an export or import and moves
// the application policy to and from the configuration folder of the archive; the steps are the
// application's.
package oracle.webcenter.lifecycle.handler;

import java.io.File;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.webcenter.lifecycle.LifecycleException;

public abstract class DefaultApplicationLifecycleHandler {
  private static final String POLICY_FILE = "policy-store.xml";

  private final String mApplicationName;
  private final List<MDSTransferDescriptor> mExportDescriptors = new ArrayList<MDSTransferDescriptor>();
  private final List<MDSTransferDescriptor> mImportDescriptors = new ArrayList<MDSTransferDescriptor>();

  public DefaultApplicationLifecycleHandler(String applicationName) {
    mApplicationName = applicationName;
  }

  protected void addExportMDSDescriptors(MDSTransferDescriptor descriptor) { mExportDescriptors.add(descriptor); }

  protected void addImportMDSDescriptors(MDSTransferDescriptor descriptor) { mImportDescriptors.add(descriptor); }

  public List<MDSTransferDescriptor> getExportMDSDescriptors() { return mExportDescriptors; }

  public List<MDSTransferDescriptor> getImportMDSDescriptors() { return mImportDescriptors; }

  public abstract void initExport(MDSSession source, MDSSession target, HandlerExportContext context) throws LifecycleException;

  public abstract void initImport(MDSSession source, MDSSession target, HandlerImportContext context) throws LifecycleException;

  public abstract void doConfigurationExport(MDSSession source, MDSSession target, File configurationLocation,
                                    HandlerExportContext context) throws LifecycleException;

  public abstract void doConfigurationImport(MDSSession source, MDSSession target, File configurationLocation,
                                    HandlerImportContext context) throws LifecycleException;

  public abstract void finalizeExport(MDSSession source, MDSSession target, HandlerExportContext context) throws LifecycleException;

  public abstract void finalizeImport(MDSSession source, MDSSession target, HandlerImportContext context) throws LifecycleException;

  public abstract void doUpgrade(HandlerUpgradeContext context) throws LifecycleException;

  public abstract Collection<String> getExportConnectionNames();

  /** Copies the application policy (roles, members, grants) into the configuration folder. */
  protected void exportAppPolicy(File configurationLocation) throws LifecycleException {
    configurationLocation.mkdirs();
    copyPolicy(PolicyStore.getDefault(), PolicyStore.open(new File(configurationLocation, POLICY_FILE), true));
  }

  /** Adds the roles, members and grants of the exported policy to the application policy. */
  protected void importApplicationPolicyStore(File configurationLocation) throws LifecycleException {
    File f = new File(configurationLocation, POLICY_FILE);
    if (f.exists()) {
      copyPolicy(PolicyStore.open(f, false), PolicyStore.getDefault());
    }
  }

  private void copyPolicy(PolicyStore from, PolicyStore to) throws LifecycleException {
    try {
      ApplicationPolicy src = from.getApplicationPolicy(mApplicationName);
      ApplicationPolicy dst = to.createApplicationPolicy(mApplicationName);
      for (AppRoleEntry role : src.getAllAppRoleEntries()) {
        if (dst.searchAppRoles(role.getName()).isEmpty()) {
          dst.createAppRole(role.getName(), role.getDisplayName(), role.getDescription(), null);
        }
        List<Principal> members = dst.getAppRolesMembers(role.getName());
        for (Principal p : src.getAppRolesMembers(role.getName())) {
          if (!members.contains(p)) {
            dst.addPrincipalToAppRole(p, role.getName());
          }
        }
      }
      for (GrantEntry g : src.getGrantEntries()) {
        dst.grant(g.getGranteeEntry().getPrincipalEntries(), null, g.getPermissionEntries());
      }
      to.persist();
    } catch (RuntimeException e) {
      throw new LifecycleException("Cannot copy the policy of " + mApplicationName, e);
    }
  }
}
