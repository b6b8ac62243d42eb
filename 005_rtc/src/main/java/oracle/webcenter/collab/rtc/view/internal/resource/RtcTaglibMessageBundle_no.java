/*
 * Supplies Norwegian text for real-time collaboration features as one Java ListResourceBundle. The
 * text covers action labels, presence states and warning messages. A single static table pairs
 * each key with its text. getContents hands that table to the ResourceBundle machinery, which
 * builds its lookup from it. Public string constants repeat every key, so callers can look entries
 * up without typing the literal. Each warning has one base key for its text, plus four keys that
 * add a dot and the suffix MSGID, CAUSE, ACTION or TYPE.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _no suffix makes ResourceBundle.getBundle choose this class for the Norwegian language when
 * it is asked for the RtcTaglibMessageBundle base name. Keys not found here fall back to the
 * parent bundle that getBundle links in.
 */
public class RtcTaglibMessageBundle_no extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
     * constructor must stay.
     */
    public RtcTaglibMessageBundle_no() {
    }

    /**
     * ListResourceBundle calls this lazily on the first lookup and copies every row, read as a
     * {key, value} pair, into its own map. A row with a null key or null value makes that load
     * fail with a NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so all instances read the same rows.
        return contents;
    }

    /**
     * Row order does not matter for lookup. The first row is an ordinary string entry whose key is
     * the name held by ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE and whose value is
     * "true". In message rows, {0} is a java.text.MessageFormat placeholder. For example,
     * formatting NOT_A_SUBCLASS with the argument "a.B" gives "Starter ikke RtcAction a.B fordi
     * den ikke forlenges fra RtcAction".
     */
    static Object[][] contents =
    {
        { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },
        { "SEND_IM",                                    "Send direktemelding" },
        { "SEND_IM_DESCRIPTION",                        "Sender en direktemelding" },
        { "START_PHONE_CONFERENCE",                     "Start telefonkonferanse" },
        { "START_PHONE_CONFERENCE_DESCRIPTION",         "Starter en telefonkonferanse" },
        { "CHANGE_EXTAPP_CREDENTIALS",                     "Endre påloggingsinformasjon" },
        { "CHANGE_EXTAPP_CRED_DESCRIPTION",                "Endrer påloggingsinformasjon for ekstern applikasjon" },
        { "STATUS_AVAILABLE",                        "Tilgjengelig" },
        { "STATUS_AWAY",                            "Borte" },
        { "STATUS_DO_NOT_DISTURB",                        "Ikke forstyrr" },
        { "STATUS_OFFLINE",                            "Frakoblet" },
        { "STATUS_ERROR",                            "Tjenesten er ikke tilgjengelig" },
        { "FAILED_TO_INITIALIZE_CALL",                    "Initialisering av kall mislyktes. Kontakt systemansvarlig hvis du vil ha flere detaljer." },
        { "FAILED_TO_INITIATE_ACTION",                    "Initialisering av handlingen mislyktes. Kontakt systemansvarlig hvis du vil ha flere detaljer." },

        { "NOT_A_SUBCLASS",                                        "Starter ikke RtcAction {0} fordi den ikke forlenges fra RtcAction" },
        { "NOT_A_SUBCLASS.MSGID",                                   "WCS-04901" },
        { "NOT_A_SUBCLASS.CAUSE",                                   "Specified class does not extend from RtcAction." },
        { "NOT_A_SUBCLASS.ACTION",                                  "Ensure that the specified class is a proper subclass of RtcAction." },
        { "NOT_A_SUBCLASS.TYPE",                                    "WARNING" },

        { "RTCACTION_INSTANTIATION_FAILED",                        "Kan ikke initialisere RtcAction {0}" },
        { "RTCACTION_INSTANTIATION_FAILED.MSGID",                   "WCS-04902" },
        { "RTCACTION_INSTANTIATION_FAILED.CAUSE",                   "Unable to instantiate the supplied RtcAction subclass." },
        { "RTCACTION_INSTANTIATION_FAILED.ACTION",                  "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
        { "RTCACTION_INSTANTIATION_FAILED.TYPE",                    "WARNING" },

        { "RTC_CONFIGURATION_EXCEPTION",                            "ADFConfig inneholder ikke rtc-config-detaljer med navneområdet {0}." },
        { "RTC_CONFIGURATION_EXCEPTION.MSGID",                      "WCS-04903" },
        { "RTC_CONFIGURATION_EXCEPTION.CAUSE",                      "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
        { "RTC_CONFIGURATION_EXCEPTION.ACTION",                     "Ensure adf-config.xml file contains rtcC:actions tag." },
        { "RTC_CONFIGURATION_EXCEPTION.TYPE",                       "WARNING" },

        { "USER_PROFILE_MISSING",                                   "Kan ikke behandle samtaleforespørsel: finner ikke brukerprofilen for brukeren {0}" },
        { "USER_PROFILE_MISSING.MSGID",                             "WCS-04904" },
        { "USER_PROFILE_MISSING.CAUSE",                             "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
        { "USER_PROFILE_MISSING.ACTION",                            "Ensure that the user profile exists in the system." },
        { "USER_PROFILE_MISSING.TYPE",                              "WARNING" },

        { "CONTACT_INFO_MISSING",                                   "Kan ikke behandle samtaleforespørsel: finner ikke kontaktopplysningene for brukeren {0}" },
        { "CONTACT_INFO_MISSING.MSGID",                             "WCS-04905" },
        { "CONTACT_INFO_MISSING.CAUSE",                             "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
        { "CONTACT_INFO_MISSING.ACTION",                            "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
        { "CONTACT_INFO_MISSING.TYPE",                              "WARNING" },

        { "UNRECOGNIZED_CALL_METHOD",                               "Kan ikke behandle samtaleforespørsel: Feil samtalemetode er angitt" },
        { "UNRECOGNIZED_CALL_METHOD.MSGID",                         "WCS-04906" },
        { "UNRECOGNIZED_CALL_METHOD.CAUSE",                         "User has supplied an incorrect call method." },
        { "UNRECOGNIZED_CALL_METHOD.ACTION",                        "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
        { "UNRECOGNIZED_CALL_METHOD.TYPE",                          "WARNING" },

        { "CALL_DOMAIN_MISSING",                                    "Kan ikke behandle samtaleforespørsel: Samtaledomenet er ikke angitt i tilkoblingen." },
        { "CALL_DOMAIN_MISSING.MSGID",                              "WCS-04907" },
        { "CALL_DOMAIN_MISSING.CAUSE",                              "User has selected PSTN call method but has not supplied the call.domain property." },
        { "CALL_DOMAIN_MISSING.ACTION",                             "Ensure that correct call.domain has been supplied in connection/adf-config." },
        { "CALL_DOMAIN_MISSING.TYPE",                               "WARNING" },

        { "USER_NAME_MISSING",                                      "Kan ikke behandle samtaleforespørsel: Brukernavnet mangler eller er ikke angitt." },
        { "USER_NAME_MISSING.MSGID",                                "WCS-04908" },
        { "USER_NAME_MISSING.CAUSE",                                "User name is missing or it has not been provided." },
        { "USER_NAME_MISSING.ACTION",                               "Ensure that correct user name is provided, contact administrator." },
        { "USER_NAME_MISSING.TYPE",                                 "WARNING" },
    };

    /**
     * Each constant's value is exactly a key in contents. Renaming a key in one place without the
     * other makes the lookup throw MissingResourceException unless a parent bundle supplies that
     * key.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * These first six keys hold short labels and descriptions for the instant-message,
     * phone-conference and credential-change actions. None of them has placeholders.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * These five keys hold presence labels. STATUS_ERROR holds a "service not available" text
     * instead of a presence state.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two keys hold user-facing failure texts with no placeholder and no MSGID, CAUSE,
     * ACTION or TYPE companions.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Each warning below follows the same five-key pattern, and the constant names replace the dot
     * with an underscore. For example, NOT_A_SUBCLASS_MSGID holds "NOT_A_SUBCLASS.MSGID", which
     * maps to "WCS-04901". The base text takes one argument, the class name.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * In the instantiation-failure group, the base text takes the class name as {0}, and its MSGID
     * entry is WCS-04902.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * In this configuration group, the base text's {0} is filled with a namespace. The CAUSE and
     * ACTION entries name the rtcC:actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * In this profile group, {0} in the base text is the user whose profile could not be found.
     * The CAUSE entry ties the failure to the PSTN call method.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * This contact-information group also uses {0} for the user. Its ACTION entry points to the
     * ldap attribute named in the connection or adf-config.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * This base text has no placeholder, so MessageFormat ignores any arguments passed with it.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * This base text has no placeholder either. The ACTION entry names the call.domain property
     * that must be supplied.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * The last group ends at MSGID WCS-04908, and its base text takes no arguments. A new warning
     * needs all five rows in contents and, for typed access, five matching constants here.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * The TYPE value for this group, like every other TYPE in contents, is the string "WARNING".
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
