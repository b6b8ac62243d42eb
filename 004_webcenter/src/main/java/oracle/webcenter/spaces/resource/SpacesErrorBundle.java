package oracle.webcenter.spaces.resource;

import java.util.ListResourceBundle;

/**
 * Error messages of the spaces model, keyed by the constants below.
 */
public class SpacesErrorBundle extends ListResourceBundle {
  public static final String ADD_MEMBER_TABLE_FAILED = "ADD_MEMBER_TABLE_FAILED";
  public static final String ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY = "ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY";
  public static final String BASE_SPACE_NULL = "BASE_SPACE_NULL";
  public static final String BPEL_ENDPOINT_FETCH_ERROR = "BPEL_ENDPOINT_FETCH_ERROR";
  public static final String COMMUNITY_ASCII_NAME = "COMMUNITY_ASCII_NAME";
  public static final String COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON = "COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON";
  public static final String COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL = "COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL";
  public static final String COMMUNITY_INVITE_ERROR_REASON = "COMMUNITY_INVITE_ERROR_REASON";
  public static final String COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL = "COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL";
  public static final String COMMUNITY_NAME_ALREADY_EXISTS = "COMMUNITY_NAME_ALREADY_EXISTS";
  public static final String COMMUNITY_NAVIGATION_ERROR = "COMMUNITY_NAVIGATION_ERROR";
  public static final String COMMUNITY_NEW_ROLE_NOT_SELECTED = "COMMUNITY_NEW_ROLE_NOT_SELECTED";
  public static final String COMMUNITY_NOSELECTION_EXPORT_DETAIL = "COMMUNITY_NOSELECTION_EXPORT_DETAIL";
  public static final String COMMUNITY_NOSELECTION_SUMMARY = "COMMUNITY_NOSELECTION_SUMMARY";
  public static final String COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME = "COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME";
  public static final String COMMUNITY_RENAME_DUPLICATE_NAME = "COMMUNITY_RENAME_DUPLICATE_NAME";
  public static final String COMMUNITY_SERVICE_NULL_OBJ = "COMMUNITY_SERVICE_NULL_OBJ";
  public static final String COMMUNITY_SUBSCRIBE_ERROR_REASON = "COMMUNITY_SUBSCRIBE_ERROR_REASON";
  public static final String COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL = "COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL";
  public static final String COMMUNITY_TEMPLATE_NAME_INVALID = "COMMUNITY_TEMPLATE_NAME_INVALID";
  public static final String COMMUNITY_UNSUBSCRIBE_ERROR_REASON = "COMMUNITY_UNSUBSCRIBE_ERROR_REASON";
  public static final String COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL = "COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL";
  public static final String CONC_OPER_IN_PROGRESS = "CONC_OPER_IN_PROGRESS";
  public static final String COULD_NOT_CREATE_COMMUNITY = "COULD_NOT_CREATE_COMMUNITY";
  public static final String COULD_NOT_CREATE_NEW_SCOPE = "COULD_NOT_CREATE_NEW_SCOPE";
  public static final String COULD_NOT_GET_METADATA = "COULD_NOT_GET_METADATA";
  public static final String COULD_NOT_GET_METADATA_CONC = "COULD_NOT_GET_METADATA_CONC";
  public static final String COULD_NOT_GET_METADATA_OF_TYPE = "COULD_NOT_GET_METADATA_OF_TYPE";
  public static final String COULD_NOT_GET_PREFERENCES_METADATA = "COULD_NOT_GET_PREFERENCES_METADATA";
  public static final String COULD_NOT_OPEN_COMMUNITY = "COULD_NOT_OPEN_COMMUNITY";
  public static final String COULD_NOT_SAVE_AS_TEMPLATE = "COULD_NOT_SAVE_AS_TEMPLATE";
  public static final String CREATE_GS_PRE_ERROR = "CREATE_GS_PRE_ERROR";
  public static final String CREATE_TEMPL_PRE_ERROR = "CREATE_TEMPL_PRE_ERROR";
  public static final String CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED = "CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED";
  public static final String CURRENT_USER_MEMBERSHIP_NOT_CHANGED = "CURRENT_USER_MEMBERSHIP_NOT_CHANGED";
  public static final String CUSTOM_GS_POST_CREATE_ERROR = "CUSTOM_GS_POST_CREATE_ERROR";
  public static final String CUSTOM_GS_POST_DELETE_ERROR = "CUSTOM_GS_POST_DELETE_ERROR";
  public static final String CUSTOM_GS_POST_RENAME_ERROR = "CUSTOM_GS_POST_RENAME_ERROR";
  public static final String CUSTOM_GS_PRE_CREATE_ERROR = "CUSTOM_GS_PRE_CREATE_ERROR";
  public static final String CUSTOM_GS_PRE_DELETE_ERROR = "CUSTOM_GS_PRE_DELETE_ERROR";
  public static final String CUSTOM_GS_PRE_RENAME_ERROR = "CUSTOM_GS_PRE_RENAME_ERROR";
  public static final String CUSTOM_TEMPL_POST_CREATE_ERROR = "CUSTOM_TEMPL_POST_CREATE_ERROR";
  public static final String CUSTOM_TEMPL_POST_DELETE_ERROR = "CUSTOM_TEMPL_POST_DELETE_ERROR";
  public static final String CUSTOM_TEMPL_PRE_CREATE_ERROR = "CUSTOM_TEMPL_PRE_CREATE_ERROR";
  public static final String CUSTOM_TEMPL_PRE_DELETE_ERROR = "CUSTOM_TEMPL_PRE_DELETE_ERROR";
  public static final String DELETE_GS_LIFECYCLE_LOCK = "DELETE_GS_LIFECYCLE_LOCK";
  public static final String DELETE_TEMPLATE_LIFECYCLE_LOCK = "DELETE_TEMPLATE_LIFECYCLE_LOCK";
  public static final String ERROR_CHECK_GS_PREF = "ERROR_CHECK_GS_PREF";
  public static final String ERROR_CHECK_GS_STATUS = "ERROR_CHECK_GS_STATUS";
  public static final String ERROR_CLOSING_GS_POPUP = "ERROR_CLOSING_GS_POPUP";
  public static final String ERROR_COMPUTING_LIST = "ERROR_COMPUTING_LIST";
  public static final String ERROR_COPY_MEMBER_FROM_TEMPLATE = "ERROR_COPY_MEMBER_FROM_TEMPLATE";
  public static final String ERROR_CREATE_TEMPLATE_ROLE = "ERROR_CREATE_TEMPLATE_ROLE";
  public static final String ERROR_DETERMINING_IF_SERVICE_PROVISIONED = "ERROR_DETERMINING_IF_SERVICE_PROVISIONED";
  public static final String ERROR_DETERMINING_SELECTED_SERVICE = "ERROR_DETERMINING_SELECTED_SERVICE";
  public static final String ERROR_DETERMINING_SERVICE_CFG_VIEW = "ERROR_DETERMINING_SERVICE_CFG_VIEW";
  public static final String ERROR_FETCHING_CURRENT_SPACE = "ERROR_FETCHING_CURRENT_SPACE";
  public static final String ERROR_FETCHING_CURRENT_SPACE_GUID = "ERROR_FETCHING_CURRENT_SPACE_GUID";
  public static final String ERROR_FETCHING_CURRENT_SPACE_NAME = "ERROR_FETCHING_CURRENT_SPACE_NAME";
  public static final String ERROR_FETCHING_GS_MEM_INFO = "ERROR_FETCHING_GS_MEM_INFO";
  public static final String ERROR_FETCHING_GS_METADATA = "ERROR_FETCHING_GS_METADATA";
  public static final String ERROR_FETCHING_GUID = "ERROR_FETCHING_GUID";
  public static final String ERROR_FETCHING_GUID_MSGID = "ERROR_FETCHING_GUID_MSGID";
  public static final String ERROR_FETCHING_SERVICE_CONFIG = "ERROR_FETCHING_SERVICE_CONFIG";
  public static final String ERROR_FETCHING_SPACE_MANAGER = "ERROR_FETCHING_SPACE_MANAGER";
  public static final String ERROR_FETCHING_SUPPORTED_LANGUAGES = "ERROR_FETCHING_SUPPORTED_LANGUAGES";
  public static final String ERROR_FETCHING_TEMPLATE = "ERROR_FETCHING_TEMPLATE";
  public static final String ERROR_FOOTER_INFORMATION = "ERROR_FOOTER_INFORMATION";
  public static final String ERROR_GET_CREATION_DATE = "ERROR_GET_CREATION_DATE";
  public static final String ERROR_GET_STATUS_CHANGE_DATE = "ERROR_GET_STATUS_CHANGE_DATE";
  public static final String ERROR_GS_CREATION = "ERROR_GS_CREATION";
  public static final String ERROR_IN_POST_CREATE_GS = "ERROR_IN_POST_CREATE_GS";
  public static final String ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS";
  public static final String ERROR_IN_PRE_DELETE_GS = "ERROR_IN_PRE_DELETE_GS";
  public static final String ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS";
  public static final String ERROR_IN_PRE_DELETE_TEMPL = "ERROR_IN_PRE_DELETE_TEMPL";
  public static final String ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS";
  public static final String ERROR_IN_PRE_RENAME_GS = "ERROR_IN_PRE_RENAME_GS";
  public static final String ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS = "ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS";
  public static final String ERROR_LAUNCHING_CREATE_GS_POPUP = "ERROR_LAUNCHING_CREATE_GS_POPUP";
  public static final String ERROR_LAUNCHING_DELETE_POPUP = "ERROR_LAUNCHING_DELETE_POPUP";
  public static final String ERROR_PROCESSING_SELECTED_SERVICE = "ERROR_PROCESSING_SELECTED_SERVICE";
  public static final String ERROR_PROVISIONING_SERVICE = "ERROR_PROVISIONING_SERVICE";
  public static final String ERROR_UNPROVISIONING_SERVICE = "ERROR_UNPROVISIONING_SERVICE";
  public static final String ERROR_VALIDATING_DISP_NAME = "ERROR_VALIDATING_DISP_NAME";
  public static final String ERROR_VALIDATING_TEMPL_DISP_NAME = "ERROR_VALIDATING_TEMPL_DISP_NAME";
  public static final String ERR_PUBLISHING_TEMPLATE = "ERR_PUBLISHING_TEMPLATE";
  public static final String ERR_SECURITY_DELETE_GS = "ERR_SECURITY_DELETE_GS";
  public static final String ERR_SECURITY_DELETE_GSTEMPLATE = "ERR_SECURITY_DELETE_GSTEMPLATE";
  public static final String EXPORT_GS_ONLINE_MSG = "EXPORT_GS_ONLINE_MSG";
  public static final String FAILED_AT_CLEANING_PERMISSION = "FAILED_AT_CLEANING_PERMISSION";
  public static final String FAILED_TO_CREATE_RATING_TABLE = "FAILED_TO_CREATE_RATING_TABLE";
  public static final String FAILED_TO_DELETE_COMMUNITY = "FAILED_TO_DELETE_COMMUNITY";
  public static final String FAILED_TO_DELETE_GS_HIERARCHY = "FAILED_TO_DELETE_GS_HIERARCHY";
  public static final String FAILED_TO_GET_INVITE_MEMBER_MESG = "FAILED_TO_GET_INVITE_MEMBER_MESG";
  public static final String FAILED_TO_REPARENT_COMMUNITY = "FAILED_TO_REPARENT_COMMUNITY";
  public static final String FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES = "FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES";
  public static final String FAILED_TO_RETRIEVE_COMMUNITY_METADATA = "FAILED_TO_RETRIEVE_COMMUNITY_METADATA";
  public static final String FAILED_TO_RETRIEVE_PARENT_GS = "FAILED_TO_RETRIEVE_PARENT_GS";
  public static final String FAILED_TO_RETRIEVE_SECURITY_PARENT_GS = "FAILED_TO_RETRIEVE_SECURITY_PARENT_GS";
  public static final String FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY = "FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY";
  public static final String FAILED_TO_SET_INHERIT_FROM_PARENT = "FAILED_TO_SET_INHERIT_FROM_PARENT";
  public static final String FAILED_TO_SET_PARENT = "FAILED_TO_SET_PARENT";
  public static final String FAILED_TO_SET_ROLES = "FAILED_TO_SET_ROLES";
  public static final String GENERAL_EXCEPTION_MESG = "GENERAL_EXCEPTION_MESG";
  public static final String GENERIC_MESSAGE_ENDPOINT_NULL = "GENERIC_MESSAGE_ENDPOINT_NULL";
  public static final String GROUP_SPACESWITCHER_UNEXPECTED_ERR = "GROUP_SPACESWITCHER_UNEXPECTED_ERR";
  public static final String GROUP_SPACE_ALREADY_BEING_DELETED = "GROUP_SPACE_ALREADY_BEING_DELETED";
  public static final String GROUP_SPACE_CREATED_WITH_WARNINGS = "GROUP_SPACE_CREATED_WITH_WARNINGS";
  public static final String GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR = "GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String GROUP_SPACE_DISPLAY_NAME_NULL = "GROUP_SPACE_DISPLAY_NAME_NULL";
  public static final String GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS = "GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS";
  public static final String GROUP_SPACE_NAME_INVALID_CHARS = "GROUP_SPACE_NAME_INVALID_CHARS";
  public static final String GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR = "GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String GROUP_SPACE_NAME_NULL = "GROUP_SPACE_NAME_NULL";
  public static final String GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS = "GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS";
  public static final String GROUP_SPACE_POST_ERROR_MESSAGE = "GROUP_SPACE_POST_ERROR_MESSAGE";
  public static final String GROUP_SPACE_RENAMED_WITH_WARNINGS = "GROUP_SPACE_RENAMED_WITH_WARNINGS";
  public static final String GS_CREATED_WITH_ERRORS = "GS_CREATED_WITH_ERRORS";
  public static final String GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR = "GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR";
  public static final String GS_NOT_SPECIFIED = "GS_NOT_SPECIFIED";
  public static final String GS_OPERATION_UNEXPECTED_ERROR = "GS_OPERATION_UNEXPECTED_ERROR";
  public static final String GS_PRETTY_URL_VALIDATE = "GS_PRETTY_URL_VALIDATE";
  public static final String GS_SEARCH_MATCHED_MANY_GS = "GS_SEARCH_MATCHED_MANY_GS";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL";
  public static final String IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS = "IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS";
  public static final String INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES = "INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES";
  public static final String INVALID_EXPORT_ARCHIVE = "INVALID_EXPORT_ARCHIVE";
  public static final String INVALID_REFERENCE = "INVALID_REFERENCE";
  public static final String INVITED_USER_SEARCH_ERROR = "INVITED_USER_SEARCH_ERROR";
  public static final String INVITE_METADATA_CLEANUP_ERROR = "INVITE_METADATA_CLEANUP_ERROR";
  public static final String JOC_OBJECT_RETRIVAL_ERROR = "JOC_OBJECT_RETRIVAL_ERROR";
  public static final String JOC_REGION_CREATION_ERROR = "JOC_REGION_CREATION_ERROR";
  public static final String LAST_ACTIVITY_TIME_NOT_SET = "LAST_ACTIVITY_TIME_NOT_SET";
  public static final String LIFECYCLE_ADD_CART_GT_50 = "LIFECYCLE_ADD_CART_GT_50";
  public static final String LIFECYCLE_INVALID_SCOPETYPE_ERROR = "LIFECYCLE_INVALID_SCOPETYPE_ERROR";
  public static final String LIFECYCLE_NO_ROW_SELECTED = "LIFECYCLE_NO_ROW_SELECTED";
  public static final String MEMBER_COUNT_NOT_SET = "MEMBER_COUNT_NOT_SET";
  public static final String METADATA_ALREADY_EXISTS = "METADATA_ALREADY_EXISTS";
  public static final String METADATA_OBJECT_NOT_FOUND = "METADATA_OBJECT_NOT_FOUND";
  public static final String MODIFY_ROLE_ROLE_MAPPING_ERROR = "MODIFY_ROLE_ROLE_MAPPING_ERROR";
  public static final String NEW_PARENT_ALREADY_CHILD = "NEW_PARENT_ALREADY_CHILD";
  public static final String NOT_MUTABLE = "NOT_MUTABLE";
  public static final String NO_ATTR_FOUND = "NO_ATTR_FOUND";
  public static final String NO_GS_SELECTED = "NO_GS_SELECTED";
  public static final String NO_ROLE_ENABLED_FOR_SUBSCRIPTION = "NO_ROLE_ENABLED_FOR_SUBSCRIPTION";
  public static final String NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL = "NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL";
  public static final String NO_SERVICES_AVAILABLE = "NO_SERVICES_AVAILABLE";
  public static final String NO_TEMPLATES_TO_PUBLISH = "NO_TEMPLATES_TO_PUBLISH";
  public static final String OVERRIDE_DELETE_TEMPLATE_ERROR = "OVERRIDE_DELETE_TEMPLATE_ERROR";
  public static final String PARENT_AND_SPACE_SAME = "PARENT_AND_SPACE_SAME";
  public static final String PARENT_SPACE_NULL = "PARENT_SPACE_NULL";
  public static final String REFRFESH_FAILED_GS_UI = "REFRFESH_FAILED_GS_UI";
  public static final String RENAME_GS_PRETTY_URL_VALIDATE = "RENAME_GS_PRETTY_URL_VALIDATE";
  public static final String RESOURCE_IS_LOCKED = "RESOURCE_IS_LOCKED";
  public static final String ROLE_NOT_FOUND = "ROLE_NOT_FOUND";
  public static final String SELECT_ATLEAST_ONE_GS = "SELECT_ATLEAST_ONE_GS";
  public static final String SELECT_ONE_GS = "SELECT_ONE_GS";
  public static final String SELECT_ONLY_ONE_GS = "SELECT_ONLY_ONE_GS";
  public static final String SOA_NOT_CONFIGURED = "SOA_NOT_CONFIGURED";
  public static final String SOA_SERVER_DOWN = "SOA_SERVER_DOWN";
  public static final String SOA_SERVER_INFO_INCORRECT = "SOA_SERVER_INFO_INCORRECT";
  public static final String SPACE_DESCRIPTION_LENGTH_EXCEEDED = "SPACE_DESCRIPTION_LENGTH_EXCEEDED";
  public static final String SPACE_DISPLAY_NAME_LENGTH_EXCEEDED = "SPACE_DISPLAY_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_KEYWORDS_LENGTH_EXCEEDED = "SPACE_KEYWORDS_LENGTH_EXCEEDED";
  public static final String SPACE_NAME_LENGTH_EXCEEDED = "SPACE_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_TEMPLATE_ASCII_CHAR = "SPACE_TEMPLATE_ASCII_CHAR";
  public static final String SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED = "SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED = "SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED";
  public static final String SPACE_TEMPLATE_NAME_NULL = "SPACE_TEMPLATE_NAME_NULL";
  public static final String SPACE_TEMPL_MET_NOT_FOUND = "SPACE_TEMPL_MET_NOT_FOUND";
  public static final String TEMPLATE_ALREADY_BEING_DELETED = "TEMPLATE_ALREADY_BEING_DELETED";
  public static final String TEMPLATE_CACHE_UPDATION_FAILED = "TEMPLATE_CACHE_UPDATION_FAILED";
  public static final String TEMPLATE_CREATED_WITH_WARNINGS = "TEMPLATE_CREATED_WITH_WARNINGS";
  public static final String TEMPLATE_DISP_NAME_EXISTS = "TEMPLATE_DISP_NAME_EXISTS";
  public static final String TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR = "TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String TEMPLATE_DISP_NAME_NULL = "TEMPLATE_DISP_NAME_NULL";
  public static final String TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS = "TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS";
  public static final String TEMPLATE_METADATA_NOT_FOUND = "TEMPLATE_METADATA_NOT_FOUND";
  public static final String TEMPLATE_NAME_INVALID_CHARS = "TEMPLATE_NAME_INVALID_CHARS";
  public static final String TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR = "TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR";
  public static final String TEMPLATE_NAME_NULL = "TEMPLATE_NAME_NULL";
  public static final String TEMPLATE_NAME_USES_RESERVED_KEYWORDS = "TEMPLATE_NAME_USES_RESERVED_KEYWORDS";
  public static final String TEMPLATE_NOSELECTION_EXPORT_DETAIL = "TEMPLATE_NOSELECTION_EXPORT_DETAIL";
  public static final String TEMPLATE_NOSELECTION_SUMMARY = "TEMPLATE_NOSELECTION_SUMMARY";
  public static final String TEMPLATE_PUBLISHING_FAILED = "TEMPLATE_PUBLISHING_FAILED";
  public static final String TEMPLATE_PUBLISHING_FAILED_LIST = "TEMPLATE_PUBLISHING_FAILED_LIST";
  public static final String TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST = "TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST";
  public static final String TEMPLATE_RENAME_DUPLICATE_NAME = "TEMPLATE_RENAME_DUPLICATE_NAME";
  public static final String TEMPLATE_SCOPE_ALREADY_EXISTS = "TEMPLATE_SCOPE_ALREADY_EXISTS";
  public static final String TEMPLATE_SECURITY_LOCK_NOT_FOUND = "TEMPLATE_SECURITY_LOCK_NOT_FOUND";
  public static final String TEMPLATE_SET_ACCESS_ERROR = "TEMPLATE_SET_ACCESS_ERROR";
  public static final String TEMPLATE_UNPUBLISHING_FAILED = "TEMPLATE_UNPUBLISHING_FAILED";
  public static final String TEMPLATE_UNPUBLISHING_FAILED_LIST = "TEMPLATE_UNPUBLISHING_FAILED_LIST";
  public static final String UNABLE_BATCH_GS_DELETION = "UNABLE_BATCH_GS_DELETION";
  public static final String UNABLE_DELETE_TEMPLATE = "UNABLE_DELETE_TEMPLATE";
  public static final String UNABLE_OVERRIDE_TEMPLATE = "UNABLE_OVERRIDE_TEMPLATE";
  public static final String UNABLE_TO_ADD_ATTRIBUTE = "UNABLE_TO_ADD_ATTRIBUTE";
  public static final String UNABLE_TO_BATCH_EXPORT_GS = "UNABLE_TO_BATCH_EXPORT_GS";
  public static final String UNABLE_TO_COMMIT_CHANGES = "UNABLE_TO_COMMIT_CHANGES";
  public static final String UNABLE_TO_CREATE_TAGS = "UNABLE_TO_CREATE_TAGS";
  public static final String UNABLE_TO_DELETE_CUTOM_ATTRIBUTE = "UNABLE_TO_DELETE_CUTOM_ATTRIBUTE";
  public static final String UNABLE_TO_EDIT_CUTOM_ATTRIBUTE = "UNABLE_TO_EDIT_CUTOM_ATTRIBUTE";
  public static final String UNABLE_TO_EDIT_GS = "UNABLE_TO_EDIT_GS";
  public static final String UNABLE_TO_GET_EMAILID = "UNABLE_TO_GET_EMAILID";
  public static final String UNABLE_TO_GET_TAGS = "UNABLE_TO_GET_TAGS";
  public static final String UNABLE_TO_LAUNCH_ABOUT_GS = "UNABLE_TO_LAUNCH_ABOUT_GS";
  public static final String UNABLE_TO_LAUNCH_RENAME_POPUP = "UNABLE_TO_LAUNCH_RENAME_POPUP";
  public static final String UNABLE_TO_MAKE_GS_PUBLIC = "UNABLE_TO_MAKE_GS_PUBLIC";
  public static final String UNABLE_TO_MODIFY_ROLE = "UNABLE_TO_MODIFY_ROLE";
  public static final String UNABLE_TO_PERFORM_BATCH_GS_UI = "UNABLE_TO_PERFORM_BATCH_GS_UI";
  public static final String UNABLE_TO_PERFORM_TMPL_UI = "UNABLE_TO_PERFORM_TMPL_UI";
  public static final String UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST = "UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST";
  public static final String UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST = "UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST";
  public static final String UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE = "UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE";
  public static final String UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE = "UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE";
  public static final String UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS = "UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS";
  public static final String UNABLE_TO_RETRIEVE_WC_ADMIN_LIST = "UNABLE_TO_RETRIEVE_WC_ADMIN_LIST";
  public static final String UNABLE_TO_SAVE_GS_CHANGES = "UNABLE_TO_SAVE_GS_CHANGES";
  public static final String UNABLE_TO_SET_DEFAULT_TEMPLATE = "UNABLE_TO_SET_DEFAULT_TEMPLATE";
  public static final String UNABLE_TO_UNDO_GS_PUBLIC = "UNABLE_TO_UNDO_GS_PUBLIC";
  public static final String UNABLE_TO_UPDATE_CACHE = "UNABLE_TO_UPDATE_CACHE";
  public static final String UNAVAILABLE_COMMUNITY_ALL_MEMBERS = "UNAVAILABLE_COMMUNITY_ALL_MEMBERS";
  public static final String UNEXPECTED_ERROR_ACCESSING_TABLES = "UNEXPECTED_ERROR_ACCESSING_TABLES";
  public static final String UNEXPECTED_ERROR_CONFIGURE_SERVICE = "UNEXPECTED_ERROR_CONFIGURE_SERVICE";
  public static final String UNEXPECTED_ERROR_GS_FILE_UPLOAD = "UNEXPECTED_ERROR_GS_FILE_UPLOAD";
  public static final String UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST = "UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST";
  public static final String UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE = "UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE";
  public static final String UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE = "UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE";
  public static final String UNEXPECTED_ERROR_IN_RENAMING_SERVICES = "UNEXPECTED_ERROR_IN_RENAMING_SERVICES";
  public static final String UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE = "UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING = "UNEXPECTED_ERROR_IN_ROLLBACKING";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET";
  public static final String UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN = "UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN";
  public static final String UNEXPECTED_ERROR_REFRESHING_TABLES = "UNEXPECTED_ERROR_REFRESHING_TABLES";
  public static final String UNEXPECTED_ERROR_SERVICE_UN_PROVISION = "UNEXPECTED_ERROR_SERVICE_UN_PROVISION";
  public static final String UNEXPECTED_ERROR_TEMPL_CREATE = "UNEXPECTED_ERROR_TEMPL_CREATE";
  public static final String UNEXPECTED_REBUILD_PUBLIC = "UNEXPECTED_REBUILD_PUBLIC";
  public static final String UNEXPECTED_SAVING_SPACES_TABLES = "UNEXPECTED_SAVING_SPACES_TABLES";
  public static final String UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE = "UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE";
  public static final String UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE = "UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE";
  public static final String UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL = "UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL";
  public static final String UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL = "UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL";
  public static final String UNKNOWN_ERROR_IN_POST_CREATE_GS = "UNKNOWN_ERROR_IN_POST_CREATE_GS";
  public static final String UNKNOWN_ERROR_IN_PRE_DELETE_GS = "UNKNOWN_ERROR_IN_PRE_DELETE_GS";
  public static final String UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL = "UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL";
  public static final String UNKNOWN_ERROR_IN_PRE_RENAME_GS = "UNKNOWN_ERROR_IN_PRE_RENAME_GS";
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS";
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS";
  public static final String UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL = "UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL";
  public static final String UNKNOWN_ERROR_IN_RENAME_GS = "UNKNOWN_ERROR_IN_RENAME_GS";
  public static final String UNKNOWN_ERROR_IN_UPDATE_TEMPL = "UNKNOWN_ERROR_IN_UPDATE_TEMPL";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS";
  public static final String UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK = "UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK";
  public static final String UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES = "UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES";
  public static final String USER_NOT_AUTH = "USER_NOT_AUTH";
  public static final String WEBSERVICE_ERROR = "WEBSERVICE_ERROR";
  public static final String WORKFLOW_APPROVAL_ADD_FAILED = "WORKFLOW_APPROVAL_ADD_FAILED";
  public static final String WORKFLOW_APPROVAL_DELETE_FAILED = "WORKFLOW_APPROVAL_DELETE_FAILED";

  private static final Object[][] CONTENTS = {
    { ADD_MEMBER_TABLE_FAILED, "Add member table failed: {0}" },
    { ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY, "Admin role does not exist in policy: {0}" },
    { BASE_SPACE_NULL, "Base space null: {0}, {1}" },
    { BPEL_ENDPOINT_FETCH_ERROR, "BPEL endpoint fetch error" },
    { COMMUNITY_ASCII_NAME, "Community ascii name" },
    { COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON, "Community change membership error reason: {0}" },
    { COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL, "Community chg mem service endpoint null" },
    { COMMUNITY_INVITE_ERROR_REASON, "Community invite error reason: {0}" },
    { COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL, "Community invite service endpoint null: {0}" },
    { COMMUNITY_NAME_ALREADY_EXISTS, "Community name already exists: {0}, {1}" },
    { COMMUNITY_NAVIGATION_ERROR, "Community navigation error: {0}" },
    { COMMUNITY_NEW_ROLE_NOT_SELECTED, "Community new role not selected" },
    { COMMUNITY_NOSELECTION_EXPORT_DETAIL, "Community noselection export detail" },
    { COMMUNITY_NOSELECTION_SUMMARY, "Community noselection summary" },
    { COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME, "Community rename duplicate display name" },
    { COMMUNITY_RENAME_DUPLICATE_NAME, "Community rename duplicate name" },
    { COMMUNITY_SERVICE_NULL_OBJ, "Community service null obj" },
    { COMMUNITY_SUBSCRIBE_ERROR_REASON, "Community subscribe error reason: {0}" },
    { COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL, "Community subscribe service endpoint null" },
    { COMMUNITY_TEMPLATE_NAME_INVALID, "Community template name invalid: {0}" },
    { COMMUNITY_UNSUBSCRIBE_ERROR_REASON, "Community unsubscribe error reason: {0}" },
    { COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL, "Community unsubscribe service endpoint null: {0}" },
    { CONC_OPER_IN_PROGRESS, "Concurrent oper in progress" },
    { COULD_NOT_CREATE_COMMUNITY, "Could not create community: {0}, {1}" },
    { COULD_NOT_CREATE_NEW_SCOPE, "Could not create new scope: {0}" },
    { COULD_NOT_GET_METADATA, "Could not get metadata: {0}" },
    { COULD_NOT_GET_METADATA_CONC, "Could not get metadata concurrent: {0}" },
    { COULD_NOT_GET_METADATA_OF_TYPE, "Could not get metadata of type: {0}, {1}" },
    { COULD_NOT_GET_PREFERENCES_METADATA, "Could not get preferences metadata: {0}" },
    { COULD_NOT_OPEN_COMMUNITY, "Could not open community: {0}" },
    { COULD_NOT_SAVE_AS_TEMPLATE, "Could not save as template: {0}, {1}" },
    { CREATE_GS_PRE_ERROR, "Create space pre error" },
    { CREATE_TEMPL_PRE_ERROR, "Create templ pre error" },
    { CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED, "Current user group membership not changed: {0}" },
    { CURRENT_USER_MEMBERSHIP_NOT_CHANGED, "Current user membership not changed: {0}" },
    { CUSTOM_GS_POST_CREATE_ERROR, "Custom space post create error: {0}" },
    { CUSTOM_GS_POST_DELETE_ERROR, "Custom space post delete error: {0}" },
    { CUSTOM_GS_POST_RENAME_ERROR, "Custom space post rename error: {0}" },
    { CUSTOM_GS_PRE_CREATE_ERROR, "Custom space pre create error: {0}" },
    { CUSTOM_GS_PRE_DELETE_ERROR, "Custom space pre delete error: {0}" },
    { CUSTOM_GS_PRE_RENAME_ERROR, "Custom space pre rename error: {0}" },
    { CUSTOM_TEMPL_POST_CREATE_ERROR, "Custom templ post create error: {0}" },
    { CUSTOM_TEMPL_POST_DELETE_ERROR, "Custom templ post delete error: {0}" },
    { CUSTOM_TEMPL_PRE_CREATE_ERROR, "Custom templ pre create error: {0}" },
    { CUSTOM_TEMPL_PRE_DELETE_ERROR, "Custom templ pre delete error: {0}" },
    { DELETE_GS_LIFECYCLE_LOCK, "Delete space lifecycle lock" },
    { DELETE_TEMPLATE_LIFECYCLE_LOCK, "Delete template lifecycle lock" },
    { ERROR_CHECK_GS_PREF, "Error check space pref: {0}" },
    { ERROR_CHECK_GS_STATUS, "Error check space status: {0}" },
    { ERROR_CLOSING_GS_POPUP, "Error closing space popup" },
    { ERROR_COMPUTING_LIST, "Error computing list: {0}" },
    { ERROR_COPY_MEMBER_FROM_TEMPLATE, "Error copy member from template: {0}, {1}" },
    { ERROR_CREATE_TEMPLATE_ROLE, "Error create template role: {0}, {1}" },
    { ERROR_DETERMINING_IF_SERVICE_PROVISIONED, "Error determining if service provisioned: {0}" },
    { ERROR_DETERMINING_SELECTED_SERVICE, "Error determining selected service" },
    { ERROR_DETERMINING_SERVICE_CFG_VIEW, "Error determining service cfg view" },
    { ERROR_FETCHING_CURRENT_SPACE, "Error fetching current space: {0}" },
    { ERROR_FETCHING_CURRENT_SPACE_GUID, "Error fetching current space guid: {0}" },
    { ERROR_FETCHING_CURRENT_SPACE_NAME, "Error fetching current space name: {0}" },
    { ERROR_FETCHING_GS_MEM_INFO, "Error fetching space mem info" },
    { ERROR_FETCHING_GS_METADATA, "Error fetching space metadata" },
    { ERROR_FETCHING_GUID, "Error fetching guid: {0}" },
    { ERROR_FETCHING_GUID_MSGID, "Error fetching guid msgid" },
    { ERROR_FETCHING_SERVICE_CONFIG, "Error fetching service config: {0}" },
    { ERROR_FETCHING_SPACE_MANAGER, "Error fetching space manager: {0}" },
    { ERROR_FETCHING_SUPPORTED_LANGUAGES, "Error fetching supported languages: {0}" },
    { ERROR_FETCHING_TEMPLATE, "Error fetching template" },
    { ERROR_FOOTER_INFORMATION, "Error footer information" },
    { ERROR_GET_CREATION_DATE, "Error get creation date: {0}" },
    { ERROR_GET_STATUS_CHANGE_DATE, "Error get status change date: {0}" },
    { ERROR_GS_CREATION, "Error space creation" },
    { ERROR_IN_POST_CREATE_GS, "Error in post create space" },
    { ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS, "Error in post create space with rollback errors" },
    { ERROR_IN_PRE_DELETE_GS, "Error in pre delete space" },
    { ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS, "Error in pre delete space with rollback errors" },
    { ERROR_IN_PRE_DELETE_TEMPL, "Error in pre delete templ" },
    { ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS, "Error in pre delete templ with rollback errors" },
    { ERROR_IN_PRE_RENAME_GS, "Error in pre rename space" },
    { ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS, "Error in pre rename space with rollback errors" },
    { ERROR_LAUNCHING_CREATE_GS_POPUP, "Error launching create space popup" },
    { ERROR_LAUNCHING_DELETE_POPUP, "Error launching delete popup: {0}" },
    { ERROR_PROCESSING_SELECTED_SERVICE, "Error processing selected service" },
    { ERROR_PROVISIONING_SERVICE, "Error provisioning service: {0}" },
    { ERROR_UNPROVISIONING_SERVICE, "Error unprovisioning service: {0}" },
    { ERROR_VALIDATING_DISP_NAME, "Error validating disp name" },
    { ERROR_VALIDATING_TEMPL_DISP_NAME, "Error validating templ disp name" },
    { ERR_PUBLISHING_TEMPLATE, "Err publishing template: {0}" },
    { ERR_SECURITY_DELETE_GS, "Err security delete space: {0}" },
    { ERR_SECURITY_DELETE_GSTEMPLATE, "Err security delete gstemplate: {0}" },
    { EXPORT_GS_ONLINE_MSG, "Export space online message" },
    { FAILED_AT_CLEANING_PERMISSION, "Failed at cleaning permission" },
    { FAILED_TO_CREATE_RATING_TABLE, "Failed to create rating table: {0}" },
    { FAILED_TO_DELETE_COMMUNITY, "Failed to delete community: {0}" },
    { FAILED_TO_DELETE_GS_HIERARCHY, "Failed to delete space hierarchy" },
    { FAILED_TO_GET_INVITE_MEMBER_MESG, "Failed to get invite member message: {0}" },
    { FAILED_TO_REPARENT_COMMUNITY, "Failed to reparent community: {0}" },
    { FAILED_TO_RETRIEVE_CHILD_GROUP_SPACES, "Failed to retrieve child group spaces: {0}" },
    { FAILED_TO_RETRIEVE_COMMUNITY_METADATA, "Failed to retrieve community metadata" },
    { FAILED_TO_RETRIEVE_PARENT_GS, "Failed to retrieve parent space: {0}" },
    { FAILED_TO_RETRIEVE_SECURITY_PARENT_GS, "Failed to retrieve security parent space: {0}" },
    { FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY, "Failed to sanitize template publish copy: {0}, {1}" },
    { FAILED_TO_SET_INHERIT_FROM_PARENT, "Failed to set inherit from parent: {0}" },
    { FAILED_TO_SET_PARENT, "Failed to set parent: {0}" },
    { FAILED_TO_SET_ROLES, "Failed to set roles: {0}" },
    { GENERAL_EXCEPTION_MESG, "General exception message" },
    { GENERIC_MESSAGE_ENDPOINT_NULL, "Generic message endpoint null: {0}" },
    { GROUP_SPACESWITCHER_UNEXPECTED_ERR, "Group spaceswitcher unexpected err: {0}" },
    { GROUP_SPACE_ALREADY_BEING_DELETED, "Group space already being deleted: {0}" },
    { GROUP_SPACE_CREATED_WITH_WARNINGS, "Group space created with warnings: {0}" },
    { GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR, "Group space display name no aplha numeric char" },
    { GROUP_SPACE_DISPLAY_NAME_NULL, "Group space display name null" },
    { GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS, "Group space display name uses reserved keywords" },
    { GROUP_SPACE_NAME_INVALID_CHARS, "Group space name invalid chars" },
    { GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR, "Group space name no aplha numeric char" },
    { GROUP_SPACE_NAME_NULL, "Group space name null" },
    { GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS, "Group space name uses reserved keywords" },
    { GROUP_SPACE_POST_ERROR_MESSAGE, "Group space post error message" },
    { GROUP_SPACE_RENAMED_WITH_WARNINGS, "Group space renamed with warnings" },
    { GS_CREATED_WITH_ERRORS, "Space created with errors: {0}, {1}" },
    { GS_GET_MEMBER_COUNT_UNEXPECTED_ERROR, "Space get member count unexpected error" },
    { GS_NOT_SPECIFIED, "Space not specified" },
    { GS_OPERATION_UNEXPECTED_ERROR, "Space operation unexpected error: {0}" },
    { GS_PRETTY_URL_VALIDATE, "Space pretty URL validate" },
    { GS_SEARCH_MATCHED_MANY_GS, "Space search matched many space: {0}, {1}, {2}" },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS, "Ignorable error in invalidating cache post create space" },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS, "Ignorable error in invalidating cache post delete space" },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL, "Ignorable error in invalidating cache post delete templ" },
    { IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS, "Ignorable error in invalidating cache post rename space" },
    { INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES, "Incomplete processing in provisioning optional services: {0}" },
    { INVALID_EXPORT_ARCHIVE, "Invalid export archive: {0}" },
    { INVALID_REFERENCE, "Invalid reference: {0}" },
    { INVITED_USER_SEARCH_ERROR, "Invited user search error: {0}, {1}" },
    { INVITE_METADATA_CLEANUP_ERROR, "Invite metadata cleanup error: {0}, {1}" },
    { JOC_OBJECT_RETRIVAL_ERROR, "Cache object retrival error: {0}, {1}" },
    { JOC_REGION_CREATION_ERROR, "Cache region creation error" },
    { LAST_ACTIVITY_TIME_NOT_SET, "Last activity time not set" },
    { LIFECYCLE_ADD_CART_GT_50, "Lifecycle add cart gt 50: {0}" },
    { LIFECYCLE_INVALID_SCOPETYPE_ERROR, "Lifecycle invalid scopetype error" },
    { LIFECYCLE_NO_ROW_SELECTED, "Lifecycle no row selected" },
    { MEMBER_COUNT_NOT_SET, "Member count not set" },
    { METADATA_ALREADY_EXISTS, "Metadata already exists: {0}" },
    { METADATA_OBJECT_NOT_FOUND, "Metadata object not found: {0}" },
    { MODIFY_ROLE_ROLE_MAPPING_ERROR, "Modify role role mapping error: {0}, {1}, {2}, {3}" },
    { NEW_PARENT_ALREADY_CHILD, "New parent already child: {0}, {1}" },
    { NOT_MUTABLE, "Not mutable: {0}" },
    { NO_ATTR_FOUND, "No attr found: {0}" },
    { NO_GS_SELECTED, "No space selected" },
    { NO_ROLE_ENABLED_FOR_SUBSCRIPTION, "No role enabled for subscription" },
    { NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL, "No role enabled for subscription detail" },
    { NO_SERVICES_AVAILABLE, "No services available: {0}, {1}" },
    { NO_TEMPLATES_TO_PUBLISH, "No templates to publish" },
    { OVERRIDE_DELETE_TEMPLATE_ERROR, "Override delete template error: {0}" },
    { PARENT_AND_SPACE_SAME, "Parent and space same" },
    { PARENT_SPACE_NULL, "Parent space null" },
    { REFRFESH_FAILED_GS_UI, "Refresh failed space ui: {0}" },
    { RENAME_GS_PRETTY_URL_VALIDATE, "Rename space pretty URL validate" },
    { RESOURCE_IS_LOCKED, "Resource is locked: {0}, {1}" },
    { ROLE_NOT_FOUND, "Role not found: {0}, {1}" },
    { SELECT_ATLEAST_ONE_GS, "Select atleast one space" },
    { SELECT_ONE_GS, "Select one space" },
    { SELECT_ONLY_ONE_GS, "Select only one space" },
    { SOA_NOT_CONFIGURED, "SOA not configured" },
    { SOA_SERVER_DOWN, "SOA server down" },
    { SOA_SERVER_INFO_INCORRECT, "SOA server info incorrect" },
    { SPACE_DESCRIPTION_LENGTH_EXCEEDED, "Space description length exceeded" },
    { SPACE_DISPLAY_NAME_LENGTH_EXCEEDED, "Space display name length exceeded" },
    { SPACE_KEYWORDS_LENGTH_EXCEEDED, "Space keywords length exceeded" },
    { SPACE_NAME_LENGTH_EXCEEDED, "Space name length exceeded" },
    { SPACE_TEMPLATE_ASCII_CHAR, "Space template ascii char" },
    { SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED, "Space template disp name length exceeded" },
    { SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED, "Space template name length exceeded" },
    { SPACE_TEMPLATE_NAME_NULL, "Space template name null" },
    { SPACE_TEMPL_MET_NOT_FOUND, "Space templ met not found: {0}" },
    { TEMPLATE_ALREADY_BEING_DELETED, "Template already being deleted: {0}" },
    { TEMPLATE_CACHE_UPDATION_FAILED, "Template cache updation failed: {0}" },
    { TEMPLATE_CREATED_WITH_WARNINGS, "Template created with warnings: {0}" },
    { TEMPLATE_DISP_NAME_EXISTS, "Template disp name exists" },
    { TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR, "Template disp name no aplha numeric char" },
    { TEMPLATE_DISP_NAME_NULL, "Template disp name null" },
    { TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS, "Template disp name uses reserved keywords" },
    { TEMPLATE_METADATA_NOT_FOUND, "Template metadata not found: {0}" },
    { TEMPLATE_NAME_INVALID_CHARS, "Template name invalid chars" },
    { TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR, "Template name no aplha numeric char" },
    { TEMPLATE_NAME_NULL, "Template name null: {0}, {1}" },
    { TEMPLATE_NAME_USES_RESERVED_KEYWORDS, "Template name uses reserved keywords" },
    { TEMPLATE_NOSELECTION_EXPORT_DETAIL, "Template noselection export detail" },
    { TEMPLATE_NOSELECTION_SUMMARY, "Template noselection summary" },
    { TEMPLATE_PUBLISHING_FAILED, "Template publishing failed: {0}" },
    { TEMPLATE_PUBLISHING_FAILED_LIST, "Template publishing failed list: {0}" },
    { TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST, "Template publish role does not exist: {0}" },
    { TEMPLATE_RENAME_DUPLICATE_NAME, "Template rename duplicate name" },
    { TEMPLATE_SCOPE_ALREADY_EXISTS, "Template scope already exists: {0}" },
    { TEMPLATE_SECURITY_LOCK_NOT_FOUND, "Template security lock not found: {0}" },
    { TEMPLATE_SET_ACCESS_ERROR, "Template set access error: {0}" },
    { TEMPLATE_UNPUBLISHING_FAILED, "Template unpublishing failed: {0}" },
    { TEMPLATE_UNPUBLISHING_FAILED_LIST, "Template unpublishing failed list: {0}" },
    { UNABLE_BATCH_GS_DELETION, "Unable batch space deletion: {0}" },
    { UNABLE_DELETE_TEMPLATE, "Unable delete template: {0}" },
    { UNABLE_OVERRIDE_TEMPLATE, "Unable override template: {0}" },
    { UNABLE_TO_ADD_ATTRIBUTE, "Unable to add attribute: {0}, {1}" },
    { UNABLE_TO_BATCH_EXPORT_GS, "Unable to batch export space: {0}" },
    { UNABLE_TO_COMMIT_CHANGES, "Unable to commit changes" },
    { UNABLE_TO_CREATE_TAGS, "Unable to create tags" },
    { UNABLE_TO_DELETE_CUTOM_ATTRIBUTE, "Unable to delete custom attribute: {0}" },
    { UNABLE_TO_EDIT_CUTOM_ATTRIBUTE, "Unable to edit custom attribute: {0}, {1}" },
    { UNABLE_TO_EDIT_GS, "Unable to edit space: {0}" },
    { UNABLE_TO_GET_EMAILID, "Unable to get emailid: {0}, {1}, {2}" },
    { UNABLE_TO_GET_TAGS, "Unable to get tags" },
    { UNABLE_TO_LAUNCH_ABOUT_GS, "Unable to launch about space: {0}" },
    { UNABLE_TO_LAUNCH_RENAME_POPUP, "Unable to launch rename popup: {0}" },
    { UNABLE_TO_MAKE_GS_PUBLIC, "Unable to make space public: {0}" },
    { UNABLE_TO_MODIFY_ROLE, "Unable to modify role: {0}" },
    { UNABLE_TO_PERFORM_BATCH_GS_UI, "Unable to perform batch space ui: {0}" },
    { UNABLE_TO_PERFORM_TMPL_UI, "Unable to perform tmpl ui: {0}" },
    { UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST, "Unable to retrieve community distribution list: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST, "Unable to retrieve community moderators list: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE, "Unable to retrieve custom attribute" },
    { UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE, "Unable to retrieve custom attribute: {0}" },
    { UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS, "Unable to retrieve members mailids: {0}, {1}" },
    { UNABLE_TO_RETRIEVE_WC_ADMIN_LIST, "Unable to retrieve WebCenter admin list: {0}" },
    { UNABLE_TO_SAVE_GS_CHANGES, "Unable to save space changes" },
    { UNABLE_TO_SET_DEFAULT_TEMPLATE, "Unable to set default template" },
    { UNABLE_TO_UNDO_GS_PUBLIC, "Unable to undo space public: {0}" },
    { UNABLE_TO_UPDATE_CACHE, "Unable to update cache: {0}" },
    { UNAVAILABLE_COMMUNITY_ALL_MEMBERS, "Unavailable community all members" },
    { UNEXPECTED_ERROR_ACCESSING_TABLES, "Unexpected error accessing tables" },
    { UNEXPECTED_ERROR_CONFIGURE_SERVICE, "Unexpected error configure service" },
    { UNEXPECTED_ERROR_GS_FILE_UPLOAD, "Unexpected error space file upload: {0}" },
    { UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST, "Unexpected error in getting spaces list" },
    { UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE, "Unexpected error in post templ create: {0}" },
    { UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE, "Unexpected error in renaming group space: {0}, {1}" },
    { UNEXPECTED_ERROR_IN_RENAMING_SERVICES, "Unexpected error in renaming services: {0}, {1}" },
    { UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE, "Unexpected error in retrieving group space: {0}" },
    { UNEXPECTED_ERROR_IN_ROLLBACKING, "Unexpected error in rollbacking: {0}" },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE, "Unexpected error in rollbacking template: {0}" },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET, "Unexpected error in rollbacking template met: {0}" },
    { UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN, "Unexpected error in rollbacking template plugin: {0}" },
    { UNEXPECTED_ERROR_REFRESHING_TABLES, "Unexpected error refreshing tables" },
    { UNEXPECTED_ERROR_SERVICE_UN_PROVISION, "Unexpected error service un provision" },
    { UNEXPECTED_ERROR_TEMPL_CREATE, "Unexpected error templ create: {0}" },
    { UNEXPECTED_REBUILD_PUBLIC, "Unexpected rebuild public" },
    { UNEXPECTED_SAVING_SPACES_TABLES, "Unexpected saving spaces tables" },
    { UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_SPACE, "Unknown error in copying metadata for new space: {0}" },
    { UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE, "Unknown error in copying metadata for new template: {0}, {1}" },
    { UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS, "Unknown error in granting access for new space: {0}" },
    { UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL, "Unknown error in granting access for new templ: {0}" },
    { UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS, "Unknown error in mapping access for new space: {0}" },
    { UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL, "Unknown error in mapping access for new templ: {0}" },
    { UNKNOWN_ERROR_IN_POST_CREATE_GS, "Unknown error in post create space" },
    { UNKNOWN_ERROR_IN_PRE_DELETE_GS, "Unknown error in pre delete space" },
    { UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL, "Unknown error in pre delete templ" },
    { UNKNOWN_ERROR_IN_PRE_RENAME_GS, "Unknown error in pre rename space" },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS, "Unknown error in removing access for space: {0}" },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS, "Unknown error in removing access for new space: {0}" },
    { UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL, "Unknown error in removing access for templ: {0}" },
    { UNKNOWN_ERROR_IN_RENAME_GS, "Unknown error in rename space" },
    { UNKNOWN_ERROR_IN_UPDATE_TEMPL, "Unknown error in update templ: {0}" },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS, "Unknown error in provisioning services while create space: {0}" },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL, "Unknown error in provisioning services while create templ: {0}" },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS, "Unknown error in provisioning services while delete space: {0}" },
    { UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK, "Unknown error in provisioning services while delete templ rollback: {0}" },
    { UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES, "Unknwown error in unprovisioning services" },
    { USER_NOT_AUTH, "User not auth: {0}, {1}" },
    { WEBSERVICE_ERROR, "Webservice error: {0}" },
    { WORKFLOW_APPROVAL_ADD_FAILED, "Workflow approval add failed" },
    { WORKFLOW_APPROVAL_DELETE_FAILED, "Workflow approval delete failed" },
  };

  @Override
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
