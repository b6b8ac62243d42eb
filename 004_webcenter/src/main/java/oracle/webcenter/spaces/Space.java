/*
 * Abstract space that adds the space-only operations to BaseSpace: service configuration,
 * languages, cloning, updatable metadata, custom attributes, tags, welcome messages, the parent
 * and child hierarchy, and listeners. It implements one of them. getProvisionedServices walks
 * every service in the registry of the current ServiceContext and keeps those whose command API
 * reports the space name as provisioned. A failure for one service is logged and skipped; a
 * failure reaching the registry becomes a SpacesException.
 */
package oracle.webcenter.spaces;

import java.util.ArrayList;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.internal.model.GroupSpaceParameter;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;

/**
 * A space: its metadata, security, custom attributes, tags, messages, hierarchy and services.
 */
public abstract class Space extends BaseSpace {

  protected Space(String spaceName) {
    super(spaceName);
  }

  /**
   * The services of the registry whose command API says they are provisioned for this space.
   */
  @Override
  public List<Service> getProvisionedServices() throws SpacesException {
    // Built fresh on each call; it stays empty when no service reports the space, which is not an
    // error.
    List<Service> provisioned = new ArrayList<Service>();
    try {
      for (Service service : ServiceContext.getContext().getServiceRegistry().getAllServices()) {
        // The inner catch keeps one failing service from hiding the rest: the failure is logged at
        // FINE and that service is left out of the result.
        try {
          // A service with no command API (null) counts as not provisioned.
          ScopeAPI cmd = CommandService.getScopeAPI(service.getId());
          // The check is by baseSpaceName, the name given at construction, so it follows that name
          // rather than the GUID.
          if (cmd != null && cmd.isProvisioned(baseSpaceName)) {
            provisioned.add(service);
          }
        } catch (Exception ex) {
          SpacesConstants.LOGGER.fine("Provisioning check failed for " + service.getId() + ": " + ex);
        }
      }
    } catch (Exception ex) {
      // Only failures outside the per-service try land here, such as getting the context or the
      // registry. The space name is the message argument, the cause is kept, and the null locale
      // means the default one.
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.NO_SERVICES_AVAILABLE,
                                new Object[] { baseSpaceName }, ex, null);
    }
    return provisioned;
  }

  public abstract ServiceConfig getServiceConfigMetadata(MDSSession session,
                                                         boolean readOnly) throws WebCenterException;

  public abstract WCLanguagesMetadata getSupportedLanguagesMetadata(MDSSession session,
                                                                    boolean readOnly) throws SpacesException;

  /**
   * Not Object.clone: an overload that takes a session plus the new space's name, GUID and display
   * attributes, and returns a Space.
   */
  public abstract Space clone(MDSSession session, String newSpaceName, String newSpaceGUID,
                              String description, String displayName, String keywords,
                              boolean closed) throws SpacesException;

  public abstract MutableSpaceMetadata getMetadataForUpdate() throws SpacesException;

  public abstract String getSecurityMOPath();

  public abstract List<GroupSpaceParameter> getCustomAttribute() throws SpacesException;

  public abstract void addCustomAttribute(String name, String value) throws SpacesException;

  public abstract void deleteCustomAttribute(String name) throws SpacesException;

  public abstract void editCustomAttribute(String name, String value) throws SpacesException;

  public abstract void createTags(String tagwords, String username,
                                  boolean shared) throws SpacesException;

  public abstract String getUserVisibleTagWords() throws SpacesException;

  public abstract String getTagWords() throws SpacesException;

  public abstract void setAddMemberWelcomeMessage(String welcomeMessage) throws SpacesException;

  public abstract String getAddMemberWelcomeMessage() throws SpacesException;

  public abstract void setInviteMemberWelcomeMessage(String welcomeMessage) throws SpacesException;

  public abstract String getInviteMemberWelcomeMessage() throws SpacesException;

  public abstract void setInviteNonMemberWelcomeMessage(String welcomeMessage) throws SpacesException;

  public abstract String getInviteNonMemberWelcomeMessage() throws SpacesException;

  public abstract Space getParent() throws SpacesException;

  public abstract void setParent(Space parentSpace) throws SpacesException;

  /** The space whose security this space inherits, or null. */
  public abstract Space getSecurityParent() throws SpacesException;

  public abstract void setInheritFromParent(boolean value) throws SpacesException;

  public abstract List<Space> getChildren() throws SpacesException;

  protected abstract void initChildRefs();

  public abstract void addChildSpace(Space childSpace);

  public abstract void clearChildren();

  /**
   * Listeners here are registered through this space object; GroupSpaceListenerSet holds the
   * application-wide ones.
   */
  public abstract void addListener(GroupSpaceListener listener);

  public abstract void removeListener(GroupSpaceListener listener);
}
