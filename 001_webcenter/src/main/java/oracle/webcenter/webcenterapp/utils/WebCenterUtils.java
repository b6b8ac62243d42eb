package oracle.webcenter.webcenterapp.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.share.ADFContext;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;

/**
 * Message and naming helpers shared by the application layers.
 */
public final class WebCenterUtils {
    private WebCenterUtils() {
    }

    /**
     * Returns the locale of the current framework context.
     */
    public static Locale getCurrentLocale() {
        Locale locale = ADFContext.getCurrent().getLocale();
        return locale == null ? Locale.getDefault() : locale;
    }

    /**
     * Returns the display name (in the current locale) of the service registered under the given
     * id, or the id itself when no such service is registered.
     */
    public static String getServiceNameFromServiceRegistry(String serviceId) {
        Service service;
        try {
            service = serviceId == null ? null : ServiceContext.getContext().getServiceRegistry().getService(serviceId);
        } catch (ServiceException e) {
            service = null;
        }
        if (service == null) {
            return serviceId;
        }
        String name = service.getName(getCurrentLocale());
        return name == null ? serviceId : name;
    }

    /**
     * Returns the message of the given key in the given bundle for the current locale, with the
     * arguments filled in.
     */
    public static String getTranslatedMessage(String bundleClassName, String key, Object[] args) {
        return getTranslatedMessage(getCurrentLocale(), bundleClassName, key, args);
    }

    /**
     * Returns the message of the given key in the given bundle for the given locale, formatted
     * with MessageFormat when arguments are given. A missing bundle or key gives the key itself.
     */
    public static String getTranslatedMessage(Locale locale, String bundleClassName, String key,
                                              Object[] args) {
        if (key == null) {
            return null;
        }
        String pattern;
        try {
            ResourceBundle bundle =
                ResourceBundle.getBundle(bundleClassName, locale == null ? Locale.getDefault() : locale);
            pattern = bundle.getString(key);
        } catch (MissingResourceException e) {
            pattern = key;
        }
        if (args == null || args.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, locale == null ? Locale.getDefault() : locale).format(args);
    }

    /**
     * Escapes a name (such as a user id) for use as a metadata document or folder name: every
     * character other than a letter, digit, '-' or '.' becomes "_xHHHH_" (its hex code), and '_'
     * itself is escaped that way too so the result can be read back unambiguously.
     */
    public static String escapeMDSSpecialCharacters(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("_x%04X_", (int)c));
            }
        }
        return sb.toString();
    }
}
