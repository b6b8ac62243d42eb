/*
 * Supplies Danish text for the real-time collaboration tag library as a standard Java list
 * resource bundle, mapping string keys to display strings and message metadata. Lookups go through
 * ResourceBundle, which reads the static contents table once through getContents. The table holds
 * short labels for instant messaging, phone conferences, credentials and presence states, then
 * eight warning messages that each carry a block of suffixed keys. A string constant is declared
 * for every key, so callers can look entries up without retyping key literals.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _da suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle selects
 * this class for a Danish locale; any key not found here is looked up in the parent bundle that
 * getBundle chains in, if there is one.
 */
public class RtcTaglibMessageBundle_da extends ListResourceBundle {
    /**
     * ListResourceBundle calls this the first time a key is looked up and copies the rows into its
     * own lookup table, so later edits to contents are not seen by an already loaded bundle
     * instance.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy; every row must be a
        // two-element array whose first element is a String key, or building the lookup table
        // fails with a ClassCastException.
        return contents;
    }

    /**
     * Each row is {key, value}; if a key appeared twice, the later row would win when the table is
     * built. The first row uses a class-name-shaped key with value "true" instead of display text.
     * Then come thirteen plain labels, from SEND_IM to FAILED_TO_INITIATE_ACTION, and eight
     * message groups of five rows each: the base text plus .MSGID, .CAUSE, .ACTION and .TYPE. Only
     * the base texts are Danish; the cause and action texts are English. {0} marks a MessageFormat
     * argument, e.g. "Kunne ikke initialisere RtcAction {0}" formatted with "X" gives "Kunne ikke
     * initialisere RtcAction X".
     */
    static Object[][] contents = new Object[][] 
    {
        { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" }, 
        {
            "SEND_IM",                              "Send en meddelelse via Instant Messaging" } 
        ,
        {
            "SEND_IM_DESCRIPTION",              "Sender en meddelelse via Instant Messaging" } 
        , 
        {
            "START_PHONE_CONFERENCE",                              "Start telefonkonference" } 
        ,
        { 
            "START_PHONE_CONFERENCE_DESCRIPTION",              "Starter en telefonkonference" } 
        ,
        { 
            "CHANGE_EXTAPP_CREDENTIALS",                              "Ændr ID-oplysninger" } 
        ,
        { 
            "CHANGE_EXTAPP_CRED_DESCRIPTION",              "Ændrer ID-oplysninger for ekstern applikation" } 
        ,
        { 
            "STATUS_AVAILABLE",                              "Tilgængelig" } 
        ,
        { 
            "STATUS_AWAY",                              "Ikke til stede" } 
        ,
        { 
            "STATUS_DO_NOT_DISTURB",                              "Vil ikke forstyrres" } 
        ,
        { 
            "STATUS_OFFLINE",                              "Offline" } 
        ,
        { 
            "STATUS_ERROR",                              "Service er ikke tilgængelig" } 
        ,
        { 
            "FAILED_TO_INITIALIZE_CALL",                              "Initialisering af kald fejlede. Kontakt systemadministratoren for at få flere detaljer." } 
        ,
        { 
            "FAILED_TO_INITIATE_ACTION",                              "Kunne ikke initialisere handling. Kontakt systemadministratoren for at få flere detaljer." } 
        ,
        { 
            "NOT_A_SUBCLASS",                              "RtcAction {0} er ikke initialiseret, da det ikke stammer fra RtcAction" } 
        ,
        { 
            "NOT_A_SUBCLASS.MSGID",                              "WCS-04901" } 
        ,
        { 
            "NOT_A_SUBCLASS.CAUSE",                              "Specified class does not extend from RtcAction." } 
        ,
        { 
            "NOT_A_SUBCLASS.ACTION",                              "Ensure that the specified class is a proper subclass of RtcAction." } 
        ,
        { 
            "NOT_A_SUBCLASS.TYPE",                              "WARNING" } 
        ,
        { 
            "RTCACTION_INSTANTIATION_FAILED",                              "Kunne ikke initialisere RtcAction {0}" } 
        ,
        { 
            "RTCACTION_INSTANTIATION_FAILED.MSGID",                              "WCS-04902" } 
        ,
        { 
            "RTCACTION_INSTANTIATION_FAILED.CAUSE",                              "Unable to instantiate the supplied RtcAction subclass." } 
        ,
        { 
            "RTCACTION_INSTANTIATION_FAILED.ACTION",                              "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." } 
        ,
        { 
            "RTCACTION_INSTANTIATION_FAILED.TYPE",                              "WARNING" } 
        ,
        { 
            "RTC_CONFIGURATION_EXCEPTION",                              "ADFConfig indeholder ikke rtc-config-detaljer med navneområdet: {0}." } 
        ,
        { 
            "RTC_CONFIGURATION_EXCEPTION.MSGID",                              "WCS-04903" } 
        ,
        { 
            "RTC_CONFIGURATION_EXCEPTION.CAUSE",                              "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." } 
        ,
        { 
            "RTC_CONFIGURATION_EXCEPTION.ACTION",                              "Ensure adf-config.xml file contains rtcC:actions tag." } 
        ,
        { 
            "RTC_CONFIGURATION_EXCEPTION.TYPE",                              "WARNING" } 
        ,
        { 
            "USER_PROFILE_MISSING",                              "Kan ikke behandle anmodning om kald: Brugerprofil for brugeren {0} blev ikke fundet" } 
        ,
        { 
            "USER_PROFILE_MISSING.MSGID",                              "WCS-04904" } 
        ,
        { 
            "USER_PROFILE_MISSING.CAUSE",                              "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." } 
        ,
        { 
            "USER_PROFILE_MISSING.ACTION",                              "Ensure that the user profile exists in the system." } 
        ,
        { 
            "USER_PROFILE_MISSING.TYPE",                              "WARNING" } 
        ,
        {
            "CONTACT_INFO_MISSING",                              "Kan ikke behandle anmodning om kald: Kontaktoplysninger for brugeren {0} blev ikke fundet" } 
        ,
        { 
            "CONTACT_INFO_MISSING.MSGID",                              "WCS-04905" } 
        ,
        { 
            "CONTACT_INFO_MISSING.CAUSE",                              "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." } 
        ,
        { 
            "CONTACT_INFO_MISSING.ACTION",                              "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." } 
        ,
        { 
            "CONTACT_INFO_MISSING.TYPE",                              "WARNING" } 
        ,
        {
            "UNRECOGNIZED_CALL_METHOD",                              "Kan ikke behandle anmodning om kald: Forkert kald-metode er angivet" } 
        ,
        { 
            "UNRECOGNIZED_CALL_METHOD.MSGID",                              "WCS-04906" } 
        ,
        { 
            "UNRECOGNIZED_CALL_METHOD.CAUSE",                              "User has supplied an incorrect call method." } 
        ,
        { 
            "UNRECOGNIZED_CALL_METHOD.ACTION",                              "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." } 
        ,
        { 
            "UNRECOGNIZED_CALL_METHOD.TYPE",                              "WARNING" } 
        ,
        {
            "CALL_DOMAIN_MISSING",                              "Kan ikke behandle anmodning om kald: Domæne for kald er ikke angivet i forbindelsen." } 
        ,
        { 
            "CALL_DOMAIN_MISSING.MSGID",                              "WCS-04907" } 
        ,
        { 
            "CALL_DOMAIN_MISSING.CAUSE",                              "User has selected PSTN call method but has not supplied the call.domain property." } 
        ,
        { 
            "CALL_DOMAIN_MISSING.ACTION",                              "Ensure that correct call.domain has been supplied in connection/adf-config." } 
        ,
        { 
            "CALL_DOMAIN_MISSING.TYPE",                              "WARNING" } 
        , 
        {
            "USER_NAME_MISSING",                              "Kan ikke behandle anmodning om kald: Brugernavn mangler eller er ikke angivet." } 
        ,
        { 
            "USER_NAME_MISSING.MSGID",                              "WCS-04908" } 
        ,
        { 
            "USER_NAME_MISSING.CAUSE",                              "User name is missing or it has not been provided." } 
        ,
        { 
            "USER_NAME_MISSING.ACTION",                              "Ensure that correct user name is provided, contact administrator." } 
        ,
            { "USER_NAME_MISSING.TYPE", "WARNING" }
    } 
    /**
     * The message ids run consecutively from WCS-04901 to WCS-04908 in table order, and every
     * .TYPE value is WARNING; a new message group needs all five rows and a matching constant
     * block below.
     */
    ;


    /**
     * This constant repeats the first key string exactly; the constants below it follow the same
     * table order, one per row, 54 in all.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Each constant name is its key with dots turned into underscores, and its value is the key
     * unchanged; getString(SEND_IM) here returns "Send en meddelelse via Instant Messaging".
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * Five presence keys; STATUS_ERROR maps to a service-unavailable text, not to a presence state
     * of its own.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two keys have no suffixed rows, so they carry no message id, cause, action or type.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Start of the first five-key group. Only the base key holds translated text with a {0}
     * placeholder; NOT_A_SUBCLASS_MSGID resolves to "NOT_A_SUBCLASS.MSGID", whose value is
     * "WCS-04901".
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * Same five-key layout, id WCS-04902. Its base text takes the class name as {0}.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * Group with id WCS-04903. Its base text takes the missing namespace as {0}, and its cause
     * text quotes the tag name in single quotes.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * Group with id WCS-04904. {0} in the base text is the user whose profile was not found.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * Group with id WCS-04905. {0} is again the user, here the one whose contact details are
     * missing.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * Group with id WCS-04906. Its base text takes no argument, so it can be shown without
     * formatting.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * Group with id WCS-04907. It has no placeholder, and its action text names the call.domain
     * property.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * Last group, id WCS-04908, also without a placeholder.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * The final constant matches the last table row, so the constants and the rows line up one to
     * one from top to bottom.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
