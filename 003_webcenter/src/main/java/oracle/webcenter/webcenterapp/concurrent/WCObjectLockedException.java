package oracle.webcenter.webcenterapp.concurrent;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Raised when a lock cannot be taken because another request holds a conflicting one.
 */
public class WCObjectLockedException extends WebCenterException
{
    public WCObjectLockedException(String bundleName, String resourceKey, Object[] args, Throwable cause,
                                   Object[] detailArgs)
    {
        super(bundleName, resourceKey, args, cause, detailArgs);
    }

    public WCObjectLockedException(String bundleName, String resourceKey, Object[] args)
    {
        super(bundleName, resourceKey, args);
    }

    private static final long serialVersionUID = 1L;
}
