package oracle.webcenter.webcenterapp.security;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Raised by the security managers; the message is a key of a resource bundle.
 */
public class WCSecurityException extends WebCenterException
{
    public WCSecurityException(String message)
    {
        super(message);
    }

    public WCSecurityException(Throwable cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public WCSecurityException(String bundleName, String resourceKey)
    {
        super(bundleName, resourceKey);
    }

    public WCSecurityException(String bundleName, String resourceKey, Throwable cause)
    {
        super(bundleName, resourceKey, null, cause);
    }

    /** With no key (the callers' (key, null, args)), the first argument is a key of the error bundle. */
    public WCSecurityException(String bundleName, String resourceKey, Object[] args)
    {
        super(resourceKey == null ? "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle" : bundleName,
              resourceKey == null ? bundleName : resourceKey, args);
    }

    public WCSecurityException(String bundleName, String resourceKey, Object[] args, Throwable cause)
    {
        super(bundleName, resourceKey, args, cause);
    }

    public WCSecurityException(String bundleName, String resourceKey, Object[] args, Throwable cause,
                               Object[] detailArgs)
    {
        super(bundleName, resourceKey, args, cause, detailArgs);
    }

    private static final long serialVersionUID = 1L;
}
