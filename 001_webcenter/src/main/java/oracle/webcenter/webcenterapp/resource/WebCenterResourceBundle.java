package oracle.webcenter.webcenterapp.resource;

import java.util.ListResourceBundle;

/**
 * Labels and messages of the application, keyed by the constants below.
 */
public class WebCenterResourceBundle extends ListResourceBundle {
  public static final String ADD_SUBS_MESSG_PARAM = "ADD_SUBS_MESSG_PARAM";
  public static final String ALL_COMMUNITIES_NAME = "ALL_COMMUNITIES_NAME";
  public static final String ALL_TEMPLATES_NAME = "ALL_TEMPLATES_NAME";
  public static final String APPLINKS_CURR_WINDOW_LABEL = "APPLINKS_CURR_WINDOW_LABEL";
  public static final String APPLINKS_LINK_LABEL = "APPLINKS_LINK_LABEL";
  public static final String APPLINKS_NEW_WINDOW_LABEL = "APPLINKS_NEW_WINDOW_LABEL";
  public static final String APPLINK_INVALID_DOWN_OPERATION = "APPLINK_INVALID_DOWN_OPERATION";
  public static final String APPLINK_INVALID_UP_OPERATION = "APPLINK_INVALID_UP_OPERATION";
  public static final String APPLINK_SELECT_ROW_REORDER_MESSAGE = "APPLINK_SELECT_ROW_REORDER_MESSAGE";
  public static final String CLEANUP_OLD_LOGO_FILE = "CLEANUP_OLD_LOGO_FILE";
  public static final String COPYING_GRANTS_FOR_ROLE = "COPYING_GRANTS_FOR_ROLE";
  public static final String COPYING_PERMISSIONS_FOR_ROLE = "COPYING_PERMISSIONS_FOR_ROLE";
  public static final String COPYING_ROLES_OPERATION = "COPYING_ROLES_OPERATION";
  public static final String CREATED_ROLE_SCCESSFULLY = "CREATED_ROLE_SCCESSFULLY";
  public static final String CREATE_ROLE_PARAM = "CREATE_ROLE_PARAM";
  public static final String CUSTOM_DEFAULT_GS_CATALOG = "CUSTOM_DEFAULT_GS_CATALOG";
  public static final String CUSTOM_PAGE_TEMPLATE = "CUSTOM_PAGE_TEMPLATE";
  public static final String CUSTOM_PS_CATALOG = "CUSTOM_PS_CATALOG";
  public static final String DEFAULTING_CONTEXT_URL = "DEFAULTING_CONTEXT_URL";
  public static final String DEFAULTING_SHELL_HANDLER = "DEFAULTING_SHELL_HANDLER";
  public static final String DEFAULT_ACCESSIBILITY_MODE_LABEL = "DEFAULT_ACCESSIBILITY_MODE_LABEL";
  public static final String DELETE_ROLE_PARAM = "DELETE_ROLE_PARAM";
  public static final String DELETING_SECURITY_METADATA = "DELETING_SECURITY_METADATA";
  public static final String DELETING_SEC_MGR = "DELETING_SEC_MGR";
  public static final String DROPPING_ROLE = "DROPPING_ROLE";
  public static final String EXPORT_CART_TITLE = "EXPORT_CART_TITLE";
  public static final String EXPORT_GS_CART_TABLE_EMPTY = "EXPORT_GS_CART_TABLE_EMPTY";
  public static final String EXPORT_GS_SELECTOR_TABLE = "EXPORT_GS_SELECTOR_TABLE";
  public static final String EXPORT_SELECTOR_ADD_TO_CART = "EXPORT_SELECTOR_ADD_TO_CART";
  public static final String EXPORT_TEMPLATE_CART_TABLE_EMPTY = "EXPORT_TEMPLATE_CART_TABLE_EMPTY";
  public static final String EXPORT_TEMPLATE_SELECTOR_TABLE = "EXPORT_TEMPLATE_SELECTOR_TABLE";
  public static final String EXP_GS_SECURITY_POLICY_INFO = "EXP_GS_SECURITY_POLICY_INFO";
  public static final String FAVORITES_SEARCH_SERVICE_NAME = "FAVORITES_SEARCH_SERVICE_NAME";
  public static final String FORMAT_COMMA_SEPARATED_LIST = "FORMAT_COMMA_SEPARATED_LIST";
  public static final String FORMAT_ELLIPSATED_STRING = "FORMAT_ELLIPSATED_STRING";
  public static final String FORMAT_PAGE_COPY_TITLE = "FORMAT_PAGE_COPY_TITLE";
  public static final String FORMAT_PAGE_TITLE_IN_PERSONAL = "FORMAT_PAGE_TITLE_IN_PERSONAL";
  public static final String GET_CONTACTS_INFO = "GET_CONTACTS_INFO";
  public static final String GET_IDENTITY_DISPLAY_NAME = "GET_IDENTITY_DISPLAY_NAME";
  public static final String GET_MEM_INFO_LIST = "GET_MEM_INFO_LIST";
  public static final String GET_PERM_PARAMS = "GET_PERM_PARAMS";
  public static final String IGNORE_INCOMPLETE = "IGNORE_INCOMPLETE";
  public static final String IGNORE_PERM_OBJ_EXIST = "IGNORE_PERM_OBJ_EXIST";
  public static final String IGNORING_CUSTOM_PAGE_PERM = "IGNORING_CUSTOM_PAGE_PERM";
  public static final String IMPORT_CART_TITLE = "IMPORT_CART_TITLE";
  public static final String IMPORT_GS_CART_TABLE_EMPTY = "IMPORT_GS_CART_TABLE_EMPTY";
  public static final String IMPORT_GS_SELECTOR_TABLE = "IMPORT_GS_SELECTOR_TABLE";
  public static final String IMPORT_SELECTOR_ADD_TO_CART = "IMPORT_SELECTOR_ADD_TO_CART";
  public static final String IMPORT_TEMPLATE_CART_TABLE_EMPTY = "IMPORT_TEMPLATE_CART_TABLE_EMPTY";
  public static final String IMPORT_TEMPLATE_SELECTOR_TABLE = "IMPORT_TEMPLATE_SELECTOR_TABLE";
  public static final String IMP_APP_SECURITY_POLICY_INFO = "IMP_APP_SECURITY_POLICY_INFO";
  public static final String IMP_GS_SECURITY_POLICY_INFO = "IMP_GS_SECURITY_POLICY_INFO";
  public static final String INFO_PAGE_DEFAULTS_GOT_SAVED = "INFO_PAGE_DEFAULTS_GOT_SAVED";
  public static final String INVITE_SUBS_MESSG_PARAM = "INVITE_SUBS_MESSG_PARAM";
  public static final String LABEL_HOME_SPACE = "LABEL_HOME_SPACE";
  public static final String LABEL_MODERATOR_DESC = "LABEL_MODERATOR_DESC";
  public static final String LABEL_MY_WORKPLACE = "LABEL_MY_WORKPLACE";
  public static final String LABEL_NO_RESOURCE_SPECIFIED = "LABEL_NO_RESOURCE_SPECIFIED";
  public static final String LABEL_NO_TITLE = "LABEL_NO_TITLE";
  public static final String LABEL_PART_DESC = "LABEL_PART_DESC";
  public static final String LABEL_PEOPLECONN_ACTSTREAM_DOC_TITLE = "LABEL_PEOPLECONN_ACTSTREAM_DOC_TITLE";
  public static final String LABEL_PEOPLECONN_CONNECTIONS = "LABEL_PEOPLECONN_CONNECTIONS";
  public static final String LABEL_PEOPLECONN_CONNECTIONS_DOC_TITLE = "LABEL_PEOPLECONN_CONNECTIONS_DOC_TITLE";
  public static final String LABEL_PEOPLECONN_GALLERY_TAB_TITLE = "LABEL_PEOPLECONN_GALLERY_TAB_TITLE";
  public static final String LABEL_PEOPLECONN_KUDOS = "LABEL_PEOPLECONN_KUDOS";
  public static final String LABEL_PEOPLECONN_KUDOS_DOC_TITLE = "LABEL_PEOPLECONN_KUDOS_DOC_TITLE";
  public static final String LABEL_PEOPLECONN_MYPROFILEGAL = "LABEL_PEOPLECONN_MYPROFILEGAL";
  public static final String LABEL_PEOPLECONN_PROFILEGAL = "LABEL_PEOPLECONN_PROFILEGAL";
  public static final String LABEL_PEOPLECONN_PROFILE_DOC_TITLE = "LABEL_PEOPLECONN_PROFILE_DOC_TITLE";
  public static final String LABEL_PEOPLECONN_PROFILE_GAL_DOC_TITLE = "LABEL_PEOPLECONN_PROFILE_GAL_DOC_TITLE";
  public static final String LABEL_PEOPLECONN_WALL = "LABEL_PEOPLECONN_WALL";
  public static final String LABEL_PEOPLECONN_WALL_DOC_TITLE = "LABEL_PEOPLECONN_WALL_DOC_TITLE";
  public static final String LABEL_PERSONAL_PAGES = "LABEL_PERSONAL_PAGES";
  public static final String LABEL_PUB_USER_DESC = "LABEL_PUB_USER_DESC";
  public static final String LABEL_REM_LAST_ACCESSED_PAGE_ACCROSS_SESSION = "LABEL_REM_LAST_ACCESSED_PAGE_ACCROSS_SESSION";
  public static final String LABEL_REM_LAST_ACCESSED_PAGE_NEVER = "LABEL_REM_LAST_ACCESSED_PAGE_NEVER";
  public static final String LABEL_REM_LAST_ACCESSED_PAGE_WITHIN_SESSION = "LABEL_REM_LAST_ACCESSED_PAGE_WITHIN_SESSION";
  public static final String LABEL_RETURN = "LABEL_RETURN";
  public static final String LABEL_ROLE_BASED_PAGES = "LABEL_ROLE_BASED_PAGES";
  public static final String LABEL_SEARCH = "LABEL_SEARCH";
  public static final String LABEL_SESSION_DESTROYED = "LABEL_SESSION_DESTROYED";
  public static final String LABEL_SPA_USER_DESC = "LABEL_SPA_USER_DESC";
  public static final String LABEL_VIEWER_DESC = "LABEL_VIEWER_DESC";
  public static final String LABEL_WEBCENTER_SPACES = "LABEL_WEBCENTER_SPACES";
  public static final String LOG_DEFAULTING_READING_DIR = "LOG_DEFAULTING_READING_DIR";
  public static final String LOG_FACESCTX_UNAVAILABLE_NOT_ADDING_MESSAGE = "LOG_FACESCTX_UNAVAILABLE_NOT_ADDING_MESSAGE";
  public static final String LOG_VIEWABLE_AUTH_ROLE = "LOG_VIEWABLE_AUTH_ROLE";
  public static final String MEMBERSHIP_LIST = "MEMBERSHIP_LIST";
  public static final String MEMBER_INFO_PARAM = "MEMBER_INFO_PARAM";
  public static final String NEWLY_INVITED_MEM_LIST = "NEWLY_INVITED_MEM_LIST";
  public static final String NEWLY_INVITE_MEM_INFO_PARAM = "NEWLY_INVITE_MEM_INFO_PARAM";
  public static final String NEW_PAGE_TITLE = "NEW_PAGE_TITLE";
  public static final String NOT_CREATING_SEEDED_ROLE = "NOT_CREATING_SEEDED_ROLE";
  public static final String NO_LANG_COOKIE_AVAILABLE = "NO_LANG_COOKIE_AVAILABLE";
  public static final String PARAM_ADD_INVITE_SUBS_MESSG = "PARAM_ADD_INVITE_SUBS_MESSG";
  public static final String PERM_LIST = "PERM_LIST";
  public static final String PREFERENCE_GENERAL_12_HOUR = "PREFERENCE_GENERAL_12_HOUR";
  public static final String PREFERENCE_GENERAL_24_HOUR = "PREFERENCE_GENERAL_24_HOUR";
  public static final String PREFERENCE_PASSWORD_DISABLED = "PREFERENCE_PASSWORD_DISABLED";
  public static final String PROCESSING_TASK = "PROCESSING_TASK";
  public static final String REDIRECT_HTTP_REQUEST_INFO = "REDIRECT_HTTP_REQUEST_INFO";
  public static final String REFRESH_PARAMS = "REFRESH_PARAMS";
  public static final String REFRESH_ROLES_PARAM = "REFRESH_ROLES_PARAM";
  public static final String REQUEST_RESPONSE_COMPLETE = "REQUEST_RESPONSE_COMPLETE";
  public static final String RESOURCE_LOADER_FIND_RESOURCE = "RESOURCE_LOADER_FIND_RESOURCE";
  public static final String REVOKE_MEMBERS_PARAM = "REVOKE_MEMBERS_PARAM";
  public static final String ROLE_HEADERS_PARAM = "ROLE_HEADERS_PARAM";
  public static final String ROLE_HEADER_FROM_REP_LIST = "ROLE_HEADER_FROM_REP_LIST";
  public static final String ROLE_MAPPING_FAILURE = "ROLE_MAPPING_FAILURE";
  public static final String SAVE_MEMBER_SCREEN_PARAM = "SAVE_MEMBER_SCREEN_PARAM";
  public static final String SCREEN_READER_MODE_LABEL = "SCREEN_READER_MODE_LABEL";
  public static final String SECURITY_CREATE_POLICIES = "SECURITY_CREATE_POLICIES";
  public static final String SECURITY_CREATE_ROLE = "SECURITY_CREATE_ROLE";
  public static final String SECURITY_ROLE_GETTING_MAPPED_ROLE_MAPPED_SERVICE = "SECURITY_ROLE_GETTING_MAPPED_ROLE_MAPPED_SERVICE";
  public static final String SECURITY_ROLE_GETTING_MAPPED_SERVICE_PERMISSION = "SECURITY_ROLE_GETTING_MAPPED_SERVICE_PERMISSION";
  public static final String SECURITY_ROLE_MAPPED_PERMISSION = "SECURITY_ROLE_MAPPED_PERMISSION";
  public static final String SECURITY_SAVE_ROLES = "SECURITY_SAVE_ROLES";
  public static final String SECURITY_SERVICE_MAPPED_PERMISSION = "SECURITY_SERVICE_MAPPED_PERMISSION";
  public static final String SEC_MGR_COPY_CALLED = "SEC_MGR_COPY_CALLED";
  public static final String SET_AUTHENTICATED_INFORMATION = "SET_AUTHENTICATED_INFORMATION";
  public static final String SET_PUBLIC_INFORMATION = "SET_PUBLIC_INFORMATION";
  public static final String SKIN_LIST_FROM_METADATA = "SKIN_LIST_FROM_METADATA";
  public static final String SLEEPING_TIME = "SLEEPING_TIME";
  public static final String TAB_TITLE_AS = "TAB_TITLE_AS";
  public static final String THREAD_NOT_COMPLETE = "THREAD_NOT_COMPLETE";
  public static final String TITLE_GS_PERMISSION_HEADER = "TITLE_GS_PERMISSION_HEADER";
  public static final String TITLE_HIERARCHICAL_SPACES = "TITLE_HIERARCHICAL_SPACES";
  public static final String TITLE_SIMPLIFIED_PERM_HEADER = "TITLE_SIMPLIFIED_PERM_HEADER";
  public static final String TITLE_SPACES = "TITLE_SPACES";
  public static final String TITLE_TEMPLATES = "TITLE_TEMPLATES";
  public static final String UNABLE_TO_COMMINT_DEFAULT_PREFERENCE = "UNABLE_TO_COMMINT_DEFAULT_PREFERENCE";
  public static final String UNABLE_TO_COMMINT_USER_PREFERENCE = "UNABLE_TO_COMMINT_USER_PREFERENCE";
  public static final String UNABLE_TO_CONFIRM_NODE = "UNABLE_TO_CONFIRM_NODE";
  public static final String UNABLE_TO_GENERATE_URL = "UNABLE_TO_GENERATE_URL";
  public static final String UNABLE_TO_GET_DEFAULT_METADATA = "UNABLE_TO_GET_DEFAULT_METADATA";
  public static final String UNABLE_TO_GET_SKIN_LIST = "UNABLE_TO_GET_SKIN_LIST";
  public static final String UNABLE_TO_OBTAIN_URI = "UNABLE_TO_OBTAIN_URI";
  public static final String UPLOAD_IMAGE_FILE_INFO = "UPLOAD_IMAGE_FILE_INFO";
  public static final String USER_INFO_PROFILE = "USER_INFO_PROFILE";
  public static final String WARNING_PRINICIPAL_NAME_NULL_MESSAGE = "WARNING_PRINICIPAL_NAME_NULL_MESSAGE";
  public static final String WARNING_ROWS_RESTRICTED = "WARNING_ROWS_RESTRICTED";
  public static final String WC_GS_EXPORT_SUCCESS = "WC_GS_EXPORT_SUCCESS";
  public static final String WC_GS_IMPORT_INVALID_SEC_OPT = "WC_GS_IMPORT_INVALID_SEC_OPT";
  public static final String WC_GS_IMPORT_SOURCE_CONFLICTS_TARGET = "WC_GS_IMPORT_SOURCE_CONFLICTS_TARGET";
  public static final String WC_GS_IMPORT_SOURCE_REPLACE_TARGET = "WC_GS_IMPORT_SOURCE_REPLACE_TARGET";
  public static final String WC_GS_IMPORT_UNDER_SAME_GS = "WC_GS_IMPORT_UNDER_SAME_GS";
  public static final String WC_GS_TEMPLATE_EXPORT_SUCCESS = "WC_GS_TEMPLATE_EXPORT_SUCCESS";
  public static final String WC_TEMPLATE_APP_TS_IMPORT_SUCCESS = "WC_TEMPLATE_APP_TS_IMPORT_SUCCESS";
  public static final String WELCOME__MAIL_MESSAGES_COUNT_FORMAT = "WELCOME__MAIL_MESSAGES_COUNT_FORMAT";
  public static final String WELCOME__MAIL_MESSAGES_UNAVAILABLE_FORMAT = "WELCOME__MAIL_MESSAGES_UNAVAILABLE_FORMAT";
  public static final String WORKPLACE_APP_NAME = "WORKPLACE_APP_NAME";
  public static final String WP_COMMUNITY_APP_EXPORTED_TS = "WP_COMMUNITY_APP_EXPORTED_TS";
  public static final String WP_COMMUNITY_APP_TS_IMPORT_SUCCESS = "WP_COMMUNITY_APP_TS_IMPORT_SUCCESS";

  private static final Object[][] CONTENTS = {
    { ADD_SUBS_MESSG_PARAM, "Add subs messg param: {0}" },
    { ALL_COMMUNITIES_NAME, "All spaces" },
    { ALL_TEMPLATES_NAME, "All templates" },
    { APPLINKS_CURR_WINDOW_LABEL, "In this window" },
    { APPLINKS_LINK_LABEL, "{0} ({1})" },
    { APPLINKS_NEW_WINDOW_LABEL, "In a new window" },
    { APPLINK_INVALID_DOWN_OPERATION, "The last link cannot be moved further down." },
    { APPLINK_INVALID_UP_OPERATION, "The first link cannot be moved further up." },
    { APPLINK_SELECT_ROW_REORDER_MESSAGE, "Select a link to move." },
    // the links' root, whose name (appnav) the links' trees show through this bundle
    { "appnav", "Application navigator" },
    { CLEANUP_OLD_LOGO_FILE, "Cleanup old logo file: {0}, {1}" },
    { COPYING_GRANTS_FOR_ROLE, "Copying grants for role: {0}, {1}" },
    { COPYING_PERMISSIONS_FOR_ROLE, "Copying permissions for role: {0}, {1}" },
    { COPYING_ROLES_OPERATION, "Copying roles operation: {0}, {1}" },
    { CREATED_ROLE_SCCESSFULLY, "Created role sccessfully: {0}, {1}" },
    { CREATE_ROLE_PARAM, "Create role param: {0}, {1}, {2}, {3}" },
    { CUSTOM_DEFAULT_GS_CATALOG, "Default space catalog" },
    { CUSTOM_PAGE_TEMPLATE, " (custom)" },
    { CUSTOM_PS_CATALOG, "Personal space catalog" },
    { DEFAULTING_CONTEXT_URL, "The request {0} has no space in its URL; it goes to {1}." },
    { DEFAULTING_SHELL_HANDLER, "Defaulting shell handler: {0}, {1}" },
    { DEFAULT_ACCESSIBILITY_MODE_LABEL, "Default" },
    { DELETE_ROLE_PARAM, "Delete role param: {0}, {1}" },
    { DELETING_SECURITY_METADATA, "Deleting security metadata: {0}, {1}" },
    { DELETING_SEC_MGR, "Deleting sec mgr: {0}, {1}" },
    { DROPPING_ROLE, "Dropping role: {0}, {1}" },
    { EXPORT_CART_TITLE, "Items to export" },
    { EXPORT_GS_CART_TABLE_EMPTY, "No space is selected for export." },
    { EXPORT_GS_SELECTOR_TABLE, "Spaces you can export" },
    { EXPORT_SELECTOR_ADD_TO_CART, "Add to the export" },
    { EXPORT_TEMPLATE_CART_TABLE_EMPTY, "No template is selected for export." },
    { EXPORT_TEMPLATE_SELECTOR_TABLE, "Templates you can export" },
    { EXP_GS_SECURITY_POLICY_INFO, "Exp space security policy info" },
    { FAVORITES_SEARCH_SERVICE_NAME, "Favorites" },
    { FORMAT_COMMA_SEPARATED_LIST, "{0}, {1}" },
    { FORMAT_ELLIPSATED_STRING, "{0}..." },
    { FORMAT_PAGE_COPY_TITLE, "Copy of {0}" },
    { FORMAT_PAGE_TITLE_IN_PERSONAL, "{0} ({1})" },
    { GET_CONTACTS_INFO, "Get contacts info: {0}, {1}" },
    { GET_IDENTITY_DISPLAY_NAME, "Get identity display name: {0}" },
    { GET_MEM_INFO_LIST, "Get mem info list: {0}" },
    { GET_PERM_PARAMS, "Get permission params: {0}" },
    { IGNORE_INCOMPLETE, "Ignore incomplete" },
    { IGNORE_PERM_OBJ_EXIST, "Ignore permission obj exist: {0}, {1}, {2}, {3}" },
    { IGNORING_CUSTOM_PAGE_PERM, "Ignoring custom page permission: {0}" },
    { IMPORT_CART_TITLE, "Items to import" },
    { IMPORT_GS_CART_TABLE_EMPTY, "No space is selected for import." },
    { IMPORT_GS_SELECTOR_TABLE, "Spaces in the archive" },
    { IMPORT_SELECTOR_ADD_TO_CART, "Add to the import" },
    { IMPORT_TEMPLATE_CART_TABLE_EMPTY, "No template is selected for import." },
    { IMPORT_TEMPLATE_SELECTOR_TABLE, "Templates in the archive" },
    { IMP_APP_SECURITY_POLICY_INFO, "Imp application security policy info" },
    { IMP_GS_SECURITY_POLICY_INFO, "Imp space security policy info" },
    { INFO_PAGE_DEFAULTS_GOT_SAVED, "Info page defaults got saved" },
    { INVITE_SUBS_MESSG_PARAM, "Invite subs messg param: {0}" },
    { LABEL_HOME_SPACE, "Home space" },
    { LABEL_MODERATOR_DESC, "Manages the space, its members and its pages." },
    { LABEL_MY_WORKPLACE, "Home" },
    { LABEL_NO_RESOURCE_SPECIFIED, "No resource specified" },
    { LABEL_NO_TITLE, "Untitled" },
    { LABEL_PART_DESC, "Takes part in the space: views and adds content." },
    { LABEL_PEOPLECONN_ACTSTREAM_DOC_TITLE, "{0} - Activity Stream" },
    { LABEL_PEOPLECONN_CONNECTIONS, "Connections" },
    { LABEL_PEOPLECONN_CONNECTIONS_DOC_TITLE, "{0} - Connections" },
    { LABEL_PEOPLECONN_GALLERY_TAB_TITLE, "Profile gallery" },
    { LABEL_PEOPLECONN_KUDOS, "Kudos" },
    { LABEL_PEOPLECONN_KUDOS_DOC_TITLE, "{0} - Kudos" },
    { LABEL_PEOPLECONN_MYPROFILEGAL, "My profile" },
    { LABEL_PEOPLECONN_PROFILEGAL, "Profile" },
    { LABEL_PEOPLECONN_PROFILE_DOC_TITLE, "{0} - Profile" },
    { LABEL_PEOPLECONN_PROFILE_GAL_DOC_TITLE, "{0} - Profile gallery" },
    { LABEL_PEOPLECONN_WALL, "Wall" },
    { LABEL_PEOPLECONN_WALL_DOC_TITLE, "{0} - Wall" },
    { LABEL_PERSONAL_PAGES, "Personal pages" },
    { LABEL_PUB_USER_DESC, "Anyone, logged in or not." },
    { LABEL_REM_LAST_ACCESSED_PAGE_ACCROSS_SESSION, "Across sessions" },
    { LABEL_REM_LAST_ACCESSED_PAGE_NEVER, "Never" },
    { LABEL_REM_LAST_ACCESSED_PAGE_WITHIN_SESSION, "Within a session" },
    { LABEL_RETURN, "Return" },
    { LABEL_ROLE_BASED_PAGES, "Business role pages" },
    { LABEL_SEARCH, "Search" },
    { LABEL_SESSION_DESTROYED, "Label session destroyed" },
    { LABEL_SPA_USER_DESC, "Any logged-in user." },
    { LABEL_VIEWER_DESC, "Sees the space but changes nothing." },
    { LABEL_WEBCENTER_SPACES, "Spaces" },
    { LOG_DEFAULTING_READING_DIR, "Log defaulting reading dir" },
    { LOG_FACESCTX_UNAVAILABLE_NOT_ADDING_MESSAGE, "Log facesctx unavailable not adding message" },
    { LOG_VIEWABLE_AUTH_ROLE, "Log viewable auth role: {0}" },
    { MEMBERSHIP_LIST, "{0} (through {1})" },
    { MEMBER_INFO_PARAM, "Member info param: {0}" },
    { NEWLY_INVITED_MEM_LIST, "Newly invited mem list: {0}" },
    { NEWLY_INVITE_MEM_INFO_PARAM, "Newly invite mem info param: {0}" },
    { NEW_PAGE_TITLE, "New page" },
    { NOT_CREATING_SEEDED_ROLE, "Not creating seeded role: {0}, {1}" },
    { NO_LANG_COOKIE_AVAILABLE, "No lang cookie available" },
    { PARAM_ADD_INVITE_SUBS_MESSG, "Param add invite subs messg: {0}, {1}, {2}, {3}" },
    { PERM_LIST, "Permission list: {0}" },
    { PREFERENCE_GENERAL_12_HOUR, "12-hour clock" },
    { PREFERENCE_GENERAL_24_HOUR, "24-hour clock" },
    { PREFERENCE_PASSWORD_DISABLED, "Your password cannot be changed here." },
    { PROCESSING_TASK, "Processing task" },
    { REDIRECT_HTTP_REQUEST_INFO, "The request goes on to {0}." },
    { REFRESH_PARAMS, "Refresh params: {0}" },
    { REFRESH_ROLES_PARAM, "Refresh roles param: {0}" },
    { REQUEST_RESPONSE_COMPLETE, "Request response complete: {0}, {1}, {2}" },
    { RESOURCE_LOADER_FIND_RESOURCE, "Resource loader find resource" },
    { REVOKE_MEMBERS_PARAM, "Revoke members param: {0}, {1}" },
    { ROLE_HEADERS_PARAM, "Role headers param: {0}" },
    { ROLE_HEADER_FROM_REP_LIST, "Role header from rep list: {0}" },
    { ROLE_MAPPING_FAILURE, "Role mapping failure" },
    { SAVE_MEMBER_SCREEN_PARAM, "Save member screen param: {0}" },
    { SCREEN_READER_MODE_LABEL, "Screen reader" },
    { SECURITY_CREATE_POLICIES, "Security create policies: {0}, {1}" },
    { SECURITY_CREATE_ROLE, "Security create role: {0}, {1}, {2}" },
    { SECURITY_ROLE_GETTING_MAPPED_ROLE_MAPPED_SERVICE, "Security role getting mapped role mapped service: {0}, {1}, {2}, {3}, {4}" },
    { SECURITY_ROLE_GETTING_MAPPED_SERVICE_PERMISSION, "Security role getting mapped service permission: {0}, {1}, {2}, {3}" },
    { SECURITY_ROLE_MAPPED_PERMISSION, "In {0}, the action {1} is given to the roles {2}." },
    { SECURITY_SAVE_ROLES, "Security save roles: {0}" },
    { SECURITY_SERVICE_MAPPED_PERMISSION, "Security service mapped permission: {0}, {1}, {2}" },
    { SEC_MGR_COPY_CALLED, "Sec mgr copy called: {0}, {1}, {2}" },
    { SET_AUTHENTICATED_INFORMATION, "Set authenticated information: {0}, {1}, {2}" },
    { SET_PUBLIC_INFORMATION, "Set public information: {0}" },
    { SKIN_LIST_FROM_METADATA, "Skin list from metadata" },
    { SLEEPING_TIME, "Sleeping time" },
    { TAB_TITLE_AS, "Activity Stream" },
    { THREAD_NOT_COMPLETE, "The task {0} did not finish." },
    { TITLE_GS_PERMISSION_HEADER, "Space permissions" },
    { TITLE_HIERARCHICAL_SPACES, "Spaces with their subspaces" },
    { TITLE_SIMPLIFIED_PERM_HEADER, "Permissions" },
    { TITLE_SPACES, "Spaces" },
    { TITLE_TEMPLATES, "Templates" },
    { UNABLE_TO_COMMINT_DEFAULT_PREFERENCE, "Unable to commint default preference: {0}" },
    { UNABLE_TO_COMMINT_USER_PREFERENCE, "Unable to commint user preference: {0}" },
    { UNABLE_TO_CONFIRM_NODE, "Unable to confirm node" },
    { UNABLE_TO_GENERATE_URL, "Unable to generate URL: {0}" },
    { UNABLE_TO_GET_DEFAULT_METADATA, "Unable to get default metadata" },
    { UNABLE_TO_GET_SKIN_LIST, "Unable to get skin list" },
    { UNABLE_TO_OBTAIN_URI, "Unable to obtain uri: {0}" },
    { UPLOAD_IMAGE_FILE_INFO, "Upload image file info: {0}, {1}" },
    { USER_INFO_PROFILE, "Profile" },
    { WARNING_PRINICIPAL_NAME_NULL_MESSAGE, "Warning prinicipal name null message" },
    { WARNING_ROWS_RESTRICTED, "Only the first rows are shown; narrow your search." },
    { WC_GS_EXPORT_SUCCESS, "The spaces were exported." },
    { WC_GS_IMPORT_INVALID_SEC_OPT, "The space {0} cannot take its security from {1}." },
    { WC_GS_IMPORT_SOURCE_CONFLICTS_TARGET, "The space {0} in the archive conflicts with the space {1} here." },
    { WC_GS_IMPORT_SOURCE_REPLACE_TARGET, "The space {0} in the archive will replace the space {1} here." },
    { WC_GS_IMPORT_UNDER_SAME_GS, "The space {0} cannot be imported under {1}, one of its own subspaces." },
    { WC_GS_TEMPLATE_EXPORT_SUCCESS, "The templates were exported." },
    { WC_TEMPLATE_APP_TS_IMPORT_SUCCESS, "The templates were imported." },
    { WELCOME__MAIL_MESSAGES_COUNT_FORMAT, "{0} unread of {1} messages" },
    { WELCOME__MAIL_MESSAGES_UNAVAILABLE_FORMAT, "Your messages cannot be read now." },
    { WORKPLACE_APP_NAME, "Home space" },
    { WP_COMMUNITY_APP_EXPORTED_TS, "The archive was saved as {0}." },
    { WP_COMMUNITY_APP_TS_IMPORT_SUCCESS, "The spaces were imported." },
    // labels of the administration and other built-in tabs (WebCenterTabManagerImpl)
    { "TITLE_WORKPLACE_ADMINISTRATION", "Administration" },
    { "LABEL_SPACES", "Spaces" },
    { "LABEL_SPACE_TEMPLATES", "Space templates" },
    { "TITLE_SRM", "Service request management" },
    { "LABEL_SECURITY", "Security" },
    { "TITLE_MEMBERSHIP_USERS", "Users" },
    { "TITLE_ROLES", "Roles" },
    { "TITLE_PAGES", "Pages" },
    { "LABEL_ROLE_BASED_PAGES_TITLE", "Business role pages" },
    { "LABEL_PERSONAL_PAGES_TITLE", "Personal pages" },
    { "LABEL_SYSTEM_PAGES_TITLE", "System pages" },
    { "LABEL_CONFIG", "Configuration" },
    { "TITLE_GENERAL", "General" },
    { "TITLE_SERVICES", "Services" },
    { "TITLE_MANAGE_SPACES", "Manage spaces" },
    { "LABEL_TAG_CENTER", "Tag center" },
    { "GLOBAL_LINK_RSS", "RSS" },
    // keys of other bundles that the code reads from this one
    { "ALL_MEMBERS", "All members" },
    { "ADD_INVITE_SUBS_MESG_FAILED", "The invitation and join messages of the space {0} could not be saved." },
    { "USERS_NOT_FOUND", "The members could not be found." },
    { "SAVE_MEMBER_EXCP", "The members of {0} could not be saved." },
    { "APPNAV_ADDLINK_SUCCESS_MESSAGE", "Link added: {0}" },
    // language names of the seeded languages (LANG_HINT_ and the language id)
    { "LANG_HINT_EN", "English" },
    { "LANG_HINT_FR", "French" },
    { "LANG_HINT_DE", "German" },
    // the action labels of the permissions' descriptors (WebCenterPermission, CommunityPermission), shown on the roles pages
    { "ACTION_MANAGE_LABEL", "Manage" },
    { "ACTION_CONFIGURE_LABEL", "Configure" },
    { "ACTION_VIEW_LABEL", "View" },
    { "ACTION_VIEW_APP_LABEL", "View the application" },
    { "ACTION_MANAGE_MEMBERSHIP_LABEL", "Manage membership" },
    { "ACTION_CREATE_SPACES_LABEL", "Create spaces" },
    { "ACTION_CREATE_TEMPLATES_LABEL", "Create space templates" },
  };

  @Override
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
