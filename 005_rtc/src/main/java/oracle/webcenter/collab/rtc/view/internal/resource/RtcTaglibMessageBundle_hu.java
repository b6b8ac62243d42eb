/*
 * Supplies Hungarian text for the RTC tag library's messages as a ListResourceBundle, keyed by the
 * string constants declared below. getContents hands the static contents table to the JDK bundle
 * machinery, which turns it into its own key-to-value lookup. Plain UI labels and status names
 * have one entry each. Each logged error has a base message plus four entries whose keys add the
 * suffixes .MSGID, .CAUSE, .ACTION and .TYPE. The leading MessageIdSuffixResourceBundle entry set
 * to "true" marks that suffix layout for the logging side that reads the bundle.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Hungarian locale because of the _hu suffix on
 * the shared base name; keys missing here are looked up in the parent bundle chain instead.
 */
public class RtcTaglibMessageBundle_hu extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
     * map, so later edits to contents are not seen by an already-loaded bundle. Every row must be
     * a two-element {String key, value} pair with neither part null. If a key appears twice, the
     * later row silently replaces the earlier one.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle is built from the same rows.
        return contents;
    }

    /* Begin RTC Taglib Messages */

    static Object[][] contents =
    { { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },
      { "SEND_IM", "Csevegőüzenet küldése" },
      { "SEND_IM_DESCRIPTION",
        "Csevegőüzenet küldése" },
      { "START_PHONE_CONFERENCE", "Telefonos konferencia indítása" }, { "START_PHONE_CONFERENCE_DESCRIPTION", "Telefonos konferencia indítása" },
      { "CHANGE_EXTAPP_CREDENTIALS", "Hitelesítőadatok módosítása" }, { "CHANGE_EXTAPP_CRED_DESCRIPTION", "Külső alkalmazás hitelesítőadatainak módosítása" },
      { "STATUS_AVAILABLE", "Elérhető" }, { "STATUS_AWAY", "Távol van" }, { "STATUS_DO_NOT_DISTURB", "Nem szabad zavarni" }, { "STATUS_OFFLINE", "Kapcsolat nélküli" }, { "STATUS_ERROR", "A szolgáltatás nem érhető el" }, { "FAILED_TO_INITIALIZE_CALL", "A hívás inicializálása sikertelen, kérje a rendszergazda segítségét." }, { "FAILED_TO_INITIATE_ACTION", "A művelet inicializálása sikertelen, kérje a rendszergazda segítségét." }, { "NOT_A_SUBCLASS", "Nem kerül sor a(z) {0} RtcAction inicializálására, mert az nem az RtcAction kiterjesztése." }, { "NOT_A_SUBCLASS.MSGID", "WCS-04901" },
      { "NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction." },
      { "NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction." },
      { "NOT_A_SUBCLASS.TYPE", "WARNING" },

      { "RTCACTION_INSTANTIATION_FAILED", "Sikertelen a(z) {0} RtcAction inicializálása." }, { "RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902" },
      { "RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass." },
      { "RTCACTION_INSTANTIATION_FAILED.ACTION",
        "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
      { "RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING" },

      { "RTC_CONFIGURATION_EXCEPTION", "Az ADFConfig nem tartalmaz rtc-config adatokat {0} névterülethez." }, { "RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903" },
      { "RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
      { "RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag." },
      { "RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING" },

      { "USER_PROFILE_MISSING", "Nem dolgozható fel a híváskérés, mert nem található {0} felhasználói profilja." }, { "USER_PROFILE_MISSING.MSGID", "WCS-04904" },
      { "USER_PROFILE_MISSING.CAUSE",
        "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
      { "USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system." },
      { "USER_PROFILE_MISSING.TYPE", "WARNING" },

      { "CONTACT_INFO_MISSING", "Nem dolgozható fel a híváskérés, mert nem találhatók {0} felhasználó kapcsolattartási adatai." }, { "CONTACT_INFO_MISSING.MSGID", "WCS-04905" },
      { "CONTACT_INFO_MISSING.CAUSE",
        "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
      { "CONTACT_INFO_MISSING.ACTION",
        "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
      { "CONTACT_INFO_MISSING.TYPE", "WARNING" },

      { "UNRECOGNIZED_CALL_METHOD", "Nem dolgozható fel a híváskérés, mert hibás a megadott hívásmetódus." }, { "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906" },
      { "UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method." },
      { "UNRECOGNIZED_CALL_METHOD.ACTION",
        "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
      { "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING" },

      { "CALL_DOMAIN_MISSING", "Nem dolgozható fel a híváskérelem, mert nincs megadva hívástartomány a kapcsolatban." }, { "CALL_DOMAIN_MISSING.MSGID", "WCS-04907" },
      { "CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property." },
      { "CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config." },
      { "CALL_DOMAIN_MISSING.TYPE", "WARNING" },

      { "USER_NAME_MISSING", "Nem dolgozható fel a híváskérelem, mert a felhasználónév hiányzik vagy nincs megadva." }, { "USER_NAME_MISSING.MSGID", "WCS-04908" },
      { "USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided." },
      { "USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator." },
      { "USER_NAME_MISSING.TYPE", "WARNING" }
    };

    /**
     * Names the first table entry; its value "true" is what flags this bundle as following the
     * base-key-plus-suffix scheme used by the error messages.
     */
    static public final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
        "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

    /**
     * Constants from here through FAILED_TO_INITIATE_ACTION name simple display strings that have
     * no .MSGID, .CAUSE, .ACTION or .TYPE companions in the table.
     */
    static public final String SEND_IM = "SEND_IM";

    static public final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";

    static public final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";

    static public final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";

    static public final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";

    static public final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";

    /**
     * The five STATUS_ keys name presence states, with STATUS_ERROR used when the service cannot
     * be reached; each maps to a single label.
     */
    static public final String STATUS_AVAILABLE = "STATUS_AVAILABLE";

    static public final String STATUS_AWAY = "STATUS_AWAY";

    static public final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";

    static public final String STATUS_OFFLINE = "STATUS_OFFLINE";

    static public final String STATUS_ERROR = "STATUS_ERROR";

    static public final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";

    static public final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";

    /**
     * Each error groups five constants: the base key, whose Hungarian text may hold a {0}
     * placeholder filled by the caller, and four keys formed by appending a dot and a suffix. The
     * Java names replace that dot with an underscore, so NOT_A_SUBCLASS_MSGID holds
     * "NOT_A_SUBCLASS.MSGID".
     */
    static public final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";

    /**
     * Its value in the table is the message identifier WCS-04901. The eight errors take
     * consecutive identifiers from WCS-04901 to WCS-04908 in the order they appear.
     */
    static public final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";

    /**
     * The CAUSE and ACTION values for every error are kept in English even though the base
     * messages are in Hungarian.
     */
    static public final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";

    static public final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";

    /**
     * Every TYPE entry in this table has the value WARNING.
     */
    static public final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";

    /**
     * For example, with one argument this message's {0} is replaced by that value, and its
     * companion .MSGID entry resolves to WCS-04902.
     */
    static public final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";

    static public final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";

    static public final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";

    static public final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";

    static public final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";

    /**
     * Its {0} takes a single argument naming the scope whose rtc-config data is absent; the
     * .ACTION text points to the rtcC:actions tag in adf-config.xml.
     */
    static public final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";

    static public final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";

    static public final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";

    static public final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";

    static public final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";

    /**
     * USER_PROFILE_MISSING and CONTACT_INFO_MISSING each take the user as {0}; their .CAUSE texts
     * tie them to the PSTN call method.
     */
    static public final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";

    static public final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";

    static public final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";

    static public final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";

    static public final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";

    static public final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";

    static public final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";

    static public final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";

    static public final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";

    static public final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";

    /**
     * Unlike the errors above it, this message has no placeholder, so it needs no format argument.
     */
    static public final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";

    static public final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";

    static public final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";

    static public final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";

    static public final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";

    /**
     * Also tied to the PSTN call method; the .ACTION entry refers to the call.domain property in
     * the connection or adf-config.
     */
    static public final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";

    static public final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";

    static public final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";

    static public final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";

    static public final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";

    /**
     * Last error group, with identifier WCS-04908; it has no placeholder.
     */
    static public final String USER_NAME_MISSING = "USER_NAME_MISSING";

    static public final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";

    static public final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";

    static public final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";

    /**
     * A new error needs all five rows added to contents and, to match the existing pattern, five
     * constants following the same naming rule.
     */
    static public final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
