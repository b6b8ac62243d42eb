package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.beans.PanelType;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigType;
import oracle.webcenter.webcenterapp.shell.beans.ShellContentType;
import oracle.webcenter.webcenterapp.shell.beans.ViewDefinitionType;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellPanel;

/**
 * Internal implementation class for WebCenterShellPanel.
 */
public final class WebCenterShellPanelImpl implements WebCenterShellPanel {
    private final PanelType mPanelMetadata;
    private final String mShellConfigPath;


    /**
     * Constructs the panel class for application management of panel rendering.
     *
     * @param metadata PanelType instance with the metadata for this panel.
     * @param shellConfigPath Resource path to the shell configuration.
     */
    public WebCenterShellPanelImpl(PanelType metadata, String shellConfigPath) {
        mPanelMetadata = metadata;
        mShellConfigPath = shellConfigPath;
    }


    /**
     * Returns whether this panel is locked. A locked panel cannot be expanded or collapsed.
     * 
     * @return whether this panel is locked.
     */
    public boolean isLocked() {
        Object value = _evaluateEL(mPanelMetadata.getLocked());
        // A missing or null locked expression means unlocked; any other result is parsed with
        // Boolean.valueOf, so only a case-insensitive "true" locks the panel.
        return value == null ? false : Boolean.valueOf(value.toString());
    }
    
    
    /**
     * Returns whether this panel is rendered.
     * 
     * @return whether this panel is rendered.
     */
    public boolean isRendered() {
        final String METHOD_NAME = "isRendered";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, mPanelMetadata.getName());
        Object value = _evaluateEL(mPanelMetadata.getRendered());
        // A missing rendered expression defaults to rendered, unlike locked, which defaults to
        // false.
        boolean rendered = value == null ? true : Boolean.valueOf(value.toString());
        _LOG.exiting(CLASS_NAME, METHOD_NAME, rendered);
        return rendered;
    }


    /**
     * Returns whether this panel is expanded.
     * 
     * @return whether this panel is expanded.
     */
    public boolean isExpanded() {
        final String METHOD_NAME = "isExpanded";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, mPanelMetadata.getName());
        Object value = _evaluateEL(mPanelMetadata.getExpanded());
        // A missing expanded expression defaults to expanded; only a case-insensitive "true"
        // result keeps it expanded otherwise.
        boolean expanded = (value == null) ? true : Boolean.valueOf(value.toString());
        _LOG.exiting(CLASS_NAME, METHOD_NAME, expanded);
        return expanded;
    }


    /**
     * Sets this panel to expanded state.
     * 
     * @param event ActionEvent that triggered this method.
     */
    public void expand(ActionEvent event) {
        final String METHOD_NAME = "expand";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // All changes in this action go through one MDS session so they are flushed together
            // by _persistMetadataChanges.
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
            // Expanding a hidden panel is a two-step cycle: hidden becomes rendered but collapsed,
            // and only a second expand opens it fully.
            if (isRendered()) {
                _setExpanded(true, mdsSession);
            }
            else {
                _setRendered(true, mdsSession);
                // Forces the collapsed view even if the stored expanded value was true, so a newly
                // shown panel always starts collapsed.
                _setExpanded(false, mdsSession);
            }
            // Flush happens even when the panel is locked and the setters changed nothing.
            _persistMetadataChanges(mdsSession);
            
            HttpServletRequest request = 
                (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // The shell handler is reinitialised after the flush so the current request picks up
            // the new panel state.
            WebCenterShellManager.getInstance().getShellHandler(request).reinitRequest();
        }
        catch (WebCenterException wex) {
            WCApplicationContext.getCurrentInstance().displayError(wex);
        }
        catch (Exception ex) {
            ShellException presentableEx = 
                    new ShellException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Sets this panel to collapsed state.
     * 
     * @param event ActionEvent that triggered this method.
     */
    public void collapse(ActionEvent event) {
        final String METHOD_NAME = "collapse";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
            // Mirrors expand: an expanded panel first collapses, and only a collapse on an already
            // collapsed panel hides it.
            if (isExpanded()) {
                _setExpanded(false, mdsSession);
            }
            else {
                // The expanded flag is left unchanged here, so a later expand takes the rendered
                // branch and sets expanded to false.
                _setRendered(false, mdsSession);                
            }
            _persistMetadataChanges(mdsSession);

            HttpServletRequest request = 
                (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
            WebCenterShellManager.getInstance().getShellHandler(request).reinitRequest();
        }
        catch (WebCenterException wex) {
            WCApplicationContext.getCurrentInstance().displayError(wex);
        }
        catch (Exception ex) {
            ShellException presentableEx = 
                    new ShellException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Returns the width of this panel based on its current state.
     * 
     * @return the width of this panel based on its current state.
     */
    public int getCalculatedWidth() {
        // A hidden panel always reports 0 regardless of its view definitions.
        if (isRendered()) {
            ViewDefinitionType viewDef = isExpanded() ? 
                    mPanelMetadata.getExpandedView() : mPanelMetadata.getCollapsedView();
            int width = 0;
            if (viewDef != null) {
                Object value = _evaluateEL(viewDef.getWidth());
                if (value != null) {
                    // Integer.valueOf throws NumberFormatException if the EL result is not an
                    // integer string, e.g. "300px".
                    width = Integer.valueOf(value.toString());
                }
            }
            return width;
        }
        else {
            return 0;
        }
    }


    /**
     * Returns the height of this panel based on its current state.
     * 
     * @return the height of this panel based on its current state.
     */
    public int getCalculatedHeight() {
        if (isRendered()) {
            ViewDefinitionType viewDef = isExpanded() ? 
                    mPanelMetadata.getExpandedView() : mPanelMetadata.getCollapsedView();
            int height = 0;
            if (viewDef != null) {
                Object value = _evaluateEL(viewDef.getHeight());
                if (value != null) {
                    height = Integer.valueOf(value.toString());
                }
            }
            return height;
        }
        else {
            return 0;
        }
    }


    /**
     * Returns the ID of this panel's task flow based on its current state.
     * 
     * @return the ID of this panel's task flow.
     */
    public String getTaskFlowId() {
        final String METHOD_NAME = "getTaskFlowId";
        
        String panelName = mPanelMetadata.getName();
        if (_LOG.isFiner()) {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "retrieving task flow id for panel {0}", panelName);
        }
        String taskFlowId = null;
        if (isRendered()) {
            ViewDefinitionType viewDef = isExpanded() ? 
                    mPanelMetadata.getExpandedView() : mPanelMetadata.getCollapsedView();
            // The cast assumes the task flow id expression evaluates to a String; any other type
            // throws ClassCastException.
            taskFlowId = (viewDef == null) ? null : (String)_evaluateEL(viewDef.getTaskFlowId());
        }

        // Hidden panels also reach this branch, since taskFlowId stays null when not rendered.
        if (taskFlowId == null || taskFlowId.length() == 0) {
            // If no task flow id is set for this panel state, set one for the empty content
            // task flow so this panel still is rendered but it displays empty content.
            taskFlowId = _EMPTY_CONTENT_TASKFLOW_ID;
        }

        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "returning task flow id = {0} for panel {1}", new Object[] { taskFlowId, panelName });
        }
        return taskFlowId;
    }


    /**
     * Returns the task flow parameters of this panel's content based on its current state.
     * 
     * @return the task flow parameters of this panel's content.
     */
    public Map<String, Object> getTaskFlowParameters() {
        final String METHOD_NAME = "getTaskFlowParameters";
        
        String panelName = mPanelMetadata.getName();
        if (_LOG.isFiner()) {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "retrieving task flow params for panel {0}", panelName);
        }
        Map<String, Object> parameterMap;
        if (isRendered()) {
            ViewDefinitionType viewDef = isExpanded() ? 
                    mPanelMetadata.getExpandedView() : mPanelMetadata.getCollapsedView();
            // Each call builds a fresh mutable map; a hidden panel gets the shared immutable empty
            // map instead.
            parameterMap = new HashMap<String, Object>();
            if (viewDef != null) {
                List listOfParams = viewDef.getTaskFlowParam();
                if (listOfParams != null) {
                    for (Object obj : listOfParams) {
                        ViewDefinitionType.TaskFlowParamType param = 
                            (ViewDefinitionType.TaskFlowParamType)obj;
                        // A duplicate parameter name keeps the last value in list order; values
                        // are evaluated on every call.
                        parameterMap.put(param.getName(), _evaluateEL(param.getValue()));
                    }
                }
            }
        }
        else {
            parameterMap = Collections.emptyMap();
        }
        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "returning parameter map = {0} for panel {1}", new Object[] { parameterMap, panelName });
        }
        return parameterMap;
    }


    /**
     * Sets the expanded attribute for this panel.
     * 
     * @param expanded whether this panel is expanded.
     * @param mdsSession MDSSession for persisting metadata changes.
     */
    private void _setExpanded(boolean expanded, MDSSession mdsSession) throws ShellException {
        final String METHOD_NAME = "_setExpanded";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, expanded);
        // Locked panels are never modified; the request is only logged.
        if (!isLocked()) {
            String expression = String.valueOf(expanded);
            // The stored value is the literal string "true" or "false", which _evaluateEL returns
            // unchanged since it has no EL delimiters.
            _getUpdateableMetadata(mdsSession).setExpanded(expression);
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, 
                            "Set expanded attribute of panel ''{0}'' to ''{1}''", 
                            new Object[] { mPanelMetadata.getName(), expression });
            }
        }
        else {
            _LOG.finer(CLASS_NAME, METHOD_NAME, 
                       "Ignored attempt to change the expanse state for locked panel {0}", 
                       mPanelMetadata.getName());
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Sets the rendered attribute for this panel.
     * 
     * @param visible whether this panel is rendered.
     * @param mdsSession MDSSession for persisting metadata changes.
     */
    private void _setRendered(boolean visible, MDSSession mdsSession) throws ShellException {
        final String METHOD_NAME = "_setRendered";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, visible);
        // Same lock check as _setExpanded.
        if (!isLocked()) {
            String expression = String.valueOf(visible);
            _getUpdateableMetadata(mdsSession).setRendered(expression);
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, 
                            "Set rendered attribute of panel ''{0}'' to ''{1}''", 
                            new Object[] { mPanelMetadata.getName(), expression });
            }
        }
        else {
            _LOG.finer(CLASS_NAME, METHOD_NAME, 
                       "Ignored attempt to change the visibility of locked panel '{0}'", 
                       mPanelMetadata.getName());
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Returns the mutable metadata of this panel from the shell configuration.
     * 
     * @return mutable panel metadata.
     */
    private PanelType _getUpdateableMetadata(MDSSession mdsSession) throws ShellException {
        final String METHOD_NAME = "_getUpdateableMetadata";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        PanelType updateableMetadata = null;
        try {
            // The held PanelType is read-only, so the panel is found again by name in the mutable
            // copy of the shell configuration.
            MetadataObject mo = mdsSession.getMutableMO(mdsSession.getMOReference(mShellConfigPath));
            ShellContentType shellMetadata = ((ShellConfigType)mo.getBean()).getShellContent();
            if (shellMetadata != null) {
                String panelName = mPanelMetadata.getName();
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, 
                               "Trying to get the mutable JAXB for panel named {0}", panelName);
                }
                for (Iterator panelIterator = shellMetadata.getPanel().iterator(); 
                     panelIterator.hasNext(); 
                    ) {
                    PanelType panelMetadata = (PanelType)panelIterator.next();
                    String iterationPanelName = panelMetadata.getName();
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME, 
                                    "Encountered panel named {0}", iterationPanelName);
                    }
                    // The first panel with a matching name wins; panelName must be non-null or
                    // equals throws NullPointerException.
                    if (panelName.equals(iterationPanelName)) {
                        updateableMetadata = panelMetadata;
                        break;
                    }
                }
            }
        }
        catch (MDSException mex) {
            throw 
                new ShellException(WebCenterErrorBundle.SHELLHANDLER_CANNOT_GET_PANEL_METADATA, 
                                   new Object[] { mPanelMetadata.getName() }, mex);
        }
        // Both an absent shell content and no panel of that name end up here, reported with the
        // same error as an MDS failure.
        if (updateableMetadata == null) {
            throw 
                new ShellException(WebCenterErrorBundle.SHELLHANDLER_CANNOT_GET_PANEL_METADATA,
                                   new Object[] { mPanelMetadata.getName() }, null);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, updateableMetadata);
        return updateableMetadata;
    }


    /**
     * Persists any changes made to the persistent XML metadata file.
     * 
     * @param mdsSession MDSSession for persisting metadata changes.
     */
    private static void _persistMetadataChanges(MDSSession mdsSession) throws ShellException {
        final String METHOD_NAME = "_persistMetadataChanges";

        _LOG.entering(CLASS_NAME, METHOD_NAME, mdsSession);
        try {
            // Writes every change pending in the session, not only this panel's.
            mdsSession.flushChanges();
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Persisted shell metadata changes");
            }
        }
        catch (MDSException ex) {
            throw new ShellException(WebCenterErrorBundle.COULD_NOT_PERSIST_SHELL_METADATA, null, ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Evaluates the given EL expression and returns its result.
     * 
     * @param expression EL expression to be evaluated.
     * @return The result of evaluating specified expression; this may be an Object, null, etc.
     */
    private static Object _evaluateEL(String expression) {
        final String METHOD_NAME = "_evaluateEL";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME, expression);
        Object value;
        // A null expression yields null without requiring a FacesContext, which callers treat as
        // "use the default".
        if (expression == null) {
            value = null;
        }
        else {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = facesCtx.getELContext();
            ExpressionFactory exprFactory = facesCtx.getApplication().getExpressionFactory();
            // Plain text with no EL delimiters evaluates to itself as a String.
            value = exprFactory.createValueExpression(elCtx, expression, Object.class)
                               .getValue(elCtx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, value);
        return value;
    }


    //
    // Various constants        
    //
    private static final String CLASS_NAME = WebCenterShellPanelImpl.class.getName();
    private static final ADFLogger _LOG = 
        ADFLogger.createADFLogger(WebCenterShellPanelImpl.class.getPackage(), 
                                  WebCenterErrorBundle.class.getName());

    /**
     * Fallback task flow used whenever a panel has no usable task flow id, so the region still
     * renders with empty content.
     */
    private static final String _EMPTY_CONTENT_TASKFLOW_ID = 
        "/oracle/webcenter/webcenterapp/view/taskflows/emptyContent/EmptyContentRegion#EmptyContentRegion";
}
