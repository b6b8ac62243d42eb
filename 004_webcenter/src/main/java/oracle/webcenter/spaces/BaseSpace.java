/*
 * Abstract base for a space or space template. It keeps only the name passed at construction and
 * declares what subclasses supply: name and GUID lookup and metadata reads through an MDS session,
 * metadata paths, security managers, service provisioning, and the display name, description,
 * keywords and closed flag. Space overrides getProvisionedServices with a concrete lookup by this
 * name.
 */
package oracle.webcenter.spaces;

import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadataMO;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * What a space and a space template share: a name, metadata documents in MDS, a security manager
 * and the services provisioned for it.
 */
public abstract class BaseSpace {

  /** Name of the space (or template) this object stands for. */
  protected String baseSpaceName;

  protected BaseSpace(String name) {
    // Stored as given, without checks; Space passes it to each service's provisioning check.
    this.baseSpaceName = name;
  }

  public abstract String getName(MDSSession session) throws SpacesException;

  public abstract String getGUID(MDSSession session) throws SpacesException;

  public abstract SpaceMetadata getMetadata(MDSSession session,
                                            boolean readOnly) throws SpacesException;

  public abstract SpacePreferencesMetadata getPreferenceMetadata(MDSSession session,
                                                                 boolean readOnly) throws SpacesException;

  public abstract SpaceMetadataMO createMetadataMO(MDSSession session) throws SpacesException;

  public abstract SpacePreferencesMetadataMO createPreferencesMetadataMO(MDSSession session) throws SpacesException;

  public abstract String getMetadataPath();

  public abstract String getMetadataRootDir();

  public abstract String getPreferenceMetadataPath();

  /**
   * One overload takes the policy store to work against; the no-argument one below leaves that
   * choice to the subclass.
   */
  public abstract WCSecurityManager getSecurityManager(PolicyStore policyStore) throws SpacesException,
                                                                                     WCSecurityException;

  public abstract WCSecurityManager getSecurityManager() throws SpacesException,
                                                               WCSecurityException;

  public abstract void provisionService(Service service) throws SpacesException;

  public abstract void unProvisionService(Service service) throws SpacesException;

  public abstract List<Service> getProvisionedServices() throws SpacesException;

  /**
   * Unlike getProvisionedServices, this returns ids as strings and declares no checked exception.
   */
  public abstract List<String> getOptionalProvisionedServices();

  public abstract GSMetadata getGSMetadata() throws SpacesException;

  /**
   * The display attributes have plain setters without checked exceptions; how and when they are
   * persisted is up to the subclass.
   */
  public abstract void setDisplayName(String displayName);

  public abstract String getDisplayName();

  public abstract void setDescription(String description);

  public abstract String getDescription();

  public abstract void setKeywords(String keywords);

  public abstract String getKeywords();

  public abstract void setClosed(boolean closed);

  public abstract boolean getClosed();
}
