/*
 * Runs an export to a named archive as a Runnable. The file name, export options and progress
 * listener are handed to LifecycleService.doExport, and the call is timed with a performance
 * sensor in the lifecycle group. A LifecycleException is logged at severe level and rethrown
 * wrapped in a RuntimeException, so the failure ends run instead of being hidden.
 */
package oracle.webcenter.webcenterapp.internal.view.lifecycle;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.options.ExportOptions;

public class WebCenterExporterThread implements Runnable {

    private static final String SENSOR_GROUP = "lifecycle";
    private static final String SENSOR_GROUP_TYPE = "webcenter_lifecycle";
    private static final String SENSOR_DESC = "WebCenter Lifecycle";
    private String mFullyQualifiedJarName;
    private ExportOptions mExportOptions;
    private LifecycleListener mExportListener;
    private boolean mGSExport;

    /**
     * Logger for this class
     */
    protected static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterExporterThread.class);
    public static final String CLASS_NAME = WebCenterExporterThread.class.getName();


    public WebCenterExporterThread(String fileName, ExportOptions exportOptions,
                                   LifecycleListener listener, boolean isGSExport) {
        mFullyQualifiedJarName = fileName;
        mExportOptions = exportOptions;
        mExportListener = listener;
        mGSExport = isGSExport;

    }

    public void run() {

        String METHOD_NAME = "WebCenterExporterThread.run";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // The timer is created before the try so the finally block can release it whether the
        // export succeeds or fails.
        Timer accessTimer =
            Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE),
                              METHOD_NAME, SENSOR_DESC);

        try {

            _LOG.fine("::: Starting  LifecycleService.doExport  ::: ");
            accessTimer.start();
            LifecycleService.doExport(mFullyQualifiedJarName, mExportOptions, mExportListener);
            _LOG.fine("::: LifecycleService.doExport  complete ::: ");
        }

        catch (LifecycleException le) {
            // Stopping the timer before rethrowing records the duration of the failed call.
            accessTimer.stop();
            if (_LOG.isSevere()) {
                _LOG.severe(le.getLocalizedMessage(), le);
            }
            // Runnable.run cannot throw the checked LifecycleException, so it is wrapped with its
            // message and cause.
            throw new RuntimeException(le.getLocalizedMessage(), le);


        }

        catch (RuntimeException re) {
            accessTimer.stop();
            throw re;
        } finally {
            // release the timer's resources
            accessTimer.cleanup();
        }
        // Reached only when doExport returns normally.
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
}
