package oracle.webcenter.webcenterapp.internal.model;

import java.util.logging.Level;

import oracle.adf.share.perf.Counter;
import oracle.adf.share.perf.StateTracker;
import oracle.webcenter.framework.service.SensorUtils;

/**
 * Class that provides sensor information on a WebCenter Space. The StateTracker Sensor keeps track of the State of the
 * Space. The Error Counter Sensor keeps track of total Failed Requests to the Space.
 */
public final class WebCenterSensorUtils {


   
    /**
     * Constructor
     */
    public WebCenterSensorUtils() {
    }

    /**
     * The name of the sensor group
     */
    private static final String SENSOR_GROUP_TYPE2 = "webcenter_community_name";

    /**
     * The name of the Sensor that collects the error count for the Space
     */
    private static final String COUNTER_SENSOR_NAME = "errorCount";
    /**
     * Default name used when the spaceName is null
     */
    public static final String DEFAULT_SPACE_NAME = "PersonalSpace";
    
    /**
     * The value reflecting the state of the Space when the Space is Available
     */
    private static final String STATE_UP = "Up";

    /**
     * The value reflecting the state of the Space when the Space is Unavailable
     */
    private static final String STATE_DOWN = "Down";

    /**
     * Method that updates the StateTracker Sensor for the current Space.
     *   
     * @param isUp flag indicating the state of the space: true - Available, false - Unavailable!
     * @param spaceName name of the space.  If null, the default name will be used (see above))
     */
    public static void updateSpaceStateTracker(boolean isUp, String spaceName) { 
        // Records the outcome of the latest request for a space in a state tracker sensor within
        // that space's sensor group.
        String desc = "State Of Last Request to the Space";
        // A null space name falls back to DEFAULT_SPACE_NAME, so every unnamed request shares one
        // sensor group.
        if (spaceName == null) {
            spaceName = DEFAULT_SPACE_NAME;
        }
        StateTracker state = 
            StateTracker.createStateTracker(Level.INFO, 
                                            SensorUtils.getSensorGroup(spaceName, 
                                                                       SENSOR_GROUP_TYPE2), 
                                            "status", (byte)5, "", desc);
        // The tracker holds only "Up" or "Down"; each call overwrites the previous state.
        state.update(isUp ? STATE_UP : STATE_DOWN);
    }    

    /**
     * Method that increments the Error Counter Sensor for the current Space with '1'.
     * @param spaceName name of the space.  If null, the default name will be used (see above))
     */
    public static void incrementErrorCounter(String spaceName) {
        // Each call asks for the errorCount counter in the space's group and adds one, so the
        // count accumulates per space name.
        String desc = "Total un-successful requests to the Spcae";
        if (spaceName == null) {
            spaceName = DEFAULT_SPACE_NAME;
        }        
        Counter counter = 
            Counter.createCounter(Level.INFO, 
                                  SensorUtils.getSensorGroup(spaceName, 
                                                             SENSOR_GROUP_TYPE2), 
                                  COUNTER_SENSOR_NAME, desc);
        counter.increase();

    }

   

}
