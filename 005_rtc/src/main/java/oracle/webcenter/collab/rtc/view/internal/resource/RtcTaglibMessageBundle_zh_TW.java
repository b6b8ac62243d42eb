/*
 * Supplies the zh_TW locale's text for a set of real-time communication actions, presence states
 * and call-handling errors, as a Java ListResourceBundle. Callers look up a message key and get
 * back a localized string. Error messages come in groups of five keys: a base key for the text
 * plus ".MSGID", ".CAUSE", ".ACTION" and ".TYPE" suffix keys for the same error. The public String
 * constants repeat every key so callers can name a key without typing its literal. The table is
 * the only state and is read through getContents.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its "_zh_TW" name suffix when that locale is
 * requested. Any key missing here is then looked up in the parent bundle that getBundle links in,
 * such as a base bundle without the suffix.
 */
public class RtcTaglibMessageBundle_zh_TW extends ListResourceBundle {
    /**
     * ListResourceBundle calls this and builds its key lookup from the rows. It returns the same
     * static array on every call rather than a copy. A null key or value in any row makes that
     * build throw a NullPointerException. If a key appeared twice, the later row would replace the
     * earlier one.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {key, value} pair, and the row order does not matter for lookup. Values with
     * {0} are MessageFormat-style patterns whose first argument is filled in by the caller. For
     * example, getString("NOT_A_SUBCLASS") returns the localized pattern, and formatting it with a
     * class name puts that name where {0} stands. The ".CAUSE" and ".ACTION" rows hold English
     * text, while the base rows hold escaped localized text. The first row is keyed by a logging
     * class name rather than a message and holds the string "true".
     */
    static Object[][] contents = {{"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},

                                  {"SEND_IM", "\u50B3\u9001\u5373\u6642\u8A0A\u606F"},
                                  {"SEND_IM_DESCRIPTION",
                                   "\u50B3\u9001\u300C\u5373\u6642\u8A0A\u606F\u300D"},
                                  {"START_PHONE_CONFERENCE",
                                   "\u958B\u59CB\u96FB\u8A71\u6703\u8B70"},
                                  {"START_PHONE_CONFERENCE_DESCRIPTION",
                                   "\u958B\u59CB\u96FB\u8A71\u6703\u8B70"},
                                  {"CHANGE_EXTAPP_CREDENTIALS",
                                   "\u8B8A\u66F4\u8B49\u660E\u8CC7\u6599"},
                                  {"CHANGE_EXTAPP_CRED_DESCRIPTION",
                                   "\u8B8A\u66F4\u5916\u90E8\u61C9\u7528\u7A0B\u5F0F\u8B49\u660E\u8CC7\u6599"},
                                  {"STATUS_AVAILABLE", "\u7DDA\u4E0A"},
                                  {"STATUS_AWAY", "\u96E2\u958B"},
                                  {"STATUS_DO_NOT_DISTURB",
                                   "\u8ACB\u52FF\u6253\u64FE"},
                                  {"STATUS_OFFLINE", "\u96E2\u7DDA"},
                                  {"STATUS_ERROR", "\u670D\u52D9\u7121\u6CD5\u4F7F\u7528"},
                                  {"FAILED_TO_INITIALIZE_CALL",
                                   "\u547C\u53EB\u521D\u59CB\u5316\u5931\u6557, \u5982\u9700\u8A73\u7D30\u8CC7\u8A0A, \u8ACB\u6D3D\u8A62\u7CFB\u7D71\u7BA1\u7406\u54E1."},
                                  {"FAILED_TO_INITIATE_ACTION",
                                   "\u7121\u6CD5\u8D77\u59CB\u52D5\u4F5C, \u8ACB\u6D3D\u8A62\u7CFB\u7D71\u7BA1\u7406\u54E1\u77AD\u89E3\u8A73\u7D30\u8CC7\u8A0A."},
                                  {"NOT_A_SUBCLASS",
                                   "\u672A\u8D77\u59CB RtcAction {0}, \u56E0\u70BA\u5B83\u4E0D\u662F\u5F9E RtcAction \u64F4\u5145"},
                                  {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
                                  {"NOT_A_SUBCLASS.CAUSE",
                                   "Specified class does not extend from RtcAction."},
                                  {"NOT_A_SUBCLASS.ACTION",
                                   "Ensure that the specified class is a proper subclass of RtcAction."},
                                  {"NOT_A_SUBCLASS.TYPE", "WARNING"},
                                  {"RTCACTION_INSTANTIATION_FAILED",
                                   "\u7121\u6CD5\u8D77\u59CB RtcAction {0}"},
                                  {"RTCACTION_INSTANTIATION_FAILED.MSGID",
                                   "WCS-04902"},
                                  {"RTCACTION_INSTANTIATION_FAILED.CAUSE",
                                   "Unable to instantiate the supplied RtcAction subclass."},
                                  {"RTCACTION_INSTANTIATION_FAILED.ACTION",
                                   "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
                                  {"RTCACTION_INSTANTIATION_FAILED.TYPE",
                                   "WARNING"},
                                  {"RTC_CONFIGURATION_EXCEPTION",
                                   "ADFConfig \u672A\u5305\u542B\u53F3\u5217\u547D\u540D\u7A7A\u9593\u7684 rtc-config \u8A73\u7D30\u8CC7\u8A0A : {0}."},
                                  {"RTC_CONFIGURATION_EXCEPTION.MSGID",
                                   "WCS-04903"},
                                  {"RTC_CONFIGURATION_EXCEPTION.CAUSE",
                                   "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
                                  {"RTC_CONFIGURATION_EXCEPTION.ACTION",
                                   "Ensure adf-config.xml file contains rtcC:actions tag."},
                                  {"RTC_CONFIGURATION_EXCEPTION.TYPE",
                                   "WARNING"},
                                  {"USER_PROFILE_MISSING",
                                   "\u7121\u6CD5\u8655\u7406\u547C\u53EB\u8981\u6C42: \u627E\u4E0D\u5230\u4F7F\u7528\u8005 {0} \u7684\u300C\u4F7F\u7528\u8005\u8A2D\u5B9A\u6A94\u300D"},
                                  {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
                                  {"USER_PROFILE_MISSING.CAUSE",
                                   "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
                                  {"USER_PROFILE_MISSING.ACTION",
                                   "Ensure that the user profile exists in the system."},
                                  {"USER_PROFILE_MISSING.TYPE", "WARNING"},
                                  {"CONTACT_INFO_MISSING",
                                   "\u7121\u6CD5\u8655\u7406\u547C\u53EB\u8981\u6C42: \u627E\u4E0D\u5230\u4F7F\u7528\u8005 {0} \u7684\u806F\u7D61\u8CC7\u8A0A"},
                                  {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
                                  {"CONTACT_INFO_MISSING.CAUSE",
                                   "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
                                  {"CONTACT_INFO_MISSING.ACTION",
                                   "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
                                  {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
                                  {"UNRECOGNIZED_CALL_METHOD",
                                   "\u7121\u6CD5\u8655\u7406\u547C\u53EB\u8981\u6C42: \u63D0\u4F9B\u7684\u547C\u53EB\u65B9\u6CD5\u4E0D\u6B63\u78BA"},
                                  {"UNRECOGNIZED_CALL_METHOD.MSGID",
                                   "WCS-04906"},
                                  {"UNRECOGNIZED_CALL_METHOD.CAUSE",
                                   "User has supplied an incorrect call method."},
                                  {"UNRECOGNIZED_CALL_METHOD.ACTION",
                                   "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
                                  {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
                                  {"CALL_DOMAIN_MISSING",
                                   "\u7121\u6CD5\u8655\u7406\u547C\u53EB\u8981\u6C42: \u9023\u7DDA\u4E2D\u672A\u6307\u5B9A\u547C\u53EB\u7DB2\u57DF."},
                                  {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
                                  {"CALL_DOMAIN_MISSING.CAUSE",
                                   "User has selected PSTN call method but has not supplied the call.domain property."},
                                  {"CALL_DOMAIN_MISSING.ACTION",
                                   "Ensure that correct call.domain has been supplied in connection/adf-config."},
                                  {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
                                  {"USER_NAME_MISSING",
                                   "\u7121\u6CD5\u8655\u7406\u547C\u53EB\u8981\u6C42: \u907A\u6F0F\u6216\u672A\u63D0\u4F9B\u4F7F\u7528\u8005\u540D\u7A31."},
                                  {"USER_NAME_MISSING.MSGID", "WCS-04908"},
                                  {"USER_NAME_MISSING.CAUSE",
                                   "User name is missing or it has not been provided."},
                                  {"USER_NAME_MISSING.ACTION",
                                   "Ensure that correct user name is provided, contact administrator."},
                                  {"USER_NAME_MISSING.TYPE", "WARNING"}};

    /**
     * Equals the key of the first table row, so code can read that "true" flag through a constant
     * instead of a literal.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
        "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

    /**
     * Each constant's value is exactly its own name, so getString(SEND_IM) finds the "SEND_IM"
     * row. Renaming a key in the table without changing its constant breaks the lookup with a
     * MissingResourceException.
     */
    public static final String SEND_IM = "SEND_IM";

    /**
     * SEND_IM and SEND_IM_DESCRIPTION are separate keys, one for a label and one for its
     * description, and each must have its own table row.
     */
    public static final String SEND_IM_DESCRIPTION =
        "SEND_IM_DESCRIPTION";

    public static final String START_PHONE_CONFERENCE =
        "START_PHONE_CONFERENCE";

    public static final String START_PHONE_CONFERENCE_DESCRIPTION =
        "START_PHONE_CONFERENCE_DESCRIPTION";

    public static final String CHANGE_EXTAPP_CREDENTIALS =
        "CHANGE_EXTAPP_CREDENTIALS";

    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
        "CHANGE_EXTAPP_CRED_DESCRIPTION";

    /**
     * The five STATUS_ keys each map to one display string for a presence state. None of them
     * takes a {0} argument.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";

    public static final String STATUS_AWAY = "STATUS_AWAY";

    public static final String STATUS_DO_NOT_DISTURB =
        "STATUS_DO_NOT_DISTURB";

    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";

    public static final String STATUS_ERROR = "STATUS_ERROR";

    /**
     * FAILED_TO_INITIALIZE_CALL and FAILED_TO_INITIATE_ACTION have no suffix rows, so no message
     * id, cause, action or type can be looked up for them.
     */
    public static final String FAILED_TO_INITIALIZE_CALL =
        "FAILED_TO_INITIALIZE_CALL";

    public static final String FAILED_TO_INITIATE_ACTION =
        "FAILED_TO_INITIATE_ACTION";

    /**
     * From here on, each of the eight error groups follows the same shape: a base key plus four
     * suffixed keys. Their ".MSGID" values run in table order from "WCS-04901" to "WCS-04908".
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";

    /**
     * For a suffixed key, the constant's name uses an underscore where the key string has a dot.
     * NOT_A_SUBCLASS_MSGID holds "NOT_A_SUBCLASS.MSGID", whose table value is "WCS-04901".
     */
    public static final String NOT_A_SUBCLASS_MSGID =
        "NOT_A_SUBCLASS.MSGID";

    public static final String NOT_A_SUBCLASS_CAUSE =
        "NOT_A_SUBCLASS.CAUSE";

    public static final String NOT_A_SUBCLASS_ACTION =
        "NOT_A_SUBCLASS.ACTION";

    /**
     * Every ".TYPE" row in the table has the value "WARNING", so each of the eight groups reports
     * the same type.
     */
    public static final String NOT_A_SUBCLASS_TYPE =
        "NOT_A_SUBCLASS.TYPE";

    /**
     * The message for this key takes {0}, as NOT_A_SUBCLASS does. The matching ".ACTION" text adds
     * that the class needs a default constructor.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED =
        "RTCACTION_INSTANTIATION_FAILED";

    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID =
        "RTCACTION_INSTANTIATION_FAILED.MSGID";

    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE =
        "RTCACTION_INSTANTIATION_FAILED.CAUSE";

    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION =
        "RTCACTION_INSTANTIATION_FAILED.ACTION";

    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
        "RTCACTION_INSTANTIATION_FAILED.TYPE";

    /**
     * Its ".MSGID" value is "WCS-04903". Its base message takes one {0} argument, while its
     * ".CAUSE" text contains single quotes.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION =
        "RTC_CONFIGURATION_EXCEPTION";

    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID =
        "RTC_CONFIGURATION_EXCEPTION.MSGID";

    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE =
        "RTC_CONFIGURATION_EXCEPTION.CAUSE";

    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION =
        "RTC_CONFIGURATION_EXCEPTION.ACTION";

    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE =
        "RTC_CONFIGURATION_EXCEPTION.TYPE";

    /**
     * This is the fourth group, "WCS-04904". Its base message takes {0}, which the
     * CONTACT_INFO_MISSING text that follows also does.
     */
    public static final String USER_PROFILE_MISSING =
        "USER_PROFILE_MISSING";

    public static final String USER_PROFILE_MISSING_MSGID =
        "USER_PROFILE_MISSING.MSGID";

    public static final String USER_PROFILE_MISSING_CAUSE =
        "USER_PROFILE_MISSING.CAUSE";

    public static final String USER_PROFILE_MISSING_ACTION =
        "USER_PROFILE_MISSING.ACTION";

    public static final String USER_PROFILE_MISSING_TYPE =
        "USER_PROFILE_MISSING.TYPE";

    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";

    public static final String CONTACT_INFO_MISSING_MSGID =
        "CONTACT_INFO_MISSING.MSGID";

    public static final String CONTACT_INFO_MISSING_CAUSE =
        "CONTACT_INFO_MISSING.CAUSE";

    public static final String CONTACT_INFO_MISSING_ACTION =
        "CONTACT_INFO_MISSING.ACTION";

    public static final String CONTACT_INFO_MISSING_TYPE =
        "CONTACT_INFO_MISSING.TYPE";

    /**
     * Unlike the groups before it, this base message has no {0}, so it is returned unchanged
     * whatever arguments are passed. The same holds for CALL_DOMAIN_MISSING and USER_NAME_MISSING.
     */
    public static final String UNRECOGNIZED_CALL_METHOD =
        "UNRECOGNIZED_CALL_METHOD";

    public static final String UNRECOGNIZED_CALL_METHOD_MSGID =
        "UNRECOGNIZED_CALL_METHOD.MSGID";

    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE =
        "UNRECOGNIZED_CALL_METHOD.CAUSE";

    public static final String UNRECOGNIZED_CALL_METHOD_ACTION =
        "UNRECOGNIZED_CALL_METHOD.ACTION";

    public static final String UNRECOGNIZED_CALL_METHOD_TYPE =
        "UNRECOGNIZED_CALL_METHOD.TYPE";

    /**
     * Its ".MSGID" value is "WCS-04907". Its ".CAUSE" and ".ACTION" texts both refer to a
     * call.domain property.
     */
    public static final String CALL_DOMAIN_MISSING =
        "CALL_DOMAIN_MISSING";

    public static final String CALL_DOMAIN_MISSING_MSGID =
        "CALL_DOMAIN_MISSING.MSGID";

    public static final String CALL_DOMAIN_MISSING_CAUSE =
        "CALL_DOMAIN_MISSING.CAUSE";

    public static final String CALL_DOMAIN_MISSING_ACTION =
        "CALL_DOMAIN_MISSING.ACTION";

    public static final String CALL_DOMAIN_MISSING_TYPE =
        "CALL_DOMAIN_MISSING.TYPE";

    /**
     * The last group, whose ".MSGID" value is "WCS-04908". Adding a new error needs all five table
     * rows plus their constants, so that lookups by any suffix keep working.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";

    public static final String USER_NAME_MISSING_MSGID =
        "USER_NAME_MISSING.MSGID";

    public static final String USER_NAME_MISSING_CAUSE =
        "USER_NAME_MISSING.CAUSE";

    public static final String USER_NAME_MISSING_ACTION =
        "USER_NAME_MISSING.ACTION";

    /**
     * Ends the list of constants. Each of them must keep matching a table key exactly, including
     * case and the dot before the suffix.
     */
    public static final String USER_NAME_MISSING_TYPE =
        "USER_NAME_MISSING.TYPE";
}
