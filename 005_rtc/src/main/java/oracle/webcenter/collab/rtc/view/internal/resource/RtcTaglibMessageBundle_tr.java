/*
 * Supplies Turkish texts for the real-time collaboration tag library through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle picks this class for a Turkish locale by
 * its _tr suffix. The framework then calls getContents on the first lookup and turns the returned
 * key/value rows into its lookup table. Keys come from the string constants at the end. Each
 * message that carries an id is stored as a group of five rows: one base key plus the suffixes
 * .MSGID, .CAUSE, .ACTION and .TYPE.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit public no-argument constructor, because getBundle creates it
 * by reflection. A key not found here is looked up in the parent bundles that getBundle chains in.
 * If none of them has it, getString throws MissingResourceException.
 */
public class RtcTaglibMessageBundle_tr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when a key is first requested and copies the rows into a map,
     * so later lookups do not scan the array.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static table itself, so every instance of this bundle reads the same
        // rows.
        return contents;
    }

    /**
     * Declared above the key constants but still filled correctly. Every key is a compile-time
     * String constant, and so is each sum like NOT_A_SUBCLASS + ".MSGID", so the compiler inlines
     * them. A key computed at run time would still be null here, and ListResourceBundle throws
     * NullPointerException on a null key or value. Duplicate keys are not rejected; the later row
     * wins. The trailing comma inside the RTCACTION_INSTANTIATION_FAILED cause row is legal
     * initializer syntax and adds no third element.
     */
    static Object[][] contents =
       {{RtcTaglibMessageBundle_tr.ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE, "true"},
        {RtcTaglibMessageBundle_tr.SEND_IM, "Anl\u0131k Mesaj G\u00f6nder"},
        {RtcTaglibMessageBundle_tr.SEND_IM_DESCRIPTION, "Anl\u0131k Mesaj g\u00f6nderir"},
        {RtcTaglibMessageBundle_tr.START_PHONE_CONFERENCE,"Telefon Konferans\u0131 Ba\u015flat"},
        {RtcTaglibMessageBundle_tr.START_PHONE_CONFERENCE_DESCRIPTION, "Telefon konferans\u0131 ba\u015flat\u0131r"},
        {RtcTaglibMessageBundle_tr.CHANGE_EXTAPP_CREDENTIALS, "Kimlik Bilgilerini De\u011fi\u015ftir"},
        {RtcTaglibMessageBundle_tr.CHANGE_EXTAPP_CRED_DESCRIPTION, "Harici uygulama kimlik bilgilerini de\u011fi\u015ftirir"},
        {RtcTaglibMessageBundle_tr.STATUS_AVAILABLE, "Uygun"},
        {RtcTaglibMessageBundle_tr.STATUS_AWAY, "Yerinde De\u011fil"},
        {RtcTaglibMessageBundle_tr.STATUS_DO_NOT_DISTURB, "Rahats\u0131z etmeyin"},
        {RtcTaglibMessageBundle_tr.STATUS_OFFLINE, "\u00c7evrimd\u0131\u015f\u0131"},
        {RtcTaglibMessageBundle_tr.STATUS_ERROR, "Servis Kullan\u0131lam\u0131yor"},
        {RtcTaglibMessageBundle_tr.FAILED_TO_INITIALIZE_CALL, "\u00c7a\u011fr\u0131 ba\u015flat\u0131lamad\u0131, detaylar i\u00e7in l\u00fctfen sistem y\u00f6neticisine ba\u015fvurun."},
        {RtcTaglibMessageBundle_tr.FAILED_TO_INITIATE_ACTION, "Eylem ba\u015flat\u0131lamad\u0131, detaylar i\u00e7in l\u00fctfen sistem y\u00f6neticisine ba\u015fvurun."},
        {RtcTaglibMessageBundle_tr.NOT_A_SUBCLASS, "RtcAction eyleminden geni\u015flemedi\u011finden {0} RtcAction ba\u015flat\u0131lm\u0131yor"},
        {RtcTaglibMessageBundle_tr.NOT_A_SUBCLASS + ".MSGID", "WCS-04901"},
        {RtcTaglibMessageBundle_tr.NOT_A_SUBCLASS + ".CAUSE", "Specified class does not extend from RtcAction."},
        {RtcTaglibMessageBundle_tr.NOT_A_SUBCLASS + ".ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
        {RtcTaglibMessageBundle_tr.NOT_A_SUBCLASS + ".TYPE", "WARNING"},
        {RtcTaglibMessageBundle_tr.RTCACTION_INSTANTIATION_FAILED,"{0} RtcAction ba\u015flat\u0131lamad\u0131"},
        {RtcTaglibMessageBundle_tr.RTCACTION_INSTANTIATION_FAILED + ".MSGID","WCS-04902"},
        {RtcTaglibMessageBundle_tr.RTCACTION_INSTANTIATION_FAILED + ".CAUSE","Unable to instantiate the supplied RtcAction subclass.",},
        {RtcTaglibMessageBundle_tr.RTCACTION_INSTANTIATION_FAILED +".ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
        {RtcTaglibMessageBundle_tr.RTCACTION_INSTANTIATION_FAILED + ".TYPE", "WARNING"}, 
        {RtcTaglibMessageBundle_tr.RTC_CONFIGURATION_EXCEPTION, "ADFConfig ad alan\u0131 ile t\u00fcm rtc-config detaylar\u0131n\u0131 i\u00e7ermiyor: {0}."},
        {RtcTaglibMessageBundle_tr.RTC_CONFIGURATION_EXCEPTION + ".MSGID", "WCS-04903"},
        {RtcTaglibMessageBundle_tr.RTC_CONFIGURATION_EXCEPTION + ".CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {RtcTaglibMessageBundle_tr.RTC_CONFIGURATION_EXCEPTION + ".ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
        {RtcTaglibMessageBundle_tr.RTC_CONFIGURATION_EXCEPTION + ".TYPE", "WARNING"},
        {RtcTaglibMessageBundle_tr.USER_PROFILE_MISSING, "\u00c7a\u011f\u0131rma iste\u011fi i\u015flenemiyor: Kullan\u0131c\u0131 {0} i\u00e7in Kullan\u0131c\u0131 Profili bulunamad\u0131"},
        {RtcTaglibMessageBundle_tr.USER_PROFILE_MISSING + ".MSGID", "WCS-04904"},
        {RtcTaglibMessageBundle_tr.USER_PROFILE_MISSING + ".CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
        {RtcTaglibMessageBundle_tr.USER_PROFILE_MISSING + ".ACTION", "Ensure that the user profile exists in the system."},
        {RtcTaglibMessageBundle_tr.USER_PROFILE_MISSING + ".TYPE", "WARNING"},              
        {RtcTaglibMessageBundle_tr.CONTACT_INFO_MISSING, "\u00c7a\u011f\u0131rma iste\u011fi i\u015flenemiyor: {0} kullan\u0131c\u0131s\u0131 i\u00e7in ileti\u015fim bilgileri bulunamad\u0131" },
        {RtcTaglibMessageBundle_tr.CONTACT_INFO_MISSING + ".MSGID", "WCS-04905"},
        {RtcTaglibMessageBundle_tr.CONTACT_INFO_MISSING + ".CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
        {RtcTaglibMessageBundle_tr.CONTACT_INFO_MISSING + ".ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
        {RtcTaglibMessageBundle_tr.CONTACT_INFO_MISSING + ".TYPE", "WARNING"},
        {RtcTaglibMessageBundle_tr.UNRECOGNIZED_CALL_METHOD, "\u00c7a\u011f\u0131rma iste\u011fi i\u015flenemiyor: Yanl\u0131\u015f \u00e7a\u011fr\u0131 y\u00f6ntemi sa\u011fland\u0131"},
        {RtcTaglibMessageBundle_tr.UNRECOGNIZED_CALL_METHOD + ".MSGID", "WCS-04906"},
        {RtcTaglibMessageBundle_tr.UNRECOGNIZED_CALL_METHOD + ".CAUSE", "User has supplied an incorrect call method."},
        {RtcTaglibMessageBundle_tr.UNRECOGNIZED_CALL_METHOD + ".ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
        {RtcTaglibMessageBundle_tr.UNRECOGNIZED_CALL_METHOD + ".TYPE", "WARNING"},
        {RtcTaglibMessageBundle_tr.CALL_DOMAIN_MISSING, "\u00c7a\u011fr\u0131 iste\u011fi i\u015flenemiyor : \u00c7a\u011fr\u0131 etki alan\u0131 ba\u011flant\u0131da belirlenmedi."},
        {RtcTaglibMessageBundle_tr.CALL_DOMAIN_MISSING + ".MSGID", "WCS-04907"},
        {RtcTaglibMessageBundle_tr.CALL_DOMAIN_MISSING + ".CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
        {RtcTaglibMessageBundle_tr.CALL_DOMAIN_MISSING + ".ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
        {RtcTaglibMessageBundle_tr.CALL_DOMAIN_MISSING + ".TYPE", "WARNING"},
        {RtcTaglibMessageBundle_tr.USER_NAME_MISSING, "\u00c7a\u011fr\u0131 iste\u011fi i\u015flenemiyor : Kullan\u0131c\u0131 ad\u0131 eksik veya girilmedi."},
        {RtcTaglibMessageBundle_tr.USER_NAME_MISSING + ".MSGID", "WCS-04908"},
        {RtcTaglibMessageBundle_tr.USER_NAME_MISSING + ".CAUSE", "User name is missing or it has not been provided."},
        {RtcTaglibMessageBundle_tr.USER_NAME_MISSING + ".ACTION", "Ensure that correct user name is provided, contact administrator."},
        {RtcTaglibMessageBundle_tr.USER_NAME_MISSING + ".TYPE", "WARNING"} };

    /**
     * Key of the first row, whose value is the string true. It is the only key written as a dotted
     * class-style name rather than an upper-case message key.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * The keys from here through FAILED_TO_INITIATE_ACTION each map to one text only, with no id,
     * cause, action or type rows.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    /**
     * Like SEND_IM, this label pairs with a companion _DESCRIPTION key holding a longer sentence
     * for the same action.
     */
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five STATUS_ keys give one display text each and take no arguments.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * Neither FAILED_TO_ message uses a placeholder, so its text can be shown without formatting.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * The base text holds {0}. Formatting it with one argument, for example a class name, puts
     * that value where {0} stands, and this group has id WCS-04901.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * Equal to the sum NOT_A_SUBCLASS + ".MSGID" used in the table, giving "NOT_A_SUBCLASS.MSGID".
     * A lookup with this constant therefore returns "WCS-04901". Renaming either side breaks that
     * match.
     */
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    /**
     * Every .TYPE row in the table holds WARNING, across all eight groups.
     */
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * Base text takes one argument in {0}. Its id row holds WCS-04902, and its cause and action
     * rows stay in English like the other groups.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * The base message inserts its single argument at {0}, just before the closing full stop. The
     * id row holds WCS-04903.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * Uses {0} for the user the text refers to. The id row holds WCS-04904.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * Also one {0} argument, placed at the start of the clause after the colon. The id row holds
     * WCS-04905.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * This base text has no placeholder, so any argument passed when formatting it is ignored. The
     * id row holds WCS-04906.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * No placeholder either. The id row holds WCS-04907, and the action row names the call.domain
     * property.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * Last group in the table, with id WCS-04908. The eight message ids run from WCS-04901 to
     * WCS-04908 in the order the groups appear.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * Each _TYPE constant must keep the exact ".TYPE" suffix the table appends, or lookups through
     * it find no row.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
