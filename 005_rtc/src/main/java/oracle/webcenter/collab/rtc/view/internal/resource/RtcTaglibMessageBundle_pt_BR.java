/*
 * Supplies the Brazilian Portuguese texts for the RTC tag library as a Java ListResourceBundle:
 * action labels, presence status labels and error and warning messages. Each key is exposed as a
 * public String constant whose value is the lookup key, so callers can pass the constant to
 * getString. getContents hands the shared static contents table to ListResourceBundle, which
 * answers every lookup from it. Each logged message has five rows: the text plus MSGID, CAUSE,
 * ACTION and TYPE rows keyed by the base name with a dotted suffix.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _pt_BR suffix when the requested locale is
 * Brazilian Portuguese. Keys absent here fall through to the parent bundles in the usual
 * ResourceBundle lookup chain.
 */
public class RtcTaglibMessageBundle_pt_BR extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
      return contents;  
    }

    /**
     * Its value equals the literal key of the first row in contents, which maps it to the string
     * "true". That row uses the literal rather than this constant, so changing the constant alone
     * would not change the table.
     */
    public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE =
      "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";
    /**
     * Every key constant from here down has a value that spells its own name, so looking up
     * SEND_IM or the literal "SEND_IM" gives the same text. The first six constants label actions,
     * each paired with a description.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE =
      "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION =
      "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS =
      "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION =
      "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five presence keys map to short labels for display. STATUS_ERROR is shown as a
     * service-unavailable text rather than as a user state.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB =
      "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * These two error texts have no MSGID, CAUSE, ACTION or TYPE rows, unlike the groups that
     * follow. A lookup of a suffixed key for them is not answered by this bundle.
     */
    public static final String FAILED_TO_INITIALIZE_CALL =
      "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION =
      "FAILED_TO_INITIATE_ACTION";
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    /**
     * The Java name uses an underscore, but the key value uses a dot. So NOT_A_SUBCLASS_MSGID
     * resolves the key "NOT_A_SUBCLASS.MSGID", which the table maps to "WCS-04901". A new group
     * must keep this pairing for all four suffixes, or its extra rows will not be found.
     */
    public static final String NOT_A_SUBCLASS_MSGID =
      "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE =
      "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION =
      "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * The second group follows the same five-row layout and carries id WCS-04902. Its text takes
     * one argument, {0}, in the slot where the first group names the class.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED =
      "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID =
      "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE =
      "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION =
      "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE =
      "RTCACTION_INSTANTIATION_FAILED.TYPE";
    public static final String RTC_CONFIGURATION_EXCEPTION =
      "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID =
      "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE =
      "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION =
      "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE =
      "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * The CAUSE rows of this group, CONTACT_INFO_MISSING and CALL_DOMAIN_MISSING all describe the
     * PSTN call method, so these three warnings share that path. USER_PROFILE_MISSING and
     * CONTACT_INFO_MISSING take the user in {0}. CALL_DOMAIN_MISSING takes no argument.
     */
    public static final String USER_PROFILE_MISSING =
      "USER_PROFILE_MISSING";
    public static final String USER_PROFILE_MISSING_MSGID =
      "USER_PROFILE_MISSING.MSGID";
    public static final String USER_PROFILE_MISSING_CAUSE =
      "USER_PROFILE_MISSING.CAUSE";
    public static final String USER_PROFILE_MISSING_ACTION =
      "USER_PROFILE_MISSING.ACTION";
    public static final String USER_PROFILE_MISSING_TYPE =
      "USER_PROFILE_MISSING.TYPE";
    public static final String CONTACT_INFO_MISSING =
      "CONTACT_INFO_MISSING";
    public static final String CONTACT_INFO_MISSING_MSGID =
      "CONTACT_INFO_MISSING.MSGID";
    public static final String CONTACT_INFO_MISSING_CAUSE =
      "CONTACT_INFO_MISSING.CAUSE";
    public static final String CONTACT_INFO_MISSING_ACTION =
      "CONTACT_INFO_MISSING.ACTION";
    public static final String CONTACT_INFO_MISSING_TYPE =
      "CONTACT_INFO_MISSING.TYPE";
    public static final String UNRECOGNIZED_CALL_METHOD =
      "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID =
      "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE =
      "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION =
      "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE =
      "UNRECOGNIZED_CALL_METHOD.TYPE";
    public static final String CALL_DOMAIN_MISSING =
      "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID =
      "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE =
      "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION =
      "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE =
      "CALL_DOMAIN_MISSING.TYPE";
    /**
     * This is the last group, WCS-04908, and its TYPE row closes the table. New groups would take
     * the next free id after it.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID =
      "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE =
      "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION =
      "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE =
      "USER_NAME_MISSING.TYPE";

    /**
     * Each row is a two-element {key, value} pair. The {0} placeholders use MessageFormat syntax
     * and must be filled by the caller when it formats a message. The eight five-row groups run
     * from WCS-04901 to WCS-04908 in table order. Every TYPE row holds "WARNING". A duplicated key
     * here would leave only one of its values reachable.
     */
    static Object[][] contents = new Object[][]  {
        {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
                                           
        // Action labels
        {SEND_IM, "Enviar Mensagem Instantânea"},
        {SEND_IM_DESCRIPTION, "Envia uma Mensagem Instantânea"},
        {START_PHONE_CONFERENCE, "Iniciar Teleconferência"},
        {START_PHONE_CONFERENCE_DESCRIPTION, "Inicia uma teleconferência"},
        {CHANGE_EXTAPP_CREDENTIALS, "Alterar Credenciais"},
        {CHANGE_EXTAPP_CRED_DESCRIPTION, "Altera credenciais da aplicação externa"},
        
        // Presence status labels
        {STATUS_AVAILABLE, "Disponível"},
        {STATUS_AWAY, "Ausente"},
        {STATUS_DO_NOT_DISTURB, "Não perturbe"},
        {STATUS_OFFLINE, "Off-line"},
        {STATUS_ERROR, "Serviço Não Disponível"},

        // Error messages
        {FAILED_TO_INITIALIZE_CALL, "Falha na inicialização da chamada, entre em contato com o administrador do sistema para obter informações detalhadas."},
        {FAILED_TO_INITIATE_ACTION, "Falha ao iniciar ação, entre em contato com o administrador do sistema para obter detalhes."},
            
        // Error messages / warnings
        {NOT_A_SUBCLASS, "Não inicializando RtcAction {0} porque ela não estende da RtcAction"},
        {NOT_A_SUBCLASS_MSGID, "WCS-04901"},
        {NOT_A_SUBCLASS_CAUSE, "Specified class does not extend from RtcAction."},
        {NOT_A_SUBCLASS_ACTION, "Ensure that the specified class is a proper subclass of RtcAction."},
        {NOT_A_SUBCLASS_TYPE, "WARNING"},

        {RTCACTION_INSTANTIATION_FAILED, "Falha ao inicializar RtcAction {0}"},
        {RTCACTION_INSTANTIATION_FAILED_MSGID, "WCS-04902"},
        {RTCACTION_INSTANTIATION_FAILED_CAUSE, "Unable to instantiate the supplied RtcAction subclass."},
        {RTCACTION_INSTANTIATION_FAILED_ACTION, "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
        {RTCACTION_INSTANTIATION_FAILED_TYPE, "WARNING"},

        {RTC_CONFIGURATION_EXCEPTION, "O ADFConfig não contém detalhes de rtc-config com namespace : {0}."},
        {RTC_CONFIGURATION_EXCEPTION_MSGID, "WCS-04903"},
        {RTC_CONFIGURATION_EXCEPTION_CAUSE, "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
        {RTC_CONFIGURATION_EXCEPTION_ACTION, "Ensure adf-config.xml file contains rtcC:actions tag."},
        {RTC_CONFIGURATION_EXCEPTION_TYPE, "WARNING"},

        {USER_PROFILE_MISSING, "Não é possível processar a solicitação de chamada : O Perfil do Usuário de {0} não foi encontrado"},
        {USER_PROFILE_MISSING_MSGID, "WCS-04904"},
        {USER_PROFILE_MISSING_CAUSE, "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
        {USER_PROFILE_MISSING_ACTION, "Ensure that the user profile exists in the system."},
        {USER_PROFILE_MISSING_TYPE, "WARNING"},

        {CONTACT_INFO_MISSING, "Não é possível processar a solicitação de chamada : As informações de contato do usuário {0} não foram encontradas"},
        {CONTACT_INFO_MISSING_MSGID, "WCS-04905"},
        {CONTACT_INFO_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
        {CONTACT_INFO_MISSING_ACTION, "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
        {CONTACT_INFO_MISSING_TYPE, "WARNING"},

        {UNRECOGNIZED_CALL_METHOD, "Não é possível processar a solicitação de chamada : Método de chamada incorreto fornecido"},
        {UNRECOGNIZED_CALL_METHOD_MSGID, "WCS-04906"},
        {UNRECOGNIZED_CALL_METHOD_CAUSE, "User has supplied an incorrect call method."},
        {UNRECOGNIZED_CALL_METHOD_ACTION, "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
        {UNRECOGNIZED_CALL_METHOD_TYPE, "WARNING"},

        {CALL_DOMAIN_MISSING, "Não é possível processar a solicitação de chamada : O domínio da chamada não foi especificado na conexão."},
        {CALL_DOMAIN_MISSING_MSGID, "WCS-04907"},
        {CALL_DOMAIN_MISSING_CAUSE, "User has selected PSTN call method but has not supplied the call.domain property."},
        {CALL_DOMAIN_MISSING_ACTION, "Ensure that correct call.domain has been supplied in connection/adf-config."},
        {CALL_DOMAIN_MISSING_TYPE, "WARNING"},

        {USER_NAME_MISSING, "Não é possível processar a solicitação de chamada : o nome do usuário não foi encontrado ou não foi fornecido."},
        {USER_NAME_MISSING_MSGID, "WCS-04908"},
        {USER_NAME_MISSING_CAUSE, "User name is missing or it has not been provided."},
        {USER_NAME_MISSING_ACTION, "Ensure that correct user name is provided, contact administrator."},
        {USER_NAME_MISSING_TYPE, "WARNING" }
      };
}
