package oracle.webcenter.webcenterapp.internal.view.error;

import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.jbo.JboException;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * WCErrorHandler extends DCErrorHandlerImpl.
 *
 * This class provides ground to catch and customize all the error message
 * handling and display functionality before its being processed by Adf framework.
 *
 * Even after reportException, getDisplayMessage(ctx, Exception) may still be called
 * for nested exceptions, so exceptions are cached per request to avoid returning
 * the same message more than once.
 */
public class WCErrorHandlerImpl extends DCErrorHandlerImpl {

    private static final String ERROR_LIST = "o_w_w_Errors_List";

    /**
     * Creates a new instance of WCErrorHandlerImpl by calling to DCErrorHandler(false).
     * Let Adf handle the error handling.
     *
     */
    public WCErrorHandlerImpl() {
        // false asks ADF not to rethrow the exception after it has been reported.
        super(false);
    }

    /**
     * Creates a new instance of WCErrorHandlerImpl by calling to DCErrorHandler(flag)
     * This flag informs Adf to throw exception down the stack or not.
     *
     * @param setToThrow boolean value indicating for Adf to throw exception down the line
     *                   or not.
     */
    public WCErrorHandlerImpl(boolean setToThrow) {
        super(setToThrow);
    }

    /**
     * This method provide a centralized place to format the any WebCenterException
     * and log it as severe message and add the same as Application error message.
     *
     * @param ex Exception of type WebCenterException to be interpreted and displayed
     *           as an error message.
     */
    public static void logAndDisplayError(WebCenterException ex) {
        final String METHOD_NAME = "logAndDisplayError";
        String summary = ex.getLocalizedMessage();
        // The timestamp reference is prefixed so that the logged line and the message shown to the
        // user can be matched.
        String mesgToDisplay = MessageFormat.format("{0}: {1}", getErrorRef(), summary);
        WCConstants.LOGGER.severe(mesgToDisplay);
        WCConstants.LOGGER.severe(ex);
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        // Outside a JSF request there is no place to queue the message, so it is only logged.
        if (facesCtx != null) {
            facesCtx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, mesgToDisplay, null));
        } else {
            if (WCConstants.LOGGER.isInfo()) {
                WCConstants.LOGGER.info(_CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.LOG_FACESCTX_UNAVAILABLE_NOT_ADDING_MESSAGE);
            }
        }
    }

    /**
     * This method provide a centralized place to format the any POJO object
     * and display same as Application warning message.
     *
     * @param bundleName ResourceBundle from which key should be looked up from.
     * @param summaryKey key for looking the message before formatting
     * @param summaryArgs array of arguments to format the message contained by bundleName.summaryKey
     */
    public static void displayWarning(String bundleName, String summaryKey, Object[] summaryArgs) {
        String summary = WebCenterUtils.getTranslatedMessage(bundleName, summaryKey, summaryArgs);
        // Unlike logAndDisplayError, this needs a current FacesContext; there is no null check.
        FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, summary,
                                                                            null));
    }

    /**
     * Logs the reported exception and delegates to the default ADF handling.
     *
     * @param bc binding container
     * @param ex exception causing this reporting.
     */
    @Override
    public void reportException(DCBindingContainer bc, Exception ex) {
        WCConstants.LOGGER.info(_CLASS_NAME, "reportException",
                                "reportException called for" + ex.getClass().getCanonicalName());
        super.reportException(bc, ex);
    }

    /**
     * This method intended to provide fabric wide universal reference identity to
     * any errors or exceptions.
     *
     * @return Current timestamp based reference.
     */
    private static String getErrorRef() {
        Date dt;
        String currErrorRef;
        try {
            long currTime = System.currentTimeMillis();
            dt = new Date(currTime);
            // A new SimpleDateFormat is created on every call because the class is not thread-safe
            // and this method is static. For example, 14:05:09 on 3 March 2010 gives
            // "WCS#2010.03.03.14.05.09".
            Format formatter = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
            currErrorRef = formatter.format(dt);
            return MessageFormat.format("{0}#{1}", "WCS", currErrorRef);
        } catch (Exception ex) {
            WCConstants.LOGGER.fine(ex);
            // If formatting fails, a fixed reference is returned so callers always get a non-null
            // value.
            return MessageFormat.format("{0}#{1}", "WCS", "2008");
        }
    }

    /**
     * Display message handler in WC Framework which receives the exception to print back.
     * The whole logic of formating and how to render decided in this mehtod.
     *
     * @param ctx binding context
     * @param th  Exception for which Adf processing failed and called for handler to display
     *            appropriate message back.
     * @return A string formatted for display, null if no display message is required.
     */
    public String getDisplayMessage(BindingContext ctx, Exception th) {
        final String METHOD_NAME = "getDisplayMessage";
        WCConstants.LOGGER.entering(_CLASS_NAME, METHOD_NAME);

        String currErrorRef = getErrorRef();
        WCConstants.LOGGER.severe("Current Reference = " + currErrorRef);

        WCConstants.LOGGER.severe("getDisplayMessage Called=" + th.getClass().getCanonicalName(), th);
        // The top-level exception is cached first, so a repeat call for it within the same request
        // returns null and ADF shows no message.
        if (this.checkAndCacheException(th)) {
            WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                      "This exception has already been processed in this request" +
                                      th.getClass().getCanonicalName());
            return null;
        }

        String mesgToDisplay = "";
        // Exceptions whose class lives in an oracle.webcenter package carry a message meant for
        // users, so it is shown directly with the reference prefix.
        if (th.getClass().getPackage().getName().startsWith("oracle.webcenter")) {
            mesgToDisplay = MessageFormat.format("{0}: {1}", currErrorRef, th.getLocalizedMessage());
            return mesgToDisplay;   // end it
        } else if (th instanceof JboException) {
            WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME, "Processing JBOException");
            StringBuilder unknownException = new StringBuilder();
            StringBuilder webcenterException = new StringBuilder();
            boolean multipleWebCenter = false;
            boolean multipleUnknown = false;
            JboException je = (JboException) th;
            Throwable[] exar = je.getExceptions();
            // Stays -1 when getExceptions() returns null, so the loop is skipped and the method
            // falls through to the unexpected-errors message.
            int exarlen = -1;
            if (exar != null) {
                exarlen = exar.length;
            }
            if (exarlen > 0) {
                for (int i = 0; i < exarlen; i++) {
                    WCConstants.LOGGER.finest("getDisplayMessage JboExecption's embeddedException=" +
                                              exar[i].getClass().getCanonicalName(), exar[i]);
                    // Nested exceptions already reported earlier in this request are skipped, so
                    // each one appears at most once per request.
                    if (this.checkAndCacheException(exar[i])) {
                        WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                                  "This exception has already been processed in this request" +
                                                  exar[i].getClass().getCanonicalName());
                        continue;
                    }
                    if (exar[i].getClass().getPackage().getName().startsWith("oracle.webcenter")) {
                        WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                                  "getDisplayMessage embeddedException is Webcenter exception");
                        // The flag only controls comma separation, for example "a,b,c"; it is set
                        // after the first message is appended.
                        if (multipleWebCenter) {
                            webcenterException.append(",").append(exar[i].getLocalizedMessage());
                        } else {
                            webcenterException.append(exar[i].getLocalizedMessage());
                            multipleWebCenter = true;
                        }

                    } else {
                        WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                                  "getDisplayMessage embeddedException is NON-Webcenter exception");
                        if (multipleUnknown) {
                            unknownException.append(",").append(exar[i].getLocalizedMessage());
                        } else {
                            unknownException.append(exar[i].getLocalizedMessage());
                            multipleUnknown = true;
                        }
                    }
                } // End Looping through the array of JboEcceptions
            } // End if when JBOException has embedded array of exceptions.
            // return back what is best
            if (unknownException.toString().length() > 0) {
                mesgToDisplay =
                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                                                    WebCenterErrorBundle.UNRESOLVABLE_ERRORS,
                                                                                    new String[] {
                                                                                        currErrorRef });

                return mesgToDisplay;
            } else if (webcenterException.toString().length() > 0) {
                // exarlen counts every nested exception, including skipped duplicates, so one new
                // WebCenter message alongside a cached one still uses the multiple-errors bundle
                // text.
                if (exarlen > 1) {
                    mesgToDisplay =
                            WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                                                        WebCenterErrorBundle.MULTIPLE_KNOWN_ERRORS,
                                                                                        new String[] { currErrorRef, webcenterException.toString() });
                    return mesgToDisplay;
                } else {
                    mesgToDisplay =
                            MessageFormat.format("{0} : {1}", currErrorRef, webcenterException.toString());
                    return mesgToDisplay;// Only one WebCenter exception
                }
            } else {
                mesgToDisplay =
                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                                                    WebCenterErrorBundle.UNEXPECTED_ERRORS,
                                                                                    new String[] {
                                                                                        currErrorRef });
                return mesgToDisplay;
            }
        } else {
            // Exceptions that are neither WebCenter nor JboException get only a generic message
            // with the reference.
            mesgToDisplay =
                    WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                                                WebCenterErrorBundle.UNKNOWN_ERRORS,
                                                                                new String[] { currErrorRef });
            return mesgToDisplay;
        }
    }

    /**
     * This method adds the exception to individual request cache, the sole objective is
     * to process and display the same set of exceptions once in given request.
     *
     * @param th input param, exception to check and maintain per request
     * @return true, if the message already exist else false
     */
    private boolean checkAndCacheException(Throwable th) {
        final String METHOD_NAME = "checkAndCacheException";
        // Needs an active FacesContext whose request is an HttpServletRequest. The cache lives in
        // a request attribute, so it is cleared automatically when the request ends.
        HttpServletRequest req =
            ((HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest());
        List errorList = (List) req.getAttribute(ERROR_LIST);
        if (errorList == null) {
            WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME, "ErrorList is not set in Request yet");
            errorList = new ArrayList();
            errorList.add(th);
            req.setAttribute(ERROR_LIST, errorList);
            return false;
        } else if (errorList.contains(th)) {
            WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                      "Exception being checked in already there in request cache.");
            return true;
        } else {
            WCConstants.LOGGER.finest(_CLASS_NAME, METHOD_NAME,
                                      "Exception being checked in NOT there in request cache, so adding.");
            errorList.add(th);
            return false;
        }
    }

    private static String _CLASS_NAME = WCErrorHandlerImpl.class.getName();
}
