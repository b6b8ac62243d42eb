/*
 * Supplies Spanish text for real-time collaboration tag labels, presence statuses and error
 * messages as a java.util.ResourceBundle. The 54 key/value pairs live in the contents array.
 * ListResourceBundle reads them through getContents and answers getString or getObject lookups by
 * key. Each key also has a public String constant, so callers can name a key without typing the
 * literal. Eight error keys carry sibling entries that share the key as a prefix and end in
 * .MSGID, .CAUSE, .ACTION and .TYPE.
 */
package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what ResourceBundle.getBundle matches to a Spanish locale when it resolves
 * this class's base name, so renaming the class breaks that match.
 */
public class RtcTaglibMessageBundle_es extends ListResourceBundle {
	
	

	/**
	 * ResourceBundle.getBundle creates list bundles by reflection, which needs this public
	 * constructor that takes no arguments. Removing it or making it non-public stops the bundle
	 * from loading.
	 */
	public RtcTaglibMessageBundle_es() { }
    
    @Override
	public Object[][] getContents() {
	        return contents;
	    }

    /**
     * Values with {0} are patterns whose placeholder a caller fills with java.text.MessageFormat,
     * because the bundle returns the raw text. For example, formatting the NOT_A_SUBCLASS value
     * with the argument "MyAction" yields "No se está inicializando RtcAction MyAction, ya que no
     * se amplía desde RtcAction". The .MSGID values run from WCS-04901 to WCS-04908, one per error
     * key. The CAUSE and ACTION values are in English, while the main message and label values are
     * in Spanish.
     */
    static Object[][] contents = { 
	  {"oracle.core.ojdl.logging.MessageIdSuffixResourceBundle", "true"},
	  {"SEND_IM", "Enviar Mensaje Instantáneo"},	
	  {"SEND_IM_DESCRIPTION", "Envía un mensaje instantáneo"},	
	  {"START_PHONE_CONFERENCE", "Iniciar Conferencia Telefónica"},
	  {"START_PHONE_CONFERENCE_DESCRIPTION", "Inicia una conferencia telefónica"},
	  {"CHANGE_EXTAPP_CREDENTIALS", "Cambiar Credenciales"},
	  {"CHANGE_EXTAPP_CRED_DESCRIPTION", "Cambia las credenciales de la aplicación externa"},
          {"STATUS_AVAILABLE", "Disponible"},
          {"STATUS_AWAY", "Ausente"},
          {"STATUS_DO_NOT_DISTURB", "No Molestar"},
          {"STATUS_OFFLINE", "Sin Conexión"},
          {"STATUS_ERROR", "Servicio no disponible"},
          {"FAILED_TO_INITIALIZE_CALL", "Fallo de inicialización de la llamada; póngase en contacto con el Administrador del Sistema para obtener más información."},
          {"FAILED_TO_INITIATE_ACTION", "Fallo al iniciar la acción; póngase en contacto con el administrador del sistema para obtener más información."},
          {"NOT_A_SUBCLASS", "No se está inicializando RtcAction {0}, ya que no se amplía desde RtcAction"},
          {"NOT_A_SUBCLASS.MSGID", "WCS-04901"},
          {"NOT_A_SUBCLASS.CAUSE", "Specified class does not extend from RtcAction."},
          {"NOT_A_SUBCLASS.ACTION", "Ensure that the specified class is a proper subclass of RtcAction."},
          {"NOT_A_SUBCLASS.TYPE", "WARNING"},
          {"RTCACTION_INSTANTIATION_FAILED", "Fallo al inicializar RtcAction {0}"},
          {"RTCACTION_INSTANTIATION_FAILED.MSGID", "WCS-04902"},
          {"RTCACTION_INSTANTIATION_FAILED.CAUSE", "Unable to instantiate the supplied RtcAction subclass."},
          {"RTCACTION_INSTANTIATION_FAILED.ACTION", "Ensure that the specified class is a proper subclass of RtcAction, and provides a default constructor."},
          {"RTCACTION_INSTANTIATION_FAILED.TYPE", "WARNING"},
          {"RTC_CONFIGURATION_EXCEPTION", "ADFConfig no contiene los detalles de rtc-config con el espacio de nombres: {0}."},
          {"RTC_CONFIGURATION_EXCEPTION.MSGID", "WCS-04903"},
          {"RTC_CONFIGURATION_EXCEPTION.CAUSE", "The RTC actions tag 'rtcC:actions' might be missing in ADFConfig."},
          {"RTC_CONFIGURATION_EXCEPTION.ACTION", "Ensure adf-config.xml file contains rtcC:actions tag."},
          {"RTC_CONFIGURATION_EXCEPTION.TYPE", "WARNING"},
          {"USER_PROFILE_MISSING", "No se puede procesar la solicitud de llamada: No se ha encontrado el perfil del usuario {0}"},
          {"USER_PROFILE_MISSING.MSGID", "WCS-04904"},
          {"USER_PROFILE_MISSING.CAUSE", "User has selected PSTN call method but its profile cannot be found for the user to read the contact number."},
          {"USER_PROFILE_MISSING.ACTION", "Ensure that the user profile exists in the system."},
          {"USER_PROFILE_MISSING.TYPE", "WARNING"},
          {"CONTACT_INFO_MISSING", "No se puede procesar la solicitud de llamada: No se ha encontrado la información de contacto del usuario {0}"},
          {"CONTACT_INFO_MISSING.MSGID", "WCS-04905"},
          {"CONTACT_INFO_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the correct ldap attribute to read the contact information."},
          {"CONTACT_INFO_MISSING.ACTION", "Ensure that correct ldap attribute has been supplied in connection/adf-config and its value has been set in the profile."},
          {"CONTACT_INFO_MISSING.TYPE", "WARNING"},
          {"UNRECOGNIZED_CALL_METHOD", "No se puede procesar la solicitud de llamada: Se ha proporcionado un método de llamada incorrecto"},
          {"UNRECOGNIZED_CALL_METHOD.MSGID", "WCS-04906"},
          {"UNRECOGNIZED_CALL_METHOD.CAUSE", "User has supplied an incorrect call method."},
          {"UNRECOGNIZED_CALL_METHOD.ACTION", "Ensure that correct call method is supplied. Refer to the documentation to find the supported call methods."},
          {"UNRECOGNIZED_CALL_METHOD.TYPE", "WARNING"},
          {"CALL_DOMAIN_MISSING", "No se puede procesar la solicitud de llamada: Dominio de llamada no especificado en la conexión."},
          {"CALL_DOMAIN_MISSING.MSGID", "WCS-04907"},
          {"CALL_DOMAIN_MISSING.CAUSE", "User has selected PSTN call method but has not supplied the call.domain property."},
          {"CALL_DOMAIN_MISSING.ACTION", "Ensure that correct call.domain has been supplied in connection/adf-config."},
          {"CALL_DOMAIN_MISSING.TYPE", "WARNING"},
          {"USER_NAME_MISSING", "No se puede procesar la solicitud de llamada: No se encuentra el nombre de usuario o no se ha especificado."},
          {"USER_NAME_MISSING.MSGID", "WCS-04908"},
          {"USER_NAME_MISSING.CAUSE", "User name is missing or it has not been provided."},
          {"USER_NAME_MISSING.ACTION", "Ensure that correct user name is provided, contact administrator."},
          {"USER_NAME_MISSING.TYPE", "WARNING"}
	};
        
       /**
        * Names the first array entry, whose value is the string "true" instead of display text.
        * Its key is the full dotted string, unlike the other keys, which are upper-case words.
        */
       public static final String ORACLE_CORE_OJDL_LOGGING_MESSAGEIDSUFFIXRESOURCEBUNDLE = "oracle.core.ojdl.logging.MessageIdSuffixResourceBundle";

    /**
     * The constant names match the array keys, except that a dot in a key becomes an underscore,
     * since Java names cannot contain dots. A constant whose value differs from its array key
     * makes getString throw MissingResourceException.
     */
    public static final String SEND_IM = "SEND_IM";
    public static final String SEND_IM_DESCRIPTION = "SEND_IM_DESCRIPTION";
    public static final String START_PHONE_CONFERENCE = "START_PHONE_CONFERENCE";
    public static final String START_PHONE_CONFERENCE_DESCRIPTION = "START_PHONE_CONFERENCE_DESCRIPTION";
    public static final String CHANGE_EXTAPP_CREDENTIALS = "CHANGE_EXTAPP_CREDENTIALS";
    public static final String CHANGE_EXTAPP_CRED_DESCRIPTION = "CHANGE_EXTAPP_CRED_DESCRIPTION";
    /**
     * The five presence status labels; STATUS_ERROR's Spanish text says the service is
     * unavailable, not that the user has a status.
     */
    public static final String STATUS_AVAILABLE = "STATUS_AVAILABLE";
    public static final String STATUS_AWAY = "STATUS_AWAY";
    public static final String STATUS_DO_NOT_DISTURB = "STATUS_DO_NOT_DISTURB";
    public static final String STATUS_OFFLINE = "STATUS_OFFLINE";
    public static final String STATUS_ERROR = "STATUS_ERROR";
    /**
     * Both general failure messages tell the user to contact the system administrator and have no
     * .MSGID or other sibling keys.
     */
    public static final String FAILED_TO_INITIALIZE_CALL = "FAILED_TO_INITIALIZE_CALL";
    public static final String FAILED_TO_INITIATE_ACTION = "FAILED_TO_INITIATE_ACTION";
    /**
     * From here on, each error key is followed by its four suffixed siblings in the same order as
     * in the array. Adding a new coded message means adding five array entries and five constants
     * together.
     */
    public static final String NOT_A_SUBCLASS = "NOT_A_SUBCLASS";
    public static final String NOT_A_SUBCLASS_MSGID = "NOT_A_SUBCLASS.MSGID";
    public static final String NOT_A_SUBCLASS_CAUSE = "NOT_A_SUBCLASS.CAUSE";
    public static final String NOT_A_SUBCLASS_ACTION = "NOT_A_SUBCLASS.ACTION";
    public static final String NOT_A_SUBCLASS_TYPE = "NOT_A_SUBCLASS.TYPE";
    /**
     * The Spanish message takes the class name as {0}. The English ACTION text says the subclass
     * needs a default constructor.
     */
    public static final String RTCACTION_INSTANTIATION_FAILED = "RTCACTION_INSTANTIATION_FAILED";
    public static final String RTCACTION_INSTANTIATION_FAILED_MSGID = "RTCACTION_INSTANTIATION_FAILED.MSGID";
    public static final String RTCACTION_INSTANTIATION_FAILED_CAUSE = "RTCACTION_INSTANTIATION_FAILED.CAUSE";
    public static final String RTCACTION_INSTANTIATION_FAILED_ACTION = "RTCACTION_INSTANTIATION_FAILED.ACTION";
    public static final String RTCACTION_INSTANTIATION_FAILED_TYPE = "RTCACTION_INSTANTIATION_FAILED.TYPE";
    /**
     * The {0} in this message is filled with a namespace, not a class or user name.
     */
    public static final String RTC_CONFIGURATION_EXCEPTION = "RTC_CONFIGURATION_EXCEPTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_MSGID = "RTC_CONFIGURATION_EXCEPTION.MSGID";
    public static final String RTC_CONFIGURATION_EXCEPTION_CAUSE = "RTC_CONFIGURATION_EXCEPTION.CAUSE";
    public static final String RTC_CONFIGURATION_EXCEPTION_ACTION = "RTC_CONFIGURATION_EXCEPTION.ACTION";
    public static final String RTC_CONFIGURATION_EXCEPTION_TYPE = "RTC_CONFIGURATION_EXCEPTION.TYPE";
    /**
     * Paired with CONTACT_INFO_MISSING, since both apply when the PSTN call method is chosen, and
     * both messages take the user as {0}.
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
     * This message takes no argument, so formatting it with MessageFormat leaves the text
     * unchanged.
     */
    public static final String UNRECOGNIZED_CALL_METHOD = "UNRECOGNIZED_CALL_METHOD";
    public static final String UNRECOGNIZED_CALL_METHOD_MSGID = "UNRECOGNIZED_CALL_METHOD.MSGID";
    public static final String UNRECOGNIZED_CALL_METHOD_CAUSE = "UNRECOGNIZED_CALL_METHOD.CAUSE";
    public static final String UNRECOGNIZED_CALL_METHOD_ACTION = "UNRECOGNIZED_CALL_METHOD.ACTION";
    public static final String UNRECOGNIZED_CALL_METHOD_TYPE = "UNRECOGNIZED_CALL_METHOD.TYPE";
    /**
     * Refers to the call.domain property, which is read from the connection or adf-config when
     * PSTN calling is used.
     */
    public static final String CALL_DOMAIN_MISSING = "CALL_DOMAIN_MISSING";
    public static final String CALL_DOMAIN_MISSING_MSGID = "CALL_DOMAIN_MISSING.MSGID";
    public static final String CALL_DOMAIN_MISSING_CAUSE = "CALL_DOMAIN_MISSING.CAUSE";
    public static final String CALL_DOMAIN_MISSING_ACTION = "CALL_DOMAIN_MISSING.ACTION";
    public static final String CALL_DOMAIN_MISSING_TYPE = "CALL_DOMAIN_MISSING.TYPE";
    /**
     * USER_NAME_MISSING_TYPE is the last constant and matches the last array key, so each of the
     * 54 array keys has a constant.
     */
    public static final String USER_NAME_MISSING = "USER_NAME_MISSING";
    public static final String USER_NAME_MISSING_MSGID = "USER_NAME_MISSING.MSGID";
    public static final String USER_NAME_MISSING_CAUSE = "USER_NAME_MISSING.CAUSE";
    public static final String USER_NAME_MISSING_ACTION = "USER_NAME_MISSING.ACTION";
    public static final String USER_NAME_MISSING_TYPE = "USER_NAME_MISSING.TYPE";
}
