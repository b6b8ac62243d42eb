/*
 * Holds the Japanese-locale message table for the RTC tag library as a ListResourceBundle,
 * together with public String constants that name each lookup key. Callers pass a constant to
 * getString on the bundle, and ListResourceBundle reads the table through getContents on first
 * lookup. The user-facing text is in Japanese, while the CAUSE and ACTION entries stay in English.
 * Each logged message has a base key plus four companion keys made by adding the suffixes MSGID,
 * CAUSE, ACTION and TYPE after a dot.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _ja suffix lets ResourceBundle.getBundle pick this class for a Japanese locale; keys missing
 * here are looked up in the parent bundle, if the getBundle chain set one.
 */
public class RtcTaglibMessageBundle_ja extends ListResourceBundle {
    /**
     * ListResourceBundle calls this once, on first lookup, and copies the pairs into its own map,
     * so edits to the array after that point are not seen by this bundle instance.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key followed by its value; a null key or value makes the first lookup throw
     * NullPointerException, and if a key repeats, the later row replaces the earlier one in the
     * lookup map.
     */
    static Object[][] contents = {
        // BEGIN - Logger Message Bundle constants
        {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
        // END - Logger Message Bundle constants
        
        { "SEND_IM" , "インスタント・メッセージの送信" }, 
        { "SEND_IM_DESCRIPTION" , "インスタント・メッセージを送信します" }, 
        { "START_PHONE_CONFERENCE" , "電話会議の開始" }, 
        { "START_PHONE_CONFERENCE_DESCRIPTION" , "電話会議を開始します" }, 
        { "CHANGE_EXTAPP_CREDENTIALS" , "資格証明の変更" }, 
        { "CHANGE_EXTAPP_CRED_DESCRIPTION" , "外部アプリケーションの資格証明を変更します" }, 
        { "STATUS_AVAILABLE" , "使用可能" }, 
        { "STATUS_AWAY" , "退席中" }, 
        { "STATUS_DO_NOT_DISTURB" , "取込み中" }, 
        { "STATUS_OFFLINE" , "オフライン" },
        { "STATUS_ERROR", "サービス使用不可" },
        { "FAILED_TO_INITIALIZE_CALL" , "コールの初期化に失敗しました。詳細は、システム管理者に連絡してください。"},
        { "FAILED_TO_INITIATE_ACTION" , "アクションの開始に失敗しました。詳細は、システム管理者に連絡してください。"},
        { "NOT_A_SUBCLASS" , "RtcActionから拡張していないためRtcAction {0}を初期化していません"},
        { "NOT_A_SUBCLASS.MSGID", "WCS-04901" },
        { "NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction." },
        { "NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction." },
        { "NOT_A_SUBCLASS.TYPE", "WARNING" },
        { "RTCACTION_INSTANTIATION_FAILED" , "RtcAction [{0}]の初期化に失敗しました" },
        { "RTCACTION_INSTANTIATION_FAILED.MSGID" , "WCS-04902" },
        { "RTCACTION_INSTANTIATION_FAILED.CAUSE" , "Unable to instantiate the supplied RtcAction subclass." },
        { "RTCACTION_INSTANTIATION_FAILED.ACTION" , "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor." },
        { "RTCACTION_INSTANTIATION_FAILED.TYPE" , "WARNING" },
        { "RTC_CONFIGURATION_EXCEPTION" , "ADFConfigにネームスペースのrtc-config詳細が含まれていません: {0}。" },
        { "RTC_CONFIGURATION_EXCEPTION.MSGID" , "WCS-04903" },
        { "RTC_CONFIGURATION_EXCEPTION.CAUSE" , "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig." },
        { "RTC_CONFIGURATION_EXCEPTION.ACTION" , "Ensure adf-config.xml file contains rtcC:actions tag." },
        { "RTC_CONFIGURATION_EXCEPTION.TYPE" , "WARNING" },
        { "USER_PROFILE_MISSING", "コール・リクエストを処理できません: ユーザー{0}のユーザー・プロファイルが見つかりません" },
        { "USER_PROFILE_MISSING.MSGID" , "WCS-04904" },
        { "USER_PROFILE_MISSING.CAUSE" , "User has selected PSTN call method but its profile cannot be found for the user to read the contact number." },
        { "USER_PROFILE_MISSING.ACTION" , "Ensure that the user profile exists in the system." },
        { "USER_PROFILE_MISSING.TYPE" , "WARNING" },
        { "CONTACT_INFO_MISSING", "コール・リクエストを処理できません: ユーザー{0}の連絡先情報が見つかりません" },
        { "CONTACT_INFO_MISSING.MSGID", "WCS-04905" },
        { "CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information." },
        { "CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile." },
        { "CONTACT_INFO_MISSING.TYPE", "WARNING" },
        { "UNRECOGNIZED_CALL_METHOD", "コール・リクエストを処理できません: 不正なコール・メソッドが指定されました" },
        { "UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906" },
        { "UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method." },
        { "UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods." },
        { "UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING" },
        { "CALL_DOMAIN_MISSING", "コール・リクエストを処理できません: 接続にコール・ドメインが指定されていません。" },
        { "CALL_DOMAIN_MISSING.MSGID", "WCS-04907" },
        { "CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property." },
        { "CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config." },
        { "CALL_DOMAIN_MISSING.TYPE", "WARNING" },
        { "USER_NAME_MISSING", "コール・リクエストを処理できません: ユーザー名がないか、指定されていません。" },
        { "USER_NAME_MISSING.MSGID", "WCS-04908" },
        { "USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided." },
        { "USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator." },
        { "USER_NAME_MISSING.TYPE", "WARNING" }   
    };

    // BEGIN - Logger Message Bundle constants 
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    // END - Logger Message Bundle constants 

    public static final String  SEND_IM ="SEND_IM"; 
    /**
     * Each constant's value matches a key in contents exactly; if a key is renamed in only one
     * place, getString throws MissingResourceException unless a parent bundle still has that key.
     */
    public static final String  SEND_IM_DESCRIPTION ="SEND_IM_DESCRIPTION"; 
    public static final String  START_PHONE_CONFERENCE ="START_PHONE_CONFERENCE"; 
    public static final String  START_PHONE_CONFERENCE_DESCRIPTION ="START_PHONE_CONFERENCE_DESCRIPTION"; 
    public static final String  CHANGE_EXTAPP_CREDENTIALS ="CHANGE_EXTAPP_CREDENTIALS"; 
    public static final String  CHANGE_EXTAPP_CRED_DESCRIPTION ="CHANGE_EXTAPP_CRED_DESCRIPTION"; 
    /**
     * These four presence labels and STATUS_ERROR carry no companion keys, so they are plain
     * display strings, not logged messages.
     */
    public static final String  STATUS_AVAILABLE ="STATUS_AVAILABLE"; 
    public static final String  STATUS_AWAY ="STATUS_AWAY"; 
    public static final String  STATUS_DO_NOT_DISTURB ="STATUS_DO_NOT_DISTURB"; 
    public static final String  STATUS_OFFLINE ="STATUS_OFFLINE";
    public static final String  STATUS_ERROR ="STATUS_ERROR";
    /**
     * These two messages have no MSGID companions; they are user-facing text rather than logged
     * events with IDs.
     */
    public static final String  FAILED_TO_INITIALIZE_CALL ="FAILED_TO_INITIALIZE_CALL";
    public static final String  FAILED_TO_INITIATE_ACTION ="FAILED_TO_INITIATE_ACTION";
    /**
     * The base text holds a {0} placeholder, so passing it through java.text.MessageFormat with
     * one argument, for example a class name, puts that name in place of {0}.
     */
    public static final String  NOT_A_SUBCLASS ="NOT_A_SUBCLASS";
    /**
     * The Java names use an underscore before the suffix, but the key uses a dot, so
     * NOT_A_SUBCLASS_MSGID resolves the key NOT_A_SUBCLASS.MSGID.
     */
    public static final String  NOT_A_SUBCLASS_MSGID="NOT_A_SUBCLASS.MSGID";
    public static final String  NOT_A_SUBCLASS_CAUSE="NOT_A_SUBCLASS.CAUSE";
    public static final String  NOT_A_SUBCLASS_ACTION="NOT_A_SUBCLASS.ACTION";
    public static final String  NOT_A_SUBCLASS_TYPE="NOT_A_SUBCLASS.TYPE";
    /**
     * The text wraps {0} in square brackets, so a formatted class name appears in brackets inside
     * the message.
     */
    public static final String  RTCACTION_INSTANTIATION_FAILED ="RTCACTION_INSTANTIATION_FAILED";
    public static final String  RTCACTION_INSTANTIATION_FAILED_MSGID="RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String  RTCACTION_INSTANTIATION_FAILED_CAUSE="RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String  RTCACTION_INSTANTIATION_FAILED_ACTION="RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String  RTCACTION_INSTANTIATION_FAILED_TYPE="RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * In the base text, {0} follows the colon and comes just before the Japanese full stop.
     */
    public static final String  RTC_CONFIGURATION_EXCEPTION ="RTC_CONFIGURATION_EXCEPTION";
    public static final String  RTC_CONFIGURATION_EXCEPTION_MSGID="RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String  RTC_CONFIGURATION_EXCEPTION_CAUSE="RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String  RTC_CONFIGURATION_EXCEPTION_ACTION="RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String  RTC_CONFIGURATION_EXCEPTION_TYPE="RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * The {0} slot fills the user name position in the Japanese text; the English CAUSE ties this
     * to the PSTN call method.
     */
    public static final String USER_PROFILE_MISSING = "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID = "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE = "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION = "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE = "USER_PROFILE_MISSING.TYPE";
    /**
     * This message set has the same shape as the user-profile set: one {0} argument in the base
     * text and the same four companions.
     */
    public static final String CONTACT_INFO_MISSING = "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID = "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE = "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION = "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE = "CONTACT_INFO_MISSING.TYPE";
    /**
     * Unlike most of the other failure messages, the base text here has no placeholder, so it
     * reads the same for every input.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * The ACTION text names the call.domain property, so keep it in step with the real property
     * name if that name ever changes.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * The last group; new messages should be added both as rows in contents and as constants here,
     * using the same dot-suffix pattern.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    /**
     * TYPE values across this table are all the string WARNING; each one is stored as a String, so
     * getString returns it without a cast.
     */
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
