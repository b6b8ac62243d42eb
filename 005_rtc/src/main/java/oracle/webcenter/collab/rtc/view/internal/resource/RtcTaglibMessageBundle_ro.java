/*
 * Supplies Romanian text for the RTC tag library as a standard ListResourceBundle, so a
 * ResourceBundle lookup for a Romanian locale resolves keys to the strings in the static contents
 * table. Callers name entries through the public String constants, and each constant's value is
 * the lookup key itself. User-facing entries cover action labels and descriptions, presence
 * statuses and operation errors. Each logging message is a group of five keys: a base message plus
 * entries suffixed .MSGID, .CAUSE, .ACTION and .TYPE that hold its id, explanation, remedy and
 * severity.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Message Bundle with Strings for RTC Taglib.
 */
public class RtcTaglibMessageBundle_ro extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when the bundle is first used and loads the returned pairs
     * into its own key map. Every row must therefore be a two-element {String key, value} pair,
     * and a null key or value makes that load fail.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    // Keys
    // Rtc Actions
    public static final String SEND_IM = "SEND_IM";
    /**
     * The _DESCRIPTION keys hold a longer, sentence-style description that goes with the short
     * label under the key declared just above each one.
     */
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";

    // RTC Status types
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    /**
     * Unlike the other status keys, STATUS_ERROR maps to a "service not available" message rather
     * than to a presence state.
     */
    public static final String STATUS_ERROR = "STATUS_ERROR";

    // Operation Status error codes
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    /**
     * Both operation errors are full user-facing sentences that tell the user to contact an
     * administrator, and they take no placeholder arguments.
     */
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";

    // Logging Message Strings

    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * The suffixed keys are compile-time constants built by concatenation, so NOT_A_SUBCLASS_MSGID
     * is the literal key "NOT_A_SUBCLASS.MSGID". Keeping the suffix spelling identical in every
     * group lets each id, cause, action and type be found from the base key alone.
     */
    public static final String NOT_A_SUBCLASS_MSGID = NOT_A_SUBCLASS + ".MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = NOT_A_SUBCLASS + ".CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = NOT_A_SUBCLASS + ".ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = NOT_A_SUBCLASS + ".TYPE";

    /**
     * The base message contains {0}, so it expects one argument to be substituted at format time.
     * The ACTION text asks for a default constructor as well as the RtcAction superclass.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = RTCACTION_INSTANTIATION_FAILED +
                                                                      ".MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = RTCACTION_INSTANTIATION_FAILED +
                                                                      ".CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = RTCACTION_INSTANTIATION_FAILED +
                                                                       ".ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = RTCACTION_INSTANTIATION_FAILED +
                                                                     ".TYPE";


    /**
     * The message embeds the namespace through {0}. The CAUSE and ACTION entries point at the
     * rtcC:actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = RTC_CONFIGURATION_EXCEPTION +
                                                                    ".MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = RTC_CONFIGURATION_EXCEPTION +
                                                                    ".CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = RTC_CONFIGURATION_EXCEPTION +
                                                                     ".ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = RTC_CONFIGURATION_EXCEPTION +
                                                                   ".TYPE";

    /**
     * This message and CONTACT_INFO_MISSING both take the user as {0}, and both CAUSE texts tie
     * the failure to the PSTN call method.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = USER_PROFILE_MISSING + ".MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = USER_PROFILE_MISSING + ".CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = USER_PROFILE_MISSING + ".ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = USER_PROFILE_MISSING + ".TYPE";

    /**
     * The ACTION text names two places to check: the ldap attribute in the connection or
     * adf-config, and the attribute's value in the profile.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = CONTACT_INFO_MISSING + ".MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = CONTACT_INFO_MISSING + ".CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = CONTACT_INFO_MISSING + ".ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = CONTACT_INFO_MISSING + ".TYPE";

    /**
     * The base message has no placeholder, so the rejected call method itself does not appear in
     * the text.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = UNRECOGNIZED_CALL_METHOD +
                                                                ".MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = UNRECOGNIZED_CALL_METHOD +
                                                                ".CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = UNRECOGNIZED_CALL_METHOD +
                                                                 ".ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = UNRECOGNIZED_CALL_METHOD +
                                                               ".TYPE";

    /**
     * The message has no placeholder. Its CAUSE names the call.domain property, which is tied to
     * the PSTN call method.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = CALL_DOMAIN_MISSING + ".MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = CALL_DOMAIN_MISSING + ".CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = CALL_DOMAIN_MISSING + ".ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = CALL_DOMAIN_MISSING + ".TYPE";

    /**
     * The last logging group takes no argument and carries id WCS-04908. Any new group added after
     * it should follow the same five-key pattern.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = USER_NAME_MISSING + ".MSGID";
    public static final String USER_NAME_MISSING_CAUSE = USER_NAME_MISSING + ".CAUSE";
    public static final String USER_NAME_MISSING_ACTION = USER_NAME_MISSING + ".ACTION";
    public static final String USER_NAME_MISSING_TYPE = USER_NAME_MISSING + ".TYPE";

    //Key for the logging bundle.
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
        "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

    static Object[][] contents = {


        { ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE, "true" },
        { SEND_IM, "Trimitere mesaj instantaneu" },
        { SEND_IM_DESCRIPTION, "Trimite un mesaj instantaneu" },
        { START_PHONE_CONFERENCE, "\u00cencepere conferin\u0163\u0103 telefonic\u0103" },
        { START_PHONE_CONFERENCE_DESCRIPTION, "\u00cencepe o conferin\u0163\u0103 telefonic\u0103" },
        { CHANGE_EXTAPP_CREDENTIALS, "Modificare acredit\u0103ri" },
        { CHANGE_EXTAPP_CRED_DESCRIPTION,
          "Modific\u0103 acredit\u0103rile pentru aplica\u0163ia extern\u0103" },
        { STATUS_AVAILABLE, "Disponibil" },
        { STATUS_AWAY, "Plecat" },
        { STATUS_DO_NOT_DISTURB, "Nu deranja\u0163i" },
        { STATUS_OFFLINE, "Offline" },
        { STATUS_ERROR, "Serviciul nu este disponibil" },
        { FAILED_TO_INITIALIZE_CALL,
          "Ini\u0163ializarea apelului a e\u015fuat; pentru detalii, contacta\u0163i administratorul." },
        { FAILED_TO_INITIATE_ACTION,
          "Ini\u0163ializarea ac\u0163iunii a e\u015fuat; pentru detalii, contacta\u0163i administratorul sistemului." },
        { NOT_A_SUBCLASS,
          "Nu se ini\u0163ializeaz\u0103 RtcAction {0}, deoarece nu se extinde din RtcAction" },
        { NOT_A_SUBCLASS_MSGID, "WCS-04901" },
        { NOT_A_SUBCLASS_CAUSE, "Specified class does not extend from RtcAction." },
        { NOT_A_SUBCLASS_ACTION, "Ensure that the specified class is a proper subclass of RtcAction." },
        { NOT_A_SUBCLASS_TYPE, "WARNING" },
        { RTCACTION_INSTANTIATION_FAILED, "E\u015fec la ini\u0163ializarea RtcAction {0}" },
        { RTCACTION_INSTANTIATION_FAILED_MSGID, "WCS-04902" },
        { RTCACTION_INSTANTIATION_FAILED_CAUSE, "Unable to instantiate the supplied RtcAction subclass." },
        { RTCACTION_INSTANTIATION_FAILED_ACTION,
          "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
        { RTCACTION_INSTANTIATION_FAILED_TYPE, "WARNING" },
        { RTC_CONFIGURATION_EXCEPTION,
          "ADFConfig nu con\u0163ine detalii rtc-config cu spa\u0163iul de nume: {0}." },
        { RTC_CONFIGURATION_EXCEPTION_MSGID, "WCS-04903" },
        { RTC_CONFIGURATION_EXCEPTION_CAUSE, "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
        { RTC_CONFIGURATION_EXCEPTION_ACTION, "Ensure adf-config.xml file contains rtcC:actions tag." },
        { RTC_CONFIGURATION_EXCEPTION_TYPE, "WARNING" },
        { USER_PROFILE_MISSING,
          "Nu se poate procesa solicitarea de apelare: nu a fost g\u0103sit profilul de utilizator pentru utilizatorul {0}" },
        { USER_PROFILE_MISSING_MSGID, "WCS-04904" },
        { USER_PROFILE_MISSING_CAUSE,
          "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
        { USER_PROFILE_MISSING_ACTION, "Ensure that the user profile exists in the system." },
        { USER_PROFILE_MISSING_TYPE, "WARNING" },
        { CONTACT_INFO_MISSING,
          "Nu se poate procesa solicitarea de apelare: nu au fost g\u0103site informa\u0163iile de contact pentru utilizatorul {0}" },
        { CONTACT_INFO_MISSING_MSGID, "WCS-04905" },
        { CONTACT_INFO_MISSING_CAUSE,
          "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
        { CONTACT_INFO_MISSING_ACTION,
          "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
        { CONTACT_INFO_MISSING_TYPE, "WARNING" },
        { UNRECOGNIZED_CALL_METHOD,
          "Nu se poate procesa solicitarea de apelare: metoda de apelare furnizat\u0103 este incorect\u0103" },
        { UNRECOGNIZED_CALL_METHOD_MSGID, "WCS-04906" },
        { UNRECOGNIZED_CALL_METHOD_CAUSE, "User has supplied an incorrect call method." },
        { UNRECOGNIZED_CALL_METHOD_ACTION,
          "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
        { UNRECOGNIZED_CALL_METHOD_TYPE, "WARNING" },
        { CALL_DOMAIN_MISSING,
          "Solicitarea nu poate fi procesat\u0103: Conexiunea nu specific\u0103 domeniul apelului." },
        { CALL_DOMAIN_MISSING_MSGID, "WCS-04907" },
        { CALL_DOMAIN_MISSING_CAUSE,
          "User has selected PSTN call method but has not supplied the call.domain property." },
        { CALL_DOMAIN_MISSING_ACTION, "Ensure that correct call.domain has been supplied in connection/adf-config." },
        { CALL_DOMAIN_MISSING_TYPE, "WARNING" },
        { USER_NAME_MISSING,
          "Nu se poate procesa solicitarea de apelare: lipse\u015fte numele utilizatorului sau nu este furnizat." },
        { USER_NAME_MISSING_MSGID, "WCS-04908" },
        { USER_NAME_MISSING_CAUSE, "User name is missing or it has not been provided." },
        { USER_NAME_MISSING_ACTION, "Ensure that correct user name is provided, contact administrator." },
        { USER_NAME_MISSING_TYPE, "WARNING" }
    };

}
