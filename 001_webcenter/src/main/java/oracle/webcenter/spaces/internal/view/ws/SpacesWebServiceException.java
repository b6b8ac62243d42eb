/*
 * Defines a checked exception published as a web service fault. It is built from one of three
 * sources: a plain message with optional details, a wrapped cause, or a resource bundle name, key,
 * format arguments and optional class loader. getLocalizedMessage resolves the bundle text lazily
 * in the locale of the current ADF request. If that fails it falls back to the key, then to the
 * cause's message, then to the plain message. getFaultInfo gives callers the part of the message
 * after its first colon.
 */
package oracle.webcenter.spaces.internal.view.ws;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.ws.WebFault;

import oracle.adf.share.ADFContext;

@WebFault
public class SpacesWebServiceException extends Exception {
    private String _bundle;
    private String _resourceKey;
    private Object[] _args;
    private ClassLoader _classLoader;
    private Throwable _cause;
    private String detailedMesg;

    public SpacesWebServiceException() {
    }
    /**
     * Only the first argument becomes the Throwable message; the details are kept apart in
     * detailedMesg.
     */
    public SpacesWebServiceException(String message, String details) {
        super(message);
        detailedMesg = details;
    }
    public SpacesWebServiceException(String message) {
        super(message);
        detailedMesg = message;
    }
    public SpacesWebServiceException(Throwable t) {
      super(t);
    }
    //constructor to display localized messages
    public SpacesWebServiceException(String resBundleClassName, String resourceKey,
                                     Object[] args, Throwable cause, ClassLoader classLoader) {
        super(cause);
        _bundle = resBundleClassName;
        _resourceKey = resourceKey;
        _args = args;
        _cause = cause;
        _classLoader = classLoader;
        
    }
    @Override
    public Throwable getCause() {
        return _cause;
    }
    @Override
    public void printStackTrace() {
        printStackTrace(System.err);
    }
    private Locale getCurrentLocale() {
        try {
          // Any exception while reading the ADF request locale is printed to standard error, and
          // the JVM default locale is used instead.
          return ADFContext.getCurrent().getEnvironment().getRequestLocale();   
        } catch(Exception ex) {
          ex.printStackTrace(System.err);
        }
      return Locale.getDefault();
      }
    @Override
    public String getLocalizedMessage() {
        String localizedMessage ="";
        if (_bundle != null && _resourceKey != null) {
            try {
                if (_classLoader == null) {
                    localizedMessage = getString(ResourceBundle.getBundle(_bundle,getCurrentLocale()), _resourceKey,_args);
               } else {
                   localizedMessage = getString(ResourceBundle.getBundle(_bundle,
                          getCurrentLocale(), _classLoader), _resourceKey,_args);
               }
            } catch (MissingResourceException mre) {
                // A missing bundle or key shows the raw resource key rather than failing.
                localizedMessage = _resourceKey;
            }
        } else if ( getCause() != null ) {
            localizedMessage = getCause().getLocalizedMessage();
        } else {
            localizedMessage = getMessage();
        }
        return localizedMessage;
    }
    private String getString(ResourceBundle resourceBundle, String resourceKey, Object[] args) {
      if(resourceBundle == null) return resourceKey;
      if(args == null) {
        return resourceBundle.getString(resourceKey);
      } else {
        // Arguments fill MessageFormat placeholders, so a pattern "Space {0} not found" with args
        // {"Sales"} gives "Space Sales not found".
        return MessageFormat.format(resourceBundle.getString(resourceKey),args);
      }
    }
    public String getFaultInfo() {
        String faultInfo=null;
        // The text after the first colon is returned; if there is no colon, indexOf gives -1 and
        // the whole message is returned. A null message gives null fault info.
        if (getMessage() == null) {
          return faultInfo;
        }
        faultInfo = getMessage().substring(getMessage().indexOf(':') + 1);
        // A message whose first colon is its last character, such as "Error:", leaves an empty
        // substring, so the whole message "Error:" is returned.
        if (faultInfo != null && faultInfo.length() > 0) {
          return faultInfo;
        }
        faultInfo = getMessage();
        return faultInfo;
    }

}
