/*
 * Prepares each shell request before the rest of the filter chain runs, then cleans up after it.
 * doFilter first aligns the page editor mode with the session's edit roster and refuses to render
 * while an application import or export lock is held. It then resolves the context URL and shell
 * handler, sets the application and service scopes, and only then passes the request on.
 * Afterwards it flushes pending MDS changes, stops performance sensors and sends analytics view
 * events. Failures from these steps or from downstream code become login challenges, authorization
 * redirects, not-found responses or the error page, and the finally block of the main try releases
 * per-thread contexts and timers.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Counter;
import oracle.adf.share.perf.StateTracker;
import oracle.adf.share.perf.Timer;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.jbo.NoDefException;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.AnalyticsUtil;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lock.LockService;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterSensorUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.context.WCApplicationContextImpl;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.activitystreaming.internal.model.navigation.WCNavigation;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 * Servlet filter whose only instance state is the shell handler factory resolved in init.
 * Everything else lives in local variables or in the ADF session and request scopes, so concurrent
 * requests share only that factory and the session maps.
 */
public final class WebCenterShellFilter implements Filter
{
    /**
     * Marker that getGroupSpaceId searches for in a view ID; the text after it, up to the next
     * slash, is taken as the space ID.
     */
    private static final String GROUPSPACE_TAG = "/scopedMD/";

    /**
     * Resolves the shell handler factory once, and doFilter and handleAuthentication read it on
     * every request. If the lookup yields null, the ServletException keeps the container from
     * putting the filter into service, so requests do not fail later on a null factory.
     */
    public void init(FilterConfig filterConfig)
        throws ServletException
    {
    
        final String METHOD_NAME = "init";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Get ShellHandler factory from services framework.
        mHandlerFactory =
                (WebCenterShellHandlerFactory) FactoryFinder.getFactory(
                            WebCenterShellHandlerFactory.class.getName());
        if (mHandlerFactory == null)
        {
            throw new ServletException(
                        WebCenterUtils.getTranslatedMessage(
                                _ERROR_BUNDLE_NAME,
                                WebCenterErrorBundle.CANNOT_INIT_SHELL_HANDLER_FACTORY,
                                null));
        }

        _LOG.exiting(CLASS_NAME, "init");
    }

    /**
     * Nothing to release here; per-request contexts and timers are released in the finally block
     * of doFilter.
     */
    public void destroy()
    {
    }

    /**
     * Sets up the context URL, backend scope and shell handler in the
     * request as they are required to be known <em>very</em> early in the
     * request cycle.
     *
     * @param servletRequest request to process
     * @throws IOException propagated from redirecting or sending an error
     *      response.
     */
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse,
                         FilterChain filterChain)
        throws IOException, ServletException
    {

        final String METHOD_NAME = "doFilter";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // Both stay null when the backend check fails or an exception is thrown before the scoping
        // ID is computed. getScopeName and getScopeDisplayName treat a null personalEnvironment as
        // not personal and a null scopingID as no scope, so the not-found handling in the catch
        // block can still call them.
        String personalEnvironment = null;
        String[]   scopingID = null;

        HttpServletRequest  hreq  = (HttpServletRequest)  servletRequest;
        HttpServletResponse hresp = (HttpServletResponse) servletResponse;

        final String requestURI = hreq.getRequestURI();
        // Finding wc.contextURL already set means something earlier in this request has set it. A
        // Throwable is logged only at FINE so that its stack trace shows the caller.
        if (_LOG.isFine() && null != hreq.getAttribute("wc.contextURL"))
        {
            _LOG.fine(new Throwable("context URL already set, so filter " +
                                    "seems to have got called already"));
        }

        // A request counts as partial when the Adf-Rich-Message marker arrives either as a header
        // or as a parameter. The flag only decides which page timer createGSPageTimer builds,
        // partialPageProcessingTime instead of pageProcessingTime.
        boolean Partial = false;
        if (null != hreq.getHeader("Adf-Rich-Message") || null != hreq.getParameter("Adf-Rich-Message"))
            Partial = true;
         
        // viewId keys the edit roster checks here and in the finally block, the page definition
        // lookup, and the page-existence check in the catch block, so it is computed once before
        // any of them.
        String viewId = WebCenterShellManager.getInstance().getViewId(hreq);

        // The page editor mode is aligned with the edit roster here,
        // before the shell handler is used to compute the context URL.
        // A page added to the roster through the request parameter
        // keeps its current mode.
        final String addToRoster = hreq.getParameter("addToRoster");

        // resourceEdit is true only when addToRoster is exactly "y". Any other value, including
        // "Y" or no parameter at all, goes through the normal mode alignment below.
        boolean resourceEdit = false;

        if ("y".equals(addToRoster))
        {
            resourceEdit = true;
            ShellUtils.getOrCreatePageEditRoster().add(viewId);
        }

        // Session map read here, again for the cached user name, and once more in the finally
        // block. Only the value "edit" under adf_pe_mode counts as edit mode; null or any other
        // string is treated as view mode.
        final Map sessionScope =
                ADFContext.getCurrent().getSessionScope();
        String currentMode =
                (String) sessionScope.get("adf_pe_mode");

        // Checked below to decide the mode switch, and pruned in the finally block once the
        // request ends outside edit mode.
        final Set<String> pagesUnderEdit =
                ShellUtils.getOrCreatePageEditRoster();

        if (_LOG.isFinest())
        {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "currentMode = {0}, " +
                                           "pagesUnderEdit = {1}, " +
                                           "viewId = {2}",
                                           new Object[]
        {
         currentMode, pagesUnderEdit, viewId
        });
        }

        boolean isPersonal = false;
        String contextURL = null;
        boolean isApplicationLocked = false;

        // Two-way alignment. In edit mode, navigating to a view that is not on the roster drops
        // back to view mode; outside edit mode, revisiting a view on the roster re-enters edit
        // mode. For example, with mode "edit" and roster {A}, a request for view B unsets edit
        // mode, while with mode null and roster {A}, a request for A sets it.
        if (!resourceEdit)
        {
            
            if ("edit".equals(currentMode))
            {
                
                if (!pagesUnderEdit.contains(viewId))
                {
                    if (_LOG.isFine())
                    {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Switching to view mode " +
                                                "upon navigation from edit mode");
                    }
                    ModeContext.getCurrent().unsetEditMode();
                }

            }
            else
            {
                if (pagesUnderEdit.contains(viewId))
                {
                    if (_LOG.isFine())
                    {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Switching to edit mode " +
                                                "on revisiting page under edit");
                    }
                    ModeContext.getCurrent().setEditMode();

                }
            }
            
        }

        // The lock check runs before the context URL is computed, so a locked application never
        // reaches handler lookup, scope setup or the chain.
        try
        {

            if (_LOG.isFiner())
            {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Checking if the application import/export is in "
                                              +
                                              "progress. If the application is locked for import/export then"
                                              +
                                              "redirecting it to the app import/export error page");
            }
            // An application export or import lock blocks page rendering
            isApplicationLocked = LockService.isLocked("applicationExport", "applicationExport") ||
                                  LockService.isLocked("applicationImport", "applicationImport");
        }
        catch (Exception me)
        {
            // Any failure of the lock lookup, checked or unchecked, is logged as a warning, with
            // the full trace only at FINEST. The request is then treated as unlocked, so a failing
            // lock store does not block every page.
            _LOG.warning(WebCenterErrorBundle.ERROR_IN_VERIFYING_LIFECYCLE_BLOCK_STATUS,
                         new String[] {me.getLocalizedMessage()});
            if (_LOG.isFinest())
            {
                _LOG.finest(me);
            }
            // Unable to determine the application status, so the page is allowed to render.
            isApplicationLocked = false;
        }

        // The block page itself is exempt; otherwise the redirect to it would hit this check again
        // and loop. This redirect returns before the main try block, so neither the chain nor the
        // finally block below runs for it.
        if (isApplicationLocked &&
            !hreq.getRequestURI().contains(
                                "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp"))
        {
            String errorPage =
                "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp";

            if (_LOG.isFine())
            {
                _LOG.fine("Redirecting to export/import error page as application lock found.");
            }

            // The context path is prepended because sendRedirect resolves a location with a
            // leading slash against the container root, not against the web application.
            hresp.sendRedirect(hreq.getContextPath() + errorPage);
            return;
        }

        if (_LOG.isFiner())
        {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Parameter Map: " + hreq.getParameterMap() + ":" +
                                          "Attributes: " +
                                          Collections.list(hreq.getAttributeNames()));
        }

        // These stay null unless a space display name is found. The success path, the generic
        // catch and the finally block each test them for null before use.
        Timer communityTimer = null;
        Timer gsPageTimer = null;
        String gsName = null;
        String pageLabel = null;
        //create a timer to review the total time taken for request cycle completion
        Timer cycleExecutionTimer =
            Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                     SENSOR_GROUP_TYPE),
                              "cycleExecutionTime",
                              "Time taken for completely processing a WebCenter Page");
        // Records which fallback produced the context URL, and wc.pageScope when it is present. It
        // is written to the log only at FINER, at the end of the success path.
        String logMessage = "";

        // Declared outside the try so the finally block can tell whether an application context
        // was fetched and whether a handler needs cleanupRequest.
        WCApplicationContextImpl appCtxImpl = null;
        WebCenterShellHandler handler = null;

        try
        {
            // stop is reached only on the success path, while cleanup in the finally block runs
            // either way, so the timer is handled on failures as well.
            cycleExecutionTimer.start();
            // Wall-clock start used for the analytics response time and the completion log
            // message, separate from the sensor timer.
            final long timerStart = System.currentTimeMillis();

            // Used as the last resort both for the context URL and for the handler when no handler
            // matches the URL; it may be null if the factory has no default.
            final WebCenterShellHandler defaultShellHandler =
                mHandlerFactory.getDefaultShellHandler();

            // WC context URL is computed using the shell handler if
            // possible, but we need to fall back to a variety of methods
            // to obtain it because the request may involve an AJAX request
            // or a request that has instead resulted from a redirection

            contextURL = mHandlerFactory.computeContextURL(hreq);
            logMessage += "mHandlerFactory.computeContextURL=" + contextURL;

            // Each later lookup runs only if every earlier one returned null: first the factory's
            // own computation, then the redirection form, then the wc.contextURL property looked
            // up from request parameters and session scope, and finally the default handler's
            // pattern.
            if (contextURL == null)
            {
                // handle request as redirection
                contextURL = mHandlerFactory.computeContextURLForRedirection(hreq);
                logMessage += "mHandlerFactory.computeContextURLForRedirection=" + contextURL;
            }
            if (contextURL == null)
            {
                // handle request as AJAX request
                contextURL =
                        WCApplicationContext.getCurrentInstance().getRequestProperty("wc.contextURL",
                                                                                     hreq.getParameterMap(),
                                                                                     ADFContext.getCurrent().getSessionScope());
                logMessage += "WCApplicationContext.getRequestProperty=" + contextURL;
            }


            // Reached only when all three lookups failed. If the default handler is also null,
            // contextURL stays null, and the setAttribute call below then acts as a removal, as
            // the servlet API specifies for a null value.
            if ((contextURL == null) && (defaultShellHandler != null))
            {
                // Nothing still...assume the default shell handler is the one
                // in play
                if (_LOG.isFine())
                {
                    final String messageSummary =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                            WebCenterResourceBundle.DEFAULTING_CONTEXT_URL,
                                                            new String[] {
                                                                          hreq.getRequestURL()
                                                                              .toString(),
                                                                          hreq.getQueryString() });
                    _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
                }

                // pass no args to get default context URL pattern
                contextURL = defaultShellHandler.constructContextURL(null);
            }

            // Now stash the attribute for later use in the page
            hreq.setAttribute("wc.contextURL", contextURL);

            // Get the Shell handler using this context URL
            handler = mHandlerFactory.getShellHandler(contextURL);

            // No handler is registered for this context URL, so the default handler serves the
            // request.
            if (handler == null)
            {
                // Resort to default shell handler
                handler = defaultShellHandler;

                final String messageSummary =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        WebCenterResourceBundle.DEFAULTING_SHELL_HANDLER,
                                                        new String[] {
                                                                      hreq.getRequestURL()
                                                                          .toString(),
                                                                      hreq.getQueryString() });
                _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);

            }
            // Stored before the chain runs, so downstream code can fetch the handler from the
            // request instead of resolving it again.
            hreq.setAttribute(WebCenterShellManager.SHELLHANDLER_ATTRIBUTE,
                              handler);

            // The tab manager in the session is kept as long as the
            // same user is logged in; whenever the username changes,
            // the tab manager is removed.
            final String currentUsername = WebCenterSecurityUtils.getUserName();
            // The cached name lives in the session beside the tab manager, so the tab manager
            // entry is kept only while the user it was built for is still the one signed in.
            final String cachedUsername =
                (String) sessionScope.get("o_w_wa_current_user_name");

            if (_LOG.isFinest())
            {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "Checking username for tab manager: current= {0}, " +
                                               "cached= {1}",
                                               new Object[]
            {
             currentUsername, cachedUsername
            });
            }

            // The cache is reset when nothing is cached yet or the names differ. For example,
            // cached "userA" with current "userB" stores "userB" and drops the tab manager. A null
            // current name with a non-null cached name also counts as a change, because
            // equals(null) is false.
            if ((cachedUsername == null) ||
                !(cachedUsername.equals(currentUsername)))
            {
                sessionScope.put("o_w_wa_current_user_name", currentUsername);
                sessionScope.remove("o_w_w_i_v_s_tabManager");
            }

            // Request-scoped map that receives the scoping ID and the personal flag below, under
            // their oracle.adf.context.application keys.
            final Map requestScope =
                ADFContext.getCurrent().getRequestScope();

            // Any context cached from an earlier request on this thread is released before a fresh
            // one is fetched, so the scope set next belongs to this request. It is released again
            // in the finally block. So is the spaces context, which a request that this filter did
            // not serve (e.g. of the spaces web service) may have left.
            WCApplicationContext.releaseCachedContext();
            SpacesContext.releaseCachedContext();
            // The cast assumes the current instance is a WCApplicationContextImpl; any other type
            // throws ClassCastException, which the generic catch turns into the error page. The
            // scope set here comes from the handler chosen for the context URL, not from
            // wc.pageScope, which is used separately below.
            appCtxImpl = (WCApplicationContextImpl) WCApplicationContext.getCurrentInstance();
            appCtxImpl.setCurrentScope(handler.getScope(contextURL));
            // Session used for the page definition lookup, the flush after the chain and the space
            // metadata for analytics. A null session makes the check below fail.
            final MDSSession wcMdsSession = appCtxImpl.getMDSSession();

            // The request is only processed when the WebCenter backend is accessible
            WCNavigation navigation = new WCNavigation();
            // Checked for the user name of this request; the result does not depend on the context
            // URL or on the scope chosen above.
            boolean wcSchemaAccessible = navigation.isBackendAccessible(WebCenterSecurityUtils.getUserName());
            WebCenterType metadata = appCtxImpl.getApplication().getApplicationConfig();

            // All scope setup, the chain and the follow-up work happen only inside this branch.
            // The else branch throws ShellException, which the generic catch logs, counts against
            // gsName and pageLabel when they are set, and turns into the error page.
            if (metadata != null && wcMdsSession != null && wcSchemaAccessible)
            {
                // wc.pageScope lets a request name a different scope for page lookups than the one
                // in its context URL; without it, the context URL serves both purposes.
                String pageContextURL = hreq.getParameter("wc.pageScope");
                logMessage += "pageContextURL=" + pageContextURL;
                if (pageContextURL == null)
                {
                    pageContextURL = contextURL;
                }

                WebCenterShellHandler pageShellHandler =
                    mHandlerFactory.getShellHandler(pageContextURL);
                // Same default-handler fallback as for the main handler, logged at FINE only.
                if (pageShellHandler == null)
                {
                    pageShellHandler = defaultShellHandler;
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Defaulting pageShellHandler forpageContextURL=" + pageContextURL);
                }
                // The scoping ID array drives both the service scope and the space lookups. Only
                // its first element is used here, and getScopeName and getScopeDisplayName accept
                // it only when it has exactly one element.
                scopingID = pageShellHandler.getApplicationScopingId(pageContextURL);
                requestScope.put("oracle.adf.context.application.scopingId", scopingID);

                // Kept as the string "true" or "false" because both the request-scope entry and
                // the scope-name helpers take it in that form; the helpers parse it back with
                // Boolean.valueOf.
                isPersonal = pageShellHandler.supportsPersonalEnvironment();
                personalEnvironment = String.valueOf(isPersonal);

                requestScope.put("oracle.adf.context.application.isPersonalScope", personalEnvironment);

                // Non-personal pages get the service scope found under the first scoping ID, and
                // personal pages get the service context's default scope.
                if (!isPersonal)
                {
                    ServiceContext serviceCtx = ServiceContext.getContext();
                    Scope scope = serviceCtx.findScope(scopingID[0]);
                    serviceCtx.setScope(scope);
                }
                else
                {
                    if (isPersonal)
                    {
                        ServiceContext serviceCtx = ServiceContext.getContext();
                        serviceCtx.setScope(serviceCtx.getDefaultScope());
                    }

                }

                // For personal pages this yields "PersonalSpace", so personal requests also get a
                // community timer and a page label. A blank or unresolvable name becomes null and
                // turns off all space-level sensors for this request.
                gsName = getScopeDisplayName(personalEnvironment, scopingID);
                if (null != gsName && gsName.trim().length() <= 0)
                    gsName = null;
                // The community timer is created from the name before the page lookup below, so it
                // exists, and analytics can still be sent, even if that lookup fails and resets
                // gsName to null.
                communityTimer = createCommunityTimer(gsName);

                if (null != communityTimer)
                    communityTimer.start();

                //fetching the actual page label here so that the group space page sensor names can be
                //fed with proper values
                String pgLabel = null;
                // Marks a page whose definition carries a non-blank WEBCENTER_SERVICE_ID custom
                // attribute; the flag only changes the page label used for sensor names.
                boolean isServiceMainViewPage = false;
                if (null != gsName)
                {

                    // Any failure while reading the tab label or the page definition clears both
                    // gsName and pgLabel. That disables the page timer, the space state tracker
                    // and the error counters for this request, but the request itself still
                    // proceeds.
                    try
                    {

                        pgLabel =
                                WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabForCurrentRequest().getLabel();

                        if (null != wcMdsSession)
                        {
                            // The page service is scoped by the space display name, and the page
                            // is found by matching viewId as its content MDS reference. If no
                            // definition is returned, the service ID stays null.
                            PageService pageService =
                                PageServiceFactory.createInstance(new PageServiceConfig(wcMdsSession,
                                                                                        gsName));
                            PageDef spageDef = pageService.getPageByContentMRef(viewId);
                            String serviceId =
                                (spageDef != null) ?
                                (String) spageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID") :
                                null;
                            if (null != serviceId && serviceId.trim().length() > 0)
                                isServiceMainViewPage = true;

                        }
                    }
                    catch (Exception ex)
                    {
                        gsName = null;
                        pgLabel = null;

                    }
                }


                if (null != gsName)
                {
                    // The label has the form "<space>/<page label>", with "Home" when the label is
                    // null and a "_wc_service_page_" suffix for service pages. For example, space
                    // "Sales" with no label on a service page gives "Sales/Home_wc_service_page_".
                    // The label names the per-page sensor group.
                    pageLabel =
                            gsName + "/" + (pgLabel != null ? pgLabel : "Home");
                    pageLabel += (isServiceMainViewPage ? "_wc_service_page_" : "");
                    gsPageTimer = createGSPageTimer(pageLabel, Partial);
                }
                if (null != gsPageTimer)
                    gsPageTimer.start();

                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Setting context URL={0}, shell " +
                                                  "handler={1}, for request {2}",
                                                  new Object[]
                {
                 contextURL, handler, requestURI
                });
                }

                // Anonymous requests for plain JSP pages are redirected to their navigable URL
                if (!WebCenterSecurityUtils.isAuthenticated())
                {
                    // Only a physical URI that contains ".jsp" but not ".jspx" is redirected to
                    // its navigable URL. For example, "/x/page.jsp" is redirected, while
                    // "/x/page.jspx" or a null URI is not, and that request continues normally.
                    try
                    {
                         String redirectURI = handler.getPhysicalPageURI(hreq);
                         if (null != redirectURI && !redirectURI.contains(".jspx") && redirectURI.contains(".jsp"))
                         {
                           redirectURI = WCApplicationContext.getCurrentInstance().getNavigableURL(hreq, redirectURI);
                           hresp.sendRedirect(redirectURI);
                             return;  
                         }  
                     } 
                    catch (Exception ex)
                    {
                        // An authentication exception from the lookup turns into a login challenge
                        // and ends the request. Any other exception is logged at SEVERE and the
                        // request still goes on to the chain, unless the response is already
                        // committed, since nothing more can be written to it then.
                        if( ex instanceof WebCenterAuthenticationException){
                          if( _LOG.isFine())
                              _LOG.fine(CLASS_NAME,METHOD_NAME,WebCenterErrorBundle.AUTHENTICATION_REQUIRED_TO_ACCESS_URL,hreq.getRequestURL());
                                  if(_LOG.isFinest()) _LOG.finest(ex);
                                  handleAuthentication(hreq, hresp);
                            return;
                          }else{
                            _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNABLE_TO_PROCESS_PUBLIC_USER_REDIRECT,ex.getLocalizedMessage());   
                            _LOG.severe(ex);
                            if (hresp.isCommitted()) {
                                _LOG.fine(CLASS_NAME, METHOD_NAME, "Response already committed so getting out of here");
                                return;
                            }   
                          }   
                                }
                        }
                    
                // Recomputed from the scoping ID, so it is set even when gsName was cleared above.
                // The raw "PersonalSpace" marker is replaced by the translated home-space label
                // for display.
                String spaceDisplayName = getScopeDisplayName(personalEnvironment, scopingID);
                
                if ("PersonalSpace".equals(spaceDisplayName))
                {
                    spaceDisplayName = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                           WebCenterResourceBundle.LABEL_HOME_SPACE,
                                                                           null);
                }

            
                // Stored before the chain runs, so downstream code in this request can read the
                // display name; the same value is later sent with the analytics view events.
                ServiceContext.getContext().setAttribute("spaceDisplayName", spaceDisplayName);
               
                // Pass down the filter chain so other servlet filters can work
                // on the request.
                filterChain.doFilter(servletRequest, servletResponse);

                // Flush the MDS session if it has pending changes
                if (wcMdsSession.hasChanges())
                {
                    // Flush failures are logged and swallowed, so an MDS error after the page has
                    // rendered does not become an error response. The flush duration is logged at
                    // FINER.
                    try
                    {
                        long millisBeforeFlush = System.currentTimeMillis();

                        wcMdsSession.flushChanges();

                        _LOG.finer(CLASS_NAME, METHOD_NAME, "Flushed current WCAppCtx's MDS session in {0} ms.",
                                   (System.currentTimeMillis() - millisBeforeFlush));
                    }
                    catch (MDSException mex)
                    {
                        _LOG.severe(mex);
                    }
                }

                // The community timer is stopped only when downstream code flagged the page as
                // persistable with Boolean.TRUE; otherwise it is cleaned up without a stop.
                // Analytics depend on the same condition that created the timer, a non-blank space
                // display name.
                if (null != communityTimer)
                {
                    if (Boolean.TRUE.equals(hreq.getAttribute(WCConstants.CURRENT_PAGE_PERSISTABLE_ATTR)))
                        communityTimer.stop();
                    else
                        communityTimer.cleanup();
                    

                    // Send the page and space view events to analytics
                    if (AnalyticsUtil.isSendingEvents())
                    {
                        WCShellTabModel currentTab =
                            WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabForCurrentRequest();

                        HttpServletRequest request = (HttpServletRequest) servletRequest;

                        // Events are sent only for GET requests with a current tab, so non-GET
                        // requests such as POSTs are not counted as views.
                        if (null != currentTab && "GET".equals(request.getMethod()))
                        {
                            String pageName = currentTab.getLabel();
                            String spaceDesc = null;
                            String spaceIconURL = null;

                            // Space description and icon are loaded only for non-personal pages.
                            // The icon is prefixed with the spaces resources path, so icon
                            // "logo.png" becomes that path followed by "logo.png"; it stays null
                            // when the space has no icon.
                            if (!isPersonal)
                            {
                                Space sp =
                                    SpacesContext.getCurrentInstance().getSpacesManager().getSpace(scopingID[0]);

                                SpaceType st = sp.getMetadata(wcMdsSession, true);
                                spaceDesc = st.getDescription();
                                spaceIconURL = st.getIcon();

                                spaceIconURL =
                                        (spaceIconURL != null) ? (appCtxImpl.getSpacesResourcesPath() + spaceIconURL) :
                                        null;

                            }

                            // Milliseconds since timerStart, narrowed to int. The figure covers
                            // scope setup, the chain and the MDS flush, but not the lock check or
                            // the mode alignment done before timerStart.
                            int responseTime = (int) (System.currentTimeMillis() - timerStart);

                            if (_LOG.isFinest())
                            {
                                _LOG.finest(CLASS_NAME, METHOD_NAME, "Sending events to analytics for the viewId={0}, " +
                                                               "spaceName={1}, pageName={2}",
                                                               new Object[]
                            {
                             viewId, spaceDisplayName, pageName
                            });
                            }
                            AnalyticsUtil.sendViewEvents(viewId, spaceDisplayName,
                                                                                      currentUsername, responseTime, pageName,
                                                                                      isPersonal,
                                                                                      spaceDesc,
                                                                                      spaceIconURL,
                                                                                      request);
                        }
                    }

                }

                if (null != gsPageTimer)
                {
                    // Page state is recorded as Up only on this success path; the generic catch
                    // records Down for the same label.
                    gsPageTimer.stop();
                    updateGSPageStateTracker(true, pageLabel);
                }
                // Stopped only after the chain, the flush and analytics, so the timer spans the
                // whole processing. The space state tracker is marked Up only when gsName survived
                // the page lookup.
                cycleExecutionTimer.stop();
                if (null != gsName)
                {
                    WebCenterSensorUtils.updateSpaceStateTracker(true, gsName);
                }
                //timer ended
                if (_LOG.isFine())
                {
                    // The completion message carries the URL, the query string and the
                    // milliseconds elapsed since timerStart.
                    final String messageSummary =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                            WebCenterResourceBundle.REQUEST_RESPONSE_COMPLETE,
                                                            new String[] {
                                                                          hreq.getRequestURL()
                                                                              .toString(),
                                                                          hreq.getQueryString(),
                                                                          String.valueOf(System.currentTimeMillis() -
                                                                                         timerStart)
            });
                    _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
                }

                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Logged Messages =" + logMessage);
                }

            }
            else
            {
                // The backend is not accessible
                throw new ShellException(WebCenterErrorBundle.FAILED_TO_ACCESS_BACKEND,
                                         null, null);
            }
            
        }
        catch (ADFSecurityRuntimeException e)
        {
            // Security failures from anywhere in the try, including downstream code in the chain,
            // end up here. Anonymous users get the login challenge, and signed-in users get the
            // unauthorized redirect.
            _LOG.severe(e);
            if (_LOG.isFiner())
            {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Redirecting to unautoization page");
            }
            if (!WebCenterSecurityUtils.isAuthenticated())
            {
                handleAuthentication(hreq, hresp);
            }
            else
            {
                handleAuthorization(hreq, hresp, handler, contextURL);
            }

        }
        catch (Exception e)
        {
            // A missing page leads to a not found page, any other failure to the error page

            if (e instanceof NoDefException || e instanceof FileNotFoundException)
            {
                // A missing page definition or file is handled apart from other failures. When the
                // page really no longer exists, the cached scope data is invalidated, and the
                // response depends on whether the space still exists and on the HTTP method; if
                // the page does exist, the generic error response is sent instead.
                _LOG.warning(e);

                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "The page under consideration" +
                                                        "has been deleted, redirecting to appropariate error pages.");
                }
                // A page that still exists but failed to load gets the error page, not a not-found
                // response.
                if (!ShellUtils.doesPageExist(viewId))
                {
                    MDSSession mdsSession =
                        WCApplicationContext.getCurrentInstance().getMDSSession();
                    // The scope name is "PersonalSpace" for personal pages or the single scoping
                    // ID otherwise. It is null when neither applies, for example when the failure
                    // came before the scope was computed. invalidateScopeUserCache is called with
                    // a null argument.
                    String scopeName = getScopeName(personalEnvironment, scopingID);
                    PageService pageService =
                        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession,
                                                                                scopeName));
                    pageService.invalidateScopeUserCache(null);

                    if (_LOG.isFiner())
                    {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "Checking if the page under" +
                                                            "consideration was in the personal Space or Group Space");
                    }

                    //Check if the page was in the Group Space.If it was in Group Space then
                    //check if the group Space is still present or not.If the Group Space is not there then
                    //show the group space not found page

                    if (!isPersonal)
                    {

                        // Only non-personal pages check whether their space still exists; template
                        // scopes are checked through their template instead.
                        boolean isSpaceExists = _isSpaceExists(hreq, scopeName);

                        if (_LOG.isFiner())
                        {
                            _LOG.finer(CLASS_NAME, METHOD_NAME, "The page under consideration" +
                                                                " is in the Group Space. Now checing if the Group Space itself exists, " +
                                                                "if the Group Space does not exit" +
                                                                "sthen redirecting Group Space Not Found page.");
                        }

                        if (!isSpaceExists)
                        {
                            // The open tab for this context URL is removed before the redirect to
                            // the space-not-found page, which is tagged with the missing scope.
                            ShellUtils.takeOutOpenTab(contextURL, hreq);
                            String spaceNotFoundPage = _getSpaceNotFoundPageURL(hreq, scopeName);
                            hresp.sendRedirect(spaceNotFoundPage);
                            return;

                        }
                    }

                    if (_LOG.isFiner())
                    {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "If the Group Space exits or if" +
                                                            " the page under considearation is in the Personal Space" +
                                                            "checking if the request is Post, then redirecting it to 404 error page " +
                                                            "else redirecting it to 404 error code");
                    }

                    try
                    {
                        // The current tab is queued for deletion before either response is sent; a
                        // WebCenterException here is logged and the response still goes out.
                        ShellUtils.queueTabForDeletion(WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabForCurrentRequest());
                    }
                    catch (WebCenterException we)
                    {
                        _LOG.severe(we);
                    }
                    // POST requests are redirected to the page-not-found page with wc.contextURL
                    // appended; every other method gets a plain 404 status.
                    if (hreq.getMethod().equals(_POST_REQ))
                        hresp.sendRedirect(WebCenterShellTabModel.appendParameter(hreq.getContextPath() +
                                                                                  _ERROR_PAGE,
                                                                                  "wc.contextURL",
                                                                                  contextURL));
                    else
                        hresp.sendError(HttpServletResponse.SC_NOT_FOUND);

                }
                else
                {
                    redirectToErrorPage(hreq, hresp);
                }

            }
            else
            {

                // Every other failure, including the ShellException for an inaccessible backend
                // and runtime exceptions from downstream, is logged at SEVERE and counted. The
                // space error counter and Down state need gsName, the page counter and Down state
                // need pageLabel, and each is skipped when its name was never set.
                _LOG.severe(e);

                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Redirecting to 500 internal" +
                                                  "server error page as either ShellException or RuntimeException has occurred");
                }

                if (gsName != null)
                {
                    WebCenterSensorUtils.incrementErrorCounter(gsName);
                    WebCenterSensorUtils.updateSpaceStateTracker(false, gsName);
                }

                if (pageLabel != null)
                {
                    incrementErrorCounter(pageLabel);
                    updateGSPageStateTracker(false, pageLabel);
                }

                redirectToErrorPage(hreq, hresp);


            }
        }
        finally
        {

            // Timer cleanup runs for every outcome that reached the main try, including after a
            // successful stop.
            if (null != communityTimer)
                communityTimer.cleanup();
            cycleExecutionTimer.cleanup();
            if (null != gsPageTimer)
                gsPageTimer.cleanup();

            // The mode is read again because it may have changed during the request. If the
            // request ends outside edit mode, its view is dropped from the roster and the roster
            // is marked dirty; for example, roster {A} with mode null after a request for A leaves
            // an empty roster.
            currentMode = (String) sessionScope.get("adf_pe_mode");
            if (!"edit".equals(currentMode))
            {

                if (pagesUnderEdit.contains(viewId))
                {
                    if (_LOG.isFine())
                    {

                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Detected edit to view mode " +
                                                           "transition so cleaning up the edit roster");
                    }
                    pagesUnderEdit.remove(viewId);
                    ShellUtils.markPageEditRosterDirty();

                }
            }

            // The application context is released only if it was fetched for this request,
            // matching the release done just before that fetch.
            if (appCtxImpl != null)
            {
                WCApplicationContext.releaseCachedContext();
            }

            // The spaces context is released whenever getCurrentInstance returns one,
            // independently of the application context.
            SpacesContext sc = SpacesContext.getCurrentInstance();
            if (sc != null)
            {
                SpacesContext.releaseCachedContext();
            }
            // cleanupRequest runs last, after both contexts are released, and only when a handler
            // was chosen.
            if (handler != null)
                handler.cleanupRequest();
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }

    }

    /**
     * Length of the marker, 10 characters for "/scopedMD/". It is added to the marker's index to
     * reach the first character of the space ID.
     */
    private static final int GROUPSPACE_TAG_LENGTH =
        GROUPSPACE_TAG.length();

    private static final String SLASH = "/";

    private static final String COUNTER_SENSOR_NAME =
        "errorCount";

    private static final String STATE_UP = "Up";
    private static final String STATE_DOWN = "Down";

    /**
     * Returns the path segment after the first "/scopedMD/" in the view ID, or null when the
     * marker is absent. For example, "/oracle/webcenter/page/scopedMD/abc/page.jspx" gives "abc".
     */
    private String getGroupSpaceId(String viewId)
    {
        String result = null;
        int from = viewId.indexOf(GROUPSPACE_TAG);
        if (from != -1)
        {
            from += GROUPSPACE_TAG_LENGTH;
            int to = viewId.indexOf(SLASH, from);
            result = viewId.substring(from, to);
        }
        return result;
    }
    
    /**
     * Private utility method to process the authorization handling in determining where to send the
     * user, and redirect to send the user.
     * @param hreq request in which authz failure occurred.
     * @param hresp response to write redirection to.
     * @param handler the current shell handler
     * @param contextURL context URL of user's request
     * @throws IOException upon failure in redirecting user to alternative page.
     */
    private void handleAuthorization(HttpServletRequest hreq, HttpServletResponse hresp,
                                     WebCenterShellHandler handler, String contextURL) throws IOException {
        String newRedirectionURL = null;
        final String originURL = hreq.getParameter("wc.originURL");

        if ((originURL != null) && (originURL.length() > 0)) {
            // When the originating URL is the current context URL or its "/last" alias, the user
            // is sent to that context's home page instead. For example, contextURL "/spaces/team"
            // with originURL "/spaces/team/last" redirects to the context path plus
            // "/spaces/team/home". An originURL equal to the application shell URL pattern goes to
            // that pattern's home page.
            final String lastAccessPagePrettyURL = contextURL + "/last";

            if (contextURL.equals(originURL) ||
                lastAccessPagePrettyURL.equals(originURL)) {
                newRedirectionURL =
                        hreq.getContextPath() + contextURL + "/home";
            }
            else if (WebCenterApplicationShellHandler.getURLpattern().equals(originURL)) {
                newRedirectionURL =
                        hreq.getContextPath() + originURL + "/home";
            }
        }

        // Any other originURL, or none at all, falls back to the handler's unauthorized page, made
        // absolute against the context path.
        if ((newRedirectionURL == null) || (newRedirectionURL.length() <= 0)) {
            newRedirectionURL =
                    ShellUtils.getAbsoluteURL(hreq.getContextPath(), handler.getUnAuthorizedPage(hreq));
        }

        hresp.sendRedirect(newRedirectionURL);
    }

    /**
     * Private utility method to process the authentication path.
     * @param hreq request in which authn failure occurred.
     * @param hresp response to write challenge to.
     * @throws IOException upon failure in redirecting user to alternative page.
     */
    private void handleAuthentication(HttpServletRequest hreq, HttpServletResponse hresp)
                                      throws IOException {
        final String METHOD_NAME = "handleAuthentication";

        // If a post logout URL is requested, redirect to the default context URL
        final String overridePageURL = hreq.getParameter("wcPostLogout");
        // Any non-blank wcPostLogout value skips the login challenge and sends the user to the
        // default context URL. Only the parameter's presence matters; its value is never used as a
        // target.
        if (overridePageURL!=null && overridePageURL.trim().length()!=0) {
            hresp.sendRedirect(hreq.getContextPath() + mHandlerFactory.getDefaultShellHandler()
                .constructContextURL(null));            
            return;
        }
        
        // Rebuild the application relative URL of the request, including
        // its query parameters, for the login challenge.
        String appRelativeURL = hreq.getRequestURI().substring(hreq.getContextPath().length());
        if (_LOG.isFinest())
            _LOG.finest(CLASS_NAME, METHOD_NAME, "appRelativeURL = {0}", appRelativeURL);

        // For GET, the query string is appended as it is, so "/faces/home" with query "x=1"
        // becomes "/faces/home?x=1".
        if (_GET_REQ.equals(hreq.getMethod())) {
            // For GET request, we can just take the query string as it is.
            String queryString = hreq.getQueryString();
            if (_LOG.isFinest())
                _LOG.finest(CLASS_NAME, METHOD_NAME, "queryString = {0}", queryString);
            if (queryString != null)
                appRelativeURL = new StringBuilder(appRelativeURL).append('?').append(queryString).toString();
        }
        else {
            // For post request, we can construct query string params from persistable params
            Map<String, String> appendableParams = ShellUtils.getRecognizedWCParams(hreq);
            for (String param : ShellUtils.getPersistableParameters()) {
                String value = hreq.getParameter(param);
                if (value != null){
                    appendableParams.put(param, value);
                }
            }

            appRelativeURL = WebCenterShellTabModel.appendParams(appRelativeURL, appendableParams);
        }

        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   "Login challenge received for request {0}, so redirecting to authentication servlet",
                   appRelativeURL);

        // The caller-supplied wc.originURL becomes the post-login target only if _isAppRelativeURL
        // accepts it; otherwise the rebuilt request URL is used.
        String loginSuccessURL = hreq.getParameter("wc.originURL");
        loginSuccessURL = _isAppRelativeURL(loginSuccessURL) ? loginSuccessURL : appRelativeURL;
        ShellUtils.doLoginChallenge(loginSuccessURL, hreq, hresp);

    }

    private static boolean _isAppRelativeURL(String url)
    {
        return url != null && url.startsWith(SLASH) &&
               !url.startsWith("//") && !url.startsWith("/\\");
    }
    
    /**
     * Returns "PersonalSpace" when personalEnv parses as true, the sole scoping ID when the array
     * has exactly one element, and null otherwise. For example, personalEnv "false" with scopingID
     * {"s1"} gives "s1", while a null personalEnv with a null array gives null.
     */
    private String getScopeName(String personalEnv, String []scopingID)
    {
        String scopeName = null;
        
        if (Boolean.valueOf(personalEnv))
        {
            scopeName = "PersonalSpace";
        }
        else if (scopingID!=null && scopingID.length == 1)
        {
            scopeName = scopingID[0];
        }
        return scopeName;
    }
    
    /**
     * Gets the display name of the space of the current request, or null if no such space.
     * @param personalEnv whether the personal environment is in use
     * @param scopingID application scoping ID
     * @return <code>String</code> display name of the scope or <code>null</code> if not applicable
     */
    private String getScopeDisplayName(String personalEnv ,String []scopingID)
    {
        String scopeName = null;
        
        if (Boolean.valueOf(personalEnv))
        {
            scopeName = "PersonalSpace";
        }
        else
        {
            try
            {
                // Only a single-element scoping ID is looked up. A SpacesException is logged as a
                // warning and yields null, which callers treat as no space.
                if (scopingID!=null && scopingID.length == 1)
                {
                   
                    Space sp = SpacesContext.getCurrentInstance().getSpacesManager().getSpace(scopingID[0]);
                       scopeName = sp.getDisplayName();
                }
    
            }
            catch (SpacesException se)
            {
                _LOG.warning(se);
            }
        }
        return scopeName;
    }
    
    /**
     * Builds a per-space timer in a sensor group named after the space. A null or blank name gives
     * no timer, so callers check the result for null.
     */
    private Timer createCommunityTimer(String currentCommunityName)
    {      
            if(null != currentCommunityName && currentCommunityName.trim().length() > 0)
            return Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(currentCommunityName,SENSOR_GROUP_TYPE2), "pageProcessingTime",
                                     "Time taken for processing WebCenter Space Page");
            else
             return null;
    }
    
    /**
     * Records Up or Down in the status tracker of the page's sensor group. A null name falls back
     * to "PersonalSpace/Welcome".
     */
    public static void updateGSPageStateTracker(boolean isUp,
                                         String spacePageName)
    {
        String desc = "State Of Last Request to the Page";

        if (spacePageName == null)
            spacePageName = "PersonalSpace" + SLASH + "Welcome";

        StateTracker state =
            StateTracker.createStateTracker(Level.INFO,
                                            SensorUtils.getSensorGroup(spacePageName,
                                                                       SENSOR_GROUP_TYPE3),
                                            "status", (byte) 5, "",
                                            desc);
        state.update(isUp ? STATE_UP : STATE_DOWN);
    }
    
    /**
     * Increases the errorCount counter in the same per-page sensor group as the state tracker,
     * with the same fallback for a null name, so both sensors for a page share one group.
     */
    public static void incrementErrorCounter(String spacePageName)
    {

        String desc = "Total un-successful requests to the Page";
        if (spacePageName == null)
            spacePageName = "PersonalSpace" + SLASH + "Welcome";

        Counter counter =
            Counter.createCounter(Level.INFO,
                                  SensorUtils.getSensorGroup(spacePageName, SENSOR_GROUP_TYPE3),
                                  COUNTER_SENSOR_NAME, desc);
        counter.increase();

    }
    
    /**
     * Partial and full page requests get differently named timers in the same per-page group. A
     * null or blank name, or any exception while creating the timer, gives null, so a sensor
     * problem does not fail the request.
     */
    private Timer createGSPageTimer(String currentGSPgName, boolean Partial)
    {
        if (null != currentGSPgName && currentGSPgName.trim().length() > 0)
        {
            try
            {
                if (Partial)
                {
                    return Timer.createTimer(Level.INFO,
                                             SensorUtils.getSensorGroup(currentGSPgName,
                                                                        SENSOR_GROUP_TYPE3),
                                             "partialPageProcessingTime",
                                             "Time taken for processing WebCenter Group Space PPR request");
                }
                else
                {
                    return Timer.createTimer(Level.INFO,
                                             SensorUtils.getSensorGroup(currentGSPgName,
                                             SENSOR_GROUP_TYPE3),
                                             "pageProcessingTime",
                                             "Time taken for processing WebCenter Group Space Page");
                }

            }
            catch (Exception ex)
            {
                return null;

            }
        }
        else
            return null;
    }
    
    /**
     * Sends the error response if the response is not already committed: a redirect to the
     * error page for POST requests, an HTTP 500 error otherwise.
     * @param hreq request being processed.
     * @param hresp response for the request.
     * @throws IOException propagated from redirecting or sending the error.
     */
    private void redirectToErrorPage(HttpServletRequest hreq, HttpServletResponse hresp)
    throws IOException {
        final String METHOD_NAME = "redirectToErrorPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // sendRedirect and sendError throw IllegalStateException on a committed response, which is
        // why both are called only while the response is still uncommitted.
        if (!hresp.isCommitted()) {
            // Only respond if the response is not committed yet.
            if (hreq.getMethod().equals(_POST_REQ))
                hresp.sendRedirect(hreq.getContextPath() + _SERVER_ERROR_PAGE);
            else
                hresp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            
        } else
            if (_LOG.isFiner())
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Not redirecting to error page as response already committed" +
                                                    "for request {0}", hreq.getRequestURI());

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Logs the exception thrown in the supplied method at {@code SEVERE} level, and then rethrows
     * it as a {@code ServletException}.
     *
     * @param METHOD_NAME method being processed when exception triggered.
     * @param e exception to be recorded in logs and rethrown.
     * @throws ServletException containing the thrown exception.
     */
    private void _logAndThrow(final String METHOD_NAME, final Exception e)
        throws ServletException {
        // Logs the exception as thrown at SEVERE before rethrowing it. A ServletException is
        // rethrown as it is, and any other exception is wrapped in a new one.
        _LOG.throwing(Level.SEVERE, CLASS_NAME, METHOD_NAME, e);
        if (e instanceof ServletException) {
            throw (ServletException)e;
        } else {
            throw new ServletException(e);
        }
    }

    /**
     * Looks the space up by name through the spaces manager obtained from the factory registry;
     * the lookup uses only spaceName.
     */
    private static Space _getSpace(HttpServletRequest hreq,
                                              MDSSession session, String spaceName) throws SpacesException {


        final String METHOD_NAME = "_getSpace";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return manager.getSpace(spaceName);
    }
    
    
    /**
     * Fetches the template by name from the template manager obtained from the factory registry;
     * lookup errors reach the caller as SpacesException.
     */
    private static SpaceTemplate _getTemplate(String spaceTemplateName)  throws SpacesException {

        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        SpaceTemplate template = manager.getTemplate(spaceTemplateName);
        return template;
    }

    /**
     * Treats the space as existing unless loading its metadata, or its template's metadata for
     * template scopes, throws SpacesException; other exceptions propagate to the caller. A scope
     * name for which SpacesUtils.isTemplateScope is true is checked through the template named by
     * getTemplateNameFromScope.
     */
    private static boolean _isSpaceExists(HttpServletRequest hreq, String spaceName) {
        
        boolean isSpaceExists = true;
        final String METHOD_NAME = "_isSpaceExists";
        
        try {
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            
            MDSSession mdsSession =
                WCApplicationContextImpl.getCurrentInstance().getMDSSession();
                if(SpacesUtils.isTemplateScope(spaceName))
                {
                    SpaceTemplate template = _getTemplate(SpacesUtils.getTemplateNameFromScope(spaceName));
                    template.getMetadata(mdsSession, true);
                }
                else
                {
                Space community = _getSpace(hreq, mdsSession, spaceName);
                community.getMetadata(mdsSession, true);
                }
                
        } catch (SpacesException e) {
            isSpaceExists =  false;
        } 
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return isSpaceExists;
        
    }

    /**
     * Path of the space-not-found page. _getSpaceNotFoundPageURL appends its query parameters
     * first and then adds the context path and the faces prefix.
     */
    private static final String _GS_NOT_FOUND_PAGE =
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/SpaceNotFound.jspx";
   
    /**
     * Builds the not-found URL. wc.contextURL is set to the default handler's context URL,
     * missingGS carries the scope name, and gsScope is "gstemplate" for template scopes and
     * "groupspace" otherwise.
     */
    private static String _getSpaceNotFoundPageURL(HttpServletRequest hreq, String spaceName) {
        final String METHOD_NAME = "_getSpaceNotFoundPageURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        WebCenterShellHandlerFactory appHandlerFactory =
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        Map<String, String> parameterCart = new HashMap<String, String>();
        parameterCart.put("wc.contextURL",
                          appHandlerFactory.getDefaultShellHandler().constructContextURL(null));
        parameterCart.put("missingGS", spaceName);
        // Template scopes are tagged "gstemplate" and all other scopes "groupspace".
        if(SpacesUtils.isTemplateScope(spaceName)){
            parameterCart.put("gsScope", "gstemplate");
        }else{
            parameterCart.put("gsScope", "groupspace");
        }
            
        String urlToRedirectTo =
            WebCenterShellTabModel.appendParams(_GS_NOT_FOUND_PAGE, parameterCart);
        urlToRedirectTo = _getAbsoluteURL(hreq, urlToRedirectTo);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return urlToRedirectTo;

    }


    /**
     * Prefixes the context path and "/faces", adding a slash when the destination lacks one; for
     * example, context "/webcenter" with "x/y.jspx" gives "/webcenter/faces/x/y.jspx".
     */
    private static String _getAbsoluteURL(HttpServletRequest servletRequest,
                                          String destinationURI) {
        
        final String METHOD_NAME = "_getAbsoluteURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        StringBuilder urlToRedirectBuilder =
            new StringBuilder(servletRequest.getContextPath());
        urlToRedirectBuilder.append("/faces");
        urlToRedirectBuilder.append(destinationURI.startsWith(SLASH) ?
                                    destinationURI :
                                    SLASH + destinationURI);


        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return urlToRedirectBuilder.toString();
    }
    /**
     * Assigned once in init and only read afterwards. The container finishes init before any
     * doFilter call, so requests see the assigned factory.
     */
    private WebCenterShellHandlerFactory mHandlerFactory = null;
    private static final String CLASS_NAME =
        WebCenterShellFilter.class.getName();
    private static final String _ERROR_BUNDLE_NAME =
        WebCenterErrorBundle.class.getName();

    private static final String _RESOURCE_BUNDLE_NAME =
        WebCenterResourceBundle.class.getName();


    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterShellFilter.class.getPackage(),
                                                                    _ERROR_BUNDLE_NAME);

    /**
     * Sensor group names. The cycle timer uses the all-spaces group of the community type, the
     * community timer a group per space name, and page timers, state trackers and error counters a
     * group per "<space>/<page>" label.
     */
    private static final String SENSOR_GROUP="allspaces";
    private static final String SENSOR_GROUP_TYPE="webcenter_community";
    private static final String SENSOR_GROUP_TYPE2="webcenter_community_name";
    private static final String SENSOR_GROUP_TYPE3="webcenter_community_name/webcenter_groupspace_pages";

    /**
     * Compared with equals against getMethod, so they match only the exact upper-case method
     * names.
     */
    private static final String _GET_REQ="GET";
    private static final String _POST_REQ="POST";

    /**
     * Both paths are relative to the context path. The not-found page is the redirect target for
     * POSTs to deleted pages, and the server error page for POSTs that fail in any other way.
     */
    private static final String _ERROR_PAGE="/oracle/webcenter/webcenterapp/view/templates/publichtml/WCPageNotFound.jsp";
    private static final String _SERVER_ERROR_PAGE="/oracle/webcenter/webcenterapp/view/templates/publichtml/WCErrorPage.jsp";

}
