package oracle.webcenter.webcenterapp.security;

/**
 * Raised when identities to be granted a role already hold it.
 */
public class IdentityAlreadyGrantedException extends WCSecurityException
{
    public IdentityAlreadyGrantedException(String bundleName, String resourceKey, Object[] args,
                                           Throwable cause, Object[] detailArgs)
    {
        super(bundleName, resourceKey, args, cause, detailArgs);
    }

    private static final long serialVersionUID = 1L;
}
