/*
 * Runs a long lifecycle job on the WebCenter executor and drives a polled progress bar and message
 * list for it. start submits the runnable and turns polling on. Each poll event calls
 * lifecyclePollTicker, which waits for the Future to finish, calls get to surface failures, adds a
 * success or error message, stops polling and shows the buttons. The nested WCLifecycleListener
 * feeds progress fractions and event messages back into the helper's BRM model and message list.
 * completeLifecycleProgress resets this state and cancels the job when the subclass allows it.
 * Subclasses supply the message keys and the cancel policy.
 */
package oracle.webcenter.webcenterapp.internal.view.lifecycle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.TimeoutException;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.PollEvent;
import org.apache.myfaces.trinidad.model.BoundedRangeModel;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * The Future and the progress model are transient, so after deserialization mLifecycleResult is
 * null while mJobStarted can still be true; lifecyclePollTicker handles that combination as its
 * failover case.
 */
public abstract class WebCenterLifecycleProgressBarHelper implements Serializable {
    
    /**
     * Submits the given runnable as a task without timeout and starts polling; the messages and
     * buttons of an earlier job are cleared.
     */
    public void start(Runnable thread, String serviceId, int listSize) {
        mLifecycleProgressMessage.clear();
        mShowLifecycleButtons = false;
        RunnableTask task = new RunnableTask(serviceId, thread);
        task.setNoTimeoutPeriod();
        mLifecycleResult = WebCenterExecutor.get().submit(task);
        mJobStarted = true;
        // A positive interval switches polling on; -1 is the value used everywhere in this class
        // for polling off.
        mLifecyclePollInterval = WC_LIFECYCLE_POLL_INTERVAL;
    }
    
    public void setLifecycleProgressModel(BoundedRangeModel wcProgressModel) {
        mLifecycleProgressModel = wcProgressModel;
    }
      
    public BoundedRangeModel getLifecycleProgressModel() {
        // Lazily creates an empty model when none has been set, and clears the messages at the
        // same time, so the first read of the model also drops any leftover messages.
        if (mLifecycleProgressModel == null) {
            mLifecycleProgressModel = new BRM(0.0f);
            mLifecycleProgressMessage.clear();
        }
        return mLifecycleProgressModel;
    }
    
    public void addLifecycleProgressMessage(String msg) {
        mLifecycleProgressMessage.add(msg);
    }
    
    public List <String> getLifecycleProgressMessage() {
        return mLifecycleProgressMessage;
    }
    
    public int getLifecyclePollInterval() {
        return mLifecyclePollInterval;
    }
    
    public void setLifecyclePollInterval(int poll) {
        mLifecyclePollInterval = poll;
    }
    
    public void completeLifecycleProgress(ClientEvent ce) {
        mLifecycleProgressModel = new BRM(0.0f); //resets the progress bar
        mLifecycleProgressMessage.clear();
        // -1 stops the poll for this helper until the next start.
        mLifecyclePollInterval = -1;
        mShowLifecycleButtons = false;
        
        // This only cancels if the subclass permits it; otherwise the Future stays referenced and
        // mJobStarted is unchanged.
        cancelLifecycleThread();         
        
        cleanupLifecycleOperation(ce);
    }
    
    /**
     *  Cancels the spawned thread if it is already running.
     *  Make sure to call this only when no more processing is required.
     */
    protected void cancelLifecycleThread() {
        // mJobStarted is cleared by the ticker once the job ends, so a job already reported as
        // finished is not touched here; dropping the reference afterwards makes a second call a
        // no-op.
        if (isCancelAllowed() && mLifecycleResult != null && mJobStarted) {
            if (!mLifecycleResult.isDone()) {
                mLifecycleResult.cancel(false);                
            }
            mLifecycleResult = null;
            mJobStarted = false;
        }
    }
    
    /**
     * Does nothing until the Future reports done. On success it needs two ticks. The first done
     * tick finds mShowLifecycleButtons false, so it only sets it true in the finally block. The
     * next tick, 3000 ms later, adds the success message and disables the poll.
     */
    public void lifecyclePollTicker(PollEvent pe) {
        if (mLifecycleResult != null) {
            if (mLifecycleResult.isDone()) {
                try {
                    // get is necessary just in case the execution of
                    // runnable failed with a throwable such as OOM.
                    mLifecycleResult.get();
                    if (mShowLifecycleButtons) {
                        String successMessage =
                             WebCenterUtils.getTranslatedMessage(INFO_BUNDLE_NAME, getDefaultSuccessMessageKey(), null);
                        addLifecycleProgressMessage(successMessage);
                        disablePoll(pe);
                    }
                } catch (Exception e) {
                    // After the first failing tick the buttons flag is true, so a later tick on
                    // the same failed Future does not append the error message again.
                    if (!mShowLifecycleButtons) {
                        Throwable cause = e.getCause();
                        // Timeouts and exceptions without a cause are reported as they are;
                        // otherwise the cause is reported instead of the wrapping exception.
                        if (e instanceof TimeoutException || cause == null) {
                            doLifecycleErrorLog(e);
                        }
                        else {
                            doLifecycleErrorLog(cause);
                        }
                    }
                    mShowLifecycleButtons = true;
                    disablePoll(pe);
                    _LOG.severe("Exception Occurred lifecycle operation", e);
                } finally {
                    // This runs on both paths, so any finished Future leaves the buttons shown and
                    // the job marked as no longer started.
                    mShowLifecycleButtons = true;
                    mJobStarted = false;
                    scrollToBottom(pe.getComponent());
                }
                
            }
        } else {  
            // A Failover Case in Case of Load Balancing.
            if(mJobStarted) {
                if (_LOG.isFine()) {
                    _LOG.fine("Failover case in case of load balancing.");
                }
                disablePoll(pe);
                mShowLifecycleButtons = true;
                mJobStarted = false;                    
                doLifecycleErrorLog(null);
            }
        }
    }   
    
    public void disablePoll(PollEvent pe) {
        mLifecyclePollInterval = -1;
        // Re-renders the poll's parent so the client receives the -1 interval.
        RequestContext.getCurrentInstance().addPartialTarget(pe.getComponent().getParent());
        if (_LOG.isFine()) {
            _LOG.fine("::: Disabled the progress indicator poll ::: ");
        }
    }
    
    /**
     * Picks the message in order. A TimeoutException gets the timeout key. Any other exception
     * gets its localized message, unless its class lives in the executor's package. Anything left,
     * including a null throwable or a null localized message, gets the default error key.
     */
    protected void doLifecycleErrorLog(Throwable e) {
        String errorMessageSummary = null;
        if (e != null) {
            if (e instanceof TimeoutException) {
                errorMessageSummary =
                    WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME, getTimeoutMessageKey(), null);
            } else if (!e.getClass().getPackage().getName().startsWith(CONCURRENT_PACKAGE)) {
                errorMessageSummary = e.getLocalizedMessage();
            }
        }

        if (errorMessageSummary == null) {
            errorMessageSummary =
                    WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME, getDefaultErrorMessageKey(), null);
        }
        addLifecycleProgressMessage(errorMessageSummary);
        if (_LOG.isSevere()) {
            // The default error key is used as the log text; e is null in the failover case.
            _LOG.severe(getDefaultErrorMessageKey(), e);
        }
    }


    /**
     * Adds the message to the current FacesContext under clientId; under standard JSF a null
     * clientId makes it a global message.
     */
    protected void pushFacesErrorMessage(FacesMessage.Severity severity, String summary, String detail, String clientId) {
        FacesMessage errorMessage = new FacesMessage(severity, summary, detail);
        FacesContext facesContext = FacesContext.getCurrentInstance();
        facesContext.addMessage(clientId, errorMessage);
    }

    public boolean isShowLifecycleButtons() {
        return mShowLifecycleButtons;
    }
    
    public void setShowLifecycleButtons(boolean flag) {
        mShowLifecycleButtons = flag;
    }
    
    protected abstract String getTimeoutMessageKey();

    protected abstract String getDefaultSuccessMessageKey();

    protected abstract String getDefaultErrorMessageKey();

    /**
     * Returning false keeps completeLifecycleProgress from cancelling or forgetting the running
     * Future.
     */
    protected abstract boolean isCancelAllowed();

    /**
     * The first call only resolves the message panel named by the poll component's msgPanelId
     * attribute and caches the script; later calls queue it. If the panel is not found, nothing is
     * cached and the next call tries again.
     */
    private void scrollToBottom(UIComponent pollComp) {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        if (mScrollToBottomJS == null) {
            String msgPanelId = (String)pollComp.getAttributes().get("msgPanelId");
            UIComponent msgTable = pollComp.findComponent(msgPanelId);
            if(msgTable != null) {
                String clientId = msgTable.getClientId(facesCtx);
                mScrollToBottomJS = "scrollMsgToBottom('"+clientId+"');";
            }
        } else {
            ExtendedRenderKitService rks = Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
            rks.addScript(facesCtx, mScrollToBottomJS);
        }
    } 
    
    private void cleanupLifecycleOperation(ClientEvent ce) {
        
    }
    
    /**
     * Queues the cleanUpProcess() script on the current partial response.
     */
    private void hideCart() {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ExtendedRenderKitService rks = Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
        rks.addScript(facesCtx, _HIDE_LIFECYCLE_CART_JS);       
    }
    
    private static final String _HIDE_LIFECYCLE_CART_JS = "cleanUpProcess();";
    
    private transient Future mLifecycleResult = null;
    /**
     * Built once per helper from the message panel's client id.
     */
    private String mScrollToBottomJS = null;
    
    private transient BoundedRangeModel mLifecycleProgressModel;
    private List <String> mLifecycleProgressMessage = new ArrayList<String>();
    /**
     * -1 while idle; set to WC_LIFECYCLE_POLL_INTERVAL (milliseconds as passed to the poll) by
     * start.
     */
    private int mLifecyclePollInterval =  -1;
    private boolean mShowLifecycleButtons = false;
    /**
     * Set by start and cleared when the ticker sees the job end or when it is cancelled; together
     * with a null Future it signals failover.
     */
    private boolean mJobStarted = false;

    protected static final String ERROR_BUNDLE_NAME = WebCenterErrorBundle.class.getName();
    protected static final String INFO_BUNDLE_NAME = WebCenterResourceBundle.class.getName();
    protected static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterLifecycleProgressBarHelper.class);
    private static final int WC_LIFECYCLE_POLL_INTERVAL = 3000;
    private static final long serialVersionUID = 110101L;
    /**
     * Package of the executor classes; exceptions from it are not shown by their own message.
     */
    private static final String CONCURRENT_PACKAGE = RunnableTask.class.getPackage().getName();

    
    /**
     * Fixed-resolution model that maps a normalized fraction onto 0..RESOLUTION.
     */
    public static class BRM extends BoundedRangeModel {
        private static final String CLASS_NAME = BRM.class.getName();
        private static final ADFLogger LOGGER = ADFLogger.createADFLogger(BRM.class);
        
        public static final long RESOLUTION = 1000;
        private float mNormalizedValue = 0.0f;
        
        BRM(float normalizedValue) { mNormalizedValue =  normalizedValue; }
        
        public long getMaximum() {
            return RESOLUTION;
        }

        /**
         * The fraction is truncated onto the scale, e.g. 0.4567 gives 456 of 1000; any value of
         * 1.0 or more clamps to 1000.
         */
        public long getValue() {
            String METHOD_NAME = "getValue";   

            long retVal = 0;
            if (mNormalizedValue >= 1.0) 
                retVal = RESOLUTION;
            else
                retVal = (long)(mNormalizedValue * RESOLUTION);
            LOGGER.exiting(CLASS_NAME, "getValue", retVal + " of " + RESOLUTION);
            return retVal;
        }
        
        @Override
        public String toString() {
            return Float.toString(mNormalizedValue);
        }        
    }

    /**
     * Listener handed to a lifecycle operation; it writes straight into the owning helper's model
     * and message list.
     */
    public static class WCLifecycleListener implements LifecycleListener {
        private WebCenterLifecycleProgressBarHelper mDad;
        private Locale mUserLocale;
        private int mTotalScope = 1;
        private float mFraction = 0.0f;
        
        private String mCurrScope = null;
        
        
        public WCLifecycleListener(WebCenterLifecycleProgressBarHelper dad) {
            mDad = dad;
        }
        
        public void setTotalScopes(int scopeCount) {
            mTotalScope = scopeCount;
        }
        
        /**
         * The index of the current scope, kept as a float offset so that the scopes already
         * finished count as whole units of progress.
         */
        public void setIndex(int index) {
            mFraction = index;
        }
        
        public WCLifecycleListener(WebCenterLifecycleProgressBarHelper dad, Locale locale) {
            mDad = dad;
            mUserLocale = locale;
        }

        @Override
        public void appendMessage(String msg) {
            mDad.addLifecycleProgressMessage(msg);
        }

        @Override
        public void processProgress(Float progress) {
            // Builds a new model for each update. With 4 scopes, index 2 and progress 0.5, the
            // result is (0.5 + 2) / 4 = 0.625, which getValue reports as 625 of 1000. When
            // setTotalScopes is never called the divisor stays 1.
            mDad.setLifecycleProgressModel(new BRM((progress + mFraction) / mTotalScope));
        }

        @Override
        public void processEvent(LifecycleEvent event) {
            String msg;
            // Without a user locale the event's own getMessage() is used.
            if ( mUserLocale == null) {
                msg = event.getMessage();
            } else {
                msg = event.getMessage(mUserLocale);
            }
            appendMessage(msg);
        }
        public void setLocale(Locale locale) {
            mUserLocale = locale;
        }
    }


}
