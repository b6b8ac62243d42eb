/*
 * Cleans up per-user state when a servlet session ends. sessionCreated does nothing. For an
 * authenticated user, sessionDestroyed saves the open tab list from the session through the
 * application's page state manager. It then sets up an ADF context for the servlet context,
 * invalidates page caches, and destroys the session's public sandbox when a system property
 * enables it. Every step after the tab save runs inside that ADF context, which the finally block
 * resets to the previous one whatever happens.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;

/**
 * A <code>HttpSessionListener</code> for WebCenter apps.
 */
public final class WCHttpSessionListener implements HttpSessionListener
{

    /**
     * Empty Implementation (Does nothing in sessionCreated)
     * 
     * @param sessionEvent the session event
     */
    public void sessionCreated(HttpSessionEvent sessionEvent)
    {
    }

    /**
     * Saves the tab list of an authenticated user, invalidates the user
     * caches and destroys the public sandbox of the session.
     * 
     * @param sessionEvent the session event.
     */
    public void sessionDestroyed(HttpSessionEvent sessionEvent) 
    {
        final String METHOD_NAME = "sessionDestroyed";                        
        // Holds the context that initADFContext replaces, so the finally block can restore it; it
        // stays null if a failure comes before that call.
        ADFContext old = null;      
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            HttpSession session = sessionEvent.getSession();                    
            // Checked before the ADF context below is set up, so it relies on whatever context is
            // current when the container fires the event.
            if (WebCenterSecurityUtils.isAuthenticated())
            {
                try
                {
                    WebCenterTabManager tabManager = 
                     (WebCenterTabManager)session.getAttribute("o_w_w_i_v_s_tabManager");
                    
                    // Puts the tab manager read from the servlet session into the ADF session
                    // scope under the same key before the tabs are saved.
                    ADFContext.getCurrent().getSessionScope()
                                           .put("o_w_w_i_v_s_tabManager", tabManager);
                    
                    // A missing tab manager makes this throw; the inner catch only logs a warning,
                    // and the cache and sandbox cleanup below still runs.
                    WCApplicationContext.getCurrentInstance().getApplication()
                                .getPagesManager().getStateManager().save(tabManager.getTabs());
                }
                catch (Exception e)
                {
                    if (_LOG.isFinest()) 
                    {
                      _LOG.finest(e);      
                    }
                    _LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNABLE_TO_STORE_TAB_LIST, e.getMessage());
                }
            }            
                                    
            old = ADFContext.initADFContext(sessionEvent.getSession().getServletContext(), null, null, null);           
                                                 
            // Called first with null, then again with the stored user name below when one is
            // present.
            PageServiceFactory.createInstance().invalidateUserCache(null);            
            
            String userName = (String)session.getAttribute("o_w_wa_current_user_name");
            // A missing or blank name skips the per-user invalidation; the attribute is removed
            // only after that invalidation.
            if (userName != null && !userName.trim().equals("")) 
            {                
              PageServiceFactory.createInstance().invalidateUserCache(userName);
              session.removeAttribute("o_w_wa_current_user_name");              
            }
            
            if (session != null)
            {
                // Boolean.getBoolean is true only when the JVM system property equals "true",
                // ignoring case; otherwise no sandbox is destroyed.
                boolean enablePublicSandBox = Boolean.getBoolean("oracle.webcenter.spaces.publicSandBox");
                if (enablePublicSandBox) 
                {
                    String sandBoxname = (String) session.getAttribute("public_user_sandbox");
                    if (sandBoxname != null && sandBoxname.trim().length() > 0)
                    {                    
                        MDSUtils.destroyPublicSandbox(sandBoxname);
                        session.removeAttribute("public_user_sandbox");
                        
                        if (_LOG.isFine())
                        {
                            _LOG.fine(CLASS_NAME, METHOD_NAME, "destroyed Public Sandbox");
                        }
                    }
                }
            }

            _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.LABEL_SESSION_DESTROYED);          
        }
        catch (Exception e)
        {
            // Failures are logged and swallowed so the container's session teardown is not
            // interrupted.
            _LOG.severe(e.getLocalizedMessage());      
            if (_LOG.isInfo())
                _LOG.info(e);      
        }
        finally 
        {
          ADFContext.resetADFContext(old);                
        }         
    }

    private static final String CLASS_NAME = WCHttpSessionListener.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WCHttpSessionListener.class.getPackage());
}
