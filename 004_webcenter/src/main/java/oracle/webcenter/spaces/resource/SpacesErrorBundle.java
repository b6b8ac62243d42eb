/*
 * Supplies the English texts of the spaces model's error and warning messages through the standard
 * ListResourceBundle lookup. Each public constant is a key whose string is its own name, and
 * CONTENTS pairs the keys with their texts; getContents hands that table to the base class, which
 * builds its lookup map from it on first use. Texts may hold numbered {n} markers in MessageFormat
 * style that the caller fills from its arguments; the bundle itself returns them unformatted.
 */
package oracle.webcenter.spaces.resource;

import java.util.ListResourceBundle;

/**
 * Error messages of the spaces model, keyed by the constants below.
 */
public class SpacesErrorBundle extends ListResourceBundle {
  /**
   * Each key string equals the constant's name, so a caller may pass either; renaming a constant
   * must keep its string, or lookups by the old string throw MissingResourceException from
   * ResourceBundle.getString. This text takes no arguments.
   */
  public static final String ADD_MEMBER_TABLE_FAILED = "ADD_MEMBER_TABLE_FAILED";
  /**
   * Takes one argument, {0}, the space whose security policy lacks the role.
   */
  public static final String ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY = "ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY";
  /**
   * Takes one argument, {0}, the name of the template being saved.
   */
  public static final String BASE_SPACE_NULL = "BASE_SPACE_NULL";
  public static final String BPEL_ENDPOINT_FETCH_ERROR = "BPEL_ENDPOINT_FETCH_ERROR";
  /**
   * Takes one argument, {0}, the rejected space name; compare GS_PRETTY_URL_VALIDATE and
   * GROUP_SPACE_NAME_INVALID_CHARS, whose texts state other character rules.
   */
  public static final String COMMUNITY_ASCII_NAME = "COMMUNITY_ASCII_NAME";
  /**
   * Takes no arguments; the three following endpoint keys name which approval server is missing
   * for invites, joins and leaves.
   */
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON = "COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON";
  public static final String COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL = "COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL";
  public static final String COMMUNITY_INVITE_ERROR_REASON = "COMMUNITY_INVITE_ERROR_REASON";
  public static final String COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL = "COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL";
  /**
   * Takes one argument, {0}, the space name; its text is the same as
   * COMMUNITY_RENAME_DUPLICATE_NAME, so editing one does not change the other.
   */
  public static final String COMMUNITY_NAME_ALREADY_EXISTS = "COMMUNITY_NAME_ALREADY_EXISTS";
  /**
   * Takes one argument, {0}, the space that could not be opened.
   */
  public static final String COMMUNITY_NAVIGATION_ERROR = "COMMUNITY_NAVIGATION_ERROR";
  public static final String COMMUNITY_NEW_ROLE_NOT_SELECTED = "COMMUNITY_NEW_ROLE_NOT_SELECTED";
  public static final String COMMUNITY_NOSELECTION_EXPORT_DETAIL = "COMMUNITY_NOSELECTION_EXPORT_DETAIL";
  /**
   * Same text as NO_GS_SELECTED; the two are separate entries and change separately.
   */
  public static final String COMMUNITY_NOSELECTION_SUMMARY = "COMMUNITY_NOSELECTION_SUMMARY";
  /**
   * Takes one argument, {0}, the clashing name, which the text says may match either a name or a
   * display name.
   */
  public static final String COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME = "COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME";
  /**
   * Takes one argument, {0}, the duplicate space name.
   */
  public static final String COMMUNITY_RENAME_DUPLICATE_NAME = "COMMUNITY_RENAME_DUPLICATE_NAME";
  public static final String COMMUNITY_SERVICE_NULL_OBJ = "COMMUNITY_SERVICE_NULL_OBJ";
  /**
   * Takes one argument, {0}, the space the user tried to join; COMMUNITY_UNSUBSCRIBE_ERROR_REASON
   * takes the same argument for leaving.
   */
  public static final String COMMUNITY_SUBSCRIBE_ERROR_REASON = "COMMUNITY_SUBSCRIBE_ERROR_REASON";
  public static final String COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL = "COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL";
  /**
   * Takes one argument, {0}, the template name that was not found.
   */
  public static final String COMMUNITY_TEMPLATE_NAME_INVALID = "COMMUNITY_TEMPLATE_NAME_INVALID";
  public static final String COMMUNITY_UNSUBSCRIBE_ERROR_REASON = "COMMUNITY_UNSUBSCRIBE_ERROR_REASON";
  public static final String COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL = "COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL";
  /**
   * Takes no arguments; the text asks the user to retry, so it fits a failure that passes once the
   * other change is done.
   */
  public static final String CONC_OPER_IN_PROGRESS = "CONC_OPER_IN_PROGRESS";
  /**
   * Takes two arguments in order: {0} the new space and {1} the template it was created from.
   */
  public static final String COULD_NOT_CREATE_COMMUNITY = "COULD_NOT_CREATE_COMMUNITY";
  /**
   * Takes one argument, {0}, the item whose storage could not be created.
   */
  public static final String COULD_NOT_CREATE_NEW_SCOPE = "COULD_NOT_CREATE_NEW_SCOPE";
  /**
   * Takes one argument, {0}, the space; COULD_NOT_GET_METADATA_CONC takes {0} as a template
   * instead.
   */
  public static final String COULD_NOT_GET_METADATA = "COULD_NOT_GET_METADATA";
  public static final String COULD_NOT_GET_METADATA_CONC = "COULD_NOT_GET_METADATA_CONC";
  /**
   * Takes two arguments whose text order is reversed: {0} is the space and {1} the kind of
   * settings, so "The {1} settings of the space {0}" needs the space passed first.
   */
  public static final String COULD_NOT_GET_METADATA_OF_TYPE = "COULD_NOT_GET_METADATA_OF_TYPE";
  /**
   * Takes one argument, {0}, the space whose preferences could not be read.
   */
  public static final String COULD_NOT_GET_PREFERENCES_METADATA = "COULD_NOT_GET_PREFERENCES_METADATA";
  /**
   * Takes one argument, {0}, the space that was created but could not be opened.
   */
  public static final String COULD_NOT_OPEN_COMMUNITY = "COULD_NOT_OPEN_COMMUNITY";
  public static final String COULD_NOT_SAVE_AS_TEMPLATE = "COULD_NOT_SAVE_AS_TEMPLATE";
  /**
   * Takes no arguments; CREATE_TEMPL_PRE_ERROR is the matching text for templates.
   */
  public static final String CREATE_GS_PRE_ERROR = "CREATE_GS_PRE_ERROR";
  public static final String CREATE_TEMPL_PRE_ERROR = "CREATE_TEMPL_PRE_ERROR";
  /**
   * Takes one argument, {0}, the group through which the current user is a member.
   */
  public static final String CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED = "CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED";
  public static final String CURRENT_USER_MEMBERSHIP_NOT_CHANGED = "CURRENT_USER_MEMBERSHIP_NOT_CHANGED";
  /**
   * Takes one argument, {0}, appended at the end as the failure detail; each CUSTOM_GS and
   * CUSTOM_TEMPL key below follows the same one-argument form.
   */
  public static final String CUSTOM_GS_POST_CREATE_ERROR = "CUSTOM_GS_POST_CREATE_ERROR";
  public static final String CUSTOM_GS_POST_DELETE_ERROR = "CUSTOM_GS_POST_DELETE_ERROR";
  public static final String CUSTOM_GS_POST_RENAME_ERROR = "CUSTOM_GS_POST_RENAME_ERROR";
  public static final String CUSTOM_GS_PRE_CREATE_ERROR = "CUSTOM_GS_PRE_CREATE_ERROR";
  /**
   * Takes one argument, {0}, the failure detail of the custom step run before deleting a space.
   */
  public static final String CUSTOM_GS_PRE_DELETE_ERROR = "CUSTOM_GS_PRE_DELETE_ERROR";
  public static final String CUSTOM_GS_PRE_RENAME_ERROR = "CUSTOM_GS_PRE_RENAME_ERROR";
  /**
   * Takes one argument, {0}, the failure detail; the text says the template itself was created.
   */
  public static final String CUSTOM_TEMPL_POST_CREATE_ERROR = "CUSTOM_TEMPL_POST_CREATE_ERROR";
  public static final String CUSTOM_TEMPL_POST_DELETE_ERROR = "CUSTOM_TEMPL_POST_DELETE_ERROR";
  public static final String CUSTOM_TEMPL_PRE_CREATE_ERROR = "CUSTOM_TEMPL_PRE_CREATE_ERROR";
  public static final String CUSTOM_TEMPL_PRE_DELETE_ERROR = "CUSTOM_TEMPL_PRE_DELETE_ERROR";
  /**
   * Takes one argument, {0}, the space locked by an export or import;
   * DELETE_TEMPLATE_LIFECYCLE_LOCK takes {0} as a template.
   */
  public static final String DELETE_GS_LIFECYCLE_LOCK = "DELETE_GS_LIFECYCLE_LOCK";
  public static final String DELETE_TEMPLATE_LIFECYCLE_LOCK = "DELETE_TEMPLATE_LIFECYCLE_LOCK";
  /**
   * Takes one argument, {0}, the space; ERROR_CHECK_GS_STATUS takes the same argument.
   */
  public static final String ERROR_CHECK_GS_PREF = "ERROR_CHECK_GS_PREF";
  public static final String ERROR_CHECK_GS_STATUS = "ERROR_CHECK_GS_STATUS";
  /**
   * Takes no arguments.
   */
  public static final String ERROR_CLOSING_GS_POPUP = "ERROR_CLOSING_GS_POPUP";
  /**
   * Takes one argument, {0}, inserted as a word in front of "spaces", so it reads as a qualifier
   * of the list.
   */
  public static final String ERROR_COMPUTING_LIST = "ERROR_COMPUTING_LIST";
  /**
   * Takes two arguments in order: {0} the template and {1} the space the members were copied to.
   */
  public static final String ERROR_COPY_MEMBER_FROM_TEMPLATE = "ERROR_COPY_MEMBER_FROM_TEMPLATE";
  /**
   * Takes two arguments in order: {0} the source of the roles and {1} the template.
   */
  public static final String ERROR_CREATE_TEMPLATE_ROLE = "ERROR_CREATE_TEMPLATE_ROLE";
  /**
   * Takes one argument, {0}, the service whose state could not be found out.
   */
  public static final String ERROR_DETERMINING_IF_SERVICE_PROVISIONED = "ERROR_DETERMINING_IF_SERVICE_PROVISIONED";
  public static final String ERROR_DETERMINING_SELECTED_SERVICE = "ERROR_DETERMINING_SELECTED_SERVICE";
  public static final String ERROR_DETERMINING_SERVICE_CFG_VIEW = "ERROR_DETERMINING_SERVICE_CFG_VIEW";
  /**
   * Takes one argument, {0}, the failure detail; the two keys below take the same single argument.
   */
  public static final String ERROR_FETCHING_CURRENT_SPACE = "ERROR_FETCHING_CURRENT_SPACE";
  public static final String ERROR_FETCHING_CURRENT_SPACE_GUID = "ERROR_FETCHING_CURRENT_SPACE_GUID";
  public static final String ERROR_FETCHING_CURRENT_SPACE_NAME = "ERROR_FETCHING_CURRENT_SPACE_NAME";
  /**
   * Takes no arguments; ERROR_FETCHING_GS_METADATA likewise.
   */
  public static final String ERROR_FETCHING_GS_MEM_INFO = "ERROR_FETCHING_GS_MEM_INFO";
  public static final String ERROR_FETCHING_GS_METADATA = "ERROR_FETCHING_GS_METADATA";
  /**
   * Takes one argument, {0}; ERROR_FETCHING_GUID_MSGID below takes none.
   */
  public static final String ERROR_FETCHING_GUID = "ERROR_FETCHING_GUID";
  public static final String ERROR_FETCHING_GUID_MSGID = "ERROR_FETCHING_GUID_MSGID";
  /**
   * Takes one argument, {0}; ERROR_FETCHING_SPACE_MANAGER also takes one.
   */
  public static final String ERROR_FETCHING_SERVICE_CONFIG = "ERROR_FETCHING_SERVICE_CONFIG";
  public static final String ERROR_FETCHING_SPACE_MANAGER = "ERROR_FETCHING_SPACE_MANAGER";
  /**
   * Takes one argument, {0}, the space whose languages could not be read.
   */
  public static final String ERROR_FETCHING_SUPPORTED_LANGUAGES = "ERROR_FETCHING_SUPPORTED_LANGUAGES";
  public static final String ERROR_FETCHING_TEMPLATE = "ERROR_FETCHING_TEMPLATE";
  public static final String ERROR_FOOTER_INFORMATION = "ERROR_FOOTER_INFORMATION";
  /**
   * Takes one argument, {0}, the space; ERROR_GET_STATUS_CHANGE_DATE takes the same argument.
   */
  public static final String ERROR_GET_CREATION_DATE = "ERROR_GET_CREATION_DATE";
  public static final String ERROR_GET_STATUS_CHANGE_DATE = "ERROR_GET_STATUS_CHANGE_DATE";
  /**
   * Takes no arguments.
   */
  public static final String ERROR_GS_CREATION = "ERROR_GS_CREATION";
  /**
   * Says the space was removed after a failed finishing step; the WITH_ROLLBACK_ERRORS key below
   * is the text for when that removal also failed, so the caller picks between them by the outcome
   * of the undo.
   */
  public static final String ERROR_IN_POST_CREATE_GS = "ERROR_IN_POST_CREATE_GS";
  public static final String ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS";
  /**
   * Pairs with ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS the same way: this one says the space
   * was kept, the other that undoing the steps also failed.
   */
  public static final String ERROR_IN_PRE_DELETE_GS = "ERROR_IN_PRE_DELETE_GS";
  public static final String ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS";
  /**
   * Template form of the pair above; neither takes arguments.
   */
  public static final String ERROR_IN_PRE_DELETE_TEMPL = "ERROR_IN_PRE_DELETE_TEMPL";
  public static final String ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS";
  /**
   * Rename form of the pair: this text says the space keeps its name, the next one that the undo
   * failed too.
   */
  public static final String ERROR_IN_PRE_RENAME_GS = "ERROR_IN_PRE_RENAME_GS";
  public static final String ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS";
  public static final String ERROR_LAUNCHING_CREATE_GS_POPUP = "ERROR_LAUNCHING_CREATE_GS_POPUP";
  public static final String ERROR_LAUNCHING_DELETE_POPUP = "ERROR_LAUNCHING_DELETE_POPUP";
  public static final String ERROR_PROCESSING_SELECTED_SERVICE = "ERROR_PROCESSING_SELECTED_SERVICE";
  /**
   * Takes one argument, {0}, the service; ERROR_UNPROVISIONING_SERVICE takes the same argument for
   * disabling.
   */
  public static final String ERROR_PROVISIONING_SERVICE = "ERROR_PROVISIONING_SERVICE";
  public static final String ERROR_UNPROVISIONING_SERVICE = "ERROR_UNPROVISIONING_SERVICE";
  /**
   * Takes no arguments; ERROR_VALIDATING_TEMPL_DISP_NAME is the template form.
   */
  public static final String ERROR_VALIDATING_DISP_NAME = "ERROR_VALIDATING_DISP_NAME";
  public static final String ERROR_VALIDATING_TEMPL_DISP_NAME = "ERROR_VALIDATING_TEMPL_DISP_NAME";
  /**
   * Takes one argument, {0}, the template that could not be published.
   */
  public static final String ERR_PUBLISHING_TEMPLATE = "ERR_PUBLISHING_TEMPLATE";
  /**
   * Takes one argument, {0}; ERR_SECURITY_DELETE_GSTEMPLATE also takes one.
   */
  public static final String ERR_SECURITY_DELETE_GS = "ERR_SECURITY_DELETE_GS";
  public static final String ERR_SECURITY_DELETE_GSTEMPLATE = "ERR_SECURITY_DELETE_GSTEMPLATE";
  /**
   * Takes no arguments; the text asks for the space to be taken offline first.
   */
  public static final String EXPORT_GS_ONLINE_MSG = "EXPORT_GS_ONLINE_MSG";
  public static final String FAILED_AT_CLEANING_PERMISSION = "FAILED_AT_CLEANING_PERMISSION";
  public static final String FAILED_TO_CREATE_RATING_TABLE = "FAILED_TO_CREATE_RATING_TABLE";
  public static final String FAILED_TO_DELETE_COMMUNITY = "FAILED_TO_DELETE_COMMUNITY";
  /**
   * Takes no arguments and speaks of subspaces, unlike FAILED_TO_DELETE_COMMUNITY, which speaks of
   * the space itself.
   */
  public static final String FAILED_TO_DELETE_GS_HIERARCHY = "FAILED_TO_DELETE_GS_HIERARCHY";
  public static final String FAILED_TO_GET_INVITE_MEMBER_MESG = "FAILED_TO_GET_INVITE_MEMBER_MESG";
  public static final String FAILED_TO_REPARENT_COMMUNITY = "FAILED_TO_REPARENT_COMMUNITY";
  /**
   * Takes one argument, {0}, the space whose subspaces could not be read.
   */
  public static final String FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES = "FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES";
  public static final String FAILED_TO_RETRIEVE_COMMUNITY_METADATA = "FAILED_TO_RETRIEVE_COMMUNITY_METADATA";
  /**
   * Takes one argument, {0}, the space; FAILED_TO_RETRIEVE_SECURITY_PARENT_GS takes the same
   * argument.
   */
  public static final String FAILED_TO_RETRIEVE_PARENT_GS = "FAILED_TO_RETRIEVE_PARENT_GS";
  public static final String FAILED_TO_RETRIEVE_SECURITY_PARENT_GS = "FAILED_TO_RETRIEVE_SECURITY_PARENT_GS";
  /**
   * Takes two arguments in order: {0} the role and {1} the published template.
   */
  public static final String FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY = "FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY";
  /**
   * Takes one argument, {0}, the space; FAILED_TO_SET_PARENT takes the same argument.
   */
  public static final String FAILED_TO_SET_INHERIT_FROM_PARENT = "FAILED_TO_SET_INHERIT_FROM_PARENT";
  public static final String FAILED_TO_SET_PARENT = "FAILED_TO_SET_PARENT";
  public static final String FAILED_TO_SET_ROLES = "FAILED_TO_SET_ROLES";
  /**
   * Takes no arguments; a general fallback text.
   */
  public static final String GENERAL_EXCEPTION_MESG = "GENERAL_EXCEPTION_MESG";
  /**
   * Takes one argument, {0}, the space with no workflow server.
   */
  public static final String GENERIC_MESSAGE_ENDPOINT_NULL = "GENERIC_MESSAGE_ENDPOINT_NULL";
  public static final String GROUP_SPACESWITCHER_UNEXPECTED_ERR = "GROUP_SPACESWITCHER_UNEXPECTED_ERR";
  /**
   * Takes one argument, {0}, the space already being deleted.
   */
  public static final String GROUP_SPACE_ALREADY_BEING_DELETED = "GROUP_SPACE_ALREADY_BEING_DELETED";
  /**
   * Takes one argument, {0}, appended as the warning detail.
   */
  public static final String GROUP_SPACE_CREATED_WITH_WARNINGS = "GROUP_SPACE_CREATED_WITH_WARNINGS";
  /**
   * Takes no arguments, as do the display-name and name checks that follow.
   */
  public static final String GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR = "GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String GROUP_SPACE_DISPLAY_NAME_NULL = "GROUP_SPACE_DISPLAY_NAME_NULL";
  public static final String GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS = "GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS";
  /**
   * States that blanks are allowed, while GS_PRETTY_URL_VALIDATE and RENAME_GS_PRETTY_URL_VALIDATE
   * state they are not.
   */
  public static final String GROUP_SPACE_NAME_INVALID_CHARS = "GROUP_SPACE_NAME_INVALID_CHARS";
  public static final String GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR = "GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String GROUP_SPACE_NAME_NULL = "GROUP_SPACE_NAME_NULL";
  public static final String GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS = "GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS";
  public static final String GROUP_SPACE_POST_ERROR_MESSAGE = "GROUP_SPACE_POST_ERROR_MESSAGE";
  public static final String GROUP_SPACE_RENAMED_WITH_WARNINGS = "GROUP_SPACE_RENAMED_WITH_WARNINGS";
  /**
   * Takes two arguments in order: {0} the new space and {1} what it was created from.
   */
  public static final String GS_CREATED_WITH_ERRORS = "GS_CREATED_WITH_ERRORS";
  public static final String GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR = "GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR";
  public static final String GS_NOT_SPECIFIED = "GS_NOT_SPECIFIED";
  public static final String GS_OPERATION_UNEXPECTED_ERROR = "GS_OPERATION_UNEXPECTED_ERROR";
  /**
   * Takes no arguments; its text allows only letters, digits and underscores.
   */
  public static final String GS_PRETTY_URL_VALIDATE = "GS_PRETTY_URL_VALIDATE";
  /**
   * Takes three arguments in order: {0} the search, {1} the number of spaces found and {2} the
   * allowed maximum, for example "foo", 120, 100.
   */
  public static final String GS_SEARCH_MATCHED_MANY_GS = "GS_SEARCH_MATCHED_MANY_GS";
  /**
   * Takes no arguments; these four IGNORABLE texts all say the main action succeeded and only a
   * list refresh failed.
   */
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS";
  /**
   * Takes one argument, {0}, placed in parentheses as the detail.
   */
  public static final String INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES = "INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES";
  /**
   * Takes one argument, {0}, the kind of item the archive should hold.
   */
  public static final String INVALID_EXPORT_ARCHIVE = "INVALID_EXPORT_ARCHIVE";
  /**
   * Takes one argument, {0}, the space that could not be found.
   */
  public static final String INVALID_REFERENCE = "INVALID_REFERENCE";
  /**
   * Takes two arguments in order: {0} the invited user and {1} the space;
   * INVITE_METADATA_CLEANUP_ERROR takes the same two.
   */
  public static final String INVITED_USER_SEARCH_ERROR = "INVITED_USER_SEARCH_ERROR";
  public static final String INVITE_METADATA_CLEANUP_ERROR = "INVITE_METADATA_CLEANUP_ERROR";
  /**
   * Takes two arguments in order: {0} the item and {1} the cache it was read from.
   */
  public static final String JOC_OBJECT_RETRIVAL_ERROR = "JOC_OBJECT_RETRIVAL_ERROR";
  /**
   * Takes no arguments.
   */
  public static final String JOC_REGION_CREATION_ERROR = "JOC_REGION_CREATION_ERROR";
  public static final String LAST_ACTIVITY_TIME_NOT_SET = "LAST_ACTIVITY_TIME_NOT_SET";
  /**
   * Takes one argument, {0}, the most items allowed; the limit shown comes from that argument and
   * not from the key.
   */
  public static final String LIFECYCLE_ADD_CART_GT_50 = "LIFECYCLE_ADD_CART_GT_50";
  /**
   * Takes one argument, {0}, the kind of item that cannot be exported or imported.
   */
  public static final String LIFECYCLE_INVALID_SCOPETYPE_ERROR = "LIFECYCLE_INVALID_SCOPETYPE_ERROR";
  /**
   * Takes no arguments.
   */
  public static final String LIFECYCLE_NO_ROW_SELECTED = "LIFECYCLE_NO_ROW_SELECTED";
  public static final String MEMBER_COUNT_NOT_SET = "MEMBER_COUNT_NOT_SET";
  /**
   * Takes one argument, {0}, the space; METADATA_OBJECT_NOT_FOUND takes the same argument.
   */
  public static final String METADATA_ALREADY_EXISTS = "METADATA_ALREADY_EXISTS";
  public static final String METADATA_OBJECT_NOT_FOUND = "METADATA_OBJECT_NOT_FOUND";
  /**
   * Takes four arguments in order: {0} the member, {1} the old role, {2} the new role and {3} the
   * list of services that could not follow.
   */
  public static final String MODIFY_ROLE_ROLE_MAPPING_ERROR = "MODIFY_ROLE_ROLE_MAPPING_ERROR";
  /**
   * Takes two arguments in order: {0} the space and {1} the intended parent.
   */
  public static final String NEW_PARENT_ALREADY_CHILD = "NEW_PARENT_ALREADY_CHILD";
  /**
   * Takes one argument, {0}, the item whose settings could not be opened for change.
   */
  public static final String NOT_MUTABLE = "NOT_MUTABLE";
  /**
   * Takes one argument, {0}, the space lacking the attribute.
   */
  public static final String NO_ATTR_FOUND = "NO_ATTR_FOUND";
  public static final String NO_GS_SELECTED = "NO_GS_SELECTED";
  /**
   * Takes no arguments; NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL is its longer companion text.
   */
  public static final String NO_ROLE_ENABLED_FOR_SUBSCRIPTION = "NO_ROLE_ENABLED_FOR_SUBSCRIPTION";
  public static final String NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL = "NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL";
  public static final String NO_SERVICES_AVAILABLE = "NO_SERVICES_AVAILABLE";
  public static final String NO_TEMPLATES_TO_PUBLISH = "NO_TEMPLATES_TO_PUBLISH";
  /**
   * Takes one argument, {0}, the template that could not be replaced.
   */
  public static final String OVERRIDE_DELETE_TEMPLATE_ERROR = "OVERRIDE_DELETE_TEMPLATE_ERROR";
  /**
   * Takes no arguments; PARENT_SPACE_NULL likewise.
   */
  public static final String PARENT_AND_SPACE_SAME = "PARENT_AND_SPACE_SAME";
  public static final String PARENT_SPACE_NULL = "PARENT_SPACE_NULL";
  public static final String REFRFESH_FAILED_GS_UI = "REFRFESH_FAILED_GS_UI";
  /**
   * Takes no arguments; the rename form of GS_PRETTY_URL_VALIDATE.
   */
  public static final String RENAME_GS_PRETTY_URL_VALIDATE = "RENAME_GS_PRETTY_URL_VALIDATE";
  /**
   * Takes one argument, {0}, the space being changed by someone else.
   */
  public static final String RESOURCE_IS_LOCKED = "RESOURCE_IS_LOCKED";
  /**
   * Takes two arguments in order: {0} the missing role and {1} the member it was meant for.
   */
  public static final String ROLE_NOT_FOUND = "ROLE_NOT_FOUND";
  /**
   * Takes no arguments; the three SELECT keys differ only in how many spaces they ask for.
   */
  public static final String SELECT_ATLEAST_ONE_GS = "SELECT_ATLEAST_ONE_GS";
  public static final String SELECT_ONE_GS = "SELECT_ONE_GS";
  public static final String SELECT_ONLY_ONE_GS = "SELECT_ONLY_ONE_GS";
  /**
   * Takes no arguments; the three workflow-server texts cover not set up, not answering and wrong
   * address.
   */
  public static final String SOA_NOT_CONFIGURED = "SOA_NOT_CONFIGURED";
  public static final String SOA_SERVER_DOWN = "SOA_SERVER_DOWN";
  public static final String SOA_SERVER_INFO_INCORRECT = "SOA_SERVER_INFO_INCORRECT";
  /**
   * Takes no arguments; the limits themselves are not part of these length texts.
   */
  public static final String SPACE_DESCRIPTION_LENGTH_EXCEEDED = "SPACE_DESCRIPTION_LENGTH_EXCEEDED";
  public static final String SPACE_DISPLAY_NAME_LENGTH_EXCEEDED = "SPACE_DISPLAY_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_KEYWORDS_LENGTH_EXCEEDED = "SPACE_KEYWORDS_LENGTH_EXCEEDED";
  public static final String SPACE_NAME_LENGTH_EXCEEDED = "SPACE_NAME_LENGTH_EXCEEDED";
  /**
   * Takes one argument, {0}, the rejected template name.
   */
  public static final String SPACE_TEMPLATE_ASCII_CHAR = "SPACE_TEMPLATE_ASCII_CHAR";
  public static final String SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED = "SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED = "SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED";
  /**
   * Takes no arguments; it asks the user to pick a template, unlike TEMPLATE_NAME_NULL, which asks
   * for a name.
   */
  public static final String SPACE_TEMPLATE_NAME_NULL = "SPACE_TEMPLATE_NAME_NULL";
  /**
   * Takes one argument, {0}, the space template; TEMPLATE_METADATA_NOT_FOUND has the same form.
   */
  public static final String SPACE_TEMPL_MET_NOT_FOUND = "SPACE_TEMPL_MET_NOT_FOUND";
  /**
   * Takes one argument, {0}, the template already being deleted.
   */
  public static final String TEMPLATE_ALREADY_BEING_DELETED = "TEMPLATE_ALREADY_BEING_DELETED";
  /**
   * Takes no arguments.
   */
  public static final String TEMPLATE_CACHE_UPDATION_FAILED = "TEMPLATE_CACHE_UPDATION_FAILED";
  /**
   * Takes one argument, {0}, appended as the warning detail.
   */
  public static final String TEMPLATE_CREATED_WITH_WARNINGS = "TEMPLATE_CREATED_WITH_WARNINGS";
  /**
   * Takes one argument, {0}, the clashing display name.
   */
  public static final String TEMPLATE_DISP_NAME_EXISTS = "TEMPLATE_DISP_NAME_EXISTS";
  /**
   * Takes no arguments, as do the template name checks that follow.
   */
  public static final String TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR = "TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String TEMPLATE_DISP_NAME_NULL = "TEMPLATE_DISP_NAME_NULL";
  public static final String TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS = "TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS";
  public static final String TEMPLATE_METADATA_NOT_FOUND = "TEMPLATE_METADATA_NOT_FOUND";
  /**
   * Like GROUP_SPACE_NAME_INVALID_CHARS, this text allows blanks.
   */
  public static final String TEMPLATE_NAME_INVALID_CHARS = "TEMPLATE_NAME_INVALID_CHARS";
  public static final String TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR = "TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String TEMPLATE_NAME_NULL = "TEMPLATE_NAME_NULL";
  public static final String TEMPLATE_NAME_USES_RESERVED_KEYWORDS = "TEMPLATE_NAME_USES_RESERVED_KEYWORDS";
  /**
   * Takes no arguments; TEMPLATE_NOSELECTION_SUMMARY likewise.
   */
  public static final String TEMPLATE_NOSELECTION_EXPORT_DETAIL = "TEMPLATE_NOSELECTION_EXPORT_DETAIL";
  public static final String TEMPLATE_NOSELECTION_SUMMARY = "TEMPLATE_NOSELECTION_SUMMARY";
  /**
   * Takes no arguments; TEMPLATE_PUBLISHING_FAILED_LIST takes one, {0}, the list of templates, so
   * callers use it when several fail.
   */
  public static final String TEMPLATE_PUBLISHING_FAILED = "TEMPLATE_PUBLISHING_FAILED";
  public static final String TEMPLATE_PUBLISHING_FAILED_LIST = "TEMPLATE_PUBLISHING_FAILED_LIST";
  /**
   * Takes one argument, {0}, the template lacking a role to publish through.
   */
  public static final String TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST = "TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST";
  /**
   * Takes one argument, {0}, the duplicate template name; TEMPLATE_SCOPE_ALREADY_EXISTS has the
   * same form.
   */
  public static final String TEMPLATE_RENAME_DUPLICATE_NAME = "TEMPLATE_RENAME_DUPLICATE_NAME";
  public static final String TEMPLATE_SCOPE_ALREADY_EXISTS = "TEMPLATE_SCOPE_ALREADY_EXISTS";
  /**
   * Takes one argument, {0}.
   */
  public static final String TEMPLATE_SECURITY_LOCK_NOT_FOUND = "TEMPLATE_SECURITY_LOCK_NOT_FOUND";
  /**
   * Takes no arguments.
   */
  public static final String TEMPLATE_SET_ACCESS_ERROR = "TEMPLATE_SET_ACCESS_ERROR";
  /**
   * Takes no arguments; TEMPLATE_UNPUBLISHING_FAILED_LIST takes one, {0}, the list of templates.
   */
  public static final String TEMPLATE_UNPUBLISHING_FAILED = "TEMPLATE_UNPUBLISHING_FAILED";
  public static final String TEMPLATE_UNPUBLISHING_FAILED_LIST = "TEMPLATE_UNPUBLISHING_FAILED_LIST";
  /**
   * Takes no arguments.
   */
  public static final String UNABLE_BATCH_GS_DELETION = "UNABLE_BATCH_GS_DELETION";
  /**
   * Takes one argument, {0}, the template that could not be deleted.
   */
  public static final String UNABLE_DELETE_TEMPLATE = "UNABLE_DELETE_TEMPLATE";
  public static final String UNABLE_OVERRIDE_TEMPLATE = "UNABLE_OVERRIDE_TEMPLATE";
  /**
   * Takes two arguments in order: {0} the attribute and {1} its value.
   */
  public static final String UNABLE_TO_ADD_ATTRIBUTE = "UNABLE_TO_ADD_ATTRIBUTE";
  /**
   * Takes no arguments.
   */
  public static final String UNABLE_TO_BATCH_EXPORT_GS = "UNABLE_TO_BATCH_EXPORT_GS";
  public static final String UNABLE_TO_COMMIT_CHANGES = "UNABLE_TO_COMMIT_CHANGES";
  public static final String UNABLE_TO_CREATE_TAGS = "UNABLE_TO_CREATE_TAGS";
  /**
   * Takes one argument, {0}, the attribute; UNABLE_TO_EDIT_CUTOM_ATTRIBUTE takes {0} the attribute
   * and {1} the new value.
   */
  public static final String UNABLE_TO_DELETE_CUTOM_ATTRIBUTE = "UNABLE_TO_DELETE_CUTOM_ATTRIBUTE";
  public static final String UNABLE_TO_EDIT_CUTOM_ATTRIBUTE = "UNABLE_TO_EDIT_CUTOM_ATTRIBUTE";
  public static final String UNABLE_TO_EDIT_GS = "UNABLE_TO_EDIT_GS";
  /**
   * Takes three arguments, {0}, {1} and {2}, listed after the colon.
   */
  public static final String UNABLE_TO_GET_EMAILID = "UNABLE_TO_GET_EMAILID";
  /**
   * Takes no arguments.
   */
  public static final String UNABLE_TO_GET_TAGS = "UNABLE_TO_GET_TAGS";
  public static final String UNABLE_TO_LAUNCH_ABOUT_GS = "UNABLE_TO_LAUNCH_ABOUT_GS";
  public static final String UNABLE_TO_LAUNCH_RENAME_POPUP = "UNABLE_TO_LAUNCH_RENAME_POPUP";
  /**
   * Takes one argument, {0}, the space; UNABLE_TO_UNDO_GS_PUBLIC takes the same argument for the
   * reverse change.
   */
  public static final String UNABLE_TO_MAKE_GS_PUBLIC = "UNABLE_TO_MAKE_GS_PUBLIC";
  /**
   * Takes one argument, {0}, the member whose role could not be changed.
   */
  public static final String UNABLE_TO_MODIFY_ROLE = "UNABLE_TO_MODIFY_ROLE";
  /**
   * Takes no arguments; UNABLE_TO_PERFORM_TMPL_UI is the template form.
   */
  public static final String UNABLE_TO_PERFORM_BATCH_GS_UI = "UNABLE_TO_PERFORM_BATCH_GS_UI";
  public static final String UNABLE_TO_PERFORM_TMPL_UI = "UNABLE_TO_PERFORM_TMPL_UI";
  /**
   * Takes two arguments, {0} and {1}, listed after the colon; the moderators key below has the
   * same form.
   */
  public static final String UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST = "UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST";
  public static final String UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST = "UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST";
  /**
   * Takes no arguments, while UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE below takes one, {0}, the space.
   */
  public static final String UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE = "UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE";
  public static final String UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE = "UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE";
  /**
   * Takes two arguments, {0} and {1}, listed after the colon.
   */
  public static final String UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS = "UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS";
  /**
   * Takes one argument, {0}, after the colon.
   */
  public static final String UNABLE_TO_RETRIEVE_WC_ADMIN_LIST = "UNABLE_TO_RETRIEVE_WC_ADMIN_LIST";
  /**
   * Takes no arguments.
   */
  public static final String UNABLE_TO_SAVE_GS_CHANGES = "UNABLE_TO_SAVE_GS_CHANGES";
  public static final String UNABLE_TO_SET_DEFAULT_TEMPLATE = "UNABLE_TO_SET_DEFAULT_TEMPLATE";
  public static final String UNABLE_TO_UNDO_GS_PUBLIC = "UNABLE_TO_UNDO_GS_PUBLIC";
  /**
   * Takes one argument, {0}, the space that was created.
   */
  public static final String UNABLE_TO_UPDATE_CACHE = "UNABLE_TO_UPDATE_CACHE";
  /**
   * Takes no arguments.
   */
  public static final String UNAVAILABLE_COMMUNITY_ALL_MEMBERS = "UNAVAILABLE_COMMUNITY_ALL_MEMBERS";
  public static final String UNEXPECTED_ERROR_ACCESSING_TABLES = "UNEXPECTED_ERROR_ACCESSING_TABLES";
  public static final String UNEXPECTED_ERROR_CONFIGURE_SERVICE = "UNEXPECTED_ERROR_CONFIGURE_SERVICE";
  /**
   * Takes one argument, {0}, the space the file was for.
   */
  public static final String UNEXPECTED_ERROR_GS_FILE_UPLOAD = "UNEXPECTED_ERROR_GS_FILE_UPLOAD";
  /**
   * Takes no arguments.
   */
  public static final String UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST = "UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST";
  /**
   * Takes one argument, {0}, the template that could not be finished.
   */
  public static final String UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE = "UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE";
  /**
   * Takes two arguments in order: {0} the old name and {1} the new one;
   * UNEXPECTED_ERROR_IN_RENAMING_SERVICES takes the same two.
   */
  public static final String UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE = "UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE";
  public static final String UNEXPECTED_ERROR_IN_RENAMING_SERVICES = "UNEXPECTED_ERROR_IN_RENAMING_SERVICES";
  /**
   * Takes one argument, {0}, the space that could not be read.
   */
  public static final String UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE = "UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE";
  /**
   * Takes one argument, {0}, the action whose steps could not be undone; the TEMPLATE form next
   * takes the same argument.
   */
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING = "UNEXPECTED_ERROR_IN_ROLLBACKING";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE";
  /**
   * Takes one argument, {0}, the failure detail; the PLUGIN form next has the same form.
   */
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN";
  /**
   * Takes no arguments.
   */
  public static final String UNEXPECTED_ERROR_REFRESHING_TABLES = "UNEXPECTED_ERROR_REFRESHING_TABLES";
  public static final String UNEXPECTED_ERROR_SERVICE_UN_PROVISION = "UNEXPECTED_ERROR_SERVICE_UN_PROVISION";
  /**
   * Takes one argument, {0}, the failure detail.
   */
  public static final String UNEXPECTED_ERROR_TEMPL_CREATE = "UNEXPECTED_ERROR_TEMPL_CREATE";
  /**
   * Takes no arguments.
   */
  public static final String UNEXPECTED_REBUILD_PUBLIC = "UNEXPECTED_REBUILD_PUBLIC";
  public static final String UNEXPECTED_SAVING_SPACES_TABLES = "UNEXPECTED_SAVING_SPACES_TABLES";
  /**
   * Takes one argument, {0}, the source, while the NEW_TEMPLATE form next takes {0} the source and
   * {1} the new template.
   */
  public static final String UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE = "UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE";
  public static final String UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE = "UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE";
  /**
   * Takes one argument, {0}, the new space; the TEMPL form next takes {0} as the new template.
   */
  public static final String UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL = "UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL";
  /**
   * Takes one argument, {0}, the new space; the TEMPL form next takes the new template.
   */
  public static final String UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL = "UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL";
  /**
   * Takes no arguments; the three following PRE texts likewise.
   */
  public static final String UNKNOWN_ERROR_IN_POST_CREATE_GS = "UNKNOWN_ERROR_IN_POST_CREATE_GS";
  public static final String UNKNOWN_ERROR_IN_PRE_DELETE_GS = "UNKNOWN_ERROR_IN_PRE_DELETE_GS";
  public static final String UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL = "UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL";
  public static final String UNKNOWN_ERROR_IN_PRE_RENAME_GS = "UNKNOWN_ERROR_IN_PRE_RENAME_GS";
  /**
   * Takes one argument, {0}, the space; the two REMOVING_ACCESS keys after it take the same single
   * argument.
   */
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS";
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL";
  /**
   * Takes no arguments.
   */
  public static final String UNKNOWN_ERROR_IN_RENAME_GS = "UNKNOWN_ERROR_IN_RENAME_GS";
  /**
   * Takes one argument, {0}, the template that could not be changed.
   */
  public static final String UNKNOWN_ERROR_IN_UPDATE_TEMPL = "UNKNOWN_ERROR_IN_UPDATE_TEMPL";
  /**
   * Takes one argument, {0}, the new space; the three keys after it take {0} as the space or
   * template named in their texts.
   */
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK";
  /**
   * Takes no arguments.
   */
  public static final String UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES = "UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES";
  /**
   * Takes two arguments in order: {0} the user and {1} what they were not allowed to call.
   */
  public static final String USER_NOT_AUTH = "USER_NOT_AUTH";
  /**
   * Takes one argument, {0}, the web service call that failed.
   */
  public static final String WEBSERVICE_ERROR = "WEBSERVICE_ERROR";
  /**
   * Takes no arguments; WORKFLOW_APPROVAL_DELETE_FAILED likewise.
   */
  public static final String WORKFLOW_APPROVAL_ADD_FAILED = "WORKFLOW_APPROVAL_ADD_FAILED";
  public static final String WORKFLOW_APPROVAL_DELETE_FAILED = "WORKFLOW_APPROVAL_DELETE_FAILED";

  /**
   * Each row is a key then its text, read once by ListResourceBundle on first lookup; a later row
   * with the same key would replace an earlier one, and a null key or text makes that first lookup
   * throw. Markers are numbered by argument position, not by where they sit in the text. If the
   * text is formatted with java.text.MessageFormat, a marker with no matching argument stays as
   * literal text and extra arguments are dropped, so callers must pass as many arguments as the
   * text has markers.
   */
  private static final Object[][] CONTENTS = {
    { ADD_MEMBER_TABLE_FAILED, "The members table could not be shown." },
    { ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY, "The space {0} has no moderator role in its security policy." },
    { BASE_SPACE_NULL, "Choose the space to save as the template {0}." },
    { BPEL_ENDPOINT_FETCH_ERROR, "The address of the workflow server could not be read." },
    { COMMUNITY_ASCII_NAME, "The space name {0} may hold only plain letters, digits and underscores." },
    { COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON, "Your membership could not be changed." },
    { COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL, "No workflow server is set up to approve membership changes." },
    { COMMUNITY_INVITE_ERROR_REASON, "The invitation to the space could not be sent." },
    { COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL, "No workflow server is set up to send invitations." },
    { COMMUNITY_NAME_ALREADY_EXISTS, "A space named {0} already exists." },
    { COMMUNITY_NAVIGATION_ERROR, "The space {0} could not be opened." },
    { COMMUNITY_NEW_ROLE_NOT_SELECTED, "Choose a role other than the one you have now." },
    { COMMUNITY_NOSELECTION_EXPORT_DETAIL, "Select at least one space to export." },
    { COMMUNITY_NOSELECTION_SUMMARY, "No space is selected." },
    { COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME, "Another space already has {0} as its name or display name." },
    { COMMUNITY_RENAME_DUPLICATE_NAME, "A space named {0} already exists." },
    { COMMUNITY_SERVICE_NULL_OBJ, "No service was given to configure." },
    { COMMUNITY_SUBSCRIBE_ERROR_REASON, "You could not join the space {0}." },
    { COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL, "No workflow server is set up to approve requests to join." },
    { COMMUNITY_TEMPLATE_NAME_INVALID, "There is no space template named {0}." },
    { COMMUNITY_UNSUBSCRIBE_ERROR_REASON, "You could not leave the space {0}." },
    { COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL, "No workflow server is set up to approve requests to leave." },
    { CONC_OPER_IN_PROGRESS, "Someone else is changing this space; try again in a moment." },
    { COULD_NOT_CREATE_COMMUNITY, "The space {0} could not be created from the template {1}." },
    { COULD_NOT_CREATE_NEW_SCOPE, "The storage for {0} could not be created." },
    { COULD_NOT_GET_METADATA, "The settings of the space {0} could not be read." },
    { COULD_NOT_GET_METADATA_CONC, "The settings of the template {0} could not be read because someone else is changing them." },
    { COULD_NOT_GET_METADATA_OF_TYPE, "The {1} settings of the space {0} could not be read." },
    { COULD_NOT_GET_PREFERENCES_METADATA, "The preferences of the space {0} could not be read." },
    { COULD_NOT_OPEN_COMMUNITY, "The space {0} was created but could not be opened." },
    { COULD_NOT_SAVE_AS_TEMPLATE, "The space could not be saved as a template." },
    { CREATE_GS_PRE_ERROR, "The space could not be created: a step before creation failed." },
    { CREATE_TEMPL_PRE_ERROR, "The template could not be created: a step before creation failed." },
    { CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED, "Your own membership through the group {0} was left unchanged." },
    { CURRENT_USER_MEMBERSHIP_NOT_CHANGED, "Your own membership was left unchanged." },
    { CUSTOM_GS_POST_CREATE_ERROR, "The space was created, but a custom step after creation failed: {0}" },
    { CUSTOM_GS_POST_DELETE_ERROR, "The space was deleted, but a custom step after deletion failed: {0}" },
    { CUSTOM_GS_POST_RENAME_ERROR, "The space was renamed, but a custom step after renaming failed: {0}" },
    { CUSTOM_GS_PRE_CREATE_ERROR, "A custom step before creating the space failed: {0}" },
    { CUSTOM_GS_PRE_DELETE_ERROR, "A custom step before deleting the space failed: {0}" },
    { CUSTOM_GS_PRE_RENAME_ERROR, "A custom step before renaming the space failed: {0}" },
    { CUSTOM_TEMPL_POST_CREATE_ERROR, "The template was created, but a custom step after creation failed: {0}" },
    { CUSTOM_TEMPL_POST_DELETE_ERROR, "The template was deleted, but a custom step after deletion failed: {0}" },
    { CUSTOM_TEMPL_PRE_CREATE_ERROR, "A custom step before creating the template failed: {0}" },
    { CUSTOM_TEMPL_PRE_DELETE_ERROR, "A custom step before deleting the template failed: {0}" },
    { DELETE_GS_LIFECYCLE_LOCK, "The space {0} cannot be deleted while it is being exported or imported." },
    { DELETE_TEMPLATE_LIFECYCLE_LOCK, "The template {0} cannot be deleted while it is being exported or imported." },
    { ERROR_CHECK_GS_PREF, "The preferences of the space {0} could not be checked." },
    { ERROR_CHECK_GS_STATUS, "The status of the space {0} could not be checked." },
    { ERROR_CLOSING_GS_POPUP, "Error closing space popup" },
    { ERROR_COMPUTING_LIST, "The list of {0} spaces could not be worked out." },
    { ERROR_COPY_MEMBER_FROM_TEMPLATE, "The members of the template {0} could not be copied to the space {1}." },
    { ERROR_CREATE_TEMPLATE_ROLE, "The roles of {0} could not be copied to the template {1}." },
    { ERROR_DETERMINING_IF_SERVICE_PROVISIONED, "Whether the service {0} is enabled could not be found out." },
    { ERROR_DETERMINING_SELECTED_SERVICE, "The selected service could not be found out." },
    { ERROR_DETERMINING_SERVICE_CFG_VIEW, "The settings page of the service could not be found." },
    { ERROR_FETCHING_CURRENT_SPACE, "Error fetching current space: {0}" },
    { ERROR_FETCHING_CURRENT_SPACE_GUID, "Error fetching current space guid: {0}" },
    { ERROR_FETCHING_CURRENT_SPACE_NAME, "Error fetching current space name: {0}" },
    { ERROR_FETCHING_GS_MEM_INFO, "The members of the space could not be read." },
    { ERROR_FETCHING_GS_METADATA, "The details of the spaces could not be read." },
    { ERROR_FETCHING_GUID, "Error fetching guid: {0}" },
    { ERROR_FETCHING_GUID_MSGID, "Error fetching guid msgid" },
    { ERROR_FETCHING_SERVICE_CONFIG, "Error fetching service config: {0}" },
    { ERROR_FETCHING_SPACE_MANAGER, "Error fetching space manager: {0}" },
    { ERROR_FETCHING_SUPPORTED_LANGUAGES, "The languages of the space {0} could not be read." },
    { ERROR_FETCHING_TEMPLATE, "The template could not be read." },
    { ERROR_FOOTER_INFORMATION, "The page footer settings could not be read." },
    { ERROR_GET_CREATION_DATE, "The creation date of the space {0} could not be read." },
    { ERROR_GET_STATUS_CHANGE_DATE, "The date of the last status change of the space {0} could not be read." },
    { ERROR_GS_CREATION, "Error space creation" },
    { ERROR_IN_POST_CREATE_GS, "The space could not be finished after creation and was removed." },
    { ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS, "The space could not be finished after creation, and removing it again also failed." },
    { ERROR_IN_PRE_DELETE_GS, "The space could not be prepared for deletion and was kept." },
    { ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS, "The space could not be prepared for deletion, and undoing the steps taken also failed." },
    { ERROR_IN_PRE_DELETE_TEMPL, "The template could not be prepared for deletion and was kept." },
    { ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS, "The template could not be prepared for deletion, and undoing the steps taken also failed." },
    { ERROR_IN_PRE_RENAME_GS, "The space could not be prepared for renaming and keeps its name." },
    { ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS, "The space could not be prepared for renaming, and undoing the steps taken also failed." },
    { ERROR_LAUNCHING_CREATE_GS_POPUP, "The dialog to create a space could not be opened." },
    { ERROR_LAUNCHING_DELETE_POPUP, "The delete dialog could not be opened." },
    { ERROR_PROCESSING_SELECTED_SERVICE, "The selected service could not be opened." },
    { ERROR_PROVISIONING_SERVICE, "The service {0} could not be enabled." },
    { ERROR_UNPROVISIONING_SERVICE, "The service {0} could not be disabled." },
    { ERROR_VALIDATING_DISP_NAME, "The display name could not be checked." },
    { ERROR_VALIDATING_TEMPL_DISP_NAME, "The display name of the template could not be checked." },
    { ERR_PUBLISHING_TEMPLATE, "The template {0} could not be published." },
    { ERR_SECURITY_DELETE_GS, "Err security delete space: {0}" },
    { ERR_SECURITY_DELETE_GSTEMPLATE, "Err security delete gstemplate: {0}" },
    { EXPORT_GS_ONLINE_MSG, "Take the space offline before you export it." },
    { FAILED_AT_CLEANING_PERMISSION, "The permissions could not be removed." },
    { FAILED_TO_CREATE_RATING_TABLE, "The rating of the spaces could not be shown." },
    { FAILED_TO_DELETE_COMMUNITY, "The space could not be deleted." },
    { FAILED_TO_DELETE_GS_HIERARCHY, "The subspaces could not be deleted." },
    { FAILED_TO_GET_INVITE_MEMBER_MESG, "The invitation message could not be read." },
    { FAILED_TO_REPARENT_COMMUNITY, "The space could not be moved under its new parent." },
    { FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES, "The subspaces of the space {0} could not be read." },
    { FAILED_TO_RETRIEVE_COMMUNITY_METADATA, "The details of the space could not be read." },
    { FAILED_TO_RETRIEVE_PARENT_GS, "The parent of the space {0} could not be read." },
    { FAILED_TO_RETRIEVE_SECURITY_PARENT_GS, "The space from which {0} takes its security could not be read." },
    { FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY, "The role {0} could not be set on the published template {1}." },
    { FAILED_TO_SET_INHERIT_FROM_PARENT, "The space {0} could not take its security from its parent." },
    { FAILED_TO_SET_PARENT, "The parent of the space {0} could not be set." },
    { FAILED_TO_SET_ROLES, "The roles could not be set." },
    { GENERAL_EXCEPTION_MESG, "The request could not be completed." },
    { GENERIC_MESSAGE_ENDPOINT_NULL, "No workflow server is set up for the space {0}." },
    { GROUP_SPACESWITCHER_UNEXPECTED_ERR, "The space could not be switched to." },
    { GROUP_SPACE_ALREADY_BEING_DELETED, "The space {0} is already being deleted." },
    { GROUP_SPACE_CREATED_WITH_WARNINGS, "The space was created with warnings: {0}" },
    { GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR, "The display name must hold at least one letter or digit." },
    { GROUP_SPACE_DISPLAY_NAME_NULL, "Enter a display name for the space." },
    { GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS, "The display name is a reserved word; choose another." },
    { GROUP_SPACE_NAME_INVALID_CHARS, "The space name may hold only letters, digits, blanks and underscores." },
    { GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR, "The space name must hold at least one letter or digit." },
    { GROUP_SPACE_NAME_NULL, "Enter a name for the space." },
    { GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS, "The space name is a reserved word; choose another." },
    { GROUP_SPACE_POST_ERROR_MESSAGE, "The space was created, but some of its settings could not be completed." },
    { GROUP_SPACE_RENAMED_WITH_WARNINGS, "The space was renamed with warnings." },
    { GS_CREATED_WITH_ERRORS, "The space {0} was created from {1}, but some of its services could not be set up." },
    { GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR, "The number of members of the space could not be read." },
    { GS_NOT_SPECIFIED, "No space was given." },
    { GS_OPERATION_UNEXPECTED_ERROR, "The action on the space could not be completed." },
    { GS_PRETTY_URL_VALIDATE, "The space name may hold only letters, digits and underscores, as it becomes part of the space URL." },
    { GS_SEARCH_MATCHED_MANY_GS, "The search {0} found {1} spaces, more than the {2} allowed; narrow it down." },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS, "The space was created, but the list of spaces could not be refreshed." },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS, "The space was deleted, but the list of spaces could not be refreshed." },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL, "The template was deleted, but the list of templates could not be refreshed." },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS, "The space was renamed, but the list of spaces could not be refreshed." },
    { INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES, "Setting up the optional services did not finish ({0})." },
    { INVALID_EXPORT_ARCHIVE, "The archive is not a valid export of a {0}." },
    { INVALID_REFERENCE, "The space {0} could not be found." },
    { INVITED_USER_SEARCH_ERROR, "The invitation of {0} to the space {1} could not be looked up." },
    { INVITE_METADATA_CLEANUP_ERROR, "The invitation of {0} to the space {1} could not be removed." },
    { JOC_OBJECT_RETRIVAL_ERROR, "{0} could not be read from the cache {1}." },
    { JOC_REGION_CREATION_ERROR, "The cache could not be created." },
    { LAST_ACTIVITY_TIME_NOT_SET, "The time of the last activity is not known." },
    { LIFECYCLE_ADD_CART_GT_50, "You can select at most {0} items." },
    { LIFECYCLE_INVALID_SCOPETYPE_ERROR, "The kind of item {0} cannot be exported or imported." },
    { LIFECYCLE_NO_ROW_SELECTED, "Select at least one row." },
    { MEMBER_COUNT_NOT_SET, "The number of members is not known." },
    { METADATA_ALREADY_EXISTS, "The space {0} already has these settings." },
    { METADATA_OBJECT_NOT_FOUND, "The settings of the space {0} could not be found." },
    { MODIFY_ROLE_ROLE_MAPPING_ERROR, "The role of {0} was changed from {1} to {2}, but these services could not follow: {3}" },
    { NEW_PARENT_ALREADY_CHILD, "The space {0} is already a subspace of {1}." },
    { NOT_MUTABLE, "The settings of {0} could not be opened for change." },
    { NO_ATTR_FOUND, "The space {0} has no such attribute." },
    { NO_GS_SELECTED, "No space is selected." },
    { NO_ROLE_ENABLED_FOR_SUBSCRIPTION, "No role is open to users who join." },
    { NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL, "Let at least one role be requested by users who join the space." },
    { NO_SERVICES_AVAILABLE, "The services of the space could not be read." },
    { NO_TEMPLATES_TO_PUBLISH, "There is no template to create a space from." },
    { OVERRIDE_DELETE_TEMPLATE_ERROR, "The template {0} could not be replaced: the old one could not be deleted." },
    { PARENT_AND_SPACE_SAME, "A space cannot be its own parent." },
    { PARENT_SPACE_NULL, "No parent space was given." },
    { REFRFESH_FAILED_GS_UI, "The list of spaces could not be refreshed." },
    { RENAME_GS_PRETTY_URL_VALIDATE, "The new space name may hold only letters, digits and underscores, as it becomes part of the space URL." },
    { RESOURCE_IS_LOCKED, "The space {0} is being changed by someone else." },
    { ROLE_NOT_FOUND, "There is no role {0} to give to {1}." },
    { SELECT_ATLEAST_ONE_GS, "Select at least one space." },
    { SELECT_ONE_GS, "Select a space." },
    { SELECT_ONLY_ONE_GS, "Select only one space." },
    { SOA_NOT_CONFIGURED, "No workflow server is set up." },
    { SOA_SERVER_DOWN, "The workflow server does not answer." },
    { SOA_SERVER_INFO_INCORRECT, "The address of the workflow server is wrong." },
    { SPACE_DESCRIPTION_LENGTH_EXCEEDED, "The description is too long." },
    { SPACE_DISPLAY_NAME_LENGTH_EXCEEDED, "The display name is too long." },
    { SPACE_KEYWORDS_LENGTH_EXCEEDED, "The keywords are too long." },
    { SPACE_NAME_LENGTH_EXCEEDED, "The space name is too long." },
    { SPACE_TEMPLATE_ASCII_CHAR, "The template name {0} may hold only plain letters, digits and underscores." },
    { SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED, "The display name of the template is too long." },
    { SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED, "The template name is too long." },
    { SPACE_TEMPLATE_NAME_NULL, "Choose a template for the space." },
    { SPACE_TEMPL_MET_NOT_FOUND, "The settings of the space template {0} could not be found." },
    { TEMPLATE_ALREADY_BEING_DELETED, "The template {0} is already being deleted." },
    { TEMPLATE_CACHE_UPDATION_FAILED, "The list of templates could not be refreshed." },
    { TEMPLATE_CREATED_WITH_WARNINGS, "The template was created with warnings: {0}" },
    { TEMPLATE_DISP_NAME_EXISTS, "Another template already has the display name {0}." },
    { TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR, "The display name of the template must hold at least one letter or digit." },
    { TEMPLATE_DISP_NAME_NULL, "Enter a display name for the template." },
    { TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS, "The display name of the template is a reserved word; choose another." },
    { TEMPLATE_METADATA_NOT_FOUND, "The settings of the template {0} could not be found." },
    { TEMPLATE_NAME_INVALID_CHARS, "The template name may hold only letters, digits, blanks and underscores." },
    { TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR, "The template name must hold at least one letter or digit." },
    { TEMPLATE_NAME_NULL, "Enter a name for the template." },
    { TEMPLATE_NAME_USES_RESERVED_KEYWORDS, "The template name is a reserved word; choose another." },
    { TEMPLATE_NOSELECTION_EXPORT_DETAIL, "Select at least one template to export." },
    { TEMPLATE_NOSELECTION_SUMMARY, "No template is selected." },
    { TEMPLATE_PUBLISHING_FAILED, "The template could not be published." },
    { TEMPLATE_PUBLISHING_FAILED_LIST, "These templates could not be published: {0}" },
    { TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST, "The template {0} has no role through which to publish it." },
    { TEMPLATE_RENAME_DUPLICATE_NAME, "Another template already has the name {0}." },
    { TEMPLATE_SCOPE_ALREADY_EXISTS, "A template named {0} already exists." },
    { TEMPLATE_SECURITY_LOCK_NOT_FOUND, "Template security lock not found: {0}" },
    { TEMPLATE_SET_ACCESS_ERROR, "The access to the template could not be set." },
    { TEMPLATE_UNPUBLISHING_FAILED, "The template could not be withdrawn." },
    { TEMPLATE_UNPUBLISHING_FAILED_LIST, "These templates could not be withdrawn: {0}" },
    { UNABLE_BATCH_GS_DELETION, "The selected spaces could not be deleted." },
    { UNABLE_DELETE_TEMPLATE, "The template {0} could not be deleted." },
    { UNABLE_OVERRIDE_TEMPLATE, "The template could not be replaced." },
    { UNABLE_TO_ADD_ATTRIBUTE, "The attribute {0} with the value {1} could not be added." },
    { UNABLE_TO_BATCH_EXPORT_GS, "The selected items could not be exported." },
    { UNABLE_TO_COMMIT_CHANGES, "Your changes could not be saved." },
    { UNABLE_TO_CREATE_TAGS, "The keywords could not be saved." },
    { UNABLE_TO_DELETE_CUTOM_ATTRIBUTE, "The attribute {0} could not be deleted." },
    { UNABLE_TO_EDIT_CUTOM_ATTRIBUTE, "The attribute {0} could not be set to {1}." },
    { UNABLE_TO_EDIT_GS, "The space could not be edited." },
    { UNABLE_TO_GET_EMAILID, "Unable to get emailid: {0}, {1}, {2}" },
    { UNABLE_TO_GET_TAGS, "The keywords could not be read." },
    { UNABLE_TO_LAUNCH_ABOUT_GS, "The details of the space could not be shown." },
    { UNABLE_TO_LAUNCH_RENAME_POPUP, "The rename dialog could not be opened." },
    { UNABLE_TO_MAKE_GS_PUBLIC, "The space {0} could not be made public." },
    { UNABLE_TO_MODIFY_ROLE, "The role of {0} could not be changed." },
    { UNABLE_TO_PERFORM_BATCH_GS_UI, "The action could not be done on the selected spaces." },
    { UNABLE_TO_PERFORM_TMPL_UI, "The action could not be done on the selected templates." },
    { UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST, "Unable to retrieve community distribution list: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST, "Unable to retrieve community moderators list: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE, "The custom attributes could not be read." },
    { UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE, "The custom attributes of the space {0} could not be read." },
    { UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS, "Unable to retrieve members mailids: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_WC_ADMIN_LIST, "Unable to retrieve WebCenter admin list: {0}" },
    { UNABLE_TO_SAVE_GS_CHANGES, "The changes to the space could not be saved." },
    { UNABLE_TO_SET_DEFAULT_TEMPLATE, "The default template could not be chosen." },
    { UNABLE_TO_UNDO_GS_PUBLIC, "The space {0} could not be made private again." },
    { UNABLE_TO_UPDATE_CACHE, "The space {0} was created, but the list of spaces could not be refreshed." },
    { UNAVAILABLE_COMMUNITY_ALL_MEMBERS, "The list of all members could not be read." },
    { UNEXPECTED_ERROR_ACCESSING_TABLES, "The spaces store could not be read." },
    { UNEXPECTED_ERROR_CONFIGURE_SERVICE, "The service could not be configured." },
    { UNEXPECTED_ERROR_GS_FILE_UPLOAD, "The file for the space {0} could not be uploaded." },
    { UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST, "The list of spaces could not be read." },
    { UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE, "The template {0} could not be finished after creation." },
    { UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE, "The space {0} could not be renamed to {1}." },
    { UNEXPECTED_ERROR_IN_RENAMING_SERVICES, "The services of the space {0} could not be renamed to {1}." },
    { UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE, "The space {0} could not be read." },
    { UNEXPECTED_ERROR_IN_ROLLBACKING, "Undoing the steps of {0} failed." },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE, "Undoing the steps of {0} for the template failed." },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET, "The settings of the template could not be removed again: {0}" },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN, "The steps taken for the template could not be undone: {0}" },
    { UNEXPECTED_ERROR_REFRESHING_TABLES, "The spaces store could not be refreshed." },
    { UNEXPECTED_ERROR_SERVICE_UN_PROVISION, "The service could not be disabled." },
    { UNEXPECTED_ERROR_TEMPL_CREATE, "The template could not be created: {0}" },
    { UNEXPECTED_REBUILD_PUBLIC, "The list of public spaces could not be rebuilt." },
    { UNEXPECTED_SAVING_SPACES_TABLES, "The spaces store could not be saved." },
    { UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE, "The settings of {0} could not be copied to the new space." },
    { UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE, "The settings of {0} could not be copied to the new template {1}." },
    { UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS, "Access to the new space {0} could not be granted." },
    { UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL, "Access to the new template {0} could not be granted." },
    { UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS, "The roles of the new space {0} could not be mapped to its services." },
    { UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL, "The roles of the new template {0} could not be mapped to its services." },
    { UNKNOWN_ERROR_IN_POST_CREATE_GS, "The space could not be finished after creation." },
    { UNKNOWN_ERROR_IN_PRE_DELETE_GS, "The space could not be prepared for deletion." },
    { UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL, "The template could not be prepared for deletion." },
    { UNKNOWN_ERROR_IN_PRE_RENAME_GS, "The space could not be prepared for renaming." },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS, "Access to the space {0} could not be removed." },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS, "Access to the new space {0} could not be removed again." },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL, "Access to the template {0} could not be removed." },
    { UNKNOWN_ERROR_IN_RENAME_GS, "The space could not be renamed." },
    { UNKNOWN_ERROR_IN_UPDATE_TEMPL, "The template {0} could not be changed." },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS, "The services of the new space {0} could not be set up." },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL, "The services of the new template {0} could not be set up." },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS, "The services of the space {0} could not be set up again after its deletion failed." },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK, "The services of the template {0} could not be set up again after its deletion failed." },
    { UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES, "The services could not be removed." },
    { USER_NOT_AUTH, "The user {0} may not call {1}." },
    { WEBSERVICE_ERROR, "The web service call {0} failed." },
    { WORKFLOW_APPROVAL_ADD_FAILED, "The approval rule could not be added to the workflow." },
    { WORKFLOW_APPROVAL_DELETE_FAILED, "The approval rule could not be removed from the workflow." },
  };

  /**
   * Returns the shared array itself, not a copy; the base class reads it on its first lookup and
   * keeps its own map, so later changes to the array would not show in lookups.
   */
  @Override
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
