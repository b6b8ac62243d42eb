package oracle.webcenter.webcenterapp;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base checked exception of the application. Its message is looked up by key in a
 * resource bundle and formatted with the given arguments.
 */
public class WebCenterException extends Exception
{
    /**
     * @param message a key of WebCenterErrorBundle, or a plain message
     */
    public WebCenterException(String message)
    {
        this(DEFAULT_BUNDLE, message, null, null);
    }

    public WebCenterException(String message, Throwable cause)
    {
        this(DEFAULT_BUNDLE, message, null, cause);
    }

    public WebCenterException(String bundleName, String resourceKey)
    {
        this(bundleName, resourceKey, null, null);
    }

    public WebCenterException(String bundleName, String resourceKey, Object[] args)
    {
        this(bundleName, resourceKey, args, null);
    }

    /**
     * A message of the error bundle with its arguments and cause.
     */
    public WebCenterException(String resourceKey, Object[] args, Throwable cause)
    {
        this(DEFAULT_BUNDLE, resourceKey, args, cause);
    }

    public WebCenterException(String bundleName, String resourceKey, Object[] args, Throwable cause)
    {
        super(resourceKey, cause);
        mBundleName = bundleName;
        mResourceKey = resourceKey;
        mArgs = args;
    }

    /**
     * The last argument carries arguments of a detail message; it is kept but not formatted.
     */
    public WebCenterException(String bundleName, String resourceKey, Object[] args, Throwable cause,
                              Object[] detailArgs)
    {
        this(bundleName, resourceKey, args, cause);
        mDetailArgs = detailArgs;
    }

    private static final String DEFAULT_BUNDLE =
        "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle";

    public Object[] getDetailArgs()
    {
        return mDetailArgs;
    }

    public String getBundleName()
    {
        return mBundleName;
    }

    public String getResourceKey()
    {
        return mResourceKey;
    }

    public Object[] getArgs()
    {
        return mArgs;
    }

    @Override
    public String getMessage()
    {
        return getLocalizedMessage(Locale.getDefault());
    }

    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }

    /**
     * Returns the message for the given locale, or the key itself when no bundle holds it.
     */
    public String getLocalizedMessage(Locale locale)
    {
        String pattern = mResourceKey;
        if (mBundleName != null && mResourceKey != null)
        {
            try
            {
                pattern = ResourceBundle.getBundle(mBundleName, locale == null ? Locale.getDefault() : locale,
                                                   WebCenterException.class.getClassLoader()).getString(mResourceKey);
            }
            catch (MissingResourceException mre)
            {
                pattern = mResourceKey;
            }
        }
        if (pattern == null || mArgs == null || mArgs.length == 0)
        {
            return pattern;
        }
        try
        {
            return MessageFormat.format(pattern, mArgs);
        }
        catch (IllegalArgumentException iae)
        {
            return pattern;
        }
    }

    private final String mBundleName;
    private final String mResourceKey;
    private final Object[] mArgs;
    private Object[] mDetailArgs;

    private static final long serialVersionUID = 1L;
}
