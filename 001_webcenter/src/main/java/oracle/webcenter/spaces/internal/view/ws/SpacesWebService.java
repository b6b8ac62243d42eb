/*
 * Publishes group-space and space-template administration as SOAP web-service operations: role
 * grants and custom roles, invitations, membership, creation, renaming, deletion and metadata
 * lookups. Each public operation follows the same path. It validates its arguments, reads the
 * caller with WebCenterSecurityUtils.getUserName and checks a permission through
 * SpacesSecurityUtils. It then acts through a Space's WCSecurityManager, the spaces or template
 * manager found with FactoryFinder, or the current MDS session. Changes are made durable by save,
 * by persisting the policy store or by flushChanges on the session, depending on the store
 * touched. Exceptions caught in the guarded block are logged and handed to displayError, which
 * always rethrows them as SpacesWebServiceException.
 */
package oracle.webcenter.spaces.internal.view.ws;

import java.io.StringWriter;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jws.WebMethod;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.security.idm.Identity;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.GSMetadataImpl;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterMemberManagementDC;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterSecurityDCMember;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;
import oracle.webcenter.webcenterapp.security.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;
import oracle.webservices.annotations.PortableWebService;
import oracle.webservices.annotations.SecurityPolicy;

/**
 * This is the main Spaces WebService class.
 * <p>
 * This class exposes APIs<br>
 * <ul>
 * <li>To Create a Group Space, Group Space Template</li>
 * <li>Common Moderation task on Group Space like grant,revoke roles</li>
 * <li>Accept/Reject Group Space invitation for the current user</li>
 * <li>Get Group Space Metadata, Custom Attributes associated with Group Space</li>
 * <li>Set Custom Attribute on Group Space</li>
 * <li>Get Member and Role Information of a Group Space</li>
 * <li>Get Roles associated with a Group space and Group Space Template</li>
 * </ul>
 */

@PortableWebService(serviceName = "SpacesWebService", targetNamespace = "http://oracle.webcenter.spaces.internal.view.ws/",
                    portName = "SpacesWebServiceSoapHttpPort")
@SecurityPolicy(value = "oracle/wss11_saml_or_username_token_with_message_protection_service_policy")

public class SpacesWebService {

    /**
     * Logger for the whole package; operations log entry and exit around their work and log caught
     * exceptions at SEVERE before converting them.
     */
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(SpacesWebService.class.getPackage());

    /**
     * Class name passed as the source class in entering, exiting, fine and logp calls, so log
     * records from every operation are grouped under this service.
     */
    private static final String CLASS_NAME = SpacesWebService.class.getCanonicalName();
    private static final String MEMBER_NODE = "spaces-member-metadata";
    private static final String _SPACE_PUBLIC_NODE = "spaces-public-metadata";
    private static final String _SPACE_GUID_NODE = "spaces-guid-metadata";
    private static final String _SPACES_SERVICE_NODE = "spaces-service-metadata";
    /**
     * Separator appended after each identity:role pair in the string built by getMembersList,
     * which leaves a trailing comma after the last pair.
     */
    private static final String MEMBER_SEPARATOR = ",";
    /**
     * Separates identity and role in both directions: inviteMembers splits each incoming
     * "member:role" entry on it, and getMembersList joins identity and role with it.
     */
    private static final String MEMBER_ROLE_SEPARATOR = ":";
    private static final String ATTR_SEPARATOR = "#ATTR#";
    private static final String ATTR_KEY_VALUE_SEPARATOR = ":";

    /**
     * Upper bound on names returned by getGroupSpaces and getGroupSpaceTemplates. A search
     * matching more raises GS_SEARCH_MATCHED_MANY_GS instead of returning a partial list, so 501
     * matches fail while exactly 500 are returned.
     */
    private static final int MAX_GS_SEARCH_RESULTS = 500;
    private static final String _DEFAULT_SCOPE = "defaultScope";

    /**
     * Pattern used by hasValidChars: one or more Unicode letters (\p{L}), underscores or decimal
     * digits (\p{Nd}). With Matcher.matches the whole name must consist of these characters.
     */
    private static final String ALPHANUMERIC_AND_UNDERSCORE_MATCHER = "[\\p{L}\\_\\p{Nd}]+";

    /**
     * Bundle id for error texts such as USER_NOT_AUTH and COULD_NOT_GET_METADATA, resolved through
     * WebCenterUtils.getTranslatedMessage with the arguments given at each call.
     */
    private static final String SPACES_BUNDLE_ID = "oracle.webcenter.spaces.resource.SpacesErrorBundle";
    /**
     * Bundle id for informational and argument-error texts such as ILLEGAL_ARG_INFO,
     * ACCEPT_INVITE_INFO and GRANT_ROLE_INFO.
     */
    private static final String SPACES_RESOURCE_BUNDLE_ID = "oracle.webcenter.spaces.resource.SpacesResourceBundle";

    /**
     * Public no-argument constructor through which the container can create the endpoint; it
     * initialises nothing because every operation looks up its managers and user per call.
     */
    public SpacesWebService() {
        super();
    }

    /**
     * Grants user.group certain application role in a Group Space
     * @param spaceName
     * @param members ( members can contain a mix of members & groups or all either )
     * @param roleName

     * <p>
     * Restriction: Only users with Moderator role in Group Space can grant roles in a Group Space.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void grantGroupSpaceRole(String spaceName, List<String> members, String roleName, boolean isGroup) throws SpacesWebServiceException {
        // For each listed identity, replaces all of its current roles in the space with roleName.
        // revokeRole is called with a null role, so every existing role is removed first, and then
        // the single new role is granted. A user holding Participant and Viewer who is granted
        // Moderator ends with Moderator only. The same isGroup flag is passed for every entry, so
        // one call treats all members as groups or all as users.
        final String METHOD_NAME = "grantGroupSpaceRole";

        _LOG.entering(CLASS_NAME, "grantGroupSpaceRole",
                      new Object[] { spaceName, members, roleName });

        // These argument checks sit before the try block, so their IllegalArgumentException
        // reaches the caller directly rather than being converted by displayError.
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new IllegalArgumentException(spaceName);
        }
        
        // An empty member list is rejected with its size, 0, as the message. The list must be
        // non-null, since size is called on it here.
        if (members.size() == 0) {
            throw new IllegalArgumentException(String.valueOf(members.size()));
        }
        String user = WebCenterSecurityUtils.getUserName();

        try {
            // Check if user had group space MODERATOR ROLE.
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                // This authorization failure is raised inside try as SpacesWebServiceException,
                // and displayError rethrows that type unchanged. The client therefore receives the
                // USER_NOT_AUTH text built here with the user and the operation name.
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            }else {
              
                String userID = "";
                for (String member : members) {

                    if (_LOG.isFine()) {
                      
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Revoking the old roles for identity " + member + " of type :"+ isGroup+", group space :"+spaceName );
                    }
                    // revokeRole saves the security manager itself, so the old roles are removed
                    // and stored before the grant below. If revokeRole fails it throws
                    // SpacesWebServiceException, the loop stops and members later in the list are
                    // left untouched.
                    revokeRole(spaceName, member, null, isGroup);
                    // The space and its security manager are looked up afresh for each member,
                    // after the previous revoke has been saved.
                    Space space = getSpace(spaceName);
                    WCSecurityManager securityMgr = space.getSecurityManager();
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "Granting new role " + roleName + "for user " + userID + ", group space:" + spaceName);
                        _LOG.fine(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                      SpacesResourceBundle.GRANT_ROLE_INFO,
                                                                      new Object[] { spaceName, userID, roleName }));
                    }
                    // Grants roleName to the member as a user or a group according to isGroup.
                    securityMgr.grantRole(member, roleName, isGroup);
                }
            }
        } catch (Exception exception) {
            // Every failure ends here, including the authorization check above. displayError
            // always throws, so the method never returns normally after an exception.
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "grantGroupSpaceRole");
        }
    }

    /**
     * Creates a Role in a Group Space, based on a Role in the same Group Space
     * @param spaceName :Name of the Group Space for which the role has to be created
     * @param roleName :Name of the new role that needs to be created
     * @param basedOnRole :Name of the role that can be used as base for the new role
     * <p>
     * Restriction: Only users with Moderator role in Group Space can create roles in a Group Space.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void createGroupSpaceRole(String spaceName, String roleName, String displayName, String description,
                                     String basedOnRole) throws SpacesWebServiceException {
        // Creates a custom role in the space modelled on basedOnRole, passing displayName and
        // description through as given. Only spaceName, roleName and basedOnRole must be
        // non-blank, and the caller must be able to moderate the space.
        final String METHOD_NAME = "createGroupSpaceRole";
        _LOG.entering(CLASS_NAME, "createGroupSpaceRole",
                      new Object[] { spaceName, roleName, basedOnRole });

        try {
            _LOG.fine("Input Parameters: Space:" + spaceName + ", Based On:" + basedOnRole + ", Role:" + roleName);

            // Unlike in grantGroupSpaceRole, these checks run inside try, so an
            // IllegalArgumentException here is wrapped by displayError into a WEBSERVICE_ERROR for
            // this operation.
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((roleName == null) || (roleName.trim().length() < 1)) {
                throw new IllegalArgumentException(roleName);
            }

            if ((basedOnRole == null) || (basedOnRole.trim().length() < 1)) {
                throw new IllegalArgumentException(basedOnRole);
            }

            String user = WebCenterSecurityUtils.getUserName();
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            } else {
                Space space = getSpace(spaceName);
                WCSecurityManager securityMgr = space.getSecurityManager();
                securityMgr.createRole(roleName, displayName, description, basedOnRole);
                // Commits the role change to the default policy store after createRole; the same
                // persist call follows dropRole in dropGroupSpaceRole.
                WebCenterSecurityUtils.getDefaultPolicyStore().persist();
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "createGroupSpaceRole");
        }
    }

    /**
     * Drops a custom role  from a Group Space
     * @param spaceName :Name of the Group Space
     * @param roleName  :Name of the Custom Role
     * <p>
     * Restriction: Only users with Moderator role in Group Space can drop roles in a Group Space.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void dropGroupSpaceRole(String spaceName, String roleName) throws SpacesWebServiceException {
        // Removes a role from the space after the same moderator check used for creation; the drop
        // is made durable by persisting the default policy store.
        final String METHOD_NAME = "dropGroupSpaceRole";
        _LOG.entering(CLASS_NAME, "dropGroupSpaceRole");

        try {
            _LOG.fine("Input Parameters: Space:" + spaceName + ",  Role:" + roleName);

            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((roleName == null) || (roleName.trim().length() < 1)) {
                throw new IllegalArgumentException(roleName);
            }

            String user = WebCenterSecurityUtils.getUserName();
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            } else {
                Space space = getSpace(spaceName);
                WCSecurityManager securityMgr = space.getSecurityManager();
                // dropRole is given only the role name; what happens to members who held that role
                // is left to WCSecurityManager.
                securityMgr.dropRole(roleName);
                WebCenterSecurityUtils.getDefaultPolicyStore().persist();
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "dropGroupSpaceRole");
        }
    }

    /**
     * Retrieves Group Space Template Metadata.
     * @param templateName
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public GSMetadataImpl getGroupSpaceTemplateMetadata(String templateName) throws SpacesWebServiceException {
        // Returns the metadata of a template when the caller may view it or the template is
        // public, and raises USER_NOT_AUTH otherwise.
        final String METHOD_NAME = "getGroupSpaceTemplateMetadata";
        _LOG.entering(CLASS_NAME, "getGroupSpaceTemplateMetadata");

        GSMetadataImpl gsMetadata = null;

        try {
            _LOG.fine("Input Parameters: Space Template:" + templateName);

            if ((templateName == null) || (templateName.trim().length() < 1)) {
                throw new IllegalArgumentException(templateName);
            }

            String user = WebCenterSecurityUtils.getUserName();
            MDSSession session = getMDSSession();

            // The || short-circuits: getTemplate and the public check on its security manager run
            // only when the caller lacks view rights. If getTemplate yields no usable template,
            // the call on its result fails and the catch converts the error.
            if (SpacesSecurityUtils.canViewSpacesTemplate(templateName) ||
                    getTemplate(templateName).getSecurityManager().isPublic()) {

                // The template is fetched again through the factory registered under the canonical
                // class name, and its GSMetadata is cast to the implementation type returned to
                // the client.
                SpacesTemplateManagerFactory factory =
                    (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
                SpacesTemplateManager manager = factory.getSpacesTemplateManager();
                SpaceTemplate template = manager.getTemplate(templateName);
                gsMetadata = (GSMetadataImpl)template.getGSMetadata();
            } else {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            }

            return gsMetadata;
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "getGroupSpaceTemplateMetadata");
        }

        // displayError always throws, so the method cannot end on this line at run time; the line
        // is there because the compiler cannot know that displayError never returns.
        return null;
    }

    /**
     * Retrieves Group Space Metadata.
     * @param spaceName
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public GSMetadataImpl getGroupSpaceMetadata(String spaceName) throws SpacesWebServiceException {
        // Applies the view rule shared with getGroupSpacesMetadata: the caller may see a space's
        // metadata when they can view it, when it is public or when it is discoverable. When none
        // of these holds, no error is raised and null is returned.
        final String METHOD_NAME = "getGroupSpaceMetadata";
        _LOG.entering(CLASS_NAME, "getGroupSpaceMetadata");
        GSMetadataImpl returnMetadata = null;

        try {
            _LOG.fine("Input Parameters: Space:" +
                      spaceName);

            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            String user = WebCenterSecurityUtils.getUserName();
            // getSpace returns null if its lookup throws SpacesException. If evaluation below then
            // reaches the space, a NullPointerException is raised and the catch turns it into a
            // WEBSERVICE_ERROR.
            Space space = getSpace(spaceName);
            MDSSession session = getMDSSession();
            // The conditions are tried in order and short-circuit. The metadata read, with the
            // session and the true flag, happens only for callers who can neither view the space
            // nor find it public.
            if (SpacesSecurityUtils.canViewCommunity(user, spaceName) || (space.getSecurityManager().isPublic()) ||
                space.getMetadata(session, true).isDiscoverable()) {
                // The helper without its own permission check is called only after one of the
                // three conditions has passed.
                returnMetadata = getGroupSpaceMetadataWithoutSecurity(spaceName);
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "getGroupSpaceMetadata");
        }

        return returnMetadata;
    }

    /**
     * Retrieves all Group Spaces List by matching a pattern
     * @param pattern:Pattern to be matched between Group Space Names
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public List<String> getGroupSpaces(String queryPattern) throws SpacesWebServiceException {
        // Lists the names of spaces matching queryPattern as returned by getUserSpacesNamesList,
        // sorted and capped at MAX_GS_SEARCH_RESULTS. There is no finally block here, so no
        // exiting record is logged.
        final String METHOD_NAME = "getGroupSpaces";
        _LOG.entering(CLASS_NAME, "getGroupSpaces");
        List<String> spaceNames = new ArrayList();

        try {

            _LOG.fine("Input Parameters: Query Pattern:" + queryPattern);

            MDSSession session = getMDSSession();
            SpacesManagerFactory factory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
            SpacesManager manager = factory.getSpacesManager();
            spaceNames = manager.getUserSpacesNamesList(queryPattern);
            // The size check runs on the full list from the manager. Over the cap, a
            // SpacesException carrying the pattern, the actual count and the cap is thrown, and
            // displayError wraps it because it is not a SpacesWebServiceException.
            if (spaceNames.size() > MAX_GS_SEARCH_RESULTS) {
                throw new SpacesException(SPACES_BUNDLE_ID, SpacesErrorBundle.GS_SEARCH_MATCHED_MANY_GS,
                                          new Object[] { queryPattern, spaceNames.size(), MAX_GS_SEARCH_RESULTS }, null,
                                          null);
            } else {
                // Sorts in natural String order, which is case-sensitive: "Zeta" sorts before
                // "alpha" because uppercase letters have lower code points.
                Collections.sort(spaceNames);
            }

        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        }
        return spaceNames;
    }

    /**
     * Retrieves all Group Space Template List
     * @param pattern:Pattern to be matched between Group Space Template Names
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public List<String> getGroupSpaceTemplates(String queryPattern) throws SpacesWebServiceException {
        // Applies the same search and cap as getGroupSpaces, but over template names. The names
        // are copied into a new list and are not sorted, so they keep the order of the manager's
        // collection.
        final String METHOD_NAME = "getGroupSpaceTemplates";
        _LOG.entering(CLASS_NAME, "getGroupSpaceTemplates");
        List<String> templateNames = new ArrayList<String>();

        try {
            _LOG.fine("Input Parameters: Query Pattern:" + queryPattern);

            MDSSession session = getMDSSession();
            SpacesTemplateManagerFactory factory =
                (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
            SpacesTemplateManager manager = factory.getSpacesTemplateManager();
            Collection<String> fullTemplateNames = manager.getTemplateNamesList(queryPattern);

            for (String templateName : fullTemplateNames) {
                templateNames.add(templateName);
            }

            // The cap is checked after the copy, so a result of 600 names is fully copied before
            // GS_SEARCH_MATCHED_MANY_GS is raised.
            if (templateNames.size() > MAX_GS_SEARCH_RESULTS) {
                throw new SpacesException(SPACES_BUNDLE_ID, SpacesErrorBundle.GS_SEARCH_MATCHED_MANY_GS,
                                          new Object[] { queryPattern, templateNames.size(), MAX_GS_SEARCH_RESULTS },
                                          null, null);
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        }
        return templateNames;
    }

    /**
     * Retrieves all Public Group Space List by matching a pattern
     * @param pattern:Pattern to be matched between Group Space Names	 * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public List<String> getPublicGroupSpaces(String queryPattern) throws SpacesWebServiceException {

        // Returns the public space names matching queryPattern straight from the spaces manager,
        // which is looked up here with the SPACES_MANAGER_FACTORY constant rather than the class
        // name.
        String METHOD_NAME = "getPublicGroupSpaces";
        _LOG.entering(CLASS_NAME, METHOD_NAME, queryPattern);

        List<String> publicSpaces = null;
        try {
            SpacesManagerFactory smf =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager spacesManager = smf.getSpacesManager();
            // No sort and no result cap apply here, unlike getGroupSpaces; the exiting log records
            // the returned list.
            publicSpaces = spacesManager.getPublicSpacesNamesList(queryPattern);
        } catch (Exception ex) {
            _LOG.severe(ex);
            displayError(ex, METHOD_NAME);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, publicSpaces);
        return publicSpaces;
    }

    /**
     * Retrieves all discoverable Group Space List by matching a pattern
     * @param pattern:Pattern to be matched between Group Space Names
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public List<String> getDiscoverableGroupSpaces(String queryPattern) throws SpacesWebServiceException {

        // Collects the names of discoverable spaces. It asks the spaces manager for spaces with
        // showDiscoverable set and the given search pattern, then keeps only each result's name.
        String METHOD_NAME = "getDiscoverableGroupSpaces";
        _LOG.entering(CLASS_NAME, METHOD_NAME, queryPattern);

        List<String> discoverableGroupSpace = new ArrayList<String>();
        try {
            SpacesManagerFactory smf =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager spacesManager = smf.getSpacesManager();
            SpacesQueryOptions sqo = new SpacesQueryOptions();
            sqo.setShowDiscoverable(true);
            sqo.setSearchPattern(queryPattern);
            List<GSMetadata> gsList = new ArrayList<GSMetadata>();
            gsList = spacesManager.getSpaces(sqo);
            // Names are added in the order getSpaces returns them, and duplicates in that result
            // are kept.
            for (GSMetadata met : gsList) {
                discoverableGroupSpace.add(met.getName());
            }
        } catch (Exception ex) {
            _LOG.severe(ex);
            displayError(ex, METHOD_NAME);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return discoverableGroupSpace;
    }

    /**
     * Creates a group space based on the passed space template, group space name, display name
     * and description.
     * @param spaceName
     * @param displayName (Optional)
     * @param description (Optional)
     * @param baseTemplateName
     * @return Returns GSMetadata object containing information about the newly created space
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public GSMetadataImpl createGroupSpace(String spaceName, String displayName, String keywords, String description,
                                           String baseTemplateName) throws SpacesWebServiceException {
        // Creates a space from a template and returns its metadata. The name is normalised and
        // validated, the caller's rights are checked, the space is created, and
        // doPostCreationProcess then writes the display name and keywords. description is passed
        // to createGroupSpace, while displayName and keywords are only written afterwards.
        final String METHOD_NAME = "createGroupSpace";
        _LOG.entering(CLASS_NAME, "createGroupSpace");

        try {
            _LOG.fine("Input Parameters: Space:" + spaceName + ", Base Template:" + baseTemplateName);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((baseTemplateName == null) || (baseTemplateName.trim().length() < 1)) {
                throw new IllegalArgumentException(baseTemplateName);
            }

            String user = WebCenterSecurityUtils.getUserName();

            // Normalises the name before validation: surrounding whitespace is trimmed and each
            // inner space becomes an underscore, so "  Sales Team " becomes "Sales_Team". An inner
            // tab is left as is and makes hasValidChars fail. The catch block below also sees this
            // reassigned name.
            spaceName = spaceName.trim().replace(" ", "_");
            getMDSSession();

            // Group Space name can not have special character other than alphanumeric and underscores.
            if (!hasValidChars(spaceName)) {
                // Rejects names containing anything but letters, digits and underscores, for
                // example "R&D_Team"; this message takes no arguments.
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.GROUP_SPACE_NAME_INVALID_CHARS,
                                                                                        null));
            }

            // Check if user has GSMANAGER role and also has VIEW access on base template
            // Create GS only if we has all the required rights.
            if (SpacesSecurityUtils.canCreateGroupSpace(user) &&
                SpacesSecurityUtils.canViewSpacesTemplate(baseTemplateName)) {

                // The caller needs both the right to create spaces and view access to the chosen
                // template; either one missing yields USER_NOT_AUTH.
                SpacesManagerFactory factory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
                SpacesManager manager = factory.getSpacesManager();
                // The template is resolved with getTemplate, and the third argument is passed as
                // null.
                manager.createGroupSpace(spaceName, getTemplate(baseTemplateName), null, description);

                //update DisplayName, Keywords & Description
                doPostCreationProcess(spaceName, displayName, keywords);
                
                // The metadata is read without a view check, because the caller has just created
                // the space.
                return getGroupSpaceMetadataWithoutSecurity(spaceName);
            } else {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            }
        } catch (Exception exception) {

            // In case of GroupSpaceOpsIgnorableException, a group space with the passed name already exists: so
            // update displayName, description, and keywords so that user always gets what he tried to create.
            if (exception.getCause() instanceof GroupSpaceOpsIgnorableException) {
                // The cause check looks at the direct cause only. After the post-creation update,
                // the original exception is still reported through displayError. If
                // doPostCreationProcess itself throws, its SpacesWebServiceException propagates
                // instead, and the original exception is neither logged nor reported.
                doPostCreationProcess(spaceName, displayName, keywords);
            }

            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "createGroupSpace");
        }
        return null;
    }

    /**
     * Creates a custom presistent metadata for a group space.
     * @param spaceName
     * @param attrName
     * @param attrValue
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void setGroupSpaceCustomAttribute(String spaceName, String attrName, String attrDescription,
                                             String attrType, String attrValue) throws SpacesWebServiceException {
        // Appends a custom attribute to the space's persistent metadata. Every argument except
        // attrDescription must be non-blank, and the caller must be able to moderate the space.
        final String METHOD_NAME = "setGroupSpaceCustomAttribute";
        _LOG.entering(CLASS_NAME, "setGroupSpaceCustomAttribute",
                      new Object[] { spaceName, attrName, attrValue });
        try {

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((attrName == null) || (attrName.trim().length() < 1)) {
                throw new IllegalArgumentException(attrName);
            }
            
            if ((attrType == null) || (attrType.trim().length() < 1)) {
                throw new IllegalArgumentException(attrType);
            }
            if ((attrValue == null) || (attrValue.trim().length() < 1)) {
                throw new IllegalArgumentException(attrValue);
            }
            
            _LOG.fine("Input Parameters: Space:" + spaceName + "Attribute Name:" + attrName +
                      "Attribute Description:" + attrDescription + "Attribute Type:" + attrType +
                      "Attribute Value:" + attrValue);

            String user = WebCenterSecurityUtils.getUserName();
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            } else {

                // Get active MDS Session
                MDSSession session = getMDSSession();

                SpacesManagerFactory factory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
                SpacesManager manager = factory.getSpacesManager();
                // The space is read straight from the manager, so a SpacesException from the
                // lookup reaches the catch here instead of being logged and turned into null as in
                // getSpace.
                Space newSpace = manager.getSpace(spaceName);
                SpaceMetadata metadata = newSpace.getMetadata(session, false);
                List<CustomMetadata.Attribute> attributes = metadata.getCustomAttributes().getAttribute();

                //Storing into Presistant Metadata
           
                CustomMetadata.Attribute attribute = SpacesUtils.createCustomMetadata(spaceName, attrName, attrDescription, attrType, attrValue, session);
                // No existing attribute with the same name is looked up or removed, so each call
                // appends one more entry; session.flushChanges below is the step that writes it.
                attributes.add(attribute);

                // Persist back the metadata
                session.flushChanges();
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "setGroupSpaceCustomAttribute");
        }
    }

    /**
     * Renames a Group Space by setting a new name.
     * @param spaceName
     * @param newSpaceName
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void renameGroupSpace(String spaceName, String newSpaceName) throws SpacesWebServiceException {
        // Renames a space after the moderator check, leaving the rename itself to the spaces
        // manager.
        final String METHOD_NAME = "renameGroupSpace";
        _LOG.entering(CLASS_NAME, "renameGroupSpace");
        try {
            _LOG.fine("Input Parameters: Space:" + spaceName + ", New Space Name:" + newSpaceName);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((newSpaceName == null) || (newSpaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(newSpaceName);
            }

            String user = WebCenterSecurityUtils.getUserName();

            // Verify For User has space MODERATOR ROLE before going ahead with Space Rename.
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user, "renameGroupSpace" }));
            } else {

                // Get active MDS Session
                getMDSSession();
                SpacesManagerFactory factory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
                SpacesManager manager = factory.getSpacesManager();
                manager.renameGroupSpace(spaceName, newSpaceName);
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            // Unlike the other operations, every exception here is wrapped in a new
            // SpacesWebServiceException. That includes the one thrown for a failed authorization,
            // so that message arrives as the cause of the wrapper rather than directly.
            throw new SpacesWebServiceException(exception);
        } finally {
            _LOG.exiting(CLASS_NAME, "renameGroupSpace");
        }
    }

    /**
     * Deletes a Group Space and commits persists changes.
     * @param spaceName
     * @throws SpacesWebService Exception
     */
    @WebMethod
    public void deleteGroupSpace(String spaceName) throws SpacesWebServiceException {
        // Deletes a space the caller can moderate. The space object comes straight from the
        // manager, and the deletion is followed by flushChanges on the current MDS session.
        final String METHOD_NAME = "deleteGroupSpace";
        _LOG.entering(CLASS_NAME, "deleteGroupSpace");
        try {
            _LOG.fine("Input Parameters: Space:" + spaceName);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            String user = WebCenterSecurityUtils.getUserName();

            // Check if User has space MODERATOR ROLE before going ahead with Space Delete.
            if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            } else {

                // Get active MDS Session
                MDSSession session = getMDSSession();

                SpacesManagerFactory factory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
                SpacesManager manager = factory.getSpacesManager();
                Space space = manager.getSpace(spaceName);
                manager.deleteGroupSpace(space);
                // The flush comes after deleteGroupSpace so that the pending metadata changes in
                // this session are written.
                session.flushChanges();
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "deleteGroupSpace");
        }
    }

    /**
     * Creates a group space template based on the passed group space.
     * @param templateName
     * @param templateDisplayName
     * @param baseSpaceName
     * @return Returns GSMetadata object containing information about the newly created template
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public GSMetadataImpl createGroupSpaceTemplate(String templateName, String templateDisplayName,
                                                   String templateDescription,
                                                   String baseSpaceName) throws SpacesWebServiceException {
        // Creates a template from an existing space and returns the template's metadata. The
        // caller must moderate the base space and be allowed to create templates; only
        // templateName and baseSpaceName are required.
        final String METHOD_NAME = "createGroupSpaceTemplate";
        _LOG.entering(CLASS_NAME, "createGroupSpaceTemplate", templateName);

        try {
            _LOG.fine("Input Parameters: Space Template:" + templateName + ", Base Space:" + baseSpaceName);

            // Validate input parameters
            if ((templateName == null) || (templateName.trim().length() < 1)) {
                throw new IllegalArgumentException(templateName);
            }

            if ((baseSpaceName == null) || (baseSpaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(baseSpaceName);
            }

            String user = WebCenterSecurityUtils.getUserName();

            // If user is admin for the base space, then create template based on the same
            if (SpacesSecurityUtils.canModerateCommunity(user, baseSpaceName) &&
                SpacesSecurityUtils.canCreateGroupSpaceTemplate()) {
                // Get active MDS Session
                MDSSession session = getMDSSession();
                SpacesManagerFactory factory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
                SpacesManager manager = factory.getSpacesManager();
                Space baseSpace = manager.getSpace(baseSpaceName);

                SpacesTemplateManagerFactory templateFactory =
                    (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
                SpacesTemplateManager templateManager = templateFactory.getSpacesTemplateManager();
                SpaceTemplate newTemplate =
                    templateManager.createTemplate(templateName, templateDescription, baseSpace);

                // And set the display name of this template.
                SpaceMetadata metadata = newTemplate.getMetadata(session, false);
                // The scope is located by the GUID in the new template's metadata, which is why
                // this step must follow createTemplate.
                Scope scope = ServiceContext.getContext().findScopeByGUID(metadata.getGuid());
                TranslationsManager transMgr = new TranslationsManager(scope);
                transMgr.updateEntry(SpacesUtils.getSpaceTemplateMetadataDisplayName(scope.getGUID()),
                                     templateDisplayName);
                metadata.setDisplayName(templateDisplayName);
                SpaceRepositoryUtils.updateSpace(metadata);
                // Persist the changes.
                session.flushChanges();

                // Returned without a further view check, since the caller's rights were
                // established before the template was created.
                GSMetadataImpl gsMetadata = (GSMetadataImpl)newTemplate.getGSMetadata();
                return gsMetadata;
            } else {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            }


        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "createGroupSpaceTemplate");
        }
        return null;
    }

    /**
     * Deletes a template the caller may manage according to canManageSpacesTemplate, then flushes
     * the MDS session so the deletion is written.
     */
    @WebMethod
    public void deleteGroupSpaceTemplate(String templateName) throws SpacesWebServiceException {
        final String METHOD_NAME = "deleteGroupSpaceTemplate";
        _LOG.entering(CLASS_NAME, "deleteGroupSpaceTemplate");
        try {
            _LOG.fine("Input Parameters: Space Template Name:" + templateName);
            // Validate input parameters
            if ((templateName == null) || (templateName.trim().length() < 1)) {
                throw new IllegalArgumentException(templateName);
            }
            String user = WebCenterSecurityUtils.getUserName();
            if (!SpacesSecurityUtils.canManageSpacesTemplate(templateName)) {
                throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                        SpacesErrorBundle.USER_NOT_AUTH,
                                                                                        new String[] { user,
                                                                                                       METHOD_NAME }));
            } else {
                // Get active MDS Session
                MDSSession session = getMDSSession();

                SpacesTemplateManagerFactory templateFactory =
                    (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
                SpacesTemplateManager templateManager = templateFactory.getSpacesTemplateManager();
                SpaceTemplate template = templateManager.getTemplate(templateName);
                templateManager.deleteTemplate(template);
                session.flushChanges();
            }
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "deleteGroupSpaceTemplate");
        }
    }


    /**
     * Accepts an invitation to a Group Space by the user with the requested role.
     * @param spaceName
     * @param userID
     * @param role
     * <p/>
     * Restriction: The current user must be able to view the Group Space.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public void acceptInvitation(String spaceName, String userID, String role) throws SpacesWebServiceException {
        // Lets the calling user accept their own pending invitation with the named role. The three
        // argument checks run before the try block and throw SpacesWebServiceException with
        // ILLEGAL_ARG_INFO directly.
        String METHOD_NAME = "acceptInvitation";
        _LOG.entering(CLASS_NAME, "acceptInvitation");
        _LOG.fine(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID, SpacesResourceBundle.ACCEPT_INVITE_INFO,
                                                      new Object[] { spaceName, userID, role }));
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "spaceName", spaceName }));
        } else if ((userID == null) || (userID.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "userID", userID }));
        } else if ((role == null) || (role.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "role", role }));
        } else {
            try {
                String user = WebCenterSecurityUtils.getUserName();
                // Both conditions must hold. userID must name the caller, compared after trimming
                // and ignoring case, so " User1 " matches a login of "user1". The caller must also
                // be able to view the space, and nobody can accept on behalf of another user.
                if (!userID.trim().equalsIgnoreCase(user) ||
                    !SpacesSecurityUtils.canViewCommunity(user, spaceName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.USER_NOT_AUTH,
                                                                                            new String[] { user,
                                                                                                           METHOD_NAME }));
                } else {
                    Space space = getSpace(spaceName);
                    WCSecurityManager securityMgr = space.getSecurityManager();
                    // The acceptance is recorded by the security manager and then stored by save.
                    securityMgr.acceptInvitation(userID, role);
                    securityMgr.save();
                }
            } catch (Exception exception) {
                _LOG.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, null, exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, "acceptInvitation");
            }
        }
    }

    /**
     * Rejects and invitation to a Group Space by the provided user.
     * @param spaceName
     * @param userID
     * <p>
     * Restriction: Moderator from the space can reject the invitation for the other user also.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public void rejectInvitation(String spaceName, String userID) throws SpacesWebServiceException {
        // Rejects a pending invitation. Unlike acceptInvitation, either of two conditions is
        // enough: the caller is the invited user, or the caller moderates the space and so may
        // reject for someone else.
        String METHOD_NAME = "rejectInvitation";
        _LOG.entering(CLASS_NAME, "rejectInvitation");
        _LOG.fine(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID, SpacesResourceBundle.REJECT_INVITE_INFO,
                                                      new Object[] { spaceName, userID }));
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "spaceName", spaceName }));
        } else if ((userID == null) || (userID.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "userID", userID }));
        } else {
            try {
                String user = WebCenterSecurityUtils.getUserName();
                // The request is refused only when both negations hold, that is, the caller is
                // neither the named user nor a moderator. The moderator check is skipped when the
                // names match.
                if (!userID.trim().equalsIgnoreCase(user) &&
                    !SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.USER_NOT_AUTH,
                                                                                            new String[] { user, METHOD_NAME }));
                } else {
                    Space space = getSpace(spaceName);
                    WCSecurityManager securityMgr = space.getSecurityManager();
                    securityMgr.rejectInvitation(userID);
                    securityMgr.save();
                }
            } catch (Exception exception) {
                _LOG.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, null, exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, "rejectInvitation");
            }
        }
    }

    /**
     * Get the roles of a given group space, except the Public-User and Spaces-User roles.
     * @param spaceName
     * @return roles
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public List<String> getGroupSpaceRoles(String spaceName) throws SpacesWebServiceException {
        // Lists the space's role names, leaving out Public-User and Spaces-User. A missing space
        // and missing view rights are reported with different messages.
        String METHOD_NAME = "getGroupSpaceRoles";
        _LOG.entering(CLASS_NAME, "getGroupSpaceRoles", spaceName);
        List<String> roles = new ArrayList<String>();
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "spaceName", spaceName }));
        } else {
            try {
                String user = WebCenterSecurityUtils.getUserName();
                ServiceContext ctx = ServiceContext.getContext();
                // The scope is looked up first, so an unknown space yields COULD_NOT_GET_METADATA
                // before any permission check. A caller who fails the view check gets
                // UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE.
                Scope scope = ctx.findScope(spaceName);
                if (scope == null) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                                                                            new String[] { spaceName }));
                } else if (!SpacesSecurityUtils.canViewCommunity(user, spaceName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE,
                                                                                            new String[] { spaceName }));
                } else {
                    Space space = getSpace(spaceName);
                    WCSecurityManager securityMgr = space.getSecurityManager();
                    // The cast chooses the getRoles overload that takes a Principal; a bare null
                    // would match both the Principal and the String overload.
                    Collection<WebCenterApplicationRoleWrapper> myRoles = securityMgr.getRoles((Principal)null);
                    for (WebCenterApplicationRoleWrapper myRole : myRoles) {
                        // Names are compared exactly, so a role named "public-user" would be kept.
                        if (!"Public-User".equals(myRole.getName()) &&
                            !"Spaces-User".equals(myRole.getName())) {
                            roles.add(myRole.getName());
                        }
                    }
                }
            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, "getGroupSpaceRoles");
            }
            // Returned after the try block. When an exception occurs, displayError throws first,
            // so the caller never receives a partial list.
            return roles;
        }
    }

    /**
     * Gets all the roles for a given community template name.
     * @param spaceTemplateName
     * @return roles
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public List<String> getGroupSpaceTemplateRoles(String spaceTemplateName) throws SpacesWebServiceException {
        // Lists the template's role names, leaving out Public-User, Spaces-User, TemplateModerator
        // and TemplateViewer. Before the lookup, the template's scope name is derived from its id
        // with getTemplateScopeNameFromId.
        String METHOD_NAME = "getGroupSpaceTemplateRoles";
        _LOG.entering(CLASS_NAME, "getGroupSpaceTemplateRoles");
        List<String> roles = new ArrayList<String>();
        if ((spaceTemplateName == null) || (spaceTemplateName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "spaceTemplateName",
                                                                                                   spaceTemplateName }));
        } else {
            try {
                getMDSSession();
                ServiceContext ctx = ServiceContext.getContext();
                Scope scope = ctx.findScope(SpacesUtils.getTemplateScopeNameFromId(spaceTemplateName));
                // A missing scope gives SPACE_TEMPL_MET_NOT_FOUND. A caller without view rights
                // gets COMMUNITY_TEMPLATE_NAME_INVALID rather than an authorization message.
                if (scope == null) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.SPACE_TEMPL_MET_NOT_FOUND,
                                                                                            new String[] { spaceTemplateName }));
                } else if (!SpacesSecurityUtils.canViewSpacesTemplate(spaceTemplateName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.COMMUNITY_TEMPLATE_NAME_INVALID,
                                                                                            new String[] { spaceTemplateName }));
                } else {
                    SpaceTemplate template = getTemplate(spaceTemplateName);
                    WCSecurityManager securityMgr = template.getSecurityManager();

                    Collection<WebCenterApplicationRoleWrapper> myRoles = securityMgr.getRoles((Principal)null);
                    for (WebCenterApplicationRoleWrapper myRole : myRoles) {
                        if (!"Public-User".equals(myRole.getName()) &&
                            !"Spaces-User".equals(myRole.getName()) &&
                            !"TemplateModerator".equals(myRole.getName()) &&
                            !"TemplateViewer".equals(myRole.getName())) {
                            roles.add(myRole.getName());
                        }
                    }
                }
            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, "getGroupSpaceTemplateRoles");
            }
            return roles;
        }
    }

    /**
     * To remove the group space members
     * @param spaceName
     * @param memToRemove
     * @param isGroup
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public void removeGroupSpaceMembers(String spaceName, List<String> memToRemove,
                                        boolean isGroup) throws SpacesWebServiceException {
        // Removes every role of each listed identity from the space, treating all of them as
        // groups or all as users according to isGroup. The caller must moderate the space.
        String METHOD_NAME = "removeGroupSpaceMembers";
        _LOG.entering(CLASS_NAME, "removeGroupSpaceMembers", new Object[] { spaceName, memToRemove, isGroup });
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "spaceName", spaceName }));
        }

        if (memToRemove.size() < 0) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "memToRemove",
                                                                                                   memToRemove.size() }));
        } else {

            try {
                String user = WebCenterSecurityUtils.getUserName();
                if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.USER_NOT_AUTH,
                                                                                            new String[] { user,
                                                                                                           METHOD_NAME }));
                } else {
                    for (String mem : memToRemove) {
                       
                        try{
                            // An empty role makes revokeRole revoke all roles the identity holds.
                            // A failure for one identity is logged at INFO and the loop moves on,
                            // so one unknown member does not stop the removal of the others.
                            revokeRole(spaceName, mem, "", isGroup);
                        }catch(Exception e){
                            
                            _LOG.logp(Level.INFO, CLASS_NAME, METHOD_NAME, null, e);
                        }
                    }
                }
            } catch (Exception exception) {
                _LOG.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, null, exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, "removeGroupSpaceMembers");
            }
        }
    }

    /**
     * Invites the list of members/groups to a Group Space.
     * @param spaceName
     * @param memToInvite
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod
    public void inviteMembers(String spaceName, List<String> memToInvite) throws SpacesWebServiceException {
        // Invites members to a space with one role each. It parses the entries and invokes the
        // invitation workflow. It then records each member not yet invited in the security section
        // of the space's metadata and flushes the MDS session.
        final String METHOD_NAME = "inviteMembers";
        _LOG.entering(CLASS_NAME, "inviteMembers");
        if (memToInvite.size() < 0) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "memToInvite",
                                                                                                   memToInvite.size() }));
        } else {

            try {

                // Check if User has space MODERATOR ROLE.
                String user = WebCenterSecurityUtils.getUserName();
                if (!SpacesSecurityUtils.canModerateCommunity(user, spaceName)) {
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.USER_NOT_AUTH,
                                                                                            new String[] { user,
                                                                                                           METHOD_NAME }));
                } else {
                    // Surfacing the invite API in Spaces
                    String userID = "";
                    String role = "";
                    List<WebCenterSecurityDCMember> members = new ArrayList<WebCenterSecurityDCMember>();

                    // Each entry has the form "member:role"
                    for (String mem : memToInvite) {
                        // Each entry is split on ":", so "user1:Participant" gives userID "user1"
                        // and role "Participant". An entry without ":" has no second element and
                        // throws ArrayIndexOutOfBoundsException, which ends the whole call through
                        // displayError. Any parts after a second ":" are ignored.
                        String[] memberArr = mem.split(MEMBER_ROLE_SEPARATOR);
                        userID = memberArr[0];
                        role = memberArr[1];
                        List<WebCenterApplicationRoleWrapper> roles = new ArrayList<WebCenterApplicationRoleWrapper>();
                        WebCenterApplicationRoleWrapper wrapper = new WebCenterApplicationRoleWrapper(role);
                        roles.add(wrapper);
                        // Populate member and roles
                        WebCenterSecurityDCMember memList = new WebCenterSecurityDCMember(userID, null, true, false, roles);
                        // Each member is built with a role list holding only the role parsed from
                        // its entry.
                        members.add(memList);
                    }
                    // Delegate the overall workflow of getting the authorization and invitation into the Managed Bean.
                    WebCenterMemberManagementDC.invokeInviteMembers(members, spaceName);

                    if (_LOG.isFiner()) {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "Invoked the workflow,now adding the members list " );
                    }

                    // Get active MDS Session
                    MDSSession session = getMDSSession();

                    Space space = getSpace(spaceName);
                    // The writable managed object for the space's metadata path is what
                    // ObjectFactory.create is given below to produce the new invited-member
                    // elements.
                    SpaceMetadataMO spaceMO =
                        (SpaceMetadataMO)SpacesUtils.getWritableMOForPath(session, space.getMetadataPath());

                    if (_LOG.isFiner()) {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "Got the Space metadata MO");
                    }

                    // This factory creates the InvitedMembersType and MembersType elements added
                    // to the space's metadata below.
                    ObjectFactory communityFactory = ObjectFactory.create(spaceMO);

                    SpaceMetadata comMetadata = space.getMetadata(session, false);

                    InvitedMembersType invitedMembersType =
                        comMetadata.getSecurity().getInvitedMembers(); // Add the Members from the list

                    // The invited-members element may be absent from the metadata; it is then
                    // created and attached before members are appended to it.
                    if (invitedMembersType == null) {
                        invitedMembersType = communityFactory.createInvitedMembersType();
                        comMetadata.getSecurity().setInvitedMembers(invitedMembersType);
                    }

                    List mtMember = invitedMembersType.getMember();

                    for (WebCenterSecurityDCMember member : members) {
                        String mem = member.getName();
                        // Members already invited are skipped, so repeating an invitation does not
                        // add a second entry for the same id.
                        boolean isInvited = SpacesSecurityUtils.isMemberInvited(space, mem);
                        if (!isInvited) {
                            // role loop (multiple roles for a single group)
                            for (WebCenterApplicationRoleWrapper userRole : member.getRoles()) {
                                String memberRole = userRole.getName();
                                _LOG.fine(CLASS_NAME, METHOD_NAME,
                                          "addInvitedMembers called with scopeId=" + spaceName + "=userId=" + mem +
                                          "=memberRole=" + memberRole);
                                // One MembersType with id and role is appended per role. The list
                                // from getMember is raw, so no type check applies to what is
                                // added.
                                MembersType membersType = communityFactory.createMembersType();
                                membersType.setId(mem);
                                membersType.setRole(memberRole);
                                mtMember.add(membersType);
                            }
                        }
                    }

                    // Persist back the metadata
                    session.flushChanges();
                    // This record is written only after flushChanges returns without throwing.
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Persisting the Invited Members Completed Successfully");
                }

            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, METHOD_NAME);
            }
        }
    }

    /**
     * This API is used to get Group Space Metadata passing GUID
     * @param guid
     */
    @WebMethod()
    public GSMetadataImpl getGroupSpaceMetadataByGuid(String guid) throws SpacesWebServiceException {
        // Resolves a GUID to the space's scope name and delegates to getGroupSpaceMetadata, which
        // applies the view rule and may return null. If no scope is found for the GUID, the
        // getName call fails and the error is wrapped by displayError.
        String scopeName = "";
        final String METHOD_NAME = "getGroupSpaceMetadataByGuid";
        _LOG.entering(CLASS_NAME, "getGroupSpaceMetadataByGuid");

        // Only null and the exact empty string are rejected; a GUID made of blanks passes this
        // check.
        if ((guid == null) || (guid.equals(""))) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "guid", guid }));
        } else {
            try {
                ServiceContext ctx = ServiceContext.getContext();
                Scope scope = ctx.findScopeByGUID(guid);
                scopeName = scope.getName();
                // A SpacesWebServiceException from getGroupSpaceMetadata lands in the catch below,
                // and displayError rethrows it unchanged rather than wrapping it twice.
                return getGroupSpaceMetadata(scopeName);
            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            }
        }
        return null;
    }

    /**
     * This API is used to get Group Space Template Metadata passing GUID
     * @param guid
     */
    @WebMethod()
    public GSMetadataImpl getGroupTemplateMetadataByGuid(String guid) throws SpacesWebServiceException {
        // Resolves a template GUID to a template name, checks view rights and delegates to
        // getGroupSpaceTemplateMetadata, which performs its own view-or-public check again.
        String scopeName = "";
        final String METHOD_NAME = "getGroupTemplateMetadataByGuid";
        _LOG.entering(CLASS_NAME, "getGroupTemplateMetadataByGuid");

        if ((guid == null) || (guid.equals(""))) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID,
                                                                                    SpacesResourceBundle.ILLEGAL_ARG_INFO,
                                                                                    new Object[] { "guid", guid }));
        } else {
            try {
                ServiceContext ctx = ServiceContext.getContext();
                Scope scope = ctx.findScopeByGUID(guid);
                scopeName = scope.getName();
                // Keeps the text after the first "/" of the scope name, so "x/Sales" becomes
                // "Sales". With no "/", indexOf gives -1 and substring(0) keeps the whole name.
                scopeName = scopeName.substring(scopeName.indexOf("/") + 1);
                
                String user = WebCenterSecurityUtils.getUserName();
                
                //Check if user has VIEW on this template.
                if (SpacesSecurityUtils.canViewSpacesTemplate(scopeName)) {
                    // Only view rights are checked here. A public template the caller cannot view
                    // is refused at this point, although getGroupSpaceTemplateMetadata on its own
                    // would accept it.
                    return getGroupSpaceTemplateMetadata(scopeName);
                }else{
                    throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_BUNDLE_ID,
                                                                                            SpacesErrorBundle.USER_NOT_AUTH,
                                                                                            new String[] { user,
                                                                                                           METHOD_NAME }));
                }
            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            }
        }
        return null;        
    }

    /**
     * Returns the member information of a space when the caller can view it or the space is
     * public. Otherwise the list is empty and no error is raised; unlike in getGroupSpaceMetadata,
     * a discoverable space is not enough.
     */
    @WebMethod()
    public List<MemberInfo> getGroupSpacesMembers(String spaceName) throws SpacesWebServiceException {
        String METHOD_NAME = "getGroupSpacesMembers";
        _LOG.entering(CLASS_NAME, "getGroupSpacesMembers", spaceName);
        _LOG.fine("Input Parameters: Space:" + spaceName);

        List<MemberInfo> gsMetadataList = new ArrayList<MemberInfo>();
        if ((spaceName == null) || (spaceName.trim().length() < 1)) {
            throw new SpacesWebServiceException(WebCenterUtils.getTranslatedMessage(SPACES_RESOURCE_BUNDLE_ID, SpacesResourceBundle.ILLEGAL_ARG_INFO, new Object[] { "spaceName", spaceName }));
        } else {
            try {
                String user = WebCenterSecurityUtils.getUserName();
                Space space = getSpace(spaceName);

                if (SpacesSecurityUtils.canViewCommunity(user, spaceName) || (space.getSecurityManager().isPublic())) {
                    WCSecurityManager securityMgr = space.getSecurityManager();
                    // Entries are copied one by one into a new list, so the returned list is not
                    // the collection held by the security manager.
                    for (MemberInfo memberInfo : securityMgr.getMemberInfo()) {

                        gsMetadataList.add(memberInfo);
                    }
                }

            } catch (Exception exception) {
                _LOG.severe(exception);
                displayError(exception, METHOD_NAME);
            } finally {
                _LOG.exiting(CLASS_NAME, METHOD_NAME);
            }
            return gsMetadataList;
        }
    }

    /**
     * This API is to check if current user is a member of passed group space name
     * @param spaceName
     * @return
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public boolean isGroupSpaceMember(String spaceName) throws SpacesWebServiceException {
        // Reports whether the calling user holds at least one role in the named space; zero roles
        // gives false.
        final String METHOD_NAME = "isGroupSpaceMember";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean isMember = false;
        try {
            _LOG.fine("Input Parameters: Space:" + spaceName);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            String userID = WebCenterSecurityUtils.getUserName();
            Space space = getSpace(spaceName);
            WCSecurityManager securityMgr = space.getSecurityManager();            
            // A user holding one role gives size 1 and true. If getSpace returned null, the call
            // on the space fails and the error is reported through displayError rather than as
            // false.
            isMember = securityMgr.getRoles(userID).size() > 0 ? true : false;
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME, isMember);
        }
        return isMember;
    }

    /**
     * Retrieves and returns a List of Group Spaces for given list of space name with metadata for each space.
     * @param spaceNames:List of space names to search for getting metadata.
     * <p>
     * @throws SpacesWebServiceException
     */
    @WebMethod()
    public List<GSMetadataImpl> getGroupSpacesMetadata(List<String> spaceNames) throws SpacesWebServiceException {
        // Returns metadata for each named space the caller may see, using the same three-way
        // visibility rule as getGroupSpaceMetadata. Null or blank names are skipped, and names
        // that fail the rule are left out without error.
        final String METHOD_NAME = "getGroupSpacesWithMetadata";
        _LOG.entering(CLASS_NAME, "getGroupSpacesWithMetadata");
        List<GSMetadataImpl> gsMetadataList = new ArrayList<GSMetadataImpl>();

        try {
            _LOG.fine("Input Parameters: List of Space:" + spaceNames.toString());

            // An empty input ends in an empty result, not a fault: the IllegalArgumentException
            // here becomes a SpacesWebServiceException that the return in the finally block
            // discards.
            if ((spaceNames.isEmpty())) {
                throw new IllegalArgumentException(spaceNames.toString());
            } else {
                String user = WebCenterSecurityUtils.getUserName();
                MDSSession session = getMDSSession();
                for (String spaceName : spaceNames) {

                    if (spaceName != null && spaceName.trim().length() > 0) {
                        Space space = getSpace(spaceName);
                        // The rule is checked here and again inside getGroupSpaceMetadata, so each
                        // space is loaded twice. If a later name fails, the entries gathered so
                        // far are still returned.
                        if (SpacesSecurityUtils.canViewCommunity(user, spaceName) || (space.getSecurityManager().isPublic()) ||
                            space.getMetadata(session, true).isDiscoverable())

                            gsMetadataList.add(getGroupSpaceMetadata(spaceName));
                    }
                }
            }

        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "getGroupSpacesWithMetadata");
            // Errors are not propagated; the metadata collected so far is returned.
            return gsMetadataList;
        }
    }

    /**
     * Internal API to revoke roles for an identity
     * @param spaceName
     * @param identity
     * @param role
     * <p>
     *  @throws SpacesWebServiceException
     */
    private void revokeRole(String spaceName, String identity, String role, boolean isGroup) throws SpacesWebServiceException {
        // Revokes one role from a user or group in the space, or every role when role is null or
        // blank, and then saves the security manager. grantGroupSpaceRole calls it with a null
        // role and removeGroupSpaceMembers with an empty one.
        final String METHOD_NAME = "revokeRole";
        _LOG.entering(CLASS_NAME, "revokeRole");

        try {
            _LOG.fine("Input Parameters: Space:" + spaceName + ", User:" + identity + ", Role:" + role);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            if ((identity == null) || (identity.trim().length() < 1)) {
                throw new IllegalArgumentException(identity);
            }
            Space space = getSpace(spaceName);
            WCSecurityManager securityMgr = space.getSecurityManager();
            if ((role == null) || (role.trim().length() < 1)) {
                Collection<WebCenterApplicationRoleWrapper> myRoles = null;
                // For a group, roles are looked up with the role principal built from its name;
                // for a user, with the plain name. The revokeRole call below still takes the name
                // and the isGroup flag.
                if (isGroup) {
                    myRoles = securityMgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(identity));
                } else {
                    myRoles = securityMgr.getRoles(identity);
                }
                
                // Roles are revoked one by one from the collection fetched above. If the identity
                // holds none, nothing is revoked but save still runs.
                for (WebCenterApplicationRoleWrapper myRole : myRoles) {
                        securityMgr.revokeRole(identity, myRole.getName(), isGroup);
                }
            } else {
                securityMgr.revokeRole(identity, role, isGroup);
            }
            // save runs once after all revocations, storing them together.
            securityMgr.save();
           
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "revokeRole");
        }
    }

    /**
     * Gets the guid for the passed group space Name.
     * @param spaceName
     * @return
     */
    private String getGuid(String spaceName) {
        // Looks up the scope for a space name and returns its GUID. There is no null check, so if
        // findScope finds no scope, a NullPointerException reaches the caller directly; no exiting
        // record is logged.
        final String METHOD_NAME = "getGuid";
        _LOG.entering(CLASS_NAME, "getGuid");
        ServiceContext ctx = ServiceContext.getContext();
        Scope scope = ctx.findScope(spaceName);
        String guid = scope.getGUID();
        return guid;
    }

    /**
     * Fetches the member and roles list for a passed group space.
     * @param spaceName
     * @return
     * @throws SpacesWebServiceException
     */
    private String getMembersList(String spaceName) throws SpacesWebServiceException {
        // Builds a string of every identity in the space with one role each, in the form
        // "user1:Moderator,groupA:Viewer,", including a trailing separator. An identity is looked
        // up as a group when SecurityHelper.groupExists is true and as a user otherwise.
        final String METHOD_NAME = "getMembersList";
        StringBuilder membersList = new StringBuilder("");
        try {
            _LOG.entering(CLASS_NAME, "getMembersList");
            SpacesManagerFactory factory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
            SpacesManager manager = factory.getSpacesManager();
            Space space = manager.getSpace(spaceName);
            WCSecurityManager secMgr = space.getSecurityManager();

            Collection<Identity> identities = secMgr.getIdentities(null);
            Iterator<Identity> iterator = identities.iterator();

            String role = "";
            String identity = "";
            while (iterator.hasNext()) {
                identity = iterator.next().getName();
                //get existing app roles
                Collection<WebCenterApplicationRoleWrapper> myRoles = null;
                if (!SecurityHelper.groupExists(identity)) {
                    myRoles = secMgr.getRoles(identity);
                } else {
                    myRoles = secMgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(identity));
                }
                // Only the name of the last role returned is kept in role, so an identity with
                // several roles contributes a single pair.
                for (WebCenterApplicationRoleWrapper myRole : myRoles) {
                    role = myRole.getName();
                }
                membersList.append(identity);
                membersList.append(MEMBER_ROLE_SEPARATOR);
                membersList.append(role);
                membersList.append(MEMBER_SEPARATOR);
            }
        } catch (Exception e) {
            _LOG.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, null, e);
            displayError(e, METHOD_NAME);
        }
        return membersList.toString();
    }

    /**
     * Returns the metadata map that a registered service keeps for the named scope. A missing
     * scope or any error gives Collections.EMPTY_MAP, an immutable empty map, so callers need no
     * null check but must not modify that result. Errors are logged only as warnings.
     */
    private static Map getServiceMetadata(String serviceId, String spaceName) {
        Map map = null;

        try {
            ServiceContext context = ServiceContext.getContext();
            ServiceRegistry reg = context.getServiceRegistry();
            Service service = reg.getService(serviceId);
            Scope scope = context.getScopeHandler().getScope(spaceName);
            if (scope != null) {
                map = service.getMetadata(scope);
            }
        } catch (Exception e) {
            _LOG.warning(e);
        }
        return (map == null) ? Collections.EMPTY_MAP : map;
    }

    /**
     * Loads a space's metadata with no permission check; callers apply their own rules first, as
     * getGroupSpaceMetadata and createGroupSpace do. Blank names are rejected, and every failure
     * is converted by displayError.
     */
    private GSMetadataImpl getGroupSpaceMetadataWithoutSecurity(String spaceName) throws SpacesWebServiceException {
        final String METHOD_NAME = "getGroupSpaceMetadataWithoutSecurity";
        _LOG.entering(CLASS_NAME, "getGroupSpaceMetadataWithoutSecurity");

        StringWriter sw = new StringWriter();
        try {
            _LOG.fine("Input Parameters: Space:" + spaceName);

            // Validate input parameters
            if ((spaceName == null) || (spaceName.trim().length() < 1)) {
                throw new IllegalArgumentException(spaceName);
            }

            SpacesManagerFactory factory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
            SpacesManager manager = factory.getSpacesManager();
            Space space = manager.getSpace(spaceName);
            GSMetadataImpl gsMetadata = (GSMetadataImpl)space.getGSMetadata();
            return gsMetadata;
        } catch (Exception exception) {
            _LOG.severe(exception);
            displayError(exception, METHOD_NAME);
        } finally {
            _LOG.exiting(CLASS_NAME, "getGroupSpaceMetadataWithoutSecurity");
        }
        return null;
    }

    /**
     *  Finds a space by the name of an existing managed space
     *
     * @param spaceName
     * @return the instance of Space
     */
    private Space getSpace(String spaceName) {
        // Looks up a space by name through the spaces manager. A SpacesException is logged and
        // null is returned, so callers that dereference the result turn a lookup failure into a
        // NullPointerException handled by their own catch.
        final String METHOD_NAME = "getSpace";
        SpacesManagerFactory factory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
        SpacesManager manager = factory.getSpacesManager();
        Space space = null;
        try {
            space = manager.getSpace(spaceName);
        } catch (SpacesException e) {
            _LOG.severe(e);
        }
        return space;
    }

    /**
     * Gets the current MDS session.
     * @return
     */
    private MDSSession getMDSSession() {
        // Returns the MDS session of the current application context; methods that change metadata
        // call flushChanges on this session to store their changes.
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }

    /**
     * Get template by name
     *
     * @param name The template name
     * @return The template
     * @throws SpacesException
     */
    private static SpaceTemplate getTemplate(String name) throws SpacesException {
        // Resolves a template by name through the factory registered under
        // SPACES_TEMPLATE_MANAGER_FACTORY; unlike getSpace, it lets SpacesException propagate.
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(name);
    }

    /**
     * Generic error handler for the Exceptions occured in the WebService.
     * It converts the generic Exception into WebService specific SpacesWebServiceException
     * @param e
     * @param methodName
     * @throws SpacesWebServiceException
     */
    private void displayError(Exception e, String methodName) throws SpacesWebServiceException {
        // Always throws. A SpacesWebServiceException is rethrown as is, so specific messages such
        // as USER_NOT_AUTH reach the client and a nested call's error is not wrapped twice. Any
        // other exception is wrapped with WEBSERVICE_ERROR and the method name and kept as the
        // cause.
        if (e instanceof SpacesWebServiceException) {
            throw (SpacesWebServiceException)e;
        } else {
            throw new SpacesWebServiceException(SpacesErrorBundle.class.getName(),
                                                SpacesErrorBundle.WEBSERVICE_ERROR, new Object[] { methodName },
                                                e, null);
        }
    }

    /**
     * Sets keywords and display name on a freshly loaded space. The display name is written to the
     * translation entry keyed from the space GUID, to the metadata and to the Space object.
     * saveChanges stores the metadata, which is then read again and passed to
     * SpaceRepositoryUtils.updateSpace. Null displayName or keywords are passed on unchecked.
     */
    private void doPostCreationProcess(String spaceName, String displayName, String keywords) throws SpacesWebServiceException{
        
        final String METHOD_NAME = "doPostCreationProcess";
        
        try {
            //Get refresh SpaceMetadata
            SpacesManagerImpl spaceManager =
            (SpacesManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager();
            Space space = spaceManager.getSpace(spaceName);
            
            // getMetadataForUpdate supplies the metadata that saveChanges later stores; the cast
            // to MutableSpaceMetadata gives access to the setters used below.
            MutableSpaceMetadata metadata = (MutableSpaceMetadata)space.getMetadataForUpdate();
            metadata.setKeywords(keywords);
            Scope scope = ServiceContext.getContext().findScopeByGUID(metadata.getGuid());
            String displayNameKey = SpacesUtils.getSpaceMetadataDisplayNameString(metadata.getGuid());
            TranslationsManager transMgr = new TranslationsManager(scope);
            transMgr.updateEntry(displayNameKey, displayName);
            // Set displayName in MetaData
            metadata.setDisplayName(displayName);
            // Set displayName in Space Object 
            space.setDisplayName(displayName);
            metadata.saveChanges();
            // The metadata is read again after saveChanges, and this fresh read is what
            // updateSpace receives.
            SpaceMetadata met = space.getMetadata(getMDSSession(), true);
            SpaceRepositoryUtils.updateSpace(met);
        } catch (Exception e) {
            WebCenterException ex;
            // A WebCenterException is kept as is; anything else is wrapped with
            // UNABLE_TO_UPDATE_CACHE and the space name. Either way displayError then throws a
            // SpacesWebServiceException, wrapping the exception unless it already is one.
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(),
                                               SpacesErrorBundle.UNABLE_TO_UPDATE_CACHE,
                                               new String[] { spaceName }, e);
            }
            _LOG.severe(ex);
            displayError(ex, METHOD_NAME);
        }
        
    }

    /**
     * Checks a proposed space name against ALPHANUMERIC_AND_UNDERSCORE_MATCHER after trimming;
     * null gives false. "Team_2" and "Équipe" pass, while "Team-2", "Team 2" and the empty string
     * fail, since the pattern needs at least one character. The pattern is compiled on each call.
     */
    private boolean hasValidChars(String grpSpaceName) {

        if (grpSpaceName == null) {
            return false;
        }
        grpSpaceName = grpSpaceName.trim();
        Pattern pattern = Pattern.compile(ALPHANUMERIC_AND_UNDERSCORE_MATCHER);
        Matcher matcher = pattern.matcher(grpSpaceName);
        return matcher.matches();
    }
    
}
