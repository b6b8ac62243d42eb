package oracle.webcenter.webcenterapp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the failures of a command (copy, provision, rename ...) run on the services of a
 * scope, by service id. Tasks running at the same time may add causes.
 */
public class WCServicesCommandCallsException extends WebCenterException
{
    /** The command whose calls failed. */
    public enum COMMAND_TYPE
    {
        COPY,
        PROVISION,
        UNPROVISION,
        RENAME,
        FUTURE
    }

    private final COMMAND_TYPE mCommandType;
    private final Map<String, Throwable> mCauses =
        Collections.synchronizedMap(new LinkedHashMap<String, Throwable>());

    public WCServicesCommandCallsException(COMMAND_TYPE commandType, Object[] args)
    {
        super(null, "Calls of the " + commandType + " command failed for some services", args);
        mCommandType = commandType;
    }

    public COMMAND_TYPE getCommandType()
    {
        return mCommandType;
    }

    public void addCause(String serviceId, Throwable cause)
    {
        mCauses.put(serviceId, cause);
    }

    /** Failures by service id. */
    public Map<String, Throwable> getCauses()
    {
        return mCauses;
    }

    @Override
    public String getMessage()
    {
        return super.getMessage() + ": " + mCauses.keySet();
    }

    private static final long serialVersionUID = 1L;
}
