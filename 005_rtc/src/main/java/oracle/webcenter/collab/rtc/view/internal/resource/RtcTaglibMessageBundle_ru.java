/*
 * Supplies Russian display strings for real-time collaboration actions, presence states and call
 * errors, as a java.util.ListResourceBundle whose single table of key/value pairs is handed out by
 * getContents. Eight of the error entries have a base key with Russian text plus .MSGID, .CAUSE,
 * .ACTION and .TYPE keys holding an identifier, English cause and action text, and a severity. The
 * public String constants repeat every key in the table, so callers can look entries up by name
 * instead of by literal.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Russian localized messages for the webcenter collaboration RTC tag library.
 */
public class RtcTaglibMessageBundle_ru extends ListResourceBundle {
    /**
     * ListResourceBundle calls this to fill its lookup table, so getString finds a key only if it
     * appears in the returned array. A key absent here is looked for in the parent bundle chosen
     * by ResourceBundle.getBundle, and if no bundle has it getString throws
     * MissingResourceException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // reads the same pairs.
        return contents;
    }
    /**
     * Each inner array is one {key, value} pair, and keys are matched by exact, case-sensitive
     * string equality. Values containing {0} use java.text.MessageFormat placeholder syntax, where
     * argument 0 fills the slot, for example the class name in RTCACTION_INSTANTIATION_FAILED. The
     * suffix keys follow their base key, e.g. NOT_A_SUBCLASS.MSGID maps to WCS-04901, and the
     * identifiers rise by one through WCS-04908 in table order. Every .TYPE entry is WARNING. The
     * two adjacent literals in USER_PROFILE_MISSING.CAUSE are joined at compile time into one
     * value.
     */
    static Object[][] contents = { { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },
                                   {"SEND_IM", "Передать срочное сообщение"},
                                   {"SEND_IM_DESCRIPTION", "Передать срочное сообщение"},
                                   {"START_PHONE_CONFERENCE", "Начать телефонную конференцию"},
                                   {"START_PHONE_CONFERENCE_DESCRIPTION",
                                    "Запускает телефонную конференцию"},
                                   {"CHANGE_EXTAPP_CREDENTIALS", "Изменить реквизиты"},
                                   {"CHANGE_EXTAPP_CRED_DESCRIPTION",
                                    "Изменяет реквизиты для внешнего приложения"},
                                   // rtcadapter status messages localization
                                   {"STATUS_AVAILABLE", "Присутствует"},
                                   {"STATUS_AWAY", "Отсутствует"},
                                   {"STATUS_DO_NOT_DISTURB", "Не беспокоить"},
                                   {"STATUS_OFFLINE", "Не на связи"},
                                   {"STATUS_ERROR", "Служба не доступна"},
                                   // rtcaction related messages localization
                                   {"FAILED_TO_INITIALIZE_CALL", "Сбой при инициализации вызова, для получения сведений обратитесь к системному администратору."},
                                   {"FAILED_TO_INITIATE_ACTION", "Сбой при инициализации действия, для получения сведений обратитесь к системному администратору."},
                                   {"NOT_A_SUBCLASS", "Не выполняется инициализация RtcAction {0}, т.к. он не является расширением RtcAction"},
                                   {"NOT_A_SUBCLASS.MSGID",
                                    "WCS-04901"},
                                   {"NOT_A_SUBCLASS.CAUSE",
                                    "Specified class does not extend from RtcAction."},
                                   {"NOT_A_SUBCLASS.ACTION",
                                    "Ensure that the specified class is a proper subclass of RtcAction."},
                                   {"NOT_A_SUBCLASS.TYPE", "WARNING"},
                                   {"RTCACTION_INSTANTIATION_FAILED", "Сбой при инициализации RtcAction {0}"},
                                   {"RTCACTION_INSTANTIATION_FAILED.MSGID",
                                    "WCS-04902"},
                                   {"RTCACTION_INSTANTIATION_FAILED.CAUSE",
                                    "Unable to instantiate the supplied RtcAction subclass."},
                                   {"RTCACTION_INSTANTIATION_FAILED.ACTION",
                                    "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
                                   {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
                                   {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig не содержит сведений rtc-config с пространством имен: {0}."},
                                   {"RTC_CONFIGURATION_EXCEPTION.MSGID",
                                    "WCS-04903"},
                                   {"RTC_CONFIGURATION_EXCEPTION.CAUSE",
                                    "The RTC actions tag \'rtcC:actions\' might be missing in ADFConfig."},
                                   {"RTC_CONFIGURATION_EXCEPTION.ACTION",
                                    "Ensure adf-config.xml file contains rtcC:actions tag."},
                                   {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
                                   {"USER_PROFILE_MISSING", "Невозможно обработать запрос вызова: не найден профиль пользователя для пользователя {0}"},
                                   {"USER_PROFILE_MISSING.MSGID",
                                    "WCS-04904"},
                                   {"USER_PROFILE_MISSING.CAUSE",
                                    "User has selected PSTN call method but its profile cannot be " +
                                    "found for the user to read the contact number."},
                                   {"USER_PROFILE_MISSING.ACTION",
                                    "Ensure that the user profile exists in the system."},
                                   {"USER_PROFILE_MISSING.TYPE", "WARNING"},
                                   {"CONTACT_INFO_MISSING", "Невозможно обработать запрос вызова: не найдена информация о контакте для пользователя {0}"},
                                   {"CONTACT_INFO_MISSING.MSGID",
                                    "WCS-04905"},
                                   {"CONTACT_INFO_MISSING.CAUSE",
                                    "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
                                   {"CONTACT_INFO_MISSING.ACTION",
                                    "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
                                   {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
                                   {"UNRECOGNIZED_CALL_METHOD", "Невозможно обработать запрос вызова: указан неверный метод вызова"},
                                   {"UNRECOGNIZED_CALL_METHOD.MSGID",
                                    "WCS-04906"},
                                   {"UNRECOGNIZED_CALL_METHOD.CAUSE",
                                    "User has supplied an incorrect call method."},
                                   {"UNRECOGNIZED_CALL_METHOD.ACTION",
                                    "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
                                   {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
                                   {"CALL_DOMAIN_MISSING", "Невозможно обработать запрос вызова: в соединении не указан домен вызова."},
                                   {"CALL_DOMAIN_MISSING.MSGID",
                                    "WCS-04907"},
                                   {"CALL_DOMAIN_MISSING.CAUSE",
                                    "User has selected PSTN call method but has not supplied the call.domain property."},
                                   {"CALL_DOMAIN_MISSING.ACTION",
                                    "Ensure that correct call.domain has been supplied in connection/adf-config."},
                                   {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
                                   {"USER_NAME_MISSING", "Невозможно обработать запрос вызова: имя пользователя отсутствует или не задано."},
                                   {"USER_NAME_MISSING.MSGID",
                                    "WCS-04908"},
                                   {"USER_NAME_MISSING.CAUSE",
                                    "User name is missing or it has not been provided."},
                                   {"USER_NAME_MISSING.ACTION",
                                    "Ensure that correct user name is provided, contact administrator."},
                                   {"USER_NAME_MISSING.TYPE", "WARNING"} };
    /**
     * Holds the key of the table's first pair, whose value is the string true. Like every constant
     * below, its value equals a key in contents and must change together with it, or lookups by
     * this constant miss this bundle.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * These are compile-time constants, so the Java compiler copies their values into calling
     * classes; after editing one, callers must be recompiled to see the new key.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION =
      "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
      "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * Keys for presence states; each maps to a short Russian label, with STATUS_ERROR covering an
     * unavailable service.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two keys carry only Russian text, with no identifier, cause, action or severity
     * entries, unlike the groups that follow.
     */
    public static final String FAILED_TO_INITIALIZE_CALL =
      "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION =
      "FAILED_TO_INITIATE_ACTION";
    /**
     * The base key of each group names the Russian message shown to users; NOT_A_SUBCLASS expects
     * one argument in slot {0}.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * Suffixed constants replace the dot in the key with an underscore: NOT_A_SUBCLASS_MSGID holds
     * the key NOT_A_SUBCLASS.MSGID, whose value is WCS-04901.
     */
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION =
      "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * Group for WCS-04902; its message takes the RtcAction class name in {0}, and its action text
     * asks for a default constructor.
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
     * Group for WCS-04903; {0} in the message receives the namespace that the configuration lacks.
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
     * Group for WCS-04904; the cause value is the joined two-literal string from contents, and {0}
     * takes the user.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID =
      "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE =
      "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION =
      "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE =
      "USER_PROFILE_MISSING.TYPE";
    /**
     * Group for WCS-04905, also taking the user in {0}.
     */
    public static final String CONTACT_INFO_MISSING =
      "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID =
      "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE =
      "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION =
      "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE =
      "CONTACT_INFO_MISSING.TYPE";
    /**
     * Group for WCS-04906; its message has no placeholder, so any arguments passed with it leave
     * the text unchanged.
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
     * Group for WCS-04907, whose message takes no arguments and refers to the call domain missing
     * from the connection.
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
     * Group for WCS-04908, the last identifier in the sequence; each group pairs five keys in
     * contents with five constants here.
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
