/*
 * Guards a scope-level export of group spaces or space templates. The constructor reads the export
 * options and, from the requested scopes, decides whether the export covers group spaces or
 * templates. doPreExportValidation then checks each scope's metadata in the source MDS session and
 * locks the scope by GUID. doPostExportCleanup then removes the user's session entry, cancels the
 * lock refresh task and releases the locks. For a full application export, both public methods
 * skip every check, lock and cleanup step.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.lifecycle.LifecycleContext;
import oracle.webcenter.lifecycle.handler.HandlerExportContext;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Helper class for Group Spaces/Space Templates export process. It verifies SPI
 * validations and acquires locks on Group Spaces/Space Templates before doing export.
 * <pre>
 *      GroupSpaceExportHelper helper = new GroupSpaceExportHelper(HandlerExportContext context);
 *
 *      helper.doPreExportValidation();
 *
 *      ....
 *
 *      helper.doPostExportCleanup();
 * </pre>
 *
 */
public class GroupSpaceExportHelper extends GroupSpaceLifecycleHelper {

    private ExportOptions mExportOptions;
    /**
     * True when the requested scopes are group spaces and false for space templates. On a full
     * application export it stays false, because the constructor never computes it.
     */
    private boolean mGSExport;
    /**
     * When true the whole application is exported, and every per-scope check, lock and cleanup
     * step is skipped.
     */
    private boolean mFullAppExport;
    private static final String CLASS_NAME = GroupSpaceExportHelper.class.getName();
    private LifecycleContext mContext;
    private HandlerExportContext mHandlerContext;

    /**
     * Creates the GroupSpaceExportHelper instance.
     *
     * @param handlerContext HandlerExportContext from the handler
     */
    GroupSpaceExportHelper(HandlerExportContext handlerContext) {
            
        mHandlerContext = handlerContext;
        mExportOptions = handlerContext.getExportOptions();
        mFullAppExport = mExportOptions.isFullApplicationExport();
        // The handler context also serves as the LifecycleContext for sessions and locks. The cast
        // throws ClassCastException if the context is not one.
        mContext = (LifecycleContext) mHandlerContext;
        
        // A full export leaves mGSExport false and initialises no managers.
        if (!mFullAppExport) {
            mGSExport = isGSOperation(mExportOptions.getScopes());
            initManagers(mGSExport);
            
        }
        
    }

    /**
     * Performs Group Space/Space Template SPI validations and acquires locks on Group Spaces/Space
     * Templates
     */
    public void doPreExportValidation() {
        
        final String METHOD_NAME = "doPreExportValidation";
        
        _LOG.entering(CLASS_NAME, "doPreExportValidation");
        
    
        List<Scope> allScopes = null;
        String currScopeName = null;
        String scopeDisplayName = "";

        try {
            if (!mFullAppExport) {
                
                // Export reads metadata from the source session, whereas import reads from the
                // target session.
                MDSSession mMDSess = mContext.getSourceSession();
                
                allScopes = (List)mExportOptions.getScopes();
                
                for(Scope scope:allScopes)
                {
                    currScopeName = scope.getName();
                    SpaceMetadata metadata = null;

                    if (mGSExport) {
                        metadata = getSpaceMetadata(mMDSess, currScopeName, true, mGSExport,
                                                    WebCenterErrorBundle.EXPORT_GS_LOCKED_ERROR);
                        scopeDisplayName = metadata.getDisplayName();
                        isGSOnline(metadata, WebCenterErrorBundle.EXPORT_GS_BLOCKED_ERROR);
                        checkSandboxCreated(mMDSess, metadata,
                                WebCenterErrorBundle.class.getName(),
                                WebCenterErrorBundle.EXPORT_GS_SANDBOX_ERROR);
                    } else {
                        // Template scope names carry a "spacetemplate/" prefix that is removed
                        // before the metadata lookup. For example, "spacetemplate/Sales" becomes
                        // "Sales", and only the first occurrence is removed.
                        currScopeName = currScopeName.replaceFirst("spacetemplate/", "");
                        metadata = getSpaceMetadata(mMDSess, currScopeName, true, mGSExport,
                                                    WebCenterErrorBundle.EXPORT_TEMPLATE_LOCKED_ERROR);
                        scopeDisplayName = metadata.getDisplayName();
                        isTemplateSeeded(metadata);
                    }

                    // The lock uses the scope's own GUID, and the display name from metadata goes
                    // into the lock-failure message. A check above that throws ends the loop
                    // before any later scope is locked.
                    acquireLock(scope.getGUID(), mContext, scopeDisplayName);
                }
            }
        } catch (WebCenterException wce) {
            if (_LOG.isSevere())
                _LOG.severe(wce.getLocalizedMessage(), wce);
            
            // Checked failures are rethrown unchecked with their localized message kept. Other
            // exceptions below are wrapped with a null message, so only the cause carries the
            // detail.
            throw new RuntimeException(wce.getLocalizedMessage(), wce);
        } catch (Exception e) {
            if (_LOG.isSevere())
                _LOG.severe(e.getLocalizedMessage(), e);
            
            throw new RuntimeException(null, e);
        }
    }

    /**
     * Performs any post export cleanup like removing locks from user's session,
     * cancel task for refreshing locks and calls removeLocks().
     */
    public void doPostExportCleanup() {
        final String METHOD_NAME = "doPostExportValidations";
        
        _LOG.entering(CLASS_NAME, "doPostExportValidations");

            if (!mFullAppExport) {
                //Remove this user from static map of sessions so that
                //Static map does not keep growing
                Utility.removeUserFromStaticMap(WebCenterSecurityUtils.getUserName());
                // The refresh task is cancelled first, then every lock recorded on the context is
                // released.
                cancelLockRefreshTask(mContext);
                removeLocks(mContext.getLocks());
            }

            _LOG.exiting(CLASS_NAME, "doPostExportValidations");
        }
    
    /**
     * acquires lock on Group Space / Space Templates
     * 
     * @param guid
     * @param context
     * @param scopeDisplayName
     * @throws WebCenterException
     */
    void acquireLock(String guid, LifecycleContext context, String scopeDisplayName) throws WebCenterException{
        
        final String METHOD_NAME = "acquireLock";
        
        _LOG.entering(CLASS_NAME, "acquireLock");
        
        String errorKey = null;

        // Picks the lock-failure message key that matches the kind of scope being exported, then
        // delegates to the shared lock routine.
        if (mGSExport) {
            errorKey = WebCenterErrorBundle.EXPORT_GS_LOCKED_ERROR;
        }else {
            errorKey = WebCenterErrorBundle.EXPORT_TEMPLATE_LOCKED_ERROR;
        }

        super.acquireLock(guid, context, scopeDisplayName, WebCenterErrorBundle.class.getName(), errorKey);

        _LOG.exiting(CLASS_NAME, "acquireLock");
    }
}
