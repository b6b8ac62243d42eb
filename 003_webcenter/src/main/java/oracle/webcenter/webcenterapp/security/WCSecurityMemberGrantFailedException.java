/*
 * Gathers failures per member id in a synchronized, insertion-ordered map so that several threads
 * can add to it; getMessage appends the ids in the order they were first added.
 */
package oracle.webcenter.webcenterapp.security;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the failures of granting roles to members, by member id.
 */
public class WCSecurityMemberGrantFailedException extends WCSecurityException
{
    private final Map<String, Exception> mCauses =
        Collections.synchronizedMap(new LinkedHashMap<String, Exception>());

    public WCSecurityMemberGrantFailedException(Object[] args)
    {
        super(null, "Granting roles failed for some members", args);
    }

    public void addCause(String memberId, Exception cause)
    {
        // A repeated member id replaces the earlier failure but keeps that id's original position.
        mCauses.put(memberId, cause);
    }

    /** Failures by member id. */
    public Map<String, Exception> getCauses()
    {
        // Returns the live synchronized map; as with any Collections.synchronizedMap, iterate it
        // while synchronized on the map.
        return mCauses;
    }

    @Override
    public String getMessage()
    {
        return super.getMessage() + ": " + mCauses.keySet();
    }

    private static final long serialVersionUID = 1L;
}
