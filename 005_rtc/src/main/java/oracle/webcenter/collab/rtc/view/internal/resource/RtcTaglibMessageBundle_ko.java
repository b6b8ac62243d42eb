/*
 * Supplies the Korean-locale text for one resource bundle as a fixed key/value table that
 * ListResourceBundle turns into lookups. Plain entries give UI labels and presence-status names.
 * Each loggable error has a base entry with the localized message plus companion entries whose
 * keys add .MSGID, .CAUSE, .ACTION and .TYPE. The string constants repeat every key so callers can
 * look entries up without typing the literals.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _ko suffix follows the ResourceBundle naming rule, so a lookup for the base name under a
 * Korean locale resolves to this class before any less specific bundle.
 */
public class RtcTaglibMessageBundle_ko extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Hands back the shared static table itself rather than a copy; ListResourceBundle reads
        // it once per bundle instance to build its lookup map, so later changes to the array are
        // not seen by a bundle that has already loaded.
        return contents;
    }

    /**
     * Each row is {key, value}; ListResourceBundle throws NullPointerException on a null key or
     * value, and a repeated key would leave only one value reachable. Values holding {0} are
     * MessageFormat-style patterns that take one argument when formatted. The .MSGID rows number
     * the messages in sequence, for example NOT_A_SUBCLASS.MSGID gives WCS-04901 and
     * USER_NAME_MISSING.MSGID gives WCS-04908. The .CAUSE and .ACTION rows stay in English while
     * the base message is localized, and every .TYPE row is WARNING.
     */
    static Object[][] contents = {
        //This property indicates that the message id suffix is included in the resource bundle and no extra suffix has to
        //appended while constructing a message id.
        {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},

        /* ACTION labels, descriptions and localized messages */
        {"SEND_IM", "인스턴트 메시지 전송"},
        {"SEND_IM_DESCRIPTION", "인스턴트 메시지를 전송합니다."},
        {"START_PHONE_CONFERENCE", "전화 컨퍼런스 시작"},
        {"START_PHONE_CONFERENCE_DESCRIPTION", "전화 컨퍼런스를 시작합니다."},
        {"CHANGE_EXTAPP_CREDENTIALS", "인증서 변경"},
        {"CHANGE_EXTAPP_CRED_DESCRIPTION", "외부 응용 프로그램 인증서를 변경합니다."},

        /* STATUS strings */
        {"STATUS_AVAILABLE", "자리에 있음"},
        {"STATUS_AWAY", "부재 중"},
        {"STATUS_DO_NOT_DISTURB", "다른 용무 중"},
        {"STATUS_OFFLINE", "오프라인"},
        {"STATUS_ERROR", "서비스를 사용할 수 없음"},

        /* Communicate UI related error messages */
        {"FAILED_TO_INITIALIZE_CALL", "호출 초기화를 실패했습니다. 자세한 내용은 시스템 관리자에게 문의하십시오."},
        {"FAILED_TO_INITIATE_ACTION", "작업 시작을 실패했습니다. 자세한 내용은 시스템 관리자에게 문의하십시오."},
        {"NOT_A_SUBCLASS", "RtcAction에서 확장되지 않았으므로 RtcAction {0}을(를) 초기화할 수 없습니다."},
        {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
        {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
        {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
        {"NOT_A_SUBCLASS.TYPE", "WARNING"},

        {"RTCACTION_INSTANTIATION_FAILED", "RtcAction {0} 초기화를 실패했습니다."},
        {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
        {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
        {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
        {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},

        {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig에 {0} 네임스페이스를 사용하는 rtc-config 세부 정보가 포함되어 있지 않습니다."},
        {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
        {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
        {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},

        {"USER_PROFILE_MISSING", "호출 요청을 처리할 수 없음: 사용자 {0}에 대한 사용자 프로파일을 찾을 수 없습니다."},
        {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
        {"USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
        {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
        {"USER_PROFILE_MISSING.TYPE", "WARNING"},

        {"CONTACT_INFO_MISSING", "호출 요청을 처리할 수 없음: 사용자 {0}에 대한 연락처 정보를 찾을 수 없습니다."},
        {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
        {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
        {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
        {"CONTACT_INFO_MISSING.TYPE", "WARNING"},

        {"UNRECOGNIZED_CALL_METHOD", "호출 요청을 처리할 수 없음: 잘못된 호출 메소드를 지정했습니다."},
        {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
        {"UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method."},
        {"UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
        {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},

        {"CALL_DOMAIN_MISSING", "호출 요청을 처리할 수 없음: 호출 도메인을 접속에 지정하지 않았습니다."},
        {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
        {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
        {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
        {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},

        {"USER_NAME_MISSING", "호출 요청을 처리할 수 없음: 사용자 이름이 누락되었거나 제공되지 않았습니다."},
        {"USER_NAME_MISSING.MSGID", "WCS-04908"},
        {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
        {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
        {"USER_NAME_MISSING.TYPE", "WARNING"}
    };

    /**
     * Matches the first key in contents, the flag row whose value is the string true rather than a
     * Boolean.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
     "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Each constant's value equals its key in contents exactly. Renaming a key without its
     * constant makes getString throw MissingResourceException.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION =
     "START_PHONE_CONFERENCE_DESCRIPTION";

    /**
     * Key names are not derived from the constant names: CHANGE_EXTAPP_CRED_DESCRIPTION is shorter
     * than the label key CHANGE_EXTAPP_CREDENTIALS, so the two cannot be built from a shared
     * prefix.
     */
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
     "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five status keys map presence states to display text, and STATUS_ERROR covers an
     * unavailable service rather than a user state.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two messages have no {0} placeholder and no companion rows, so they are shown as plain
     * text rather than logged with a message id.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Base key of the first logged message; its localized text takes the class name as {0}.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * Suffix constants swap the key's dot for an underscore in the Java name, so
     * NOT_A_SUBCLASS_MSGID holds "NOT_A_SUBCLASS.MSGID".
     */
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";

    /**
     * The CAUSE and ACTION text for this message says the subclass must provide a default
     * constructor, which separates it from NOT_A_SUBCLASS, where the type check itself fails.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED =
     "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
     "RTCACTION_INSTANTIATION_FAILED.TYPE";

    /**
     * Its {0} fills the namespace named in the message, and its CAUSE text names the tag to look
     * for in the configuration file.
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
     * The four call-request messages from here to USER_NAME_MISSING open with the same localized
     * prefix, and only the text after it names which input was missing.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE =
     "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION =
     "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE =
     "USER_PROFILE_MISSING.TYPE";

    /**
     * This message shares USER_PROFILE_MISSING's {0} user argument; its CAUSE and ACTION text
     * point at the LDAP attribute that supplies the contact number.
     */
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
     * The only call-request message with no placeholder, so it is formatted without arguments.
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
     * The CAUSE and ACTION text name the call.domain property as the setting to supply.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID =
     "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE =
     "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION =
     "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE =
     "CALL_DOMAIN_MISSING.TYPE";

    /**
     * Last message in the sequence, WCS-04908. A new message needs its base row and four suffixed
     * rows in contents plus matching constants here, or lookups of the missing suffix fail.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID =
     "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE =
     "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION =
     "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE =
     "USER_NAME_MISSING.TYPE";

}
