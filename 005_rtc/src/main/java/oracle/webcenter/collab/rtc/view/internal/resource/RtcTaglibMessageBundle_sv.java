/*
 * Supplies Swedish text for a resource bundle by handing ListResourceBundle a fixed table of
 * key/value rows, and exposes each row key as a String constant so callers can look entries up
 * without typing literals. ListResourceBundle calls getContents to build its key map, after which
 * getString or getObject with one of the constants below returns the matching value.
 * ResourceBundle.getBundle picks this class for Swedish locales by the _sv suffix of its name.
 * Rows are either plain labels and status texts, or message groups where a base key holds the
 * user-facing text and sibling keys with .MSGID, .CAUSE, .ACTION and .TYPE suffixes hold an
 * identifier, a cause, a remedy and a severity. The table and the constants are separate lists, so
 * each key must be added to both.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Swedish resource bundle for RTC Taglib module
 *
 */
public class RtcTaglibMessageBundle_sv extends ListResourceBundle {
    /**
     * Returns the contents of the resource bundle as a two dimensional array
     * 
     * @return array containing bundle keys and values
     */
    @Override
    public Object[][] getContents() {
        // Returns the static contents array itself, not a copy, so every instance of this bundle
        // shares one table. ListResourceBundle reads it when it builds its key map, and each row
        // must be a two-element array holding a String key and a non-null value, or that build
        // fails with an exception. Because the keys go into a map, a key listed twice keeps only
        // one of its values, so a new row needs a key not already in the table.
        return contents;
    }

    /**
     * The actual content in swedish
     */
    static Object[][] contents =
    { { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "SEND_IM", "Skicka direktmeddelande" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "SEND_IM_DESCRIPTION", "Skicka ett direktmeddelande" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "START_PHONE_CONFERENCE", "Starta telefonkonferens" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "START_PHONE_CONFERENCE_DESCRIPTION", "Starta en telefonkonferens" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CHANGE_EXTAPP_CREDENTIALS", "Ändra inloggningsuppgifter" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CHANGE_EXTAPP_CRED_DESCRIPTION", "Ändra inloggningsuppgifterna för en extern applikation" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "STATUS_AVAILABLE", "Tillgängligt" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "STATUS_AWAY", "Inte vid datorn" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "STATUS_DO_NOT_DISTURB", "Vill ej bli störd" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "STATUS_OFFLINE", "Offline" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "STATUS_ERROR", "Tjänsten är inte tillgänglig" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "FAILED_TO_INITIALIZE_CALL", "Anropsinitiering utfördes inte. Kontakta systemadministratören för mer information." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "FAILED_TO_INITIATE_ACTION", "Kunde inte initiera åtgärden. Kontakta systemadministratören om du vill veta mer." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "NOT_A_SUBCLASS", "Initierar inte RtcAction {0} eftersom den inte utökar RtcAction" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "NOT_A_SUBCLASS.MSGID", "WCS-04901" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "NOT_A_SUBCLASS.ACTION",
        "Ensure that the specified class is a proper subclass of RtcAction." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "NOT_A_SUBCLASS.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTCACTION_INSTANTIATION_FAILED", "Kunde inte initiera MDSInstance [{0}]" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTCACTION_INSTANTIATION_FAILED.CAUSE",
        "Unable to instantiate the supplied RtcAction subclass." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTCACTION_INSTANTIATION_FAILED.ACTION",
        "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTC_CONFIGURATION_EXCEPTION", "ADFConfig innehåller inga detaljer om rtc-config med namnutrymmet {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTC_CONFIGURATION_EXCEPTION.CAUSE",
        "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTC_CONFIGURATION_EXCEPTION.ACTION",
        "Ensure adf-config.xml file contains rtcC:actions tag." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_PROFILE_MISSING", "Kunde inte bearbeta anropsbegäran: kan inte hitta användarprofilen för användaren {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_PROFILE_MISSING.MSGID", "WCS-04904" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_PROFILE_MISSING.CAUSE",
        "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_PROFILE_MISSING.ACTION",
        "Ensure that the user profile exists in the system." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_PROFILE_MISSING.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CONTACT_INFO_MISSING", "Kunde inte bearbeta anropsbegäran: kan inte hitta kontaktinformationen för användaren {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CONTACT_INFO_MISSING.MSGID", "WCS-04905" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CONTACT_INFO_MISSING.CAUSE",
        "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CONTACT_INFO_MISSING.ACTION",
        "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CONTACT_INFO_MISSING.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "UNRECOGNIZED_CALL_METHOD", "Kunde inte bearbeta anropsbegäran: fel anropsmetod har angetts" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "UNRECOGNIZED_CALL_METHOD.CAUSE",
        "User has supplied an incorrect call method." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "UNRECOGNIZED_CALL_METHOD.ACTION",
        "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CALL_DOMAIN_MISSING", "Kunde inte bearbeta anropsbegäran: anropsdomän är inte angiven i anslutningen." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CALL_DOMAIN_MISSING.MSGID", "WCS-04907" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CALL_DOMAIN_MISSING.CAUSE",
        "User has selected PSTN call method but has not supplied the call.domain property." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CALL_DOMAIN_MISSING.ACTION",
        "Ensure that correct call.domain has been supplied in connection/adf-config." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "CALL_DOMAIN_MISSING.TYPE", "WARNING" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_NAME_MISSING", "Kan inte bearbeta samtalsbegäran: Användarnamnet saknas eller har inte angetts." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_NAME_MISSING.MSGID", "WCS-04908" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_NAME_MISSING.CAUSE",
        "User name is missing or it has not been provided." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_NAME_MISSING.ACTION",
        "Ensure that correct user name is provided, contact administrator." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "USER_NAME_MISSING.TYPE", "WARNING" } }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Keys of the bundle entries
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Each constant's value is a key that has a row in contents. A constant whose key has no row
     * makes getString throw MissingResourceException, unless a parent bundle in the same family
     * defines that key.
     */
    public static final String SEND_IM = "SEND_IM";
    /**
     * Pairs with SEND_IM. The label row holds a short command text and this row holds a fuller
     * sentence for the same action. The START_PHONE_CONFERENCE and CHANGE_EXTAPP pairs below
     * follow the same layout.
     */
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * These five keys hold display strings for presence states. Each is a single row with no
     * suffixed siblings, so only the base key resolves in this bundle.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * FAILED_TO_INITIALIZE_CALL and FAILED_TO_INITIATE_ACTION have no .MSGID, .CAUSE, .ACTION or
     * .TYPE rows, unlike the groups that follow. A lookup of a suffixed key for either of them
     * finds nothing in this bundle.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Starts the first five-key message group. The Java names swap the dot for an underscore:
     * NOT_A_SUBCLASS_MSGID maps to the key "NOT_A_SUBCLASS.MSGID", whose row value is "WCS-04901".
     * All eight groups follow this pattern, and their ids run from WCS-04901 to WCS-04908 in table
     * order.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    /**
     * The .TYPE rows hold a severity string, and every group in this table uses WARNING. The
     * .CAUSE and .ACTION rows are plain text with no placeholders.
     */
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * The base text for this key contains {0}, a MessageFormat placeholder. Formatting it with one
     * argument, such as a class name, puts that argument where {0} stands. Formatting it with no
     * arguments leaves the literal {0} in the output.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * RTC_CONFIGURATION_EXCEPTION also takes one argument in its base text. Its CAUSE and ACTION
     * rows refer to the rtcC:actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * USER_PROFILE_MISSING and CONTACT_INFO_MISSING each fill {0} with the user the call request
     * concerns. Their CAUSE rows tie both to the PSTN call method.
     */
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
     * The base texts for UNRECOGNIZED_CALL_METHOD and CALL_DOMAIN_MISSING have no placeholder, so
     * they format to the same text whatever arguments are passed.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * The CALL_DOMAIN_MISSING rows name the call.domain property, to be set in the connection or
     * adf-config.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * USER_NAME_MISSING is the last group in contents, and its base text has no placeholder. A new
     * group needs its base key and all four suffixed keys added both as rows in contents and as
     * constants here, keeping the dot-to-underscore naming.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * A .TYPE constant with no matching row would only fail at lookup time, not at compile time.
     * Check each new constant's string against the table.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
