package oracle.webcenter.webcenterapp.security;

import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Thrown when the authenticated user is not allowed to see the requested resource.
 */
public class WCAuthorizationException extends WCSecurityException
{
    public WCAuthorizationException()
    {
        super(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ACCESS_NOT_AUTHORIZED);
    }

    public WCAuthorizationException(String bundleName, String resourceKey, Object[] args)
    {
        super(bundleName, resourceKey, args);
    }

    private static final long serialVersionUID = 1L;
}
