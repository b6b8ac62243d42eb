/*
 * Supplies Arabic display text for real-time collaboration labels and presence states, plus the
 * text and metadata of logged messages, through the JDK ListResourceBundle lookup. The static
 * contents table holds every key/value pair, and getContents hands that table to
 * ListResourceBundle, which builds its internal lookup map from it on first use. The String
 * constants at the end repeat each key so callers can name entries without typing literals. Logged
 * messages come in families: a base key holding the Arabic text, plus companion keys ending in
 * .MSGID, .CAUSE, .ACTION and .TYPE that share the same prefix.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _ar suffix is the locale part of the bundle name, so ResourceBundle.getBundle selects this
 * class for Arabic locales. Any key absent here is looked up in the parent bundle that getBundle
 * links in, and a key found nowhere makes getString throw MissingResourceException.
 */
public class RtcTaglibMessageBundle_ar extends ListResourceBundle{

    /**
     * ListResourceBundle calls this to load its lookup map, typically once per bundle instance, so
     * later edits to the array may not reach an already loaded bundle. It returns the shared
     * static array itself, not a copy, and every row must be a two-element {String key, value}
     * pair. A null key or value in any row makes that load fail with a NullPointerException, and a
     * repeated key keeps only one of its values.
     */
    public Object[][]getContents() {
        return contents;
    }
    
    /**
     * Each row pairs a key with its value. Values containing {0} are patterns whose first argument
     * the caller fills in when formatting, for example with java.text.MessageFormat; the bundle
     * itself returns them unformatted. In NOT_A_SUBCLASS, passing a class name as argument 0 puts
     * that name where {0} sits. Values split with + are compile-time constant concatenations, so
     * "ADF" + "Config." reads back as "ADFConfig.", with no space added at the joins. The first
     * row stores the string "true" under a key that names a logging class, and it is returned like
     * any other entry.
     */
    static Object[][] contents = {
        {
            "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"
        },{
            "SEND_IM", "إرسال رسالة فورية"
        },
        {
            "SEND_IM_DESCRIPTION", "إرسال رسالة فورية"
        },
        {
            "START_PHONE_CONFERENCE", "بدء مؤتمر هاتفي"
        },
        {
            "START_PHONE_CONFERENCE_DESCRIPTION", "بدء مؤتمر هاتفي"
        },
        {
            "CHANGE_EXTAPP_CREDENTIALS", "تغيير الصلاحيات"
        },
        {
            "CHANGE_EXTAPP_CRED_DESCRIPTION", "تغيير صلاحيات التطبيق الخارجي"
        },
        {
            "STATUS_AVAILABLE", "متاح"
        },
        {
            "STATUS_AWAY", "بعيد"
        },
        {
            "STATUS_DO_NOT_DISTURB", "عدم الإزعاج"
        },
        {
            "STATUS_OFFLINE", "غير متصل"
        },
        {
            "STATUS_ERROR", "الخدمة غير متاحة"
        },
        {
            "FAILED_TO_INITIALIZE_CALL", "فشلت تهيئة الاتصال، الرجاء الاتصال بمسئول النظام لمعرفة التفاصيل."
        },
        {
            "FAILED_TO_INITIATE_ACTION", "فشل بدء الإجراء، الرجاء الاتصال بمسئول النظام لمعرفة التفاصيل."
        },
        {
            "NOT_A_SUBCLASS", "لا تتم تهيئة RtcAction {0} حيث إنه ليس امتدادًا من RtcAction"
        },
        {
            "NOT_A_SUBCLASS.MSGID","WCS-04901"
        },
        {
            "NOT_A_SUBCLASS.CAUSE","Specified class does not extend from RtcAction."
        },
        {
            "NOT_A_SUBCLASS.ACTION","Ensure that the specified class is a proper subclass of RtcAction."
        },
        {
            "NOT_A_SUBCLASS.TYPE","WARNING"
        },
        {
            "RTCACTION_INSTANTIATION_FAILED", "فشلت تهيئة RtcAction {0}"
        },
        {
            "RTCACTION_INSTANTIATION_FAILED.MSGID","WCS-04902"
        },
        {
            "RTCACTION_INSTANTIATION_FAILED.CAUSE","Unable to instantiate the supplied RtcAction subclass."
        },
        {
            "RTCACTION_INSTANTIATION_FAILED.ACTION","Ensure that the specified class is a proper subclass o" + 
            "f RtcAction, and provides a default constructor."
        },
        {
            "RTCACTION_INSTANTIATION_FAILED.TYPE","WARNING"
        },
        {
            "RTC_CONFIGURATION_EXCEPTION", "لا يشتمل ADFConfig على بيانات rtc-config مع مساحة الاسم: {0}."
        },
        {
            "RTC_CONFIGURATION_EXCEPTION.MSGID","WCS-04903"
        },
        {
            "RTC_CONFIGURATION_EXCEPTION.CAUSE","The RTC actions tag 'rtcC:actions' might be missing in ADF" + 
            "Config."
        },
        {
            "RTC_CONFIGURATION_EXCEPTION.ACTION","Ensure adf-config.xml file contains rtcC:actions tag."
        },
        {
            "RTC_CONFIGURATION_EXCEPTION.TYPE","WARNING"
        },        
        {
           "USER_PROFILE_MISSING", "لا يمكن معالجة طلب الاستدعاء: حيث لم يتم العثور على ملف تعريف المستخدم {0}"
        },
        {
            "USER_PROFILE_MISSING.MSGID","WCS-04904"
        },
        {
            "USER_PROFILE_MISSING.CAUSE","User has selected PSTN call method but its profile cannot be found" + 
            " for the user to read the contact number."
        },
        {
            "USER_PROFILE_MISSING.ACTION","Ensure that the user profile exists in the system."
        },
        {
            "USER_PROFILE_MISSING.TYPE","WARNING"
        },
        {
            "CONTACT_INFO_MISSING","لا يمكن معالجة طلب الاستدعاء: حيث لم يتم العثور على بيانات الاتصال للمستخدم {0}"
        },
        {
            "CONTACT_INFO_MISSING.MSGID","WCS-04905"
        },
        {
            "CONTACT_INFO_MISSING.CAUSE","User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."
        },
        {
            "CONTACT_INFO_MISSING.ACTION","Ensure that correct ldap attribute has been supplied in" + " connection/adf-config and its value has been set in the profile."
        },
        {
            "CONTACT_INFO_MISSING.TYPE","WARNING"
        },
        {
            "UNRECOGNIZED_CALL_METHOD","لا يمكن معالجة طلب الاستدعاء: حيث تم تقديم أسلوب استدعاء غير صحيح"
        },
        {
            "UNRECOGNIZED_CALL_METHOD.MSGID","WCS-04906"
        },
        {
            "UNRECOGNIZED_CALL_METHOD.CAUSE","User has supplied an incorrect call method."
        },
        {
            "UNRECOGNIZED_CALL_METHOD.ACTION","Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."
        },
        {
            "UNRECOGNIZED_CALL_METHOD.TYPE","WARNING"
        },
        {
            "CALL_DOMAIN_MISSING","لا يمكن معالجة طلب الاتصال: لم يتم تحديد النطاق في الاتصال."
        },
        {
            "CALL_DOMAIN_MISSING.MSGID","WCS-04907"
        },
        {
            "CALL_DOMAIN_MISSING.CAUSE","User has selected PSTN call method but has not supplied the call" + 
            ".domain property."
        },
        {
            "CALL_DOMAIN_MISSING.ACTION","Ensure that correct call.domain has been supplied in connection" + 
            "/adf-config."
        },
        {
            "CALL_DOMAIN_MISSING.TYPE","WARNING"
        },
        {
            "USER_NAME_MISSING","لا يمكن معالجة طلب الاستدعاء: حيث إن اسم المستخدم إما غير موجود أو لم يتم إدخاله."
        },
        {
            "USER_NAME_MISSING.MSGID","WCS-04908"
        },
        {
            "USER_NAME_MISSING.CAUSE","User name is missing or it has not been provided."
        },
        {
            "USER_NAME_MISSING.ACTION","Ensure that correct user name is provided, contact administrator."
        },
        {
            "USER_NAME_MISSING.TYPE","WARNING"
        }
    };
    
    /**
     * Each constant's value is exactly one key from the contents table, so renaming a key in the
     * table without renaming its constant makes lookups through that constant miss. This first
     * constant is the key of the table's opening row, not a message key.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * The twelve constants that follow, ending at STATUS_ERROR, are plain UI labels and presence
     * states with no companion keys. Each SEND_IM or START_PHONE_CONFERENCE key has a _DESCRIPTION
     * partner whose Arabic text is currently identical to its label.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * The two FAILED_TO_ keys carry full Arabic sentences but, unlike the entries below them, have
     * no .MSGID, .CAUSE, .ACTION or .TYPE companions in the table.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * Starting here, constant names swap the key's dot for an underscore: NOT_A_SUBCLASS_MSGID
     * holds "NOT_A_SUBCLASS.MSGID". Each family therefore has five constants, a base key and four
     * suffixed ones. The eight families span WCS-04901 to WCS-04908 in the table, and every .TYPE
     * entry is WARNING.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * The .MSGID entry is the message identifier string kept beside the Arabic text of
     * NOT_A_SUBCLASS; the .CAUSE and .ACTION values here are English.
     */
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
    /**
     * The USER_PROFILE_MISSING, CONTACT_INFO_MISSING and CALL_DOMAIN_MISSING families all describe
     * a PSTN call request that cannot go ahead. They differ in what is absent: the user profile,
     * the contact attribute read from it, or the call.domain property.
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
     * Unlike its neighbours, the Arabic UNRECOGNIZED_CALL_METHOD text takes no {0} argument, so
     * formatting it with arguments leaves it unchanged.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * This is the last family in the table. Adding a new family means adding its five rows to
     * contents and five matching constants here, keeping the dot-to-underscore naming.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
