/*
 * Declares what a shell handler must provide for the URLs it accepts: it checks and rewrites
 * context URLs, and it resolves scope, scoping ids and physical page URIs. It also supplies the
 * skin, template, panel, footer text and tab model, and has request hooks that run before and
 * after rendering.
 */
package oracle.webcenter.webcenterapp.view.shell.handler;

import javax.servlet.http.HttpServletRequest;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.security.WCAuthorizationException;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellPanel;

public interface WebCenterShellHandler {
        // Pre render handling of a request
    void initRequest(HttpServletRequest request) throws ShellException;

    // Pre render handling of a request from a failed render
    public void reinitRequest() throws ShellException;

    /**
     * This is the counterpart to initRequest and releases per-request state, but the interface
     * itself enforces no order of calls.
     */
    void cleanupRequest();

    boolean canHandleContextURL(String url);

    String constructContextURL(String url);

    /**
     * Returns an array of ids for the given URL, and any failure is reported as a ShellException.
     */
    String[] getApplicationScopingId(String url) throws ShellException;

    boolean supportsPersonalEnvironment();

    Scope getScope(String url);

    /**
     * Resolving the page for a request can fail on authentication or on authorization, and each
     * case has its own checked exception besides the shell error.
     */
    String getPhysicalPageURI(HttpServletRequest request) throws ShellException,
                                                                 WebCenterAuthenticationException,
                                                                 WCAuthorizationException;

    String getPrettyURL();

    String getUnAuthorizedPage(HttpServletRequest request);

    String getAdfFacesSkin();

    String getShellTemplate() throws ShellException;

    void setAdfFacesSkin(String adfFacesSkin);

    void setShellTemplate(String shellTemplate);

    WebCenterShellPanel getShellPanel(String handlerName)
                            throws ShellException;

    String getCopyrightMessage() throws ShellException;

    String getPrivacyPolicyURL() throws ShellException;

    void persistRequestInfo(HttpServletRequest request);

    public void initRender(HttpServletRequest hrequest) throws ShellException;
    /**
     * All tab model builders declare WebCenterException, and only createTabTree also declares the
     * shell and authentication exceptions.
     */
    public WCShellTabModel createTabTree() throws ShellException, WebCenterAuthenticationException, WebCenterException ;
    public WCShellTabModel prepareTabs() throws WebCenterException ;
    public WCShellTabModel constructRootTab(String scopeId) throws WebCenterException ;
    public String computeContextURL(final String ctxURL);
    public String constructHomeContextURL(String ctxURL);
    public void registerURLpattern(String urlPatternUnique);

}
