/*
 * Supplies French text for instant-message, phone-conference, presence-status and call-error
 * messages as a java.util.ListResourceBundle. getContents hands the key/value table to the
 * ResourceBundle machinery, which looks strings up by key. The table holds plain labels and status
 * names first. After them come several error messages, each followed by entries whose keys add the
 * suffixes .MSGID, .CAUSE, .ACTION and .TYPE. Each key in the table has a matching public String
 * constant, so callers can name entries without typing literals, and each constant must equal its
 * key exactly. Messages containing {0} are patterns meant for java.text.MessageFormat.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in _fr, ResourceBundle.getBundle picks this class for French locales
 * when asked for the base name RtcTaglibMessageBundle in this package. A key that is misspelled in
 * a getString call makes that call throw MissingResourceException.
 */
public class RtcTaglibMessageBundle_fr extends ListResourceBundle {

    /**
     * Returns the static array itself, not a copy. ListResourceBundle reads this array when it
     * first builds its lookup table. A null key or null value in any row makes that step throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a two-element {key, value} pair. In messages that carry {0}, apostrophes are
     * doubled, as in L''initialisation, because MessageFormat reads '' as one literal apostrophe;
     * a single apostrophe there would open a quoted span and the placeholder would print as plain
     * text. For example, formatting NOT_A_SUBCLASS with the argument MyAction yields
     * "L'initialisation de la sous-classe RtcAction MyAction est impossible ...". The .CAUSE and
     * .ACTION values are English text, while the main messages are French.
     */
    static Object[][] contents = {
        { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },
        
        { "SEND_IM", "Envoyer un message instantané" },
        { "SEND_IM_DESCRIPTION", "Envoie un message instantané" },
        { "START_PHONE_CONFERENCE", "Démarrer une conférence téléphonique" },
        { "START_PHONE_CONFERENCE_DESCRIPTION", "Démarre une conférence téléphonique" },
        { "CHANGE_EXTAPP_CREDENTIALS", "Modifier les informations d\'identification et de connexion" },
        { "CHANGE_EXTAPP_CRED_DESCRIPTION", "Modifie les informations d\'identification et de connexion de l\'application externe" },
        
        { "STATUS_AVAILABLE", "Disponible" },
        { "STATUS_AWAY", "Absent" },
        { "STATUS_DO_NOT_DISTURB", "Ne pas déranger" },
        { "STATUS_OFFLINE", "Hors ligne" },
        { "STATUS_ERROR", "Service non disponible" },
        { "FAILED_TO_INITIALIZE_CALL", "Echec de l\'initialisation de l\'appel, contactez l\'administrateur système pour plus de détails." },
        { "FAILED_TO_INITIATE_ACTION", "Echec de l\'initiation de l\'action. Pour plus de détails, contactez l\'administrateur système." },
        
        { "NOT_A_SUBCLASS", "L\'\'initialisation de la sous-classe RtcAction {0} est impossible car elle ne s\'\'étend pas à partir de la classe RtcAction" },
        { "NOT_A_SUBCLASS.MSGID",  "WCS-04901" },
        {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
        {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
        {"NOT_A_SUBCLASS.TYPE", "WARNING"},
        { "RTCACTION_INSTANTIATION_FAILED", "Echec de l\'\'initialisation de la classe RtcAction {0}" },
        { "RTCACTION_INSTANTIATION_FAILED.MSGID",  "WCS-04902" },
        {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
        {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
        {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
        { "RTC_CONFIGURATION_EXCEPTION", "ADFConfig ne contient aucune information rtc-config avec l\'\'espace de noms : {0}." },
        { "RTC_CONFIGURATION_EXCEPTION.MSGID",  "WCS-04903" },
        {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
        {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
        {   "USER_PROFILE_MISSING", "Impossible de traiter la demande d\'\'appel : le profil de l\'\'utilisateur {0} est introuvable" },
        {   "USER_PROFILE_MISSING.MSGID", "WCS-04904" },
        {"USER_PROFILE_MISSING.CAUSE",  "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
        { "USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system." },
        { "USER_PROFILE_MISSING.TYPE", "WARNING" },
        {   "CONTACT_INFO_MISSING", "Impossible de traiter la demande d\'\'appel : les coordonnées de l\'\'utilisateur {0} sont introuvables" },
        {   "CONTACT_INFO_MISSING.MSGID", "WCS-04905" },
        {"CONTACT_INFO_MISSING.CAUSE",  "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
        { "CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
        { "CONTACT_INFO_MISSING.TYPE", "WARNING" },
        {   "UNRECOGNIZED_CALL_METHOD", "Impossible de traiter la demande d\'appel : la méthode d\'appel fournie est incorrecte" },
        {   "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906" },
        {"UNRECOGNIZED_CALL_METHOD.CAUSE",  "User has supplied an incorrect call method." },
        { "UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
        { "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING" },
        {   "CALL_DOMAIN_MISSING", "Impossible de traiter la demande d\'appel : le domaine d'appel n\'est pas indiqué dans la connexion." },
        {   "CALL_DOMAIN_MISSING.MSGID", "WCS-04907" },
        {"CALL_DOMAIN_MISSING.CAUSE",  "User has selected PSTN call method but has not supplied the call.domain property." },
        { "CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config." },
        { "CALL_DOMAIN_MISSING.TYPE", "WARNING" },
        {   "USER_NAME_MISSING", "Impossible de traiter la demande d\'appel : le nom utilisateur est manquant ou non fourni." },
        {   "USER_NAME_MISSING.MSGID", "WCS-04908" },
        {"USER_NAME_MISSING.CAUSE",  "User name is missing or it has not been provided." },
        { "USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator." },
        { "USER_NAME_MISSING.TYPE", "WARNING" }
    };


    /**
     * Key of the first table entry, whose value is the string "true" rather than user-facing text.
     * The line break only splits the declaration; the value is the single literal shown.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
        "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Keys for action labels and their descriptions. For example, getString(SEND_IM) returns
     * "Envoyer un message instantané", and SEND_IM_DESCRIPTION returns the shorter third-person
     * form "Envoie un message instantané".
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
     * Keys for presence states. STATUS_ERROR maps to "Service non disponible" rather than to a
     * user state, so it is the text to show when the status itself cannot be read.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";    
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";

    /**
     * Start of the first message group. Each group has the message key plus four suffixed keys,
     * and those five entries sit next to each other in the table.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * The concatenation of two literals is a constant expression, so this field holds exactly
     * "NOT_A_SUBCLASS.MSGID". That matches the table key whose value is "WCS-04901". The same
     * pattern gives every suffixed constant below.
     */
    public static final String NOT_A_SUBCLASS_MSGID =
        "NOT_A_SUBCLASS" + ".MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE =
        "NOT_A_SUBCLASS" + ".CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION =
        "NOT_A_SUBCLASS" + ".ACTION";
    public static final String NOT_A_SUBCLASS_TYPE =
        "NOT_A_SUBCLASS" + ".TYPE";

    /**
     * The message takes one argument, {0}, placed after "classe RtcAction". Its group's MSGID is
     * WCS-04902 and its TYPE is WARNING, the same TYPE as the other groups.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED =
        "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID =
        "RTCACTION_INSTANTIATION_FAILED" + ".MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE =
        "RTCACTION_INSTANTIATION_FAILED" + ".CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION =
        "RTCACTION_INSTANTIATION_FAILED" + ".ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
        "RTCACTION_INSTANTIATION_FAILED" + ".TYPE";

    /**
     * The {0} argument is placed after "espace de noms :" in the French text. The matching .ACTION
     * entry points to an rtcC:actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION =
        "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID =
        "RTC_CONFIGURATION_EXCEPTION" + ".MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE =
        "RTC_CONFIGURATION_EXCEPTION" + ".CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION =
        "RTC_CONFIGURATION_EXCEPTION" + ".ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE =
        "RTC_CONFIGURATION_EXCEPTION" + ".TYPE";
    
    /**
     * The {0} argument is inserted after "l'utilisateur" once MessageFormat has reduced the
     * doubled apostrophes. This group's MSGID is WCS-04904.
     */
    public static final String USER_PROFILE_MISSING =
        "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID =
        "USER_PROFILE_MISSING" + ".MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE =
        "USER_PROFILE_MISSING" + ".CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION =
            "USER_PROFILE_MISSING" + ".ACTION";
    public static final String USER_PROFILE_MISSING_TYPE =
        "USER_PROFILE_MISSING" + ".TYPE"; 
    
    /**
     * This group has the same shape as USER_PROFILE_MISSING: one {0} argument for the user and
     * doubled apostrophes in the message. Its MSGID is WCS-04905.
     */
    public static final String CONTACT_INFO_MISSING =
        "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID =
        "CONTACT_INFO_MISSING" + ".MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE =
        "CONTACT_INFO_MISSING" + ".CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION =
            "CONTACT_INFO_MISSING" + ".ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE =
        "CONTACT_INFO_MISSING" + ".TYPE"; 
    
    /**
     * This message has no placeholder, so it takes no argument, and its apostrophes are written
     * single rather than doubled. Its MSGID is WCS-04906.
     */
    public static final String UNRECOGNIZED_CALL_METHOD =
        "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID =
        "UNRECOGNIZED_CALL_METHOD" + ".MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE =
        "UNRECOGNIZED_CALL_METHOD" + ".CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION =
        "UNRECOGNIZED_CALL_METHOD" + ".ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE =
        "UNRECOGNIZED_CALL_METHOD" + ".TYPE";
    
    /**
     * This message has no placeholder. Its .ACTION text names the call.domain property as the
     * setting to supply. The MSGID is WCS-04907.
     */
    public static final String CALL_DOMAIN_MISSING =
        "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID =
        "CALL_DOMAIN_MISSING" + ".MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE =
        "CALL_DOMAIN_MISSING" + ".CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION =
        "CALL_DOMAIN_MISSING" + ".ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE =
        "CALL_DOMAIN_MISSING" + ".TYPE";
    
    /**
     * This is the last group, with MSGID WCS-04908. Its message has no placeholder, and its five
     * constants end the set of keys that mirror the table.
     */
    public static final String USER_NAME_MISSING =
        "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID =
        "USER_NAME_MISSING" + ".MSGID";
    public static final String USER_NAME_MISSING_CAUSE =
        "USER_NAME_MISSING" + ".CAUSE";
    public static final String USER_NAME_MISSING_ACTION =
        "USER_NAME_MISSING" + ".ACTION";
    public static final String USER_NAME_MISSING_TYPE =
        "USER_NAME_MISSING" + ".TYPE";
    
}
