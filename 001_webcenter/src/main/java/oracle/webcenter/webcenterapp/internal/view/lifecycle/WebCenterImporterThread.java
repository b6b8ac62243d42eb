/*
 * Runs an import from a named archive as a Runnable. The file name, progress listener and import
 * options are handed to LifecycleService.doImport, and the call is timed with a performance sensor
 * in the lifecycle group. The timer is stopped on success and on failure and is released in
 * finally. A LifecycleException is logged at severe level and rethrown inside a RuntimeException.
 */
package oracle.webcenter.webcenterapp.internal.view.lifecycle;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.options.ImportOptions;

public class WebCenterImporterThread implements Runnable {


    private String mFullyQualifiedJarName;
    private WebCenterLifecycleProgressBarHelper.WCLifecycleListener mImportListener;
    private ImportOptions mImportOpitons;

    //sensor
    protected static final String SENSOR_GROUP = "lifecycle";
    protected static final String SENSOR_GROUP_TYPE = "webcenter_lifecycle";
    protected static final String SENSOR_DESC = "WebCenter Lifecycle";

    /**
     * Logger for this class
     */
    protected static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterImporterThread.class);
    public static final String CLASS_NAME = WebCenterImporterThread.class.getName();


    /**
     * The listener must be a WebCenterLifecycleProgressBarHelper.WCLifecycleListener; any other
     * type makes this constructor throw ClassCastException, and null passes the cast unchanged.
     */
    public WebCenterImporterThread(String fileName, LifecycleListener listener,
                                   ImportOptions options) {
        mFullyQualifiedJarName = fileName;
        // need to cast to WCLifecycleListener
        mImportListener = (WebCenterLifecycleProgressBarHelper.WCLifecycleListener) listener;
        mImportOpitons = options;
        
    }

    public void run() {
        String METHOD_NAME = "WebCenterImporterThread.run";

        // Created before the try so the finally block can release the timer on every path.
        Timer accessTimer =
            Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE),
                              METHOD_NAME, SENSOR_DESC);
        

        try {
            _LOG.fine("::: Starting LifecycleService.doImport of ::: " +
                mFullyQualifiedJarName);
            accessTimer.start();
            LifecycleService.doImport(mFullyQualifiedJarName, mImportListener, mImportOpitons);
            // The timer is stopped only once doImport returns, so the sensor measures the import
            // call itself.
            accessTimer.stop();
            _LOG.fine("::: LifecycleService.doImport  complete success ::: ");
        }

        catch (LifecycleException le) {
            accessTimer.stop();
            if (_LOG.isSevere()) {
                _LOG.severe(le.getLocalizedMessage(), le);
            }
            // Runnable.run cannot declare the checked LifecycleException, so it is wrapped with
            // its localized message and cause.
            throw new RuntimeException(le.getLocalizedMessage(), le);


        }

        catch (RuntimeException re) {
            accessTimer.stop();
            throw re;
        } finally {
            // release the timer's resources
            accessTimer.cleanup();
        }
        // Reached only after a successful import, because both catch blocks rethrow.
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

}
