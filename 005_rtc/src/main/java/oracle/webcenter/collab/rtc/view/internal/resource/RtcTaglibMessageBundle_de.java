package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * German ListResourceBundle for the RTC tag library. ResourceBundle.getBundle selects it by the
 * "_de" suffix for German locales, and any key not present here is looked up in the parent bundle
 * of the same base name. Every key in the contents table must be spelled exactly like the base
 * bundle's key and the matching constant below, or the lookup falls through to the parent text or
 * fails with MissingResourceException.
 */
public class RtcTaglibMessageBundle_de extends ListResourceBundle {

    /**
     * Returns the shared table itself rather than a copy, so any caller that writes into the
     * returned array also changes the static table seen by every instance of this class.
     * ListResourceBundle calls this method once per instance and caches the key map it builds from
     * the result.
     */
    public Object[][] getContents() {
        return contents;
    }

    static Object[][] contents =
    new Object[][]{
    {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},  
    {"SEND_IM", "Sofortnachricht senden"},
    {"SEND_IM_DESCRIPTION", "Sendet eine Sofortnachricht"},
    {"START_PHONE_CONFERENCE", "Telefonkonferenz starten"},
    {"START_PHONE_CONFERENCE_DESCRIPTION", "Startet eine Telefonkonferenz"},
    {"CHANGE_EXTAPP_CREDENTIALS", "Zugangsdaten ändern"},
    {"CHANGE_EXTAPP_CRED_DESCRIPTION", "Ändert Zugangsdaten für externe Anwendung"},
    {"STATUS_AVAILABLE", "Verfügbar"},
    {"STATUS_AWAY", "Abwesend"},
    {"STATUS_DO_NOT_DISTURB", "Bitte nicht stören"},
    {"STATUS_OFFLINE", "Offline"},
    {"STATUS_ERROR", "Dienst nicht verfügbar"},
    {"FAILED_TO_INITIALIZE_CALL", "Initialisieren des Aufrufs nicht erfolgreich. Wenden Sie sich an den Systemadministrator."},
    {"FAILED_TO_INITIATE_ACTION", "Initialisieren der Aktion nicht erfolgreich. Wenden Sie sich an den Systemadministrator."},
    {"NOT_A_SUBCLASS", "RtcAction {0} wird nicht initialisiert, da sie keine Erweiterung von RtcAction ist"},
    {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
    {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
    {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
    {"NOT_A_SUBCLASS.TYPE", "WARNING"},
    {"RTCACTION_INSTANTIATION_FAILED", "RtcAction {0} konnte nicht initialisiert werden"},
    {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
    {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
    {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
    {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
    {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig enthält keine rtc-config-Details mit dem Namespace: {0}."},
    {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
    {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
    {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
    {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
    {"USER_PROFILE_MISSING", "Aufrufanforderung kann nicht verarbeitet werden: Benutzerprofil für Benutzer {0} nicht gefunden"},
    {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
    {"USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
    {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
    {"USER_PROFILE_MISSING.TYPE", "WARNING"},
    {"CONTACT_INFO_MISSING", "Aufrufanforderung kann nicht verarbeitet werden: Kontaktinformationen für Benutzer {0} nicht gefunden"},
    {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
    {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
    {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
    {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
    {"UNRECOGNIZED_CALL_METHOD", "Aufrufanforderung kann nicht verarbeitet werden: Angegebene Aufrufmethode nicht korrekt"},
    {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
    {"UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method."},
    {"UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
    {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
    {"CALL_DOMAIN_MISSING", "Aufrufanforderung kann nicht verarbeitet werden: Aufrufdomain in Verbindung nicht angegeben."},
    {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
    {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
    {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
    {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
    {"USER_NAME_MISSING", "Aufrufanforderung kann nicht verarbeitet werden: Benutzername fehlt oder nicht angegeben."},
    {"USER_NAME_MISSING.MSGID", "WCS-04908"},
    {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
    {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
    {"USER_NAME_MISSING.TYPE", "WARNING"},

           };
    /**
     * Key for oracle.core.ojdl.logging.MessageIdSuffixResourceBundle
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
    "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

    /**
     * Tooltip for "Send IM to participant" in Context Menu
     */
    public static final String SEND_IM =
    "SEND_IM";  // "Sofortnachricht senden"

    /**
     * Tooltip for "Send IM" in Send IM link
     */
    public static final String SEND_IM_DESCRIPTION =
    "SEND_IM_DESCRIPTION";  // "Sendet eine Sofortnachricht"

    /**
     * Tooltip for "Start Phone Conference" in Start Phone Conference link
     */
    public static final String START_PHONE_CONFERENCE =
    "START_PHONE_CONFERENCE";  // "Telefonkonferenz starten"

    /**
     * Tooltip for "Start Phone Conference" in Start Phone Conference link
     */
    public static final String START_PHONE_CONFERENCE_DESCRIPTION =
    "START_PHONE_CONFERENCE_DESCRIPTION";  // "Startet eine Telefonkonferenz"

    /**
     * Tooltip for "Change External Application Credentials" in Change External Application Credentials link
     */
    public static final String CHANGE_EXTAPP_CREDENTIALS =
    "CHANGE_EXTAPP_CREDENTIALS";  // "Zugangsdaten ändern"

    /**
     * Tooltip for "Change External Application Credentials" in Change External Application Credentials link
     */
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
    "CHANGE_EXTAPP_CRED_DESCRIPTION";  // "Ändert Zugangsdaten für externe Anwendung"

    /**
     * Status UI label for available media presence icon
     */
    public static final String STATUS_AVAILABLE =
    "STATUS_AVAILABLE";  // "Verfügbar"

    /**
     * Status UI label for away media presence icon
     */
    public static final String STATUS_AWAY =
    "STATUS_AWAY";  // "Abwesend"

    /**
     * Status UI label for do not disturb media presence icon
     */
    public static final String STATUS_DO_NOT_DISTURB =
    "STATUS_DO_NOT_DISTURB";  // "Bitte nicht stören"

    /**
     * Status UI label for offline media presence icon
     */
    public static final String STATUS_OFFLINE =
    "STATUS_OFFLINE";  // "Offline"

    /**
     * Tooltip for RTC Service not found.
     */
    public static final String STATUS_ERROR =
    "STATUS_ERROR";  // "Dienst nicht verfügbar"

    /**
     * Exception message for failed to initialize call
     */
    public static final String FAILED_TO_INITIALIZE_CALL =
    "FAILED_TO_INITIALIZE_CALL";  // "Initialisieren des Aufrufs nicht erfolgreich. Wenden Sie sich an den Systemadministrator."

    /**
     * Exception message for failed to initiate action
     */
    public static final String FAILED_TO_INITIATE_ACTION =
    "FAILED_TO_INITIATE_ACTION";  // "Initialisieren der Aktion nicht erfolgreich. Wenden Sie sich an den Systemadministrator."

    /**
     * Exception message for class not extending from RtcAction
     */
    public static final String NOT_A_SUBCLASS =
    "NOT_A_SUBCLASS";  // "RtcAction {0} wird nicht initialisiert, da sie keine Erweiterung von RtcAction ist"

    /**
     * Message Code ID For Exception message for class not extending from RtcAction
     */
    public static final String NOT_A_SUBCLASS_MSGID =
    "NOT_A_SUBCLASS.MSGID";  // "WCS-04901" 

    /**
     * CAUSE for exception message for class not extending from RtcAction
     */
    public static final String NOT_A_SUBCLASS_CAUSE =
    "NOT_A_SUBCLASS.CAUSE";  // "Specified class does not extend from RtcAction."

    /**
     * ACTION for exception message for class not extending from RtcAction
     */
    public static final String NOT_A_SUBCLASS_ACTION =
    "NOT_A_SUBCLASS.ACTION";  // "Ensure that the specified class is a proper subclass of RtcAction."

    /**
     * TYPE for exception message for class not extending from RtcAction
     */
    public static final String NOT_A_SUBCLASS_TYPE =
    "NOT_A_SUBCLASS.TYPE";  // "WARNING" 

    /**
     * Exception message for class of RtcAction type does not have default constructor or logic
     */
    public static final String RTCACTION_INSTANTIATION_FAILED =
    "RTCACTION_INSTANTIATION_FAILED";  // "RtcAction {0} konnte nicht initialisiert werden"

    /**
     * Message Code ID for Exception message for class of RtcAction type does not have default constructor or logic
     */
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID =
    "RTCACTION_INSTANTIATION_FAILED.MSGID";  // "WCS-04902" 

    /**
     * CAUSE for exception message for class of RtcAction type does not have default constructor or logic
     */
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE =
    "RTCACTION_INSTANTIATION_FAILED.CAUSE";  // "Unable to instantiate the supplied RtcAction subclass."

    /**
     * ACTION for exception message for class of RtcAction type does not have default constructor or logic
     */
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION =
    "RTCACTION_INSTANTIATION_FAILED.ACTION";  // "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."

    /**
     * TYPE for exception message for class of RtcAction type does not have default constructor or logic
     */
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
    "RTCACTION_INSTANTIATION_FAILED.TYPE";  // "WARNING" 

    /**
     * Exception message for if there is no Rtc Configuration specified in adf-config.xml
     */
    public static final String RTC_CONFIGURATION_EXCEPTION =
    "RTC_CONFIGURATION_EXCEPTION";  // "ADFConfig enthält keine rtc-config-Details mit dem Namespace: {0}."

    /**
     * Message Code ID For Exception message for if there is no Rtc Configuration specified in adf-config.xml
     */
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID =
    "RTC_CONFIGURATION_EXCEPTION.MSGID";  // "WCS-04903" 

    /**
     * CAUSE for exception message for if there is no Rtc Configuration specified in adf-config.xml
     */
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE =
    "RTC_CONFIGURATION_EXCEPTION.CAUSE";  // "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."

    /**
     * ACTION for exception message for if there is no Rtc Configuration specified in adf-config.xml
     */
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION =
    "RTC_CONFIGURATION_EXCEPTION.ACTION";  // "Ensure adf-config.xml file contains rtcC:actions tag."

    /**
     * TYPE for exception message for if there is no Rtc Configuration specified in adf-config.xml
     */
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE =
    "RTC_CONFIGURATION_EXCEPTION.TYPE";  // "WARNING" 

    /**
     * Exception message if the user profile is missing
     */
    public static final String USER_PROFILE_MISSING =
    "USER_PROFILE_MISSING";  // "Aufrufanforderung kann nicht verarbeitet werden: Benutzerprofil für Benutzer {0} nicht gefunden"

    /**
     * Message Code ID for Exception message if the user profile is missing
     */
    public static final String USER_PROFILE_MISSING_MSGID =
    "USER_PROFILE_MISSING.MSGID";  // "WCS-04904" 

    /**
     * CAUSE for exception message if the user profile is missing
     */
    public static final String USER_PROFILE_MISSING_CAUSE =
    "USER_PROFILE_MISSING.CAUSE";  // "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."

    /**
     * ACTION for exception message if the user profile is missing
     */
    public static final String USER_PROFILE_MISSING_ACTION =
    "USER_PROFILE_MISSING.ACTION";  // "Ensure that the user profile exists in the system."

    /**
     * TYPE for exception message if the user profile is missing
     */
    public static final String USER_PROFILE_MISSING_TYPE =
    "USER_PROFILE_MISSING.TYPE";  // "WARNING" 

    /**
     * Exception message if contact information is missing for a given user
     */
    public static final String CONTACT_INFO_MISSING =
    "CONTACT_INFO_MISSING";  // "Aufrufanforderung kann nicht verarbeitet werden: Kontaktinformationen für Benutzer {0} nicht gefunden"

    /**
     * Message Code ID for Exception message if contact information is missing for a given user
     */
    public static final String CONTACT_INFO_MISSING_MSGID =
    "CONTACT_INFO_MISSING.MSGID";  // "WCS-04905" 

    /**
     * CAUSE for exception message if contact information is missing for a given user
     */
    public static final String CONTACT_INFO_MISSING_CAUSE =
    "CONTACT_INFO_MISSING.CAUSE";  // "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."

    /**
     * ACTION for exception message if contact information is missing for a given user
     */
    public static final String CONTACT_INFO_MISSING_ACTION =
    "CONTACT_INFO_MISSING.ACTION";  // "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."

    /**
     * TYPE for exception message if contact information is missing for a given user
     */
    public static final String CONTACT_INFO_MISSING_TYPE =
    "CONTACT_INFO_MISSING.TYPE";  // "WARNING" 

    /**
     * Exception message if user has supplied an incorrect call method
     */
    public static final String UNRECOGNIZED_CALL_METHOD =
    "UNRECOGNIZED_CALL_METHOD";  // "Aufrufanforderung kann nicht verarbeitet werden: Angegebene Aufrufmethode nicht korrekt"

    /**
     * Message Code ID For Exception message if user has supplied an incorrect call method
     */
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID =
    "UNRECOGNIZED_CALL_METHOD.MSGID";  // "WCS-04906" 

    /**
     * CAUSE for exception message if user has supplied an incorrect call method
     */
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE =
    "UNRECOGNIZED_CALL_METHOD.CAUSE";  // "User has supplied an incorrect call method."

    /**
     * ACTION for exception message if user has supplied an incorrect call method
     */
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION =
    "UNRECOGNIZED_CALL_METHOD.ACTION";  // "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."

    /**
     * TYPE for exception message if user has supplied an incorrect call method
     */
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE =
    "UNRECOGNIZED_CALL_METHOD.TYPE";  // "WARNING" 

    /**
     * Exception message if user has not supplied the call.domain property
     */
    public static final String CALL_DOMAIN_MISSING =
    "CALL_DOMAIN_MISSING";  // "Aufrufanforderung kann nicht verarbeitet werden: Aufrufdomain in Verbindung nicht angegeben."

    /**
     * Message Code ID for Exception message if user has not supplied the call.domain property
     */
    public static final String CALL_DOMAIN_MISSING_MSGID =
    "CALL_DOMAIN_MISSING.MSGID";  // "WCS-04907" 

    /**
     * CAUSE for exception message if user has not supplied the call.domain property
     */
    public static final String CALL_DOMAIN_MISSING_CAUSE =
    "CALL_DOMAIN_MISSING.CAUSE";  // "User has selected PSTN call method but has not supplied the call.domain property."

    /**
     * ACTION for exception message if user has not supplied the call.domain property
     */
    public static final String CALL_DOMAIN_MISSING_ACTION =
    "CALL_DOMAIN_MISSING.ACTION";  // "Ensure that correct call.domain has been supplied in connection/adf-config."

    /**
     * TYPE for exception message if user has not supplied the call.domain property
     */
    public static final String CALL_DOMAIN_MISSING_TYPE =
    "CALL_DOMAIN_MISSING.TYPE";  // "WARNING" 

    /**
     * Exception message if user name is missing for a user
     */
    public static final String USER_NAME_MISSING =
    "USER_NAME_MISSING";  // "Aufrufanforderung kann nicht verarbeitet werden: Benutzername fehlt oder nicht angegeben."

    /**
     * Message Code ID for Exception message if user name is missing for a user
     */
    public static final String USER_NAME_MISSING_MSGID =
    "USER_NAME_MISSING.MSGID";  // "WCS-04908" 

    /**
     * CAUSE for exception message if user name is missing for a user
     */
    public static final String USER_NAME_MISSING_CAUSE =
    "USER_NAME_MISSING.CAUSE";  // "User name is missing or it has not been provided."

    /**
     * ACTION for exception message if user name is missing for a user
     */
    public static final String USER_NAME_MISSING_ACTION =
    "USER_NAME_MISSING.ACTION";  // "Ensure that correct user name is provided, contact administrator."

    /**
     * TYPE for exception message if user name is missing for a user
     */
    public static final String USER_NAME_MISSING_TYPE =
    "USER_NAME_MISSING.TYPE";  // "WARNING" 

}
