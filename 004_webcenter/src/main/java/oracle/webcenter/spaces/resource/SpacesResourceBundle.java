/*
 * Supplies the texts of the spaces model as a ListResourceBundle: String constants name the keys,
 * and a static two-column array pairs each key with its text. A text is read by passing this
 * class's fully qualified name to ResourceBundle.getBundle and then calling getString with a
 * constant, or with a literal key for the tab titles at the end of the array, which have no
 * constant. The class name has no locale suffix, so getBundle treats it as the base bundle that it
 * falls back to when no locale-specific one matches. ListResourceBundle calls getContents to build
 * its lookup table, so the static array is the only state, and every instance shares it. Texts
 * with {0}, {1} and so on are patterns whose numbered slots are filled in when the text is
 * formatted with java.text.MessageFormat.
 */
package oracle.webcenter.spaces.resource;

import java.util.ListResourceBundle;

/**
 * UI and log messages of the spaces model, keyed by the constants below.
 */
public class SpacesResourceBundle extends ListResourceBundle {
  /**
   * Each constant's value is exactly its own name, so getString(ACCEPT_INVITE_INFO) and
   * getString("ACCEPT_INVITE_INFO") find the same entry. Keep value and name equal when adding a
   * key, because code that uses the literal string would stop matching otherwise. A constant with
   * no row in CONTENTS makes getString throw MissingResourceException, unless a parent bundle
   * supplies the key.
   */
  public static final String ACCEPT_INVITE_INFO = "ACCEPT_INVITE_INFO";
  public static final String ADD_CUST_ATTR_VALUES = "ADD_CUST_ATTR_VALUES";
  public static final String ALL_MEMBERS = "ALL_MEMBERS";
  public static final String ATTRIBUTES_CHANGE = "ATTRIBUTES_CHANGE";
  public static final String CANNOT_DELETE_SEEDED_TEMPLATE = "CANNOT_DELETE_SEEDED_TEMPLATE";
  public static final String CANNOT_PUBLISH_SEEDED_TEMPLATE = "CANNOT_PUBLISH_SEEDED_TEMPLATE";
  public static final String CANNOT_RENAME_SEEDED_TEMPLATE = "CANNOT_RENAME_SEEDED_TEMPLATE";
  public static final String CANNOT_SET_ACCESS_SEEDED_TEMPLATE = "CANNOT_SET_ACCESS_SEEDED_TEMPLATE";
  public static final String CANNOT_UNPUBLISH_SEEDED_TEMPLATE = "CANNOT_UNPUBLISH_SEEDED_TEMPLATE";
  /**
   * The error title has only one slot, the space, while the request title on the next line has
   * two.
   */
  public static final String CHANGE_MEM_WF_ERROR_TITLE = "CHANGE_MEM_WF_ERROR_TITLE";
  /**
   * The slots are used out of order: {0} is the space and {1} is the member. Arguments ("Sales",
   * "user1") give "Request to change the membership of user1 in the space Sales". Swapping them at
   * the call site would silently exchange the two names.
   */
  public static final String CHANGE_MEM_WF_TITLE = "CHANGE_MEM_WF_TITLE";
  public static final String CLEANUP_IMAGE_INFO = "CLEANUP_IMAGE_INFO";
  /**
   * This text says the change waits for approval. The NO_APPR variant two lines down instead
   * reports the new role directly in {0}.
   */
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_MSG = "COMMUNITY_CHANGE_MEMBERSHIP_MSG";
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_MSG_ERR = "COMMUNITY_CHANGE_MEMBERSHIP_MSG_ERR";
  /**
   * Its text is word for word the same as PWC_MEMBER_CHANGE_MSG, but the two are separate entries,
   * so editing one leaves the other unchanged.
   */
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_MSG_NO_APPR = "COMMUNITY_CHANGE_MEMBERSHIP_MSG_NO_APPR";
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_REJECT_MSG = "COMMUNITY_CHANGE_MEMBERSHIP_REJECT_MSG";
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_SUCCESS_MSG = "COMMUNITY_CHANGE_MEMBERSHIP_SUCCESS_MSG";
  public static final String COMMUNITY_INVITE_MSG = "COMMUNITY_INVITE_MSG";
  public static final String COMMUNITY_INVITE_REJECT_MSG = "COMMUNITY_INVITE_REJECT_MSG";
  public static final String COMMUNITY_INVITE_SUCCESS_MSG = "COMMUNITY_INVITE_SUCCESS_MSG";
  /**
   * It has the same wording as COMMUNITY_UNSUBSCRIPTION_SUCCESS_MSG, while
   * COMMUNITY_UNSUBSCRIPTION_CONFIRMATION_MSG says the request is still awaiting approval. The
   * three are kept as separate keys.
   */
  public static final String COMMUNITY_LOCAL_UNSUBSCRIPTION_CONFIRMATION_MSG = "COMMUNITY_LOCAL_UNSUBSCRIPTION_CONFIRMATION_MSG";
  /**
   * The pattern is only the two slots and parentheses. Arguments ("user1", "Moderator") give
   * "user1 (Moderator)", with the name in {0} and the role in {1}.
   */
  public static final String COMMUNITY_MANAGE_DISPLAY_NAME_WITH_ROLE = "COMMUNITY_MANAGE_DISPLAY_NAME_WITH_ROLE";
  public static final String COMMUNITY_SUBSCRIPTION_REJECT_MSG = "COMMUNITY_SUBSCRIPTION_REJECT_MSG";
  public static final String COMMUNITY_SUBSCRIPTION_SUCCESS_MSG = "COMMUNITY_SUBSCRIPTION_SUCCESS_MSG";
  /**
   * A plain label with no slots. It can be read with getString and shown as is, without
   * formatting.
   */
  public static final String COMMUNITY_UNSUBSCRIBE = "COMMUNITY_UNSUBSCRIBE";
  public static final String COMMUNITY_UNSUBSCRIPTION_CONFIRMATION_MSG = "COMMUNITY_UNSUBSCRIPTION_CONFIRMATION_MSG";
  public static final String COMMUNITY_UNSUBSCRIPTION_REJECT_MSG = "COMMUNITY_UNSUBSCRIPTION_REJECT_MSG";
  public static final String COMMUNITY_UNSUBSCRIPTION_SUCCESS_MSG = "COMMUNITY_UNSUBSCRIPTION_SUCCESS_MSG";
  public static final String COMM_STATUS_CHANGED = "COMM_STATUS_CHANGED";
  public static final String COPY_IMAGE_INFO = "COPY_IMAGE_INFO";
  /**
   * The text has no slot. If it is formatted with arguments anyway, MessageFormat ignores the
   * extra ones.
   */
  public static final String COULD_NOT_REFRESH_OPEN_TABS_AFTER_RENAME = "COULD_NOT_REFRESH_OPEN_TABS_AFTER_RENAME";
  public static final String CREATE_GROUP_SPACE_OPS = "CREATE_GROUP_SPACE_OPS";
  public static final String CREATE_GROUP_SPACE_OPS_COMPLETE = "CREATE_GROUP_SPACE_OPS_COMPLETE";
  /**
   * It takes five arguments, {0} to {4}. With fewer arguments, MessageFormat leaves the unmatched
   * markers, such as "{4}", in the output as literal text.
   */
  public static final String CREATE_ROLE_CALLED = "CREATE_ROLE_CALLED";
  public static final String CUST_ATTRI_NOT_UNIQUE = "CUST_ATTRI_NOT_UNIQUE";
  public static final String DEF_DIR_CONTEXT = "DEF_DIR_CONTEXT";
  public static final String DELETE_CUST_ATTR_VALUES = "DELETE_CUST_ATTR_VALUES";
  public static final String DROP_ROLE_CALLED = "DROP_ROLE_CALLED";
  public static final String EDIT_CUST_ATTR_VALUES = "EDIT_CUST_ATTR_VALUES";
  public static final String ELEMENT_QUERY_INFO = "ELEMENT_QUERY_INFO";
  public static final String ERROR_FETCHING_GS = "ERROR_FETCHING_GS";
  public static final String ERROR_FETCH_GS_INFO_DATE = "ERROR_FETCH_GS_INFO_DATE";
  public static final String ERROR_FETCH_GS_ROW = "ERROR_FETCH_GS_ROW";
  public static final String ERROR_GETTING_GS_NUM = "ERROR_GETTING_GS_NUM";
  public static final String EVENT_SERV_LABEL = "EVENT_SERV_LABEL";
  public static final String FETCHING_GUID = "FETCHING_GUID";
  public static final String FETCHING_SERVICE_CONFIG = "FETCHING_SERVICE_CONFIG";
  public static final String FETCH_CHROME_LEVELS = "FETCH_CHROME_LEVELS";
  public static final String GET_PHYSICAL_PAGE_URL = "GET_PHYSICAL_PAGE_URL";
  public static final String GRANT_ROLE_INFO = "GRANT_ROLE_INFO";
  public static final String GROUP_SPACE_CANCELLED_INVITE = "GROUP_SPACE_CANCELLED_INVITE";
  public static final String GROUP_SPACE_FOLDER = "GROUP_SPACE_FOLDER";
  /**
   * The GROUP_SPACE_KEYWORD_ texts are lowercase single words or short phrases without slots,
   * unlike the sentence-cased labels elsewhere in the array.
   */
  public static final String GROUP_SPACE_KEYWORD_ADMIN = "GROUP_SPACE_KEYWORD_ADMIN";
  public static final String GROUP_SPACE_KEYWORD_GROUP = "GROUP_SPACE_KEYWORD_GROUP";
  public static final String GROUP_SPACE_KEYWORD_GROUPS = "GROUP_SPACE_KEYWORD_GROUPS";
  public static final String GROUP_SPACE_KEYWORD_GROUP_SPACE = "GROUP_SPACE_KEYWORD_GROUP_SPACE";
  public static final String GROUP_SPACE_KEYWORD_GROUP_SPACES = "GROUP_SPACE_KEYWORD_GROUP_SPACES";
  public static final String GROUP_SPACE_KEYWORD_LAST = "GROUP_SPACE_KEYWORD_LAST";
  public static final String GROUP_SPACE_KEYWORD_MY_GROUP_SPACES = "GROUP_SPACE_KEYWORD_MY_GROUP_SPACES";
  public static final String GROUP_SPACE_KEYWORD_PAGE = "GROUP_SPACE_KEYWORD_PAGE";
  public static final String GROUP_SPACE_KEYWORD_PAGES = "GROUP_SPACE_KEYWORD_PAGES";
  public static final String GROUP_SPACE_KEYWORD_SPACE = "GROUP_SPACE_KEYWORD_SPACE";
  public static final String GROUP_SPACE_KEYWORD_SPACES = "GROUP_SPACE_KEYWORD_SPACES";
  public static final String GROUP_SPACE_KEYWORD_WEBCENTER = "GROUP_SPACE_KEYWORD_WEBCENTER";
  public static final String GROUP_SPACE_KEYWORD_WEBCENTER_ADMINISTRATION = "GROUP_SPACE_KEYWORD_WEBCENTER_ADMINISTRATION";
  public static final String GROUP_SPACE_KEYWORD_WEBCENTER_SPACE = "GROUP_SPACE_KEYWORD_WEBCENTER_SPACE";
  public static final String GROUP_SPACE_KEYWORD_WEBCENTER_SPACES = "GROUP_SPACE_KEYWORD_WEBCENTER_SPACES";
  public static final String GROUP_SPACE_LIST = "GROUP_SPACE_LIST";
  public static final String GROUP_SPACE_MEMBER_ADDED_MSG = "GROUP_SPACE_MEMBER_ADDED_MSG";
  public static final String GROUP_SPACE_MEMBER_REVOKED_MSG = "GROUP_SPACE_MEMBER_REVOKED_MSG";
  /**
   * Here the role comes first: {0} is the role and {1} is the space, the reverse of most space
   * messages in this bundle. Arguments ("Moderator", "Sales") give "Your role is now Moderator in
   * the space Sales".
   */
  public static final String GROUP_SPACE_PWC_CHANGE_ROLE_MSG = "GROUP_SPACE_PWC_CHANGE_ROLE_MSG";
  public static final String GROUP_SPACE_RES_BUNDLE = "GROUP_SPACE_RES_BUNDLE";
  public static final String GROUP_SPACE_RES_LIST = "GROUP_SPACE_RES_LIST";
  /**
   * All the affected names go into the single {0} slot, so the caller must join them into one
   * string before formatting.
   */
  public static final String GSADMIN_SERVICES_POST_PROVISION_SECURITY_REMINDER_ERR = "GSADMIN_SERVICES_POST_PROVISION_SECURITY_REMINDER_ERR";
  /**
   * The double underscore is part of the key, and the constant's value repeats it exactly.
   */
  public static final String GSADMIN_SERVICES__APPLIED_CONFIG = "GSADMIN_SERVICES__APPLIED_CONFIG";
  public static final String GSADMIN_SERVICES__APPLYING_CHANGES = "GSADMIN_SERVICES__APPLYING_CHANGES";
  public static final String GSADMIN_SERVICES__POST_PROVISION_SECURITY_REMINDER = "GSADMIN_SERVICES__POST_PROVISION_SECURITY_REMINDER";
  public static final String GSADMIN_SERVICES__PROVISIONED = "GSADMIN_SERVICES__PROVISIONED";
  public static final String GSADMIN_SERVICES__UNPROVISIONED = "GSADMIN_SERVICES__UNPROVISIONED";
  public static final String GS_CANCEL_CHANGES = "GS_CANCEL_CHANGES";
  /**
   * {0} names the argument and {1} is its rejected value. Arguments ("port", "-1") give "The value
   * -1 of port is not valid."
   */
  public static final String ILLEGAL_ARG_INFO = "ILLEGAL_ARG_INFO";
  public static final String IMAGE_UPLOAD_INFO = "IMAGE_UPLOAD_INFO";
  public static final String INFO_CREATE_SPACE = "INFO_CREATE_SPACE";
  public static final String INFO_DELETE_SPACE = "INFO_DELETE_SPACE";
  public static final String INFO_DELETE_TEMPLATE = "INFO_DELETE_TEMPLATE";
  public static final String INFO_REPARENT_SPACE = "INFO_REPARENT_SPACE";
  public static final String INFO_SAVE_AS_TEMPLATE = "INFO_SAVE_AS_TEMPLATE";
  public static final String INFO_SAVE_GS_ADMIN_CHANGES = "INFO_SAVE_GS_ADMIN_CHANGES";
  public static final String INFO_SAVE_GS_GENERALSETTINGS = "INFO_SAVE_GS_GENERALSETTINGS";
  public static final String INVITE_CLEANUP_INFO = "INVITE_CLEANUP_INFO";
  public static final String INVITE_WF_ERROR_TITLE = "INVITE_WF_ERROR_TITLE";
  public static final String JOINED_GS_DESC = "JOINED_GS_DESC";
  public static final String LABEL_ALL_SPACES = "LABEL_ALL_SPACES";
  public static final String LABEL_COMMUNITIES = "LABEL_COMMUNITIES";
  public static final String LABEL_COMMUNITY_STATUS_ACTIVE = "LABEL_COMMUNITY_STATUS_ACTIVE";
  public static final String LABEL_COMMUNITY_STATUS_CLOSED = "LABEL_COMMUNITY_STATUS_CLOSED";
  public static final String LABEL_NO_ACCESS_PAGE = "LABEL_NO_ACCESS_PAGE";
  public static final String LIST_RES_LABEL = "LIST_RES_LABEL";
  /**
   * {0} is the owner and {1} the role, so the role is printed first even though it is the second
   * argument.
   */
  public static final String LOG_CALLING_ROLE_MAPPING_SPI = "LOG_CALLING_ROLE_MAPPING_SPI";
  public static final String LOG_GRANT_JPS_ROLE_SUCCESS = "LOG_GRANT_JPS_ROLE_SUCCESS";
  public static final String LOG_GRANT_ROLE_CALLED = "LOG_GRANT_ROLE_CALLED";
  public static final String LOG_GRANT_ROLE_MAPPING_SPIS_SUCCESS = "LOG_GRANT_ROLE_MAPPING_SPIS_SUCCESS";
  /**
   * It has six slots, {0} to {5}, the most of any pattern in the array. Every argument must be
   * passed in that order for all of them to be filled.
   */
  public static final String LOG_INIT_DATA_OUTPUT_VALUE = "LOG_INIT_DATA_OUTPUT_VALUE";
  /**
   * The key's spelling is used exactly as written in both the constant and the array row, and
   * lookups match it case-sensitively.
   */
  public static final String LOG_SUBSCRIPTION_APPROAVAL = "LOG_SUBSCRIPTION_APPROAVAL";
  public static final String MEMBER_DATA_LABEL = "MEMBER_DATA_LABEL";
  public static final String MODERATED_GS_DESC = "MODERATED_GS_DESC";
  public static final String MY_GROUP_SPACES_GS_NOT_FOUND_DESC = "MY_GROUP_SPACES_GS_NOT_FOUND_DESC";
  public static final String NONE_PAGES_ACCESSIBLE = "NONE_PAGES_ACCESSIBLE";
  public static final String NOT_AUTHORIZED_TO_PERFORM_RENAME = "NOT_AUTHORIZED_TO_PERFORM_RENAME";
  public static final String NOT_AUTHORIZED_TO_PERFORM_SET_ACCESS = "NOT_AUTHORIZED_TO_PERFORM_SET_ACCESS";
  /**
   * The template texts take the names in one {0} slot, as a single joined string, like the CANNOT_
   * texts above.
   */
  public static final String NOT_AUTH_TO_DELETE_TEMPLATE = "NOT_AUTH_TO_DELETE_TEMPLATE";
  public static final String NOT_AUTH_TO_PUBLISH_TEMPLATE = "NOT_AUTH_TO_PUBLISH_TEMPLATE";
  public static final String NOT_AUTH_TO_UNPUBLISH_TEMPLATE = "NOT_AUTH_TO_UNPUBLISH_TEMPLATE";
  public static final String NUMBER_OF_CHROME = "NUMBER_OF_CHROME";
  public static final String PUBLIC_GS_DESC = "PUBLIC_GS_DESC";
  public static final String PWC_MEMBER_ADDED_MSG = "PWC_MEMBER_ADDED_MSG";
  public static final String PWC_MEMBER_CHANGE_MSG = "PWC_MEMBER_CHANGE_MSG";
  public static final String PWC_MEMBER_DELETED_MSG = "PWC_MEMBER_DELETED_MSG";
  public static final String REJECT_INVITE_INFO = "REJECT_INVITE_INFO";
  public static final String ROLE_MAPPING_OPS_PART_CREATE_GS = "ROLE_MAPPING_OPS_PART_CREATE_GS";
  public static final String SDF_EDIT_LABEL = "SDF_EDIT_LABEL";
  public static final String SDF_PERSONALIZE_LABEL = "SDF_PERSONALIZE_LABEL";
  public static final String SDF_TOGGLECONTROLS_LABEL = "SDF_TOGGLECONTROLS_LABEL";
  /**
   * The role's display name goes into {0}. "Member" gives "Join as Member".
   */
  public static final String SELF_REG_ROLE_LABEL = "SELF_REG_ROLE_LABEL";
  public static final String SET_FOCUS_SUB_TAB = "SET_FOCUS_SUB_TAB";
  public static final String SITE_RES_LABEL = "SITE_RES_LABEL";
  /**
   * Only the space name is used here. The matching request title on the next line needs both space
   * and member.
   */
  public static final String SUB_WF_ERROR_TITLE = "SUB_WF_ERROR_TITLE";
  /**
   * {0} is the space and {1} the requesting user. Arguments ("Sales", "user1") give "Request of
   * user1 to join the space Sales".
   */
  public static final String SUB_WF_TITLE = "SUB_WF_TITLE";
  /**
   * The four unit words have no number slot, so any count must be placed next to them by the code
   * that builds the duration text.
   */
  public static final String TITLE_DAYS = "TITLE_DAYS";
  public static final String TITLE_HOURS = "TITLE_HOURS";
  public static final String TITLE_MIN = "TITLE_MIN";
  public static final String TITLE_SEC = "TITLE_SEC";
  public static final String TOTAL_GS_NUM = "TOTAL_GS_NUM";
  public static final String UNAUTH_PAGE_FOR_GS = "UNAUTH_PAGE_FOR_GS";
  public static final String UNSUB_WF_ERROR_TITLE = "UNSUB_WF_ERROR_TITLE";
  /**
   * It follows SUB_WF_TITLE: {0} is the space and {1} the user. Arguments ("Sales", "user1") give
   * "Request of user1 to leave the space Sales".
   */
  public static final String UNSUB_WF_TITLE = "UNSUB_WF_TITLE";
  public static final String WORKFLOW_GROUP_SPACE_JUSTIFICATION = "WORKFLOW_GROUP_SPACE_JUSTIFICATION";
  public static final String WORKFLOW_GROUP_SPACE_NAME = "WORKFLOW_GROUP_SPACE_NAME";
  public static final String WORKFLOW_GROUP_SPACE_ROLE = "WORKFLOW_GROUP_SPACE_ROLE";

  /**
   * Each row is a key and its value, and ListResourceBundle requires both to be non-null. Rows are
   * copied into a lookup table by key, so their order does not affect lookup. None of the patterns
   * contains a single quote. Because MessageFormat treats a single quote as the start of quoted
   * text, an apostrophe added to a text with slots must be written twice, or the slots after it
   * print unfilled.
   */
  private static final Object[][] CONTENTS = {
    { ACCEPT_INVITE_INFO, "Accept invite info: {0}, {1}, {2}" },
    { ADD_CUST_ATTR_VALUES, "Add cust attr values: {0}, {1}" },
    { ALL_MEMBERS, "All members" },
    { ATTRIBUTES_CHANGE, "Attributes change: {0}, {1}" },
    { CANNOT_DELETE_SEEDED_TEMPLATE, "These templates come with the application and cannot be deleted: {0}" },
    { CANNOT_PUBLISH_SEEDED_TEMPLATE, "These templates come with the application and cannot be published: {0}" },
    { CANNOT_RENAME_SEEDED_TEMPLATE, "The template {0} comes with the application and cannot be renamed." },
    { CANNOT_SET_ACCESS_SEEDED_TEMPLATE, "The template {0} comes with the application; its access cannot be changed." },
    { CANNOT_UNPUBLISH_SEEDED_TEMPLATE, "These templates come with the application and cannot be withdrawn: {0}" },
    { CHANGE_MEM_WF_ERROR_TITLE, "Your membership of the space {0} could not be changed" },
    { CHANGE_MEM_WF_TITLE, "Request to change the membership of {1} in the space {0}" },
    { CLEANUP_IMAGE_INFO, "Cleanup image info: {0}" },
    { COMMUNITY_CHANGE_MEMBERSHIP_MSG, "Your request to change your membership of the space {0} was sent for approval." },
    { COMMUNITY_CHANGE_MEMBERSHIP_MSG_ERR, "Your membership could not be changed." },
    { COMMUNITY_CHANGE_MEMBERSHIP_MSG_NO_APPR, "Your role is now {0}." },
    { COMMUNITY_CHANGE_MEMBERSHIP_REJECT_MSG, "Your request to change your membership of the space {0} was turned down." },
    { COMMUNITY_CHANGE_MEMBERSHIP_SUCCESS_MSG, "Your membership of the space {0} was changed." },
    { COMMUNITY_INVITE_MSG, "You are invited to join the space {0} by {1}." },
    { COMMUNITY_INVITE_REJECT_MSG, "The invitation to the space {0} was declined." },
    { COMMUNITY_INVITE_SUCCESS_MSG, "The invitation to the space {0} was accepted." },
    { COMMUNITY_LOCAL_UNSUBSCRIPTION_CONFIRMATION_MSG, "You have left the space {0}." },
    { COMMUNITY_MANAGE_DISPLAY_NAME_WITH_ROLE, "{0} ({1})" },
    { COMMUNITY_SUBSCRIPTION_REJECT_MSG, "Your request to join the space {0} was turned down." },
    { COMMUNITY_SUBSCRIPTION_SUCCESS_MSG, "You are now a member of the space {0}." },
    { COMMUNITY_UNSUBSCRIBE, "Leave" },
    { COMMUNITY_UNSUBSCRIPTION_CONFIRMATION_MSG, "Your request to leave the space {0} was sent for approval." },
    { COMMUNITY_UNSUBSCRIPTION_REJECT_MSG, "Your request to leave the space {0} was turned down." },
    { COMMUNITY_UNSUBSCRIPTION_SUCCESS_MSG, "You have left the space {0}." },
    { COMM_STATUS_CHANGED, "Comm status changed" },
    { COPY_IMAGE_INFO, "Copy image info: {0}, {1}" },
    { COULD_NOT_REFRESH_OPEN_TABS_AFTER_RENAME, "The space was renamed, but the open tabs could not be refreshed; reload the page." },
    { CREATE_GROUP_SPACE_OPS, "Create group space operation: {0}, {1}, {2}" },
    { CREATE_GROUP_SPACE_OPS_COMPLETE, "Create group space operation complete: {0}" },
    { CREATE_ROLE_CALLED, "Create role called: {0}, {1}, {2}, {3}, {4}" },
    { CUST_ATTRI_NOT_UNIQUE, "An attribute named {0} already exists." },
    { DEF_DIR_CONTEXT, "Def dir context" },
    { DELETE_CUST_ATTR_VALUES, "Delete cust attr values: {0}, {1}" },
    { DROP_ROLE_CALLED, "Drop role called: {0}, {1}" },
    { EDIT_CUST_ATTR_VALUES, "Edit cust attr values: {0}, {1}" },
    { ELEMENT_QUERY_INFO, "Element query info: {0}, {1}, {2}, {3}, {4}" },
    { ERROR_FETCHING_GS, "Error fetching space: {0}" },
    { ERROR_FETCH_GS_INFO_DATE, "Error fetch space info date: {0}" },
    { ERROR_FETCH_GS_ROW, "Error fetch space row: {0}" },
    { ERROR_GETTING_GS_NUM, "Error getting space num: {0}" },
    { EVENT_SERV_LABEL, "Events" },
    { FETCHING_GUID, "Fetching guid: {0}" },
    { FETCHING_SERVICE_CONFIG, "Fetching service config: {0}" },
    { FETCH_CHROME_LEVELS, "Fetch chrome levels" },
    { GET_PHYSICAL_PAGE_URL, "Get physical page URL: {0}, {1}, {2}" },
    { GRANT_ROLE_INFO, "Grant role info: {0}, {1}, {2}" },
    { GROUP_SPACE_CANCELLED_INVITE, "Your invitation to the space {0} was withdrawn." },
    { GROUP_SPACE_FOLDER, "Group space folder: {0}, {1}" },
    { GROUP_SPACE_KEYWORD_ADMIN, "admin" },
    { GROUP_SPACE_KEYWORD_GROUP, "group" },
    { GROUP_SPACE_KEYWORD_GROUPS, "groups" },
    { GROUP_SPACE_KEYWORD_GROUP_SPACE, "group space" },
    { GROUP_SPACE_KEYWORD_GROUP_SPACES, "group spaces" },
    { GROUP_SPACE_KEYWORD_LAST, "last" },
    { GROUP_SPACE_KEYWORD_MY_GROUP_SPACES, "my group spaces" },
    { GROUP_SPACE_KEYWORD_PAGE, "page" },
    { GROUP_SPACE_KEYWORD_PAGES, "pages" },
    { GROUP_SPACE_KEYWORD_SPACE, "space" },
    { GROUP_SPACE_KEYWORD_SPACES, "spaces" },
    { GROUP_SPACE_KEYWORD_WEBCENTER, "webcenter" },
    { GROUP_SPACE_KEYWORD_WEBCENTER_ADMINISTRATION, "webcenter administration" },
    { GROUP_SPACE_KEYWORD_WEBCENTER_SPACE, "webcenter space" },
    { GROUP_SPACE_KEYWORD_WEBCENTER_SPACES, "webcenter spaces" },
    { GROUP_SPACE_LIST, "Group space list" },
    { GROUP_SPACE_MEMBER_ADDED_MSG, "You were added as a member of the space {0}." },
    { GROUP_SPACE_MEMBER_REVOKED_MSG, "You are no longer a member of the space {0}." },
    { GROUP_SPACE_PWC_CHANGE_ROLE_MSG, "Your role is now {0} in the space {1}." },
    { GROUP_SPACE_RES_BUNDLE, "Group space res bundle: {0}, {1}" },
    { GROUP_SPACE_RES_LIST, "Group space res list" },
    { GSADMIN_SERVICES_POST_PROVISION_SECURITY_REMINDER_ERR, "The services were enabled, but the roles could not be given rights on these: {0}" },
    { GSADMIN_SERVICES__APPLIED_CONFIG, "Gsadmin services applied config: {0}, {1}" },
    { GSADMIN_SERVICES__APPLYING_CHANGES, "Gsadmin services applying changes" },
    { GSADMIN_SERVICES__POST_PROVISION_SECURITY_REMINDER, "The services were enabled; check the rights of the roles on them." },
    { GSADMIN_SERVICES__PROVISIONED, "Gsadmin services provisioned: {0}, {1}" },
    { GSADMIN_SERVICES__UNPROVISIONED, "Gsadmin services unprovisioned: {0}, {1}" },
    { GS_CANCEL_CHANGES, "Space cancel changes" },
    { ILLEGAL_ARG_INFO, "The value {1} of {0} is not valid." },
    { IMAGE_UPLOAD_INFO, "Image upload info: {0}, {1}" },
    { INFO_CREATE_SPACE, "Info create space: {0}, {1}, {2}" },
    { INFO_DELETE_SPACE, "Info delete space: {0}" },
    { INFO_DELETE_TEMPLATE, "Info delete template: {0}" },
    { INFO_REPARENT_SPACE, "Info reparent space: {0}" },
    { INFO_SAVE_AS_TEMPLATE, "Info save as template: {0}, {1}, {2}" },
    { INFO_SAVE_GS_ADMIN_CHANGES, "Info save space admin changes" },
    { INFO_SAVE_GS_GENERALSETTINGS, "Info save space generalsettings: {0}, {1}" },
    { INVITE_CLEANUP_INFO, "Invite cleanup info: {0}" },
    { INVITE_WF_ERROR_TITLE, "Invite wf error title: {0}, {1}" },
    { JOINED_GS_DESC, "Spaces you have joined" },
    { LABEL_ALL_SPACES, "All spaces" },
    { LABEL_COMMUNITIES, "Spaces" },
    { LABEL_COMMUNITY_STATUS_ACTIVE, "Active" },
    { LABEL_COMMUNITY_STATUS_CLOSED, "Closed" },
    { LABEL_NO_ACCESS_PAGE, "No page you may see" },
    { LIST_RES_LABEL, "Lists" },
    { LOG_CALLING_ROLE_MAPPING_SPI, "Mapping the role {1} of {0} to the services." },
    { LOG_GRANT_JPS_ROLE_SUCCESS, "Log grant jps role success: {0}, {1}" },
    { LOG_GRANT_ROLE_CALLED, "Log grant role called: {0}, {1}, {2}" },
    { LOG_GRANT_ROLE_MAPPING_SPIS_SUCCESS, "Log grant role mapping spis success: {0}, {1}" },
    { LOG_INIT_DATA_OUTPUT_VALUE, "Log init data output value: {0}, {1}, {2}, {3}, {4}, {5}" },
    { LOG_SUBSCRIPTION_APPROAVAL, "Log subscription approaval: {0}" },
    { MEMBER_DATA_LABEL, "Members" },
    { MODERATED_GS_DESC, "Spaces you moderate" },
    { MY_GROUP_SPACES_GS_NOT_FOUND_DESC, "The space {0} could not be found." },
    { NONE_PAGES_ACCESSIBLE, "None pages accessible: {0}" },
    { NOT_AUTHORIZED_TO_PERFORM_RENAME, "You may not rename the template {0}." },
    { NOT_AUTHORIZED_TO_PERFORM_SET_ACCESS, "You may not change the access to the template {0}." },
    { NOT_AUTH_TO_DELETE_TEMPLATE, "You may not delete these templates: {0}" },
    { NOT_AUTH_TO_PUBLISH_TEMPLATE, "You may not publish these templates: {0}" },
    { NOT_AUTH_TO_UNPUBLISH_TEMPLATE, "You may not withdraw these templates: {0}" },
    { NUMBER_OF_CHROME, "Number of chrome: {0}" },
    { PUBLIC_GS_DESC, "Spaces open to everyone" },
    { PWC_MEMBER_ADDED_MSG, "You were given the role {0}." },
    { PWC_MEMBER_CHANGE_MSG, "Your role is now {0}." },
    { PWC_MEMBER_DELETED_MSG, "Your role was taken away." },
    { REJECT_INVITE_INFO, "Reject invite info: {0}, {1}" },
    { ROLE_MAPPING_OPS_PART_CREATE_GS, "Role mapping operation part create space: {0}, {1}, {2}" },
    { SDF_EDIT_LABEL, "Edit" },
    { SDF_PERSONALIZE_LABEL, "Personalize" },
    { SDF_TOGGLECONTROLS_LABEL, "Show or hide the controls" },
    { SELF_REG_ROLE_LABEL, "Join as {0}" },
    { SET_FOCUS_SUB_TAB, "Set focus sub tab: {0}" },
    { SITE_RES_LABEL, "Site resources" },
    { SUB_WF_ERROR_TITLE, "You could not join the space {0}" },
    { SUB_WF_TITLE, "Request of {1} to join the space {0}" },
    { TITLE_DAYS, "days" },
    { TITLE_HOURS, "hours" },
    { TITLE_MIN, "minutes" },
    { TITLE_SEC, "seconds" },
    { TOTAL_GS_NUM, "Total space num: {0}" },
    { UNAUTH_PAGE_FOR_GS, "Unauth page for space: {0}, {1}" },
    { UNSUB_WF_ERROR_TITLE, "You could not leave the space {0}" },
    { UNSUB_WF_TITLE, "Request of {1} to leave the space {0}" },
    { WORKFLOW_GROUP_SPACE_JUSTIFICATION, "Workflow group space justification: {0}" },
    { WORKFLOW_GROUP_SPACE_NAME, "Workflow group space name: {0}" },
    { WORKFLOW_GROUP_SPACE_ROLE, "Workflow group space role: {0}" },
    // Labels of a space's administration tabs (GroupSpaceRootTabModel names them by key).
    { "TITLE_ADMINISTRATION_TAB", "Administration" },
    { "TITLE_ATTRIBUTES", "Attributes" },
    { "TITLE_GENERAL", "General" },
    { "TITLE_PAGES", "Pages" },
    { "TITLE_ROLES", "Roles" },
    { "TITLE_SERVICES", "Services" },
    { "TITLE_SPACE_PAGES", "Space pages" },
    { "TITLE_SRM", "Resources" },
    { "TITLE_SUBGS", "Subspaces" },
    { "TITLE_SYSTEM_PAGES", "System pages" },
    { "TITLE_USERS_GROUPS", "Members" },
  };

  /**
   * ListResourceBundle calls this method to build its lookup table the first time a key is looked
   * up in this bundle, not on every getString.
   */
  @Override
  protected Object[][] getContents() {
    // Each call returns the same static array rather than building a new one.
    return CONTENTS;
  }
}
