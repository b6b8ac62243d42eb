package oracle.webcenter.webcenterapp.internal.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.generalsettings.model.DateFormatSetting;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public final class WebCenterUtils {
    /**
     * Returns the locale of the current ADF context, or the default locale if none is set.
     * @return                   current locale
     */
    public static Locale getCurrentLocale() {
        // The ADF context locale takes priority; the JVM default is only used when it has none.
        ADFContext adfCtx = ADFContext.getCurrent();
        Locale currentLocale = adfCtx.getLocale();
        if (currentLocale == null) {
            currentLocale = Locale.getDefault();
        }
        return currentLocale;
    }

    public static String getTranslatedMessage(String bundleClassName,
                                              String key,
                                              Object[] args) {
        return getTranslatedMessage(getCurrentLocale(), bundleClassName, key,
                                    args);
    }

    public static String getTranslatedMessage(Locale locale,
                                              String bundleClassName,
                                              String key,
                                              Object[] args) {
        return oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(locale,
                                                                                       bundleClassName,
                                                                                       key,
                                                                                       args);
    }


    /**
     * Determines if a document exists.
     * 
     * @param mdsDocument      The documents to confirm existence for
     * @return                 whether specified document exists or not
     */
    public static boolean existsDoc(String mdsDocument) {
        // Any lookup failure also counts as not existing, because getMOForDoc returns null on
        // every exception.
        if (getMOForDoc(mdsDocument) != null)
            return true;
        return false;
    }


    /**
     * Returns the metadata repository handle for an MDS document.
     * @param mdsDocument    The document to retrieve the metadata repository handle fo
     * @return               The metadata repository handle
     */
    public static MetadataObject getMOForDoc(String mdsDocument) {
        final String METHOD_NAME = "getMOForDoc";
        try {
            // A missing document is logged only at finest level, while any other failure is logged
            // as severe; both return null.
            MDSSession mdsSession =
                (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            MetadataObject readMO = null;
            readMO = mdsSession.getMetadataObject(mdsDocument);

            return readMO;
        }

            catch (MetadataNotFoundException e) {
                if(_LOG.isFinest()) {
                 WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.METADATA_FILE_NOT_FOUND, mdsDocument);
                 _LOG.finest(e);
                }
            } catch (Exception e) {                
                //do not throw up the failure, just log and return null
                _LOG.severe(e);
            }
            return null;
    }

    /**
     * @param items     container to iterate
     * @return          a string representation of the container with elements separated by a comma
     */
    public static String getCommaSeparatedList(Iterable<?> items) {
        // Folds the items pairwise through the localized comma-list pattern, e.g. a, b, c becomes
        // format(format(a,b),c). An empty iterable gives "", and a single item gives
        // String.valueOf(item).
        Iterator iItems = items.iterator();
        if (iItems.hasNext()) {
            Object listInProgress = iItems.next();
            while (iItems.hasNext()) {
                Object item = iItems.next();
                listInProgress =
                        getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                             WebCenterResourceBundle.FORMAT_COMMA_SEPARATED_LIST,
                                             new Object[] {listInProgress,
                                                           item });
            }
            return String.valueOf(listInProgress);
        } else {
            return "";
        }
    }
    
    /**
     * Returns the settings for date and time format.
     * @return Date and time format
     */
    public static DateFormat getPreferredDateTimeFormat() {
        final String METHOD_NAME = "getPreferredDateTimeFormat";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        DateFormat dtf = DateFormatSetting.getUserDateTimeFormat();
        _LOG.exiting(CLASS_NAME, METHOD_NAME, dtf);
        return dtf;
    }

    /**
     * Returns a boolean to indicate whether current context is for workplace scope of for a group space
     * @param scopeId  - scope Id (could be space note guid or just 'defaultScope'
     * @return true if the scope id is null, empty or 'defaultScope'
     */
    public static boolean isWorkplaceScope(String scopeId){
        // Null, "" and "defaultScope" all mean the workplace scope; getContextURL applies the same
        // three checks.
        if ((scopeId == null) || scopeId.equals("")
            || scopeId.equals("defaultScope"))
          return true;
        return false;
    }


    /**
     * Gets the GUID of the given scope.
     * 
     * @param scope The current Scope Id
     * @return The GUID of the scope
     */
    @Deprecated
    public static String getGUID(String scope) {
        Scope scopeObj =
            ServiceContext.getContext().findScope(scope);
        String guid = scopeObj.getGUID();
        return guid;
    }
    
    /**
     * Falls back to the scope id itself when the scope has no GUID; a scope that cannot be found
     * is not handled here.
     */
    public static String getGUIDFromScope(String scopeId) {         
        Scope scope =
            ServiceContext.getContext().findScope(scopeId);
        String guid = scope.getGUID();
        if (guid == null)
          return scopeId;
        return guid;
    }

    /**
     * Returns a Group Space URL.
     * @param scopeName
     * @return the url, excluding ADF Context Root.  If param is null, then
     * returns the url for the Spaces Application.
     */
    public static String getContextURL(String scopeName) {        
        if ((scopeName == null) || scopeName.equals("") || scopeName.equals("defaultScope"))
            return WCApplicationContext.getCurrentInstance().getSpacesURL();
        
        return WCApplicationContext.getCurrentInstance().getGroupSpaceURL(scopeName);
    }

    /**
     * Gets the scope name from the specified page path. This is derived from the GUID specified in the path.
     * @param physicalPath The page path
     * @return The scope name
     */
    public static String getScopeName(String physicalPath) {
        final String METHOD_NAME = "getScopeName";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Returns null for any path outside scopedMD. Early return skips the exiting log.
        if (!physicalPath.startsWith("/oracle/webcenter/page/scopedMD/")) {
            // not in a page context 
            return null;
        }

        // if a page has been requested, the URL should be in the format: /oracle/webcenter/page/scopedMD/<scope guid>/<page path>
        int iGuidStart = "/oracle/webcenter/page/scopedMD/".length();
        // The GUID runs up to the next slash, or to the end if there is none. For
        // /oracle/webcenter/page/scopedMD/abc/p.jspx this gives abc.
        int iAfterGuid = physicalPath.indexOf("/", iGuidStart);
        String pagePathGuid =
            (iAfterGuid < 0) ? physicalPath.substring(iGuidStart) : physicalPath.substring(iGuidStart,
                                                                                           iAfterGuid);

        ServiceContext context = ServiceContext.getContext();
        Scope scope = context.findScopeByGUID(pagePathGuid);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return (scope != null) ? scope.getName() : null;

    }
  /**
    * Appends the parameters with non-null values (specified in the map)
    * to the url, unless already present
    * @param destination The url to append the parameters to.
    * @param params The Map of parameters.
    * @return string
    */
   public static String checkAndAppendParams(String destination,
                                             Map<String, String> params) {
       // check if any additional params have been requested for the link
       if (params == null) {
           return destination;
       }
       StringBuilder destinationBuilder =
           new StringBuilder(destination);
       for (Map.Entry<String, String> entry : params.entrySet()) {
           String param = entry.getKey();
           String value = entry.getValue();
           // A parameter already present as ?name= or &name= is left as it is, so existing URL
           // values win over the map.
           if ((destinationBuilder.indexOf(("?" + param + "=")) < 0) &&
               (destinationBuilder.indexOf(("&" + param + "=")) < 0)) {
               // Only append if not already in the url
               _appendParameter(destinationBuilder, param, value);
           }
       }

       return destinationBuilder.toString();
   }
   
       /**
        * Convenience method.
        * <p>
        * Logs an exception by the logger passed in, will make the exception be recorded in the log file; 
        * if the logger is null, log it by the WebCenter logger. Should not be used in situation of rethrow an exception.
        * Use this method for gobbling up exception.
        * @param logger
        * @param className
        * @param methodName
        * @param msg
        * @param args
        * @param e
        */
       public static void gobbleUpException(ADFLogger logger, String className, String methodName, String msg, 
                                            Object[] args, Exception e) {
           // Failures while logging are themselves traced only at fine level and never rethrown.
           final String METHOD_NAME = "gobbleUpException"; //$NON-NLS-1$
           _LOG.entering(CLASS_NAME, 
                         METHOD_NAME, 
                         new Object[] { 
                            logger, className, methodName, msg, args, e });
           try {
               if (logger == null) {
                   logger = WCConstants.LOGGER;
               }
               if (className != null && methodName != null) {
                   logger.warning(className, methodName, msg, args);
               } else {
                   logger.warning(msg, args);
               }
               logger.severe(e);
            }
           catch (Exception ee) {
               // When logging errors, anything can happen. Just trace the exception in case it happens.
               if (_LOG.isFine()) {
                   _LOG.fine(ee);
               }
           }
           _LOG.exiting(CLASS_NAME, METHOD_NAME);
       }


        // Private methods
           
           private static StringBuilder _appendParameter(StringBuilder destination, 
                                                         String param, 
                                                         String value) {
               final String METHOD_NAME = "_appendParameter"; //$NON-NLS-1$
               // Parameters with null values are skipped entirely, with no separator added.
               if (value != null){
                   int iQuestionMark =
                       destination.indexOf("?");

                   if (iQuestionMark < 0) {
                       destination.append('?');
                   } else {
                       // No ampersand is added when the URL ends in "?", so "page?" plus a gives
                       // "page?a=1".
                       if ((iQuestionMark < destination.length() - 1) ) {
                           destination.append('&');
                       }
                   }
                   try {
                       // Only the value is URL-encoded as UTF-8; the parameter name is appended as
                       // given.
                       destination.append(param).
                           append('=').
                           append(URLEncoder.encode(value, "UTF-8"));
                       }                 
                       catch (UnsupportedEncodingException ex) {
                           // Should never happen; UTF-8 is always supported.
                   _LOG.internal(ex);
                   _LOG.internal(WebCenterErrorBundle.CANNOT_ENCODE_PARAMETER_INVALID_ENC,
                                 new Object[] {param,value,_UTF_8});
               }
               }
               return destination;
           }


    // Private constants
    private static final String CLASS_NAME = WebCenterUtils.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterUtils.class.getPackage());

    private static final String _UTF_8 = "UTF-8";

    /**
     * Converts an EL property value to strings: a collection or array gives its elements' string
     * values, a string is split at commas, null gives an empty collection.
     */
    public static Collection<String> toStringCollection(Object value) {
        List<String> result = new ArrayList<String>();
        if (value instanceof Collection) {
            for (Object o : (Collection<?>)value) {
                result.add(String.valueOf(o));
            }
        } else if (value instanceof Object[]) {
            for (Object o : (Object[])value) {
                result.add(String.valueOf(o));
            }
        } else if (value != null) {
            for (String s : value.toString().split(",")) {
                if (s.trim().length() > 0) {
                    result.add(s.trim());
                }
            }
        }
        return result;
    }

    /**
     * Converts a number or numeric string to an int; anything else gives -1.
     */
    public static int toIntegerOrNegative(Object value) {
        if (value instanceof Number) {
            return ((Number)value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String)value).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
