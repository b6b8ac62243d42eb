/*
 * Supplies the Polish-locale texts for real-time collaboration tag labels, presence statuses and
 * call or action error messages as a fixed key-to-value table. The Java resource-bundle lookup
 * creates the class, reads getContents to index the static contents array, and then answers
 * getString calls by key. Each warning message is a group of five keys: the base key holds the
 * localized text, and the .MSGID, .CAUSE, .ACTION and .TYPE keys add an identifier, a cause, a
 * remedy and a level, which stay in English here. The string constants at the end repeat every key
 * so callers need not spell the literals.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _pl suffix lets ResourceBundle.getBundle pick this class when the requested locale is
 * Polish. Any key this class lacks falls back to a parent bundle with the same base name, if one
 * exists.
 */
public class RtcTaglibMessageBundle_pl extends ListResourceBundle {
    /**
     * The public no-argument constructor is needed because default bundle loading creates the
     * class reflectively. It holds no state, since all entries live in the static array.
     */
    public RtcTaglibMessageBundle_pl() {
    }


    /**
     * ListResourceBundle builds its lookup map from this array. Every row must therefore be a pair
     * of a String key and a non-null value, or loading throws.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // indexes the same rows.
        return contents;
    }

    /**
     * Each row is a key followed by its value. Base texts containing {0}, such as NOT_A_SUBCLASS
     * or USER_PROFILE_MISSING, expect one argument to be put in that position when the message is
     * formatted. If a key appeared twice, the later row would replace the earlier one in the
     * lookup map.
     */
    static Object[][] contents = {
         { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },
         { "SEND_IM", "Wyślij wiadomość natychmiastową" },
         { "SEND_IM_DESCRIPTION", "Wysyła wiadomość natychmiastową" },
         { "START_PHONE_CONFERENCE", "Rozpocznij konferencję telefoniczną" },
         { "START_PHONE_CONFERENCE_DESCRIPTION", "Rozpoczyna konferencję telefoniczną" },
         { "CHANGE_EXTAPP_CREDENTIALS", "Zmień uwierzytelnienia" },
         { "CHANGE_EXTAPP_CRED_DESCRIPTION", "Zmienia uwierzytelnienia aplikacji zewnętrznej" },
         { "STATUS_AVAILABLE", "Dostępny(-a)" },
         { "STATUS_AWAY", "Oddalony(-a)" },
         { "STATUS_DO_NOT_DISTURB", "Nie przeszkadzać" },
         { "STATUS_OFFLINE", "Offline" },
         { "STATUS_ERROR", "Usługa niedostępna" },
         { "FAILED_TO_INITIALIZE_CALL", "Nie udało się zainicjalizować wywołania; aby uzyskać szczegóły, proszę się skontaktować z administratorem." },
         { "FAILED_TO_INITIATE_ACTION", "Nie udało się zainicjować czynności; aby uzyskać szczegóły, proszę się skontaktować z administratorem." },
         { "NOT_A_SUBCLASS", "RtcAction {0} nie jest inicjalizowana, ponieważ nie jest ona rozwijana z RtcAction" },
         { "NOT_A_SUBCLASS.MSGID", "WCS-04901" },
         { "NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction." },
         { "NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction." },
         { "NOT_A_SUBCLASS.TYPE", "WARNING" },
         { "RTCACTION_INSTANTIATION_FAILED", "Nie udało się zainicjalizować RtcAction {0}" },
         { "RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902" },
         { "RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass." },
         { "RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
         { "RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING" },
         { "RTC_CONFIGURATION_EXCEPTION", "ADFConfig nie zawiera szczegółów rtc-config z przestrzenią nazw: {0}." },
         { "RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903" },
         { "RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
         { "RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag." },
         { "RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING" },
         { "USER_PROFILE_MISSING", "Nie można przetworzyć żądania wywołania: nie znaleziono profilu użytkownika {0}" },
         { "USER_PROFILE_MISSING.MSGID", "WCS-04904" },
         { "USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
         { "USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system." },
         { "USER_PROFILE_MISSING.TYPE", "WARNING" },
         { "CONTACT_INFO_MISSING", "Nie można przetworzyć żądania wywołania: nie znaleziono informacji kontaktowych użytkownika {0}" },
         { "CONTACT_INFO_MISSING.MSGID", "WCS-04905" },
         { "CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
         { "CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
         { "CONTACT_INFO_MISSING.TYPE", "WARNING" },
         { "UNRECOGNIZED_CALL_METHOD", "Nie można przetworzyć żądania wywołania: dostarczono niepoprawną metodę wywołania" },
         { "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906" },
         { "UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method." },
         { "UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
         { "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING" },
         { "CALL_DOMAIN_MISSING", "Nie można przetworzyć żądania wywołania: w połączeniu nie określono domeny wywołania." },
         { "CALL_DOMAIN_MISSING.MSGID", "WCS-04907" },
         { "CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property." },
         { "CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config." },
         { "CALL_DOMAIN_MISSING.TYPE", "WARNING" },
         { "USER_NAME_MISSING", "Nie można przetworzyć żądania wywołania: brak nazwy użytkownika." },
         { "USER_NAME_MISSING.MSGID", "WCS-04908" },
         { "USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided." },
         { "USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator." },
         { "USER_NAME_MISSING.TYPE", "WARNING" }
      };

    /**
     * These constants mirror the rows above. Java identifiers cannot contain dots, so where a key
     * has one, the field name uses an underscore instead: CALL_DOMAIN_MISSING_TYPE holds
     * "CALL_DOMAIN_MISSING.TYPE", which resolves to "WARNING".
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Plain label keys like this one have no suffix group. SEND_IM and SEND_IM_DESCRIPTION are a
     * label and its longer description, a pairing repeated for the phone-conference and
     * credentials actions.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five STATUS_ keys give display texts for presence states. STATUS_ERROR reads as a
     * service-unavailable text rather than a user state.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two generic failures have no MSGID group, unlike the keys from NOT_A_SUBCLASS onward.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Each message group from here keeps its five constants together, in the same suffix order as
     * the rows. Their ids run in sequence: NOT_A_SUBCLASS_MSGID maps to "WCS-04901",
     * RTCACTION_INSTANTIATION_FAILED_MSGID to "WCS-04902", and so on up to "WCS-04908" for
     * USER_NAME_MISSING_MSGID.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * The UNRECOGNIZED_CALL_METHOD text takes no {0} argument, unlike the profile and contact-info
     * messages before it.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * CALL_DOMAIN_MISSING also takes no argument. Its remedy text points to the call.domain
     * property in the connection or adf-config settings.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * Renaming any key constant without changing the matching row in contents makes getString for
     * that constant throw MissingResourceException, unless a parent bundle supplies the key.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
