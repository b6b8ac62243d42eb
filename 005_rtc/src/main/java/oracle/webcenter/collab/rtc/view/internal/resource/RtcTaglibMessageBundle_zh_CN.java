/*
 * Supplies the simplified Chinese (zh_CN) message table for the real-time collaboration tag
 * library. Callers can look up action labels, presence status names and error texts through the
 * standard ResourceBundle mechanism. Messages are grouped under a base key. The base key holds the
 * localized text, sometimes with a {0} argument slot. Entries with the same base key and a .MSGID,
 * .CAUSE, .ACTION or .TYPE suffix hold the message id, an English cause, an English remedy and a
 * severity. The public String constants repeat every key, so callers can refer to an entry without
 * typing the literal.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through the _zh_CN suffix of the base bundle name. For
 * example, a lookup with Locale.SIMPLIFIED_CHINESE resolves here. Any key missing from this table
 * is then searched in the parent bundles for more general locales, if those exist.
 */
public class RtcTaglibMessageBundle_zh_CN extends ListResourceBundle {
  /**
   * ListResourceBundle calls this method when it builds its key map on the first lookup. A null
   * key or value in the table makes that build throw NullPointerException. When a key is repeated,
   * the later pair wins.
   */
  public Object[][] getContents() {
      // Returns the shared static array itself, so every instance of this bundle reads the same
      // table.
      return contents;
  }

    /**
     * Holds the key/value pairs, each stored as a two-element row. Rows for one message stay
     * together in the order base, MSGID, CAUSE, ACTION, TYPE. For example,
     * getString("NOT_A_SUBCLASS.MSGID") returns "WCS-04901" and getString("NOT_A_SUBCLASS.TYPE")
     * returns "WARNING". Ids run from WCS-04901 to WCS-04908 in table order.
     */
    static Object[][] contents = {
            { "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true" },

            //Actions
            {"SEND_IM", "\u53D1\u9001\u5373\u65F6\u6D88\u606F"},
            {"SEND_IM_DESCRIPTION", "\u53D1\u9001\u5373\u65F6\u6D88\u606F"},
            {"START_PHONE_CONFERENCE", "\u5F00\u59CB\u7535\u8BDD\u4F1A\u8BAE"},
            {"START_PHONE_CONFERENCE_DESCRIPTION", "\u5F00\u59CB\u7535\u8BDD\u4F1A\u8BAE"},
            {"CHANGE_EXTAPP_CREDENTIALS", "\u66F4\u6539\u8EAB\u4EFD\u8BC1\u660E"},
            {"CHANGE_EXTAPP_CRED_DESCRIPTION", "\u66F4\u6539\u5916\u90E8\u5E94\u7528\u7A0B\u5E8F\u8EAB\u4EFD\u8BC1\u660E"},
            //Presence status
            {"STATUS_AVAILABLE", "\u5728\u7EBF"},
            {"STATUS_AWAY", "\u79BB\u5F00"},
            {"STATUS_DO_NOT_DISTURB", "\u8BF7\u52FF\u6253\u6270"},
            {"STATUS_OFFLINE", "\u79BB\u7EBF"},
            {"STATUS_ERROR", "\u670D\u52A1\u4E0D\u53EF\u7528"},
            
            {"FAILED_TO_INITIALIZE_CALL","\u8C03\u7528\u521D\u59CB\u5316\u5931\u8D25, \u6709\u5173\u8BE6\u7EC6\u4FE1\u606F, \u8BF7\u4E0E\u7CFB\u7EDF\u7BA1\u7406\u5458\u8054\u7CFB\u3002"},
            {"FAILED_TO_INITIATE_ACTION","\u65E0\u6CD5\u542F\u52A8\u64CD\u4F5C, \u6709\u5173\u8BE6\u7EC6\u4FE1\u606F, \u8BF7\u4E0E\u7CFB\u7EDF\u7BA1\u7406\u5458\u8054\u7CFB\u3002"},

            {"NOT_A_SUBCLASS",
             "\u7531\u4E8E RtcAction {0} \u4E0D\u662F\u4ECE RtcAction \u6269\u5C55\u7684, " +
             "\u56E0\u6B64\u672A\u5BF9\u5176\u8FDB\u884C\u521D\u59CB\u5316"},          
            {"NOT_A_SUBCLASS.MSGID","WCS-04901"},
            {"NOT_A_SUBCLASS.CAUSE",
             "Specified class does not extend from RtcAction."},
            {"NOT_A_SUBCLASS.ACTION",
             "Ensure that the specified class is a proper subclass of RtcAction."},
            {"NOT_A_SUBCLASS.TYPE","WARNING"},
            {"RTCACTION_INSTANTIATION_FAILED",
             "\u65E0\u6CD5\u521D\u59CB\u5316 RtcAction {0}"},            
            {"RTCACTION_INSTANTIATION_FAILED.MSGID","WCS-04902"},
            {"RTCACTION_INSTANTIATION_FAILED.CAUSE",
             "Unable to instantiate the supplied RtcAction subclass."},
            {"RTCACTION_INSTANTIATION_FAILED.ACTION",
             "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
            {"RTCACTION_INSTANTIATION_FAILED.TYPE","WARNING"},
            
            /*Exception messages*/
            {"RTC_CONFIGURATION_EXCEPTION",
             "ADFConfig \u4E0D\u5305\u542B\u540D\u79F0\u7A7A\u95F4\u4E3A {0} \u7684 rtc-config \u8BE6\u7EC6\u8D44\u6599\u3002"},
            {"RTC_CONFIGURATION_EXCEPTION.MSGID","WCS-04903"}, 
            {"RTC_CONFIGURATION_EXCEPTION.CAUSE","The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
            {"RTC_CONFIGURATION_EXCEPTION.ACTION","Ensure adf-config.xml file contains rtcC:actions tag."},
            {"RTC_CONFIGURATION_EXCEPTION.TYPE","WARNING"},
            
           {"USER_PROFILE_MISSING", "\u65E0\u6CD5\u5904\u7406\u8C03\u7528\u8BF7\u6C42: \u672A\u627E\u5230\u7528\u6237 {0} \u7684\u7528\u6237\u6982\u8981\u6587\u4EF6"} ,
		    {"USER_PROFILE_MISSING.MSGID","WCS-04904"},
		    {"USER_PROFILE_MISSING.CAUSE","User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
		    {"USER_PROFILE_MISSING.ACTION","Ensure that the user profile exists in the system."},
		    {"USER_PROFILE_MISSING.TYPE","WARNING"}, 
            {"CONTACT_INFO_MISSING","\u65E0\u6CD5\u5904\u7406\u8C03\u7528\u8BF7\u6C42: \u672A\u627E\u5230\u7528\u6237 {0} \u7684\u8054\u7CFB\u4FE1\u606F"}, 
            {"CONTACT_INFO_MISSING.MSGID","WCS-04905"},
            {"CONTACT_INFO_MISSING.CAUSE","User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
            {"CONTACT_INFO_MISSING.ACTION","Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
            {"CONTACT_INFO_MISSING.TYPE","WARNING"}, 
            {"UNRECOGNIZED_CALL_METHOD","\u65E0\u6CD5\u5904\u7406\u8C03\u7528\u8BF7\u6C42: \u63D0\u4F9B\u4E86\u4E0D\u6B63\u786E\u7684\u8C03\u7528\u65B9\u6CD5"},
            {"UNRECOGNIZED_CALL_METHOD.MSGID","WCS-04906"},
            {"UNRECOGNIZED_CALL_METHOD.CAUSE","User has supplied an incorrect call method."},
            {"UNRECOGNIZED_CALL_METHOD.ACTION","Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
            {"UNRECOGNIZED_CALL_METHOD.TYPE","WARNING"},
            {"CALL_DOMAIN_MISSING","\u65E0\u6CD5\u5904\u7406\u8C03\u7528\u8BF7\u6C42: \u672A\u5728\u8FDE\u63A5\u4E2D\u6307\u5B9A\u8C03\u7528\u57DF\u3002" },
            {"CALL_DOMAIN_MISSING.MSGID","WCS-04907"},
            {"CALL_DOMAIN_MISSING.CAUSE","User has selected PSTN call method but has not supplied the call.domain property."},
            {"CALL_DOMAIN_MISSING.ACTION","Ensure that correct call.domain has been supplied in connection/adf-config."},
            {"CALL_DOMAIN_MISSING.TYPE","WARNING"},
            {"USER_NAME_MISSING","\u65E0\u6CD5\u5904\u7406\u8C03\u7528\u8BF7\u6C42: \u7F3A\u5C11\u7528\u6237\u540D, \u6216\u8005\u672A\u63D0\u4F9B\u7528\u6237\u540D\u3002"},
            {"USER_NAME_MISSING.MSGID","WCS-04908"},
            {"USER_NAME_MISSING.CAUSE","User name is missing or it has not been provided."},
            {"USER_NAME_MISSING.ACTION","Ensure that correct user name is provided, contact administrator."},
            {"USER_NAME_MISSING.TYPE","WARNING"}
    };
    /**
     * Names the first table row. That row's value is the string "true" rather than a display text,
     * and it stands in the same table as the suffixed keys.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * The key constants below have values equal to their table keys. If a value and its key drift
     * apart, getString on that constant throws MissingResourceException.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    /**
     * The action keys come in pairs: a short label key and a matching _DESCRIPTION key. In this
     * locale the phone conference label and its description hold identical text.
     */
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * Presence status keys, one for each state shown to the user. STATUS_ERROR is the entry shown
     * when the presence service cannot be reached.
     */
    public static final String STATUS_AVAILABLE= "STATUS_AVAILABLE";
    public static final String STATUS_AWAY= "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE= "STATUS_OFFLINE";
    public static final String STATUS_ERROR= "STATUS_ERROR";
    /**
     * Two generic failure texts with no {0} slot and no MSGID/CAUSE/ACTION/TYPE companions. They
     * are plain display strings, not catalogued log messages.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Its text takes one argument, {0}, for the action class name. A caller filling the slot with
     * java.text.MessageFormat must pass that name as argument zero.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * Constant names swap each dot in a key for an underscore. For example, key
     * "NOT_A_SUBCLASS.MSGID" becomes constant NOT_A_SUBCLASS_MSGID. The string value keeps the
     * dot, and the lookup needs that exact value.
     */
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * Paired with NOT_A_SUBCLASS as id WCS-04902. It also takes the class name as {0}. Its ACTION
     * text asks for a default constructor.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * The {0} slot in this message receives a namespace, and the text refers to the rtc-config
     * details in ADFConfig. Its CAUSE and ACTION point at the rtcC:actions tag in adf-config.xml.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * This message and the three after it (contact info, call method, call domain) begin with the
     * same "unable to process call request" lead. Three of the four CAUSE texts tie the failure to
     * the PSTN call method.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * Takes the user name as {0}, like USER_PROFILE_MISSING. Its ACTION text names an LDAP
     * attribute that must be set in connection or adf-config.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * Has no {0} slot, so the caller passes no arguments.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * Points at the call.domain property, which must be supplied in connection or adf-config. It
     * has no {0} slot.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * This is the last catalogued message, WCS-04908, and its TYPE is WARNING like every other
     * TYPE entry in the table.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * Any new message needs a row for each suffix in the contents table and matching constants
     * here, so that the key and constant sets stay aligned.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
